// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.contract;

import android.content.Context;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.ipc.panel.api.base.basemvp.callback.BaseConsumer;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import java.util.List;

public interface IPlayBackPresenter extends IBasePresenter<IPlayBackModel, IPlayBackView> {
    /** Hands the created video view to the player. */
    void generateMonitor(Object monitor);
    public default IPlayBackModel getModel() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IPlayBackModel.class);
    }
    public default String initStartTime(int p0, boolean p1) {
        return null;
    }
    public default boolean inOnline() {
        return false;
    }
    public default void deleteCurrentDayData() {
    }
    public default void switchPlayBackSpeed() {
    }
    public default List<PlayVideoSpeed.Speed> getSupportSpeed() {
        return null;
    }
    public default void startDownload(long p0, long p1) {
    }
    public default boolean isSupportEventFilter() {
        return false;
    }
    public default void queryEventInfo() {
    }
    public default void requestSDFormatPercent() {
    }
    public default void playBackPauseOrResume(boolean p0) {
    }
    public default VideoPlayStatus.PlayStatus checkPlayStatus() {
        return null;
    }
    public default void videoViewClick(boolean p0, BaseConsumer<VideoStatusBean> p1) {
    }
    public default VideoPlayStatus.PlayStatus getPlayStatus() {
        return null;
    }
    public default boolean isRecording() {
        return false;
    }
    public default QuickPlayBackConfigBean getQuickPlayConfig() {
        return null;
    }
    public default void getPlayBackCalendarDataFromMonth(boolean p0, int p1, int p2) {
    }
    public default void snapshot(Context p0, int p1, String p2) {
    }
    public default void retryPlay() {
    }
    public default void formatSdCard() {
    }
    public default boolean isDownloading() {
        return false;
    }
    public default void stopDownLoad() {
    }
    public default boolean isSupportPlaySpeed() {
        return false;
    }
    public default int getSdkProvider() {
        return 0;
    }
    public default boolean isSupportDownload() {
        return false;
    }
    public default boolean isSupportDeleteByDay() {
        return false;
    }
    public default boolean isSupportScaleButton() {
        return false;
    }
    public default void switchMute() {
    }
    public default void stopPlayBack() {
    }
    public default void startPlayBack(String p0, boolean p1) {
    }
    public default void startPlayBackWithEventFilter(String p0, boolean p1, List<PlayBackSupportEventBean> p2) {
    }
    public default void seekPlayVideo(TimePieceBean p0) {
    }
    public default void stopRecordVideo(boolean p0) {
    }
    public default void startVideoRecord(Context p0, int p1, String p2, String p3) {
    }
    public default boolean isInBusy() {
        return false;
    }
    public default boolean isXvrSubDevice() {
        return false;
    }
    public default boolean isReconnect() {
        return false;
    }
    public default boolean isCameraInit() {
        return false;
    }
    public default IThingSmartCameraP2P<Object> getP2PCamera() {
        return (IThingSmartCameraP2P<Object>) com.calverex.smart.api.ThingServiceRegistry.standIn(IThingSmartCameraP2P.class);
    }
}
