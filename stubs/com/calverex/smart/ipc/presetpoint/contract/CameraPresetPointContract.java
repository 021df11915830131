// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.presetpoint.contract;

import java.util.List;

public interface CameraPresetPointContract {
    public interface ICameraPresetPointModel {
        public default List<String> getPresetSetPoints() {
            return null;
        }
        public default void onDestroy() {
        }
        public default boolean isInitCamera() {
            return false;
        }
        public default boolean isConnect() {
            return false;
        }
    }

    public interface ICameraPresetPointView {
        void updatePresetPoint(List<String> p0);
    }

}
