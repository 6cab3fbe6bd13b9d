/*
 * The surface that the game loop draws into. lockCanvas turns a failed lock into null instead of
 * an exception, and unlockCanvas ignores null. Touches go to touchScreen, which
 * AlienKillingActivity.drawFrame sets to the screen it is drawing.
 */
package com.prilavel.alienkill.free;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.prilavel.alienkill.free.screen.Screen;

public class AlienKillingView extends SurfaceView
{
    SurfaceHolder holder = null;
    Screen touchScreen = null;
    
    public AlienKillingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        holder = this.getHolder();
    }
    
    public final Canvas lockCanvas()
    {
        Canvas canvas = null;
        try
        {
            canvas = holder.lockCanvas();
        }
        catch(Exception e){}
        
        return canvas;
    }
    
    public final void unlockCanvas(Canvas canvas)
    {
        if(canvas != null)
            holder.unlockCanvasAndPost(canvas);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Before the first drawn frame touchScreen is null, and the event is consumed with no
        // effect.
        return (touchScreen == null) ? true : touchScreen.onTouch(event);
    }
}
