/*
 * Drives native camera views for a React Native panel. It creates each view, ties it to a device
 * id and binds the view's rendered surface to that device's camera through the linker. It also
 * forwards view settings, zoom and change events between JavaScript and the view. Attached views
 * are kept on a stack so host resume and pause act only on the newest attached view. Device ids
 * come from setDevId or from the current activity's intent; either path ends in initCameraView,
 * which builds the dp helper, view callback and PTZ handling.
 */
package com.calverex.smart.ipc.camera.rnpanel.cameraplayer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraPlayer;
import com.calverex.smart.ipc.camera.rnpanel.multicamera.RNCameraLinker;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class TRCTCameraPlayer implements ICameraPlayer<ThingCameraView> {

    private static final String TAG = "TRCTCameraPlayer";
    /**
     * A view is pushed on attach and removed on detach, so peek gives the newest view still
     * attached. The attach listener removes itself on the first detach, so a view re-attached
     * later is not pushed again.
     */
    private Stack<ThingCameraView> cameraViews = new Stack<>();

    private ReactContext mReactContext;

    public TRCTCameraPlayer(ReactContext reactContext) {
        mReactContext = reactContext;
        if (mReactContext != null) {
            // Registers for host resume, pause and destroy callbacks; with a null context those
            // hooks never fire.
            mReactContext.addLifecycleEventListener(this);
        }
    }

    private ThingCameraView getTopCameraView() {
        // Returns null on an empty stack instead of letting peek throw EmptyStackException.
        return cameraViews.isEmpty() ? null : cameraViews.peek();
    }

    @Override
    public void setAction(final ThingCameraView thingCameraView, final int action) {
        // Resolved once so every branch binds the same id; it is "" when setDevId has not recorded
        // this view.
        final String devId = getDevIdOfView(thingCameraView);
        // 1 and 3 defer to the view's queue and bind only when the top activity is the smart panel
        // activity; 0 and 5 bind at once; 2 binds and reports a preview change; other values do
        // nothing.
        if (action == 1) {
            try {
                // The try guards only scheduling the post; exceptions thrown inside run are not
                // caught here.
                thingCameraView.post(new Runnable() {
                    @Override
                    public void run() {
                        L.i(TAG, "top: " + ActivityUtils.getTopActivity());

                        if (ActivityUtils.getTopActivity() instanceof ThingRCTSmartPanelActivity) {
                            RNCameraLinker.getInstance().bindView2Camera(devId, thingCameraView.createdView());
                        }
                    }
                });
            } catch (Throwable e) {
                L.e(TAG, e.toString());
            }
        } else if (action == 0 || action == 5) {
            RNCameraLinker.getInstance().bindView2Camera(devId, thingCameraView.createdView());
        } else if (action == 2) {
            RNCameraLinker.getInstance().bindView2Camera(devId, thingCameraView.createdView());
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("key", "preview");
            mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(thingCameraView.getId(), "topChange", writableMap);
        } else if (action == 3) {
            thingCameraView.post(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtils.getTopActivity() instanceof ThingRCTSmartPanelActivity) {
                        RNCameraLinker.getInstance().bindView2Camera(devId, thingCameraView.createdView());
                        // Action 3 also registers a P2P camera listener for the device, passing
                        // null as the listener.
                        RNCameraLinker.getInstance().registerOnP2PCameraListener(devId, null);
                    } else {
                        L.i(TAG, "setAction ignore, current activity is not ThingRCTSmartPanelActivity");
                    }
                }
            });
        }
    }

    @Override
    public void setScaleMode(ThingCameraView videoView, int scaleMode) {
        if (videoView != null) videoView.setMonitorScaleMode(scaleMode);
    }

    @Override
    public void setScaleMultiple(ThingCameraView videoView, float scaleMultiple) {
        if (videoView != null) videoView.setMonitorScaleMultiple(scaleMultiple);
    }

    @Override
    public void setRotateZ(ThingCameraView videoView, float rotateZ) {
        if (videoView != null) videoView.setRotateAngle(rotateZ);
    }

    @Override
    public void setSetAvailableRockerDirections(ThingCameraView videoView, ReadableMap map) {
        // Either argument null leaves the view unchanged.
        if (videoView == null || map == null) {
            return;
        }
        try {
            // getBoolean throws on a missing or non-boolean key, and the catch logs and stops, so
            // settings already applied stay. For example, rockerEnabled true without showIndicator
            // enables the rocker and sets nothing else.
            boolean rockerEnabled = map.getBoolean("rockerEnabled");
            videoView.setRockerEnabled(rockerEnabled);
            // With the rocker disabled, the indicator and direction keys are never read.
            if (rockerEnabled) {
                videoView.setRockerArrowIndicatorVisibility(map.getBoolean("showIndicator"));
                videoView.setAvailableRockerDirection(map.getBoolean("left"),
                        map.getBoolean("right"),
                        map.getBoolean("up"),
                        map.getBoolean("down"));
            }
        } catch (Exception e) {
            L.d(TAG, "params parse error");
        }
    }

    @Override
    public void setMaxScaleMultiple(ThingCameraView videoView, float maxScaleMultiple) {
        if (videoView != null) videoView.setMaxScaleFactor(maxScaleMultiple);
    }

    @Override
    public void setTrackingStatus(ThingCameraView videoView, boolean trackingStatus) {
        if (videoView != null) videoView.setTrackingStatus(trackingStatus);
    }

    @Override
    public void setScalable(ThingCameraView videoView, boolean scalable) {
        if (videoView != null) videoView.setScalable(scalable);
    }

    @Override
    public void setPTZControllable(ThingCameraView videoView, boolean ptzControllable) {
        if (videoView != null) videoView.setPTZControllable(ptzControllable);
    }

    @Override
    public void onChange(View view, WritableMap event) {
        // Without a React context the event is dropped; a null view is dropped too, since its id
        // is the event target.
        if (getReactApplicationContext() == null) {
            return;
        }
        if (view != null)
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "topChange", event);
    }

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }

    /**
     * initCameraBindView reads the same literal from the activity intent.
     */
    public static final String EXTRA_DEVID = "devId";

    /**
     * Only a device found in the home data gets a new dp helper, view callback and zoom listener.
     * The PTZ check below uses only the helper created here for this view.
     */
    private void initCameraView(ThingCameraView thingCameraView, final String deviceId) {
        IThingIPCDpHelper viewDpHelper = null;
        if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(deviceId) != null) {
            // Overwrites the shared field, so onHostDestroy reaches only the helper from the
            // latest call; the local copy keeps this view's PTZ on its own helper.
            dpHelper = ThingIPCSdk.createIPCDpHelper(deviceId);
            viewDpHelper = dpHelper;
            thingCameraView.setViewCallback(new TRCTCreateVideoViewCallback(deviceId, mReactContext, this.dpHelper));
            thingCameraView.createVideoView(deviceId);
            // All views share one zoom listener.
            thingCameraView.setZoomListener(onRenderZoomListener);
        }
        L.d(TAG, "initCameraView");
        final IThingIPCDpHelper ptzHelper = viewDpHelper;
        // PTZ is enabled only when the device reports the ptz_control data point; a device missing
        // from the home data has no helper and skips this.
        if (ptzHelper != null && ptzHelper.querySupportByDPCode("ptz_control")) {
            L.d(TAG, "initCameraView  supportPTZ");
            thingCameraView.supportPTZ();
            // Each direction starts continuous PTZ motion that way, and onCancel stops it.
            thingCameraView.supportRenderDirection(new OnRenderDirectionCallback() {
                @Override
                public void onLeft() {
                    if (ptzHelper != null) {
                        DpHelperExtendKt.startPtz(ptzHelper, PTZDirection.LEFT);
                    }
                }

                @Override
                public void onRight() {
                    if (ptzHelper != null) {
                        DpHelperExtendKt.startPtz(ptzHelper, PTZDirection.RIGHT);
                    }
                }

                @Override
                public void onUp() {
                    if (ptzHelper != null) {
                        DpHelperExtendKt.startPtz(ptzHelper, PTZDirection.UP);
                    }
                }

                @Override
                public void onDown() {
                    if (ptzHelper != null) {
                        DpHelperExtendKt.startPtz(ptzHelper, PTZDirection.DOWN);
                    }
                }

                @Override
                public void onCancel() {
                    if (ptzHelper != null) {
                        DpHelperExtendKt.stopPtz(ptzHelper);
                    }
                }
            });
        }
    }

    private IThingIPCDpHelper dpHelper;

    public void initCameraBindView(final ThemedReactContext reactContext, final ThingCameraView cameraView) {
        final Activity activity = reactContext.getCurrentActivity();
        L.d(TAG, "initCameraBindView");
        // Runs during view creation. No activity, no devId extra or an empty id leaves the view
        // uninitialized until setDevId supplies one.
        if (activity == null || activity.getIntent().getStringExtra("devId") == null) {
            return;
        }
        String deviceId = activity.getIntent().getStringExtra("devId");
        L.d(TAG, "initCameraBindView  deviceId" + deviceId);
        if (TextUtils.isEmpty(deviceId)) return;
        initCameraView(cameraView, deviceId);
    }

    @Override
    public void onHostResume() {
        // Rebinds the top view's surface to its device before resuming it; other attached views
        // are not touched.
        ThingCameraView cameraView = getTopCameraView();
        if (cameraView != null) {
            String devId = getDevIdOfView(cameraView);

            RNCameraLinker.getInstance().bindView2Camera(devId, cameraView.createdView());
            cameraView.onResume();
        }
    }

    @Override
    public void onHostPause() {
        ThingCameraView cameraView = getTopCameraView();
        if (cameraView != null) {
            // Pauses only the top view, matching onHostResume.
            cameraView.onPause();
        }
    }

    @Override
    public void onHostDestroy() {
        if (dpHelper != null) {
            // Releases only the helper held in the field.
            dpHelper.onDestroy();
        }
    }

    /**
     * Keys are System.identityHashCode values, so lookups do not depend on the view's equals or
     * hashCode.
     */
    private Map<Integer, String> code2DevIdMap = new HashMap<>();

    @Override
    public void setDevId(final ThingCameraView cameraView, final String devId) {
        // Stored immediately, so setAction calls made before the posted init already see the id.
        code2DevIdMap.put(System.identityHashCode(cameraView), devId);
        // Initialization is posted and runs later on the UI thread, not during this call.
        cameraView.post(new Runnable() {
            @Override
            public void run() {
                L.d(TAG, "setDevId  view.post");
                initCameraView(cameraView, devId);
            }
        });
    }

    private String getDevIdOfView(ThingCameraView view) {
        int key = System.identityHashCode(view);
        // Returns "" rather than null for an unknown view, and callers pass that empty id on to
        // the linker.
        return code2DevIdMap.containsKey(key) ? code2DevIdMap.get(key) : "";
    }

    @Override
    public ThingCameraView createViewInstance(final ThemedReactContext reactContext) {
        ThingCameraView thingCameraView = new ThingCameraView(reactContext);
        final ThingCameraView finalThingCameraView = thingCameraView;
        thingCameraView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                L.i(TAG, "attach " + v);
                if (v instanceof ThingCameraView) {
                    cameraViews.push((ThingCameraView) v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                L.i(TAG, "detached " + v);
                if (v instanceof ThingCameraView) {
                    cameraViews.remove(v);
                }
                finalThingCameraView.removeOnAttachStateChangeListener(this);
            }
        });
        // Initializes from the activity intent right away; views whose id arrives later are
        // initialized by setDevId.
        initCameraBindView(reactContext, thingCameraView);
        return thingCameraView;
    }

    private OnRenderZoomListener onRenderZoomListener =
            new OnRenderZoomListener() {
                @Override
                public void onZoomFree(float scale, float currentVideoScale) {
                    // Dropped when no view is attached or there is no React context.
                    if (getTopCameraView() == null || mReactContext == null) return;
                    int zoomState;
                    // Scale -1 gives status 0, -2 gives 1, and any other value gives 2. For
                    // example, scale 1.5 emits zoomStatus 2 with scaleStatus 1.5.
                    if (scale == -1f) {
                        zoomState = 0;
                    } else if (scale == -2f) {
                        zoomState = 1;
                    } else {
                        zoomState = 2;
                    }
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putInt("zoomStatus", zoomState);
                    writableMap.putDouble("scaleStatus", scale);
                    writableMap.putDouble("currentVideoScale", currentVideoScale);
                    // Emitted as a global zoomFree device event, not addressed to any view id.
                    getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("zoomFree", writableMap);
                }
            };
}
