package com.prilavel.alienkill.free.graphics;

/**
 * Tests whether a point lies inside a {left, top, right, bottom} array, edges included; null gives
 * false.
 */
public final class RectHit {
	public static boolean contains(final float[] rect, final float x, final float y) {
		if (rect == null) {
			return false;
		}
		return rect[0] <= x && rect[2] >= x && rect[1] <= y && rect[3] >= y;
	}
}
