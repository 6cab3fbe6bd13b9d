/*
 * Stand-in for the Scoreloop score service SDK, which can't be had here: the leaderboard
 * screen, as a plain activity that finishes at once, since no score service exists to show.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;

public class LeaderboardsScreenActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        finish();
    }
}
