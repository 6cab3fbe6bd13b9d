package com.prilavel.alienkill.free;

import android.view.View;

final class AdVisibilityRunnable implements Runnable
{
    final AlienKillingActivity activity;
    /**
     * Holds the screen id given to switchTo. run maps that id to GONE or VISIBLE.
     */
    private final int visibility;
    
    AdVisibilityRunnable(AlienKillingActivity activity, int visibility)
    {
        this.activity = activity;
        this.visibility = visibility;
    }
    
    @Override
    public final void run()
    {
    	View v = activity.findViewById(R.id.adView);

        // Skipped when the layout has no ad view.
        if(v != null)
        {
            // hide the ad on the game screen (4) and the splash screen (0)
            if(visibility == 4 || visibility == 0)
                v.setVisibility(View.GONE);
            else
                v.setVisibility(View.VISIBLE);
        }
    }
}
