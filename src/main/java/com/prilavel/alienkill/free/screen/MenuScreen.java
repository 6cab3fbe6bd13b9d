/*
 * Main menu that draws a background and four buttons at a shared fade alpha and acts on touches.
 * The base Screen gets the ids from menuOrder and their rects through getButtonIds and getRect,
 * and pressAt and releaseHit then act on hitIndex. The state is -1 when idle, a button value while
 * a button is highlighted, and 0 while fading out. Releasing Play sets pendingState and state 0,
 * and draw fades out until alpha reaches 0 before switching. Back switches to screen 6.
 */
package com.prilavel.alienkill.free.screen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.KeyEvent;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.graphics.Draw;

public final class MenuScreen extends Screen {

	/**
	 * button ids; each id is also the row of the button
	 * in buttonImages and buttonRects, listed in menuOrder
	 * */
	final static int PLAY_GAME	 = 1;
	final static int SETTINGS 	 = 2;
	final static int MORE_GAMES	 = 3;
	final static int HIGH_SCORES = 4;

	/**
	 * The ids handed to the base class for hit testing.
	 */
	public static final int[] menuOrder = {
		PLAY_GAME,
		SETTINGS,
		MORE_GAMES,
		HIGH_SCORES,};

	/**
	 * Row 0 holds the single background image, and rows 1 to 4 are indexed by button id with the
	 * column taken from ButtonState.
	 */
	public static final int[][] buttonImages = {
		/* background image indices */
		{R.drawable.bg_main,  },
		/* start OFF,  ON.  */
		{R.drawable.btn_start01, R.drawable.btn_start02},
		/* sound ON, sound OFF */
		{R.drawable.btn_sound_on, R.drawable.btn_sound_off},
		/* More OFF,  ON.  */
		{R.drawable.btn_more01, R.drawable.btn_more02},
		/* score OFF,  ON.  */
		{R.drawable.btn_score01, R.drawable.btn_score02},};
	

	/**
	 * Built once at class load from Draw's scale at that moment. Example: the settings button on
	 * 1280x720 becomes {32, 30, 140.8, 132}.
	 */
	public static final float[][] buttonRects = {
		/* background */
		Draw.scaledRect(0, 0, 800, 480),
		/* play button */
		Draw.scaledRect(150, 300, 180, 66),
		/* settings button */
		Draw.scaledRect(20, 20, 68, 68),
		/* more games button */
		Draw.scaledRect(550, 300, 180, 66),
		/* high scores button */
		Draw.scaledRect(350, 300, 180, 66),};

	
	public MenuScreen() {
		super();
		reset();
	}

	@Override
	public final void reset() {
		// Returns the menu to idle, and alpha 0 makes draw fade in again from transparent.
		super.clearEvents();
		this.setState(-1);
		this.hitIndex = -1;
		this.alpha = 0;
		if(GameContext.soundManager.isMusicPlaying()){
			GameContext.soundManager.stopMusic();
		}
	}

	static interface ButtonState {
		public final static int OFF = 0;
		public final static int ON = 1;
	}

	@Override
	public final void draw(Canvas canvas) {
		processEvents();
		// State 0 is set only by releaseHit for Play, and the switch happens once fadeOut brings
		// alpha to 0 or below.
		if (this.isState(0)) {
			fadeOut();
			if (alpha <= 0) {
				screenListener.switchTo(pendingState);
			}
		} else {
			fadeIn();
		}
		/* background */
		Draw.drawImageAlpha(canvas, buttonImages[0][ButtonState.OFF],buttonRects[0], alpha);
		// Play stays highlighted from pressAt until release changes the state.
		if (this.isState(PLAY_GAME)) {
			Draw.drawImageAlpha(canvas, buttonImages[1][ButtonState.ON], buttonRects[1], alpha);
		} else {
			Draw.drawImageAlpha(canvas, buttonImages[1][ButtonState.OFF], buttonRects[1], alpha);
		}
		if (this.isState(2)) {
			Draw.drawImageAlpha(canvas, buttonImages[3][ButtonState.ON], buttonRects[3], alpha);
		} else {
			Draw.drawImageAlpha(canvas, buttonImages[3][ButtonState.OFF], buttonRects[3], alpha);
		}
		if (this.isState(3)) {
			Draw.drawImageAlpha(canvas, buttonImages[4][ButtonState.ON], buttonRects[4], alpha);
		} else {
			Draw.drawImageAlpha(canvas, buttonImages[4][ButtonState.OFF], buttonRects[4], alpha);
		}
		// Column OFF of row 2 is btn_sound_on, so that image shows while effects are enabled.
		if (GameContext.soundManager.isEffectsEnabled()) {
			Draw.drawImageAlpha(canvas, buttonImages[2][ButtonState.OFF], buttonRects[2], alpha);
		} else {
			Draw.drawImageAlpha(canvas, buttonImages[2][ButtonState.ON], buttonRects[2], alpha);
		}
	}

	@Override
	final boolean pressAt(float x, float y) {
		super.pressAt(x, y);
		switch (hitIndex) {
		case PLAY_GAME:
			this.setState(PLAY_GAME);
			break;
		case SETTINGS:
			// One button flips effects and music together and then saves the setting.
			GameContext.soundManager.toggleEffects();
			GameContext.soundManager.toggleMusic();
			GameContext.soundManager.save();
			break;
		case MORE_GAMES:
			this.setState(-1);
			Intent storeIntent = new Intent(Intent.ACTION_VIEW);
			// If no activity can handle the intent, the exception is caught and the menu stays as
			// it is.
			storeIntent.setData(Uri.parse("market://search?q=pub:\"Sample Publisher\""));
			try {
				GameContext.activity.startActivity(storeIntent);
			} catch (ActivityNotFoundException e) {
				// no app store on this device: the menu stays
			}
			break;
		case HIGH_SCORES:
			// State 3 is the value draw checks to show the score button's ON image.
			this.setState(3);
			GameContext.activity.startActivity(new Intent(GameContext.activity, LeaderboardsScreenActivity.class));
			break;
		}		
		return true;
	}


	@Override
	public final boolean onKey(KeyEvent event) {
		final int action = event.getAction();
		final int keyCode = event.getKeyCode();
		if (action == KeyEvent.ACTION_UP) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back is acted on only at key release; other keys return false so they are not
				// consumed.
				screenListener.switchTo(6);
				return true;
			}
		}
		return false;
	}

	@Override
	protected final float[] getRect(int i) {
		return buttonRects[i];
	}

	@Override
	protected final int[] getButtonIds() {
		return menuOrder;
	}

	@Override
	protected final boolean dragAt(float x, float y) {
		return super.dragAt(x, y);
	}

	@Override
	protected final boolean releaseHit() {
		boolean OK = true;
		switch (hitIndex) {
		case PLAY_GAME:
			// draw reads pendingState once the fade-out reaches 0.
			pendingState = 3;
			if (GameContext.soundManager.isEffectsEnabled()) {
				GameContext.soundManager.playEffect(13);
			}
			setState(0);
			break;
		default:
			// Other buttons clear the highlight and defer to the base handling.
			setState(-1);
			OK = super.releaseHit();
			break;
		}
		return OK;
	}

}
