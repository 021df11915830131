/*
 * Process-wide singleton that lets a React Native camera panel reach the native camera objects it
 * needs: a P2P camera, an MQTT device manager and cloud-video players, each held by WeakReference,
 * plus one strongly held cloud camera. A camera view passed in while no live P2P object is linked
 * is parked in waitBindCameraView. It is bound only by a later link call that passes the same P2P
 * instance already held. A first link just stores the reference. PTZ calls go through the MQTT
 * manager's PTZ manager and are gated on "ptz_control" support. destroyRNCameraManager
 * deinitialises the cloud camera and clears every reference field except cloudVideoList.
 */
package com.calverex.smart.ipc.camera.rnpanel;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.L;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RNThingCameraManager {
    private static final String TAG = "RNThingCameraManager";

    /**
     * Holder idiom: the instance is built when getInstance first touches this nested class, and
     * JVM class initialisation makes that creation happen once without explicit locking.
     */
    private static class RNThingCameraManagerHolder {
        private static RNThingCameraManager instance = new RNThingCameraManager();
    }

    private RNThingCameraManager() {
    }

    public static RNThingCameraManager getInstance() {
        return RNThingCameraManagerHolder.instance;
    }


    /**
     * p2p 相关
     */
    private WeakReference<IThingSmartCameraP2P> weakThingSmartCameraP2P;
    /**
     * View that arrived before a P2P object could take it. A newer parked view replaces an older
     * one, and it is cleared once bound or on destroy.
     */
    private WeakReference<Object> waitBindCameraView;

    /**
     * 设备控制
     */
    private WeakReference<IThingMqttCameraDeviceManager> weakMQTTCamera;

    private WeakReference<IThingCloudVideo> weakThingCloudVideo;

    /**
     * Strong reference, unlike the other links, so it survives until destroyRNCameraManager
     * deinitialises it and sets it to null.
     */
    private IThingCloudCamera mThingSmartCameraCloud;
    /**
     * Created on the first linkThingCloudVideoInstance. Copy-on-write lets setCloudVideo2CameraP2P
     * iterate while instances are added or removed. destroyRNCameraManager does not clear it.
     */
    private List<IThingCloudVideo> cloudVideoList;

    /**
     * Lazily creates the cloud camera through UICameraFactory. Every call returns the same
     * instance until destroyRNCameraManager nulls the field.
     */
    public IThingCloudCamera createCloudCamera() {
        if (mThingSmartCameraCloud == null) {
            mThingSmartCameraCloud = UICameraFactory.createCloudCamera("");
        }

        return mThingSmartCameraCloud;
    }

    public void destroyRNCameraManager() {
        if (mThingSmartCameraCloud != null) {
            mThingSmartCameraCloud.deinitCloudCamera();
        }
        mThingSmartCameraCloud = null;
        waitBindCameraView = null;
        weakThingSmartCameraP2P = null;
        weakMQTTCamera = null;
        weakThingCloudVideo = null;
    }

    /**
     * If the linked P2P object is still alive, it builds its view at once. Otherwise the view is
     * parked and waits for a matching link call.
     */
    public void setCameraView2CameraP2p(Object cameraView) {
        if (weakThingSmartCameraP2P != null && weakThingSmartCameraP2P.get() != null) {
            weakThingSmartCameraP2P.get().generateCameraView(cameraView);
        } else {
            L.e(TAG, "setCameraView2CameraP2p cameraP2p no reference");
            waitBindCameraView = new WeakReference<>(cameraView);
        }
    }

    /**
     * When the same live instance is linked again, any parked view is flushed to it and the method
     * returns. A new, different or collected instance only replaces the reference and does not
     * bind the parked view.
     */
    public void link(IThingSmartCameraP2P cameraP2P) {
        if (weakThingSmartCameraP2P != null) {
            IThingSmartCameraP2P tempP2P = weakThingSmartCameraP2P.get();
            if (tempP2P != null && tempP2P == cameraP2P) {
                if (waitBindCameraView != null && waitBindCameraView.get() != null) {
                    tempP2P.generateCameraView(waitBindCameraView.get());
                    waitBindCameraView = null;
                }
                return;
            }
        }
        L.i(TAG, "link cameraP2P " + cameraP2P);
        weakThingSmartCameraP2P = new WeakReference<>(cameraP2P);

    }

    /**
     * Re-linking the same live manager is a no-op. Any other case, including a collected referent,
     * stores a new weak reference.
     */
    public void link(IThingMqttCameraDeviceManager mqttCameraDeviceManager) {
        L.d(TAG, "link");
        if (weakMQTTCamera != null) {
            IThingMqttCameraDeviceManager tempMQTTCamera = weakMQTTCamera.get();
            if (tempMQTTCamera != null && tempMQTTCamera == mqttCameraDeviceManager) {
                L.d(TAG, "link  weakMQTTCamera != null");
                return;
            }

        }

        weakMQTTCamera = new WeakReference<>(mqttCameraDeviceManager);
    }


    /**
     * Does nothing when no manager is linked, it has been collected, or the device lacks
     * "ptz_control". Only LEFT, UP, RIGHT and DOWN publish their dp value, and every other
     * direction is ignored.
     */
    public void startPtz(PTZDirection ptzDirection) {
        if (weakMQTTCamera != null) {
            IThingMqttCameraDeviceManager tempMQTTCamera = weakMQTTCamera.get();
            if (tempMQTTCamera != null && tempMQTTCamera.getPTZManager().querySupportByDPCode("ptz_control")) {
                switch (ptzDirection) {
                    case LEFT:
                    case UP:
                    case RIGHT:
                    case DOWN:
                        tempMQTTCamera.getPTZManager().publishDps("ptz_control", ptzDirection.getDpValue(), null);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Support is checked on "ptz_control", but the published dp is "ptz_stop" with value true.
     */
    public void stopPtz() {
        if (weakMQTTCamera != null) {
            IThingMqttCameraDeviceManager tempMQTTCamera = weakMQTTCamera.get();
            if (tempMQTTCamera != null && tempMQTTCamera.getPTZManager().querySupportByDPCode("ptz_control")) {
                tempMQTTCamera.getPTZManager().publishDps("ptz_stop", true, null);

            }
        }
    }

    /**
     * Returns false when nothing was linked or the weak referent is gone, so callers need no null
     * check.
     */
    public boolean isSupportPtz() {
        L.d(TAG, "isSupportPtz");
        if (weakMQTTCamera != null) {
            IThingMqttCameraDeviceManager tempMQTTCamera = weakMQTTCamera.get();
            boolean support = tempMQTTCamera != null && tempMQTTCamera.getPTZManager().querySupportByDPCode("ptz_control");
            L.d(TAG, "isSupportPtz  mqttCamera " + tempMQTTCamera + " support " + support);
            return support;
        }
        return false;
    }

    /**
     * The weak field always points at the most recently linked instance, while the list keeps all
     * of them. The list does not reject duplicates, and unlink removes only the first occurrence.
     */
    public void linkThingCloudVideoInstance(IThingCloudVideo cloudVideo) {
        weakThingCloudVideo = new WeakReference<>(cloudVideo);
        if (cloudVideoList == null) {
            cloudVideoList = new CopyOnWriteArrayList<>();
        }
        cloudVideoList.add(cloudVideo);
    }

    public void unlinkThingCloudVideoInstance(IThingCloudVideo thingCloudVideo) {
        if (cloudVideoList != null) {
            cloudVideoList.remove(thingCloudVideo);
        }
    }

    /**
     * Views not implementing IRegistorIOTCListener are ignored, apart from the error log. The
     * latest linked instance is usually also in the list, so it receives generateCloudCameraView
     * twice: once from the weak field and once from the loop.
     */
    public void setCloudVideo2CameraP2P(Object cameraView) {
        if (weakThingCloudVideo != null && weakThingCloudVideo.get() != null
                && cameraView instanceof IRegistorIOTCListener) {
            weakThingCloudVideo.get().generateCloudCameraView((IRegistorIOTCListener) cameraView);

        } else {
            L.e(TAG, "setCloudVideo2CameraP2P cameraP2p no reference");
        }

        if (cloudVideoList != null && !cloudVideoList.isEmpty()) {
            if (cameraView instanceof IRegistorIOTCListener) {
                for (IThingCloudVideo cloudCamera : cloudVideoList) {
                    cloudCamera.generateCloudCameraView((IRegistorIOTCListener) cameraView);
                }
            }
        }
    }

}
