/*
 * Keeps the running actor pinned to the resting line at x 160 and loops its run animation, one
 * frame per update. Each update re-reads groundY, so the actor follows any change to it. When
 * groundBehind and groundAhead are both 0, it switches to state 1 and falls, calling
 * playerController.selectActor(4) once it is low enough. Frames come from the row picked by gender
 * and GameScreen.instance.bonusController.getCurrent().
 */
package com.prilavel.alienkill.free.e;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.graphics.Draw;
import com.prilavel.alienkill.free.screen.GameScreen;

public final class RunActor extends Actor {
  /**
   * Indexed as [gender][bonusController.getCurrent()][frame]. Boy rows hold 7, 13, 13 and 13
   * frames; girl rows hold 8 each.
   */
  final int[][][] runFrames = {
    {
      {
        R.drawable.boy_run101, R.drawable.boy_run102,
        R.drawable.boy_run103, R.drawable.boy_run104,
        R.drawable.boy_run105, R.drawable.boy_run106,
        R.drawable.boy_run107
      },
      {
        R.drawable.boy_run201, R.drawable.boy_run202,
        R.drawable.boy_run203, R.drawable.boy_run204,
        R.drawable.boy_run205, R.drawable.boy_run206,
        R.drawable.boy_run207, R.drawable.boy_run208,
        R.drawable.boy_run209, R.drawable.boy_run210,
        R.drawable.boy_run211, R.drawable.boy_run212,
        R.drawable.boy_run213
      },
      {
        R.drawable.boy_run301, R.drawable.boy_run302,
        R.drawable.boy_run303, R.drawable.boy_run304,
        R.drawable.boy_run305, R.drawable.boy_run306,
        R.drawable.boy_run307, R.drawable.boy_run308,
        R.drawable.boy_run309, R.drawable.boy_run310,
        R.drawable.boy_run311, R.drawable.boy_run312,
        R.drawable.boy_run313
      },
      {
        R.drawable.boy_run401, R.drawable.boy_run402,
        R.drawable.boy_run403, R.drawable.boy_run404,
        R.drawable.boy_run405, R.drawable.boy_run406,
        R.drawable.boy_run407, R.drawable.boy_run408,
        R.drawable.boy_run409, R.drawable.boy_run410,
        R.drawable.boy_run411, R.drawable.boy_run412,
        R.drawable.boy_run413
      }
    },
    {
      {
        R.drawable.girl_run101, R.drawable.girl_run102,
        R.drawable.girl_run103, R.drawable.girl_run104,
        R.drawable.girl_run105, R.drawable.girl_run106,
        R.drawable.girl_run107, R.drawable.girl_run108
      },
      {
        R.drawable.girl_run201, R.drawable.girl_run202,
        R.drawable.girl_run203, R.drawable.girl_run204,
        R.drawable.girl_run205, R.drawable.girl_run206,
        R.drawable.girl_run207, R.drawable.girl_run208
      },
      {
        R.drawable.girl_run301, R.drawable.girl_run302,
        R.drawable.girl_run303, R.drawable.girl_run304,
        R.drawable.girl_run305, R.drawable.girl_run306,
        R.drawable.girl_run307, R.drawable.girl_run308
      },
      {
        R.drawable.girl_run401, R.drawable.girl_run402,
        R.drawable.girl_run403, R.drawable.girl_run404,
        R.drawable.girl_run405, R.drawable.girl_run406,
        R.drawable.girl_run407, R.drawable.girl_run408
      }
    }
  };
  /**
   * These must match the row lengths of runFrames, because the modulo in update and the bound in
   * draw both rely on them.
   */
  final int[][] frameCounts = {
    {7, 13, 13, 13},
    {8,8,8,8}
  };

  public RunActor()
  {
    // Calling reset here places a new actor on the resting line before its first update.
    reset();
  }
  @Override
  public final void draw(Canvas canvas)
  {
    // The weapon held can change between update and draw. A frameIndex left from a longer row,
    // such as 10 after switching from 13 frames to 7, is skipped rather than drawn out of bounds.
    if (frameIndex < frameCounts[gender][GameScreen.instance.bonusController.getCurrent()]) {
      Draw.drawImage(canvas, runFrames[gender][GameScreen.instance.bonusController.getCurrent()][frameIndex],
        Draw.scaleXValue(posX),
        Draw.scaleYValue(posY));
    }
  }
  @Override
  public final void reset()
  {
    posX = 160;
    posY = groundY - getHeight() + groundOffset;
    // Restarting the counter makes the loop begin again at frame 0 on the next update.
    frameCounter = 0;
  }
  @Override
  public final void update()
  {
    if (state == 0) {
      // With a gap both behind and ahead the actor moves to state 1. Otherwise it stays on the
      // resting line and loops its frames.
      if (groundBehind == 0 && groundAhead == 0) {
        state = 1;
        // Snapping before the state change makes the fall start from the resting line, at 20 per
        // tick from there.
        posY = groundY - getHeight() + groundOffset;
      } else {
        // Re-pinning on every tick, rather than once, keeps the actor on the line if groundY
        // changes while it runs.
        posY = groundY - getHeight() + groundOffset;
        // The modulo wraps the loop: with 7 frames, frameCounter 0 to 6 shows frames 0 to 6, and 7
        // shows frame 0 again.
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
