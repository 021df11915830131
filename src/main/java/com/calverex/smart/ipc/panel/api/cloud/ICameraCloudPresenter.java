/*
 * Declares the controller between ICameraCloudView and ICameraCloudModel for the cloud-recording
 * screen, with type parameters binding it to a concrete view and model. attachMV is the only
 * member that receives the view and model. Many members share a name and signature with model
 * methods, such as getEncryptKey, generateMonitor, getCloudUrls, getCloudStorageUrl, isRecording
 * and getPlayState. Others stand for user actions: record, snapshot, pause or resume, day
 * selection, AI-tag clicks and deletion. Delete requests report through a
 * CloudDeleteStatus.IDeleteStatusListener passed in with each call, and getHandler exposes a
 * SafeHandler.
 */
package com.calverex.smart.ipc.panel.api.cloud;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import java.util.List;

/**
 * @description 云录presenter接口
 */
public interface ICameraCloudPresenter<V extends ICameraCloudView, M extends ICameraCloudModel> {

    /**
     * 加载第一次数据
     */
    void loadData();

    /**
     * 获取设备id
     */
    String getDevId();

    int getSdkProvider();

    /**
     * 绑定model和view
     */
    void attachMV(V v, M m);

    /**
     * 取消下载
     */
    void cancelDownload();

    /**
     * 删除今天的云录数据
     *
     * @param listener
     */
    void deleteToday(CloudDeleteStatus.IDeleteStatusListener listener);

    /**
     * 删除选择数时间段的云录数据
     *
     * @param startTime
     * @param endTime
     * @param listener
     */
    void deleteSelect(long startTime, long endTime, CloudDeleteStatus.IDeleteStatusListener listener);

    /**
     * 销毁
     */
    void onDestroy();

    /**
     * 切换音量
     */
    void switchMuteValue();

    String getEncryptKey();

    /**
     * 生命周期onPause
     */
    void onPause();

    /**
     * 生命周期onResume
     */
    void onResume();

    /**
     * 重试
     */
    void retry();

    /**
     * 查询AI标识
     */
    void queryAITagList();

    /**
     * 播放或暂停视屏
     */
    void pauseOrResumeVideo();

    /**
     * 暂停视屏
     */
    void pauseVideo();

    /**
     * 恢复视屏
     */
    void resumeVideo();

    void generateMonitor(Object surface);


    void getCloudUrls(long fromTime, long endTime);

    /**
     * 获取云录存储天数
     */
    List<CloudDayBean> getCloudDays();


    /**
     * 点击录制按钮
     */
    void handleRecordClick();

    /**
     * 点击截图按钮
     */
    void snapshotClick();

    CloudDayBean getCurrentCloudBean();

    boolean isRequestMotionDetect();

    List<TimeRangeBean> getTimeRangeList();

    /**
     * 根据时间去播放云录数据
     */
    void playByTimePieceData(TimePieceBean timePieceBean);

    /**
     * 根据时间去播放云录数据
     */
    void playByTimeRangeData(TimeRangeBean timePieceBean);

    /**
     * Takes the start time as an int, while the play, download and delete methods here take long
     * times.
     */
    void setTimeRangeBeanStartTime(int startTime);

    /**
     * 选择天单天的云录数据
     */
    void selectCloudDay(CloudDayBean cloudDayBean);

    /**
     * 视屏显示或隐藏
     */
    void videoViewClick(boolean showAll);

    SafeHandler getHandler();

    /**
     * Unlike the model method of the same name, this one takes no speed argument.
     */
    void setPlayCloudDataSpeed();

    boolean isRecording();

    boolean isDownloading();

    /**
     * Takes a start and an end, while the model's startCloudDataDownload takes a time piece and a
     * second count, so the values are not passed through unchanged.
     */
    void startCloudDataDownload(long start,long end);

    void stopCloudRecordLocalMP4();

    AIDetectConfigBean getAIDetectConfigBean();

    String getSelectedAiCodes();

    /**
     * 跳转到AI侦测配置界面
     */
    void goAIDetectConfig();

    void getCloudStorageUrl(long timePiece);

    void aiTagItemClick(AIDetectEventBean bean);

    long getCurrentPlayTimestamp();

    CloudVideoPlayStatus.PlayStatus getPlayState();
}
