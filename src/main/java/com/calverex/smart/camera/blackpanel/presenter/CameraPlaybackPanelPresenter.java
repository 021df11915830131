/*
 * Runs the SD-card playback panel of one camera device, turning user actions into calls on a
 * playback model and model results into view updates. The constructor builds the model with the
 * presenter's handler, and handleMessage routes that handler's messages by their what code to
 * private handlers that update the view. A normal start runs connect, then the 2033 connect
 * result, then handleSDState, which either resumes a cached piece or asks for the day's pieces.
 * That query's result (2045, 2046 or 2105) starts playback and fills the time ruler. Flags such as
 * isChangeDayData, muteNoToast, reconnectCount and startPlaytime carry state from one step to a
 * later message handler.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.listener.OnReConnectListener;
import com.calverex.smart.camera.blackpanel.model.INewUICameraPlaybackModel;
import com.calverex.smart.camera.blackpanel.model.NewUICameraPlaybackPanelModel;
import com.calverex.smart.camera.blackpanel.view.ICameraPlaybackView;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.uispecs.component.ProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements FakeConfigurator so that an orientation change can be simulated:
 * fakeConfigurationChanged builds a Configuration with only the orientation set and passes it
 * through the same path as a real configuration change.
 */
public class CameraPlaybackPanelPresenter extends BasePresenter implements FakeConfigurator {

    /**
     * message
     */
    private final static int MSG_REQUEST_SD_FORMAT_PERCENT = 0x0401;

    /**
     * View
     */
    private ICameraPlaybackView mView;
    /**
     * Used to build dialogs, resolve string resources, request the storage permission and open the
     * local video page after a download.
     */
    private Context mContext;
    /**
     * Device id used for the calendar time zone, for formatting the OSD time text and for routing
     * to the local video page.
     */
    private String mDevId;
    /**
     * Created in the constructor before any listener is registered, because the reconnect
     * interceptor and the calendar callbacks call into it.
     */
    protected INewUICameraPlaybackModel mModel;

    /**
     * Written only by onConfigurationChanged; videoViewClick toggles the toolbar only while this
     * is false.
     */
    private boolean isPortrait = true;
    /**
     * Set to true by onResume and onPause and back to false only by setMuteValue; while true,
     * handleMute ignores mute results, so neither the mute icon nor a failure toast changes.
     */
    private boolean muteNoToast = false;
    /**
     * Set by chooseCalenderData and read by the three day-query result handlers, which drop the
     * current piece when it is set so that the newly chosen day starts from its own pieces. The
     * empty and fail handlers always clear it; the success handler clears it only when it was set.
     */
    private boolean isChangeDayData = false;

    private final static String TAG = "CameraPlaybackPanelPresenter";

    private Dialog mDownloadDialog;
    private Dialog mDeleteDialog;
    /**
     * Created on the first successful format-progress message and destroyed and set to null when
     * the percent reaches 100 or falls outside 0 to 100, so each new format run creates a fresh
     * progress dialog.
     */
    private ProgressView mProgressView;
    private CalendarManager calendarManager;

    /**
     * True while an automatic reconnect started by the interceptor is pending. connect() clears
     * it, and handleConnect clears it once reconnectCount has reached MAX_RECONNECT_COUNT, whether
     * or not that attempt succeeded.
     */
    private boolean isReconnect;
    /**
     * Set by dealBusy when the connect result reports a busy camera, and cleared by connect() and
     * by any connect result that is not busy.
     */
    private boolean isInBusy;

    private final static int FULL_PERCENT = 100;
    /**
     * Delay in milliseconds between SD-format progress polls while the format is running; a failed
     * progress query waits 6000 ms instead.
     */
    private final static int MESSAGE_DELAY_SHORT = 1 * 1000;
    /**
     * Passed to ProgressView.showProgress together with each format percent.
     */
    private final static int TIME_SPACE = 150;
    // 最大重连次数
    private final static int MAX_RECONNECT_COUNT = 1;

    // 重连次数，防止无端重连
    private int reconnectCount;
    /**
     * When true, onPause also disconnects the camera after pausing the model.
     */
    private boolean destroyCamera;

    /**
     * 云存储传过来的指定开始时间，开始播放某一段视频
     */
    private int startPlaytime;

    /**
     * Holds the model's getNotSupportOSDByDevice result, fixed at construction; showVideoOsd draws
     * the time text only when this is true.
     */
    private final boolean showOsd;

    /**
     * The windowWidth argument is used only to size the calendar. The constructor also registers
     * the reconnect interceptor and the calendar listeners, which all run later through callbacks.
     */
    public CameraPlaybackPanelPresenter(Context context, String devid,
                                        ICameraPlaybackView view, int windowWidth) {
        super(context);
        mContext = context;
        mView = view;
        mDevId = devid;
        // The model receives the presenter's handler, which is the handler whose messages
        // handleMessage dispatches.
        mModel = new NewUICameraPlaybackPanelModel(context, mHandler, devid);
        // 需要重连的时候的监听
        mModel.setReConnectOnListener(new OnReConnectListener() {
            @Override
            public boolean interceptReConnect() {
                // With MAX_RECONNECT_COUNT at 1, the first interception after connect() schedules
                // one reconnect and returns true. The next interception finds reconnectCount at 1
                // and returns false, so the device is then handled as offline.
                if (reconnectCount >= MAX_RECONNECT_COUNT) {
                    L.d(TAG, "no need reconnect");
                    // return false,让IPC 处理为离线状态
                    return false;
                }
                L.d(TAG, "start reconnect");
                reconnectCount++;
                isReconnect = true;
                // The reconnect is posted instead of run directly, so toConnect runs later from
                // the handler queue, after the interceptor has already returned true. toConnect,
                // unlike connect(), keeps reconnectCount, so the retry budget is not reset.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        toConnect();
                    }
                });
                // return true.IPC不需要再次处理离线状态
                return true;
            }
        });
        calendarManager = new CalendarManager(context, windowWidth);
        // The calendar uses the device's time zone, so the day it marks as today follows the
        // camera's clock.
        calendarManager.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
        calendarManager.resetSelectCurrentDay();
        calendarManager.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean isOverdue, int todayIndex, int weekDay) {
                L.d(TAG, "onSingleChoose year:" + year + " month" + month + " day " + day + " overdue " + isOverdue);
                // A day is selectable when it is not overdue, or when it is today (todayIndex 0)
                // even if flagged overdue. For example, isOverdue true with todayIndex 0 switches
                // the day and closes the calendar, while isOverdue true with todayIndex 2 is
                // ignored.
                boolean isToday = todayIndex == 0;
                boolean isEnable = !isOverdue || isToday;
                if (isEnable) {
                    // 切换日期
                    calendarManager.setCurrentSelectedDay(year, month, day);
                    // The calendar offers two formats: the second string is the display text, and
                    // the first is passed to chooseCalenderData, whose query expects yyyyMMdd.
                    mView.updateDayText(calendarManager.getChooseDayString2());
                    chooseCalenderData(calendarManager.getChooseDayString());
                    // Choosing another valid day leaves the calendar open; only choosing today
                    // dismisses it.
                    if (isToday) {
                        calendarManager.dismiss();
                    }
                }
            }
        });
        calendarManager.setOnCalenderShiftListener(new CalendarManager.OnCalenderOperateListener() {
            @Override
            public void onPreMonthClick(int year, int month) {
                // The query flag is raised before the month lookup and lowered by queryCalendData
                // when the month is cached, or by handlePlaybackMonth when the month result
                // arrives.
                calendarManager.setQuery(true);
                queryCalendData(year, month);
            }

            @Override
            public void onNextMonthClick(int year, int month) {
                calendarManager.setQuery(true);
                queryCalendData(year, month);
            }

            @Override
            public void onTodayClick() {
                // Selects today using the calendar's own today strings, without going through
                // onSingleChoose.
                calendarManager.setQuery(true);
                mView.updateDayText(calendarManager.getTodayString2());
                chooseCalenderData(calendarManager.getTodayString());
            }

            @Override
            public void cancel() {

            }
        });
        // Read once here, so a device whose OSD support changes later keeps this first value for
        // the life of the presenter.
        showOsd = mModel.getNotSupportOSDByDevice();
    }

    /**
     * 监控初始化状态
     *
     * @return
     */
    public boolean checkCameraInit() {
        return mModel.isInitCamera();
    }

    /**
     * 在线设备点击日历
     */
    public void calendManagerShow() {
        // Offline devices get no calendar handling at all, not even the recording check.
        if (!mModel.inOnline()) {
            return;
        }
        //正在录制的时候切换日期,需提示停止
        checkRecordingAction(new RecordCallback() {
            @Override
            public void onStop() {
                // On the first opening the month cache is empty, so the current calendar month is
                // queried and handlePlaybackMonth fills the days later. Otherwise the cached
                // available days are given to the calendar right away with the query flag cleared.
                Map<String, List<String>> list = mModel.getBackDataCache();
                if (null == list || list.size() == 0) {
                    calendarManager.setQuery(true);
                    mModel.backDataInitInquiryByMonth(calendarManager.getCurYear(), calendarManager.getCurMonth());
                } else {
                    calendarManager.setQuery(false);
                    calendarManager.addUsableDays(list);
                }
            }

            @Override
            public void onContinue() {

            }
        });

    }

    /**
     * 在线设备点击日历某一天，查询日期录像
     * 切换日期的时候
     *
     * @param chooseDay 须按照yyyyMMdd的格式
     */
    public void chooseCalenderData(String chooseDay) {
        // Marks the coming day-query result as a day change, so the result handler drops the
        // previously playing piece instead of resuming it on the new day.
        isChangeDayData = true;
        mView.showVideoLoading(1, R.string.ipc_status_stream);
        mView.allControllerBtnEnableState(false);
        onPauseMute();
        // States 0 and 3 are left alone, and any other state is stopped before the new day is
        // queried. State 3 is the one handleSDState treats as finished playback, and 1 and 2 are
        // the states cameraPlaybackPauseOrResume pauses or resumes.
        int playbackState = mModel.playbackState();
        //如果是正在播放的，就走播放流程 stopPlayback
        if (playbackState != 0 && playbackState != 3) {
            mModel.stopPlayback();
        }
        // The result arrives later as message 2045, 2046 or 2105, and those handlers clear the
        // loading state this method set.
        mModel.backDataInquiryByDay(chooseDay, true);
    }

    public void showFullScreen() {
        // Flips the toolbar to the opposite of its current visibility.
        mView.screenToolBarShow(!mView.isScreenOperatorVisible());
    }

    /**
     * 在线设备点击重试
     * 状态可能有sleep 、重新连接
     */
    public void doRetry() {
        // Also reached from handler message 2034. A sleeping device is woken; otherwise the full
        // onResume path reconnects or restarts playback as the SD-card state allows.
        if (mModel.isDeviceSleep()) {
            deviceSleepClick();
        } else {
            onResume();
        }
    }

    /**
     * 在线设备休眠状态下唤醒
     */
    public void deviceSleepClick() {
        // Shared devices cannot be woken from here; only a toast is shown and the sleep state is
        // not changed.
        if (mModel.isShare()) {
            mView.showToast(R.string.ipc_errmsg_awaken_without_permission, 2);
            return;
        }
        mView.showVideoLoading(1, R.string.ipc_status_awake);
        // Passing false turns sleep off, which wakes the device.
        mModel.enableDeviceSleep(false);
    }

    /**
     * 初始化界面和变量
     */
    public void onResume() {
        // Blocks mute-result handling until setMuteValue is called. The play mode is set before
        // the model resumes so that the model resumes in playback mode.
        muteNoToast = true;
        mModel.setPlayMode(ICameraP2P.PLAYMODE.PLAYBACK);
        mModel.onResume();
        if (mModel.inOnline()) {
            if (mModel.isDeviceSleep()) {
                // A sleeping device gets the sleep error UI with an open-camera action instead of
                // any SD-card or playback handling.
                mView.errorCameraPlaybackUI(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
            } else {
                handleSDState();
            }
        } else {
            mView.noDeviceOnline();
        }

    }

    private void handleSDState() {
        // Reads the current SD-card state from the model; handleSDCardStatusMessage passes a
        // reported state to the overload instead.
        handleSDState(mModel.stateSDCard());
    }

    private void handleSDState(int sdState) {
        // State 1 (normal card) and state 3 (damaged Linux file system) both allow playback. State
        // 4 shows the formatting UI. State 5 drops the current piece and shows the no-card UI. Any
        // other value shows the no-card error and offers the format dialog. For example, state 2
        // falls into that last branch.
        if (1 == sdState //SD卡正常
                || 3 == sdState //Linux文件系统损坏
        ) {
            // When connected, a cached piece is resumed or shown as finished; with no cached
            // piece, the current day is queried again. When not connected, the connection error is
            // shown and a fresh connect() resets the reconnect budget.
            if (mModel.isConnect()) {
                mView.showVideoLoading(1, R.string.ipc_status_stream);
                mView.allControllerBtnEnableState(false);
                if (mModel.isSupportScaleButton()) {
                    mView.setMaxScaleFactor(mModel.getMaxScaleFactor());
                }
                TimePieceBean timePieceBean = mModel.getCurrentTimePieceBean();
                // Both a current piece and the model's playback cache are needed to skip the day
                // query. For example, a current piece with no cache still re-queries the day.
                if (null != timePieceBean && mModel.hasPlaybackCache()) {
                    // A piece that had already played to its end is shown again as finished, with
                    // the replay UI, instead of being restarted.
                    if (mModel.playbackState() == 3) {
                        handleVideoPlaybackOver();
                    } else {
                        L.i(TAG, "handleSDState startPlayback");

                        // Playback is not started while the activity is finishing, but the mute
                        // state is still restored below.
                        if (!mView.isActivityFinishing()) {
                            mModel.startPlayback(timePieceBean);
                        } else {
                            L.i(TAG, "activity is finishing, ignore startPlayback");
                        }
                        onResumeMute();
                    }
                } else {
                    // With nothing cached, playback starts only after the day query succeeds and
                    // handlePlaybackDataByDayCallbackSucc picks a piece.
                    mModel.backDataInquiryByDay(mModel.getCurrentPlaybackDay(), true);
                }
            } else {
                mView.errorCameraPlaybackUI(R.string.ipc_errmsg_stream_connectfail);
                connect();
            }
        } else if (4 == sdState) {
            mView.errorBySdcardCameraPlaybackUI(R.string.ipc_status_sdcard_format);
        } else if (5 == sdState) {
            //无SD卡，回放已经播放完成，预览手动拔出了SD卡
            mModel.deleteCurrentTimePieceBean();
            mView.errorByNoSdcardCameraPlaybackUI();
        } else {
            mView.errorBySdcardCameraPlaybackUI(R.string.ipc_status_nosdcard);
            mView.showFormatSDCardDialog();
        }
    }

    public boolean isNvrSubDevice() {
        return mModel.isNvrSubDevice();
    }

    /**
     * 暂停和重连来回切换的过程中
     * 还是需要改变界面状态啊
     */
    public void onPause() {
        // Mute results are ignored while paused. Order matters: recording is stopped first, then
        // audio is muted, then active playback is stopped, and only then is the model paused. The
        // camera is disconnected only when destroyCamera is set.
        muteNoToast = true;
        if (mModel.isRecording()) {
            mModel.stopVideoRecord();
        }
        onPauseMute();
        int playbackState = mModel.playbackState();
        // Same rule as chooseCalenderData: only states other than 0 and 3 count as active playback
        // that must be stopped.
        if (playbackState != 0 && playbackState != 3) {
            mModel.stopPlayback();
        }
        mModel.onPause();
        if (destroyCamera) {
            disconnect();
        }
        if (null != mDownloadDialog) {
            mDownloadDialog.dismiss();
        }
        if (null != mDeleteDialog) {
            mDeleteDialog.dismiss();
        }
        //判断是否正在下载
        if (mModel.isDownloading()) {
            cancelDownload();
        } else {
            //挂起的时候，去掉时间面板
            mView.showTimeBarSelectView(false, false);
            mView.dismissProgress();
        }

    }

    public void formatSDcard() {
        // Format progress is then followed through handler messages 2062 and 2063 and the
        // MSG_REQUEST_SD_FORMAT_PERCENT poll.
        mModel.formatSDCard();
    }

    /**
     * 查询日历数据
     *
     * @param currentYear
     * @param currentMonth
     */
    private void queryCalendData(int currentYear, int currentMonth) {
        // Builds the yyyyMM key for the month cache by zero-padding the month: year 2023 with
        // month 7 gives "202307", and month 11 gives "202311".
        Map<String, List<String>> list = mModel.getBackDataCache();
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf(currentYear));
        if (currentMonth < 10) {
            sb.append("0");
            sb.append(currentMonth);
        } else {
            sb.append(String.valueOf(currentMonth));
        }

        // The month is fetched when the whole cache is empty or when that month's day list is
        // missing or empty. Otherwise the cached days are shown at once. A fetched month reaches
        // the calendar through handlePlaybackMonth.
        if (null == list || list.size() == 0) {
            mModel.backDataInitInquiryByMonth(currentYear, currentMonth);
        } else {
            List<String> monthList = list.get(sb.toString());
            if (null == monthList || monthList.size() == 0) {
                mModel.backDataInitInquiryByMonth(currentYear, currentMonth);
            } else {
                calendarManager.setQuery(false);
                calendarManager.addUsableDays(list);
            }
        }
    }

    public void onConfigurationChanged(final Configuration newConfig) {
        // Any orientation other than portrait, including undefined, counts as landscape here.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        mView.screenViewConfigurationChanged(isPortrait);
    }

    @Override
    public void fakeConfigurationChanged(boolean landscape) {
        Configuration configuration = new Configuration();
        // Only the orientation field is set on the new Configuration; onConfigurationChanged reads
        // nothing else.
        configuration.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        onConfigurationChanged(configuration);
    }

    public void cameraPlaybackPauseOrResume() {
        // State 1 is paused and state 2 is resumed. Every other state, including stopped or
        // finished playback, is left unchanged.
        if (mModel.playbackState() == 1)
            mModel.playbackPause();
        else if (mModel.playbackState() == 2) {
            mModel.playbackResume();
        }
    }

    public void playbackPause() {
        mModel.playbackPause();
    }

    public void playbackResume() {
        mModel.playbackResume();
    }

    public void setPlayBackSpeed() {
        mModel.setPlayBackSpeed();
    }

    public boolean isSupportDownload() {
        return mModel.isSupportDownload();
    }

    public boolean isSupportDeleteByDay() {
        return mModel.isSupportDeleteByDay();
    }

    public boolean isSupportPlaySpeed() {
        return mModel.isSupportPlaySpeed();
    }

    public void deleteCurrentDayPlayback() {
        // Confirming deletes the day the model is currently playing back and shows a progress
        // dialog until message 2210 reaches handleDelete. Dismissing the dialog closes the
        // time-bar selection.
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(mContext,
                mContext.getString(R.string.ipc_cloud_delete_comfirm),
                mContext.getString(R.string.ipc_cloud_delete_comfirm_today),
                mContext.getString(R.string.ipc_cloud_delete),
                mContext.getString(R.string.cancel),
                false,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK click) {
                        switch (click) {
                            case TYPE_CONFIRM:
                                mModel.deletePlaybackDataByDay(mModel.getCurrentPlaybackDay());
                                mView.showProgress(mContext.getString(R.string.ipc_cloud_delete));
                                break;
                            case TYPE_DISMISS:
                                mView.showTimeBarSelectView(false);
                                break;
                        }

                        // Returning true from every click is the answer the dialog builder
                        // receives for each button.
                        return true;
                    }
                }
        ).show();
    }

    public void downloadSelect(final long mSelectStartTime, final long mSelectEndTime) {

        // Returns without a dialog when the model has no piece list for the current day; an empty
        // list still shows the dialog with the selection unchanged.
        List<TimePieceBean> list = mModel.getPlaybackDataInDay(mModel.getCurrentPlaybackDay());
        if (list == null) return;
        List<TimePieceBean> subList = new ArrayList<>();
        // 时间变换选择的视频
        for (int i = 0; i < list.size(); i++) {
            TimePieceBean timePieceBean = list.get(i);
            // A piece is kept when its start or its end lies inside the selected range, endpoints
            // included. With a selection of 150 to 350, pieces 100 to 200 and 300 to 400 are both
            // kept.
            if ((timePieceBean.getStartTime() >= mSelectStartTime && timePieceBean.getStartTime() <= mSelectEndTime) ||
                    (timePieceBean.getEndTime() >= mSelectStartTime && timePieceBean.getEndTime() <= mSelectEndTime) ||
                    (timePieceBean.getStartTime() >= mSelectStartTime && timePieceBean.getEndTime() <= mSelectEndTime)) {
                subList.add(timePieceBean);
            }
        }
        // The long bounds are cast to int so they can be compared with the pieces' int start and
        // end times.
        int mSelectStartTemp = (int) mSelectStartTime;
        int mSelectEndTemp = (int) mSelectEndTime;
        if (subList.size() > 0) {
            // 取其子集合的start和end，通过选择时间和子集合比较取合适值
            if (mSelectStartTemp < subList.get(0).getStartTime()) {
                mSelectStartTemp = subList.get(0).getStartTime();
            }
            if (mSelectEndTemp > subList.get(subList.size() - 1).getEndTime()) {
                mSelectEndTemp = subList.get(subList.size() - 1).getEndTime();
            }
        }
        final int mSelectStart = mSelectStartTemp;
        final int mSelectEnd = mSelectEndTemp;
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(mContext,
                mContext.getString(R.string.ipc_cloud_download_start),
                mContext.getString(R.string.ipc_cloud_download_start_body),
                mContext.getString(R.string.Confirm),
                mContext.getString(R.string.cancel),
                false,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK click) {
                        switch (click) {
                            case TYPE_CONFIRM:
                                // If the storage permission is not yet granted, the request is
                                // made and the download does not start; the user has to confirm
                                // the download again afterwards.
                                if (!PermissionUtils.requestPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", 10)) {
                                    return true;
                                }
                                // Progress starts at 0, and messages 2200, 2201 and 2202 report
                                // the start, later percentages and the finish.
                                mView.showDownloadProgress(0);
                                mModel.startPlayBackDownload(mSelectStart, mSelectEnd);
                                break;
                            case TYPE_CANCEL:
                                mView.showTimeBarSelectView(false);
                                break;
                        }
                        return true;
                    }
                }
        ).show();
    }

    /**
     * 抽象后拖动滚动条去seek
     *
     * @param selectTimePieceBean
     */
    public void backVideoSeek(TimePieceBean selectTimePieceBean) {
        // The loading state is shown before the connection check, so a disconnected device
        // replaces it with the connection error.
        mView.showVideoLoading(1, R.string.ipc_status_stream);
        if (mModel.isConnect()) {
            if (selectTimePieceBean != null) {
                mView.allControllerBtnEnableState(false);
                L.i(TAG, "backVideoSeek seekBackVideo");
                // The seek result comes back as message 2025, which handleVideoPlayBack uses to
                // hide the loading state and restore the playback UI.
                mModel.seekBackVideo(selectTimePieceBean);
            }
        } else {
            L.d(TAG, "p2p connect failure");
            mView.errorCameraPlaybackUI(R.string.ipc_errmsg_stream_connectfail);
        }
    }

    public void dismissPhotoHandle() {
        // Cancels a pending photo dismissal scheduled by dismissPhotoDelay, so the photo stays
        // shown.
        mHandler.removeMessages(2096);
    }

    private void handleDissmissPhoto() {
        mView.dissmissPhoto();
    }

    public void dismissPhotoDelay(long time) {
        // Message 2096 reaches handleDissmissPhoto after the given delay in milliseconds.
        mHandler.sendEmptyMessageDelayed(2096, time);
    }

    public void connect() {
        // Clears busy and reconnect state and resets the retry counter, so the reconnect
        // interceptor gets a fresh budget of MAX_RECONNECT_COUNT retries.
        isInBusy = false;
        isReconnect = false;
        reconnectCount = 0;
        toConnect();
    }

    private void toConnect() {
        mView.showVideoLoading(1, R.string.ipc_errmsg_stream_connect);
        mView.allControllerBtnEnableState(false);
        // Playback speed is reset before every connect attempt, including automatic reconnects.
        mModel.resetPlaybackSpeed(true);
        // The connect result arrives as message 2033 and is handled by handleConnect.
        mModel.connect();
    }

    public void disconnect() {
        mModel.disconnect();
    }

    public void checkRecordingAction(final RecordCallback recordCallback) {
        //正在录制的时候切换日期,需提示停止
        if (mModel.isRecording()) {
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(mContext,
                    mContext.getString(R.string.point_out),
                    mContext.getString(R.string.pps_video_shift_tip),
                    mContext.getString(R.string.Confirm),
                    mContext.getString(R.string.cancel),
                    true,
                    true,
                    new DialogBuilder.DialogClick() {
                        @Override
                        public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK click) {
                            switch (click) {
                                case TYPE_CONFIRM:
                                    // 停止录制
                                    mModel.stopVideoRecord();
                                    recordCallback.onStop();
                                    break;
                                case TYPE_DISMISS:
                                    recordCallback.onContinue();
                                    break;
                                case TYPE_CANCEL:
                                    //清空时间条的数据
                                    mView.clearTimeViewPieceData();
                                    recordCallback.onContinue();
                                    break;
                                default:
                                    break;
                            }
                            return true;
                        }
                    }
            ).show();
        } else {
            recordCallback.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // After the model is destroyed, every pending message and posted runnable on the handler
        // is removed, so no delayed format poll, photo dismissal or reconnect runs after
        // destruction.
        mModel.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public int getSdkProvider() {
        return mModel.getSdkProvider();
    }

    public void generateMonitor(Object monitor) {
        mModel.generateMonitor(monitor);
    }

    /**
     * 获取回放的天
     *
     * @return xxxx-xx-xx 格式
     */
    public String getCurrentPlaybackDay() {
        // Returns the calendar's display string for the selected day, not the model's current
        // playback day, so the two can differ after setStartPlayTime.
        return calendarManager.getChooseDayString2();
    }

    /**
     * 监控view点击
     */
    public void videoViewClick() {
        // In portrait, or while recording, a tap on the video does nothing.
        if (!isPortrait && !mModel.isRecording()) {
            mView.screenToolBarShow(!mView.isScreenOperatorVisible());
        }
    }

    public ICameraP2P.PLAYMODE playMode() {
        return mModel.mode();
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public void setMuteValue() {
        // Reopens mute-result handling before asking the model to change mute, so the next 2024
        // result updates the mute icon or shows a failure toast.
        muteNoToast = false;
        mModel.setMuteValue(playMode());
    }

    public void snapshotClick() {
        // If the storage permission is missing, it is requested and no snapshot is taken. The
        // result arrives as message 2017.
        if (!PermissionUtils.requestPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", 10)) {
            return;
        }
        String path = IPCCameraUtils.recordSnapshotPath(mModel.getDevId());
        mView.startSnapshot();
        mModel.snapShoot(path);
    }

    public void handleRecordClick() {
        //判断是否由权限
        if (!PermissionUtils.requestPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", 10)) {
            return;
        }
        // Toggles recording. A new recording is named by the current time in milliseconds, and its
        // progress comes back as messages 2019, 2018 and 2020.
        if (mModel.isRecording()) {
            mModel.stopVideoRecord();
        } else {
            String path = IPCCameraUtils.recordPath(mModel.getDevId());
            String time = String.valueOf(System.currentTimeMillis());
            mModel.startVideoRecord(path, time);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each known what code is routed to its handler. Unknown codes fall through, and every
        // message is passed on to the base presenter, whose return value is used.
        switch (msg.what) {
            case 2024:
                handleMute(msg);
                break;
            case 2090:
                handlegetMute(msg);
                break;
            case 2017:
                handleMsgSnapShot(msg);
                break;
            case 2096:
                handleDissmissPhoto();
                break;
            case 2082:
                handleSleep(msg);
                break;
            case 2019:
                handleRecordBegin();
                break;
            case 2018:
                handleRecordFail();
                break;
            case 2020:
                handleRecordOver(msg);
                break;
            case 2033:
                // The alarm-function state is taken from msg.obj only when it is an Integer;
                // anything else counts as 0, which is never one of the busy codes.
                int alarmFuncInitState = (msg.obj instanceof Integer) ? ((Integer) msg.obj) : 0;
                handleConnect(msg.arg1, alarmFuncInitState);
                break;
            case 2026:
                // Only state 1 counts as playing when the play or pause button is refreshed.
                boolean isShow = mModel.playbackState() == 1;
                mView.updatePlayUIStatus(isShow);
                break;
            case 2035:
                handlePlaybackMonth();
                break;
            case 2080:
                handleCloudVideoInfo(msg);
                break;
            case 2045:
                handlePlaybackDataByDayCallbackSucc();
                break;
            case 2046:
                handleBackDataByDayCallbackFail();
                break;
            case 2105:
                handleBackDataByDayCallbackEmpty();
                break;
            case 2040:
                handleVideoPlaybackOver();
                break;
            case 2044:
                // msg.obj is expected to be an Integer play time in seconds for the current piece.
                handleFragmentVideoPlaybackOver((Integer) msg.obj);
                break;
            case 2025:
                handleVideoPlayBack(msg);
                break;
            case 2034:
                doRetry();
                break;
            case 2061:
                handleSDCardStatusMessage(msg);
                break;
            case 2029:
                mView.showToast(R.string.ipc_para_change_rec_break, 1);
                break;
            case 2210:
                handleDelete(msg);
                break;
            case 2200:
                handleDownload(msg);
                break;
            case 2201:
                handleDownloadProgress(msg);
                break;
            case 2202:
                handleDownloadFinished(msg);
                break;
            case 2203:
                handleCancelDownload();
                break;
            case 2062:
                updateSDFormatCallback(msg);
                break;
            case 2063:
                // With arg1 equal to 1 the text in msg.obj is shown as a toast. Otherwise the
                // format is treated as started, and progress is polled after MESSAGE_DELAY_SHORT.
                if (msg.arg1 == 1) {
                    CameraToastUtil.shortToast(mContext, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                // Each poll's answer comes back as message 2062, and updateSDFormatCallback
                // schedules the next poll while the percent is below 100.
                mModel.requestSDFormatPercent();
                break;
            case 2106:
                handlePlaySpeed(msg);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void setDestroyCamera(boolean destroyCamera) {
        // Takes effect on the next onPause call.
        this.destroyCamera = destroyCamera;
    }

    /**
     * Both mute methods are synchronized on the presenter, so a resume and a pause of the mute
     * state do not interleave.
     */
    public synchronized void onResumeMute() {
        mModel.setResumeMute();
    }

    public synchronized void onPauseMute() {
        // Skipped when the model is already muting, so the pause call is made only when sound is
        // on.
        if (!mModel.isMuting()) {
            mModel.setPauseMute();
        }
    }

    public void setStartPlayTime(int startPlaytime) {
        this.startPlaytime = startPlaytime;
        // The time is in seconds and is converted to milliseconds, so 90 becomes 90000. The day
        // and the day text are set at once, and the time itself is used once by
        // handlePlaybackDataByDayCallbackSucc to pick the starting piece.
        if (startPlaytime > 0) {
            long timeInMillis = startPlaytime * 1000L;
            String playbackDay = CameraTimeUtil.parseDateToString(timeInMillis, "yyyyMMdd");
            mModel.setCurrentPlaybackDay(playbackDay);
            String dayText = CameraTimeUtil.parseDateToString(timeInMillis, "yyyy-MM-dd");
            mView.updateDayText(dayText);
        }
    }

    private void handleSDCardStatusMessage(Message msg) {
        // Only successful reports carrying an Integer status are used, and only the card-removed
        // and card-inserted states 4 and 5 are handled. Both drop the current piece before the
        // SD-card UI is refreshed.
        if (0 == msg.arg1) {
            if (msg.obj instanceof Integer) {
                int sdStatus = (int) msg.obj;
                //只处理拔出sdcard和插入sdcard
                if (4 == sdStatus || 5 == sdStatus) {
                    mModel.deleteCurrentTimePieceBean();
                    handleSDState(sdStatus);
                }
            }
        }
    }

    private void handlePlaySpeed(Message msg) {
        // On success the view shows the speed the model now reports; a failed speed change leaves
        // the shown speed unchanged.
        if (0 == msg.arg1) {
            mView.updatePlayBackSpeed(mModel.getCurrentPlayBackSpeed());
        }
    }

    private void handleDelete(Message msg) {
        // The delete progress dialog is closed for both results before the result dialog is shown.
        mView.dismissProgress();
        String title;
        String msgText;
        if (0 == msg.arg1) {
            // On success the month cache is cleared so later calendar opens fetch fresh data,
            // playback is stopped, and the same day is queried again through chooseCalenderData,
            // which drops the deleted piece when the query returns.
            mModel.clearBackDataMonthCache();
            //因为删除了这一天的数据，所以需要切换到这一天停着
            mModel.stopPlayback();
            mView.showTimeBarSelectView(false, false);
            chooseCalenderData(calendarManager.getChooseDayString());
            mView.updateTimerRuler(null, 0);
            title = mContext.getString(R.string.ipc_cloud_delete_success);
            msgText = mContext.getString(R.string.ipc_cloud_delete_complete_message);
        } else {
            title = mContext.getString(R.string.ipc_cloud_delete_failure);
            // On failure the dialog text comes from msg.obj, which must be a String.
            msgText = (String) msg.obj;
        }

        //提示的弹框
        showDeleteResultDialog(title, msgText);

    }

    /**
     * 删除的弹框
     *
     * @param dialogTitle
     * @param dialogContext
     */
    private void showDeleteResultDialog(String dialogTitle, String dialogContext) {
        // The result dialog has only a confirm button and no click handler.
        CameraDialogUtil.getInstance().getConfirmDialog(
                mContext, dialogTitle, dialogContext,
                mContext.getString(R.string.ipc_confirm_sure), false, false, null).show();
    }

    private void handleDownload(Message msg) {
        if (0 == msg.arg1) {
            mView.showDownloadStart();
        } else {
            // On failure msg.obj must be an Integer error code. Code -20002 selects the
            // video-not-found text, and any other code the network text.
            int errorCode = (Integer) msg.obj;
            String contextBody;
            if (errorCode == -20002) {
                contextBody = mContext.getString(R.string.ipc_errmsg_cdf_cant_found_video);
            } else {
                contextBody = mContext.getString(R.string.ipc_errmsg_cdf_network);
            }
            CameraDialogUtil.getInstance().getConfirmDialog(mContext,
                    mContext.getString(R.string.ipc_cloud_download_failed),
                    contextBody,
                    mContext.getString(R.string.ipc_confirm_sure),
                    false,
                    false,
                    null).show();
        }

    }

    private void handleDownloadProgress(Message msg) {
        // msg.obj must be an Integer progress value; it is passed to the view as is.
        int progress = (Integer) msg.obj;
        mView.showDownloadProgress(progress);
    }

    private void handleDownloadFinished(Message msg) {
        mView.dismissProgress();
        if (0 == msg.arg1) {
            // On success a dialog offers to open the local video and photo page for this device in
            // the current theme, and the time-bar selection is closed. Failure uses the same
            // error-code mapping as handleDownload.
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                    mContext,
                    mContext.getString(R.string.ipc_cloud_download_complete),
                    mContext.getString(R.string.ipc_cloud_download_complete_body),
                    mContext.getString(R.string.ipc_cloud_download_check_now),
                    mContext.getString(R.string.cancel),
                    false,
                    false,
                    new DialogBuilder.DialogClick() {
                        @Override
                        public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK click) {
                            switch (click) {
                                case TYPE_CONFIRM:
                                    UrlRouterUtils.gotoLocalVideoPhoto(
                                            mContext,
                                            mDevId,
                                            CameraUIThemeUtils.getCurrentThemeId());
                                    break;
                                default:
                                    break;
                            }
                            return true;
                        }
                    }).show();
            //timeBar setting
            mView.showTimeBarSelectView(false);
        } else {
            int errorCode = (Integer) msg.obj;
            String contextBody;
            if (errorCode == -20002) {
                contextBody = mContext.getString(R.string.ipc_errmsg_cdf_cant_found_video);
            } else {
                contextBody = mContext.getString(R.string.ipc_errmsg_cdf_network);
            }
            CameraDialogUtil.getInstance().getConfirmDialog(
                    mContext,
                    mContext.getString(R.string.ipc_cloud_download_failed),
                    contextBody,
                    mContext.getString(R.string.ipc_confirm_sure),
                    false,
                    false,
                    null).show();
        }

    }

    public void cancelDownload() {
        mModel.stopPlayBackDownload();
    }

    private void handleCancelDownload() {
        mView.showTimeBarSelectView(false);
        mView.dismissProgress();
    }

    private void updateSDFormatCallback(Message msg) {
        // The percent is read with String.valueOf, so an Integer or a digit String in msg.obj both
        // parse. Values 0 to 99 update the dialog and poll again after one second. 100 closes the
        // dialog and reports success. Any other value, such as -1, closes the dialog and shows a
        // failure toast.
        if (0 == msg.arg1) {

            int percent = Integer.parseInt(String.valueOf(msg.obj));
            // A first message reporting 100 creates the dialog and closes it again in the same
            // call.
            if (null == mProgressView) {
                mProgressView = new ProgressView(mContext);
                mProgressView.setDialogCannotCancel();
                mProgressView.showTip(mContext.getString(R.string.pps_formate_sd));
                mProgressView.showDialog();
            }

            if (percent >= 0 && percent < 100) {
                mProgressView.showProgress(percent, TIME_SPACE);
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
            } else if (percent == 100) {
                mProgressView.showProgress(percent, TIME_SPACE);
                // 格式化进度为100 时隐藏progresDialog
                mProgressView.onDestroy();
                mProgressView = null;
                CameraToastUtil.shortToast(mContext, R.string.pps_format_succeed);
                mView.showVideoLoading(4, R.string.pps_format_succeed);
            } else {
                mProgressView.onDestroy();
                mProgressView = null;
                CameraToastUtil.shortToast(mContext, R.string.fail);

            }
        } else {
            // 获取失败，延时后再次查询格式化进度
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, 6000);
        }

    }

    /**
     * 分片播放完了
     */
    private void handleVideoPlaybackOver() {
        //无SD卡不处理
        if (mModel.stateSDCard() == 5) {
            L.i(TAG, "handleVideoPlaybackOver fail, no sd card");
            return;
        }
        if (mModel.isRecording()) {
            mModel.stopVideoRecord();
        }
        //播放完毕 显示“视频已播完”状态提示
        mView.showVideoLoading(4, R.string.ipc_video_end);
        //播放完毕，切换播放/暂停(播放->继续，其他->播放)
        mView.updatePlayUIStatus(false);
        mView.otherControllerBtnEableLiveState(false);
        //播放完毕，显示“回播”按钮
        mView.playbackOverUI();
        if (mModel.getCurrentTimePieceBean() != null) {
            // The time display is moved to the end of the current piece: an end time of 3600
            // seconds shows as 3600000 ms.
            mView.setCurrentTimeInMillisecond(mModel.getCurrentTimePieceBean().getEndTime() * 1000L);
        }
    }

    /**
     * 多段播放完了
     */
    private void handleFragmentVideoPlaybackOver(int currentTime) {
        // The next piece is played only when the reported time equals the current piece's end
        // exactly; any other time is ignored.
        if (mModel.getCurrentTimePieceBean() != null) {
            if (currentTime == mModel.getCurrentTimePieceBean().getEndTime()) {
                playNextPiece();
            }
        }
    }

    private void handleCloudVideoInfo(Message msg) {
        // Time updates are ignored unless the model's isFont check passes.
        if (!mModel.isFont()) {
            return;
        }

        showVideoOsd(msg.obj);

        // msg.obj must be a Long time in seconds. It is converted to milliseconds for the time
        // display, and the OSD text is drawn from the same value.
        long timeInSecond = (Long) msg.obj;
        mView.setCurrentTimeInMillisecond(timeInSecond * 1000L);
        TimePieceBean timePieceBean = mModel.getCurrentTimePieceBean();
        if (timePieceBean == null) {
            return;
        }
        // For a piece from 100 to 200, a time of 150 is stored as the piece's play time so a later
        // resume starts there. A time of 200 moves on to the next piece unless playback is paused
        // (state 2).
        if (timeInSecond >= timePieceBean.getEndTime()) {
            //当前播放暂停是不需要切换分片
            if (mModel.playbackState() == 2) {
                L.i(TAG, "handleCloudVideoInfo playNextPiece fail ,playback state is pause");
                return;
            }
            playNextPiece();
        } else {
            timePieceBean.setPlayTime((int) timeInSecond);
        }
    }

    /**
     * 交给各自的view做实现
     *
     * @param object
     */
    private void showVideoOsd(Object object) {
        // When showOsd is false, or the value is not a Long, nothing is drawn. Any exception from
        // time formatting or from the view is swallowed, so the OSD text simply stays unchanged.
        if (!showOsd) {
            return;
        }

        if (object instanceof Long) {
            long timeInSecond = (Long) object;
            try {
                mView.showVideoOsd(CameraTimeUtil.timeYMDHMSFormat(timeInSecond * 1000, mDevId));
            } catch (Exception e) {
            }
        }
    }

    private void playNextPiece() {
        // An index of -1 shows the video-end state. A missing or empty day list, or an index at or
        // past its end, returns without any UI change. For example, with 3 pieces an index of 3
        // only logs. Otherwise the indexed piece is rewound to its start and the model seeks to
        // it.
        int index = mModel.waitTimePieceListIndexOf();
        if (index != -1) {
            List<TimePieceBean> timePieceBeans = mModel.getPlaybackDataInDay(mModel.getCurrentPlaybackDay());
            if (timePieceBeans == null || timePieceBeans.size() == 0) {
                return;
            }
            if (index >= timePieceBeans.size()) {
                L.i(TAG, "playNextPiece end");
                return;
            }
            TimePieceBean currentTimePieceBean = timePieceBeans.get(index);
            currentTimePieceBean.setPlayTime(currentTimePieceBean.getStartTime());
            L.i(TAG, "playNextPiece seekBackVideo");
            mModel.seekBackVideo(currentTimePieceBean);
        } else {
            mView.showVideoLoading(4, R.string.ipc_video_end);
        }
    }

    private void handlePlaybackMonth() {
        Map<String, List<String>> list = mModel.getBackDataCache();
        // The calendar receives the whole month cache, and the query flag is cleared because the
        // month result has arrived.
        if (null != calendarManager) {
            calendarManager.setQuery(false);
            calendarManager.addUsableDays(list);
        }
    }

    /**
     * 回放视频加载的结果
     *
     * @param msg
     */
    private void handleVideoPlayBack(Message msg) {
        // Loading is hidden and the time bar set for both success and failure.
        mView.hideLoading();
        mView.controlTimeBar(false);
        if (0 == msg.arg1) {
            //播放视频成功，显示视频播放ui
            if (!mModel.isRecording()) {
                mView.showCameraPlaybackUI();
                boolean isShow = mModel.playbackState() == 1;
                mView.updatePlayUIStatus(isShow);
            }
            List<TimePieceBean> selectTimePieceBeans = mModel.getPlaybackDataInDay(mModel.getCurrentPlaybackDay());
            TimePieceBean currentTimePieceBean = mModel.getCurrentTimePieceBean();
            // The ruler is redrawn only when both the day's list and a current piece exist, and it
            // is positioned at the current piece's start in milliseconds.
            if (selectTimePieceBeans != null && currentTimePieceBean != null) {
                mView.updateTimerRuler(
                        mModel.getPlaybackDataInDay(mModel.getCurrentPlaybackDay())
                        , currentTimePieceBean.getStartTimeInMillisecond());
            }


        } else {
            //播放视频失败，停止录像并显示错误ui
            if (mModel.isRecording()) {
                // A recording in progress is stopped before the stream-failure error is shown.
                mModel.stopVideoRecord();
            }
            mView.errorCameraPlaybackUI(R.string.ipc_status_stream_failed);
        }
    }

    /**
     * 请求回放日历数据成功,该天没有录像
     */
    private void handleBackDataByDayCallbackEmpty() {
        // After a day change the old piece is dropped even though the new day has no pieces, so a
        // later resume also finds nothing cached and queries the day again.
        if (isChangeDayData) {
            mModel.deleteCurrentTimePieceBean();
        }
        isChangeDayData = false;
        mView.hideLoading();
        mView.errorBySdcardCameraPlaybackUI(R.string.ipc_playback_no_records_today);
        mView.updateTimerRuler(null, 0);
    }

    /**
     * 回放日历数据失败,未知异常,
     */
    private void handleBackDataByDayCallbackFail() {
        // Same cleanup as the empty result, but the error offers a retry action.
        if (isChangeDayData) {
            mModel.deleteCurrentTimePieceBean();
        }
        isChangeDayData = false;
        mView.hideLoading();
        mView.errorCameraPlaybackUI(R.string.ipc_errormsg_data_load_failed, R.string.ipc_panel_monitor_retry);
        mView.updateTimerRuler(null, 0);
    }

    /**
     * 请求回放日历数据成功
     */
    private void handlePlaybackDataByDayCallbackSucc() {
        //切换日期，如果已经有播放时间，清空重新播放
        if (isChangeDayData) {
            // Dropping the old piece forces the choice below, so a newly chosen day starts from
            // its own first piece.
            mModel.deleteCurrentTimePieceBean();
            isChangeDayData = false;
        }

        List<TimePieceBean> timePieceBeans = mModel.getPlaybackDataInDay(mModel.getCurrentPlaybackDay());
        if (timePieceBeans != null && timePieceBeans.size() > 0) {
            TimePieceBean currentTimePieceBean = mModel.getCurrentTimePieceBean();
            // A piece is picked only when none is current. With pieces 100 to 200 and 300 to 400,
            // a startPlaytime of 350 picks the second piece at 350, while 250 matches no piece and
            // falls back to the first piece at 100. Without a startPlaytime the first piece always
            // starts at its beginning.
            if (currentTimePieceBean == null) {
                //允许指定播放的时间
                if (startPlaytime > 0) {
                    //在范围内
                    for (TimePieceBean timePieceBean : timePieceBeans) {
                        if (startPlaytime >= timePieceBean.getStartTime() &&
                                startPlaytime <= timePieceBean.getEndTime()) {
                            timePieceBean.setPlayTime(startPlaytime);
                            currentTimePieceBean = timePieceBean;
                            break;
                        }
                    }
                    //不在范围内使用默认的播放段
                    if (currentTimePieceBean == null) {
                        currentTimePieceBean = timePieceBeans.get(0);
                        currentTimePieceBean.setPlayTime(currentTimePieceBean.getStartTime());
                    }
                } else {
                    currentTimePieceBean = timePieceBeans.get(0);
                    currentTimePieceBean.setPlayTime(currentTimePieceBean.getStartTime());

                }
                //使用过一次之后立即清除，后续正常的读取流程即可
                startPlaytime = 0;
            }
            L.i(TAG, "handlePlaybackDataByDayCallbackSucc startPlayback");

            // Playback is not started once the activity is finishing, but the ruler and mute state
            // are still updated below.
            if (!mView.isActivityFinishing()) {
                mModel.startPlayback(currentTimePieceBean);
            } else {
                L.i(TAG, "activity is finishing, ignore startPlayback");
            }

            mView.updateTimerRuler(timePieceBeans, currentTimePieceBean.getStartTimeInMillisecond());

            onResumeMute();
        }
    }


    /**
     * 录像结束
     *
     * @param msg
     */
    private void handleRecordOver(Message msg) {
        //提示录制结束，显示"录像"按钮，底部菜单栏高亮状态恢复
        mView.stopRecordRefresh();
        // Unless playback has finished (state 3), the live-state controls and the delete and
        // download buttons are re-enabled once the recording ends.
        if (mModel.playbackState() != 3) {
            mView.otherControllerBtnEableLiveState(true);
            mView.setDeleteAndDownloadEnabled(true);
        }
        if (0 == msg.arg1) {
            // On success msg.obj is the saved file path, which is shown as a photo preview with
            // the saved-video tip.
            String path = (String) msg.obj;
            mView.startVideoSnapshot();
            mView.showPhoto(path, mContext.getResources().getString(R.string.ipc_video_saved_tips_android));
        } else {
            mView.showToast(R.string.ipc_errmsg_record_failed, 1);
        }
    }

    /**
     * 录像失败
     */
    private void handleRecordFail() {
        // Unlike handleRecordOver, the controls are re-enabled whatever the playback state is.
        mView.stopRecordRefresh();
        mView.showToast(R.string.fail, 1);
        //录像失败，显示"录像"按钮
        mView.otherControllerBtnEableLiveState(true);
        //        录像失败，回放按钮启动下载按钮可用
        mView.setDeleteAndDownloadEnabled(true);
    }

    /**
     * 开始录像
     */
    private void handleRecordBegin() {
        mView.startRecordRefresh();
        //隐藏 音量/回播/录制视频 按钮
        mView.otherControllerBtnEableLiveState(false);
        // Delete and download stay disabled for the whole recording, until handleRecordFail or
        // handleRecordOver enables them again.
        mView.setDeleteAndDownloadEnabled(false);
    }

    /**
     * 配置完成后,连接p2p
     */
    private void handleConnect(int status, int alarmFuncStatus) {
        // 重连完成，没有成功也置为false
        if (reconnectCount >= MAX_RECONNECT_COUNT) {
            isReconnect = false;
        }
        // 发现alarmfunc是camera busy
        if (status == 1
                && (alarmFuncStatus == -23 || alarmFuncStatus == -104 || alarmFuncStatus == -113)) {
            dealBusy();
            return;
        } else {
            isInBusy = false;
        }
        // The result is used only while the model is in playback mode; in any other mode it only
        // updates the busy and reconnect flags.
        if (mModel.mode() == ICameraP2P.PLAYMODE.PLAYBACK) {
            if (mModel.isConnect()) {
                L.d(TAG, "p2p connect success");
                // The scale factor is set here as well as inside handleSDState, because
                // handleSDState skips it for SD states other than 1 and 3.
                handleSDState();
                if (mModel.isSupportScaleButton()) {
                    mView.setMaxScaleFactor(mModel.getMaxScaleFactor());
                }
            } else {
                L.d(TAG, "p2p connect failure");
                //休眠状态下不显示连接失败
                if (!mModel.isDeviceSleep()) {
                    mView.errorCameraPlaybackUI(R.string.ipc_errmsg_stream_connectfail);
                }
            }
        }
    }

    private void dealBusy() {
        // Marks the busy state and shows the busy UI, then disconnects if connected and stops any
        // active playback (states other than 0 and 3).
        isInBusy = true;
        mView.errorCameraInBusy();
        if (mModel.isConnect()) {
            disconnect();
        }
        //需要停止回放
        int state = mModel.playbackState();
        if (state != 0 && state != 3) {
            //停止回放
            mModel.stopPlayback();
        }
    }

    public boolean isInBusy() {
        return isInBusy;
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    /**
     * 静音
     *
     * @param msg
     */
    private void handleMute(Message msg) {
        //切换到回放之后就不再受变更控制
        if (muteNoToast) {
            return;
        }
        if (0 == msg.arg1) {
            int mute = (Integer) msg.obj;
            mView.muteView(mute);
        } else {
            mView.showToast(R.string.fail, 1);
        }
    }

    private void handlegetMute(Message msg) {
        // Unlike handleMute, this is not gated by muteNoToast, and a failure changes nothing.
        if (0 == msg.arg1) {
            int mute = (Integer) msg.obj;
            mView.muteView(mute);
        }
    }

    /**
     * @param msg
     */
    private void handleMsgSnapShot(Message msg) {
        // On success msg.obj is the saved image path, shown with the screenshot tip; otherwise a
        // failure toast is shown.
        if (0 == msg.arg1) {

            String path = (String) msg.obj;
            mView.showPhoto(path, mContext.getResources().getString(R.string.ipc_screenshot_saved_tips_android));
        } else {
            mView.showToast(R.string.fail, 1);
        }

    }

    /**
     * 在线设备休眠
     *
     * @param msg
     */
    private void handleSleep(Message msg) {
        // Sleep changes are handled only when the SD-card state is exactly 1, so a card in state 3
        // ignores them even though handleSDState allows playback there. msg.obj must be a Result
        // whose obj is a Boolean.
        if (1 == mModel.stateSDCard()) {
            Result result = (Result) msg.obj;
            if (result != null && result.obj != null) {
                boolean isSleep = (Boolean) result.obj;
                mView.controlTimeBar(isSleep);
                // Going to sleep shows the sleep UI and disconnects. Waking calls connect() only
                // if not connected, and that resets the reconnect budget.
                if (isSleep) {
                    mView.errorCameraPlaybackUI(R.string.ipc_errmsg_device_sleep_tip, R.string.ipc_panel_open_camera);
                    mModel.disconnect();
                } else {
                    if (!mModel.isConnect()) {
                        connect();
                    }
                }
            }
        }
    }

    public boolean isSupportScaleButton() {
        return mModel.isSupportScaleButton();
    }
}
