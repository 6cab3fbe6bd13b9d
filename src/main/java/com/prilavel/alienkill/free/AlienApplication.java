/*
 * Initialises the score service singleton when the application process starts and destroys it on
 * termination, so activities can call ScoreloopManagerSingleton.get() directly.
 */
package com.prilavel.alienkill.free;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class AlienApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");
    }
    
    @Override
    public void onTerminate()
    {
        super.onTerminate();
        ScoreloopManagerSingleton.destroy();
    }
}
