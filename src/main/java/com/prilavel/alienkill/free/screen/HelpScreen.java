/*
 * Shows the help background with a start button and a sound toggle. Pressing start highlights it
 * as state 1. Releasing on start plays effect 13, sets pendingState to 3 and state 0, so draw
 * fades out and then switches to screen 3. The back key returns to screen 1.
 */
package com.prilavel.alienkill.free.screen;

import android.graphics.Canvas;
import android.view.KeyEvent;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.graphics.Draw;

public final class HelpScreen extends Screen
{
	/**
	 * Index 0 is the full-screen background, which is excluded so it is not hit.
	 */
	public static final int[] touchIds = { 1, 2 };

	public static final int[][] drawableIds = {	
		{R.drawable.bg_help},
		{R.drawable.btn_start01, R.drawable.btn_start02},
		{R.drawable.btn_sound_on, R.drawable.btn_sound_off}
	};
	

	public static final float[][] drawRects = { 
		Draw.scaledRect(  0.0f,   0.0f, 800.0f, 480.0f),
		Draw.scaledRect(  0.0f, 350.0f, 197.0f,  79.0f),
		Draw.scaledRect( 20.0f,  20.0f,  68.0f,  68.0f)
	};
	
	
	
	@Override
	public final void draw(Canvas c) 
	{
		// digest
		processEvents();
		
		// Layer 1, background
		if (isState(0)) // on my way to some place else
		{
			// A fade-out from 255 reaches 0 on the ninth frame (15 after eight steps, then
			// clamped), and the switch happens on that same frame.
			fadeOut();
			if (alpha <= 0)
				screenListener.switchTo(pendingState);
		}
		else
			fadeIn();
		
		Draw.drawImageAlpha(c,drawableIds[0][0], drawRects[0], alpha);
		
		// common drawing
		
		if (isState(1))
			Draw.drawImageAlpha(c,drawableIds[1][1], drawRects[1], alpha);
		else
			Draw.drawImageAlpha(c,drawableIds[1][0], drawRects[1], alpha);
		
		if (GameContext.soundManager.isEffectsEnabled())
			Draw.drawImageAlpha(c,drawableIds[2][0], drawRects[2], alpha);
		else
			Draw.drawImageAlpha(c,drawableIds[2][1], drawRects[2], alpha);
	}

	
	
	final boolean pressAt(float x, float y) 
	{
		// call super to resolve hitIndex 
		super.pressAt(x, y);

		// special stuff
		switch(hitIndex)
		{
			// The sound button does not set a state, so the start highlight is unaffected.
			case 2:
				GameContext.soundManager.toggleEffects();
				GameContext.soundManager.toggleMusic();		
				break;
			case 1:
				setState(1);
				break;
		}

		return true;
	}
	
	public final boolean onKey(KeyEvent e)
	{
		boolean retVal = false;
		
		int action = e.getAction();
	    int keyCode = e.getKeyCode();
	    
	    // only handle key up event
        if (action == KeyEvent.ACTION_UP)
        {
		    switch(keyCode)
		    {
		    	case KeyEvent.KEYCODE_BACK:
					screenListener.switchTo(1);
					retVal = true;
		    }
        }

		return retVal;			
	}
	
	
	/**
	 * The base dragAt clears hitIndex when the finger leaves the pressed rectangle, so a later
	 * release does nothing.
	 */
	protected final boolean dragAt(float x, float y) 
	{
		// we'll do nothing
		return super.dragAt(x, y);
	}	
	
	protected final float[] getRect(int index)
	{
		return drawRects[index];
	}

	@Override
	protected final boolean releaseHit()
	{
		switch(hitIndex)
		{
			case 2:
				setState(-1);
			break;
			// -1 means the press missed every button or the drag left the button; resetting the
			// state removes the start highlight.
			case -1:
				setState(-1);
			break;
			case 1:
				pendingState = 3;
				if (GameContext.soundManager.isEffectsEnabled())
					GameContext.soundManager.playEffect(13);
				setState(0); // fade out, then switch screens
				break;

		}
		return super.releaseHit();
	}

	@Override
	protected final int[] getButtonIds() 
	{
		return touchIds;
	}
	
	@Override
	public final void reset()
	{
		super.clearEvents();
		setState(-1);
		hitIndex = -1;
		alpha = 0;
	}

	public HelpScreen()
	{
		reset();
	}
}
