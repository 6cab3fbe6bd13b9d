/*
 * Draws the game-over background with menu, again and submit buttons, a sound toggle, and the
 * score, high score and kill count read from GameContext. A press sets a highlight state (1, 2 or
 * 3) that picks the pressed image. A release on menu or again stores the target screen in
 * pendingState and sets state 0, so draw fades out by 30 per frame and switches once alpha reaches
 * 0. reset may show an ad.
 */
package com.prilavel.alienkill.free.screen;

import android.graphics.Canvas;
import android.view.KeyEvent;

import com.prilavel.alienkill.free.AlienKillingActivity;
import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.graphics.Draw;

public final class GameOverScreen extends Screen
{
	
	/**
	 * Index 3 is the background and is not in this list, so it never becomes hitIndex.
	 */
	public static final int[] touchIds = { 0, 1, 2, 4 };
	
	/**
	 * These coordinates go to drawNumber as given, not through Draw.scaledRect like the
	 * rectangles.
	 */
	private final int scoreX = 463;
	private final int scoreY = 178;

	private final int killsX = 584;
	private final int killsY = 235;

	private final int bestScoreX = 561;
	private final int bestScoreY = 299;	

	/**
	 * Row i pairs with drawRects[i]: the first image is the normal or sound-on picture, the second
	 * the pressed or sound-off picture.
	 */
	public static final int[][] drawableIds = {	
		{R.drawable.btn_menu01, R.drawable.btn_menu02},
		{R.drawable.btn_again01, R.drawable.btn_again02},
		{R.drawable.btn_sound_on, R.drawable.btn_sound_off},
		{R.drawable.bg_gameover},
		{R.drawable.btn_submit01, R.drawable.btn_submit02}
	};
	
	public static final float[][] drawRects = { 
		Draw.scaledRect(95.0f, 155.0f, 180.0f, 66.0f),
		Draw.scaledRect(95.0f, 230.0f, 180.0f, 66.0f),
		Draw.scaledRect(20.0f, 20.0f, 68.0f, 68.0f),
		Draw.scaledRect( 0.0f,   0.0f, 800.0f, 480.0f),
		Draw.scaledRect(95.0f, 305.0f, 180.0f, 66.0f)
	};

	
	@Override
	public final void draw(Canvas c) 
	{
		// digest
		processEvents();
		
		// Layer 1, background
		if (isState(0)) // on my way to some place else
		{
			fadeOut();
			if (alpha <= 0)
				screenListener.switchTo(pendingState);
		}
		else
			fadeIn();
		
		// The background is drawn first so that the buttons and numbers are layered over it.
		Draw.drawImageAlpha(c,drawableIds[3][0], drawRects[3], alpha);
		
		// back to main menu
		if (isState(1))
			Draw.drawImageAlpha(c,drawableIds[0][1], drawRects[0], alpha);
		else
			Draw.drawImageAlpha(c,drawableIds[0][0], drawRects[0], alpha);
		
		// replay game
		if (isState(2))
			Draw.drawImageAlpha(c,drawableIds[1][1], drawRects[1], alpha);
		else
			Draw.drawImageAlpha(c,drawableIds[1][0], drawRects[1], alpha);

		// State 3 is set by a press on the submit button.
		if (isState(3))
			Draw.drawImageAlpha(c,drawableIds[4][1], drawRects[4], alpha);
		else
			Draw.drawImageAlpha(c,drawableIds[4][0], drawRects[4], alpha);
		
		// sound button
		if (GameContext.soundManager.isEffectsEnabled())
			Draw.drawImageAlpha(c,drawableIds[2][0], drawRects[2], alpha);
		else
			Draw.drawImageAlpha(c,drawableIds[2][1], drawRects[2], alpha);
		
        Draw.drawNumber(c, scoreX, scoreY, Integer.toString(GameContext.score), 1.5f, 0, true);
        Draw.drawNumber(c, bestScoreX, bestScoreY, Integer.toString(GameContext.highScore), 1.5f, 0, true);
        Draw.drawNumber(c, killsX, killsY, Integer.toString(GameContext.kills), 1.5f, 0, true);
	}


	
	final boolean pressAt(float x, float y) 
	{
		// call super to resolve hitIndex 
		super.pressAt(x, y);

		// special stuff
		switch (hitIndex) // the select spot
		{
			case 0:
				setState(1);
				break;
			case 1:
				setState(2);
				break;
			case 2:
				// Effects and music are toggled together, and the icon follows only the effects
				// flag.
				GameContext.soundManager.toggleEffects();
				GameContext.soundManager.toggleMusic();		
				break;
			case 4:
				// The score is submitted on the press itself, not on release.
				setState(3);
				// submit the score
				((AlienKillingActivity)GameContext.activity).submitScore(GameContext.score);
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
	
	protected final boolean dragAt(float x, float y) 
	{
		// we'll do nothing
		return super.dragAt(x, y);
	}	
	
	@Override
	protected final float[] getRect(int index)
	{
		return drawRects[index];
	}

	@Override
	protected final boolean releaseHit()
	{
		switch (hitIndex) // release event handler
		{
			case 0:
				// Screen 1 for the menu and screen 3 for replay are only used once the fade-out in
				// draw finishes.
				pendingState = 1;
				if (GameContext.soundManager.isEffectsEnabled())
					GameContext.soundManager.playEffect(13);
				setState(0); // fade out, then switch screens
				// This returns before super.releaseHit, so hitIndex keeps its value until the next
				// press.
				return true;
			
			case 1:
				pendingState = 3;
				if (GameContext.soundManager.isEffectsEnabled())
					GameContext.soundManager.playEffect(13);
				setState(0); // fade out, then switch screens
				return true;
				
			default:
				// This clears the highlight left by a submit press (state 3), or by a press whose
				// finger slid off so that dragAt set hitIndex to -1.
				setState(-1);
				return super.releaseHit();
		}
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

		// An ad is shown at most once per 120000 ms (two minutes). For example, if the last ad was
		// at time t, a game over at t+90 s shows none, while one at t+150 s shows an ad and
		// records the new time.
		if (System.currentTimeMillis() - GameContext.lastAdTime > 120000)
		{
			GameContext.lastAdTime = System.currentTimeMillis();
			
			AlienKillingActivity a = (AlienKillingActivity) GameContext.activity;
			
			a.showAd();
		}
	}
	
	public GameOverScreen()
	{
		reset();
	}
}
