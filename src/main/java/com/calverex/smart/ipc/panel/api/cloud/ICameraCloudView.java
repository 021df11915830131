/*
 * Declares the callbacks through which the cloud-recording screen receives state. These include
 * time-ruler and AI-ruler data, the day and time-range lists, AI tag configuration, playback,
 * mute, speed, snapshot, delete and download results, and loading or empty-state display. Many
 * result callbacks pair a success flag with a value, as in onCloudStorageUrl(succ, url) or
 * onMuteStatus(succ, muteValue). Status beans carry the richer cases.
 */
package com.calverex.smart.ipc.panel.api.cloud;

import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDownLoadStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudRecordStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import java.util.List;

/**
 * @description 云录view接口
 */
public interface ICameraCloudView {

    /**
     * 云录录制返回
     */
    void onRecordStatus(CloudRecordStatus recordStatus);

    void updateTimerRuler(List<TimePieceBean> cloudRangeList, long currentDayStartTime);

    void updateAITimerRuler(List<AITimePieceBean> aiTimePieceBeans);

    /**
     * updateAITag has two overloads: this one takes no argument, the other takes the
     * AIDetectConfigBean to show.
     */
    void updateAITag();

    void updateDayListView(int index, CloudDayBean cloudStorageDayList,
                           List<CloudDayBean> mCloudDays);

    void updateTimeRangeListView(List<TimeRangeBean> timeRangeList, List<CloudTimeRangeGroupBean> timeRangeGroupBeans,
                                 String currentDay);

    void updateAITag(AIDetectConfigBean aiDetectConfigBean);

    void onCloudStorageUrl(boolean succ, String url);

    /**
     * muteValue is a long here, while onMuteStatus and the model's mute methods use an int.
     */
    void onViewFrameInfo(boolean succ, long muteValue);

    void onVideoPlayStatus(CloudVideoPlayStatus videoPlayStatus);

    void onSnapShotResult(boolean success,boolean shotFromPlayView,String snapshotMsg);

    void onVideoViewClick(boolean showAll, boolean isPlaying, boolean isFullScreen);

    void showNoCloudDataView(int tipNoVideoVisibility);

    void onDeleteStatus(CloudDeleteStatus.DeleteStatus status,String msg);

    void onSpeedPlay(boolean succ, int speed);

    void loadingDialog(boolean shouldDismiss);

    void onMuteStatus(boolean succ,int muteValue);

    void onDownLoadStatus(CloudDownLoadStatus cloudDownLoadStatus);

    void showPlayPreviewBubble(boolean show, int playProgress, String sBgUrl, String currentTime);
}
