/*
 * Drives the camera playback panel: requests from the view (choose a day, pause, seek, speed,
 * mute, record, snapshot, download, delete, format the SD card) become asynchronous model calls,
 * and each Observer result is sent back to a view callback. Playback starts in onResume, which
 * checks whether the device is online or asleep and then calls handSdCardState. That either
 * connects the device or calls startPlayBack, which queries the day's time pieces and passes the
 * chosen piece to startPlayVideo. When a piece ends, frame times and stream statuses lead to
 * playNextPiece or handlePlayOver. The flags isFront, isReconnect and isInBusy are shared by the
 * lifecycle callbacks, the connection callbacks and interceptReConnect.
 */
package com.calverex.smart.camera.panelimpl.playback.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.rx.data.Result;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraPresenter;
import com.calverex.smart.camera.panelimpl.playback.DefaultIPlayBackPanelMicroServiceImpl;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.base.basemvp.callback.BaseConsumer;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver;
import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceHelper;
import com.calverex.smart.ipc.panel.api.bean.TimeTrackEventIn;
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut;
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean;
import com.calverex.smart.ipc.panel.api.playback.contract.IModelListener;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackModel;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackView;
import com.calverex.smart.ipc.panel.api.playback.service.AbsPlayBackPanelMicroService;
import com.calverex.smart.ipc.panel.api.playback.service.IPlayBackPanelMicroService;

import java.util.ArrayList;
import java.util.List;

/**
 * mIModel and mIView come from BaseCameraPresenter, and most methods check mIModel for null first.
 * The presenter also acts as the model's IModelListener (registered in onCreate), so SD format,
 * sleep, session and frame events come back into it.
 */
public class PlayBackPanelPresenter extends BaseCameraPresenter<IPlayBackModel, IPlayBackView>
        implements IPlayBackPresenter, IModelListener {

    private static final String TAG = "PlayBackPanelPresenter";

    /**
     * Set to true by dealBusy when a connect attempt fails with one of the busy codes. Cleared by
     * connectDevice(false) and handleConnect, and exposed through isInBusy().
     */
    private boolean isInBusy;

    /**
     * Copied from initStartTime. When it is true, onPause disconnects the device after stopping
     * playback and recording.
     */
    private boolean destroyCamera;

    /**
     * Guards interceptReConnect so that a second reconnect is refused while one is pending.
     * Cleared by connectDevice(false), by the connect callback and by handleConnect.
     */
    private boolean isReconnect;

    /**
     * True between onResume and onPause. While it is false, videoFrameInfo ignores frames (so
     * there is no auto-advance) and mute results are not sent to the view.
     */
    private boolean isFront = false;

    /**
     * Read once in onCreate from the "ipc_float_osd" data point and passed to the view with every
     * frame time.
     */
    private boolean showOsd;

    /**
     * Can be null if no implementation is registered, so every use below checks it before
     * reporting tracking events.
     */
    private AbsCameraEventReportService eventReportService;

    public PlayBackPanelPresenter(String devId) {
        super(devId);
        // The service is looked up by the interface's class name and cast to the abstract type.
        eventReportService = (AbsCameraEventReportService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraEventReportService.class.getName());
    }

    @Override
    public IPlayBackModel getModel() {
        // Registers DefaultIPlayBackPanelMicroServiceImpl as the default implementation, then asks
        // the resulting IPlayBackPanelMicroService for the model bound to this devId.
        return MicroServiceHelper.create(AbsPlayBackPanelMicroService.class)
                .setDefaultServiceImpl(DefaultIPlayBackPanelMicroServiceImpl.class)
                .getService(IPlayBackPanelMicroService.class).getModel(devId).getResult();
    }

    @Override
    public void onCreate() {
        // The listener must be registered before any model events are expected. Without it,
        // format, sleep and session callbacks would not reach this presenter.
        if (mIModel != null) {
            mIModel.setListener(this);
            showOsd = mIModel.isDPSupportByCode("ipc_float_osd");
        }
    }

    @Override
    public String initStartTime(int startTime, boolean destroyCamera) {
        L.i(TAG, "initStartTime: " + startTime + " destroyCamera=" + destroyCamera);
        this.destroyCamera = destroyCamera;
        if (startTime > 0) {
            // The multiplication is done in long to avoid int overflow. For example, 1,700,000,000
            // seconds times 1000 is far above Integer.MAX_VALUE (2,147,483,647).
            long timeMillis = startTime * 1000L;
            // Both strings use the device's time zone. The compact yyyyMMdd form becomes the
            // model's day key, and the dashed form is returned for display.
            String day = CameraTimeUtil.parseDateToString(timeMillis, "yyyyMMdd", CameraTimeUtil.getTimeZone(devId));
            String format = CameraTimeUtil.parseDateToString(timeMillis, "yyyy-MM-dd", CameraTimeUtil.getTimeZone(devId));
            if (mIModel != null) {
                mIModel.setCurrentPlayDay(day, startTime);
            }
            return format;
        }
        return "";
    }

    @Override
    public boolean inOnline() {
        return mIModel != null && mIModel.inOnline();
    }

    @Override
    public void deleteCurrentDayData() {
        // Does nothing when there is no current day, because deleteByDay needs a day key.
        if (mIModel != null && !TextUtils.isEmpty(mIModel.getCurrentPlayDay())) {
            mIModel.deleteByDay(mIModel.getCurrentPlayDay()).finish(new Observer<Boolean>() {
                @Override
                public void push(Boolean success) {
                    // The stream is stopped before the view is asked which day to show, so a
                    // deleted day is not left playing.
                    if (success) {
                        stopPlayBack();
                    }
                    // The view decides the next day to show. A non-empty answer replays it as a
                    // user choice, so startPlayBack mutes, pauses and stops before loading.
                    String currentPlayDay = mIView.onDeleteDataResult(success);
                    if (!TextUtils.isEmpty(currentPlayDay)) {
                        startPlayBack(currentPlayDay, true);
                    }
                }
            });
        }
    }

    @Override
    public void switchPlayBackSpeed() {
        if (mIModel != null) {
            // The new speed is sent to the view. If sound is on and the speed is not 1, switchMute
            // turns the sound off. For example, at speed 2 with sound on, switchMute sees isMute
            // false and calls setMute(true).
            mIModel.switchPlayBackSpeed().finish(speed -> {
                L.i(TAG, "switchPlayBackSpeed: " + speed);
                mIView.onPlayBackSpeed(speed);
                if (!mIModel.isMuting() && mIModel.getCurrentSpeed() != 1) {
                    switchMute();
                }
            });
        }
    }

    @Override
    public List<PlayVideoSpeed.Speed> getSupportSpeed() {
        // Returns a new empty list when there is no model, so callers never receive null.
        return mIModel != null ? mIModel.getSupportSpeed() : new ArrayList<>();
    }

    @Override
    public void startDownload(long startTime, long endTime) {
        if (mIModel != null) {
            // The download status is sent straight to the view. stopDownLoad reports its result
            // through the same onDownLoadResult callback.
            mIModel.startPlayBackDownload(startTime, endTime).finish(new Observer<PlayBackDownLoadStatus>() {
                @Override
                public void push(PlayBackDownLoadStatus playBackDownLoadStatus) {
                    L.i(TAG, "startDownload: " + playBackDownLoadStatus);
                    mIView.onDownLoadResult(playBackDownLoadStatus);
                }
            });
        }
        // The "video download rate" timing event starts even when mIModel is null and no download
        // was requested.
        if (eventReportService != null) {
            eventReportService.trackEventIn(TimeTrackEventIn.create(devId, "video download rate"));
        }
    }

    @Override
    public boolean isSupportEventFilter() {
        return mIModel != null && mIModel.isSupportEventFilter();
    }

    @Override
    public void queryEventInfo() {
        if (mIModel != null) {
            // Only a null list is reported as failure. An empty, non-null list is reported as
            // success with no events.
            mIModel.getEventInfoList().finish(new Observer<ArrayList<PlayBackSupportEventBean>>() {
                @Override
                public void push(ArrayList<PlayBackSupportEventBean> bean) {
                    if (bean != null) {
                        mIView.onSupportEventInfo(true, bean);
                    } else {
                        mIView.onSupportEventInfo(false, null);
                    }
                }
            });
        }
    }

    @Override
    public void requestSDFormatPercent() {
        if (mIModel != null){
            // There is no result here. Progress arrives later through onSdcardFormatPercent from
            // the model listener.
            mIModel.requestSDFormatPercent();
        }
    }

    @Override
    public void playBackPauseOrResume(boolean pause) {
        L.i(TAG, "playBackPause: " + pause);
        if (mIModel != null) {
            // A PAUSE result goes directly to the view. Any other status goes to handlePlay, which
            // acts only on PLAY and ignores the rest.
            mIModel.playBackPauseOrResume(pause).finish(new Observer<VideoPlayStatus>() {
                @Override
                public void push(VideoPlayStatus videoStatusBean) {
                    L.i(TAG, "playBackPause: " + videoStatusBean);
                    if (videoStatusBean.getStatus() == VideoPlayStatus.PlayStatus.PAUSE) {
                        mIView.onPlayVideoStatus(videoStatusBean);
                    } else {
                        handlePlay(videoStatusBean);
                    }
                }
            });
        }
    }

    @Override
    public VideoPlayStatus.PlayStatus checkPlayStatus() {
        VideoPlayStatus.PlayStatus playStatus = VideoPlayStatus.PlayStatus.NONE;
        if (mIModel != null) {
            L.i(TAG, "checkPlayStatus: PlayStatus=" + mIModel.getPlayStatus());
            playStatus = mIModel.getPlayStatus();
            // 播放中则暂停，暂停中则恢复
            if (mIModel.getPlayStatus() == VideoPlayStatus.PlayStatus.PLAY) {
                playBackPauseOrResume(true);
            } else if (mIModel.getPlayStatus() == VideoPlayStatus.PlayStatus.PAUSE) {
                playBackPauseOrResume(false);
            }
        }
        return playStatus;
    }

    @Override
    public void videoViewClick(boolean isScreenPortrait, BaseConsumer<VideoStatusBean> consumer) {
        // While recording, taps are ignored completely, and the consumer is not called either.
        if (mIModel == null || isRecording()) {
            return;
        }
        boolean quickPlayBack = mIModel.getQuickPlayConfig().isSupport();
        // 告知最新的状态：是否正在录制、是否支持 quickPlayBack、播放状态
        VideoStatusBean bean = new VideoStatusBean(
                isRecording(),
                quickPlayBack,
                getPlayStatus()
        );
        if (consumer != null) {
            consumer.accept(bean);
        }

        // In landscape, or in portrait when quick playback is supported, the tap only reports the
        // bean. Only portrait without quick playback toggles pause and resume.
        if (isScreenPortrait) {
            // 竖屏且不支持 quickPlayBack 时，切换暂停/恢复
            if (!quickPlayBack && (getPlayStatus() == VideoPlayStatus.PlayStatus.PLAY || getPlayStatus() == VideoPlayStatus.PlayStatus.PAUSE)) {
                checkPlayStatus();
            }
        }
    }

    @Override
    public VideoPlayStatus.PlayStatus getPlayStatus() {
        // NONE is the fallback when no model exists.
        return mIModel != null ? mIModel.getPlayStatus() : VideoPlayStatus.PlayStatus.NONE;
    }

    @Override
    public boolean isRecording() {
        return mIModel != null && mIModel.isRecording();
    }

    @Override
    public QuickPlayBackConfigBean getQuickPlayConfig() {
        // With no model, this returns a fresh config that reports no quick-playback support.
        return mIModel != null ? mIModel.getQuickPlayConfig() : new QuickPlayBackConfigBean(false, 0);
    }

    @Override
    public void getPlayBackCalendarDataFromMonth(boolean isRefresh, int curYear, int curMonth) {
        // inOnline is also false when mIModel is null, so the view sees OFFLINE in that case too.
        if (!inOnline()) {
            mIView.onDeviceOnlineStatus(CameraDevOnlineStatus.OFFLINE);
            return;
        }
        L.i(TAG, "getPlayBackCalendarDataFromMonth: " + curYear + " " + curMonth + " showCalendar=" + isRefresh);
        if (mIModel != null) {
            // isRefresh decides whether the per-month day map is sent. The day list is sent for
            // any non-null result, and a null result is ignored.
            mIModel.getPlayBackCalendarDataFromMonth(curYear, curMonth).finish(new Observer<PlayBackMonthDataBean>() {
                @Override
                public void push(PlayBackMonthDataBean data) {
                    L.i(TAG, "getPlayBackCalendarDataFromMonth: " + data);
                    if (data != null) {
                        if (isRefresh) {
                            mIView.onPlayBackCalendarDataFromMonth(data.getMonthDayMap());
                        }
                        mIView.onPlayBackDateList(data.getDayList());
                    }
                }
            });
        }
    }

    @Override
    public void snapshot(Context context, int rotateInt, String path) {
        if (mIModel != null) {
            // The application context is passed rather than the caller's. The success and failure
            // parts of the result are sent to the view unchanged.
            mIModel.snapShoot(context.getApplicationContext(), rotateInt, path).finish(new Observer<Result<Boolean, String>>() {
                @Override
                public void push(Result<Boolean, String> takePictureResult) {
                    mIView.onSnapShootResult(takePictureResult.success, takePictureResult.failure);
                }
            });
        }
    }

    @Override
    public void onObserver() {
        // The base observers are registered first, then the SD card status and connection-retry
        // keys that onObserverChanged handles.
        super.onObserver();
        observer("sdcard_status_change", Integer.class);
        observer("connect_try", Boolean.class);
    }

    @Override
    public void videoFrameInfo(long time) {
        super.videoFrameInfo(time);
        // The base class still receives the frame, but nothing here runs in the background.
        if (!isFront) {
            return;
        }
        if (mIModel != null) {

            TimePieceBean piece = mIModel.getCurrentTimePieceBean();

            if (piece != null && time >= piece.getEndTime()) {
                // 已播放到当前时间片末尾，暂停时不处理
                if (mIModel.getPlayStatus() != VideoPlayStatus.PlayStatus.PAUSE) {
                    // 执行 自动切片
                    if (mIModel.isAutoSeekNextTimeSegment()) {
                        // When the model supports a play mode, advancing at the end of a piece is
                        // left out of the frame path.
                        if (!mIModel.isSupportPlayMode()) {
                            playNextPiece(piece.getEndTime());
                            L.d(TAG, "playNextPiece call when timestamp changed");
                        } else {
                            L.d(TAG, "playNextPiece ignore when timestamp changed & " + "SupportPlayMode");
                        }
                    } else {
                        L.d(TAG, "playNextPiece ignore when timestamp changed");
                    }
                } else {
                    L.i(TAG, "videoFrameInfo playNextPiece fail ,playback state is pause");
                }
            } else if (piece != null) {
                // Frame times are stored in the piece as int, so the long is narrowed here.
                piece.setPlayTime((int) time);
            }

            // The view receives every foreground frame time, including frames at or past the end
            // of the piece.
            mIView.onRecVideoFrameInfo(showOsd, time);
        }
    }


    @Override
    public void onObserverChanged(String key, Object value, LiveDataObserver observer) {
        super.onObserverChanged(key, value, observer);
        switch (key) {
            // 检查SD卡的状态
            case "sdcard_status_change":
                // The value is unboxed from the LiveData payload. Statuses other than 4 and 5 are
                // left to onResume and the connect path.
                int status = (int) value;
                // 仅在需要格式化或无SD卡时处理，并删除缓存的时间片
                if (status != 4 && status != 5) {
                    break;
                }
                if (mIModel != null) {
                    mIModel.deleteCurrentTimePieceBean();
                }
                handSdCardState(status);
                break;
            // 监听视频第一帧，用来统计打点
            case "video_first_frame":
                // Ends the three timing events that clearTrack removes when a connection fails.
                if (eventReportService!=null){
                    eventReportService.trackEventOut(TrackEventOut.create(devId,
                            "playback choose date Preview outflow time",
                            "playback draw Preview outflow time",
                            "playback Preview outflow time"));
                }
                break;
            case "connect_try":
                // A retry request from the observer follows the same path as a user retry.
                retryPlay();
                break;
            default:
                break;
        }
    }

    @Override
    public void retryPlay() {
        // A sleeping device owned by the user is woken and the view shows the wake-up state. A
        // shared device only gets the view notice. An awake device re-runs onResume, which goes
        // through the status and SD card flow again.
        if (mIModel != null && mIView != null) {
            // 检查摄像头状态
            if (mIModel.isDeviceSleep()) {
                if (!mIModel.isShare()) {
                    mIView.onWakeUpDev(true);
                    mIModel.wakeUpDevice(false);
                } else {
                    // 分享设备睡眠唤醒
                    mIView.onWakeUpDev(false);
                }
            } else {
                L.i(TAG, "retryPlay");
                onResume();
            }
        }
    }

    @Override
    public void formatSdCard() {
        if (mIModel != null) {
            mIModel.formatSDCard();
        }
    }

    @Override
    public boolean isDownloading() {
        return mIModel != null && mIModel.isDownloading();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        if (mIModel != null) {
            if (inOnline()) {
                if (mIModel.isDeviceSleep()) {
                    mIView.onDeviceOnlineStatus(CameraDevOnlineStatus.SLEEP);
                } else {
                    mIView.onDeviceOnlineStatus(CameraDevOnlineStatus.ONLINE);
                    handSdCardState(mIModel.stateSDCard());
                }
            } else {
                mIView.onDeviceOnlineStatus(CameraDevOnlineStatus.OFFLINE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        if (mIModel != null) {
            // 视频再界面切换时，需要关闭录制
            if (!mIView.isActivityFinishing()) {
                stopRecordVideo(false);
            }
            stopPlayBack();

            if (destroyCamera) {
                disConnectDevice();
            }
            if (mIModel.isDownloading()) {
                stopDownLoad();
            }
        }
    }

    @Override
    public void stopDownLoad() {
        if (mIModel != null) {
            L.i(TAG, "stopDownLoad isDownloading=" + mIModel.isDownloading());
            if (mIModel.isDownloading()) {
                mIModel.stopPlayBackDownload().finish(new Observer<PlayBackDownLoadStatus>() {
                    @Override
                    public void push(PlayBackDownLoadStatus playBackDownLoadStatus) {
                        L.i(TAG, "stopDownLoad: " + playBackDownLoadStatus);
                        mIView.onDownLoadResult(playBackDownLoadStatus);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSupportPlaySpeed() {
        return mIModel != null && mIModel.isSupportPlaySpeed();
    }

    @Override
    public int getSdkProvider() {
        // Falls back to 0 when no model exists.
        return mIModel != null ? mIModel.getSdkProvider() : 0;
    }

    @Override
    public boolean isSupportDownload() {
        return mIModel != null && mIModel.isSupportDownload();
    }

    @Override
    public boolean isSupportDeleteByDay() {
        return mIModel != null && mIModel.isSupportDeleteByDay();
    }

    @Override
    public boolean isSupportScaleButton() {
        return mIModel != null && mIModel.isSupportScaleButton();
    }

    @Override
    public void switchMute() {
        if (mIModel != null) {
            boolean isMute = mIModel.isMuting();
            if (isMute && mIModel.getCurrentSpeed() != 1) {
                L.d(TAG, "switchMute ignore: " + mIModel.getCurrentSpeed());
                return;
            }
            mIModel.setMute(!isMute).finish(new Observer<Result<Boolean, Boolean>>() {
                @Override
                public void push(Result<Boolean, Boolean> mute) {
                    L.i(TAG,
                            "switchMute: isFront=" + isFront + " success=" + mute.success
                                    + " ismute=" + mute.failure);
                    // Results that arrive after onPause are only logged. The log labels the
                    // failure field as the mute state.
                    if (isFront) {
                        mIView.onMuteStatus(mute.success, mute.failure);
                    }
                }
            });
        }
    }

    @Override
    public void stopPlayBack() {
        if (mIModel != null) {
            L.i(TAG, "stopPlayBack " + mIModel.getPlayStatus().name());
            resetPlayBackSpeed(false);
            // NONE 或 OVER 状态无需停止
            if (mIModel.getPlayStatus() != VideoPlayStatus.PlayStatus.NONE && mIModel.getPlayStatus() != VideoPlayStatus.PlayStatus.OVER) {
                mIModel.stopPlayback().finish(new Observer<Result<Boolean, Integer>>() {
                    @Override
                    public void push(Result<Boolean, Integer> stopVideoResult) {
                        L.i(TAG, "stopPlayBack: finish" + stopVideoResult.success + " " + stopVideoResult.failure);
                    }
                });
            }
        }
    }

    @Override
    public void startPlayBack(String currentDayString, boolean byChoose) {
        L.i(TAG, "startPlayBack: " + currentDayString + " byChoose=" + byChoose);
        if (mIModel != null) {
            if (byChoose) {
                if (!mIModel.isMuting()) {
                    mIModel.setMutePause(true);
                }
                stopPlayBack();
            }
            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.LOADING_STREAM, false));
            mIModel.getPlaybackDataByDay(currentDayString, byChoose, null).finish(new Observer<PlayBackDataQueryResult<TimePieceBean>>() {
                @Override
                public void push(PlayBackDataQueryResult<TimePieceBean> result) {
                    L.i(TAG, "getPlaybackDataByDay : " + result);
                    // A failed query reports RECORD_LOADING as unsuccessful and keeps the
                    // pause-mute set earlier.
                    if (!result.isSuccess()) {
                        mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.RECORD_LOADING));
                        return;
                    }

                    if (!result.isEmpty()) {
                        TimePieceBean timePiece = result.getData();
                        if (timePiece != null) {
                            // If the piece came from data already loaded and the stream had ended,
                            // OVER is shown before the new preview starts.
                            if (result.isFromCurrentData() && mIModel.getPlayStatus() == VideoPlayStatus.PlayStatus.OVER) {
                                handlePlayOver(timePiece, false);
                            }
                            // The pause-mute is lifted only once a piece is found. Empty or failed
                            // queries leave it in place.
                            mIModel.setMutePause(false);
                            // The view gets the cached piece list for the model's current day
                            // together with the piece about to play.
                            List<TimePieceBean> videoRecordDays = mIModel.getPlaybackDataByDayFromCache(mIModel.getCurrentPlayDay());
                            PlayBackBean playBackBean = new PlayBackBean(videoRecordDays, timePiece);
                            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.PREVIEW_PLAY, playBackBean));
                            startPlayVideo(timePiece);
                        } else {
                            L.e(TAG, "startPlayback: not found timePieceBean");
                        }
                    } else {
                        L.e(TAG, "getPlaybackDataByDay: result is empty");
                        mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.RECORD_EMPTY));
                    }
                }
            });
        }
    }

    @Override
    public void startPlayBackWithEventFilter(String currentDayString, boolean byChoose, List<PlayBackSupportEventBean> filterEventList) {
        L.i(TAG, "startPlayBackWithEventFilter: " + currentDayString + " byChoose=" + byChoose);
        if (mIModel != null) {
            if (byChoose) {
                if (!mIModel.isMuting()) {
                    mIModel.setMutePause(true);
                }
                stopPlayBack();
            }
            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.LOADING_STREAM, false));
            mIModel.getPlaybackDataByDay(currentDayString, byChoose, filterEventList).finish(new Observer<PlayBackDataQueryResult<TimePieceBean>>() {
                @Override
                public void push(PlayBackDataQueryResult<TimePieceBean> result) {
                    L.i(TAG, "getPlaybackDataByDay : " + result);
                    if (!result.isSuccess()) {
                        mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.RECORD_LOADING));
                        return;
                    }

                    if (!result.isEmpty()) {
                        TimePieceBean timePiece = result.getData();
                        if (timePiece != null) {
                            if (result.isFromCurrentData() && mIModel.getPlayStatus() == VideoPlayStatus.PlayStatus.OVER) {
                                handlePlayOver(timePiece, false);
                            }
                            mIModel.setMutePause(false);
                            List<TimePieceBean> videoRecordDays = mIModel.getPlaybackDataByDayFromCache(mIModel.getCurrentPlayDay());
                            PlayBackBean playBackBean = new PlayBackBean(videoRecordDays, timePiece);
                            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.PREVIEW_PLAY, playBackBean));
                            startPlayVideo(timePiece);
                        } else {
                            L.e(TAG, "startPlayBackWithEventFilter: not found timePieceBean");
                        }
                    } else {
                        L.e(TAG, "startPlayBackWithEventFilter: result is empty");
                        mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.RECORD_EMPTY));
                    }
                }
            });
        }
    }

    /**
     * States 1 and 3 lead to playback: a connected device gets its scale factor and P2P_CONNECTED
     * and then starts the current day, while a disconnected device is connected first. State 4
     * maps to SDCARD_FORMAT, 5 to NO_SDCARD (after clearing the cached piece), and anything else
     * to SDCARD_ERROR.
     */
    public void handSdCardState(int sdCardStatus) {
        L.i(TAG, "handSdCardState: sdcardStatus=" + sdCardStatus);
        if (mIModel == null || mIView == null) {
            return;
        }
        if (1 == sdCardStatus || 3 == sdCardStatus) {
            if (mIModel.isConnect()) {
                // 获取放大时初始尺寸倍数
                if (mIModel.isSupportScaleButton()) {
                    mIView.onMaxScaleFactor(mIModel.getMaxScaleFactor());
                }
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.P2P_CONNECTED));
                // byChoose is false here, so no stop or pause-mute happens before the query.
                startPlayBack(mIModel.getCurrentPlayDay(), false);
            } else {
                mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.CONNECTING));
                // connectDevice's callback goes to handleConnect, which calls this method again
                // only once the device is connected.
                connectDevice(false);
            }
        } else if (4 == sdCardStatus) {
            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.SDCARD_FORMAT));
        } else if (5 == sdCardStatus) {
            mIModel.deleteCurrentTimePieceBean();
            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.NO_SDCARD));
        } else {
            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.SDCARD_ERROR));
        }
    }


    @Override
    public void deviceOnlineUpdate(boolean isOnline) {
        super.deviceOnlineUpdate(isOnline);
    }

    @Override
    public void seekPlayVideo(TimePieceBean timePieceBean) {
        if (mIModel != null && mIView != null) {
            L.i(TAG, "seekPlayVideo: timePieceBean=" + timePieceBean + " isConnect=" +
                    mIModel.isConnect());
            if (!mIModel.isConnect()) {
                mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.CONNECTING));
            } else {
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.LOADING_STREAM, true));
                startPlayVideo(timePieceBean);
            }
        }
    }

    public void startPlayVideo(TimePieceBean timePieceBean) {
        L.i(TAG, "startPlayVideo: timePieceBean=" + timePieceBean);
        if (mIModel != null) {
            // Sends each stream status to its handler. Statuses not listed in the switch are
            // ignored.
            mIModel.startPlayback(timePieceBean).finish(status -> {
                switch (status.getStatus()) {
                    case PLAY:
                        handlePlay(status);
                        break;
                    case FRAME_OVER:
                        if (status.getObject() != null && mIModel.isAutoSeekNextTimeSegment()) {
                            // The status object carries the end-of-frame time, which is unboxed to
                            // int. An object of 7200 against a piece ending at 7200 advances to
                            // the next piece, while 7100 does not.
                            int currentTime = (int) status.getObject();
                            if (mIModel.getCurrentTimePieceBean() != null && currentTime == mIModel.getCurrentTimePieceBean().getEndTime()) {
                                playNextPiece(currentTime);
                            }
                            L.d(TAG, "playNextPiece call when frame over");
                        } else {
                            L.d(TAG, "playNextPiece ignore when frame over");
                        }
                        break;
                    case OVER:
                        handlePlayOver(timePieceBean, false);
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Asks the model for the piece after endTime. An unsuccessful lookup does nothing, a null
     * piece ends the day, and a non-null piece is played through startPlayVideo.
     */
    private void playNextPiece(int endTime) {
        // 播放到视频流末尾去寻找下一个视频流，如果找不到就显示当天播放结束
        if (mIModel != null) {
            mIModel.getNextTimePiece(endTime).finish(new Observer<Result<Boolean, TimePieceBean>>() {
                @Override
                public void push(Result<Boolean, TimePieceBean> result) {
                    if (result.success) {
                        // In this Result, the failure field carries the next piece, not an error.
                        L.i(TAG, "getNextTimePrice: " + result.failure);
                        if (result.failure != null) {
                            startPlayVideo(result.failure);
                        } else {
                            handlePlayOver(mIModel.getCurrentTimePieceBean(), true);
                        }
                    }
                }
            });
        }
    }

    /**
     * When the day ran out in playNextPiece, OVER is sent with no bean. Otherwise, with SD state 5
     * the view gets nothing.
     */
    private void handlePlayOver(TimePieceBean timePieceBean, boolean isFromNext) {
        L.i(TAG, "handlePlayOver: " + timePieceBean + " isFromNext=" + isFromNext);
        if (isFromNext) {
            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.OVER, null));
        } else {
            if (mIModel.stateSDCard() == 5) {
                L.i(TAG, "handleVideoPlaybackOver fail, no sd card");
                return;
            }
            // Recording is stopped before OVER is shown, so a recording does not continue past the
            // end of the stream.
            stopRecordVideo(false);
            List<TimePieceBean> videoRecordDays = mIModel.getPlaybackDataByDayFromCache(mIModel.getCurrentPlayDay());
            if (videoRecordDays != null && !videoRecordDays.isEmpty()) {
                // The last cached piece of the day replaces the given one. For a cache of [A, B,
                // C] the bean carries C, and the given piece is kept only when the cache is null
                // or empty.
                timePieceBean = videoRecordDays.get(videoRecordDays.size() - 1);
            }
            PlayBackBean playBackBean = new PlayBackBean(videoRecordDays, timePieceBean);
            mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.OVER, playBackBean));
        }
    }


    /**
     * Statuses other than PLAY are ignored. A failed PLAY stops both playback and recording before
     * the failure is reported.
     */
    private void handlePlay(VideoPlayStatus status) {
        L.i(TAG, "handlePlay: " + status);
        if (status.getStatus() == VideoPlayStatus.PlayStatus.PLAY) {
            if (status.isSuccess()) {
                List<TimePieceBean> videoRecordDays = mIModel.getPlaybackDataByDayFromCache(mIModel.getCurrentPlayDay());
                TimePieceBean timePieceBean = mIModel.getCurrentTimePieceBean();
                PlayBackBean playBackBean = new PlayBackBean(videoRecordDays, timePieceBean);
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.PLAY, playBackBean));
            } else {
                stopPlayBack();
                stopRecordVideo(false);
                mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.PLAY));
            }

        }
    }

    @Override
    public void stopRecordVideo(boolean isVideoChange) {
        if (mIModel != null) {
            L.i(TAG, "stopRecordVideo: isRecording=" + mIModel.isRecording());
            if (mIModel.isRecording()) {
                mIModel.stopVideoRecord().finish(new Observer<Result<Boolean, String>>() {
                    @Override
                    public void push(Result<Boolean, String> videoRecordResult) {
                        L.i(TAG, "stopRecordVideo: " + videoRecordResult.success);
                        mIView.onRecordStatus(new PlayBackRecordStatus(
                                false,
                                videoRecordResult.success,
                                mIModel.getPlayStatus(),
                                videoRecordResult.failure
                        ));
                    }
                });
            }
        }
    }

    @Override
    public void startVideoRecord(Context context, int rotateInt, String dirPath, String path) {
        if (mIModel != null) {
            mIModel.startVideoRecord(context, rotateInt, dirPath, path).finish(new Observer<Result<Boolean, String>>() {
                @Override
                public void push(Result<Boolean, String> result) {
                    mIView.onRecordStatus(new PlayBackRecordStatus(
                            true,
                            result.success,
                            mIModel.getPlayStatus(),
                            result.failure
                    ));
                }
            });
        }
    }

    /**
     * The result is only logged, and the view is not told.
     */
    private void disConnectDevice() {
        if (mIModel != null) {
            mIModel.disConnectDevice().finish(new Observer<Result<Boolean, Integer>>() {

                @Override
                public void push(Result<Boolean, Integer> disConnectCameraResult) {
                    L.i(TAG, "disConnectDevice: " + disConnectCameraResult.success);
                }

            });
        }
    }

    /**
     * @param isReconnect 是否是重连接
     */
    private void connectDevice(boolean isReconnect) {
        // A fresh connect clears the busy and reconnect flags. A reconnect keeps isReconnect true
        // until the callback runs. If the device is already connected, nothing follows the speed
        // reset.
        if (mIModel != null) {
            if (!isReconnect) {
                isInBusy = false;
                this.isReconnect = false;
            }
            resetPlayBackSpeed(true);
            if (!mIModel.isConnect()) {
                mIView.onPlayVideoStatus(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.CONNECTING));
                mIModel.connectDevice().finish(new Observer<Result<Boolean, Integer>>() {
                    @Override
                    public void push(Result<Boolean, Integer> connectCameraResult) {
                        PlayBackPanelPresenter.this.isReconnect = false;
                        // 错误码 -23、-104、-113 按占线处理
                        if (!connectCameraResult.success) {
                            clearTrack();
                            // Failures with these codes go to dealBusy. Other failures, like
                            // successes, go to handleConnect, which checks isConnect itself. The
                            // timing events are cleared on any failure.
                            if (connectCameraResult.failure == -23
                                    || connectCameraResult.failure == -104
                                    || connectCameraResult.failure == -113) {
                                dealBusy();
                                return;
                            }
                        }
                        handleConnect();
                    }
                });
            }
        }
    }

    @Override
    public boolean isInBusy() {
        return isInBusy;
    }

    @Override
    public boolean isXvrSubDevice() {
        return mIModel.isXvrSubDevice();
    }

    @Override
    public boolean isReconnect() {
        return isReconnect;
    }

    /**
     * Marks the device as busy, shows the BUS status, and drops the session and stream so nothing
     * keeps playing.
     */
    private void dealBusy() {
        isInBusy = true;
        mIView.onDeviceOnlineStatus(CameraDevOnlineStatus.BUS);
        if (mIModel.isConnect()) {
            disConnectDevice();
        }
        stopPlayBack();
    }

    /**
     * 重置播放速度，并将结果通知界面
     */
    private void resetPlayBackSpeed(boolean isOnlyRest) {
        L.i(TAG, "resetPlayBackSpeed: isOnlyUI=" + isOnlyRest);
        mIModel.resetPlayBackSpeed(isOnlyRest).finish(new Observer<PlayVideoSpeed>() {
            @Override
            public void push(PlayVideoSpeed speed) {
                L.i(TAG, "resetPlayBackSpeed: " + speed);
                mIView.onPlayBackSpeed(speed);
            }
        });
    }


    /**
     * Both flags are cleared whatever the outcome. When connected, the SD card state decides
     * whether playback starts. When not connected, CONNECTING is shown unless the device is
     * asleep.
     */
    private void handleConnect() {
        isReconnect = false;
        isInBusy = false;
        if (mIModel.isConnect()) {
            L.d(TAG, "p2p connect success");
            handSdCardState(mIModel.stateSDCard());
            //  需要在此处处理完成连接之后，处理需要的信息
            if (mIModel.isSupportScaleButton()) {
                mIView.onMaxScaleFactor(mIModel.getMaxScaleFactor());
            }

        } else {
            L.d(TAG, "p2p connect failure");
            if (!mIModel.isDeviceSleep()) {
                mIView.onPlayVideoStatus(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.CONNECTING));
            }
        }
    }

    @Override
    public boolean isCameraInit() {
        return mIModel.isInitCamera();
    }


    @Override
    public IThingSmartCameraP2P<Object> getP2PCamera() {
        return mIModel.getP2pCamera();
    }


    @Override
    public void generateMonitor(Object monitor) {
        mIModel.generateMonitor(monitor);
    }

    @Override
    public void devSessionChange(boolean sessionStatus) {
        super.devSessionChange(sessionStatus);
        L.e(TAG, "onSessionChange: devConnect  isFront =" + isFront);
        if (mIModel.isRecording()) {
            stopRecordVideo(false);
        }
    }

    @Override
    public void videoFrameInfoChange(boolean mute) {
        super.videoFrameInfoChange(mute);
        if (mute && isRecording()) {
            mIView.onRecordStatus(new PlayBackRecordStatus(
                    true,
                    false,
                    mIModel.getPlayStatus(),
                    -1
            ));
            stopRecordVideo(true);
        }
    }

    @Override
    public void onSdcardFormat(boolean success, String reason) {
        L.e(TAG, "onSdcardFormat: " + success + " " + reason);
        mIView.onSdcardFormat(success, reason);
    }

    @Override
    public void onSdcardFormatPercent(boolean success, Object percent) {
        L.e(TAG, "onSdcardFormatPercent: " + success + " " + percent);
        if (success) {
            int persentInt = Integer.parseInt(String.valueOf(percent));
            mIView.onSdcardFormatPercent(true, persentInt);
        } else {
            mIView.onSdcardFormatPercent(false, 0);
        }
    }

    @Override
    public void onDevSleep(boolean devSleep, String reason, String content) {
        L.e(TAG, "onDevSleep: " + devSleep);
        if (mIModel == null || 1 != mIModel.stateSDCard() || !devSleep) {
            return;
        }
        boolean isDevSleep = mIModel.isDeviceSleep();
        mIView.onDevSleepStatus(isDevSleep);
        if (isDevSleep) {
            disConnectDevice();
        } else {
            if (!mIModel.isConnect()) {
                connectDevice(false);
            }
        }
    }

    @Override
    public boolean interceptReConnect() {
        if (isReconnect) {
            L.d(TAG, "no need reconnect");
            return false;
        }
        L.d(TAG, "start reconnect");
        isReconnect = true;
        // 切换到主线程进行重连
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connectDevice(true);
            }
        });
        return true;
    }

    /**
     * Removes the same three timing events that the video_first_frame branch reports, so a failed
     * connection does not leave them open.
     */
    private void clearTrack() {
        if (eventReportService!=null){
            eventReportService.removeTrackEvent(
                    "playback choose date Preview outflow time",
                    "playback draw Preview outflow time",
                    "playback Preview outflow time");
        }
    }

}
