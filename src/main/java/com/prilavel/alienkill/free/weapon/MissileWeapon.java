/*
 * The missile, using row 2 of Weapon's tables. fire places the sprite and starts a one-shot
 * animation, update advances one frame per call, and draw shows the sprite only while not idle.
 * Each shot costs one ammo. When the animation ends with no ammo left, the game screen's bonus
 * controller switches back to weapon 0.
 */
package com.prilavel.alienkill.free.weapon;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.game.GameContext;
import com.prilavel.alienkill.free.graphics.Draw;
import com.prilavel.alienkill.free.e.Actor;
import com.prilavel.alienkill.free.screen.GameScreen;

public final class MissileWeapon extends Weapon
{
    public MissileWeapon()
    {
        width = widths[2];
        height = heights[2];
        idle = true;
    }
    
    @Override
    public final void draw(Canvas c)
    {
        if(!idle)
        {
            Draw.drawImage(c, frameResources[2][currentFrame], Draw.scaleXValue(x), Draw.scaleYValue(y));
        }
    }
    
    @Override
    public final void fire()
    {
        x = 270.0f;
        // The sprite is centred vertically on a point set by the ground line and the gender
        // anchor; heights[2] / 2 is integer division, 59 / 2 = 29.
        y = (Actor.groundY + 70.0f) - 100.0f + anchorOffsets[Actor.gender] - heights[2] / 2;
        currentFrame = 0;
        frameTick = 0;
        idle = false;
        ammo --;
        if(GameContext.soundManager.isEffectsEnabled())
            GameContext.soundManager.playEffect(2);
    }
    
    @Override
    public final void update()
    {
        // With 2 frames, the two updates after fire show frames 0 and 1, and the third sets idle.
        // While idle with no ammo, each further update selects weapon 0 again.
        if(frameTick >= frameCounts[2])
        {
            idle = true;
            // out of ammo: fall back to the first weapon
            if(ammo <= 0)
                GameScreen.instance.bonusController.selectWeapon(0);
        }
        else
        {
            currentFrame = (frameTick % frameCounts[2]);
            frameTick ++;
        }
    }
}
