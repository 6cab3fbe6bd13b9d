/*
 * Whole runs driven by touches and frames: road scrolling and gaps, attack, tap and hold jumps,
 * pause and resume, and the two ways a run ends. Positions are read through the player's bounds
 * and road x values.
 */
package com.prilavel.alienkill.free.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.prilavel.alienkill.free.Device;
import com.prilavel.alienkill.free.e.Actor;
import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.screen.GameScreen;
import com.prilavel.alienkill.free.sprite2.Road;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunTest
{
    /**
     * DIGIT is the colour of drawn score digits and BLOOD the colour of the health bar.
     */
    static final int DIGIT = 0xFF102040;
    static final int BLOOD = 0xFFD32F2F;

    /** The highest point (smallest y) the player reaches before running again. */
    static float jumpTop(Device device, GameScreen game)
    {
        // Starts from the current top and keeps the smallest value over at most 60 frames while
        // the player is in the jump actor (1).
        float top = game.playerController.getBounds()[1];
        for (int i = 0; i < 60 && game.playerController.isActor(1); i++)
        {
            device.frame();
            top = Math.min(top, game.playerController.getBounds()[1]);
        }
        return top;
    }

    @Test
    public void theRoadScrollsWithGapsAndAttackTapAndHoldDriveThePlayer() throws Exception
    {
        Device device = new Device(true).toCharacterSelect();
        GameScreen game = device.startGame(0);
        // The player's top edge while running, 40 above Actor.groundY.
        float runLine = Actor.groundY - 40;
        float roadX = game.roadLayer.roads.get(0).getX();
        device.frames(3);
        // Three frames must move the first road at least 36 units left, 12 a frame; a road of kind
        // 0 is a gap.
        assertTrue(game.roadLayer.roads.get(0).getX() <= roadX - 36);
        boolean gap = false;
        for (Road road : game.roadLayer.roads)
            gap |= road.getKind() == 0;
        assertTrue(gap);
        // score, health drawn
        assertEquals(DIGIT, device.pixel(752, 40));
        assertEquals(BLOOD, device.pixel(500, 35));

        device.tap(700, 350);
        // Attacking switches to actor 2 and sets an aim, and the player is back to running (actor
        // 0) within 10 frames.
        assertTrue(game.playerController.isActor(2));
        assertNotNull(game.bonusController.getAim());
        device.framesUntil(() -> game.playerController.isActor(0), 10);

        device.tap(100, 350);
        assertEquals(0, Actor.jumpMode);
        // A tap gives jump mode 0, which rises exactly 64 units above the run line.
        assertEquals(runLine - 64, jumpTop(device, game), 0.01f);

        device.touch(MotionEvent.ACTION_DOWN, 100, 350);
        device.frame();
        // The hold is measured in wall-clock time, so 100 ms of sleep between two frames turns it
        // into a high jump (mode 1), which tops out at y 100.
        Thread.sleep(100);
        device.frame();
        assertEquals(1, Actor.jumpMode);
        device.touch(MotionEvent.ACTION_UP, 100, 350);
        assertEquals(100f, jumpTop(device, game), 0.01f);
    }

    @Test
    public void backPausesResumeGoesOnMainGoesToTheMenuAndTheSoundButtonToggles() throws Exception
    {
        Device device = new Device(true).toCharacterSelect();
        GameScreen game = device.startGame(1);
        assertEquals(1, Actor.gender);

        device.tap(54, 54);
        assertFalse(GameContext.soundManager.isEffectsEnabled());
        assertFalse(GameContext.soundManager.isMusicEnabled());

        // Back pauses (state 1), and the roads don't move over three frames; (400, 211) resumes
        // (state 2), and they move again.
        assertTrue(device.back());
        device.frame();
        assertTrue(game.isState(1));
        float roadX = game.roadLayer.roads.get(0).getX();
        device.frames(3);
        assertEquals(roadX, game.roadLayer.roads.get(0).getX(), 0f);

        device.tap(400, 211);
        assertTrue(game.isState(2));
        device.frame();
        assertTrue(game.roadLayer.roads.get(0).getX() < roadX);

        device.back();
        device.frame();
        device.tap(400, 291);
        assertEquals(1, device.screenId());
    }

    @Test
    public void fallingIntoAGapEndsTheRunAndANewHighScoreIsSavedAndLoadedByTheNextLaunch() throws Exception
    {
        Device device = new Device(true).toCharacterSelect();
        GameScreen game = device.startGame(0);
        GameContext.highScore = 100;
        GameContext.score = 120;
        // Aliens are cleared every frame so that only a gap can end the run; health stays 100
        // while the player dies, and the score of 120 beats 100 and is saved.
        for (int i = 0; i < 120 && device.screenId() == 4; i++)
        {
            game.enemyLayer.enemies.clear();
            device.frame();
        }
        assertEquals(5, device.screenId());
        assertEquals(100, game.playerController.health);
        assertTrue(game.playerController.isDead());
        assertEquals(120, GameContext.highScore);

        GameContext.highScore = 0;
        // A new launch loads 120 back into the field that was set to 0.
        new Device(true);
        assertEquals(120, GameContext.highScore);
    }

    @Test
    public void losingAllHealthEndsTheRun() throws Exception
    {
        Device device = new Device(true).toCharacterSelect();
        GameScreen game = device.startGame(0);
        // 99 damage leaves 1 health and the player alive; 1 more ends the run, and game over
        // follows within 2 frames.
        game.playerController.damage(99);
        assertFalse(game.playerController.isDead());
        game.playerController.damage(1);
        device.frames(2);
        assertEquals(5, device.screenId());
    }
}
