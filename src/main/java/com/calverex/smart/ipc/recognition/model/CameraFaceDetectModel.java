/*
 * Extends the base face model with two face lists, one of detected faces and one of strangers. It
 * also checks the device's face recognition features through the MQTT manager. In isHaveList,
 * index 0 refers to the detected list and any other index to the stranger list. Both getters cast
 * the stored list to ArrayList, so callers must set ArrayList instances or the getters throw
 * ClassCastException.
 */
package com.calverex.smart.ipc.recognition.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem;

import java.util.ArrayList;
import java.util.List;

public class CameraFaceDetectModel extends BaseFaceModel {
    private List<FaceDetectItem> faceDetectItemList;
    private List<FaceDetectItem> faceStrangerItemList;

    public ArrayList<FaceDetectItem> getFaceStrangerItemList() {
        return (ArrayList<FaceDetectItem>) faceStrangerItemList;
    }

    public void setFaceStrangerItemList(List<FaceDetectItem> faceStrangerItemList) {
        this.faceStrangerItemList = faceStrangerItemList;
    }

    public void setFaceDetectItemList(List<FaceDetectItem> faceDetectItemList) {
        this.faceDetectItemList = faceDetectItemList;
    }

    public ArrayList<FaceDetectItem> getFaceList() {
        return (ArrayList<FaceDetectItem>) faceDetectItemList;
    }

    /**
     * Reports whether the chosen list exists and is non-empty; for example, index 1 with an empty
     * stranger list gives false.
     */
    public boolean isHaveList(int index) {
        if (index == 0) {
            if (faceDetectItemList == null || faceDetectItemList.size() <= 0) {
                return false;
            } else {
                return true;
            }
        } else {
            if (faceStrangerItemList == null || faceStrangerItemList.size() <= 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    public CameraFaceDetectModel(Context con, SafeHandler handler, String devId) {
        super(con, devId, handler);
    }

    /**
     * Without an MQTT manager the feature reads as off, and setOpenFace does nothing.
     */
    public boolean isOpenFace() {
        if (mMQTTCamera == null) return false;
        return mMQTTCamera.isOpenFaceRecognition();
    }

    public void setOpenFace(boolean open) {
        if (mMQTTCamera == null) return;
        mMQTTCamera.enableFaceRecognition(open);
    }

    /**
     * @return ALL：同时支持AI增值服务和人脸识别， SERVICE：仅支持AI增值服务， FACE：仅支持人脸识别， NONE：都不支持
     */
    public AIRecognitionState getRecognitionState() {
        // Combines two flags: service true with face false gives SERVICE, and both false gives
        // NONE. A missing manager also gives NONE.
        if (mMQTTCamera != null) {
            boolean isOpenService = mMQTTCamera.isSupportAIValueAddedService();
            boolean isSupportFace = mMQTTCamera.isSupportFaceRecognition();
            if (isSupportFace && isOpenService) {
                return AIRecognitionState.ALL;
            } else if (!isSupportFace && isOpenService) {
                return AIRecognitionState.SERVICE;
            } else if (isSupportFace && !isOpenService) {
                return AIRecognitionState.FACE;
            } else {
                return AIRecognitionState.NONE;
            }
        } else {
            return AIRecognitionState.NONE;
        }
    }

    public enum AIRecognitionState {
        ALL,SERVICE,FACE,NONE
    }

}
