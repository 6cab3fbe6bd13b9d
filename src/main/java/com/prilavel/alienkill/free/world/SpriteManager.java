/*
 * Runs the aliens and their explosion effects on each update. Finished effects and escaped aliens
 * are dropped first. Each remaining alien is then tested against the active weapon's aim rectangle
 * and against the player's target point. A weapon hit scores, explodes and removes the alien,
 * while player contact either scores the same way or damages the player. EnemySpawner fills the
 * alien list, and PickupManager also adds explosions through addEffect.
 */
package com.prilavel.alienkill.free.world;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.sprite.AlienSprite;
import com.prilavel.alienkill.free.sprite.ExplosionSprite;
import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.graphics.RectHit;
import com.prilavel.alienkill.free.screen.GameScreen;

import java.util.ArrayList;
import java.util.Random;

public final class SpriteManager {
    private final int limit = 5;

    ArrayList<AlienSprite> enemies = null;
    ArrayList<ExplosionSprite> effects = null;
    Random random;

    public SpriteManager() {
        random = new Random();
        enemies = new ArrayList<>();
        effects = new ArrayList<>();
    }

    public final void update() {
        float[] aim;

        // Effects are advanced before the alien pass, so explosions added by this update's kills
        // start advancing on the next update.
        for (int i = 0; i < effects.size(); i++) {
            if (effects.get(i).isFinished()) {
                effects.remove(i);
            } else {
                effects.get(i).advance();
            }
        }
        for (int i = 0; i < enemies.size(); i++) {
            if (enemies.get(i).hasEscaped()) {
                enemies.remove(i);
            } else {
                enemies.get(i).update();

                boolean bombHit = false;
                // getAim is non-null only while the selected weapon is active, so aim hits happen
                // only during firing.
                if (GameScreen.instance.bonusController.getAim() != null) {
                    // This is the alien's centre. The final point test uses it and can catch a
                    // cross-shaped overlap in which no corner falls inside the other rectangle.
                    float enemyX = enemies.get(i).getX() + enemies.get(i).getWidth() / 2;
                    float enemyY = enemies.get(i).getY() + enemies.get(i).getHeight() / 2;
                    // Both the alien's bounds and the aim are read with indices 0 and 2 as x and
                    // indices 1 and 3 as y.
                    float[] bombBounds = enemies.get(i).getBounds();
                    aim = GameScreen.instance.bonusController.getAim();
                    // the rectangles overlap when either one holds a corner of the other
                    if (RectHit.contains(bombBounds, aim[0], aim[1])) {
                        bombHit = true;
                    }
                    if (RectHit.contains(bombBounds, aim[2], aim[1])) {
                        bombHit = true;
                    }
                    if (RectHit.contains(bombBounds, aim[0], aim[3])) {
                        bombHit = true;
                    }
                    if (RectHit.contains(bombBounds, aim[2], aim[3])) {
                        bombHit = true;
                    }
                    if (RectHit.contains(aim, bombBounds[0], bombBounds[1])) {
                        bombHit = true;
                    }
                    if (RectHit.contains(aim, bombBounds[2], bombBounds[1])) {
                        bombHit = true;
                    }
                    if (RectHit.contains(aim, bombBounds[0], bombBounds[3])) {
                        bombHit = true;
                    }
                    if (RectHit.contains(aim, bombBounds[2], bombBounds[3])) {
                        bombHit = true;
                    }
                    if (bombHit || RectHit.contains(GameScreen.instance.bonusController.getAim(), enemyX, enemyY)) {
                        // Any weapon other than slot 0 kills every alien its aim touches, whatever
                        // the alien's type.
                        if (GameScreen.instance.bonusController.current != 0) {
                            // Score gain equals the alien's getHitValue() value.
                            GameContext.score = GameContext.score + enemies.get(i).getHitValue();
                            addEffect(enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getWidth(), enemies.get(i).getHeight());
                            enemies.remove(i);
                            GameContext.kills++;
                            // The alien at i has just been removed, so the shot test below must
                            // not read it, and i steps back to the alien that took its place.
                            i--;
                            continue;
                        } else if (enemies.get(i).getType() != 7) {
                            GameContext.score = GameContext.score + enemies.get(i).getHitValue();
                            addEffect(enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getWidth(), enemies.get(i).getHeight());
                            enemies.remove(i);
                            GameContext.kills++;
                            i--;
                            continue;
                        }
                    }
                }
                if (GameScreen.instance.playerController.getBounds() != null) {
                    float shotX = GameScreen.instance.playerController.getTargetX();
                    float shotY = GameScreen.instance.playerController.getTargetY();
                    // Uses the same point, 50 units right of and below the actor, that pickups
                    // use, and skips aliens already marked dead.
                    if (RectHit.contains(enemies.get(i).getBounds(), shotX, shotY) && !enemies.get(i).isDead()) {
                        enemies.get(i).kill();
                        // The shot scores only while the player is on actor 1 and the alien is not
                        // type 7. Otherwise the player loses health equal to getHitValue() and
                        // sound 12 plays.
                        if (GameScreen.instance.playerController.isActor(1) && enemies.get(i).getType() != 7) {
                            GameContext.score = GameContext.score + enemies.get(i).getHitValue();
                            GameContext.kills++;
                            addEffect(enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getWidth(), enemies.get(i).getHeight());
                            enemies.remove(i);
                        } else {
                            // The alien stays in the list after kill(), and its getHitValue() is
                            // taken as damage: for example, a hit value of 15 cuts health from 100
                            // to 85.
                            GameScreen.instance.playerController.damage(enemies.get(i).getHitValue());
                            if (GameContext.soundManager.isEffectsEnabled()) {
                                GameContext.soundManager.playEffect(12);
                            }
                        }
                    }
                }
            }
        }
    }

    public final void addEffect(float x, float y, int enemyWidth, int enemyHeight) {
        // Centres the effect on the alien: x 100 with width 40 puts the explosion at x 120.
        effects.add(new ExplosionSprite(x + (enemyWidth * 0.5f), y + (enemyHeight * 0.5f)));
    }

    public final void draw(Canvas canvas) {
        for (int i = 0; i < enemies.size(); i++) {
            enemies.get(i).draw(canvas);
        }
        // Effects are drawn after the aliens, so explosions appear on top of them.
        for (int i = 0; i < effects.size(); i++) {
            effects.get(i).draw(canvas);
        }
    }
}
