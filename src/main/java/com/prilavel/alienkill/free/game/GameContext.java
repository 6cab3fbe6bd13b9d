/*
 * Static fields hold the state that the screens, layers and activity share; nothing here
 * synchronises access, and readers must allow for null until the activity has filled the
 * references in. release() clears only the references tied to the activity, so gameState,
 * highScore, score, kills, lastAdTime and input keep their values into the next activity.
 */
package com.prilavel.alienkill.free.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Handler;

/**
 * The objects and values that the screens and layers share. AlienKillingActivity.onCreate sets
 * them and release() drops what belongs to the activity.
 */
public final class GameContext {

	public static Context activity = null;
	public static Resources resources = null;
	public static Paint paint = null;
	public static GameState gameState = null;
	public static SoundManager soundManager = null;
	/**
	 * Hands messages to the activity on the UI thread, e.g. the save of a new high score.
	 */
	public static Handler messageHandler = null;

	public static int highScore = 0;
	public static int score = 0;
	/**
	 * Aliens killed in the current run; shown on the game-over screen.
	 */
	public static int kills = 0;
	/**
	 * When the game-over screen last asked for an ad, in milliseconds.
	 */
	public static long lastAdTime = 0;

	/**
	 * One final instance that every touch uses, so its fixed source of 0 never changes.
	 */
	public static final Input input = new Input();

	/**
	 * The source that Screen.onTouch stamps on each touch: every touch comes from the one view,
	 * source 0.
	 */
	public static final class Input {
		public final int getSource() {
			return 0;
		}
	}

	/**
	 * Leaves gameState and the counters untouched, so code that runs after release must not use
	 * the cleared references.
	 */
	public static void release() {
		activity = null;
		resources = null;
		paint = null;
		soundManager = null;
		messageHandler = null;
	}
}
