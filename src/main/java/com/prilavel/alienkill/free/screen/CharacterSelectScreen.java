/*
 * Shows a full-screen background with two tappable character images, fading them in by 30 alpha
 * per frame from 0 to 255. Touches queued by the base Screen are handled at the start of each
 * draw. A press on image 1 or 2 plays effect 13 and stores that index as the state. Releasing
 * while still on that image sets Actor.gender and switches to screen 4.
 */
package com.prilavel.alienkill.free.screen;

import android.graphics.Canvas;
import android.view.KeyEvent;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.e.Actor;
import com.prilavel.alienkill.free.graphics.Draw;

public final class CharacterSelectScreen extends Screen
{
	// this screen let user choose the character she/he plays
	
	public static final int[] touchIds = { 1, 2 };
	
	/**
	 * Row i pairs with drawableIds[i] and also serves as the hit area through getRect.
	 */
	public static final float[][] drawRects = { 
		Draw.scaledRect(  0.0f,   0.0f, 800.0f, 480.0f),
		Draw.scaledRect(420.0f,  90.0f, 222.0f, 320.0f),
		Draw.scaledRect(185.0f,  90.0f, 222.0f, 327.0f)
	};

	
	public static final int[] drawableIds = { 
		R.drawable.bg_chose,
		R.drawable.choose_boy,
		R.drawable.choose_girl,
	};
	

	
	@Override
	public final void draw(Canvas c) 
	{		
		// digest
		processEvents();
		
		
		// Layer 1, background
		if (isState(0)) // on my way to some place else
		{
			// From 255, eight steps of 30 leave 15, and the ninth clamps alpha to 0, which
			// triggers the switch.
			fadeOut();
			if (alpha <= 0)
				screenListener.switchTo(pendingState);
		}
		else
			fadeIn();
		
		
		// common drawing
		for (int i = 0; i <= 2; i++)
			Draw.drawImageAlpha(c, drawableIds[i], drawRects[i], alpha);
	}

	
	
	/**
	 * The base pressAt sets hitIndex to 1 or 2, or to -1 on a miss; only a hit plays the sound and
	 * changes state.
	 */
	final boolean pressAt(float x, float y) 
	{
		// call super to resolve hitIndex 
		super.pressAt(x, y);

		// special stuff
		switch (hitIndex)
		{
			case 1:
				if (GameContext.soundManager.isEffectsEnabled())
					GameContext.soundManager.playEffect(13);
				setState(1);
				break;
				
			case 2:
				if (GameContext.soundManager.isEffectsEnabled())
					GameContext.soundManager.playEffect(13);
				setState(2);
				break;
		}
		
		return true;
	}
	
	/**
	 * Only a back-key release is consumed; any other key returns false.
	 */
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
	
	@Override
	protected final float[] getRect(int index)
	{
		return drawRects[index];
	}

	@Override
	protected final boolean releaseHit()
	{
		// hitIndex is -1 here if the finger slid off the image, because the inherited dragAt
		// clears it, so nothing is selected. Gender is stored before the switch, and the super
		// call afterwards resets hitIndex.
		switch(hitIndex)
		{
			case 1:
				Actor.gender = 0; // boy
				screenListener.switchTo(4);
				break;
			case 2:
				Actor.gender = 1; // girl
				screenListener.switchTo(4);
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
		// Setting alpha to 0 makes each new visit fade in from transparent: 30, 60 … capped at 255
		// on the ninth frame.
		super.clearEvents();
		setState(-1);
		hitIndex = -1;
		alpha = 0;
	}	
	
	public CharacterSelectScreen()
	{
		reset();
	}
}
