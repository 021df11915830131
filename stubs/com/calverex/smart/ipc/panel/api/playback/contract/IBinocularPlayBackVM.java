// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.contract;

import android.content.Context;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;

/** What the two-camera playback screen asks of its view model. */
public interface IBinocularPlayBackVM {
    void onLoadData();

    void startDownload(long startTime, long stopTime);

    void stopDownLoad();

    void requestSDFormatPercent();

    void playBackPauseOrResume(boolean isPause);

    QuickPlayBackConfigBean getQuickPlayConfig();

    void getPlayBackCalendarDataFromMonth(boolean showCalendar, int curYear, int curMonth);

    void retryPlay();

    void formatSdCard();

    void switchMute();

    void stopPlayBack();

    void startPlayBack(String currentStartPlayDay, boolean byChoose);

    void seekPlayVideo(TimePieceBean timePieceBean);

    void snapshot(Context context, int rotateInt);

    void startVideoRecord(Context context, int rotateInt, String path, String fileName);

    void stopRecordVideo();

    void deleteCurrentDayData();
}
