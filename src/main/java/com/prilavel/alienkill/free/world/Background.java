/*
 * Scrolls a looping background strip one unit left per update and draws five frames side by side,
 * each 200 units wide. update advances a counter, keeps offsetX in the range (-200, 0] and works
 * out which of the nine frames sits at the left edge. draw then lays out that frame and the next
 * four, wrapping past the end of the row chosen by GameScreen.instance.randomIndex.
 */
package com.prilavel.alienkill.free.world;

import android.graphics.Canvas;

import com.prilavel.alienkill.free.R;
import com.prilavel.alienkill.free.graphics.Draw;
import com.prilavel.alienkill.free.screen.GameScreen;

import java.util.Random;

public final class Background {
    /**
     * Five rows of nine drawables each; frameCount is read from row 0 alone, so every row must
     * keep the same length.
     */
    public static final int[][] frames = { { R.drawable.back001, R.drawable.back002, R.drawable.back003, R.drawable.back004, R.drawable.back005, R.drawable.back006, R.drawable.back007, R.drawable.back008, R.drawable.back009 },
            { R.drawable.back101, R.drawable.back102, R.drawable.back103, R.drawable.back104, R.drawable.back105, R.drawable.back106, R.drawable.back107, R.drawable.back108, R.drawable.back109 },
            { R.drawable.back201, R.drawable.back202, R.drawable.back203, R.drawable.back204, R.drawable.back205, R.drawable.back206, R.drawable.back207, R.drawable.back208, R.drawable.back209 },
            { R.drawable.back301, R.drawable.back302, R.drawable.back303, R.drawable.back304, R.drawable.back305, R.drawable.back306, R.drawable.back307, R.drawable.back308, R.drawable.back309 },
            { R.drawable.back401, R.drawable.back402, R.drawable.back403, R.drawable.back404, R.drawable.back405, R.drawable.back406, R.drawable.back407, R.drawable.back408, R.drawable.back409 } };

    /**
     * The number of frames drawn per call, not a starting index.
     */
    private final int frameStart = 5;
    private final int frameCount = frames[0].length;
    private final int scrollStep = 200;
    private final int speed = 1;

    float offsetX;
    float time;

    int firstIndex;
    int lastIndex;
    Random random;

    public Background() {
        random = new Random();
        offsetX = 0.0f;
        time = 0.0f;
        firstIndex = 0;
        lastIndex = firstIndex + frameStart;
    }

    public final void update() {
        time += 1;
        // Java % keeps the sign, so offsetX counts 0, -1, ..., -199, and then -200 % 200 brings it
        // back to 0.
        offsetX = (offsetX - 1) % scrollStep;
        // The left frame advances once every 200 updates. At time 200, offsetX is back at 0 and
        // firstIndex becomes 1, so frame 1, which was at x = 1, now sits at x = 0 and the strip
        // shows no jump.
        firstIndex = ((int) (time / scrollStep)) % frameCount;
        lastIndex = firstIndex + frameStart;
    }

    public final void draw(Canvas canvas) {
        for (int i = firstIndex; i < lastIndex; i++) {
            float x = (offsetX + ((i - firstIndex) * scrollStep));
            // i can reach firstIndex + 4, up to 12, so i % frameCount wraps to the row start: for
            // example, 10 becomes frame 1.
            Draw.drawImage(canvas, frames[GameScreen.instance.randomIndex][i % frameCount],
                    Draw.scaleXValue(x), Draw.scaleYValue(0));
        }
    }
}
