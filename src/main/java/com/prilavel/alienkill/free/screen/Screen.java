package com.prilavel.alienkill.free.screen;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.graphics.RectHit;

import java.util.Vector;

/**
 * Touches are queued by onTouch and replayed by processEvents at the start of draw; hitIndex holds
 * the button a press started on.
 */
public abstract class Screen
{
	/**
	 * Shared by all screens; it must be set before any screen switches.
	 */
	public static ScreenListener screenListener;
	
	// the index stored from pressing down on a Hit Rect
 	protected int hitIndex = -1;
 	
 	// pooled array for a touch point
 	protected float[] touchPoint = new float[2];
 	
 	// a list containing all touch events, to be published and cleared 
 	protected Vector<TouchPointer> events = null;
 	
 	// the state value, defined by subclasses
 	protected int state = -1;
 	protected int previousState = -1;
 	
 	// alpha value used in transitions
 	protected int alpha = 0;
 	
 	// the state value, to be used to pass to next screen through listener 
 	protected int pendingState = -1;
 	

 	
 	// event publisher
 	protected final boolean processEvents()
 	{
 		// Only the last event's result is returned, and all queued events are dropped. Actions
 		// other than down, move and up are ignored.
 		int n = events.size();
 		if (n != 0) // events exist...
 		{
 			TouchPointer pi;
 			boolean consumed = false;
 			int source; // saved state of input source
 			float x;
 			float y;
 			for (int i = 0; i < n; i++)
 			{
 				pi = events.elementAt(i);
 				source = pi.inputSource;
 				x = pi.xs[source];
 				y = pi.ys[source];
 				
 				switch (pi.actionType)
 				{
	 				case MotionEvent.ACTION_DOWN:
	 					consumed = pressAt(x, y);
	 					break;
	 				case MotionEvent.ACTION_MOVE:
	 					consumed = dragAt(x, y);
	 					break;
	 				case MotionEvent.ACTION_UP:
	 					consumed = releaseHit();
	 					break;	 					
	 				default:
	 					consumed = false;
 				}
 			}
 			events.clear();
 			return consumed;
 		}
 		else
 			return false;
 	}
 	protected final void clearEvents()
 	{
 		events.clear();
 	}

	// event source for multi input control scheme, public
	public final boolean onTouch(MotionEvent event) 
	{
		events.add(new TouchPointer(GameContext.input.getSource(), event));
		
		// mark that touch is handled
		return true;
 	}	
 	
 	protected int[] getButtonIds() { return null; }
 	protected float[] getRect(int index) { return null; }

 	
 	/**
 	 * The first id in getButtonIds order whose rect holds the point wins; a miss sets -1. It
 	 * always reports consumed.
 	 */
 	boolean pressAt(float x, float y)
 	{ 		
 		int[] ids = getButtonIds();
 		if (ids != null)
 		{
 	 		for (int i = 0; i < ids.length; i++)
 	 		{
	 			int id = ids[i];
	 			// see if we hit me
	 			float r[] = getRect(id);
	 			if (RectHit.contains(r, x, y))
	 			{
	 				hitIndex = id;
	 				return true;
	 			}
 	 		}
 		}
 		hitIndex = -1;
 		return true;
 	}
 	
 	protected boolean dragAt(float x, float y)
 	{
 		// Dragging off the pressed rect cancels it; moving back onto it does not restore hitIndex.
 		switch(hitIndex)
 		{
	 		case -1:
	 			break;
	 			
	 		default:
		 		float r[] = getRect(hitIndex);
		 		if (!RectHit.contains(r, x, y))
		 			hitIndex = -1;
 		}
 		
 		return true;
 	}
 	
 	protected boolean releaseHit()
 	{
 		hitIndex = -1;
 		return true;
 	}

 	
 	// background fader logic
 	protected final void fadeIn()
 	{
 		// fade in
 		alpha += 30;
 		// At 30 per frame, 0 reaches 255 on the ninth frame (270, clamped); fadeOut also needs
 		// nine frames.
 		if (alpha >= 255)
 		{
 			alpha = 255;
 		}
 	}
 	
 	protected final void fadeOut()
 	{
 		// fade out
 		alpha -= 30;
 		if (alpha <= 0)
 		{
 			alpha = 0;
 		}
 	}

 	// screen events
 	public void enter()
 	{ 		
 		GameContext.soundManager.resumeEffect();
 		GameContext.soundManager.resumeMusic();
 	}
 	
 	public void exit()
 	{
 		GameContext.soundManager.pauseEffect();
 		GameContext.soundManager.pauseMusic();
 	}

 	public boolean onKey(KeyEvent event) 
 	{
 		return true;
 	}
 	 	
 	
 	// graphics pipelines
 	public abstract void reset();
 	public abstract void draw(Canvas c);
 	
 	// state functions
 	public final boolean isState(int value) { return (state == value); }
 	public final void setState(int value) { previousState = state; state = value; }

 	
 	public Screen()
 	{ 	
 		events = new Vector<>();
 	}

}
