/*
 * Decodes drawable resources into Bitmaps and keeps them in one shared static list, keyed by
 * resource id and the x and y factors they were resized with, so a repeated request returns the
 * stored Bitmap. getBitmap decodes at natural size and stores it under factors 1 and 1.
 * loadBitmap, used by getBitmapScaled and getBloodCenter, multiplies the requested factor by
 * Draw's screen scale and the global scale, then decodes, resizes and stores under those combined
 * factors. clearCache recycles every stored bitmap and empties the list, so bitmaps handed out
 * before it must not be drawn afterwards.
 */
package com.prilavel.alienkill.free.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.game.GameContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class BitmapCache {
	public static Vector<CacheEntry> cache = new Vector<>();
	/**
	 * Built on the first decodeScaled call and reused for every later stream decode.
	 */
	private static BitmapFactory.Options decodeOptions = null;
	/**
	 * A global multiplier applied on top of Draw's screen scale in loadBitmap and drawFlipped.
	 */
	public static float scale = 1f;

	// loads new bitmap or uses the bitmap fetched from cache
	public static Bitmap getBloodCenter() {
		return loadBitmap(R.drawable.blood_center, 1f);
	}
	// might throw an exception as it uses decodeResource
	public static Bitmap getBitmap(final int resId) {
		// loadBitmap stores under factors 1 and 1 only when its combined scale is exactly 1, so
		// only then do both paths share an entry.
		Bitmap bmp = findCached(resId, 1f, 1f);
		if (bmp == null) {
			bmp = BitmapFactory.decodeResource(GameContext.resources, resId);
			addToCache(resId, bmp, 1f, 1f);
		}
		return bmp;
	}	
	public static Bitmap getBitmapScaled(final int id, final float scale) {
		return loadBitmap(id, scale);		
	}
	private static Bitmap decodeScaled(int id, float scaleX, float scaleY) {
		/**
		 * build the decode options once
		 */
		if (decodeOptions == null) {
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inSampleSize = 1;
			decodeOptions.inPurgeable = true;
			decodeOptions.inDither = true;
		}
		/**
		 * Now load the image
		 */
		Bitmap bmp = decodeResource(id);
		// Casts truncate the size: a 100x40 image with factors 1.5 and 1.25 becomes 150x50.
		if (scaleX != 1f || scaleY != 1f) {
			Bitmap bmpScaled = Bitmap
					.createScaledBitmap(bmp, (int) (bmp.getWidth() * scaleX), (int) (bmp
							.getHeight()
							* scaleY), true);
			// createScaledBitmap can hand back the source itself, and recycling that would leave
			// the returned bitmap unusable.
			if (bmpScaled != bmp) {
				bmp.recycle();
			}
			bmp = bmpScaled;
		}
		return bmp;
	}
	private static void addToCache(int id, Bitmap bmp, float scaleX, float scaleY) {		
		final CacheEntry cacheEntryNew = new CacheEntry(id, bmp, scaleX, scaleY);
		cache.add(cacheEntryNew);		
	}
	
	private static Bitmap decodeResource(int id) {
		Bitmap bmp = null;
		// The stream is closed in finally even if decoding throws, and an error on close is
		// ignored.
		InputStream is = GameContext.resources.openRawResource(id);
		try {
			bmp = BitmapFactory.decodeStream(is, null, decodeOptions);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return bmp;
	}
	private static Bitmap loadBitmap(int id, float scale) {
		Bitmap bmp = null;
		// An id of 0 returns null without touching the cache, and drawBloodFill checks for that
		// null.
		if (id != 0) {
			// Example: on a 1280x720 screen Draw.scaleX is 1.6 and scaleY is 1.5, so a factor of
			// 0.5 with a global scale of 1 gives the key (0.8, 0.75).
			float scaleX = Draw.scaleX * scale * BitmapCache.scale;
			float scaleY = Draw.scaleY * scale * BitmapCache.scale;
			bmp = findCached(id, scaleX, scaleY);
			if (bmp == null) {
				try {
					bmp = decodeScaled(id, scaleX, scaleY);
				} catch (java.lang.Exception e) {
					// decoding failed: free the cache and try once more
					e.printStackTrace();
					// The retry runs after every cached bitmap is recycled and is not guarded, so
					// a second failure propagates and nothing is stored.
					clearCache();
					bmp = decodeScaled(id, scaleX, scaleY);
				}
				addToCache(id, bmp, scaleX, scaleY);
			}
			bmp.getWidth();
			bmp.getHeight();
		}
		return bmp;
	}
	private static Bitmap findCached(int id, float scaleX, float scaleY) {
		Bitmap bitmap = null;
		// first try loading from cache
		int size = cache.size();
		for (int i = 0; i < size; i++) {
			CacheEntry cEntry = cache.elementAt(i);
			// Factors must match with exact float equality, which holds because each request
			// recomputes the key with the same arithmetic.
			bitmap = cEntry.resId == id
					&& cEntry.scaleX == scaleX
					&& cEntry.scaleY == scaleY ? cEntry.bitmap : null;
			if (bitmap != null) {
				break;
			}
		}
		Log.d("xAx", "size" + size);
		return bitmap;
	}
	public static void clearCache() {
		// release cache		
		// Walks from last to first so each removal leaves the lower indices in place.
		int i = cache.size() - 1;
		while (i >= 0) {
			CacheEntry cEntry = cache.elementAt(i);
			cEntry.resId = 0;
			if (cEntry.bitmap != null) {
				cEntry.bitmap.recycle();
				cEntry.bitmap = null;
			}
			cache.removeElementAt(i);
			i--;
		}
		// Requests a collection now that the recycled bitmaps have no references left in the list.
		System.gc();								
		cache.clear();
	}
}
