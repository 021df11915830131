/*
 * Declares the data side of cloud-recording playback for one camera: loading recorded days, time
 * pieces, time ranges and AI-tagged pieces, starting, pausing and resuming cloud video, and
 * snapshots, local MP4 recording, downloads and deletion. Many request methods return void, so
 * they hand nothing back directly; loaded data is read through getters such as
 * getCloudStorageDays, getmTimePieceList or getmAITimePieceList. initCloudCamera, onPause,
 * onResume and onDestroy follow the host lifecycle. Several members come in set/get pairs that
 * hold shared state: the current day bean, the waiting time piece, the current play timestamp and
 * the mute value.
 */
package com.calverex.smart.ipc.panel.api.cloud;

import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import java.util.List;

/**
 * @description 云录model接口
 */
public interface ICameraCloudModel {
    /**
     * 云录初始化
     */
    void initCloudCamera();

    /**
     * 销毁
     */
    void onDestroy();


    String getEncryptKey();

    int getSdkProvider();

    String getSelectedAiCodes();

    /**
     * 生成监控界面
     */
    void generateMonitor(Object surface);


    void getCloudUrls(long fromTime, long endTime);

    void resumePlayCloudVideo();

    /**
     * 停止播放云录视频
     */
    void stopPlayCloudVideo();

    /**
     * isClickPause() exposes a flag with the same name as this argument, so an implementation
     * should keep the two consistent.
     */
    void pausePlayCloudVideo(boolean isClickPause);

    void playCloudDataWithStartTime(int speed,int pos,boolean isFromCloud);

    void setPlayCloudDataSpeed(int speed);

    /**
     * 获取云录存储天数
     */
    void getCloudStorageDayList(int month);

    List<CloudDayBean> getCloudStorageDays();

    void setCurrentCloudBean(CloudDayBean bean);

    CloudDayBean getCurrentCloudBean();


    void getCloudStorageState();

    void getCloudStorageUrl(long timePiece);

    void snapshot();

    /**
     * Takes a time piece and a length in seconds, whereas the presenter's startCloudDataDownload
     * takes a start and an end, so the two are not interchangeable.
     */
    void startCloudDataDownload(long timePiece,long totalSecond);

    /**
     * 获取AI追踪开关状态
     */
    void getMotionDetectLocalByAITag();

    AIDetectConfigBean getAIDetectConfigBean();

    /**
     * 获取AI追踪标识
     */
    void queryAITagList();


    int getLastMultiple();

    void startCloudRecordLocalMP4();

    void stopCloudRecordLocalMP4();

    /**
     * 根据时间段去查询MotionDetect
     */
    void getMotionDetectByRange(long timeStart, long timeEnd);

    boolean isRequestMotionDetect();

    List<TimePieceBean> getmTimePieceList();

    List<AITimePieceBean> getmAITimePieceList();

    List<CloudTimeRangeGroupBean> getTimeRangeGroupList();

    List<TimeRangeBean> getmTimeRangeList();

    void getTimeLineInfo(long timeStart, long timeEnd);

    TimePieceBean getWaitingTimePiece();

    void setWaitingTimePiece(TimePieceBean timePieceBean);

    long getCurrentPlayTimestamp();

    CloudVideoPlayStatus.PlayStatus getPlayState();

    boolean isClickPause();

    boolean isRecording();

    void deleteSelectCloudData(boolean all,long start, long end);

    void clearTimeRangeData();

    boolean isDownloading();

    void stopCloudDataDownload();

    void setCurrentPlayTimestamp(long startTime);

    int getMuteValue();


    void setMuteValue(int muteValue);

    void switchMuteValue();

    /**
     * 生命周期事件
     */
    void onPause();

    void onResume();

    void setPauseMute();

    void setResumeMute();

    void stopPlayCloudVideoWithoutCall();
}
