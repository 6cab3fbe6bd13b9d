/*
 * Maps a fixed 800x480 design layout onto the real screen and draws resource images fetched
 * through BitmapCache. setScreenSize stores the screen size and derives the scale factors and
 * their inverses, scaledRect turns design rects into pixel rects, and the draw methods use bitmaps
 * already resized by the same factors. Static rect tables built with scaledRect in MenuScreen and
 * SplashScreen capture whatever scale is in effect when those classes load. The Paint, Rect and
 * RectF scratch objects are reused by every call rather than allocated per draw.
 */
package com.prilavel.alienkill.free.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.game.GameContext;

/**
 * used for drawing
 * gets the screen dimensions
 * scales all images to fit every screen;
 * 
 * uses Canvas to draw
 */
public final class Draw {
	public static BitmapFactory.Options options = new BitmapFactory.Options();
	
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static int halfWidth = 0;
	public static int halfHeight = 0;
	/* multiply this to x co-ordinates */
	public static float scaleX = 1;
	/* multiply this to y co-ordinates */
	public static float scaleY = 1;
	/* divide x co-ordinates with this to make them actual pixel values (from scale) */
	public static float invScaleX = 1;
	/* divide y co-ordinates with this to make them actual pixel  (from scale) */
	public static float invScaleY = 1;
	/* a buffer for scaled rectangles */
	public static float[] rectBuffer = new float[4];

	private static RectF rectF = new RectF();
	private static Rect rect = new Rect();
	private static Paint paint = new Paint();
	
	/**
	 * Set by setScreenSize to whether width is smaller than height, and TouchPointer swaps x and y
	 * when it is true.
	 */
	public static  boolean landscape = false; // by default
	public static float scaleXValue(float i) {
		return scaleX * i;
	}
	public static void clearCache() {
		BitmapCache.clearCache();
	}
	/**
	 * Stretches the whole bitmap over the target rect, and x, y, w and h are taken as pixels with
	 * no further scaling.
	 */
	public static void drawBloodFill(Canvas canvas, float x, float y, float w, float h) {
		Bitmap bmp = BitmapCache.getBloodCenter();
		if (bmp == null) return;
		rect.set(0, 0, bmp.getWidth(), bmp.getHeight());
		rectF.set(x, y, x+w, y+h);
		canvas.drawBitmap(bmp, rect, rectF, GameContext.paint);
	}
	public static void drawNumber(final Canvas canvas, final float x, final float y,
			String numberStr, final float dimension, final int index, final boolean forward) {
		// Digit step per row: row 0 advances 15 design units times dimension and row 1 advances
		// 23, truncated to int.
		int[] kerning = { (int) (15 * dimension), (int)(23 * dimension)
			};
		int length = numberStr.length();
		// Backward mode reads digits from the end with a negative step, which right-aligns the
		// number at x. With "42", row 0 and dimension 1, the 2 lands at x and the 4 at x - 15, and
		// both positions are then multiplied by scaleX.
		int size = forward ? kerning[index] : kerning[index] * -1;
		int value = 0;
		for (int i = 0; i < length; i++) {
			if (!forward) {
				value = Integer.parseInt(numberStr.substring(length - i - 1, length - i));				
			} else {
				value = Integer.parseInt(numberStr.substring(i, i + 1));				
			}
			// x and y are in design units here, and dimension becomes the image factor passed to
			// BitmapCache. Any non-digit character makes parseInt throw.
			drawImageScaled(canvas, digitImages[index][value], scaleX * (size * i + x), y
					* scaleY, dimension, GameContext.paint);
		}
	}
	/**
	 * Row is drawNumber's index (0 score, 1 bullet) and column is the digit value.
	 */
	public static final int[][] digitImages = {
		// score number digitImages
		{R.drawable.score_num0, R.drawable.score_num1,
		R.drawable.score_num2, R.drawable.score_num3,
		R.drawable.score_num4, R.drawable.score_num5,
		R.drawable.score_num6, R.drawable.score_num7,
		R.drawable.score_num8, R.drawable.score_num9},
		// bullet numbers digitImages
		{R.drawable.bullet_num0, R.drawable.bullet_num1,
		R.drawable.bullet_num2, R.drawable.bullet_num3,
		R.drawable.bullet_num4, R.drawable.bullet_num5,
		R.drawable.bullet_num6, R.drawable.bullet_num7,
		R.drawable.bullet_num8, R.drawable.bullet_num9},};
	/**
	 * Coordinates are pixels, and the image is resized only by the screen and global scale.
	 */
	public static void drawImage(final Canvas canvas, final int id,
			final float x, final float y) {
		drawImageScaled(canvas, id, x, y, 1, GameContext.paint);
	}
	private static void drawImageScaled(final Canvas canvas, final int id,
			final float x, final float y, final float factor, final Paint paint) {
		Bitmap bitmap = BitmapCache.getBitmapScaled(id, factor);
		canvas.drawBitmap(bitmap, x, y, paint);
	}
	public static void drawImageAt(final Canvas canvas, final int id,
			final float[] rect) {
		// Only the left and top of the rect are used, and the drawn size comes from the scaled
		// bitmap.
		drawImage(canvas, id, rect[0], rect[1]);
	}
	public static void drawImageAlpha(final Canvas canvas, final int id,
			final float[] rect, final int alpha) {
		// Reset first so settings from an earlier call never carry over.
		paint.reset();
		paint.setAlpha(alpha);
		paint.setAntiAlias(true);
		drawImageScaled(canvas, id, rect[0], rect[1], 1, paint);
	}	
	public static boolean setScreenSize(int width, int height) {
		landscape = width < height;
		boolean OK = false;
		if (width != 0 && height != 0 &&
				(screenWidth != width || screenHeight != height)) {
			screenWidth = width;
			screenHeight = height;
			halfWidth = screenWidth / 2;
			halfHeight = screenHeight / 2;
			/* find the scale factor */
			scaleX = screenWidth / 800f;
			scaleY = screenHeight / 480f;
			/* find the inverse of scale factor */
			invScaleX = 800f / screenWidth;
			invScaleY = 480f / screenHeight;
			OK = true;
		}
		return OK;
	}
	/**
	 * for scaling exact x,y,w,h data
	 * in theme designing software
	 * */
	public static float[] scaledRect(final float x, final float y, final float w,
			final float h) {
		// A new array each call rather than rectBuffer, so results can be kept in static tables.
		// Example: (150, 300, 180, 66) on 1280x720 gives {240, 450, 528, 549}.
		final float rect[] = new float[4]; 
		rect[0] = x * scaleX;
		rect[1] = y * scaleY;
		rect[2] = rect[0] + w * scaleX;
		rect[3] = rect[1] + h * scaleY;
		return rect;
	}
	public static float scaleYValue(float i) {
		return scaleY * i;
	}
	public static void drawFlipped(final Canvas canvas, final int id, final float x, final float y) {									
		// Fetched at natural size, then mirrored horizontally and scaled by the screen and global
		// scale in one createBitmap.
		Bitmap bitmap = BitmapCache.getBitmap(id);
		Matrix matrix = new Matrix();
		matrix.setTranslate(bitmap.getWidth(), bitmap.getHeight());
		matrix.preScale(-1 * scaleX * BitmapCache.scale, 1 * scaleY * BitmapCache.scale);
		// A new bitmap is created on every call and is not cached.
		Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		canvas.drawBitmap(bmp, x, y, GameContext.paint);
	}	
}
