/*
 * Implements the noise suppression, gain control and echo cancellation toggles for the plugin
 * channel by forwarding the enable flag to a cached P2P camera for the device id. Each call gets
 * its camera through ensureCameraInfoReady, which creates a TTTCameraInfoHolder on the first use
 * of a devId and reuses it afterwards. The camera's asynchronous reply is mapped onto the caller's
 * success or fail callback. When no camera is available, fail is reported at once with an invalid
 * device id error.
 */
package com.calverex.smart.ipc.camera.ttt.cameramanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.ipc.camera.ttt.api.ITTTCameraManager;
import com.calverex.smart.ipc.camera.ttt.base.BaseUniImpl;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

import java.util.HashMap;
import java.util.Map;

public class TTTCameraManagerImpl extends BaseUniImpl implements ITTTCameraManager {
    /**
     * Holders are keyed by device id and are only ever added in this class, never removed, so each
     * device's camera object is kept for the lifetime of this manager.
     */
    private volatile Map<String, TTTCameraInfoHolder> infoHolderMap = new HashMap<>();

    public TTTCameraManagerImpl(TUNIContext context) {
        super(context);
    }

    private IThingSmartCameraP2P getCamera(String devId) {
        return ensureCameraInfoReady(devId).getCamera();
    }

    /**
     * The first lookup runs without a lock. On a miss, the map is checked again inside a lock on
     * the class, and holders are only created and put under that lock, so concurrent first calls
     * for the same devId build one holder and later callers skip the lock.
     */
    private TTTCameraInfoHolder ensureCameraInfoReady(String devId) {
        TTTCameraInfoHolder holder = infoHolderMap.get(devId);
        if (holder == null) {
            synchronized (TTTCameraManagerImpl.class) {
                holder = infoHolderMap.get(devId);
                if (holder == null) {
                    holder = new TTTCameraInfoHolder(getUniContext(), devId);
                    infoHolderMap.put(devId, holder);
                }
            }
        }
        return holder;
    }

    @Override
    public void enableAudioNS(String devId, Boolean enable, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        IThingSmartCameraP2P camera = getCamera(devId);
        if (camera != null) {
            // The reply's data and error code are not passed on: every success becomes a bare
            // success result and every failure becomes INTERNAL_ERROR.
            camera.enableAudioNS(enable, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    TUNIResultUtil.success(success);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    TUNIResultUtil.error(fail, TUNIPluginError.INTERNAL_ERROR);
                }
            });
        } else {
            // A null camera from the holder is reported as an invalid device id, and success is
            // not called.
            TUNIResultUtil.error(fail, TUNIPluginError.DEVICEKIT_DEVICE_ID_INVALID);
        }
    }

    @Override
    public void enableAudioAGC(String devId, Boolean enable, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        IThingSmartCameraP2P camera = getCamera(devId);
        if (camera != null) {
            camera.enableAudioAGC(enable, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    TUNIResultUtil.success(success);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    TUNIResultUtil.error(fail, TUNIPluginError.INTERNAL_ERROR);
                }
            });
        } else {
            TUNIResultUtil.error(fail, TUNIPluginError.DEVICEKIT_DEVICE_ID_INVALID);
        }
    }

    @Override
    public void enableAudioAEC(String devId, Boolean enable, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        IThingSmartCameraP2P camera = getCamera(devId);
        if (camera != null) {
            camera.enableAudioAEC(enable, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    TUNIResultUtil.success(success);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    TUNIResultUtil.error(fail, TUNIPluginError.INTERNAL_ERROR);
                }
            });
        } else {
            TUNIResultUtil.error(fail, TUNIPluginError.DEVICEKIT_DEVICE_ID_INVALID);
        }
    }
}
