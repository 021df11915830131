/*
 * Holds the camera module's doorbell-call listener and the setup run at login and logout, as a
 * lazily created singleton. afterLogin registers the observer and a ring-timeout source with the
 * doorbell manager and starts the camera business SDKs; afterLogout removes all doorbell
 * observers. The observer sorts incoming calls by type: ac_doorbell calls open the doorbell call
 * screen, directly or through the camera push service when the app is in the background on Android
 * 10 or later. Plain doorbell calls either open the doorbell screen or fall back to a notification
 * or pop-up, depending on which activity is showing.
 */
package com.calverex.smart.camera;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.android.camera.sdk.callback.ThingSmartDoorBellObserver;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.PushCenterService;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.app.Constant;

public class CameraApplication {
    private static final String TAG = "CameraApplication";
    /**
     * Resolved once, when the singleton is created; when it is null, screen wake-up and pop-ups
     * are skipped.
     */
    private final PushCenterService pushCenterService = (PushCenterService) MicroContext.getServiceManager().findServiceByInterface(PushCenterService.class.getName());

    private CameraApplication() {

    }

    public static CameraApplication INSTANCE() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is built on the first INSTANCE() call, and class initialization
     * makes that creation happen once across threads.
     */
    private static class Holder {
        private static final CameraApplication INSTANCE = new CameraApplication();
    }

    /**
     * Called by CameraApp on a login event. Without the doorbell SDK, only the business SDK setup
     * runs.
     */
    public void afterLogin() {
        L.i(TAG, "afterLogin");
        if (ThingIPCSdk.getDoorbell() != null) {
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().addObserver(observer);
            // Ring-out timeout per device: the device's configured value when it supports the
            // call_miss_timeout data point, else the SDK's default seconds.
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().setConfigDataSource((devId, defaultSeconds) -> {
                if (DpStaticHelper.isDPSupport(devId, "call_miss_timeout")) {
                    return DeviceInfoUtils.getDoorbellRingOutTime(devId);
                } else {
                    return defaultSeconds;
                }
            });
        }
        CameraBizSdkInitial.init();
        AbsCameraBizService absCameraBizService = (AbsCameraBizService) MicroContext.findServiceByInterface(AbsCameraBizService.class.getName());
        if (absCameraBizService != null) {
            absCameraBizService.initIpcSdk();
        }
    }

    /**
     * Removes every observer on the doorbell manager, not only the one added in afterLogin.
     */
    public void afterLogout() {
        L.i(TAG, "afterLogout");
        if (ThingIPCSdk.getDoorbell() != null) {
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().removeAllObservers();
        }
    }

    /**
     * Null call models and types other than ac_doorbell and doorbell are ignored.
     */
    private final ThingSmartDoorBellObserver observer = new ThingSmartDoorBellObserver() {
        @Override
        public void doorBellCallDidReceivedFromDevice(ThingDoorBellCallModel thingDoorBellCallModel, DeviceBean deviceBean) {
            L.i(TAG, "onMqtt_43_Result on callback");
            if (thingDoorBellCallModel == null) {
                return;
            }

            String type = thingDoorBellCallModel.getType();
            if ("ac_doorbell".equals(type)) {
                handleAcDoorbellCall(thingDoorBellCallModel);
            } else if ("doorbell".equals(type)) {
                handleNormalDoorbellCall(thingDoorBellCallModel);
            }
        }
    };

    /**
     * Builds the extras for the camera_action_doorbell screen and wakes the screen before opening
     * it.
     */
    private void handleAcDoorbellCall(ThingDoorBellCallModel thingDoorBellCallModel) {
        String devId = thingDoorBellCallModel.getDevId();
        L.i(TAG, "onMqtt_43_Result type " + thingDoorBellCallModel.getType());
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putString("extra_camera_uuid", devId);
        bundle.putString("extra_camera_type", thingDoorBellCallModel.getType());
        bundle.putString("msgid", thingDoorBellCallModel.getMessageId());
        bundle.putString("title", AppUtils.getContext().getString(R.string.ipc_video_call_doorbell_ringing));
        bundle.putString("content", AppUtils.getContext().getString(R.string.ipc_doorbell_call_txt));
        bundle.putLong("doorbell_start_time", thingDoorBellCallModel.getTime());
        bundle.putString("msgid", thingDoorBellCallModel.getMessageId());

        if (pushCenterService != null) {
            pushCenterService.wakeUpScreen(AppUtils.getContext());
        }
        // From Android 10 (API 29) on, background apps are limited in starting activities, so in
        // that case the route URL and bundle go to the camera push service as an intent; if that
        // service is missing, the call is dropped. Otherwise the screen is opened through the
        // router.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppUtils.isAppOnBackground()) {
            L.i(TAG, "onMqtt_43_Result ac_doorbell android 10 app onBackground, devId " + devId);
            if (getCameraPushService() != null) {
                Intent intent = new Intent();
                intent.setAction("com.calverex.smart.action.router");
                intent.putExtra("url",
                        UrlRouter.getScheme() + "://camera_action_doorbell?extra_camera_uuid=" + devId + "&doorbell_start_time=" + thingDoorBellCallModel.getTime());
                intent.putExtra("params", bundle);

                getCameraPushService().starThingCameraService(intent);
            }
        } else {
            UrlRouter.execute(new UrlBuilder(AppUtils.getContext(), "camera_action_doorbell").putExtras(bundle));
        }
    }

    /**
     * Chooses the response from the current activity state: when neither ActivityUtils check
     * holds, a notification or a pop-up is shown; otherwise the doorbell screen is opened as for
     * an ac_doorbell call, but on camera_door_bell.
     */
    private void handleNormalDoorbellCall(final ThingDoorBellCallModel thingDoorBellCallModel) {
        L.i(TAG, "onMqtt_43_Result type other");
        String devId = thingDoorBellCallModel.getDevId();
        String messageId = thingDoorBellCallModel.getMessageId();
        if (!ActivityUtils.isAttachActivity() && !ActivityUtils.isInDoorbellActivity()) {
            // With no foreground activity, a notification that routes to the device panel is sent
            // through the camera push service; with a foreground activity, a pop-up is shown
            // instead.
            if (Constant.getForeActivity() == null) {
                L.i(TAG, "onMqtt_43_Result other app is background in camera module, devId " + devId);
                if (getCameraPushService() != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.calverex.smart.action.router");
                    intent.putExtra("url", UrlRouter.getScheme() + "://panel?devId=" + devId);
                    intent.putExtra("msgid", messageId);
                    intent.putExtra("content", AppUtils.getContext().getString(R.string.ipc_doorbell_active));
                    intent.putExtra("title", AppUtils.getContext().getString(R.string.ipc_doorbell_active));
                    // Limits the router intent to this app's own package.
                    intent.setPackage(AppUtils.getContext().getPackageName());
                    getCameraPushService().sendNotification(intent, AppUtils.getContext().getApplicationContext(), devId);
                }
            } else {
                L.i(TAG, "onMqtt_43_Result show dialog");
                if (pushCenterService != null) {
                    pushCenterService.showPopWindow(AppUtils.getContext().getString(R.string.ipc_doorbell_active),
                            AppUtils.getContext().getString(R.string.ipc_doorbell_active));
                }
            }
        } else {
            L.i(TAG, "onMqtt_43_Result other not in camera module");
            // Unlike the ac_doorbell bundle, this one carries no start time or camera uuid.
            Bundle bundle = new Bundle();
            bundle.putString("devId", devId);
            bundle.putString("extra_camera_type", thingDoorBellCallModel.getType());
            bundle.putString("msgid", messageId);
            bundle.putString("title", AppUtils.getContext().getString(R.string.ipc_video_call_doorbell_ringing));
            bundle.putString("content", AppUtils.getContext().getString(R.string.ipc_doorbell_call_txt));

            if (pushCenterService != null) {
                pushCenterService.wakeUpScreen(AppUtils.getContext());
            }

            // The same Android 10 background split as for ac_doorbell calls, here carrying devId,
            // msgid and type in the route URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppUtils.isAppOnBackground()) {
                L.i(TAG, "onMqtt_43_Result other android 10 app onBackground");
                if (getCameraPushService() != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.calverex.smart.action.router");
                    intent.putExtra("url",
                            UrlRouter.getScheme() + "://camera_door_bell?devId=" + devId + "&msgid=" + messageId + "&extra_camera_type=" + thingDoorBellCallModel.getType());
                    intent.putExtra("params", bundle);
                    getCameraPushService().starThingCameraService(intent);
                }
            } else {
                L.i(TAG, "onMqtt_43_Result other open doorbell");
                UrlRouter.execute(new UrlBuilder(AppUtils.getContext(), "camera_door_bell").putExtras(bundle));
            }
        }

    }

    /**
     * The same lookup as in CameraApp: resolved on every call and logged when absent.
     */
    private static AbsCameraPushService getCameraPushService() {
        AbsCameraPushService service = (AbsCameraPushService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraPushService.class.getName());
        if (service == null) {
            L.e(TAG, "impl of AbsCameraPushService not found");
        }
        return service;
    }

}
