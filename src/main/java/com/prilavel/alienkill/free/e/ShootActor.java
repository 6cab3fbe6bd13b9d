/*
 * Plays the shooting animation once on the resting line at x 160, then calls
 * playerController.selectActor(0). Each update advances one frame from the row picked by gender
 * and GameScreen.instance.bonusController.getCurrent(). When groundBehind and groundAhead are both
 * 0, it enters state 1 and falls instead.
 */
package com.prilavel.alienkill.free.e;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.graphics.Draw;
import com.prilavel.alienkill.free.screen.GameScreen;

public final class ShootActor extends Actor {
  /**
   * Indexed as [gender][bonusController.getCurrent()][frame]. Girl rows hold 10, 7, 6 and 7
   * frames; boy rows hold 7 each.
   */
  final int[][][] shootFrames = {
    {
      {
        R.drawable.boy_shoot101, R.drawable.boy_shoot102,
        R.drawable.boy_shoot103, R.drawable.boy_shoot104,
        R.drawable.boy_shoot105, R.drawable.boy_shoot106,
        R.drawable.boy_shoot107
      },
      {
        R.drawable.boy_shoot201, R.drawable.boy_shoot202,
        R.drawable.boy_shoot203, R.drawable.boy_shoot204,
        R.drawable.boy_shoot205, R.drawable.boy_shoot206,
        R.drawable.boy_shoot207
      },
      {
        R.drawable.boy_shoot301, R.drawable.boy_shoot302,
        R.drawable.boy_shoot303, R.drawable.boy_shoot304,
        R.drawable.boy_shoot305, R.drawable.boy_shoot306,
        R.drawable.boy_shoot307
      },
      {
        R.drawable.boy_shoot401, R.drawable.boy_shoot402,
        R.drawable.boy_shoot403, R.drawable.boy_shoot404,
        R.drawable.boy_shoot405, R.drawable.boy_shoot406,
        R.drawable.boy_shoot407
      }
    },
    {
      {
        R.drawable.girl_shoot101, R.drawable.girl_shoot102,
        R.drawable.girl_shoot103, R.drawable.girl_shoot104,
        R.drawable.girl_shoot105, R.drawable.girl_shoot106,
        R.drawable.girl_shoot107, R.drawable.girl_shoot108,
        R.drawable.girl_shoot109, R.drawable.girl_shoot110
      },
      {
        R.drawable.girl_shoot201, R.drawable.girl_shoot202,
        R.drawable.girl_shoot203, R.drawable.girl_shoot204,
        R.drawable.girl_shoot205, R.drawable.girl_shoot206,
        R.drawable.girl_shoot207
      },
      {
        R.drawable.girl_shoot301, R.drawable.girl_shoot302,
        R.drawable.girl_shoot303, R.drawable.girl_shoot304,
        R.drawable.girl_shoot305, R.drawable.girl_shoot306
      },
      {
        R.drawable.girl_shoot401, R.drawable.girl_shoot402,
        R.drawable.girl_shoot403, R.drawable.girl_shoot404,
        R.drawable.girl_shoot405, R.drawable.girl_shoot406,
        R.drawable.girl_shoot407
      }
    }
  };
  final float fireCooldown = 50.0f;
  /**
   * These must equal the row lengths of shootFrames: update ends the shot when frameCounter
   * reaches the count, and draw indexes with the resulting frameIndex.
   */
  final int[][] frameCounts = {
    {7,7,7,7},
    {10,7,6,7}
  };
  float elapsed = 0.0f;

  public ShootActor()
  {
    reset();
  }
  @Override
  public final void draw(Canvas canvas)
  {
    Draw.drawImage(canvas, shootFrames[gender][GameScreen.instance.bonusController.getCurrent()][frameIndex],
      Draw.scaleXValue(posX),
      Draw.scaleYValue(posY));
  }
  @Override
  public final void reset()
  {
    posX = 160;
    posY = groundY - getHeight() + groundOffset;
    // Restarting the counter is what lets the shot play again from frame 0 after it has ended.
    frameCounter = 0;
  }
  @Override
  public final void update()
  {
    if (state == 0) {
      // This check comes first, so a gap both behind and ahead moves to state 1 even in the middle
      // of the animation.
      if (groundBehind == 0 && groundAhead == 0) {
        state = 1;
        // Snapping first makes the fall begin from the resting line.
        posY = groundY - getHeight() + groundOffset;
      } else if (frameCounter >= frameCounts[gender][GameScreen.instance.bonusController.getCurrent()]) {
        playerController.selectActor(0);
      } else {
        posY = groundY - getHeight() + groundOffset;
        // frameCounter is below the count in this branch, so the modulo leaves it unchanged.
        frameIndex = frameCounter % frameCounts[gender][GameScreen.instance.bonusController.getCurrent()];
        frameCounter = frameCounter + 1;
      }
    } else if (state == 1) {
      // The actor falls 20 per tick, and selectActor(4) repeats on every tick once posY reaches
      // 380.
      posY = posY + 20;
      if (posY >= 380) {
        playerController.selectActor(4);
      }
    }
  }
}
