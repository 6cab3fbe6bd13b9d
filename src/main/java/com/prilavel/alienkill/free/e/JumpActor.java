/*
 * Moves and animates the actor through one jump. reset puts it on the resting line at x 160 and
 * takes the launch speed from the static jumpMode. Each update moves it by velocity, subtracts 2
 * for gravity and clamps the apex at jumpTop. On landing it calls playerController.selectActor(0),
 * unless groundBehind and groundAhead are both 0, in which case it enters state 1 and falls. The
 * frame row is read from gender and GameScreen.instance.bonusController.getCurrent() on every
 * update and draw.
 */
package com.prilavel.alienkill.free.e;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.graphics.Draw;
import com.prilavel.alienkill.free.screen.GameScreen;

public final class JumpActor extends Actor {
  /**
   * Indexed as [gender][bonusController.getCurrent()][frame]. The rows differ in length, so every
   * lookup is bounded by frameCounts.
   */
  final int[][][] jumpFrames = {
    {
      {
        R.drawable.boy_jump101, R.drawable.boy_jump102,
        R.drawable.boy_jump103, R.drawable.boy_jump104,
        R.drawable.boy_jump105, R.drawable.boy_jump106,
        R.drawable.boy_jump107, R.drawable.boy_jump108,
        R.drawable.boy_jump109, R.drawable.boy_jump110,
        R.drawable.boy_jump111, R.drawable.boy_jump112,
        R.drawable.boy_jump113, R.drawable.boy_jump114,
        R.drawable.boy_jump115
      },
      {
        R.drawable.boy_jump201, R.drawable.boy_jump202,
        R.drawable.boy_jump203, R.drawable.boy_jump204,
        R.drawable.boy_jump205, R.drawable.boy_jump206,
        R.drawable.boy_jump207, R.drawable.boy_jump208,
        R.drawable.boy_jump209, R.drawable.boy_jump210,
        R.drawable.boy_jump211, R.drawable.boy_jump212,
        R.drawable.boy_jump213, R.drawable.boy_jump214,
        R.drawable.boy_jump215, R.drawable.boy_jump216,
        R.drawable.boy_jump217
      },
      {
        R.drawable.boy_jump301, R.drawable.boy_jump302,
        R.drawable.boy_jump303, R.drawable.boy_jump304,
        R.drawable.boy_jump305, R.drawable.boy_jump306,
        R.drawable.boy_jump307, R.drawable.boy_jump308,
        R.drawable.boy_jump309, R.drawable.boy_jump310,
        R.drawable.boy_jump311, R.drawable.boy_jump312,
        R.drawable.boy_jump313, R.drawable.boy_jump314,
        R.drawable.boy_jump315, R.drawable.boy_jump316,
        R.drawable.boy_jump317
      },
      {
        R.drawable.boy_jump401, R.drawable.boy_jump402,
        R.drawable.boy_jump403, R.drawable.boy_jump404,
        R.drawable.boy_jump405, R.drawable.boy_jump406,
        R.drawable.boy_jump407, R.drawable.boy_jump408,
        R.drawable.boy_jump409, R.drawable.boy_jump410,
        R.drawable.boy_jump411, R.drawable.boy_jump412,
        R.drawable.boy_jump413, R.drawable.boy_jump414,
        R.drawable.boy_jump415, R.drawable.boy_jump416,
        R.drawable.boy_jump417
      }
    },
    {
      {
        R.drawable.girl_jump101, R.drawable.girl_jump102,
        R.drawable.girl_jump103, R.drawable.girl_jump104,
        R.drawable.girl_jump105, R.drawable.girl_jump106,
        R.drawable.girl_jump107, R.drawable.girl_jump108,
        R.drawable.girl_jump109, R.drawable.girl_jump110,
        R.drawable.girl_jump111, R.drawable.girl_jump112,
        R.drawable.girl_jump113, R.drawable.girl_jump114,
        R.drawable.girl_jump115, R.drawable.girl_jump116
      },
      {
        R.drawable.girl_jump201, R.drawable.girl_jump202,
        R.drawable.girl_jump203, R.drawable.girl_jump204,
        R.drawable.girl_jump205, R.drawable.girl_jump206,
        R.drawable.girl_jump207, R.drawable.girl_jump208,
        R.drawable.girl_jump209, R.drawable.girl_jump210,
        R.drawable.girl_jump211, R.drawable.girl_jump212,
        R.drawable.girl_jump213, R.drawable.girl_jump214,
        R.drawable.girl_jump215, R.drawable.girl_jump216
      },
      {
        R.drawable.girl_jump301, R.drawable.girl_jump302,
        R.drawable.girl_jump303, R.drawable.girl_jump304,
        R.drawable.girl_jump305, R.drawable.girl_jump306,
        R.drawable.girl_jump307, R.drawable.girl_jump308,
        R.drawable.girl_jump309, R.drawable.girl_jump310,
        R.drawable.girl_jump311, R.drawable.girl_jump312,
        R.drawable.girl_jump313, R.drawable.girl_jump314,
        R.drawable.girl_jump315, R.drawable.girl_jump316
      },
      {
        R.drawable.girl_jump401, R.drawable.girl_jump402,
        R.drawable.girl_jump403, R.drawable.girl_jump404,
        R.drawable.girl_jump405, R.drawable.girl_jump406,
        R.drawable.girl_jump407, R.drawable.girl_jump408,
        R.drawable.girl_jump409, R.drawable.girl_jump410,
        R.drawable.girl_jump411, R.drawable.girl_jump412,
        R.drawable.girl_jump413, R.drawable.girl_jump414,
        R.drawable.girl_jump415, R.drawable.girl_jump416
      }
    }
  };

  /**
   * Smallest posY a rising jump can reach. posY grows downward, since falling adds to it.
   */
  final float jumpTop = 100.0f;
  /**
   * Used when jumpMode is 1: the rise per tick runs 30, 28, ..., 2, a peak of 240 above the
   * resting line unless jumpTop stops it sooner.
   */
  final float jumpPower = 30.0f;
  /**
   * Used when jumpMode is 0: the rise runs 15, 13, ..., 1, a peak of 64.
   */
  final float jumpStrength = 15.0f;
  /**
   * Each entry must equal the length of the matching jumpFrames row, since both draw and update
   * index with these counts.
   */
  final int[][] frameCounts = {{15, 17, 17, 17}, {16, 16, 16, 16}};

  float velocity = 0.0f;

  public JumpActor()
  {
    reset();
  }
  @Override
  public final void draw(Canvas canvas)
  {
    // The weapon held can change between update and draw. A frameIndex left from a longer row,
    // such as 16 after switching from 17 frames to 15, is skipped rather than drawn out of bounds.
    if (frameIndex < frameCounts[gender][GameScreen.instance.bonusController.getCurrent()]) {
      Draw.drawImage(canvas, jumpFrames[gender][GameScreen.instance.bonusController.getCurrent()][frameIndex],
        Draw.scaleXValue(posX),
        Draw.scaleYValue(posY));
    }
  }
  @Override
  public final void reset()
  {
    posX = 160;
    posY = groundY - getHeight() + groundOffset;
    // Any other jumpMode, such as the initial -1, leaves velocity as it was.
    if (jumpMode == 1) {
      velocity = jumpPower;
    } else if (jumpMode == 0) {
      velocity = jumpStrength;
    }
    frameCounter = 0;
  }
  @Override
  public final void update()
  {
    if (state == 0) {
      // Move first, then apply gravity: with a launch of 30, posY drops 30 and velocity becomes
      // 28.
      posY = posY - velocity;
      velocity = velocity - 2.0f;
      // Snapping to jumpTop with velocity 0 makes the next tick a pause at the apex before
      // velocity turns to -2.
      if (velocity > 0 && posY <= jumpTop) {
        posY = jumpTop;
        velocity = 0;
      }
      // Snapping posY back to the resting line stops a large descent step from sinking the actor
      // below it.
      if (velocity < 0 && posY >= groundY - getHeight() + groundOffset) {
        if (groundBehind == 0 && groundAhead == 0) {
          state = 1;
          posY = groundY - getHeight() + groundOffset;
          // Returning skips the frame step, so the fall starts on the previous tick's frame.
          return;
        } else {
          posY = groundY - getHeight() + groundOffset;
          // Execution goes on after this call, so the frame step below still runs on the landing
          // tick.
          playerController.selectActor(0);
        }
      }
      // Clamping to count - 1 plays the jump once and holds its last frame: with 15 frames,
      // frameCounter is pulled back to 14 each tick, so frameIndex stays 14.
      if (frameCounter >= frameCounts[gender][GameScreen.instance.bonusController.getCurrent()]-1) {
        frameCounter = frameCounts[gender][GameScreen.instance.bonusController.getCurrent()]-1;
      }
      frameIndex = frameCounter % frameCounts[gender][GameScreen.instance.bonusController.getCurrent()];
      frameCounter = frameCounter + 1;
    } else if (state == 1) {
      // In state 1 the actor drops 20 per tick. From 380 on, selectActor(4) is called on every
      // tick, since state is not changed here.
      posY = posY + 20;
      if (posY >= 380) {
        playerController.selectActor(4);
      }
    }
  }
}
