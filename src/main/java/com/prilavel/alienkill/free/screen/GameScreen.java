package com.prilavel.alienkill.free.screen;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.e.Actor;
import com.prilavel.alienkill.free.world.Background;
import com.prilavel.alienkill.free.world.EnemySpawner;
import com.prilavel.alienkill.free.world.HealthBar;
import com.prilavel.alienkill.free.world.PickupManager;
import com.prilavel.alienkill.free.world.SpriteManager;
import com.prilavel.alienkill.free.world.WeaponManager;
import com.prilavel.alienkill.free.graphics.Draw;

import java.util.Random;

public final class GameScreen extends Screen
{
	/**
	 * Ids 3 (score panel) and 6 (pause background) are left out so they never take touches.
	 */
	public static final int[] touchIds = {
		0,
		1,
		2,
		4,
		5
	};

	public static final float[][] drawRects = {
		Draw.scaledRect(30.0f, 334.0f, 116.0f, 116.0f),		// 0 jump button
		Draw.scaledRect(654.0f, 334.0f, 116.0f, 116.0f),		// 1 select / attack button
		Draw.scaledRect(20.0f, 20.0f, 68.0f, 68.0f),				// 2 sound button
		Draw.scaledRect(620.0f, 25.0f, 182.0f, 39.0f),				// 3 score panel
		Draw.scaledRect(315.0f, 180.0f, 173.0f, 62.0f),		// 4 resume button
		Draw.scaledRect(315.0f, 260.0f, 173.0f, 62.0f),		// 5 main button		
		Draw.scaledRect(60.0f, 70.0f, 416.0f, 340.0f)			// 6 pause bg
	};
	

	
	/**
	 * getRect returns these; jump and attack hit areas are 245 wide against 116 drawn, so near
	 * misses still count.
	 */
	public static final float[][] hitRects = {
		Draw.scaledRect(1.0f, 230.0f, 245.0f, 245.0f),		// 0 jump button
		Draw.scaledRect(551.0f, 230.0f, 245.0f, 245.0f),		// 1 select / attack button
		Draw.scaledRect(20.0f, 20.0f, 68.0f, 68.0f),				// 2 sound button
		Draw.scaledRect(620.0f, 25.0f, 182.0f, 39.0f),				// 3 score panel
		Draw.scaledRect(315.0f, 180.0f, 173.0f, 62.0f), 		// 4 resume button
		Draw.scaledRect(315.0f, 260.0f, 173.0f, 62.0f), 		// 5 restart button
		Draw.scaledRect(60.0f, 70.0f, 416.0f, 340.0f)			// 6 pause bg
	};
	
		
	
	
	public static final int[][] drawableIds = {	
		{R.drawable.btn_jump},
		{R.drawable.btn_attack},
		{R.drawable.btn_sound_on, R.drawable.btn_sound_off},
		{R.drawable.score_slot},
		{R.drawable.resume01, R.drawable.resume02}, 
		{R.drawable.retry01, R.drawable.retry02},
		{R.drawable.pausebg}
	};
	
	private static void drawButtons(Canvas c)
	{
		// draw the control panel
		int i;
		for (i = 0; i <= 1; i++)
			Draw.drawImageAt(c, drawableIds[i][0], drawRects[i]);

		if (GameContext.soundManager.isEffectsEnabled())
			Draw.drawImageAt(c, drawableIds[2][0], drawRects[2]);
		else
			Draw.drawImageAt(c, drawableIds[2][1], drawRects[2]);
	}	
	
	final float baseX = 750.0f;
	final float baseY = 38.0f;
	
	final float speedMin = 12.0f;
	final float speedMax = 18.0f;
	final float accel = 0.005f;
	final int lanes = 5;
	final int startLane = 0;
	final int lastLane = lanes - 1;
	private float spawnTimer;
	int selectedButton = -1;
	
	long pressTime = 0;
	
	public int randomIndex = 0;
	
	public float speed = speedMin;
	
	public static GameScreen instance = null;
	
	public Background backgroundLayer = null;
	
	public EnemySpawner roadLayer = null;
	
	public SpriteManager enemyLayer = null;	
	
	public PickupManager pickupLayer = null;

	public HealthBar playerController = null;
	public WeaponManager bonusController = null;	

	Random random = new Random();
	
	
	/**
	 * Returning to the game always lands in pause; only the resume button restarts play.
	 */
	@Override
	public final void enter()
	{
		super.enter();
		// come back in pause mode
		setState(1);
	}
	
	@Override
	public final void draw(Canvas c) 
	{		
		// digest
		processEvents();

		// Hold on jump in play: past 75 ms this runs every frame while held, setting jump mode 1
		// and actor 1 when allowed. Timing is checked once per frame.
		if (hitIndex == 0 && isState(2))
			if (System.currentTimeMillis() - pressTime > 75)
			{
				Actor.jumpMode = 1; // long press

    			if (!playerController.isActor(1))
	                if (playerController.canFire()) 
	                	playerController.selectActor(1);
			}
					

		// Layer 1, background
		if (isState(0)) // on my way to some place else
		{
			// State 0 follows death. alpha is never raised in this class, so it clamps to 0 at
			// once and screen 5 appears on the next frame, with nothing drawn meanwhile.
			fadeOut();
			if (alpha <= 0)
				screenListener.switchTo(5);
		}
		else if (isState(2)) // in game
		{				

			// update our visual states
			// increase speed
			speed += accel; 
			// At 0.005 per frame, speed climbs from 12 to its cap of 18 in 1200 frames.
			if (speed > speedMax)
				speed = speedMax;

			// advance the spawn timer and pick a new random index when it runs out
	        spawnTimer += accel;
	        // The timer also moves from 12 to 18 at 0.005 per frame, so randomIndex is redrawn in
	        // 0..3 every 1200 frames.
	        if (spawnTimer >= speedMax)
            {
	        	// reset
	        	spawnTimer = speedMin;
	        	randomIndex = (new Random()).nextInt(4);
            }    			
			
			// do frame update
			backgroundLayer.update();
			roadLayer.update();
			enemyLayer.update();
			pickupLayer.update();
			playerController.update();
			bonusController.update();
			
			// check if the hero is dead
			if (playerController.isDead())
			{
				setState(0);


				// update High Score if exceeded
				if (GameContext.score > GameContext.highScore)  // if current score greater that best, save it!
	            {
	        		// save the new high score
	            	GameContext.highScore = GameContext.score;
					// tell the handler we've got a new high score
					Handler handler = GameContext.messageHandler;
					Message msg = handler.obtainMessage();
					Bundle b = new Bundle();
					b.putInt("action", 1);
					msg.setData(b);
					handler.sendMessage(msg);
	            }
			}
		}


		if (!isState(0))
		{
			// common drawing
			backgroundLayer.draw(c);
			roadLayer.draw(c);
			enemyLayer.draw(c);
			pickupLayer.draw(c);
			playerController.draw(c);
			bonusController.draw(c);
			// status panel
			Draw.drawImageAt(c, drawableIds[3][0], drawRects[3]);
			Draw.drawNumber(c, baseX, baseY, Integer.toString(GameContext.score), 1.0f, 0, false);
			// control panel troops
			drawButtons(c);
			
			if (isState(1)) // in pause mode, show the pause panel
			{				
				// pause bg
				Draw.drawImageAt(c, drawableIds[6][0], drawRects[6]);
				
				// selectedButton 0 highlights resume (id 4), and 1 highlights main (id 5).
				if (selectedButton == 0)
					Draw.drawImageAt(c, drawableIds[4][1], drawRects[4]);
				else
					Draw.drawImageAt(c, drawableIds[4][0], drawRects[4]);
					
				if (selectedButton == 1)
					Draw.drawImageAt(c, drawableIds[5][1], drawRects[5]);
				else
					Draw.drawImageAt(c, drawableIds[5][0], drawRects[5]);
			}		
		}
	}

	
	
	final boolean pressAt(float x, float y) 
	{
		// call super to resolve hitIndex 
		super.pressAt(x, y);
		
		// special stuff
		if (isState(2)) // inside game
		{
			switch (hitIndex)
			{			
				case 0:
					if (GameContext.soundManager.isEffectsEnabled())
						GameContext.soundManager.playEffect(14);
					pressTime = System.currentTimeMillis();
					break;
			
				case 1:
					if (GameContext.soundManager.isEffectsEnabled())
						GameContext.soundManager.playEffect(14);
					// Fires only if actor 0 is current and canFire allows it, switching to actor
					// 2 first.
					if (playerController.isActor(0))
		                if (playerController.canFire())
		                {
		                	playerController.selectActor(2);
		                	bonusController.fire();
		                }
					break;

				case 2:
					// turn on/off sound/music
					GameContext.soundManager.toggleEffects();
					GameContext.soundManager.toggleMusic();					
					break;
			}
		}
		else if (isState(1)) // pause mode
		{
			// Pause buttons only highlight on press; they act on release.
			switch (hitIndex)
			{
				case 4:
					selectedButton = 0;
					break;
				case 5:
					selectedButton = 1;
					break;
			}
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
					setState(1);
					retVal = true;
                	break;
		    }
        }

		return retVal;			
	}
	
	@Override
	public final void exit()
	{
		super.exit();
	}

	
	
	public final float[] getRect(int index)
	{
		return hitRects[index];
	}

	@Override
	protected final boolean releaseHit()
	{
		// screen mode specific actions
		if (isState(1)) // in pause mode
		{
			switch (hitIndex)
			{
				case 4:
					setState(2);
					break;
				case 5:
					screenListener.switchTo(1);
					break;
			}
			// Clears the highlight for any release, including one after dragging off.
			selectedButton = -1;
		}
		else if (isState(2))
		{
			switch (hitIndex)
			{
				case 0:
					// Under 150 ms is a tap (mode 0), otherwise a hold (mode 1).
					if (System.currentTimeMillis() - pressTime < 150)
						Actor.jumpMode = 0;
					else
						Actor.jumpMode = 1;

	    			if (!playerController.isActor(1))
		                if (playerController.canFire()) 
		                	playerController.selectActor(1);
					break;
			}
		}
		
		return super.releaseHit();
	}

	@Override
	public final int[] getButtonIds() 
	{
		return touchIds;
	}
	
	/**
	 * Starts a fresh run in play state: scores zeroed, music started, speed and timer at 12, new
	 * layers, and instance set to this screen.
	 */
	@Override
	public final void reset()
	{
		// call super
		super.clearEvents();
		hitIndex = -1;
		setState(2);
		
		GameContext.score = 0;
		GameContext.kills = 0;
		GameContext.soundManager.startMusic();
		
		// game changing variables
		speed = speedMin;
		spawnTimer = speedMin;	
		randomIndex = (new Random()).nextInt(4);
		
		// store me
		instance = this;
		
		// initialize layer objects
		backgroundLayer = new Background();
		roadLayer = new EnemySpawner();
		enemyLayer = new SpriteManager();
		pickupLayer = new PickupManager();
		playerController = new HealthBar();
		bonusController = new WeaponManager();
	}
	
	public GameScreen()
	{
		reset();
	}
}
