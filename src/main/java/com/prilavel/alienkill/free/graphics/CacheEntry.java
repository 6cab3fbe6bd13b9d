package com.prilavel.alienkill.free.graphics;

import android.graphics.Bitmap;

/**
 * One cache record, holding a decoded bitmap with the resource id and factors it is looked up by.
 */
final class CacheEntry {
	int resId = 0;
	Bitmap bitmap = null;
	float scaleX = 1f;
	float scaleY = 1f;

	CacheEntry(int id, Bitmap bmp, float scaleX, float scaleY) {
		this.resId = id;
		this.bitmap = bmp;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
}
