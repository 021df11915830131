// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.presetpoint.contract;

import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;

public interface CameraPresetPointPreviewContract {
    public interface ICameraPresetPointPreviewModel {
        public default boolean isConnect() {
            return false;
        }
        public default void startPlay() {
        }
        public default boolean isDeviceSleep() {
            return false;
        }
        public default int getSdkProvider() {
            return 0;
        }
        public default void generateMonitor(Object p0) {
        }
        public default void onResume() {
        }
        public default boolean isShare() {
            return false;
        }
        public default void enableDeviceSleep(boolean p0) {
        }
        public default boolean inOnline() {
            return false;
        }
        public default void connect() {
        }
        public default void stopPlay() {
        }
        public default void onPause() {
        }
        public default void disconnect() {
        }
        public default boolean isSupportPTZ() {
            return false;
        }
        public default int supportPtzDirection() {
            return 0;
        }
        public default void startPtz(PTZDirection p0) {
        }
        public default void stopPtz() {
        }
        public default void rotatePoint(String p0) {
        }
        public default void setPresetSet(String p0) {
        }
        public default boolean isSupportFocus() {
            return false;
        }
        public default boolean isSupportStopFocus() {
            return false;
        }
        public default void setFocus(CameraFocus p0) {
        }
        public default void stopFocus() {
        }
        public default void onDestroy() {
        }
        public default void onPTZDeviceDpUpdate(String p0) {
        }
    }

    public interface ICameraPresetPointPreviewView {
        public default void showVideoLoading(int state, int progress) {
        }
        public default void errorCameraLiveUI(int title, int content) {
        }
        public default void errorMonitorUI(int title, int content) {
        }
        public default void showCameraLiveUI() {
        }
        public default void noDeviceOnline() {
        }
    }

}
