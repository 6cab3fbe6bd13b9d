/*
 * Stand-in for the Scoreloop score service SDK, which can't be had here: the overlay that shows
 * the result of a score submission, as a plain activity that finishes at once, since no score
 * service exists to show.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;

public class ShowResultOverlayActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        finish();
    }
}
