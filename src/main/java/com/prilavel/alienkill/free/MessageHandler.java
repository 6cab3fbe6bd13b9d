/*
 * Forwards every message to AlienKillingActivity.handleSaveMessage on the thread whose looper this
 * handler was created on.
 */
package com.prilavel.alienkill.free;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
    final AlienKillingActivity activity;
    
    MessageHandler(AlienKillingActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        activity.handleSaveMessage(msg);
    }
}
