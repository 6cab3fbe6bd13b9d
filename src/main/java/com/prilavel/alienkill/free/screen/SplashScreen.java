package com.prilavel.alienkill.free.screen;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.graphics.Draw;

/**
 * Fades the splash image in, then holds it at full alpha for 61 draws counted by frames, then
 * fades it out and switches to screen 1. frames grows only on draws made at full alpha.
 */
public final class SplashScreen extends Screen {
	public static final int[] splashImages = { R.drawable.bg_splash };
	public static final float[][] splashRects = { Draw.scaledRect(0, 0, 800,
			480), };
	int frames = 0;

	public SplashScreen() {
		reset();
	}

	@Override
	public final void draw(Canvas canvas) {
		if (frames > 60) {
			fadeOut();
			if (alpha <= 0) {
				screenListener.switchTo(1);
			}
		} else {
			fadeIn();
			if (alpha >= 0xff) {
				frames++;
			}
		}
		Draw.drawImageAlpha(canvas, splashImages[0], splashRects[0], alpha);
	}

	@Override
	public final void reset() {
		super.clearEvents();
		this.setState(-1);
		this.hitIndex = -1;
	}
}
