/*
 * Each test starts a boy's run, empties the generated aliens and pickups, then adds sprites of a
 * chosen type and steps frames to check kills, damage, healing, weapons and ammo. The sprites come
 * from the real constructors, which pick type and position at random.
 */
package com.prilavel.alienkill.free.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.Device;
import com.prilavel.alienkill.free.e.Actor;
import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.screen.GameScreen;
import com.prilavel.alienkill.free.sprite.AlienSprite;
import com.prilavel.alienkill.free.sprite.BonusSprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of a run, on the first road of a boy's game, with aliens and pickups of a known type
 * placed ahead of the player (the player's point is x 210, ten units below the road's top).
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
    Device device;
    GameScreen game;

    @Before
    public void startRun() throws Exception
    {
        device = new Device(true).toCharacterSelect();
        game = device.startGame(0);
        // Cleared so that only the sprites the test places can collide with the player.
        game.enemyLayer.enemies.clear();
        game.pickupLayer.pickups.clear();
    }

    /** An alien of the given type and width whose left edge is at x, standing on the road. */
    static AlienSprite alien(int type, int width, float x)
    {
        // Builds aliens over the range x - 50 to x + 51 + width until one has the wanted type and
        // left edge x; draws that throw IllegalArgumentException are dropped and the loop tries
        // again.
        while (true)
        {
            try
            {
                AlienSprite alien = new AlienSprite(x - 50, x + 51 + width, Actor.groundY);
                if (alien.getType() == type && alien.getX() == x)
                    return alien;
            }
            catch (IllegalArgumentException wider)
            {
            }
        }
    }

    void place(int type, int width, float x)
    {
        game.enemyLayer.enemies.add(alien(type, width, x));
    }

    /** A pickup of the given type and width whose left edge is at x. */
    void pickUp(int type, int width)
    {
        BonusSprite pickup;
        while (true)
        {
            try
            {
                // The range 200 to 201 + width puts a matching pickup's left edge at 200, just
                // left of the player's x 210.
                pickup = new BonusSprite(200, 201 + width);
                if (pickup.isType(type) && pickup.getX() == 200)
                    break;
            }
            catch (IllegalArgumentException wider)
            {
            }
        }
        game.pickupLayer.pickups.add(pickup);
        // One frame lets the player's collision take the pickup.
        device.frame();
    }

    @Test
    public void theWeaponKillsAnAlienAheadAndTheScoreIsDrawn()
    {
        place(1, 45, 300);
        // (700, 350) fires the current weapon, plasma at the start; the alien at x 300 dies,
        // leaves one effect and scores 20 for one kill, and the score is drawn at (737, 40).
        device.tap(700, 350);

        assertEquals(0, game.enemyLayer.enemies.size());
        assertEquals(1, game.enemyLayer.effects.size());
        assertEquals(20, GameContext.score);
        assertEquals(1, GameContext.kills);
        assertEquals(RunTest.DIGIT, device.pixel(737, 40));
    }

    @Test
    public void plasmaSparesTheArmouredAlienAndTheRocketKillsIt()
    {
        // Type 7, 84 wide, survives plasma with no score; weapon 1 kills it for 20.
        place(7, 84, 300);
        device.tap(700, 350);
        assertEquals(1, game.enemyLayer.enemies.size());
        assertEquals(0, GameContext.score);

        game.bonusController.selectWeapon(1);
        game.bonusController.fire();
        device.frame();
        assertEquals(0, game.enemyLayer.enemies.size());
        assertEquals(20, GameContext.score);
    }

    @Test
    public void anAlienRunIntoHurtsOnceAndOneJumpedOnScores()
    {
        // An alien at x 200 covers the player's point: the first frame takes health from 100 to
        // 80, and the second frame takes nothing more and counts no kill.
        place(1, 45, 200);
        device.frame();
        assertEquals(80, game.playerController.health);
        device.frame();
        assertEquals(80, game.playerController.health);
        assertEquals(0, GameContext.kills);

        game.enemyLayer.enemies.clear();
        place(1, 45, 200);
        // (100, 350) is the jump tap; landing on the alien kills it for 20 with no damage.
        device.tap(100, 350);
        assertEquals(80, game.playerController.health);
        assertEquals(20, GameContext.score);
        assertEquals(1, GameContext.kills);
        assertEquals(0, game.enemyLayer.enemies.size());
    }

    @Test
    public void pickupsReachedInAHighJumpGiveAWeaponWithAmmoHealOrHurt()
    {
        // Health starts at 70, and the high jump is followed until the player's top is at y 100 or
        // above, where the pickups are met.
        game.playerController.damage(30);
        Actor.jumpMode = 1;
        game.playerController.selectActor(1);
        device.framesUntil(() -> game.playerController.getBounds()[1] <= 100, 15);

        // Type 0, 84 wide, gives weapon 1 with 10 ammo, and its icon colour appears at (112, 32).
        pickUp(0, 84);
        assertEquals(1, game.bonusController.getCurrent());
        assertEquals(10, game.bonusController.weapons[1].getAmmo());
        assertEquals(0xFF402010, device.pixel(112, 32));

        // Type 3 heals 20: 70 to 90, and then only up to the cap of 100.
        pickUp(3, 95);
        assertEquals(90, game.playerController.health);
        pickUp(3, 95);
        assertEquals(100, game.playerController.health);

        // Type 4 hurts 30 (100 to 70) yet also counts a kill with one effect; the score then
        // stands at 120, and every pickup taken is gone.
        pickUp(4, 65);
        assertEquals(70, game.playerController.health);
        assertEquals(1, GameContext.kills);
        assertEquals(1, game.enemyLayer.effects.size());
        assertEquals(120, GameContext.score);
        assertEquals(0, game.pickupLayer.pickups.size());
    }

    @Test
    public void aWeaponOutOfAmmoFallsBackToWeaponZero()
    {
        // With 2 ammo on weapon 2, the first shot leaves 1 and keeps weapon 2; the shot that
        // spends the last round switches back to weapon 0 within three frames.
        game.bonusController.selectWeapon(2);
        game.bonusController.weapons[2].setAmmo(2);

        device.tap(700, 350);
        device.framesUntil(() -> game.playerController.isActor(0), 10);
        assertEquals(2, game.bonusController.getCurrent());
        assertEquals(1, game.bonusController.weapons[2].getAmmo());

        device.tap(700, 350);
        device.frames(3);
        assertEquals(0, game.bonusController.getCurrent());
    }

    @Test
    public void aHighJumpWhoseWeaponRunsOutNearTheEndDrawsWithoutError()
    {
        // Sixteen frames into a high jump the player is still airborne; switching to weapon 0
        // there and drawing directly must not throw.
        game.bonusController.selectWeapon(1);
        Actor.jumpMode = 1;
        game.playerController.selectActor(1);
        device.frames(16);
        assertTrue(game.playerController.isActor(1));

        game.bonusController.selectWeapon(0);
        game.playerController.draw(new Canvas(device.screen));
    }
}
