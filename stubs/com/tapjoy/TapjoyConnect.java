/*
 * Stand-in for the Tapjoy SDK, which can't be had here: the connect call reaches no server.
 */
package com.tapjoy;

import android.content.Context;

public final class TapjoyConnect
{
    private TapjoyConnect()
    {
    }

    /**
     * The body is empty, so the app id and secret key go unused, while the real Tapjoy SDK uses
     * them to identify the app.
     */
    public static void requestTapjoyConnect(Context context, String appId, String secretKey)
    {
    }
}
