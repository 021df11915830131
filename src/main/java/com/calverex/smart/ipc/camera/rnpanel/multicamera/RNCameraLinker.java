/*
 * Keeps a registry from device id to a weakly held RnCameraInfoHolder, and uses it to route view
 * binding, PTZ start and stop, PTZ support checks and P2P listener registration. When the id has a
 * live holder, the call goes to that holder's P2P camera or MQTT camera. Otherwise the view and
 * PTZ calls fall back to the single RNThingCameraManager, while listener registration only logs an
 * error. bindCamera therefore has to run first for a device to reach its own holder. Once a holder
 * is garbage collected, its id behaves as unbound again.
 */
package com.calverex.smart.ipc.camera.rnpanel.multicamera;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.rnpanel.RNThingCameraManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RNCameraLinker {

    private static final String TAG = "RNCameraLinker";
    /**
     * Volatile so that the double-checked locking in getInstance publishes one fully built
     * instance.
     */
    private static volatile RNCameraLinker instance;
    /**
     * Values are weak references, so this map never keeps a holder alive; a cleared entry counts
     * the same as a missing one.
     */
    private volatile Map<String, WeakReference<RnCameraInfoHolder>> infoHolderMap = new HashMap<>();

    private RNCameraLinker() {
    }

    public static RNCameraLinker getInstance() {
        if (instance == null) {
            synchronized (RNCameraLinker.class) {
                if (instance == null) {
                    instance = new RNCameraLinker();
                }
            }
        }
        return instance;
    }

    /**
     * An entry is written only when there is none or it has been cleared, so a second bind for an
     * id with a live holder is ignored.
     */
    public void bindCamera(String devId, RnCameraInfoHolder cameraInfoHolder) {
        WeakReference<RnCameraInfoHolder> reference = this.infoHolderMap.get(devId);
        if (reference == null || reference.get() == null) {
            this.infoHolderMap.put(devId, new WeakReference<>(cameraInfoHolder));
        }
    }

    public void bindView2Camera(String devId, Object view) {
        //用于绑定view和camera
        L.i("RNCameraLinker", "bindView2Camera :" + view);
        WeakReference<RnCameraInfoHolder> reference = this.infoHolderMap.get(devId);
        if (reference != null && reference.get() != null) {
            reference.get().getCamera().generateCameraView(view);
        } else {
            RNThingCameraManager.getInstance().setCameraView2CameraP2p(view);
        }
    }

    /**
     * With a live holder, nothing is sent if there is no MQTT camera or the ptz_control DP is not
     * supported. Only UP, DOWN, LEFT and RIGHT publish their DP value; any other direction is
     * dropped. The fallback path passes every direction to the manager unfiltered.
     */
    public void startPtz(String devId, PTZDirection direction) {
        WeakReference<RnCameraInfoHolder> reference = this.infoHolderMap.get(devId);
        if (reference == null || reference.get() == null) {
            RNThingCameraManager.getInstance().startPtz(direction);
            return;
        }
        IThingMqttCameraDeviceManager mqttCamera = reference.get().getMqttCamera();
        if (mqttCamera == null || !mqttCamera.getPTZManager().querySupportByDPCode("ptz_control")) {
            return;
        }
        switch (direction) {
            case UP:
            case DOWN:
            case LEFT:
            case RIGHT:
                mqttCamera.getPTZManager().publishDps("ptz_control", direction.getDpValue(), null);
                break;
        }
    }

    public void stopPtz(String devId) {
        WeakReference<RnCameraInfoHolder> reference = this.infoHolderMap.get(devId);
        if (reference == null || reference.get() == null) {
            RNThingCameraManager.getInstance().stopPtz();
            return;
        }
        IThingMqttCameraDeviceManager mqttCamera = reference.get().getMqttCamera();
        // Support is gated on ptz_control even though the value published below is ptz_stop.
        if (mqttCamera == null || !mqttCamera.getPTZManager().querySupportByDPCode("ptz_control")) {
            return;
        }
        mqttCamera.getPTZManager().publishDps("ptz_stop", true, null);
    }

    /**
     * A live holder with no MQTT camera reports false rather than asking the fallback manager.
     */
    public boolean isSupportPtz(String devId) {
        L.d(TAG, "isSupportPtz");
        boolean support = false;
        WeakReference<RnCameraInfoHolder> reference = this.infoHolderMap.get(devId);
        if (reference == null || reference.get() == null) {
            support = RNThingCameraManager.getInstance().isSupportPtz();
            L.d(TAG, "isSupportPtz  support " + support);
        } else {
            IThingMqttCameraDeviceManager mqttCamera = reference.get().getMqttCamera();
            if (mqttCamera != null && mqttCamera.getPTZManager().querySupportByDPCode("ptz_control")) {
                support = true;
            }
            L.d(TAG, "isSupportPtz  mqttCamera " + mqttCamera + "   support " + support);
        }
        return support;
    }

    public void registerOnP2PCameraListener(String devId,OnP2PCameraListener listener) {
        WeakReference<RnCameraInfoHolder> reference = this.infoHolderMap.get(devId);
        if (reference != null && reference.get() != null) {
            reference.get().getCamera().registorOnP2PCameraListener(listener);
        } else {
            L.e(TAG, "registerOnP2PCameraListener, cameraP2p no reference");
        }
    }


}
