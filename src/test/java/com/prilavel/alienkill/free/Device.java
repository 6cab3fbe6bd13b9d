/*
 * Test driver that launches AlienKillingActivity under Robolectric and then steps it by hand. The
 * navigation helpers build on each other: toCharacterSelect calls toMenu, and startGame and die
 * expect the screen before them to be current. Any helper that doesn't reach its screen id within
 * its frame budget fails the test with an AssertionError. Screen ids are 1 menu, 2 help, 3
 * character select, 4 game and 5 game over.
 */
package com.prilavel.alienkill.free;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.prilavel.alienkill.free.screen.GameScreen;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the device for the tests: an 800x480 surface whose canvas draws into a Bitmap (the
 * holder Robolectric gives has no canvas), touches through AlienKillingView, keys through
 * onKeyUp, and frames through drawFrame.
 */
public final class Device
{
    public final ActivityController<AlienKillingActivity> controller;
    public final AlienKillingActivity activity;
    public final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

    /**
     * Launches the activity and gives it its surface. With drive set, the loop thread that
     * surfaceChanged starts is stopped, so the test draws each frame itself.
     */
    public Device(boolean drive) throws InterruptedException
    {
        controller = Robolectric.buildActivity(AlienKillingActivity.class).setup();
        activity = controller.get();
        final Canvas canvas = new Canvas(screen);
        // The proxy returns the bitmap canvas for lockCanvas and null for every other call, so a
        // SurfaceHolder method with a primitive return type would fail on unboxing if the game
        // called it.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { SurfaceHolder.class },
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
        // Set before surfaceChanged so that the first frame already locks the bitmap-backed
        // canvas.
        activity.gameView.holder = holder;
        activity.surfaceChanged(holder, PixelFormat.RGBA_8888, 800, 480);
        if (drive)
            stopLoop();
    }

    /**
     * Clears the running flag first so the loop can leave its loop, waits for it with join, then
     * nulls the field so loopRunning reports false.
     */
    public void stopLoop() throws InterruptedException
    {
        GameLoopThread thread = activity.gameThread;
        activity.running = false;
        if (thread != null)
            thread.join();
        activity.gameThread = null;
    }

    /**
     * Draws frames until the condition holds, then one more, so that touches reach the screen
     * now current; fails after max frames.
     */
    public void framesUntil(BooleanSupplier done, int max)
    {
        for (int i = 0; i < max; i++)
        {
            if (done.getAsBoolean())
                break;
            frame();
        }
        // Checked again because the loop also ends when max frames run out without the condition
        // holding.
        if (!done.getAsBoolean())
            throw new AssertionError("not reached in " + max + " frames");
        // Touches sent after this reach the new screen rather than the one it replaced.
        frame();
    }

    public void frames(int n)
    {
        for (int i = 0; i < n; i++)
            frame();
    }

    public void frame()
    {
        activity.drawFrame();
        // Runs whatever the frame posted to the main looper, such as messages through
        // GameContext.messageHandler, before the next check sees the state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public boolean loopRunning()
    {
        return activity.running && activity.gameThread != null && activity.gameThread.isAlive();
    }

    public int screenId()
    {
        return activity.currentScreen;
    }

    public int pixel(int x, int y)
    {
        return screen.getPixel(x, y);
    }

    /** Splash to menu, the way a user first meets the game. */
    public Device toMenu()
    {
        // The splash gets up to 200 frames to hand over to the menu.
        framesUntil(() -> activity.currentScreen == 1, 200);
        return this;
    }

    /** Menu Play, then the fade to character select. */
    public Device toCharacterSelect()
    {
        toMenu();
        // (240, 333) falls on the menu's Play button, which MenuTest also presses.
        tap(240, 333);
        framesUntil(() -> activity.currentScreen == 3, 30);
        return this;
    }

    /** Picks the boy (0) or girl (1) card; the run starts at once. */
    public GameScreen startGame(int gender)
    {
        // The boy's card is at x 531 and the girl's at x 296, both at y 250; the game must be
        // current within 2 frames.
        tap(gender == 0 ? 531 : 296, 250);
        framesUntil(() -> activity.currentScreen == 4, 2);
        return GameScreen.instance;
    }

    /** Runs on without jumping until the run ends on the game-over screen. */
    public void die()
    {
        // Leaves the player running into a gap, which ends the run within the 400 frames.
        framesUntil(() -> activity.currentScreen == 5, 400);
    }

    public void touch(int action, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.gameView.dispatchTouchEvent(event);
        // Dispatch returns before recycle, so the event goes back to the pool only after the view
        // has handled it.
        event.recycle();
    }

    /** Press and release in one frame. */
    public void tap(float x, float y)
    {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Both events are queued before the one frame, so the screen sees a press and release
        // together.
        frame();
    }

    public boolean back()
    {
        // Returns true only when the activity consumed the back key.
        return activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
