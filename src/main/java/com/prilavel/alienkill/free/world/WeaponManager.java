/*
 * Keeps up to four weapon slots, one of them selected, and forwards update, fire and draw to it.
 * Selecting a slot idles the old weapon, creates the new one on first use and refills its ammo to
 * Weapon.maxAmmo for that slot. getAim exposes the weapon's bounds only while the weapon is
 * active. SpriteManager relies on this for its hit tests, and PickupManager checks it before
 * switching weapons.
 */
package com.prilavel.alienkill.free.world;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.weapon.BombWeapon;
import com.prilavel.alienkill.free.weapon.MissileWeapon;
import com.prilavel.alienkill.free.weapon.PlasmaWeapon;
import com.prilavel.alienkill.free.weapon.RocketWeapon;
import com.prilavel.alienkill.free.weapon.Weapon;
import com.prilavel.alienkill.free.graphics.Draw;

public final class WeaponManager {

    final float iconX = 70.0f;
    final float iconY = 18.0f;
    final float textX = 110.0f;
    final float textY = 30.0f;

    /**
     * Slot index matches the created type: 0 PlasmaWeapon, 1 RocketWeapon, 2 MissileWeapon, 3
     * BombWeapon.
     */
    Weapon[] weapons = null;
    int current = -1;

    public WeaponManager() {
        weapons = new Weapon[4];
        current = -1;
        // Starts on slot 0 with full ammo. After this, current is never -1 again, since
        // selectWeapon only sets it to 0 through 3.
        selectWeapon(0);
    }

    public final void update() {
        if (current != -1) {
            // An idle weapon is not updated.
            if (!weapons[current].isIdle()) {
                weapons[current].update();
            }
        }
    }

    public final void selectWeapon(int weapon) {
        if (current != -1) {
            // The old weapon goes idle even when the new index is outside 0 to 3, and in that case
            // current keeps pointing at it.
            weapons[current].setIdle();
        }
        switch (weapon) {
            case 0:
                current = 0;
                if (weapons[current] == null) {
                    weapons[current] = new PlasmaWeapon();
                }
                // Reselecting the same slot reuses the object and refills its ammo.
                weapons[current].setAmmo(Weapon.maxAmmo[0]);
                break;
            case 1:
                current = 1;
                if (weapons[current] == null) {
                    weapons[current] = new RocketWeapon();
                }
                weapons[current].setAmmo(Weapon.maxAmmo[1]);
                break;
            case 2:
                current = 2;
                if (weapons[current] == null) {
                    weapons[current] = new MissileWeapon();
                }
                weapons[current].setAmmo(Weapon.maxAmmo[2]);
                break;
            case 3:
                current = 3;
                if (weapons[current] == null) {
                    weapons[current] = new BombWeapon();
                }
                weapons[current].setAmmo(Weapon.maxAmmo[3]);
                break;
        }
    }

    public final void draw(Canvas canvas) {
        if (current != -1) {
            // Slot 0 shows no ammo icon or count.
            if (current != 0) {
                Draw.drawImage(canvas, R.drawable.bullet_count, Draw.scaleXValue(iconX), Draw.scaleYValue(iconY));
            }
            if (current != 0) {
                // The coordinates are passed unscaled here, unlike the icon above, which goes
                // through scaleXValue and scaleYValue.
                Draw.drawNumber(canvas, textX, textY, Integer.toString(weapons[current].getAmmo()), 1.0f, 1, true);
            }
            weapons[current].draw(canvas);
        }
    }

    public final void fire() {
        if (current != -1) {
            weapons[current].fire();
        }
    }

    public final float[] getAim() {
        if (current == -1) {
            return null;
        }
        // An idle weapon has no aim, so null is returned and nothing can be hit.
        if (weapons[current].isIdle()) {
            return null;
        }
        return weapons[current].getBounds();
    }

    public final int getCurrent() {
        return current;
    }
}
