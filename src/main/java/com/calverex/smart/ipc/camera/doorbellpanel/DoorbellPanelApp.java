/*
 * Routes doorbell module URLs to activities and guards against overlapping doorbell calls. On the
 * incoming call url, while a doorbell screen is active, a call whose message id differs from the
 * current one is refused and a toast is shown. Otherwise the app is flagged as in a doorbell call,
 * the direct camera screen is started, and the camera push service is stopped. One second later a
 * delayed check clears that flag unless the direct camera screen is on top.
 */
package com.calverex.smart.ipc.camera.doorbellpanel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellCameraActivity;
import com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellCameraPlayBackActivity;
import com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity;
import com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorbellRemoteUnlockActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.sdk.bean.DeviceBean;

public class DoorbellPanelApp extends ModuleApp {
    private static final String TAG = "DoorbellPanelApp";
    
    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        L.i(TAG, "go " + url);
        boolean isStopIPC = false;
        Class activityClass = null;
        if (TextUtils.equals(url, "doorbell_camera_panel")) {
            activityClass = DoorBellCameraActivity.class;
        } else if (TextUtils.equals(url, "doorbell_camera_playback_panel")) {
            activityClass = DoorBellCameraPlayBackActivity.class;
        } else if (TextUtils.equals(url, "camera_action_doorbell")) {
            // Reads the device id and message id from the bundle, which must not be null on this
            // path.
            String devId = bundle.getString("extra_camera_uuid");
            String msgId = bundle.getString("msgid");
            if (ActivityUtils.isInDoorbellActivity()) {
                if (!TextUtils.isEmpty(devId)) {
                    L.i(TAG, "ac doorbell in calling messageId="+msgId+", current="+ActivityUtils.getCurrentDoorbellMessageId());
                    DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
                    if (deviceBean != null && ThingIPCSdk.getDoorbell() != null) {
                        // A repeat of the current message id is left alone; any other call is
                        // refused by its id, and a long centered toast shows the device name above
                        // a prompt string.
                        if (!TextUtils.equals(msgId, ActivityUtils.getCurrentDoorbellMessageId())) {
                            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(msgId);
                            CameraToastUtil.showToast(context, deviceBean.name + "\n" + context.getString(R.string.ipc_call_prompt), Toast.LENGTH_LONG, Gravity.CENTER);
                        }
                    }
                }
                // Returns whether or not the call was refused, so no second doorbell screen is
                // started.
                return;
            }
            isStopIPC = true;
            // Flagged before the activity starts, so another call arriving in the meantime sees
            // the doorbell as busy.
            setInDoorbellActivity(msgId);
            activityClass = DoorBellDirectCameraActivity.class;
        } else if ("ipc_doorbell_remote_unlock".equals(url)) {
            activityClass = DoorbellRemoteUnlockActivity.class;
        }
        IntentUtils.startActivity(context, bundle, requestCode, activityClass);
        if (isStopIPC) {
            // Only the incoming call path stops the camera service, and only after the activity
            // start has been requested.
            AbsCameraPushService service = (AbsCameraPushService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraPushService.class.getName());
            if (service != null) {
                service.stopThingCameraService();
            } else {
                L.e(TAG, "impl of AbsCameraPushService not found");
            }
        }
    }

    private void setInDoorbellActivity(String msgId) {
        ActivityUtils.setInDoorbellActivity(true);
        ActivityUtils.setCurrentDoorbellMessageId(msgId);
        Handler handler = new Handler(Looper.getMainLooper());
        // After 1000 ms on the main thread, the flag and message id are cleared only if the direct
        // camera screen is not the top activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!checkDoorbellCalling()) {
                    ActivityUtils.setInDoorbellActivity(false);
                    ActivityUtils.setCurrentDoorbellMessageId(null);
                }
            }
        }, 1000);
    }

    /**
     * True only when the top activity's name equals the direct camera activity's class name; an
     * empty top activity name counts as not calling.
     */
    private boolean checkDoorbellCalling() {
        String topActivity = AppUtils.getTopActivityName();
        if (TextUtils.isEmpty(topActivity)) {
            return false;
        }
        String doorbellName = DoorBellDirectCameraActivity.class.getName();
        return TextUtils.equals(topActivity, doorbellName);
    }
}
