/*
 * Checks a cold start with the real loop thread (drive false), which carries the splash to the
 * menu while the test waits in wall-clock time. The saved high score is written before launch and
 * must be loaded during setup.
 */
package com.prilavel.alienkill.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
    @Test
    public void splashFadesToTheMenuOnTheGameLoopAndTheSavedHighScoreIsLoaded() throws Exception
    {
        // commit writes synchronously, so the value is already stored when the activity reads it
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("alien_killing_save_data", Context.MODE_PRIVATE)
                .edit().putInt("highscore", 4321).commit();

        Device device = new Device(false);
        assertTrue(RuntimeEnvironment.getApplication() instanceof AlienApplication);
        assertEquals(4321, GameContext.highScore);

        // The loop runs on its own thread, so the test polls for up to 20 seconds instead of
        // drawing frames itself.
        long end = System.currentTimeMillis() + 20000;
        while (device.activity.currentScreen != 1 && System.currentTimeMillis() < end)
            Thread.sleep(20);
        // The loop is stopped before asserting so the thread can no longer change the screen, then
        // the main looper runs the UI work it posted, such as the ad view's visibility.
        device.stopLoop();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, device.activity.currentScreen);
        assertTrue(device.activity.screens[1] instanceof MenuScreen);
        // the splash hid the ad view, the menu shows it
        assertEquals(View.VISIBLE, device.activity.findViewById(R.id.adView).getVisibility());
    }
}
