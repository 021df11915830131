// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.contract;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseModel;
import android.content.Context;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.asynclib.Async;
import com.calverex.smart.asynclib.rx.data.Result;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IPlayBackModel extends IBaseModel {
    public default void setListener(IModelListener p0) {
    }
    public default boolean isDPSupportByCode(String p0) {
        return false;
    }
    public default IThingSmartCameraP2P<Object> getP2pCamera() {
        return (IThingSmartCameraP2P<Object>) com.calverex.smart.api.ThingServiceRegistry.standIn(IThingSmartCameraP2P.class);
    }
    public default int stateSDCard() {
        return 0;
    }
    public default boolean isMuting() {
        return false;
    }
    public default void generateMonitor(Object p0) {
    }
    public default boolean isSupportEventFilter() {
        return false;
    }
    public default Async<ArrayList<PlayBackSupportEventBean>> getEventInfoList() {
        return null;
    }
    public default boolean isXvrSubDevice() {
        return false;
    }
    public default Async<Result<Boolean, Boolean>> setMute(boolean p0) {
        return null;
    }
    public default void setMutePause(boolean p0) {
    }
    public default Async<Boolean> deleteByDay(String p0) {
        return null;
    }
    public default Async<PlayVideoSpeed> switchPlayBackSpeed() {
        return null;
    }
    public default Async<PlayVideoSpeed> setPlayBackSpeed(PlayVideoSpeed.Speed p0) {
        return null;
    }
    public default List<PlayVideoSpeed.Speed> getSupportSpeed() {
        return null;
    }
    public default Async<PlayVideoSpeed> resetPlayBackSpeed(boolean p0) {
        return null;
    }
    public default int getCurrentSpeed() {
        return 0;
    }
    public default boolean isAutoSeekNextTimeSegment() {
        return false;
    }
    public default Async<PlayBackDownLoadStatus> startPlayBackDownload(long p0, long p1) {
        return null;
    }
    public default boolean isDownloading() {
        return false;
    }
    public default Async<PlayBackDownLoadStatus> stopPlayBackDownload() {
        return null;
    }
    public default Async<PlayBackDataQueryResult<TimePieceBean>> getPlaybackDataByDay(String p0, boolean p1, List<PlayBackSupportEventBean> p2) {
        return null;
    }
    public default List<TimePieceBean> getPlaybackDataByDayFromCache(String p0) {
        return null;
    }
    public default Async<PlayBackMonthDataBean> getPlayBackCalendarDataFromMonth(int p0, int p1) {
        return null;
    }
    public default Map<String, List<String>> getCalendarDataCacheCache() {
        return null;
    }
    public default boolean isSupportDownload() {
        return false;
    }
    public default boolean isSupportDeleteByDay() {
        return false;
    }
    public default boolean isSupportPlaySpeed() {
        return false;
    }
    public default boolean isSupportScaleButton() {
        return false;
    }
    public default boolean isSupportPlayMode() {
        return false;
    }
    public default boolean isDeviceSleep() {
        return false;
    }
    public default QuickPlayBackConfigBean getQuickPlayConfig() {
        return null;
    }
    public default void wakeUpDevice(boolean p0) {
    }
    public default boolean isRecording() {
        return false;
    }
    public default float getMaxScaleFactor() {
        return 0f;
    }
    public default String getCurrentPlayDay() {
        return null;
    }
    public default void setCurrentPlayDay(String p0, int p1) {
    }
    public default Async<VideoPlayStatus> startPlayback(TimePieceBean p0) {
        return null;
    }
    public default Async<Result<Boolean, Integer>> stopPlayback() {
        return null;
    }
    public default Async<Result<Boolean, TimePieceBean>> getNextTimePiece(int p0) {
        return null;
    }
    public default Async<Result<Boolean, String>> snapShoot(Context p0, int p1, String p2) {
        return null;
    }
    public default Async<Result<Boolean, String>> startVideoRecord(Context p0, int p1, String p2, String p3) {
        return null;
    }
    public default Async<Result<Boolean, String>> stopVideoRecord() {
        return null;
    }
    public default TimePieceBean getCurrentTimePieceBean() {
        return null;
    }
    public default VideoPlayStatus.PlayStatus getPlayStatus() {
        return null;
    }
    public default void deleteCurrentTimePieceBean() {
    }
    public default void requestSDFormatPercent() {
    }
    public default Async<VideoPlayStatus> playBackPauseOrResume(boolean p0) {
        return null;
    }
    public default void formatSDCard() {
    }
    public default Async<Result<Boolean, Integer>> connectDevice() {
        return null;
    }
    public default Async<Result<Boolean, Integer>> disConnectDevice() {
        return null;
    }
    public default int getLocalStorage() {
        return 0;
    }
    public default boolean inOnline() {
        return false;
    }
    public default void onEventMainThread(Object p0) {
    }
    public default void onEvent(NetWorkStatusEventModel p0) {
    }
    public default boolean isConnect() {
        return false;
    }
    public default boolean isShare() {
        return false;
    }
    public default int getSdkProvider() {
        return 0;
    }
    public default boolean isInitCamera() {
        return false;
    }
}
