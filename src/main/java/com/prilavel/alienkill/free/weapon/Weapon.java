/*
 * The shared base of the weapons: PlasmaWeapon uses row 0 of the tables below, RocketWeapon row 1,
 * MissileWeapon row 2 and BombWeapon row 3, for their frames, size and frame count. A subclass
 * sets position, frame and idle in fire, steps currentFrame and frameTick in update, and draws
 * while not idle. getBounds derives the hit rectangle from the same fields.
 */
package com.prilavel.alienkill.free.weapon;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;

public abstract class Weapon
{
    public final static int[] maxAmmo =
    {
        99, 10, 20, 20
    };
    
    /**
     * Row r holds the drawable ids for weapon r. Each row's length equals frameCounts[r], which
     * keeps currentFrame within the row.
     */
    final int[][] frameResources =
        {
            {
                R.drawable.weapon0101, R.drawable.weapon0102, R.drawable.weapon0103,
                R.drawable.weapon0104, R.drawable.weapon0105, R.drawable.weapon0106
            },
            {
                R.drawable.weapon0201, R.drawable.weapon0202, R.drawable.weapon0203
            },
            {
                R.drawable.weapon0301, R.drawable.weapon0302
            },
            {
                R.drawable.weapon0401, R.drawable.weapon0402, R.drawable.weapon0403,
                R.drawable.weapon0404,R.drawable.weapon0405
            }
        };
        
    /**
     * Indexed by Actor.gender, so only 0 and 1 are valid.
     */
    final float[] anchorOffsets = 
        {
            32.0f, 25.0f
        };
        
    /**
     * Sprite sizes, taken by the constructors as width and height. fire also uses the height to
     * centre the sprite vertically.
     */
    final int[] widths =
        {
        	98, 540, 199, 101
        };
        
    final int[] heights =
        {
            51, 53, 59, 50
        };
        
    /**
     * Must match each frameResources row's length; update uses it both as the modulus and as the
     * end of the animation.
     */
    final int[] frameCounts =
        {
            6, 3, 2, 5    
        };
        
    float x = 0.0f;
    float y = 0.0f;
    
    int width = 0;
    int height = 0;
    
    int currentFrame = 0;
    int frameTick = 0;
    
    /**
     * Decremented by fire in every subclass except PlasmaWeapon; set from outside through setAmmo.
     */
    int ammo = 0;	
    
    /**
     * While true, draw skips the sprite; fire clears it and update sets it again once the
     * animation is done.
     */
    boolean idle = true;
    
    public final void setAmmo(int value)
    {
        this.ammo = value;    
    }
    
    public abstract void draw(Canvas c);
    
    public abstract void update();
    
    /**
     * Returns a new {left, top, right, bottom} array in unscaled game coordinates, since only draw
     * applies Draw's scaling. For example, a bomb fired at x 270 spans 270 to 371.
     */
    public final float[] getBounds()
    {
        return new float[]{x, y, x + width, y + height};
    }
    
    public final boolean isIdle()
    {
        return idle;
    }
    
    public final void setIdle()
    {
        idle = true;
    }
    
    public final int getAmmo()
    {
        return ammo;
    }
    
    public abstract void fire();
}
