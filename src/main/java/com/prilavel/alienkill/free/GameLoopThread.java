/*
 * A background thread that calls drawFrame again and again while the activity's running flag
 * holds, aiming at one frame per 30 ms.
 */
package com.prilavel.alienkill.free;

final class GameLoopThread extends Thread
{
    final AlienKillingActivity activity;
    long frameStart;
    long sleepTime;
    
    GameLoopThread(AlienKillingActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        while(activity.running)
        {
            frameStart = System.currentTimeMillis();
            activity.drawFrame();
            try
            {
                // frame duration of 30 ms
                sleepTime = 30L - (System.currentTimeMillis() - frameStart);
                // For example, a 12 ms frame sleeps 18 ms, and a frame of 30 ms or more starts the
                // next at once. An interrupt from stopGameLoop cuts the sleep short and is only
                // logged.
                if (sleepTime > 0L)
                    sleep(sleepTime);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
