/*
 * Walks the screens around a run: character select, help and game over. Buttons are reached by
 * tapping their coordinates, and the game-over numbers are read back from the pixels drawNumber
 * leaves.
 */
package com.prilavel.alienkill.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilavel.alienkill.free.e.Actor;
import com.prilavel.alienkill.free.game.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
    /** How many digits drawNumber laid down at (x, y), at the game-over screen's size 1.5. */
    static int digits(Device device, int x, int y)
    {
        // Digits sit 22 pixels apart; n counts while the pixel 2 right and 2 down of each slot has
        // the digit colour, e.g. score 120 gives 3.
        int n = 0;
        while (device.pixel(x + 22 * n + 2, y + 2) == 0xFF102040)
            n++;
        return n;
    }

    @Test
    public void characterSelectStartsAGameAsTheGirlOrTheBoyAndBackGoesToTheMenu() throws Exception
    {
        Device device = new Device(true).toCharacterSelect();
        assertTrue(device.back());
        assertEquals(1, device.screenId());
        device.toCharacterSelect().startGame(1);
        assertEquals(4, device.screenId());
        assertEquals(1, Actor.gender);

        // A fresh device shows that picking the boy also sets the static Actor.gender, which the
        // girl's game had left at 1.
        new Device(true).toCharacterSelect().startGame(0);
        assertEquals(0, Actor.gender);
    }

    @Test
    public void gameOverShowsScoreKillsAndBestAndItsButtonsWork() throws Exception
    {
        Device device = new Device(true).toCharacterSelect();
        device.startGame(0);
        GameContext.score = 120;
        GameContext.kills = 7;
        GameContext.highScore = 4500;
        device.die();
        device.frames(9);
        // Score 120 gives three digits, kills 7 gives one, and the best of 4500 gives four,
        // because 120 doesn't beat it.
        assertEquals(3, digits(device, 463, 178));
        assertEquals(1, digits(device, 584, 235));
        assertEquals(4, digits(device, 561, 299));

        // (54, 54) is the sound button on the game-over screen, on the menu and in the game alike.
        device.tap(54, 54);
        assertFalse(GameContext.soundManager.isEffectsEnabled());
        // (185, 263) goes to character select for another run, (185, 188) goes to the menu and
        // (185, 338) submits the score.
        device.tap(185, 263);
        device.framesUntil(() -> device.screenId() == 3, 12);

        device.startGame(0);
        device.die();
        device.tap(185, 188);
        device.framesUntil(() -> device.screenId() == 1, 12);

        device.toCharacterSelect().startGame(0);
        device.die();
        // Back on game over is consumed and returns to the menu.
        assertTrue(device.back());
        assertEquals(1, device.screenId());
    }

    @Test
    public void helpStartFadesToCharacterSelectSoundTogglesAndBackGoesToTheMenu() throws Exception
    {
        Device device = new Device(true).toMenu();
        // Help is opened straight by id 2, not through a menu button.
        device.activity.switchTo(2);
        device.frame();
        device.tap(54, 54);
        assertFalse(GameContext.soundManager.isEffectsEnabled());
        assertFalse(GameContext.soundManager.isMusicEnabled());
        assertTrue(device.back());
        assertEquals(1, device.screenId());

        device.activity.switchTo(2);
        device.frame();
        // (98, 389) is help's start button, which fades to character select like Play.
        device.tap(98, 389);
        device.framesUntil(() -> device.screenId() == 3, 12);
    }
}
