/*
 * The default weapon, using row 0 of Weapon's tables. fire places the sprite slightly left of the
 * other weapons and starts a one-shot animation, update advances one frame per call, and draw
 * shows it only while not idle. It never changes ammo and never switches weapon, so it is the
 * fallback the other weapons select.
 */
package com.prilavel.alienkill.free.weapon;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.graphics.Draw;
import com.prilavel.alienkill.free.e.Actor;

public final class PlasmaWeapon extends Weapon
{
    public PlasmaWeapon()
    {
        width = widths[0];
        height = heights[0];
        idle = true;
    }
    
    @Override
    public final void draw(Canvas c)
    {
        if(!idle)
        {
            Draw.drawImage(c, frameResources[0][currentFrame], Draw.scaleXValue(x), Draw.scaleYValue(y));
        }
    }
    
    @Override
    public final void fire()
    {
        x = 260.0f;
        // Centred vertically on the gender anchor point; heights[0] / 2 is integer division, 51 /
        // 2 = 25.
        y = (Actor.groundY + 70.0f) - 100.0f + anchorOffsets[Actor.gender] - heights[0] / 2;
        currentFrame = 0;
        frameTick = 0;
        idle = false;
        if(GameContext.soundManager.isEffectsEnabled())
            GameContext.soundManager.playEffect(0);
    }
    
    @Override
    public final void update()
    {
        // With 6 frames, the six updates after fire show frames 0 to 5, and the seventh sets idle.
        if(frameTick >= frameCounts[0])
            idle = true;
        else
        {
            currentFrame = (frameTick % frameCounts[0]);
            frameTick ++;
        }
    }
}
