// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.contract;

import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IPlayBackView {
    public default void fakeConfigurationChanged(boolean p0) {
    }
    public default boolean isPortrait() {
        return false;
    }
    public default void onDeviceOnlineStatus(CameraDevOnlineStatus p0) {
    }
    public default void onSupportEventInfo(boolean p0, ArrayList<PlayBackSupportEventBean> p1) {
    }
    public default void onWakeUpDev(boolean p0) {
    }
    public default void onMaxScaleFactor(float p0) {
    }
    public default void onPlayVideoStatus(VideoPlayStatus p0) {
    }
    public default void onPlayBackSpeed(PlayVideoSpeed p0) {
    }
    public default void onDevSleepStatus(boolean p0) {
    }
    public default void onRecordStatus(PlayBackRecordStatus p0) {
    }
    public default void onMuteStatus(boolean p0, boolean p1) {
    }
    public default String onDeleteDataResult(boolean p0) {
        return null;
    }
    public default void onDownLoadResult(PlayBackDownLoadStatus p0) {
    }
    public default void onSdcardFormat(boolean p0, String p1) {
    }
    public default void onSdcardFormatPercent(boolean p0, int p1) {
    }
    public default void onPlayBackCalendarDataFromMonth(Map<String, List<String>> p0) {
    }
    public default void onPlayBackDateList(List<PlayBackDateBean> p0) {
    }
    public default void onSnapShootResult(boolean p0, String p1) {
    }
    public default void onRecVideoFrameInfo(boolean p0, long p1) {
    }
    public default Object initPresenter() {
        return null;
    }
    public default boolean isActivityFinishing() {
        return false;
    }
}
