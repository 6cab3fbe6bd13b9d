/*
 * Stand-in for the Scoreloop score service SDK, which can't be had here: the observer that the
 * score manager answers once a submitted score has been handled.
 */
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver
{
    void onScoreSubmit(int status, Exception error);
}
