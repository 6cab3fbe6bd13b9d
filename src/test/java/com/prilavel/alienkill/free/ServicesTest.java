/*
 * Checks the outside services the activity calls: the store intent, the Scoreloop leaderboard and
 * score overlays, and the ad view with its two-minute rule. Intents are read from the shadow
 * activity instead of being run.
 */
package com.prilavel.alienkill.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.prilavel.alienkill.free.game.GameContext;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.PostScoreOverlayActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest
{
    /**
     * Visibility of the ad view: View.VISIBLE or View.GONE.
     */
    static int adView(Device device)
    {
        return device.activity.findViewById(R.id.adView).getVisibility();
    }

    @Test
    public void moreGamesOpensTheStoreSearch() throws Exception
    {
        Device device = new Device(true).toMenu();
        // (640, 333) is the More Games button.
        device.tap(640, 333);
        Intent intent = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:\"Sample Publisher\"", intent.getDataString());

        // with no store to open it, the menu goes on
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        device.tap(640, 333);
        device.tap(240, 333);
        device.framesUntil(() -> device.screenId() == 3, 12);
    }

    @Test
    public void highScoresLightsItsButtonAndOpensTheLeaderboard() throws Exception
    {
        Device device = new Device(true).toMenu();
        device.frames(9);
        // (440, 333) is the High Scores button; the leaderboard has started after the press and
        // one frame, without a release.
        device.touch(MotionEvent.ACTION_DOWN, 440, 333);
        device.frame();
        assertEquals(0xFFFFCC33, device.pixel(360, 305));
        assertEquals(LeaderboardsScreenActivity.class.getName(),
                shadowOf(device.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitSendsTheScoreBehindAProgressDialogThenBothOverlaysFollow() throws Exception
    {
        Device device = new Device(true).toCharacterSelect();
        device.startGame(0);
        GameContext.score = 350;
        device.die();
        // Tapping submit on game over sends the score and shows the progress dialog.
        device.tap(185, 338);

        assertEquals(350.0, ScoreloopManagerSingleton.get().getLastScore(), 0.0);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The dialog is already closed once the tap's frame and looper idle finish.
        assertFalse(dialog.isShowing());
        ShadowActivity activity = shadowOf(device.activity);
        ShadowActivity.IntentForResult result = activity.getNextStartedActivityForResult();
        // The result overlay is started with request code 121, and only its RESULT_OK result
        // starts the post-score overlay with 122.
        assertEquals(121, result.requestCode);
        assertEquals(ShowResultOverlayActivity.class.getName(), result.intent.getComponent().getClassName());

        activity.receiveResult(result.intent, Activity.RESULT_OK, null);
        result = activity.getNextStartedActivityForResult();
        assertEquals(122, result.requestCode);
        assertEquals(PostScoreOverlayActivity.class.getName(), result.intent.getComponent().getClassName());
    }

    @Test
    public void statusFourShowsTheResultButNoPostScoreOverlay() throws Exception
    {
        Device device = new Device(true);
        // Dialog 201 is the progress dialog that onScoreSubmit closes.
        device.activity.showDialog(201);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Status 4 closes the dialog and shows the result overlay, but its result must not lead to
        // a post-score overlay.
        device.activity.onScoreSubmit(4, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowActivity activity = shadowOf(device.activity);
        ShadowActivity.IntentForResult result = activity.getNextStartedActivityForResult();
        activity.receiveResult(result.intent, Activity.RESULT_OK, null);
        assertNull(activity.getNextStartedActivityForResult());
    }

    @Test
    public void adsHideOnSplashAndGameAndGameOverAsksAtMostOnceInTwoMinutes() throws Exception
    {
        Device device = new Device(true);
        assertNotNull(ScoreloopManagerSingleton.get());
        // GONE on the splash, VISIBLE on menu and character select, GONE again in the game.
        assertEquals(View.GONE, adView(device));
        device.toCharacterSelect();
        assertEquals(View.VISIBLE, adView(device));
        device.startGame(0);
        assertEquals(View.GONE, adView(device));

        // 120001 ms ago is just over two minutes, so game over asks for an ad and stamps
        // lastAdTime with the current time.
        GameContext.lastAdTime = System.currentTimeMillis() - 120001;
        device.die();
        assertEquals(View.VISIBLE, adView(device));
        long asked = GameContext.lastAdTime;
        assertTrue(System.currentTimeMillis() - asked < 1000);

        device.tap(185, 263);
        device.framesUntil(() -> device.screenId() == 3, 12);
        device.startGame(0);
        // 119000 ms before the last ask is under two minutes, so this game over doesn't ask and
        // leaves lastAdTime unchanged.
        GameContext.lastAdTime = asked - 119000;
        device.die();
        assertEquals(asked - 119000, GameContext.lastAdTime);

        // Terminating the application tears down the Scoreloop singleton that it had set up.
        RuntimeEnvironment.getApplication().onTerminate();
        assertNull(ScoreloopManagerSingleton.get());
    }
}
