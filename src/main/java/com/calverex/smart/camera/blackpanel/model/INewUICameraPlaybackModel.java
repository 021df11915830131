/*
 * A presenter drives playback through these calls. It queries the recorded days by month and the
 * time pieces by day, then picks a TimePieceBean to start, seek or delete. Around that piece it
 * pauses, resumes, changes speed, records or downloads. mode() returns the same PLAYMODE type that
 * setMuteValue and setPlayMode take, so sound is set per play mode.
 */
package com.calverex.smart.camera.blackpanel.model;

import com.calverex.smart.camera.blackpanel.listener.OnReConnectListener;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import java.util.List;
import java.util.Map;
import com.calverex.smart.camera.base.model.IPanelModel;

/**
 * Model of the playback panel: the camera connection, the days and time pieces recorded on the
 * memory card, playing, pausing and speed, recording and snapshots, downloading and the card
 * state.
 */
public interface INewUICameraPlaybackModel extends IPanelModel {

    /**
     * The year and month are ints, as CalendarUtils.getYear and getMonth give them from a yyyyMMdd
     * day string: 20240305 asks for year 2024, month 3.
     */
    void backDataInitInquiryByMonth(int year, int month);

    void backDataInquiryByDay(String dayString, boolean isCallback);

    void clearBackDataMonthCache();

    void connect();

    void deleteCurrentTimePieceBean();

    void deletePlaybackDataByDay(String currentDay);

    void disconnect();

    void enableDeviceSleep(boolean enable);

    void formatSDCard();

    void generateMonitor(Object view);

    Map<String, List<String>> getBackDataCache();

    String getCurrentPlayBackSpeed();

    String getCurrentPlaybackDay();

    TimePieceBean getCurrentTimePieceBean();

    float getMaxScaleFactor();

    void getMuteValue();

    List<TimePieceBean> getPlaybackDataInDay(String day);

    boolean getNotSupportOSDByDevice();

    int getSdkProvider();

    boolean hasPlaybackCache();

    boolean inOnline();

    boolean isDeviceSleep();

    boolean isDownloading();

    boolean isFont();

    boolean isInitCamera();

    boolean isMuting();

    boolean isNvrSubDevice();

    boolean isRecording();

    boolean isSupportDeleteByDay();

    boolean isSupportDownload();

    boolean isSupportPlaySpeed();

    boolean isSupportScaleButton();

    ICameraP2P.PLAYMODE mode();

    void onDestroy();

    /**
     * playbackPause and playbackResume pair with startPlayback and stopPlayback, and playbackState
     * reports the state as an int.
     */
    void playbackPause();

    void playbackResume();

    int playbackState();

    void requestSDFormatPercent();

    void resetPlaybackSpeed(boolean justUI);

    void seekBackVideo(TimePieceBean timeBean);

    void setCurrentPlaybackDay(String day);

    void setMuteValue(ICameraP2P.PLAYMODE mode);

    void setPauseMute();

    void setPlayBackSpeed();

    void setPlayMode(ICameraP2P.PLAYMODE newMode);

    void setReConnectOnListener(OnReConnectListener reConnectListener);

    void setResumeMute();

    void snapShoot(String path);

    /**
     * The start and end are plain ints, while the recordings themselves come as TimePieceBean.
     * stopPlayBackDownload ends a download, and isDownloading tells whether one is running.
     */
    void startPlayBackDownload(int startTime, int endTime);

    void startPlayback(TimePieceBean timeBean);

    void startVideoRecord(String path, String name);

    int stateSDCard();

    void stopPlayBackDownload();

    void stopPlayback();

    void stopVideoRecord();

    int waitTimePieceListIndexOf();

    boolean isConnect();
}
