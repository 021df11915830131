/*
 * Runs a live camera preview screen that can also pan, zoom and set preset points. Commands are
 * published as dps through the MQTT camera and its PTZ manager. Connect and preview go through the
 * streaming camera object. Results are posted to the handler as messages with 0 for success and 1
 * for failure. The constructor registers the model as a PTZ listener and onDestroy removes it, so
 * onDestroy must be called to end that registration. Camera events come in through
 * onEventMainThread and are forwarded only while isFont is set.
 */
package com.calverex.smart.ipc.presetpoint.model;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.bean.EnumSchemaBean;
import com.calverex.smart.camera.base.model.BaseCameraModel;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.presetpoint.contract.CameraPresetPointPreviewContract;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Set;

public class CameraPresetPointPreviewModel extends BaseCameraModel implements CameraPresetPointPreviewContract.ICameraPresetPointPreviewModel, CameraNotifyEvent, IThingIPCPTZListener {

    public CameraPresetPointPreviewModel(Context context, String devid, SafeHandler handler) {
        super(context, devid, handler);
        // From here until onDestroy, dp changes from the manager reach onPTZDeviceDpUpdate.
        mMQTTCamera.getPTZManager().addPTZListener(this);
    }

    @Override
    public boolean isConnect() {
        return mThingSmartCamera.isConnecting();
    }

    @Override
    public boolean isInitCamera() {
        return this.mThingSmartCamera != null;
    }

    @Override
    public boolean isSupportPTZ() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode("ptz_control");
    }

    @Override
    public int supportPtzDirection() {
        //根据ptz dp的range值，判断是否支持上下左右四个方向
        if (null != mMQTTCamera &&
                null != mMQTTCamera.getPTZManager() &&
                null != mMQTTCamera.getPTZManager().getSchemaProperty("ptz_control", EnumSchemaBean.class)) {
            Set<String> range = mMQTTCamera.getPTZManager().getSchemaProperty("ptz_control", EnumSchemaBean.class).getRange();
            // A property without a range is handled the same as a missing one.
            if (null == range) {
                return -1;
            }
            boolean verticalSupport = range.contains(PTZDirection.UP.getDpValue()) && range.contains(PTZDirection.DOWN.getDpValue());
            boolean horizontalSupport = range.contains(PTZDirection.LEFT.getDpValue()) && range.contains(PTZDirection.RIGHT.getDpValue());
            // Results: 0 for all four directions, 1 for left and right only, 2 for up and down
            // only, and -1 otherwise. For example, a range holding up, down and left gives
            // verticalSupport true and horizontalSupport false, so the result is 2. A range
            // holding only up gives -1.
            if (verticalSupport && horizontalSupport) {
                return 0;
            } else if (horizontalSupport) {
                return 1;
            } else if (verticalSupport) {
                return 2;
            }
        }
        return -1;
    }

    @Override
    public void enableDeviceSleep(boolean enable) {
        mMQTTCamera.enableSleep(enable);
    }

    @Override
    public void startPtz(PTZDirection type) {
        // The result goes out as message 7200. An error sends status 1 with the error text.
        // Success sends status 0 with the ptz_control value read back from the manager, not the
        // direction that was sent.
        mMQTTCamera.getPTZManager().publishDps("ptz_control", type.getDpValue(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(7200, 1, error));
            }

            @Override
            public void onSuccess() {
                Object direction = mMQTTCamera.getPTZManager().getCurrentValue("ptz_control", String.class);
                mHandler.sendMessage(MessageUtil.getMessage(7200, 0, direction));
            }
        });
    }

    @Override
    public void stopPtz() {
        // No callback is passed, so no handler message follows a stop.
        mMQTTCamera.getPTZManager().publishDps("ptz_stop", true, null);
    }

    @Override
    public void rotatePoint(String point) {
        // If preset actions are not supported, the call does nothing and sends no message.
        if (mMQTTCamera.isSupportPresetAction()) {
            mMQTTCamera.setPresetAction(point);
        }
    }

    @Override
    public void generateMonitor(Object monitor) {
        mThingSmartCamera.generateCameraView(monitor);
    }

    @Override
    public void connect() {
        if (null != mThingSmartCamera) {
            // Each result is reported twice: as message 2033 (status 0, or 1 with the error code)
            // and as a connect/start camera event tagged with this instance's identity hash.
            mThingSmartCamera.connect(getDevId(), new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 0));
                    CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(CameraPresetPointPreviewModel.this));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 1, errCode));
                    CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.CONNECT, CameraNotifyModel.SUB_ACTION.START, String.valueOf(errCode), "", System.identityHashCode(CameraPresetPointPreviewModel.this));
                }
            });
        }
    }

    @Override
    public void startPlay() {
        // Preview results follow the same pattern as connect, on message 2041.
        mThingSmartCamera.startPreview(4, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageUtil.getMessage(2041, 0));
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(CameraPresetPointPreviewModel.this));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                // A session id of -1 also disconnects before the failure is reported. The failure
                // event carries the fixed code "10004", not errCode.
                if (sessionId == -1) {
                    disconnect();
                }
                mHandler.sendMessage(MessageUtil.getMessage(2041, 1));
                CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.PREVIEW, CameraNotifyModel.SUB_ACTION.START, "10004", "", System.identityHashCode(CameraPresetPointPreviewModel.this));
            }
        });
    }

    @Override
    public void stopPlay() {
        mThingSmartCamera.stopPreview(null);
    }

    @Override
    public void disconnect() {
        if (null != mThingSmartCamera) {
            mThingSmartCamera.disconnect(null);
        }
    }

    @Override
    public boolean isSupportFocus() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode("zoom_control");
    }

    @Override
    public void setFocus(CameraFocus value) {
        // Zoom start goes through the camera's publishDP, while zoom stop goes through the PTZ
        // manager. Neither passes a callback, so neither sends a handler message.
        mMQTTCamera.publishDP("zoom_control", value.getDpValue(), null);
    }

    @Override
    public boolean isSupportStopFocus() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode("zoom_stop");
    }

    @Override
    public void stopFocus() {
        mMQTTCamera.getPTZManager().publishDps("zoom_stop", true, null);
    }

    @Override
    public void setPresetSet(String value) {
        // Only failure is reported here, as 7201 with status 1. 7201 with status 0 comes only from
        // onPTZDeviceDpUpdate or a PRESET_SET event.
        mMQTTCamera.getPTZManager().publishDps("ipc_preset_set", value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(7201, 1, null));
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public boolean isDeviceSleep() {
        return mMQTTCamera.isSleepOpen();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel model) {
        // The base class handles each event first; the cases below only add handler messages.
        super.onEventMainThread(model);
        switch (model.getAction()) {
            case SESSION:
                // A session event is posted as the same 2033 failure a failed connect sends, but
                // it carries the event's error message instead of a code.
                if (isFont) {
                    mHandler.sendMessage(MessageUtil.getMessage(2033, 1, model.getErrorMsg()));
                }
                break;
            case SLEEP:
                if (isFont) {
                    sleepEventDeal(model);
                }
                break;
            case PRESET_SET:
                // Besides isFont, preset events must carry this instance's identity hash, so
                // events tagged by another model are dropped.
                if (isFont && model.getHashCode() == System.identityHashCode(this)) {
                    presetSetDeal(model);
                }
                break;
        }
    }

    private void sleepEventDeal(CameraNotifyModel model) {
        int status = model.getStatus();
        // Statuses other than 1 and 2 are ignored.
        switch (status) {
            case 1://success
                // On success the sleep state is read back from the camera, not taken from the
                // event.
                resultSuccess(2082, mMQTTCamera.isSleepOpen());
                break;
            case 2://fail
                resultError(2082, model.getErrorCode(), model.getErrorMsg());
                break;
        }
    }

    private void presetSetDeal(CameraNotifyModel model) {
        int status = model.getStatus();
        switch (status) {
            case 1://success
                // The success payload is the event's own object, not a value read from the
                // manager.
                mHandler.sendMessage(MessageUtil.getMessage(7201, 0, model.getObj()));
                break;
            case 2://fail
                mHandler.sendMessage(MessageUtil.getMessage(7201, 1, model.getErrorMsg()));
                break;
        }
    }

    @Override
    public void onPTZDeviceDpUpdate(String code) {
        // code names the dp that changed. Only the preset dp is forwarded, as a
        // success on 7201 with its current value.
        if ("ipc_preset_set".equals(code)) {
            Object point = mMQTTCamera.getPTZManager().getCurrentValue("ipc_preset_set", String.class);
            mHandler.sendMessage(MessageUtil.getMessage(7201, 0, point));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in the constructor. Without it the manager would keep a
        // reference to this model and keep calling it after destruction.
        mMQTTCamera.getPTZManager().removePTZListener(this);
    }
}
