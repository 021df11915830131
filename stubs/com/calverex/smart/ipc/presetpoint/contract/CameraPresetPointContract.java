// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.presetpoint.contract;

public interface CameraPresetPointContract {
    public interface ICameraPresetPointModel {
    }

    public interface ICameraPresetPointView {
    }

}
