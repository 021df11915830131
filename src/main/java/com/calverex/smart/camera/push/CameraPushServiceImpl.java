/*
 * Adapts the camera push interface to the doorbell code in this package. Notifications go to
 * CameraNotifactionManager. Starting the call service is handed to DoorBellCallService, and
 * stopping asks its running instance to stop ringing. The notification small icon id is stored
 * here and resolved with fallbacks when read.
 */
package com.calverex.smart.camera.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.stencil.app.ThingResConfig;

public class CameraPushServiceImpl extends AbsCameraPushService {
    private static final String TAG = "CameraPushServiceImpl";
    /**
     * -1 means the value was never set. 0 is a legal set value meaning no icon, and
     * getNotificationSmallIconResId handles it apart from -1.
     */
    private int notificationResId = -1;

    public CameraPushServiceImpl() {
    }

    @Override
    public void sendNotification(Intent intent, Context context, String mDevId) {
        CameraNotifactionManager.sendNotification(intent, context, mDevId);
    }

    @Override
    public void starThingCameraService(Intent intent) {
        // Below Android O this method does nothing, so the call service is never started through
        // this path there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            intent.setComponent(new ComponentName(AppUtils.getContext(), DoorBellCallService.class));
            DoorBellCallService.startDoorBellCallService(intent);
        }
    }

    @Override
    public void stopThingCameraService() {
        // Null when no call is ringing, because the service clears it in onDestroy; stopping then
        // does nothing.
        DoorBellCallService service = DoorBellCallService.getSharedInstance();
        if (service != null) {
            service.stopRinging();
        }
    }

    @Override
    public void setNotificationSmallIconResId(int notificationResId) {
        this.notificationResId = notificationResId;
        L.e(TAG, "setNotificationSmallIconResId "+ notificationResId);
    }

    @Override
    public int getNotificationSmallIconResId() {
        int defaultResId = R.drawable.transpant_bg;
        // Example: if the value was never set and ThingResConfig gives 0, the transparent drawable
        // is returned. If it was set to 0, 0 is returned, and DoorBellCallService then swaps in
        // that same drawable.
        if (notificationResId == -1) {
            int smallPushIconResId = ThingResConfig.getPushIconResId();
            if (smallPushIconResId != 0) {
                return smallPushIconResId;
            }
            return defaultResId;
        } else {
            if (notificationResId == 0) {
                return 0;
            } else {
                return notificationResId;
            }
        }
    }

}
