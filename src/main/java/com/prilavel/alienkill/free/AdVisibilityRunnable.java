package com.prilavel.alienkill.free;

import android.view.View;

final class AdVisibilityRunnable implements Runnable
{
    final AlienKillingActivity activity;
    /**
     * The screen id given to switchTo. run maps that id to GONE or VISIBLE.
     */
    private final int screenId;
    
    AdVisibilityRunnable(AlienKillingActivity activity, int screenId)
    {
        this.activity = activity;
        this.screenId = screenId;
    }
    
    @Override
    public final void run()
    {
    	View v = activity.findViewById(R.id.adView);

        // Skipped when the layout has no ad view.
        if(v != null)
        {
            // hide the ad on the game screen (4) and the splash screen (0)
            if(screenId == 4 || screenId == 0)
                v.setVisibility(View.GONE);
            else
                v.setVisibility(View.VISIBLE);
        }
    }
}
