package com.prilavel.alienkill.free.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import com.prilavel.alienkill.free.R;

/**
 * The order of effectIds is part of the contract, because callers pass raw indexes, for example
 * AlienSprite passes type + 4.
 */
public final class SoundManager {

	// Music.
	public static final int[] musicIds = {
			R.raw.musica, };

	// Sound effects.
	public static final int[] effectIds = {
			R.raw.shot, R.raw.shoot_fotosizer, R.raw.shoot_fogonazo, R.raw.shoot_electric,
			R.raw.hit0, R.raw.hit1, R.raw.hit2, R.raw.hit3, R.raw.hit4, R.raw.hit5, R.raw.hit6,
			R.raw.hit_bonus, R.raw.golpe, R.raw.spin, R.raw.button_default};

	// Effects volume.
	protected static float effectVolume = 1.0f;

	// Music volume.
	protected static float musicVolume = 1.0f;

	// Sound pool.
	protected SoundPool soundPool = null;
	protected Vibrator vibrator = null;

	// Effects status.
	protected int effectsState = 1;

	// Effects stream id.
	protected int streamId = -1;

	// Effects stream volume.
	protected float streamVolume = 1.0f;

	// Music playback status (0: stopped, 1: playing, 2: paused) and music enabled flag.
	protected int musicState = 0;
	/**
	 * This is the music enabled flag: 1 means enabled, 0 means disabled.
	 */
	protected int musicEnabled = 1;

	// Current music player.
	protected MediaPlayer currentMusic = null;

	protected float musicRate = 1.0f;

	protected int soundFlag = 1;
	protected int vibrateFlag = 1;

	// Save data, the file that also holds the high score.
	protected SharedPreferences saveData = null;

	// Music players.
	MediaPlayer[] musicPlayers = new MediaPlayer[musicIds.length];

	// Ids of sound effects.
	int[] soundIds = new int[effectIds.length];

	public SoundManager(Context context) {
		// Initialize object.
		initialize(context);
	}

	/**
	 * The guard means a second call does not create a second pool or reload the sounds.
	 */
	private void initialize(Context context) {
		// Check if object was already initialized.
		if (soundPool != null)
			return;

		// Initialize sound pool.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

		// Load music.
		for (int counter = 0; counter < musicPlayers.length; ++counter) {
			// create() returns null on failure. playMusic() treats a null player as a stop.
			musicPlayers[counter] = MediaPlayer.create(context, musicIds[counter]);
		}

		// Load sound effects.
		for (int counter = 0; counter < soundIds.length; ++counter) {
			soundIds[counter] = soundPool.load(context, effectIds[counter], 1);
		}

		// Initialize vibrator.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		// Restore the sound settings that save() stored.
		saveData = context.getSharedPreferences("alien_killing_save_data", Context.MODE_PRIVATE);
		effectsState = saveData.getInt("effects", 1);
		musicEnabled = saveData.getInt("music", 1);
	}

	/**
	 * Only stopped music rewinds and sets looping. Paused music resumes where it left off.
	 */
	private void playMusic(MediaPlayer player) {
		// Check if playback is enabled.
		if (player == null || musicEnabled == 0) {
			// This also resets musicState, so the next start rewinds.
			stopMusic();
			return;
		}

		// Check if playback is already running.
		if (musicState == 1)
			return;

		if (musicState == 0) {
			// Start playback from the beginning.
			player.seekTo(0);
			player.setLooping(true);
		}

		player.start();

		musicState = 1;
		currentMusic = player;
	}

	/**
	 * pause() is used rather than stop(), so the same player can start again without being
	 * prepared again.
	 */
	public final void stopMusic() {
		// Check if player exists.
		if (currentMusic != null) {
			// Stop playback.
			currentMusic.pause();

			// Reset music object.
			currentMusic = null;
		}

		musicState = 0;
	}

	/**
	 * The index check comes before the array read. Sounds that are out of range or disabled are
	 * skipped silently.
	 */
	public final void playEffect(int sfxIndex) {
		// Check index is in bounds.
		if (sfxIndex < 0 || sfxIndex >= soundIds.length)
			return;

		int sfxId = soundIds[sfxIndex];

		// Check if sound effects are enabled.
		if (effectsState != 1)
			return;

		streamVolume = 1.0f;
		// Priority 0, no loop, normal rate.
		streamId = soundPool.play(sfxId, streamVolume, streamVolume, 0, 0, 1.0f);
	}

	public final boolean isEffectsEnabled() {
		return effectsState == 1;
	}

	public final void toggleEffects() {
		if (effectsState != 1)
			effectsState = 1;
		else
			effectsState = 0;
	}

	public final boolean isMusicPlaying() {
		return musicState == 1;
	}

	/**
	 * Stores the effects and music flags in the save data, where initialize restores them.
	 */
	public final void save() {
		saveData.edit().putInt("effects", effectsState).putInt("music", musicEnabled).commit();
	}

	public final boolean isMusicEnabled() {
		return musicEnabled == 1;
	}

	/**
	 * The flag is set before startMusic(), because playMusic() stops whenever music is disabled.
	 */
	public final void toggleMusic() {
		if (musicEnabled == 1) {
			pauseMusic();
			musicEnabled = 0;
		} else {
			musicEnabled = 1;
			startMusic();
		}
	}

	public final void pauseEffect() {
		if (streamId < 0)
			return;

		soundPool.pause(streamId);
	}

	public final void resumeEffect() {
		if (streamId < 0)
			return;

		soundPool.resume(streamId);
	}

	public final void startMusic() {
		// Exit if no music available.
		if (musicPlayers.length <= 0)
			return;

		// Stopping first sets musicState to 0, so a different player always starts from the
		// beginning.
		if (currentMusic != musicPlayers[0])
			stopMusic();

		playMusic(musicPlayers[0]);
	}

	/**
	 * If there is no current player, this only resets the state to stopped.
	 */
	public final void resumeMusic() {
		// Replay current music player.
		playMusic(currentMusic);
	}

	public final void pauseMusic() {
		// Reset state if no music is playing.
		if (currentMusic == null)
			stopMusic();
		else {
			currentMusic.pause();
			musicState = 2;
		}
	}

	/**
	 * Does nothing if the pool was never created. Afterwards the players and the pool cannot be
	 * used again.
	 */
	public final void release() {
		if (soundPool != null) {
			// Release music players.
			for (int counter = 0; counter < musicPlayers.length; ++counter) {
				if (musicPlayers[counter] != null) {
					musicPlayers[counter].stop();
					musicPlayers[counter].release();
				}
			}
			soundPool.release();
		}
	}
}
