package com.calverex.smart.ipc.panel.api.cloud;

/**
 * View of the cloud AI detection config page, which its presenter (CameraAICloudPresenter) is
 * given.
 */
public interface ICameraAICloudDetectConfigView {
}
