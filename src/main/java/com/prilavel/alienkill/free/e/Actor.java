package com.prilavel.alienkill.free.e;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.world.HealthBar;

/**
 * Subclasses rest at groundY - getHeight() + groundOffset, which is groundY - 40 with these
 * values.
 */
public abstract class Actor
{
  protected final int groundOffset = 60;
  public static float groundY = 0;
  public static int jumpMode = -1;
  public static int groundBehind = 1;
  public static int groundAhead = 1;
  public static int gender = 0;
  // 0 is boy, 1 is girl
  public static HealthBar playerController = null;

  protected final int startOffset = 20;

  // (posX, posY) = Position of left upper corner in image
  float posX = 0.0f;
  float posY = 0.0f;
  int scoreValue = 0;
  int lives = 0;
  int frameIndex = 0;
  int frameCounter = 0;
  int state = 0;

  public static int getWidth()
  {
    return 100;
  }
  public static int getHeight()
  {
    return 100;
  }
  public final float getX()
  {
    return posX;
  }
  public abstract void draw(Canvas canvas);
  public final float getY()
  {
    return posY;
  }
  public final boolean canFire()
  {
    return state == 0;
  }
  /**
   * Returns the box {left, top, right, bottom}, 100 wide and 100 high from the top-left corner.
   */
  public final float[] getBounds()
  {
    return new float[] {
      posX, posY,
      posX + getWidth(), posY + getHeight(),
    };
  }
  public abstract void reset();
  public abstract void update();
}
