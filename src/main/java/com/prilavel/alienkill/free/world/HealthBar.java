/*
 * Tracks the player's health from 0 to 100 and which actor mode is active, and forwards update,
 * draw and hit-box queries to that actor. Each actor is made once per slot and reused through
 * reset. Other layers read the target point and bounds from here to test pickups and alien
 * contact, and call damage when the player is hurt. dead stays set once health reaches 0 or mode 4
 * is selected.
 */
package com.prilavel.alienkill.free.world;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.e.Actor;
import com.prilavel.alienkill.free.e.JumpActor;
import com.prilavel.alienkill.free.e.RunActor;
import com.prilavel.alienkill.free.e.ShootActor;
import com.prilavel.alienkill.free.graphics.Draw;

public final class HealthBar {
    final float barX = 190.0f;
    final float barY = 20.0f;
    final float leftCapX = 198.0f;
    final float fillX = 207.0f;
    final float rightCapX = 511.0f;
    final float fillY = 26.0f;
    final int barWidth = 304;
    final int barHeight = 18;
    final int maxHealth = 100;

    int health = maxHealth;
    boolean dead = false;
    Actor[] actors = null;
    /**
     * Index into actors of the active mode. It is -1 only before the constructor's first
     * selectActor call.
     */
    int current = -1;

    public HealthBar() {
        actors = new Actor[4];
        current = -1;
        selectActor(0);
        // Static, so the last HealthBar constructed is what Actor.playerController refers to.
        Actor.playerController = this;
        health = maxHealth;
        dead = false;
    }

    public final void update() {
        if (current != -1) {
            actors[current].update();
        }
    }

    public final void draw(Canvas canvas) {
        // Integer math: health 50 gives 304 * 50 / 100 = 152, and health 33 gives 10032 / 100 =
        // 100, truncated.
        int fill = barWidth * health / maxHealth;
        Draw.drawImage(canvas, R.drawable.blood_bar, Draw.scaleXValue(barX), Draw.scaleYValue(barY));
        if (health > 0) {
            // The left cap is hidden at 0 health and the right cap shows only at full health, so
            // the ends match the fill width.
            Draw.drawImage(canvas, R.drawable.blood_left, Draw.scaleXValue(leftCapX), Draw.scaleYValue(fillY));
        }
        if (health == maxHealth) {
            Draw.drawImage(canvas, R.drawable.blood_right, Draw.scaleXValue(rightCapX), Draw.scaleYValue(fillY));
        }
        Draw.drawBloodFill(canvas, Draw.scaleXValue(fillX), Draw.scaleYValue(fillY), Draw.scaleXValue(fill), Draw.scaleYValue(barHeight));
        if (current != -1) {
            actors[current].draw(canvas);
        }
    }

    public final boolean isActor(int index) {
        return current == index;
    }

    public final void damage(int amount) {
        health = health - amount;
        // Health is clamped at 0, so a blow larger than what is left ends at 0 and marks the
        // player dead.
        if (health <= 0) {
            health = 0;
            dead = true;
        }
    }

    public final float[] getBounds() {
        if (current == -1) {
            return null;
        }
        return actors[current].getBounds();
    }

    public final float getTargetX() {
        // Reads actors[current] directly, so it expects an actor to be selected. The point lies 50
        // units right of and below the actor's position, and getTargetY adds the same offset.
        float x = actors[current].getX();
        x += 50.0f;
        return x;
    }

    public final float getTargetY() {
        float y = actors[current].getY();
        y += 50.0f;
        return y;
    }

    public final void selectActor(int actor) {
        switch (actor) {
            case 0:
                current = 0;
                // Switching back to a mode keeps the existing actor object and only resets it, so
                // it starts fresh without a new allocation.
                if (actors[current] == null) {
                    actors[current] = new RunActor();
                } else {
                    actors[current].reset();
                }
                break;
            case 1:
                current = 1;
                if (actors[current] == null) {
                    actors[current] = new JumpActor();
                } else {
                    actors[current].reset();
                }
                break;
            case 2:
                current = 2;
                if (actors[current] == null) {
                    actors[current] = new ShootActor();
                } else {
                    actors[current].reset();
                }
                break;
            // Index 3 and any unknown index leave the current actor unchanged.
            case 3:
            default:
                break;
            case 4:
                // Mode 4 only sets dead; current and the drawn actor stay as they were.
                dead = true;
                break;
        }
    }

    public final boolean canFire() {
        return actors[current].canFire();
    }

    public final boolean isDead() {
        return dead;
    }
}
