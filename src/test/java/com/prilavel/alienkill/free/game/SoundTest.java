/*
 * Sound under Robolectric's media shadows: music follows the game screen and the activity's pause
 * and resume, and SoundManager is also driven directly through its play, pause, stop and toggle
 * states. The effects and music switches are saved, so a new launch reads them back.
 */
package com.prilavel.alienkill.free.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.prilavel.alienkill.free.Device;
import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.screen.GameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class SoundTest
{
    /** The music file plays, as it would on a device. */
    @Before
    public void musicFilesPlay()
    {
        // Every data source reports 60000 ms long with no preparation delay; without a provider
        // the shadow player has no media info for the file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static MediaPlayer music()
    {
        // The player used for the in-game music.
        return GameContext.soundManager.musicPlayers[0];
    }

    @Test
    public void musicPlaysDuringAGameAndStopsOnTheMenu() throws Exception
    {
        Device device = new Device(true).toCharacterSelect();
        device.startGame(0);
        assertTrue(music().isPlaying());

        device.back();
        device.frame();
        // After back pauses the game, (400, 291) is the pause menu's Main button.
        device.tap(400, 291);
        assertEquals(1, device.screenId());
        assertFalse(music().isPlaying());
    }

    @Test
    public void pauseStopsTheLoopWakeLockAndMusicAndResumeBringsThemBackWithTheGamePaused() throws Exception
    {
        Device device = new Device(true).toCharacterSelect();
        GameScreen game = device.startGame(0);

        // Pause must stop the loop thread, release the wake lock and pause music; resume restores
        // all three and leaves the game paused (state 1).
        device.controller.pause();
        assertFalse(device.loopRunning());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(music().isPlaying());

        device.controller.resume();
        assertTrue(device.loopRunning());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(music().isPlaying());
        assertTrue(game.isState(1));
        // Resume started a real loop thread, so it is stopped before the test ends.
        device.stopLoop();
    }

    @Test
    public void theMenuSoundButtonSwitchesEffectsAndMusicAndTheChoiceHoldsAfterARestart() throws Exception
    {
        Device device = new Device(true).toMenu();
        device.frames(9);
        device.tap(54, 54);
        assertFalse(GameContext.soundManager.isEffectsEnabled());
        assertFalse(GameContext.soundManager.isMusicEnabled());
        // 0xFFB71C1C at (22, 22) is the sound button's off colour.
        assertEquals(0xFFB71C1C, device.pixel(22, 22));

        // A new launch reads both switches back as off.
        new Device(true);
        assertFalse(GameContext.soundManager.isEffectsEnabled());
        assertFalse(GameContext.soundManager.isMusicEnabled());
    }

    @Test
    public void musicIsStoppedPlayingOrPausedAndStaysOffWhileDisabled()
    {
        SoundManager sound = new SoundManager(RuntimeEnvironment.getApplication());
        MediaPlayer player = sound.musicPlayers[0];
        sound.startMusic();
        assertTrue(sound.isMusicPlaying());
        sound.pauseMusic();
        assertFalse(sound.isMusicPlaying());
        // musicState is 2 after a pause and 0 after a stop; resume restarts only from 2, so after
        // stop the player stays silent.
        assertEquals(2, sound.musicState);
        sound.resumeMusic();
        assertTrue(player.isPlaying());
        sound.stopMusic();
        sound.resumeMusic();
        assertFalse(player.isPlaying());
        assertEquals(0, sound.musicState);

        sound.startMusic();
        // Turning music off stops the player and makes startMusic do nothing until it is turned
        // back on, which starts it again.
        sound.toggleMusic();
        assertFalse(player.isPlaying());
        sound.startMusic();
        assertFalse(player.isPlaying());
        sound.toggleMusic();
        assertTrue(player.isPlaying());
    }

    @Test
    public void effectsPlayOnlyWhileEnabled()
    {
        SoundManager sound = new SoundManager(RuntimeEnvironment.getApplication());
        // Effect 13 plays R.raw.spin; after toggleEffects the same call plays nothing.
        sound.playEffect(13);
        assertTrue(shadowOf(sound.soundPool).wasResourcePlayed(R.raw.spin));
        shadowOf(sound.soundPool).clearPlayed();

        sound.toggleEffects();
        sound.playEffect(13);
        assertFalse(shadowOf(sound.soundPool).wasResourcePlayed(R.raw.spin));
    }
}
