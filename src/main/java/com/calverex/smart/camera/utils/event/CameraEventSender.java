package com.calverex.smart.camera.utils.event;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel.ACTION;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel.SUB_ACTION;

/**
 * send camera Event through EventBus
 */
public final class CameraEventSender {

    private static final String TAG = "CameraEventSender";

    private CameraEventSender() {
    }

    /**
     * generate CameraNotifyModel
     *
     * @param devId        device id
     * @param action       CameraNotifyModel.ACTION
     * @param sub_action   CameraNotifyModel.SUB_ACTION
     * @param status       the status
     * @param interactiveId interactive id
     * @return CameraNotifyModel
     */
    private static CameraNotifyModel generateCameraNotifyModel(String devId, ACTION action,
                                                               SUB_ACTION sub_action, int status, int interactiveId) {
        CameraNotifyModel cameraNotifyModel = new CameraNotifyModel(devId);
        cameraNotifyModel.setSubAction(sub_action);
        cameraNotifyModel.setAction(action);
        cameraNotifyModel.setStatus(status);
        // interactiveId travels in the model's hash code field, so receivers can match an event to
        // the call that caused it.
        cameraNotifyModel.setHashCode(interactiveId);
        return cameraNotifyModel;
    }

    /**
     * send CameraNotifyModel event
     *
     * @param devId          id
     * @param action         camera notify mess type
     * @param sub_action     camera type
     * @param status         operate type
     * @param interactiveId interactive id
     */
    private static void sendEvent(String devId, ACTION action, SUB_ACTION sub_action, int status, int interactiveId) {
        sendEvent(generateCameraNotifyModel(devId, action, sub_action, status, interactiveId));
    }

    /**
     * send CameraNotifyModel event
     *
     * @param devId       id
     * @param action      camera notify mess type
     * @param sub_action  camera type
     * @param status      operate type
     * @param obj         data
     * @param interactiveId interactive id
     */
    private static void sendEvent(String devId, ACTION action, SUB_ACTION sub_action, int status, Object obj, int interactiveId) {
        CameraNotifyModel model = generateCameraNotifyModel(devId, action, sub_action, status, interactiveId);
        model.setObj(obj);
        sendEvent(model);
    }

    /**
     * send successfully camera event
     *
     * @param devId           id
     * @param action          camera notify mess type
     * @param sub_action      camera type
     * @param interactiveId    interactive id
     */
    public static void sendSuccessEvent(String devId, ACTION action, SUB_ACTION sub_action, int interactiveId) {
        // Status 1 marks success. Failure events use 2.
        sendEvent(devId, action, sub_action, 1, interactiveId);
    }

    /**
     * send camera event
     *
     * @param devId           id
     * @param action          camera notify mess type
     * @param sub_action      camera type
     * @param obj             data
     * @param interactiveId    interactive id
     */
    public static void sendSuccessEvent(String devId, ACTION action, SUB_ACTION sub_action, Object obj, int interactiveId) {
        sendEvent(devId, action, sub_action, 1, obj, interactiveId);
    }

    /**
     * send camera event
     *
     * @param devId           id
     * @param action          camera notify mess type
     * @param sub_action      camera type
     * @param errorCode       error code
     * @param errorMsg        error message
     * @param interactiveId   interactive id
     */
    public static void sendFailEvent(String devId, ACTION action, SUB_ACTION sub_action, String errorCode, String errorMsg, int interactiveId) {
        // Failure events carry status 2 with an error code and message, and never an obj.
        CameraNotifyModel model = generateCameraNotifyModel(devId, action, sub_action, 2, interactiveId);
        model.setErrorCode(errorCode);
        model.setErrorMsg(errorMsg);
        sendEvent(model);
    }


    /**
     * Every event is logged before it is posted, whatever its status.
     */
    private static void sendEvent(CameraNotifyModel model) {
        L.d(TAG, "sendEvent " + model);
        EventSender.notifyCameraMessage(model);
    }
}
