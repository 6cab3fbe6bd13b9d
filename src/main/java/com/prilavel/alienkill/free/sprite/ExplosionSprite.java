/*
 * Plays an 11-frame animation centred on a point: draw shows the current frame, each advance steps
 * one frame, and after the last frame finished stops both.
 */
package com.prilavel.alienkill.free.sprite;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.graphics.Draw;

public final class ExplosionSprite {

    final int frames [] = new int [] {R.drawable.explode01,
            R.drawable.explode02,
            R.drawable.explode03,
            R.drawable.explode04,
            R.drawable.explode05,
            R.drawable.explode06,
            R.drawable.explode07,
            R.drawable.explode08,
            R.drawable.explode09,
            R.drawable.explode10,
            R.drawable.explode11};

    final int width = 132;
    final int height = 132;
    final int frameCount = frames.length;

    float x = 0, y = 0;
    int frameIndex = 0;
    boolean finished = false;

    public ExplosionSprite(float x, float y) {
        // Shift by half the 132 size so the image is centred; x 200 gives a left edge of 134.
        this.x = x - (width / 2);
        this.y = y - (height / 2);
    }

    public final void draw(Canvas canvas) {
        if (finished)
            return;

        Draw.drawImage(canvas, frames[frameIndex], Draw.scaleXValue(x), Draw.scaleYValue(y));
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void advance() {

        if (finished)
            return;

        frameIndex++;
        // finished is set in the same call that reaches 11, so draw never indexes past the last
        // frame.
        if (frameIndex >= frameCount)
            finished = true;
    }
}
