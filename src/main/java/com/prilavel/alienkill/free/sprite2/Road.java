package com.prilavel.alienkill.free.sprite2;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.graphics.Draw;
import com.prilavel.alienkill.free.screen.GameScreen;

/**
 * A road segment scrolled left by GameScreen.instance.speed on each move and flagged done once it
 * passes the left edge. Positions are in design units and converted with Draw's scale when drawn,
 * and a kind of 0 is never drawn.
 */
public final class Road {

	final int[] roadImages = new int[] { R.drawable.road01, R.drawable.road02,
			R.drawable.road03, R.drawable.road04, R.drawable.road05,};
	float x = 0;
	float y = 0;
	int kind = 0;
	boolean done = false;

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	public final int getKind() {
		return kind;
	}

	public final boolean isDone() {
		return done;
	}

	public Road(int kind, float x, float y) {
		this.kind = kind;
		this.x = x;
		this.y = y;
	}

	public final void draw(Canvas canvas) {
		// kind 0 is not drawn
		if (kind != 0) {
			// The image comes from GameScreen.instance.randomIndex, not from kind, so that value
			// must stay within 0..4.
			Draw.drawImage(canvas, roadImages[GameScreen.instance.randomIndex],
					Draw.scaleXValue(x), Draw.scaleYValue(y));
		}
	}

	public final void move() {
		x -= GameScreen.instance.speed;
		// Example: x = -202 gives -1, which is below 0, so the segment is done.
		if (x + 201 < 0) {
			done = true;
		}
	}
}
