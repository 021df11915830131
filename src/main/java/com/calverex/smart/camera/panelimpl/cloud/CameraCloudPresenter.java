/*
 * Drives a cloud-recording playback screen for one camera, sitting between a view and a model that
 * are both supplied through attachMV, which must run before any other call. Loading begins in
 * loadData with a storage-state request; handleMessage then chains the replies: a storage state
 * that qualifies asks for the day list, the day-list reply picks a day, and getSelectDayCloudTimes
 * asks for that day's timeline and motion events, whose replies fill the rulers and event list.
 * Playback, recording, snapshots, downloads, deletes, speed and mute follow the same pattern: a
 * request goes to the model and a handler turns the matching reply into view status. Timing events
 * for the analytics service are started, cleared and reported at fixed points.
 */
package com.calverex.smart.camera.panelimpl.cloud;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.R;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.ObjectUtils;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.bean.DownloadTrackEventOut;
import com.calverex.smart.ipc.panel.api.bean.TimeTrackEventIn;
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudView;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDownLoadStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudRecordStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import java.util.List;

public class CameraCloudPresenter extends BasePresenter implements ICameraCloudPresenter {

    private static final String TAG = "CameraCloudPresenter";
    private final Context mContext;
    private ICameraCloudModel mModel;
    private ICameraCloudView mView;
    private String mDevId;
    /**
     * Storage status from the last qualifying storage-state reply, kept so handleDelete can
     * request the day list again with the same status.
     */
    private int servedDataStatus;
    private boolean isDefaultStatus = false;
    /**
     * Playback speed multiplier; setPlayCloudDataSpeed cycles it through 1, 3 and 7, and
     * handleSpeedPlay overwrites it with the model's value.
     */
    private int multiple = 1;

    /**
     * Looked up once when the object is created and may be null, so every use below checks it
     * first.
     */
    private AbsCameraEventReportService eventReportService = MicroServiceManager.getInstance().findServiceByInterface(AbsCameraEventReportService.class.getName());

    /**
     * Starts the preview timing event right away; the view and model are not set yet, so nothing
     * else may be called until attachMV runs.
     */
    public CameraCloudPresenter(Context context, String camera) {
        super(context);
        if (null != eventReportService) {
            eventReportService.trackEventIn(TimeTrackEventIn.create(camera, "cloud Preview outflow time"));
        }
        this.mContext = context;
        this.mDevId = camera;
    }

    @Override
    public void loadData() {
        // With no network, the view gets status 3 and no request is sent; getCloudStorageUrl and
        // queryAITagList use the same guard.
        if (!checkNetwork()) {
            mView.showNoCloudDataView(3);
            return;
        }
        // The storage-state reply arrives as message 2100 and continues the load in
        // handleCloudStorageState; the AI tag request runs alongside and its reply arrives as
        // 2212.
        mModel.getCloudStorageState();
        queryAITagList();
    }

    @Override
    public void retry() {
        loadData();
    }

    @Override
    public void getCloudStorageUrl(long homeId) {
        if (!checkNetwork()) {
            mView.showNoCloudDataView(3);
            return;
        }
        mModel.getCloudStorageUrl(homeId);
    }

    @Override
    public void playByTimeRangeData(TimeRangeBean timeRangeBean) {
        // Drops any pending preview timing events before starting the motion-event timing, so only
        // this path's timer is open when 2111 reports.
        clearTrack();
        if (null != eventReportService) {
            eventReportService.trackEventIn(TimeTrackEventIn.create(mDevId, "cloud motion select Preview outflow time"));
        }
        mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.LOADING_STREAM));
        // Passes both start and end of the chosen event range, and the final true is used only on
        // this path; the timeline paths pass false.
        mModel.playCloudDataWithStartTime(timeRangeBean.getStartTime(), timeRangeBean.getEndTime(), true);
    }

    @Override
    public void playByTimePieceData(TimePieceBean timePieceBean) {
        // A null piece means resume from wherever the model last was, provided that point is
        // positive and inside the selected day; otherwise the whole day is reloaded, which resets
        // to its first piece.
        if (timePieceBean == null) {
            // The long timestamp is cast to int, as isBelongSelectDay expects.
            int startTime = (int) mModel.getCurrentPlayTimestamp();
            if (startTime > 0 && isBelongSelectDay(startTime)) {
                mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.LOADING_STREAM));
                mModel.playCloudDataWithStartTime(startTime, 0, false);
            } else {
                getSelectDayCloudTimes(-1, mModel.getCurrentCloudBean());
            }
        } else {
            // A play time of 0 means no position within the piece was chosen, so playback begins
            // at the piece start; for example playTime 0 with startTime 1000 plays from 1000.
            int playStartTime = (timePieceBean.getPlayTime() == 0) ? timePieceBean.getStartTime() : timePieceBean.getPlayTime();
            if (isBelongSelectDay(playStartTime)) {
                mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.LOADING_STREAM));
                mModel.playCloudDataWithStartTime(playStartTime, timePieceBean.getEndTime(), false);
            } else {
                // A point outside the selected day does not play; the view gets an overflow status
                // and the frame position is reset to the model's current timestamp.
                mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.PLAY_TIME_OVERFLOW));
                mView.onViewFrameInfo(true, mModel.getCurrentPlayTimestamp());
            }
        }
    }

    /**
     * Check whether the time point for playing the video belongs to the selected day
     */
    private boolean isBelongSelectDay(int time) {
        boolean isBelongSelectDay = false;
        CloudDayBean cloudDayBean = mModel.getCurrentCloudBean();
        // Both day bounds are inclusive and a missing selected day always gives false, so nothing
        // counts as in-day before a day is set.
        if (cloudDayBean != null && time >= cloudDayBean.getCurrentStartDayTime() && time <= cloudDayBean.getCurrentDayEndTime()) {
            isBelongSelectDay = true;
        }
        return isBelongSelectDay;
    }

    @Override
    public boolean isRecording() {
        return mModel != null && mModel.isRecording();
    }

    @Override
    public void attachMV(ICameraCloudView cameraCloudView, ICameraCloudModel cameraCloudModel) {
        this.mModel = cameraCloudModel;
        this.mView = cameraCloudView;
    }

    @Override
    public SafeHandler getHandler() {
        return mHandler;
    }

    @Override
    public String getDevId() {
        return mDevId;
    }

    public void onBackPressed() {
        // Only an active local recording is stopped; playback itself is left as is.
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }
    }

    @Override
    public void switchMuteValue() {
        // Refused only when speed is not 1 and the mute value is 1, which handleSpeedPlay sets
        // whenever speed leaves 1, so mute stays locked during fast playback.
        if (!(mModel.getLastMultiple() == 1 || mModel.getMuteValue() != 1)) {
            L.e(TAG, "switchMuteValue invoke fail, current play speed is " + mModel.getLastMultiple());
            return;
        }
        mModel.switchMuteValue();
    }

    @Override
    public int getSdkProvider() {
        return mModel.getSdkProvider();
    }

    @Override
    public void pauseOrResumeVideo() {
        // Any state other than PLAYING, including paused or ended, resumes.
        if (mModel.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING) {
            mModel.pausePlayCloudVideo(true);
        } else {
            mModel.resumePlayCloudVideo();
        }
    }

    @Override
    public void resumeVideo() {
        // Resumes only if the user did not pause by hand, a piece is waiting to play and playback
        // has not reached the end; onResume applies the same test.
        if (!mModel.isClickPause() && mModel.getWaitingTimePiece() != null && (CloudVideoPlayStatus.PlayStatus.PLAY_END != mModel.getPlayState())) {
            mModel.resumePlayCloudVideo();
        }
    }

    @Override
    public void pauseVideo() {
        // Skipped when already paused or ended so the mute state is not saved twice;
        // handleCloudResume later restores it through setResumeMute.
        if (mModel.getPlayState() != CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE && mModel.getPlayState() != CloudVideoPlayStatus.PlayStatus.PLAY_END) {
            mModel.pausePlayCloudVideo(false);
            mModel.setPauseMute();
        }
    }

    @Override
    public void generateMonitor(Object monitor) {
        mModel.generateMonitor(monitor);
    }

    @Override
    public List<CloudDayBean> getCloudDays() {
        return mModel.getCloudStorageDays();
    }

    @Override
    public void snapshotClick() {
        mModel.snapshot();
    }

    @Override
    public void handleRecordClick() {
        // Toggles local recording.
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        } else {
            mModel.startCloudRecordLocalMP4();
        }
    }

    @Override
    public void onResume() {
        mModel.onResume();
        // Same conditions as resumeVideo, so a user pause or finished playback stays put after the
        // screen returns.
        if (!mModel.isClickPause() && mModel.getWaitingTimePiece() != null && (CloudVideoPlayStatus.PlayStatus.PLAY_END != mModel.getPlayState())) {
            // The return timer starts only when the first-entry preview timer is no longer
            // pending, so one preview load is not timed twice.
            if (null != eventReportService && !eventReportService.containsEvent("cloud Preview outflow time")) {
                clearTrack();
                eventReportService.trackEventIn(TimeTrackEventIn.create(mDevId, "return cloud Preview outflow time"));
            }
            mModel.resumePlayCloudVideo();
        }
    }

    @Override
    public void onPause() {
        mModel.onPause();
        //If the record is not completed, the record status will be cleared.
        if (!((Activity) mContext).isFinishing() && mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }
        //If it is being downloaded, the download will be stopped.
        if (mModel.isDownloading()) {
            cancelDownload();
        }
        // Pending preview timers are dropped so time spent in the background is not counted.
        clearTrack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.stopPlayCloudVideo();
        mModel.onDestroy();
        // Cleared last, so replies that arrive while the model shuts down are not handled after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void handleCloudAITag(Message msg) {
        // Non-zero arg1 is ignored with no view update.
        if (msg.arg1 == 0) {
            AIDetectConfigBean bean = mModel.getAIDetectConfigBean();
            if (bean != null && bean.getAiItemList() != null) {
                List<AIDetectEventBean> eventBeans = bean.getAiItemList();
                // A synthetic "all" entry is put at index 0 and starts selected; aiTagItemClick
                // relies on this position when it deselects "all".
                AIDetectEventBean allTag = new AIDetectEventBean();
                allTag.setAiCodeDesc(mContext.getString(R.string.hs_all_bill));
                allTag.setAiCode("all");
                allTag.setSelected(true);
                // Adds to the list the config bean returns, so the "all" entry is seen by later
                // reads through getAIDetectConfigBean.
                eventBeans.add(0, allTag);
                mView.updateAITag(bean);
            } else {
                L.e(TAG, "handleCloudAITag data error");
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2072: //Get a list of cloud days.
                handleCloudDayList(msg);
                break;
            case 2073: //Get a list of cloud time periods.
                handleCloudTimeRangList(msg);
                break;
            case 2074: //Get a list of cloud time points.
                handleCloudTimeLineList(msg);
                break;
            case 2075: // cloud storage Config
                handleConfig();
                break;
            case 2076: //Play the cloud video
                handleCloudPlay(msg);
                break;
            case 2077: // cloud storage Pause
                handleCloudPause(msg);
                break;
            case 2078: // cloud storage Resume
                handleCloudResume(msg);
                break;
            case 2079: // cloud storage play Stop
                handleCloudPlayStop(msg);
                break;
            case 2080: // cloud storage video information
                handleCloudVideoInfo(msg);
                break;
            case 2092: //jump to the cloud
                handleGotoHybrid(msg);
                break;
            case 2019: //video recording started
                handleRecordBegin();
                break;
            case 2018: //Recording failed
                handleRecordFail();
                break;
            case 2020: //Recording finished
                handleRecordOver(msg);
                break;
            case 2017: // screenshot result
                handleMsgSnapShot(msg);
                break;
            case 2029: //Recording intercepted
                mView.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.RECORD_INTERCEPT));
                break;
            case 2024: // mute state
                handleMute(msg);
                break;
            case 2100: // cloud storage state
                handleCloudStorageState(msg);
                break;
            case 2210: //delete cloud video，
                handleDelete(msg);
                break;
            case 2200: // Send start download command
                handleDownload(msg);
                break;
            case 2201: // download progress
                handleDownloadProgress(msg);
                break;
            case 2202: // downloading finished
                handleDownloadFinished(msg);
                break;
            case 2203: // downloading cancelled
                handleCancelDownload(msg);
                break;
            case 2211: // playback speed changed
                handleSpeedPlay(msg);
                break;
            case 2212: // AI tag list queried
                handleCloudAITag(msg);
                break;
            case 2111: // report the preview outflow time events
                if (null != eventReportService) {
                    // Reports all three preview timing events at once; whichever of them is open
                    // is closed by the service.
                    eventReportService.trackEventOut(TrackEventOut.create(mDevId, "cloud Preview outflow time", "return cloud Preview outflow time", "cloud motion select Preview outflow time"));
                }
                break;
        }
        // Every message also goes to the base class, whether or not a case above matched.
        return super.handleMessage(msg);
    }

    private void handleCloudStorageState(Message msg) {
        // A failure is only treated as a network error when the network is also down.
        if (networkError(msg)) {
            return;
        }
        int servedStatus = (int) msg.obj;
        // Only these two status values go on to request the day list, and the value is kept for
        // reloads after delete; any other status goes straight to the no-data view.
        if (servedStatus == 10010 || servedStatus == 10011) {
            servedDataStatus = servedStatus;
            mModel.getCloudStorageDayList(servedStatus);
        } else {
            mView.showNoCloudDataView(servedStatus);
        }
    }

    private boolean checkNetwork() {
        return NetworkUtil.networkAvailable(mContext);
    }

    /**
     * Check for network exceptions
     *
     * @return true if the request failed and the network is unavailable
     */
    private boolean networkError(Message msg) {
        // Returns false for success or when the network is up, even if the request failed; those
        // messages go on to their own handler.
        if (msg.arg1 == 0 || checkNetwork()) {
            return false;
        }
        mView.showNoCloudDataView(3);
        return true;
    }

    private void handleCloudDayList(Message msg) {
        if (networkError(msg)) {
            return;
        }
        int servedStatus = (int) msg.obj;
        // The view always gets the reply status first, even when days follow.
        mView.showNoCloudDataView(servedStatus);
        List<CloudDayBean> cloudDayBeans = getCloudDays();
        if (cloudDayBeans != null && cloudDayBeans.size() > 0) {
            // Defaults to the last day in the list; if a play position is known, the day whose
            // upload date matches it is chosen instead.
            int selectDefaultDay = cloudDayBeans.size() - 1;
            long playTimestamp = mModel.getCurrentPlayTimestamp();
            if (playTimestamp > 0) {
                // The timestamp is in seconds, so it is scaled to milliseconds and formatted in
                // the device's time zone to match the upload-day string, e.g. 1700000000 s becomes
                // 1700000000000 ms before formatting.
                String uploadDay = CameraTimeUtil.parseDateToString(playTimestamp * 1000, "yyyy-MM-dd", CameraTimeUtil.getTimeZone(mDevId));
                for (int j = 0; j < cloudDayBeans.size(); j++) {
                    if (cloudDayBeans.get(j).getUploadDay().equals(uploadDay)) {
                        selectDefaultDay = j;
                        break;
                    }
                }
            }
            // The day is stored and the camera set up before the timeline request, because later
            // handlers read the current day through isBelongSelectDay.
            mModel.setCurrentCloudBean(cloudDayBeans.get(selectDefaultDay));
            mModel.initCloudCamera();
            getSelectDayCloudTimes(selectDefaultDay, cloudDayBeans.get(selectDefaultDay));
        }
    }

    @Override
    public void selectCloudDay(CloudDayBean cloudDayBean) {
        // Day changes are ignored while the preview status is showing or a motion-detect request
        // is still open.
        if (mModel.getPlayState() != CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY && !mModel.isRequestMotionDetect()) {
            mModel.stopPlayCloudVideoWithoutCall();
            // Resetting the play timestamp to -1 stops handleConfig and handleCloudDayList from
            // jumping back to a spot in the old day.
            setTimeRangeBeanStartTime(-1);
            mModel.setWaitingTimePiece(null);
            getSelectDayCloudTimes(-1, cloudDayBean);
        }
    }

    /**
     * position is the day's index for the view, or -1 when the caller does not know it.
     */
    public void getSelectDayCloudTimes(int position, CloudDayBean cloudDayBean) {
        // A null day does nothing, not even the loading status.
        if (cloudDayBean == null) {
            return;
        }
        //Stop an ongoing recording before switching the day.
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }
        mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.LOADING_STREAM));
        mModel.setCurrentCloudBean(cloudDayBean);
        mView.updateDayListView(position, cloudDayBean, getCloudDays());
        // The timeline ends one unit before the day's end time while the motion-detect range uses
        // the end time itself.
        getTimeLineInfo(cloudDayBean.getCurrentStartDayTime(), cloudDayBean.getCurrentDayEndTime() - 1);
        getMotionDetectByRange(cloudDayBean.getCurrentStartDayTime(), cloudDayBean.getCurrentDayEndTime());
    }

    private void getTimeLineInfo(long timeBegin, long timeEnd) {
        mModel.getTimeLineInfo(timeBegin, timeEnd);
    }

    /**
     * Get the motion detection list.
     *
     * @param timeGT Start time
     * @param timeLT End time
     */
    private void getMotionDetectByRange(long timeGT, long timeLT) {
        mModel.getMotionDetectByRange(timeGT, timeLT);
    }

    private void handleCloudTimeLineList(Message msg) {
        if (networkError(msg)) {
            return;
        }
        // Only reached when the network is up or the request worked; arg1 still tells which.
        if (msg.arg1 == 0) {
            TimePieceBean bean = (TimePieceBean) msg.obj;
            // The AI ruler is refreshed before the null check, so it updates even when the day has
            // no recordings.
            mView.updateAITimerRuler(mModel.getmAITimePieceList());
            if (bean == null) {
                mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.RECORD_EMPTY));
                // With no first piece the ruler starts at 0 and the empty-record status is shown.
                mView.updateTimerRuler(mModel.getmTimePieceList(), 0);
            } else {
                mView.updateTimerRuler(mModel.getmTimePieceList(), bean.getStartTimeInMillisecond());
            }
        } else {
            mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.LOAD_STREAM_FAIL));
        }
    }

    private void handleCloudTimeRangList(Message msg) {
        if (networkError(msg)) {
            return;
        }
        // Closes the loading dialog that aiTagItemClick opens, in both success and failure.
        mView.loadingDialog(false);
        if (msg.arg1 == 0) {
            mView.updateTimeRangeListView(mModel.getmTimeRangeList(), mModel.getTimeRangeGroupList(), getEncryptKey());
        } else {
            // arg1 of 1 means the load failed; any other non-zero value is shown as no events.
            if (1 == msg.arg1) {
                mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.LOAD_STREAM_FAIL));
            } else {
                mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.EVENT_EMPTY));
            }
        }
    }

    @Override
    public void setTimeRangeBeanStartTime(int startTime) {
        // Stores into the model's play timestamp, which playback and day selection read; -1 marks
        // no position.
        mModel.setCurrentPlayTimestamp(startTime);
    }

    @Override
    public long getCurrentPlayTimestamp() {
        return mModel.getCurrentPlayTimestamp();
    }

    @Override
    public void stopCloudRecordLocalMP4() {
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }
    }

    @Override
    public CloudVideoPlayStatus.PlayStatus getPlayState() {
        return mModel.getPlayState();
    }

    /**
     * Shows or hides the controls around the video; the page also needs to know whether it plays
     * and whether it fills the screen (landscape).
     */
    @Override
    public void videoViewClick(boolean showAll) {
        // Landscape orientation is taken to mean full screen.
        boolean isFullScreen = mContext.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        mView.onVideoViewClick(showAll, mModel.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING, isFullScreen);
    }

    @Override
    public List<TimeRangeBean> getTimeRangeList() {
        return mModel.getmTimeRangeList();
    }

    @Override
    public String getEncryptKey() {
        return mModel.getEncryptKey();
    }

    private void handleConfig() {
        // Plays from the saved position if it is inside the selected day, otherwise from -1, with
        // an end of -1.
        int startTime = (int) mModel.getCurrentPlayTimestamp();
        if (!isBelongSelectDay(startTime)) {
            startTime = -1;
        }
        mModel.playCloudDataWithStartTime(startTime, -1, false);
    }

    private void handleGotoHybrid(Message msg) {
        if (msg.arg1 == 0) {
            String url = (String) msg.obj;
            mView.onCloudStorageUrl(true, url);
        } else {
            mView.onCloudStorageUrl(false, "");
        }
    }

    private void handleCloudPause(Message msg) {
        // A failed pause leaves the view status unchanged.
        if (msg.arg1 == 0) {
            mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE));
        }
    }

    private void handleCloudResume(Message msg) {
        // Shown whatever arg1 says, and restores the mute state saved by pauseVideo.
        mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.PLAY_RESUME));
        mModel.setResumeMute();
    }

    private void handleCloudVideoInfo(Message msg) {
        if (msg.arg1 == 0) {
            // On success the frame position comes from msg.obj; on failure the view gets false and
            // 0.
            long timeOffset = ObjectUtils.getLong(msg.obj);
            mView.onViewFrameInfo(true, timeOffset);
        } else {
            mView.onViewFrameInfo(false, 0);
        }
    }

    private void handleCloudPlayStop(Message msg) {
        if (msg.arg1 == 0) {
            mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.STOP_PLAY_SUCCESS));
        } else {
            mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.STOP_PLAY_ERROR));
        }
        // A local recording cannot outlive the stream it records, so it is stopped whether or not
        // the stop worked.
        if (mModel.isRecording()) {
            mModel.stopCloudRecordLocalMP4();
        }
    }

    private void handleRecordBegin() {
        mView.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.PREVIEW_RECORD));
    }

    private void handleRecordFail() {
        mView.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.PREVIEW_ERROR));
    }

    private void handleRecordOver(Message msg) {
        if (msg.arg1 == 0) {
            mView.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.RECORD_END_SUCCESS));
            String path = (String) msg.obj;
            // A finished recording goes through the snapshot result with the second flag true,
            // marking it as video; handleMsgSnapShot passes false.
            mView.onSnapShotResult(true, true, path);
        } else {
            mView.onRecordStatus(new CloudRecordStatus(CloudRecordStatus.RecordStatus.RECORD_END_ERROR));
        }
    }

    private void handleMsgSnapShot(Message msg) {
        if (msg.arg1 == 0) {
            String path = (String) msg.obj;
            mView.onSnapShotResult(true, false, path);
        } else {
            mView.onSnapShotResult(false, false, "");
        }
    }

    private void handleMute(Message msg) {
        if (msg.arg1 == 0) {
            // A success with no mode object leaves the view untouched.
            if (msg.obj != null) {
                int muteMode = (int) msg.obj;
                mView.onMuteStatus(true, muteMode);
            }
        } else {
            mView.onMuteStatus(false, -1);
        }
    }

    private void handleCloudPlay(Message msg) {
        if (msg.arg1 == 0) {
            mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY));
            // When isDefaultStatus is set, the mute value is toggled once on the first good play
            // and the flag is cleared.
            if (isDefaultStatus) {
                switchMuteValue();
                isDefaultStatus = false;
            }
            // Reapplies the chosen speed, since each new stream starts from the model's own speed.
            mModel.setPlayCloudDataSpeed(multiple);
        } else {
            // A failed play drops the pending timers so the failure is not reported as a load
            // time.
            clearTrack();
            mView.onVideoPlayStatus(new CloudVideoPlayStatus(CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY_ERROR));
        }
    }

    private void handleDelete(Message msg) {
        if (msg.arg1 == 0) {
            // Playback stops without a status callback, then the day list is requested again so
            // the reply in handleCloudDayList rebuilds the days and picks a day afresh.
            mModel.stopPlayCloudVideoWithoutCall();

            mModel.getCloudStorageDayList(servedDataStatus);
            mView.onDeleteStatus(CloudDeleteStatus.DeleteStatus.DELETE_TIME_SUCCESS, "");
        } else {
            String data = (String) msg.obj;
            mView.onDeleteStatus(CloudDeleteStatus.DeleteStatus.DELETE_TIME_ERROR, data);
        }
    }

    @Override
    public boolean isRequestMotionDetect() {
        return mModel.isRequestMotionDetect();
    }

    @Override
    public CloudDayBean getCurrentCloudBean() {
        return mModel.getCurrentCloudBean();
    }


    @Override
    public void startCloudDataDownload(long startTime, long endTime) {
        mModel.startCloudDataDownload(startTime, endTime);
    }

    @Override
    public boolean isDownloading() {
        return mModel.isDownloading();
    }

    @Override
    public void deleteToday(CloudDeleteStatus.IDeleteStatusListener deleteStatusListener) {
        CloudDayBean selectedDay = mModel.getCurrentCloudBean();
        if (selectedDay != null) {
            // Deletes the whole selected day from its start to end time with isAllDay true;
            // nothing happens if no day is selected.
            deleteSelect(selectedDay.getCurrentStartDayTime(), selectedDay.getCurrentDayEndTime(), true, deleteStatusListener);
        }
    }

    @Override
    public void deleteSelect(long mSelectStartTime, long mSelectEndTime, CloudDeleteStatus.IDeleteStatusListener deleteStatusListener) {
        long startTime = mSelectStartTime;
        long endTime;
        List<TimePieceBean> timePieceList = mModel.getmTimePieceList();
        if (timePieceList != null) {
            int len = timePieceList.size();
            endTime = 0;
            boolean gotStartTime = false;
            for (int i = 0; i < len; i++) {
                TimePieceBean bean = timePieceList.get(i);
                // Pieces ending before the chosen start are skipped.
                if (startTime > bean.getEndTime()) {
                    continue;
                }
                if (!gotStartTime && startTime <= bean.getEndTime()) {
                    startTime = bean.getStartTime();
                    gotStartTime = true;
                }
                // With pieces 100-200, 300-400, 500-600 and a selection of 150 to 450, the start
                // snaps to 100, endTime reaches 400, and at the third piece 450 is at most 500, so
                // 100 to 400 is deleted.
                if (mSelectEndTime <= bean.getStartTime()) {
                    //Selected period, no clips. The last clip of the clip is used as the ending time.
                    deleteSelect(startTime, endTime, false, deleteStatusListener);
                    return;
                } else if (mSelectEndTime <= bean.getEndTime()) {
                    //Select the time period as a selected part, with a clip in the selected period
                    endTime = bean.getEndTime();
                    // With the same pieces, 250 to 350 snaps to 300 to 400.
                    deleteSelect(startTime, endTime, false, deleteStatusListener);
                    return;
                } else {
                    endTime = bean.getEndTime();
                }
            }
        }
        // Reached when the list is null or the selection runs past every piece, so the chosen end
        // is kept; e.g. 150 to 700 becomes 100 to 700.
        endTime = mSelectEndTime;
        deleteSelect(startTime, endTime, false, deleteStatusListener);
    }

    private void deleteSelect(final long mSelectStartTime, final long mSelectEndTime, final boolean isAllDay, CloudDeleteStatus.IDeleteStatusListener deleteStatusListener) {
        // A start after the end reports a range error and deletes nothing.
        if (mSelectStartTime > mSelectEndTime) {
            deleteStatusListener.onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus.DELETE_TIME_RANGE_ERROR, mSelectStartTime, mSelectEndTime, isAllDay, false, null);
        } else {
            // The range counts as in the selected day if either end falls inside it; the long
            // values are cast to int for the check.
            boolean isBelongSelectDay = isBelongSelectDay((int) mSelectStartTime) || isBelongSelectDay((int) mSelectEndTime);

            // The listener must confirm through the callback; only a true result sends the delete
            // to the model, and its reply comes back as message 2210.
            deleteStatusListener.onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus.DELETE_TIME_RECHECK, mSelectStartTime, mSelectEndTime, isAllDay, isBelongSelectDay, success -> {
                if (success) {
                    mModel.deleteSelectCloudData(isAllDay, mSelectStartTime, mSelectEndTime);
                }
            });
        }
    }

    private void handleDownload(Message msg) {
        if (msg.arg1 == 0) {
            if (null != eventReportService) {
                // Starts the download timer only once the start command worked;
                // handleDownloadFinished closes it on success.
                eventReportService.trackEventIn(TimeTrackEventIn.create(mDevId, "video download rate"));
            }
            mView.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_START_SUCCESS));
        } else {
            // On failure msg.obj holds an int network type, which goes to the view as text.
            int networkType = (int) msg.obj;
            mView.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_START_ERROR, networkType + ""));
        }
    }

    private void handleDownloadProgress(Message msg) {
        //Inform the UI to update the progress bar
        int value = (int) msg.obj;
        mView.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_PROGRESS, value));
    }

    private void handleDownloadFinished(Message msg) {
        if (msg.arg1 == 0) {
            if (null != eventReportService) {
                // On success msg.obj is turned into a string and reported with the timer.
                eventReportService.trackEventOut(new DownloadTrackEventOut(mDevId, msg.obj.toString(), true, "video download rate"));
            }
            mView.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_END_SUCCESS));
        } else {
            int networkType = (int) msg.obj;
            mView.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_END_ERROR, networkType + ""));
        }
    }

    /**
     * Cancel Download
     */
    @Override
    public void cancelDownload() {
        // The cancel reply arrives as message 2203 and reaches the view through
        // handleCancelDownload.
        mModel.stopCloudDataDownload();
    }

    /**
     * Handle a cancelled download
     */
    private void handleCancelDownload(Message msg) {
        mView.onDownLoadStatus(new CloudDownLoadStatus(CloudDownLoadStatus.DownLoadStatus.DOWN_LOAD_CANCEL));
    }

    @Override
    public void setPlayCloudDataSpeed() {
        // Any value other than 1 or 3 wraps back to 1.
        if (multiple == 1) {
            multiple = 3;
        } else if (multiple == 3) {
            multiple = 7;
        } else {
            multiple = 1;
        }
        mModel.setPlayCloudDataSpeed(multiple);
    }

    private void handleSpeedPlay(Message msg) {
        // The model's speed is taken whether the change worked or not, so the field follows what
        // the model reports.
        multiple = mModel.getLastMultiple();
        if (msg.arg1 == 0) {
            mView.onSpeedPlay(true, multiple);
            // Any speed other than 1 forces the mute value to 1, which switchMuteValue then
            // refuses to change.
            if (mModel.getLastMultiple() != 1) {
                mModel.setMuteValue(1);
            }
        } else {
            mView.onSpeedPlay(false, multiple);
        }
    }

    public void findPlayPreview(long currentTimestamp) {
        List<TimeRangeBean> timeRangeBeans = getTimeRangeList();
        // The timestamp is in milliseconds and the ranges in seconds, e.g. 1700000000500 ms
        // becomes 1700000000; both range ends are inclusive and the first match wins.
        int time = (int) (currentTimestamp / 1000);
        for (TimeRangeBean timeRangeBean : timeRangeBeans) {
            if (timeRangeBean.getStartTime() <= time && time <= timeRangeBean.getEndTime()) {
                mView.showPlayPreviewBubble(true, timeRangeBean.getV(), timeRangeBean.getSnapshotUrl(), getEncryptKey());
                return;
            }
        }
        // With no match the bubble is hidden and -1 is passed as the value.
        mView.showPlayPreviewBubble(false, -1, "", getEncryptKey());
    }

    @Override
    public AIDetectConfigBean getAIDetectConfigBean() {
        return mModel.getAIDetectConfigBean();
    }

    /**
     * Get the AI check codes of the current selection state.
     */

    @Override
    public String getSelectedAiCodes() {
        return mModel.getSelectedAiCodes();
    }

    @Override
    public void getCloudUrls(long startTime, long endTime){
        mModel.getCloudUrls(startTime,endTime);
    }

    @Override
    public void queryAITagList() {
        if (!checkNetwork()) {
            mView.showNoCloudDataView(3);
            return;
        }
        mModel.queryAITagList();
    }

    @Override
    public void goAIDetectConfig() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        // Opens the AI-detect config route with only the camera id as an extra.
        UrlBuilder urlBuilder = new UrlBuilder(mContext, "camera_cloud_ai_detect_config")
                .putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    @Override
    public void aiTagItemClick(AIDetectEventBean mData) {
        if ("all".equals(mData.getAiCode())) {
            // Clicking an "all" tag that is already selected changes nothing; otherwise every tag
            // is cleared and only "all" is selected.
            if (mData.isSelected()) return; //no change
            for (AIDetectEventBean event : getAIDetectConfigBean().getAiItemList()) {
                event.setSelected("all".equals(event.getAiCode()));
            }
        } else {
            if (!mData.isSelected()) {
                //Select the current label, you need to deselect the "All Ticks"
                getAIDetectConfigBean().getAiItemList().get(0).setSelected(false);
                mData.setSelected(true);
            } else {
                //When unchecking other labels, you must ensure that at least one label is checked
                int count = 0;
                for (int i = 0; i < getAIDetectConfigBean().getAiItemList().size(); i++) {
                    if (getAIDetectConfigBean().getAiItemList().get(i).isSelected()) {
                        count++;
                    }
                }
                // Unchecking is refused when this tag is the only one selected, so at least one
                // tag stays selected.
                if (count == 1) {
                    return;
                }
                mData.setSelected(false);
            }
        }
        mView.updateAITag();
        // The dialog stays open until the filtered event list returns through
        // handleCloudTimeRangList.
        mView.loadingDialog(true);
        mView.updateAITimerRuler(mModel.getmAITimePieceList());
        long startTimeLine = 0;
        if (mModel.getmTimePieceList() != null && mModel.getmTimePieceList().size() > 0) {
            // The ruler keeps the first piece's start, or 0 when the day has no pieces.
            startTimeLine = mModel.getmTimePieceList().get(0).getStartTimeInMillisecond();
        }
        mView.updateTimerRuler(mModel.getmTimePieceList(), startTimeLine);

        // Refilters the already loaded motion events by the new tag selection.
        mModel.getMotionDetectLocalByAITag();
    }

    private void clearTrack() {
        if (null != eventReportService) {
            // Removes all three preview timers, whichever is open.
            eventReportService.removeTrackEvent("cloud Preview outflow time", "return cloud Preview outflow time", "cloud motion select Preview outflow time");
        }
    }
}
