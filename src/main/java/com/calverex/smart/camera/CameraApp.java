/*
 * Turns camera module routes and user events into panel, message-list and doorbell screens. route
 * dispatches on the path: camera_action and videoCall first wait for the device record through
 * DeviceInfoUtils, cameraPanel goes straight to the message router, and every call then asks the
 * camera push service, when present, to stop its service. handleVideoCall is shared by both
 * waiting paths and either sends door-lock calls to their service or checks the ring timeout
 * before raising the doorbell call screen. invokeEvent passes login and logout on to
 * CameraApplication and ConnectOptimizer.
 */
package com.calverex.smart.camera;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.PushCenterService;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.optimize.ConnectOptimizer;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.EventSender;
import com.calverex.smart.ipc.panel.api.AbsCameraDoorLockService;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.event.type.DevControlPanelEventModel;

public class CameraApp extends ModuleApp {
    private static final String TAG = "CameraApp";
    private static final String EXTRA_AC_DOORBELL = "ac_doorbell";

    /**
     * Looked up once when the module is built and may be null, so each use checks it first.
     */
    private final PushCenterService pushCenterService =
            (PushCenterService) MicroContext.getServiceManager()
                    .findServiceByInterface(PushCenterService.class.getName());

    /**
     * A null bundle makes every branch do nothing; unknown paths, like known ones, still reach the
     * service stop below.
     */
    @Override
    public void route(Context mContext, String path, Bundle bundle, int resultCode) {
        L.i(TAG, "enter ipc route " + path);
        if ("camera_action".equals(path)) {
            if (bundle != null) {
                runWaitingForDataAndGoToCameraPanel(bundle);
            }
        } else if ("cameraPanel".equals(path)) {
            if (bundle != null) {
                gotoMessageRouter(mContext, bundle);
            }
        } else if ("videoCall".equals(path)) {
            if (bundle != null) {
                runWaitingForDataAndGoToDirectionDoorbell(mContext, bundle);
            }
        }

        if (getCameraPushService() != null) {
            getCameraPushService().stopThingCameraService();
        }
    }

    /**
     * Resolved on each call rather than cached; a missing implementation is logged and returned as
     * null.
     */
    private static AbsCameraPushService getCameraPushService() {
        AbsCameraPushService service = (AbsCameraPushService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraPushService.class.getName());
        if (service == null) {
            L.e(TAG, "impl of AbsCameraPushService not found");
        }
        return service;
    }

    /**
     * Waits for the device record for the bundle's devId, then hands the call to handleVideoCall;
     * a failed lookup or a device absent from the home data drops the call silently.
     */
    private void runWaitingForDataAndGoToDirectionDoorbell(Context mContext, Bundle bundle) {
        final String devId = bundle.getString("devId");
        DeviceInfoUtils.getDeviceBean(devId, new DeviceInfoUtils.GetDeviceBeanCallback() {
            @Override
            public void success(DeviceBean deviceBean) {
                // The callback argument is unused; the device's presence is checked against the
                // SDK's home data instead.
                DeviceBean deviceBean1 = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
                if (deviceBean1 != null) {
                    String messageType = bundle.getString("messageType");
                    handleVideoCall(bundle, devId, messageType);
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Once the device record loads, a link whose host is videoCall becomes a video call; any other
     * link opens a camera panel or posts a control-panel event.
     */
    private void runWaitingForDataAndGoToCameraPanel(final Bundle bundle) {
        final String devId = bundle.getString("devId");
        DeviceInfoUtils.getDeviceBean(devId, new DeviceInfoUtils.GetDeviceBeanCallback() {
            @Override
            public void success(DeviceBean deviceBean) {
                DeviceBean deviceBean1 = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
                String messageType = bundle.getString("messageType");
                if (deviceBean1 != null) {
                    String parseLink = null;
                    // A missing or malformed link leaves parseLink null, which falls through to
                    // the panel branch.
                    try {
                        String linUrl = bundle.getString("link");
                        L.i(TAG, linUrl);
                        Uri parseUri = Uri.parse(linUrl);
                        parseLink = parseUri.getHost();
                    } catch (Exception e) {
                        L.e(TAG, "link parse error ");
                    }
                    if ("videoCall".equals(parseLink)) {
                        handleVideoCall(bundle, devId, messageType);
                    } else {
                        // Devices with uiType NA get a panel chosen by uiName, with wakeup and
                        // camera extras added to the same bundle; other devices are announced
                        // through DevControlPanelEventModel instead of being routed here.
                        if ("NA".equals(deviceBean1.getUiType())) {
                            bundle.putBoolean("doorbell_wakeup", true);
                            bundle.putString("extra_camera_uuid", devId);
                            bundle.putString("extra_camera_type", messageType);

                            if ("TOSEECamera".equals(deviceBean1.getUiName())) {
                                UrlRouter.execute(new UrlBuilder(AppUtils.getContext(), "toco_camera_panel").putExtras(bundle));
                            } else if ("commonCamera2".equals(deviceBean1.getUiName())) {
                                UrlRouter.execute(new UrlBuilder(AppUtils.getContext(), "camera_panel_2").putExtras(bundle));
                            } else {
                                UrlRouter.execute(new UrlBuilder(AppUtils.getContext(), "doorbell_camera_panel").putExtras(bundle));
                            }

                        } else {
                            EventSender.send(new DevControlPanelEventModel(devId));
                        }
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Only the doorlock and ac_doorbell types act; other types return with no effect. An
     * ac_doorbell call is dropped once the device's ring-out time has passed since its start;
     * otherwise it reaches the doorbell SDK or the call screen.
     */
    private void handleVideoCall(Bundle bundle, final String devId, final String messageType) {
        if ("doorlock".equals(messageType)) {
            AbsCameraDoorLockService service =
                    (AbsCameraDoorLockService)
                            MicroServiceManager.getInstance()
                                    .findServiceByInterface(AbsCameraDoorLockService.class.getName());
            if (service != null) {
                service.handleVideoCallRoute(bundle, devId);
            }
        } else if (EXTRA_AC_DOORBELL.equals(messageType)) {
            if (pushCenterService != null) {
                pushCenterService.wakeUpScreen(AppUtils.getContext());
            }
            boolean isAcDoorbellCalling = true;
            long time = System.currentTimeMillis();
            String createTime = bundle.getString("timestamp");
            // A 10-character timestamp is read as seconds and any other length as milliseconds, so
            // "1000000000" becomes 1000000000000; with no timestamp the current time is taken as
            // the start.
            if (!TextUtils.isEmpty(createTime)) {
                if (createTime.length() == 10) {
                    time = Long.parseLong(createTime) * 1000;
                } else {
                    time = Long.parseLong(createTime);
                }
            }
            final long finalStartTime = time;
            String msgId = bundle.getString("msgId");
            long ringTime = DeviceInfoUtils.getDoorbellRingOutTimeMillis(devId);
            // Elapsed milliseconds since the start: with a ring-out of 30000 and 12000 elapsed,
            // the remainder is 18000 and the call goes on; 31000 elapsed gives -1000 and ends it.
            long currentTime = System.currentTimeMillis() - finalStartTime;

            if ((ringTime - currentTime) <= 0) {
                isAcDoorbellCalling = false;
                L.i(TAG, "calling time out");
            }

            if (isAcDoorbellCalling) {
                if (null != ThingIPCSdk.getDoorbell()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    String cid = "";
                    // An unparsable link keeps cid empty; a link without a cid parameter makes it
                    // null.
                    try {
                        Uri parseUri = Uri.parse(bundle.getString("link"));
                        cid = parseUri.getQueryParameter("cid");
                    } catch (Exception e) {
                        L.e(TAG, "link parse error in CameraApp");
                    }

                    final String finalCid = cid;
                    // The call model is queued on the main thread, not built inline.
                    handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance()
                                            .generateCallModel(devId, messageType, msgId, finalStartTime, finalCid);
                                }
                            });

                    // With any doorbell observer registered (afterLogin in CameraApplication adds
                    // one), routing is left to the observers; with none, or without the doorbell
                    // SDK, camera_action_doorbell is opened directly with the bundle below.
                    if (ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().getAllObservers() != null
                            && ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().getAllObservers().size() > 0) {
                        return;
                    }
                }

                // devId, extra_camera_uuid, extra_camera_type, msgid and doorbell_start_time match
                // the keys CameraApplication puts for ac_doorbell calls.
                bundle.putString("devId", devId);
                bundle.putString("extra_camera_uuid", devId);
                bundle.putString("extra_camera_type", messageType);
                bundle.putString("msgid", msgId);
                bundle.putLong("doorbell_start_time", finalStartTime);
                bundle.putBoolean("extra_from_Notification_click", true);
                UrlRouter.execute(new UrlBuilder(AppUtils.getContext(), "camera_action_doorbell").putExtras(bundle));
            }
        }
    }


    /**
     * A missing login key reads as false and is handled as a logout. Each case notifies
     * CameraApplication before ConnectOptimizer.
     */
    @Override
    public void invokeEvent(String action, Bundle bundle) {
        if (TextUtils.equals(action, "global_user_event")) {
            boolean isLogin = bundle.getBoolean("login");
            if (isLogin) {
                CameraApplication.INSTANCE().afterLogin();
                ConnectOptimizer.getInstance().afterLogin();
            } else {
                CameraApplication.INSTANCE().afterLogout();
                ConnectOptimizer.getInstance().afterLogout();

                //退出登录后在IO线程销毁IPC-SDK环境
                ThreadEnv.io().execute(new Runnable() {
                    @Override
                    public void run() {
                        L.i(TAG, "ipc sdk deInit " + Thread.currentThread().getName());
                        // Runs on the IO executor after the logout hooks above have run on the
                        // calling thread; a null camera instance skips deInit.
                        IThingIPCCore thingCamera = ThingIPCSdk.getCameraInstance();
                        if (thingCamera != null) {
                            thingCamera.deInit();
                        }
                    }
                });
            }
        }

    }


    /**
     * Reads type, devId and time from the link's query, falling back to the bundle's keys only if
     * parsing throws; a link that parses but lacks a parameter yields null for it. Only type
     * ipcroute goes anywhere.
     */
    private void gotoMessageRouter(Context mContext, Bundle bundle) {
        String type;
        String devId;
        String time;
        String link = bundle.getString("link");
        try {
            Uri parseUri = Uri.parse(link);
            type = parseUri.getQueryParameter("type");
            devId = parseUri.getQueryParameter("devId");
            time = parseUri.getQueryParameter("time");
        } catch (Exception e) {
            L.e(TAG, "link parse error in CameraApp gotoMessageRouter");
            type = bundle.getString("type");
            devId = bundle.getString("devId");
            time = bundle.getString("time");
        }
        L.i(TAG, "gotoMessageRouter, type: " + type);
        if ("ipcroute".equals(type)) {
            int timeSecond = 0;
            // Only a 13-digit millisecond time is converted, so "1000000000000" gives 1000000000
            // seconds; other lengths or unparsable values pass 0.
            if (!TextUtils.isEmpty(time)) {
                int len = time.length();
                if (len == 13) {
                    try {
                        timeSecond =
                                (int) (Long.parseLong(time) / 1000L);
                    } catch (Exception ignored) {
                    }
                }
            }
            L.i(TAG, "message router, time: " + time);
            UrlRouterUtils.gotoCameraMessageRouter(mContext, devId, timeSecond, false);
        }
    }
}
