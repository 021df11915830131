package com.calverex.smart.camera.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reject and accept actions of the doorbell call notification and hands them to the
 * ringing DoorBellCallService; with no call ringing there is nothing to do.
 */
public class DoorbellCallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DoorBellCallService service = DoorBellCallService.getSharedInstance();
        if (service != null) {
            service.handleNotificationAction(intent);
        }
    }
}
