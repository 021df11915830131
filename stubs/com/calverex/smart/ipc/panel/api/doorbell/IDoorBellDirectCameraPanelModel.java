// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseModel;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface IDoorBellDirectCameraPanelModel extends IBaseModel {
    public default void generateMonitor(Object p0) {
    }
    public default void connect(Function0<Unit> p0, Function0<Unit> p1) {
    }
    public default void disconnect() {
    }
    public default boolean inOnline() {
        return false;
    }
    public default boolean isShare() {
        return false;
    }
    public default String getDeviceName() {
        return null;
    }
    public default String getProductId() {
        return null;
    }
    public default String getDevId() {
        return null;
    }
    public default String getUUID() {
        return null;
    }
    public default void startPlay(Function0<Unit> p0, Function0<Unit> p1) {
    }
    public default void stopPlay(Function0<Unit> p0, Function0<Unit> p1) {
    }
    public default void startTalk(Function0<Unit> p0, Function0<Unit> p1) {
    }
    public default void stopTalk(Function0<Unit> p0, Function0<Unit> p1) {
    }
    public default boolean isTalking() {
        return false;
    }
    public default boolean isPlaying() {
        return false;
    }
    public default void startPlaySound(Function0<Unit> p0, Function0<Unit> p1) {
    }
    public default void stopPlaySound(Function0<Unit> p0, Function0<Unit> p1) {
    }
    public default boolean isSupportRemoteUnlockRequest() {
        return false;
    }
    public default void sendRemoteUnlockCloseRequest() {
    }
    public default void getBindList(Function1<String, Unit> p0, Function0<Unit> p1) {
    }
    public default void openDoorRequest(String p0, Function1<Boolean, Unit> p1, Function0<Unit> p2) {
    }
    public default boolean isSupportRemoteUnlockResult() {
        return false;
    }
    public default boolean isSupportRemoteUnlockMonitor() {
        return false;
    }
    public default boolean isSupportRemoteUnlockBluetooth() {
        return false;
    }
    public default List<CameraLockBean> getLockModel() {
        return null;
    }
    public default void changeLockStatus(String p0, boolean p1, Function0<Unit> p2, Function0<Unit> p3) {
    }
    public default void changeVoice(VoiceTypeBean p0) {
    }
    public default boolean isOnlySingleTalk() {
        return false;
    }
    public default int getCallMode() {
        return 0;
    }
    public default boolean isMuting() {
        return false;
    }
    public default void setMute(int p0) {
    }
    public default void accessLockSupport(Function0<Unit> p0) {
    }
    public default void onEventMainThread(Object p0) {
    }
    public default boolean isSupportReply() {
        return false;
    }
    public default void replyVoice(String p0, Function0<Unit> p1, Function0<Unit> p2) {
    }
    public default void getReplyData(Function2<Boolean, List<AudioBean>, Unit> p0) {
    }
    public default boolean isSupportHideVoiceChange() {
        return false;
    }
    public default boolean isConnect() {
        return false;
    }
    public default int getSdkProvider() {
        return 0;
    }
}
