/*
 * Holds the bonus pickups and checks on each update whether the player's target point lies inside
 * one. A hit idles any active weapon, then applies the pickup by type: types 0 to 2 select weapon
 * slots 1 to 3, type 3 heals, and type 4 hurts the player and explodes. Every hit adds 30 to the
 * score and removes the pickup. Collected pickups are dropped without any effect.
 */
package com.prilavel.alienkill.free.world;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.sprite.BonusSprite;
import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.graphics.RectHit;
import com.prilavel.alienkill.free.screen.GameScreen;

import java.util.ArrayList;
import java.util.Random;

public final class PickupManager {
    ArrayList<BonusSprite> pickups = null;
    Random random;

    public PickupManager() {
        random = new Random();
        pickups = new ArrayList<>();
    }

    public final void update() {
        for (int i = 0; i < pickups.size(); i++) {
            if (pickups.get(i).isCollected()) {
                pickups.remove(i);
            } else {
                pickups.get(i).update();
                // getBounds is null only when no actor is selected, so the target point is read
                // only after that check passes.
                if (GameScreen.instance.playerController.getBounds() != null && RectHit.contains(pickups.get(i).getBounds(), GameScreen.instance.playerController.getTargetX(), GameScreen.instance.playerController.getTargetY())) {
                    WeaponManager weaponManager = GameScreen.instance.bonusController;
                    // An active weapon is idled before any switch, so type 3 and type 4 pickups
                    // also stop a weapon in mid-fire.
                    if (weaponManager.current != -1 && !weaponManager.weapons[weaponManager.current].isIdle()) {
                        weaponManager.weapons[weaponManager.current].setIdle();
                    }
                    if (pickups.get(i).isType(0)) {
                        GameScreen.instance.bonusController.selectWeapon(1);
                    } else if (pickups.get(i).isType(1)) {
                        GameScreen.instance.bonusController.selectWeapon(2);
                    } else if (pickups.get(i).isType(2)) {
                        GameScreen.instance.bonusController.selectWeapon(3);
                    } else if (pickups.get(i).isType(3)) {
                        HealthBar healthBar = GameScreen.instance.playerController;
                        // Healing writes health directly rather than through damage, with its own
                        // clamp: health 90 becomes 110 and is cut back to 100.
                        healthBar.health += 20;
                        if (healthBar.health > healthBar.maxHealth) {
                            healthBar.health = healthBar.maxHealth;
                        }
                    } else if (pickups.get(i).isType(4)) {
                        // Type 4 costs 30 health, counts as a kill and spawns an explosion through
                        // enemyLayer, so that layer must exist when one is touched.
                        GameScreen.instance.playerController.damage(30);
                        GameContext.kills++;
                        GameScreen.instance.enemyLayer.addEffect(pickups.get(i).getX(), pickups.get(i).getY(), pickups.get(i).getWidth(), pickups.get(i).getHeight());
                        if (GameContext.soundManager.isEffectsEnabled()) {
                            GameContext.soundManager.playEffect(12);
                        }
                    }
                    // Type 4 has already played sound 12, so sound 11 is skipped for it.
                    if (GameContext.soundManager.isEffectsEnabled() && !pickups.get(i).isType(4)) {
                        GameContext.soundManager.playEffect(11);
                    }
                    // The 30 points are added for every type, type 4 included.
                    GameContext.score = GameContext.score + 30;
                    pickups.remove(i);
                }
            }
        }
    }

    public final void draw(Canvas canvas) {
        for (int i = 0; i < pickups.size(); i++) {
            pickups.get(i).draw(canvas);
        }
    }
}
