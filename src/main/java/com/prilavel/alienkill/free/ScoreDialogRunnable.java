/*
 * Posted to the UI thread by submitScore. It shows progress dialog 201 and then passes the score
 * to the score service, whose onScoreSubmit callback dismisses that dialog.
 */
package com.prilavel.alienkill.free;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

final class ScoreDialogRunnable implements Runnable
{
    final AlienKillingActivity activity;
    private final double score;
    
    ScoreDialogRunnable(AlienKillingActivity activity, double score)
    {
        this.activity = activity;
        this.score = score;        
    }
    
    @Override
    public final void run()
    {
        activity.showDialog(201);
        ScoreloopManagerSingleton.get().onGamePlayEnded(score, null);
    }
}
