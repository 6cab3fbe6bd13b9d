/*
 * Menu behaviour, checked through drawn pixels and screen ids: the Play button's idle and lit
 * colours, the fade to character select after release, and the save that back makes before
 * finishing.
 */
package com.prilavel.alienkill.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;

import com.prilavel.alienkill.free.game.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
    @Test
    public void playLightsOnPressAndFadesToCharacterSelectOnRelease() throws Exception
    {
        Device device = new Device(true).toMenu();
        device.frames(10);
        // (160, 305) is inside the Play button; 0xFF2255AA is its idle colour and 0xFFFFCC33 its
        // lit colour.
        assertEquals(0xFF2255AA, device.pixel(160, 305));

        device.touch(MotionEvent.ACTION_DOWN, 240, 333);
        device.frame();
        assertEquals(0xFFFFCC33, device.pixel(160, 305));
        // A press alone lights the button but doesn't leave the menu; only the release starts the
        // fade.
        assertEquals(1, device.screenId());

        device.touch(MotionEvent.ACTION_UP, 240, 333);
        device.framesUntil(() -> device.screenId() == 3, 12);
    }

    @Test
    public void backSavesTheHighScoreAndFinishes() throws Exception
    {
        Device device = new Device(true).toMenu();
        GameContext.highScore = 777;

        // Back on the menu is consumed, finishes the activity and writes highScore under the
        // "highscore" key.
        assertTrue(device.back());

        assertTrue(device.activity.isFinishing());
        assertEquals(777, device.activity.getSharedPreferences("alien_killing_save_data", Context.MODE_PRIVATE)
                .getInt("highscore", 0));
    }

    @Test
    public void theButtonsAreDrawnOnASurfaceJustWiderThanTheLayout() throws Exception
    {
        Device device = new Device(true);
        // A surface one pixel wider than the 800 layout must still put the button at the same
        // pixel; the bitmap stays 800 wide, so (160, 305) can be read.
        device.activity.surfaceChanged(device.activity.gameView.holder, PixelFormat.RGBA_8888, 801, 480);
        device.toMenu().frames(10);
        assertEquals(0xFF2255AA, device.pixel(160, 305));
    }
}
