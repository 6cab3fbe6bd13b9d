/*
 * Stand-in for the Greystripe ad SDK, which can't be had here. No ad network exists, so no ad is
 * ever ready and displayAd shows nothing.
 */
package com.greystripe.android.sdk;

import android.content.Context;

public final class GSSDK
{
    private GSSDK()
    {
    }

    public static GSSDK initialize(Context context, String appId)
    {
        return new GSSDK();
    }

    public void setOrientation(int orientation)
    {
    }

    public boolean isAdReady()
    {
        return false;
    }

    public void displayAd(Context context)
    {
    }
}
