package com.calverex.smart.ipc.recognition.model;

/**
 * Model of the face-recognition service state page: the AI service state (message 3101) and the
 * URL of the AI added-value service page (message 3102).
 */
public interface IFaceServiceStatueModel {

    String getUUID();

    void getServiceState();

    void getAiAddedServiceUrl();

    void onDestroy();
}
