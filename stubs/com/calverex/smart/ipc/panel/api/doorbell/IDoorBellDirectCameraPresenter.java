// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell;

import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface IDoorBellDirectCameraPresenter {
    public default IDoorBellDirectCameraPanelModel getModel() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IDoorBellDirectCameraPanelModel.class);
    }
    public default boolean isAccept() {
        return false;
    }
    public default void initMedia() {
    }
    public default boolean isSupportReply() {
        return false;
    }
    public default void reply(AudioBean p0) {
    }
    public default void getReplyData(Function2<? super Boolean, ? super List<? extends AudioBean>, Unit> p0) {
    }
    public default void stopMedia() {
    }
    public default int getSdkProvider() {
        return 0;
    }
    public default void doRetry() {
    }
    public default void startTalk() {
    }
    public default void stopTalk() {
    }
    public default void turnOnSound() {
    }
    public default void turnOffSound() {
    }
    public default void hangOff() {
    }
    public default void cancel() {
    }
    public default void finishDoorBellCall() {
    }
    public default boolean hasBindLock() {
        return false;
    }
    public default void closeUnlock() {
    }
    public default void openDoor() {
    }
    public default void openDoorRequest() {
    }
    public default void setMessageId(String p0) {
    }
    public default void changeLockStatus(String p0, boolean p1) {
    }
    public default void changeVoice(VoiceTypeBean p0) {
    }
    public default boolean startSingeSpeaking() {
        return false;
    }
    public default void stopSingleSpeaking() {
    }
    public default boolean isOnlySingleTalk() {
        return false;
    }
    public default boolean isSupportHideVoiceChange() {
        return false;
    }
}
