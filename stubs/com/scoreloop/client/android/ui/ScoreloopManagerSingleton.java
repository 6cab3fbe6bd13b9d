/*
 * Stand-in for the Scoreloop score service SDK, which can't be had here. It keeps no account and
 * reaches no server: a submitted score is kept as the last score handed in, and the observer is
 * answered on the main thread, as the service answers once a submission is done.
 */
package com.scoreloop.client.android.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class ScoreloopManagerSingleton
{
    /**
     * The status this stand-in answers with: the score was taken.
     */
    public static final int STATUS_SUCCESS = 1;

    private static ScoreloopManagerSingleton instance = null;

    private OnScoreSubmitObserver observer = null;
    private Double lastScore = null;

    private ScoreloopManagerSingleton()
    {
    }

    /**
     * The context and game secret are ignored here, while the real Scoreloop SDK needs the game
     * secret to set up its client for the game.
     */
    public static void init(Context context, String gameSecret)
    {
        instance = new ScoreloopManagerSingleton();
    }

    public static ScoreloopManagerSingleton get()
    {
        return instance;
    }

    public static void destroy()
    {
        instance = null;
    }

    public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer)
    {
        this.observer = observer;
    }

    public void onGamePlayEnded(Double score, Integer mode)
    {
        lastScore = score;
        Log.i("Scoreloop", "score submitted: " + score);
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (observer != null)
                    observer.onScoreSubmit(STATUS_SUCCESS, null);
            }
        });
    }

    public Double getLastScore()
    {
        return lastScore;
    }
}
