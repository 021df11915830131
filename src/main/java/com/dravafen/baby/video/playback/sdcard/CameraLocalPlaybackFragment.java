/*
 * Plays back, for one day, the recordings kept on a camera's SD card. It reads the start day and
 * time from the fragment arguments and asks the CameraController which days of the month have
 * recordings. For the chosen day it pairs the recorded time slices with the day's alarm messages.
 * The slices fill timePieceBeanList and the time ruler, and the messages fill the list adapter;
 * playTimePiece then picks a slice, which startPlayBack, playBack and realPlayback turn into a
 * controller playback request. Results come back through callback objects registered in initEvent
 * and become on-screen states through handlerPlayBackProgressStatus, while a range bar over the
 * ruler drives downloads and deletions and blocks most other buttons while visible. The controller
 * is put into playback mode on setup and back into preview mode on destroy, and flags such as
 * isPlayback, isClickPause, isInLoading and isPlayWithClickItem are shared by the click handlers,
 * timers and callbacks.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.base.BaseFragment;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.camera.databinding.FragmentCameraLocalPlaybackBinding;
import com.dravafen.baby.camera.utils.ResourceUtil;
import com.dravafen.baby.camera.widget.OnTimeChangeListener;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity;
import com.dravafen.baby.device.video.playback.dialog.CameraPlaybackDeleteDialog;
import com.dravafen.baby.dialog.iOSStyleRemindDialog;
import com.dravafen.baby.listener.OnFindRecordTimeSliceCallback;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.CameraModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.newhome.camera.CameraController;
import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.tuya.TuyaApi;
import com.dravafen.baby.utils.AnimationSetUtils;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.UISafeObserver;
import com.dravafen.baby.utils.ViewUtilKt;
import com.dravafen.baby.utils.ViewUtils;
import com.dravafen.baby.utils.platform.NetworkUtil;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.str.StringUtil;
import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage;
import com.calverex.smart.camera.ipccamerasdk.bean.MonthDays;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.StackTrace;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CameraLocalPlaybackFragment extends BaseFragment<FragmentCameraLocalPlaybackBinding> {

    //进度状态
    public static final int PROGRESS_CONNECTION = 1;
    /**
     * The PROGRESS_ values are the states handlerPlayBackProgressStatus understands; states 1 to 4
     * set isInLoading to true and show the spinner, states 5 to 9 set it to false, and any other
     * value falls into the empty default case.
     */
    public static final int PROGRESS_BUILDING_CHANNEL = 2;
    public static final int PROGRESS_FETCH_DATA = 3;
    public static final int PROGRESS_START_PLAYING = 4;
    public static final int PROGRESS_PLAY_FINISH = 5;
    public static final int PROGRESS_ON_SUCCESS = 6;
    public static final int PROGRESS_FAILURE = 7;
    public static final int PROGRESS_PRIVATE_MODE_OPEN = 8;
    public static final int PROGRESS_OFFLINE = 9;

    /**
     * Created in initData for devId; in this class it is only used by the confirm button, to
     * download a selected time range.
     */
    private CameraPlaybackBySdcardModel model;

    /**
     * Both getters look up the shared per-device view model by devId, so they need initData to
     * have set devId from the arguments first.
     */
    public DeviceBasicInfoEntity getVideoInfoEntity() {
        return DravafenGlobalViewModel.Companion.videoViewModel(devId).getOriginInfo();
    }

    public TuyaVideoSettingEntity getSettingEntity() {
        return DravafenGlobalViewModel.Companion.videoViewModel(devId).getOriginSettingInfo();
    }

    /**
     * Starts at -1; when it equals 2, playBack moves a non-zero start time 5 seconds earlier
     * before realPlayback subtracts its own 10.
     */
    int sDRecordMode = -1;
    //开始时间跳转时间
    int startTime;
    //结束时间跳转时间
    private int endTime;

    /**
     * isPlayWithClickItem marks a playback started from a list click or a given start time, and
     * isPlayWithPush one started from the time in the arguments; localToPlayingItem highlights and
     * scrolls only when the first is false or the second is true, then clears the first.
     */
    boolean isPlayWithClickItem = false;
    boolean isPlayWithPush = false;

    private String[] yearMonthDay; //选中的日期
    private final List<String> calendarDataDays = new ArrayList<>(); //日历控件展示的数据日期
    private long localClickRecordTime = -1L;//点击重播的本地时间，播放失败时用来决定是否延迟显示重播
    PlaybackRecordAdapter02 adapter02;

    //是否获取过数据
    boolean isDataFetched = false;
    //是否正在加载中
    private boolean isInLoading = true;
    //是否正在回放中
    boolean isPlayback = false;
    //当前选中的时间片段，及其播放开始时间
    TimePieceBean currentSelectTimePieceBean;
    /**
     * Second-resolution timestamp to start from inside currentSelectTimePieceBean; 0 means the
     * slice's own start, which playBack substitutes before calling realPlayback.
     */
    int currentTimePieceStartPlayTime;
    //静音状态（0非静音，1静音）
    int mPlaybackMute = 1;
    //视频设备的id
    String devId;
    //某天时间片段的集合
    final List<TimePieceBean> timePieceBeanList = new ArrayList<>();
    //某天的事件消息集合
    final List<CameraMessageBean> alarmMsgList = new ArrayList<>();
    // 某天宝宝的事件现状集合
    public HashMap<String, Integer> babyAlarmMap = new HashMap<>();
    // 某天宝宝的站立事件集合
    public HashMap<String, Integer> stationAlarmMap = new HashMap<>();
    /**
     * Time of the alarm message that getCurrentMsgAlarmIndex looks for first when choosing the row
     * to highlight; set from the arguments' start time or from the clicked row.
     */
    int alarmMsgTime;
    //是否处于点击暂停中
    boolean isClickPause = false;
    /**
     * Label the date view had after the last calendar pick, so initView can restore it on a
     * rebuilt view; empty means initView derives the label from yearMonthDay instead.
     */
    private String textShowInTvDate = "";
    /**
     * These Disposables let each timer be cancelled: the record clock started by startTime(), the
     * 3-second auto-hide timers for the pause button and the ruler, and noFrameSubscribe, which
     * startPlayBack and stopPlayback dispose.
     */
    Disposable recordTimeDisposable;
    private Disposable pauseBtnDismissSubsctibe;
    Disposable rulerDismissSubsctibe;
    private Disposable researchDisposible;
    Disposable noFrameSubscribe;
    long lastPlayFrameTime;

    /**
     * selectDate holds the picked day as yyyy-MM-dd and is compared with calendar clicks and with
     * today; lastPlaybackDay is written only in the zip of queryRecordTimeSliceByDay, once both
     * results have arrived, and is the day passed to getChildAlarmData.
     */
    String selectDate;
    String lastPlaybackDay;
    /**
     * Shared yyyy-MM-dd formatter used to compare picked days with today; SimpleDateFormat
     * instances are not thread-safe.
     */
    final SimpleDateFormat yyyyMMddFormat = new SimpleDateFormat("yyyy-MM-dd");
    private RecyclerView.SmoothScroller smoothScroller;

    //标记是否正在拖动标尺
    boolean isOnTimeChanging = false;

    /**
     * Set to true only by the list-click handler, right before it forwards the clicked time to the
     * ruler's own onTimeChangeEnd listener.
     */
    boolean isScrollMonitor = false;
    CameraController cameraController;
    /**
     * Id of the device paired with the child linked to devId, found in initView; showAlarm uses it
     * to read the device type, and it stays null when no child or device is found.
     */
    private String babyOrFeverId;
    //标记是不是第一次进入
    private boolean firstEnter = true;

    IThingCameraMessage mTyCameraMessage;

    /**
     * Bottom margin of the video view, saved the first time resetView enters landscape and
     * restored on return to portrait; 0 doubles as "not saved yet", so a saved margin of 0 is
     * treated as none.
     */
    private int cameraMarginBottonWhenPortrait = 0;

    @Override
    protected FragmentCameraLocalPlaybackBinding initViewBinding(ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentCameraLocalPlaybackBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void initAsyncData() {
    }

    @Override
    protected void initView() {
        // The adapter wraps alarmMsgList itself, so later clear and addAll calls on that final
        // list change what it shows once notifyDataSetChanged or notifyItemChanged is called.
        adapter02 = new PlaybackRecordAdapter02(R.layout.item_video_paly_back02, alarmMsgList);
        binding.rvAlertList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvAlertList.setAdapter(adapter02);

        // Only the month grid of the calendar is shown; the week and detail views are turned off.
        binding.cvCalendar.setWeekViewVisible(false);
        binding.cvCalendar.setDetailDateViewVisible(false);

        // Brings the mute icon and, after a click pause, the play icon in line with the fields'
        // current values, which can outlive a previous view.
        handlerVideoSoundIcon();
        if (isClickPause) {
            binding.ivPauseOrStart.setImageResource(R.mipmap.icon_play_video);
            binding.ivPauseOrStart.setVisibility(View.VISIBLE);
            binding.llLoadStatus.setVisibility(View.GONE);
        }
        // Html.fromHtml lets the string resource carry formatting markup.
        binding.tvPrivateMode.setText(Html.fromHtml(AppContext.INSTANCE.getAppContext().getResources().getString(R.string.camera_is_turned_off)));

        // Needs yearMonthDay already filled by initData, with index 1 and 2 as month and day. With
        // no saved label it shows MM-dd, or the "today" text when that equals today's MM-dd; the
        // comparison uses month and day only, not the year.
        if (TextUtils.isEmpty(textShowInTvDate)) {
            binding.tvDate.setText(String.format("%s-%s", yearMonthDay[1], yearMonthDay[2]));
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            String today = format.format(new Date());
            if (TextUtils.equals(today, String.format("%s-%s", yearMonthDay[1], yearMonthDay[2]))) {
                binding.tvDate.setText(getString(R.string.camera_playback_today));
            }
        } else {
            binding.tvDate.setText(textShowInTvDate);
        }

        //设置选中日期
        binding.cvCalendar.setSelectedDate(yearMonthDay[0] + "-" + yearMonthDay[1] + "-" + yearMonthDay[2]);
        //显示日历上面有数据标记的日期
        binding.cvCalendar.showSpecialDates(calendarDataDays);
        // Moves the ruler to the start time from the arguments or to now, and leaves it disabled
        // until parsePlaybackData enables it once slices exist.
        scrollToSelectTime();

        binding.vrssbValue.initData(0, 100, 100, "", 30, 70);
        // Scroller used by localToPlayingItem and resetView to bring the row of the playing alarm
        // message into view.
        smoothScroller = new LinearSmoothScroller(requireContext()) {

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Distances above 3000 px are timed as if they were 3000 px, so dx 9000 takes as
                // long as dx 3000 and a long jump does not crawl.
                return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Aligns the target row with the top of the list instead of just making it visible
                // at either edge.
                return SNAP_TO_START;
            }
        };

        binding.tvEmptyRemind.setText(Html.fromHtml(getString(R.string.video_remind_insert_high_speed_sd_card)));

        // Finds the child bound to this camera and that child's device; the device id goes to the
        // ruler and is kept for showAlarm, and nothing is set when either lookup returns null.
        ChildBean currentSelectChild = ChildModel.getInstance().getChildByDeviceId(devId);
        if (currentSelectChild != null) {
            DeviceBean deviceBean = BabyModel.getInstance().getBabyDeviceByChildId(currentSelectChild.getId());
            if (deviceBean != null) {
                babyOrFeverId = deviceBean.getId();
                binding.rvRuler.setBabyDeviceId(deviceBean.getId());
            }
        }

    }

    @Override
    protected void initSyncData() {
        // initData runs first because it sets devId, which every lookup below uses.
        initData();

        DeviceBasicInfoEntity entity = getVideoInfoEntity();
        // Playback starts muted (1) except for these three device sub-types, which start with
        // sound (0); a null entity keeps the muted default.
        if (entity != null &&
                (entity.getDeviceSubType() == 202 || entity.getDeviceSubType() == 302 || entity.getDeviceSubType() == 802)) {
            mPlaybackMute = 0;
        }
        // Switches the shared camera controller for devId into playback mode; onDestroy switches
        // it back to preview mode.
        cameraController = CameraModel.INSTANCE.getCamera(devId);
        cameraController.setPlaybackMode();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initListener();
        //点击隐私模式
        ViewUtilKt.onClick(binding.tvPrivateMode, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                handlerPlayBackProgressStatus(PROGRESS_FETCH_DATA);
                cameraController.startPreview(true, true);
                return null;
            }
        });

        //设备设置更新时，刷新SD卡和网络状态
        DravafenGlobalViewModel.Companion.videoViewModel(getVideoInfoEntity().getClientId()).getSettingLiveData().observe(this, new androidx.lifecycle.Observer<TuyaVideoSettingEntity>() {
            @Override
            public void onChanged(TuyaVideoSettingEntity settingEntity) {
                initViewWithSdCardAndNetworkStatus();
            }
        });

        // Registers three callback objects with this fragment as owner; onDestroy releases them
        // with releaseCallback(this).
        cameraController.setCallback(this, new CameraLocalPlaybackFragment$4(this), new CameraLocalPlaybackFragment$5(this),
                new CameraLocalPlaybackFragment$6(this));
    }

    final void fetchData() {
        // Shows the channel-building state, waits 500 ms, then on the main thread shows the
        // fetching state and starts the month and day queries. With no start time in the arguments
        // (startTime 0) the day query plays the first slice; otherwise it looks for the slice
        // containing startTime.
        handlerPlayBackProgressStatus(PROGRESS_BUILDING_CHANNEL);
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(UISafeObserver.Factory.createSafeObserver(CameraLocalPlaybackFragment.this
                        , new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                handlerPlayBackProgressStatus(PROGRESS_FETCH_DATA);
                                queryRecordDaysByMonth(yearMonthDay);
                                queryRecordTimeSliceByDay(startTime == 0);
                            }
                        }, Throwable::printStackTrace));
    }


    private void initData() {
        // Reads the device id and the optional EXTRA_EXTEND string from the arguments; the bundle
        // is used without a null check, so arguments must be set.
        Bundle bundle = getArguments();
        String tempExtend = bundle.getString("EXTRA_EXTEND");
        devId = bundle.getString("EXTRA_DEVICE_ID");

        model = new CameraPlaybackBySdcardModel(devId);

        // Checks network, SD card and device state before any query is made, so an unusable device
        // shows its screen at once.
        initViewWithSdCardAndNetworkStatus();

        //此处extend字符串格式为 开始时间戳==结束时间戳
        if (TextUtils.isEmpty(tempExtend)) {
            Log.i(TAG, "onCreate: extend字段为空");
            startTime = 0;
        } else if (tempExtend.contains("==")) {
            //解析值
            String[] temp = tempExtend.split("==");
            String sT = temp[0];
            String eT = temp[1];
            // A 13-character value is treated as a millisecond timestamp and cut to its first 10
            // characters, giving seconds: 1234567890123 becomes 1234567890. A non-numeric part
            // here throws NumberFormatException out of initData, since only the single-value
            // branch catches it.
            if (sT.length() == 13) {
                sT = sT.substring(0, 10);
            }
            if (eT.length() == 13) {
                eT = eT.substring(0, 10);
            }
            startTime = Integer.parseInt(sT);
            endTime = Integer.parseInt(eT);

        } else if (!TextUtils.isEmpty(tempExtend)) {
            try {
                if (tempExtend.length() == 13) {
                    tempExtend = tempExtend.substring(0, 10);
                }
                startTime = Integer.parseInt(tempExtend);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // With a start time, the part before the double space of the formatted timestamp becomes
        // selectDate, and its year, month and day strings fill yearMonthDay; the play position,
        // the highlighted message time and both start-source flags all come from it.
        if (startTime != 0) {
            String startTimeText = DateUtil.getStrFromTimestamp(String.valueOf(startTime));
            Log.i(TAG, "格式化 startTime:" + startTimeText);
            selectDate = startTimeText.split("  ")[0];
            yearMonthDay = selectDate.split("-");
            currentTimePieceStartPlayTime = startTime;

            isPlayWithClickItem = true;
            isPlayWithPush = true;
            alarmMsgTime = currentTimePieceStartPlayTime;
        } else {
            // Without a start time, today's date in yyyy-MM-dd is selected.
            selectDate = yyyyMMddFormat.format(new Date());
            yearMonthDay = selectDate.split("-");
        }
    }


    private void initListener() {
        //列表-点击 开始播放
        adapter02.setOnItemClickListener((adapter, view, position) -> {
            // A list click plays from the clicked message's time; clicks are ignored while the
            // range-selection bar is shown.
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            isPlayWithPush = false;
            // The message time, in seconds, becomes both the highlight target and the play
            // position.
            alarmMsgTime = (int) alarmMsgList.get(position).getTime();
            currentTimePieceStartPlayTime = alarmMsgTime;
            // With no slices for the day there is nothing to play, so the message's picture is
            // shown in place of video.
            if (timePieceBeanList == null || timePieceBeanList.size() <= 0) {
                binding.ivNorecordPlaceholder.setVisibility(View.VISIBLE);
                ResourceUtil.INSTANCE.loadImage4DecryptImageView(binding.ivNorecordPlaceholder, alarmMsgList.get(position).getAttachPics());
            } else {
                // If a slice encloses the message time, that slice plays from that time.
                TimePieceBean timePieceBean = getTimePieceByTime(currentTimePieceStartPlayTime);

                if (timePieceBean != null) {
                    currentSelectTimePieceBean = timePieceBean;
                    //找到可以播放的视频,选中点击的时间
                    int aPosition = position;
                    currentTimePieceStartPlayTime = (int) alarmMsgList.get(aPosition).getTime();
                    isPlayWithClickItem = true;
                    startPlayBack();

                    Log.i(TAG, "获取选中的时间片成功，播放开始时间为:" + DateUtil.getStrFromTimestamp(String.valueOf(currentTimePieceStartPlayTime)));
                } else {
                    // No slice encloses the time, so it is passed as a formatted time string to
                    // the ruler listener's onTimeChangeEnd, as at the end of a drag; nothing
                    // happens if the ruler has no listener.
                    if (timePieceBeanList.size() > 0) {
                        OnTimeChangeListener onTimeChangeListener = binding.rvRuler.getOnTimeChangeListener();
                        if (onTimeChangeListener != null) {
                            isScrollMonitor = true;
                            isPlayWithClickItem = true;
                            onTimeChangeListener.onTimeChangeEnd(DateUtil.getStrFromTimestamp(String.valueOf(currentTimePieceStartPlayTime)));
                        }
                        Log.i(TAG, "未获取到选中的时间片，从第一个时间片开始播放，时间为:" + DateUtil.getStrFromTimestamp(String.valueOf(currentSelectTimePieceBean.getStartTime())));
                    }

                }
                // On a day with slices any click closes the calendar and hides the placeholder
                // picture.
                binding.llCalendar.setVisibility(View.INVISIBLE);
                binding.ivNorecordPlaceholder.setVisibility(View.GONE);
            }

            // The clicked row is highlighted in every case, also when there was nothing to play.
            setSelectAlarmListItem(position);
        });

        //全屏状态 点击暂停或者开始图标
        binding.ivPauseOrStart.setOnClickListener(view -> {
            // Toggles pause or resume and restarts the 3-second auto-hide timers of both the
            // button and the ruler.
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            pauseOrResumePlayback();
            autoDismissPauseBtn();
            autoDismissRuler();
        });

        //静音
        binding.ivSetVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                    return;
                }
                muteClick();
            }
        });

        //侧面静音
        binding.ivSetVoiceSide.setOnClickListener(v -> binding.ivSetVoice.performClick());
        //截图
        binding.ivSetSnapshot.setOnClickListener(v -> {
            Log.i(TAG, "initListener: 点击截图");
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                Log.i(TAG, "initListener: 正在执行删除或者下载操作，不可进行截图");
                return;
            }
            // Snapshot and record need storage permission; snapshot() and record() check it again
            // before calling the controller.
            DravafenPermissionManager.INSTANCE.checkStoragePermission(requireActivity(), new PermissionManager.PermissionCallback() {
                @Override
                public void onSuccess() {
                    snapshot();
                }
            });
        });
        //侧面截图
        binding.ivSetSnapshotSide.setOnClickListener(v -> binding.ivSetSnapshot.performClick());
        //录制
        binding.ivSetRecord.setOnClickListener(v -> {
            Log.i(TAG, "initListener: 点击录制");
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                Log.i(TAG, "initListener: 正在执行删除或者下载操作，不可进行录制");
                return;
            }

            DravafenPermissionManager.INSTANCE.checkStoragePermission(requireActivity(), new PermissionManager.PermissionCallback() {
                @Override
                public void onSuccess() {
                    record();
                }
            });
        });

        //侧面录制
        binding.ivSetRecordSide.setOnClickListener(v -> binding.ivSetRecord.performClick());
        //全屏
        binding.ivSetFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Only requests the other orientation; resetView rearranges the layout when
                // onConfigurationChanged reports it.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        //侧面全屏
        binding.ivSetFullscreenSide.setOnClickListener(v -> binding.ivSetFullscreen.performClick());


        // The month-change text is shown as the label and split on " - " into year and month for
        // the month query; fewer than two parts make the query fall back to the current month.
        binding.cvCalendar.setOnCalendarMonthChangeListener(s -> {
            //更新显示日期
            binding.tvDate.setText(s);
            //查询月份信息
            queryRecordDaysByMonth(s.split(" - "));
        });
        //日历点击
        binding.cvCalendar.setOnSomedayClickListener(s -> {
            //点击当前选中的天数 则不更新界面
            if (TextUtils.equals(s, selectDate)) {
                // Picking the already selected day only closes the calendar, without a new query.
                binding.llCalendar.setVisibility(View.INVISIBLE);
                return;
            }
            // Label rules: today shows the "today" text, a yyyy-MM-dd value is shown as MM-dd-yyyy
            // (Y-03-07 becomes 03-07-Y), and anything else is shown unchanged.
            yearMonthDay = s.split("-");
            if (TextUtils.equals(yyyyMMddFormat.format(new Date()), s)) {
                binding.tvDate.setText(getString(R.string.camera_playback_today));
            } else if (!TextUtils.isEmpty(s) && s.split("-").length == 3) {
                String[] strings = s.split("-");
                binding.tvDate.setText(strings[1] + "-" + strings[2] + "-" + strings[0]);
            } else {
                binding.tvDate.setText(s);
            }
            // The label is saved so initView can restore it; the new day is then queried with
            // true, which plays its first slice.
            textShowInTvDate = binding.tvDate.getText().toString();
            selectDate = s;

            binding.llCalendar.setVisibility(View.INVISIBLE);
            queryRecordTimeSliceByDay(true);
        });
        //切换日期
        binding.ivCalendarOpen.setOnClickListener(v -> binding.tvDate.performClick());
        //日期
        binding.tvDate.setOnClickListener(v -> {
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            // The calendar opens only while the camera is connected; otherwise the tap does
            // nothing.
            if (cameraController.isCameraConnected()) {
                if (binding.llCalendar.getVisibility() == View.INVISIBLE) {
                    binding.llCalendar.setVisibility(View.VISIBLE);
                } else {
                    hideCalendar();
                }
            }
        });
        //点击关闭日历
        binding.viewClose.setOnClickListener(v -> hideCalendar());

        //取消隐私模式
        binding.rlPrivateMode.setOnClickListener(v -> {
            // Writes false to data point 105, which playBack reads as the privacy-mode flag, to
            // turn privacy mode off; the toasts are skipped if the fragment is no longer added
            // when the reply comes.
            cameraController.publishDps("105", false, new IResultCallback() {
                @Override
                public void onSuccess() {
                    if (!isAdded()) {
                        return;
                    }
                    ToastUtil.showSuccess(getString(R.string.camera_privatemode_open));
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (!isAdded()) {
                        return;
                    }
                    ToastUtil.showError(getString(R.string.error_message_try_again));
                }
            });

        });

        // Enlarges the replay button's touch area by 20 beyond its drawn bounds.
        ViewUtils.expendTouchArea(binding.ivPlayAgain, 20);
        binding.ivPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click time is recorded only once data has been fetched; onPlayFailure uses
                // it to hold back the failure screen for a second after a replay tap.
                if (isDataFetched) {
                    localClickRecordTime = System.currentTimeMillis();
                }
                startPlayBack();
            }
        });

        //标尺监听
        binding.rvRuler.setOnTimeChangeListener(new CameraLocalPlaybackFragment$14(this));

        binding.tvNoNetwork.setOnClickListener(v -> {
            // Retry from the no-network screen: re-checks the state and reconnects.
            initViewWithSdCardAndNetworkStatus();
            cameraController.startPreview(true, true);
        });
        binding.tvEmptyRemind.setOnClickListener(v -> {
            // Opens the SD card help page in another app.
            OpenUrlWithThirdComponent.start(requireContext(),
                    "https://helpdesk.example/hc/en-us/articles/4413030380559-FAQs-Video-SD-Card",
                    "helpdesk.example");
        });
        //删除
        binding.ivSetDelete.setOnClickListener(v -> {
            // Ignored while the range bar is already open; a dialog result of 0 opens the bar over
            // the seconds currently visible on the ruler and labels the confirm button for
            // deletion.
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            new CameraPlaybackDeleteDialog(requireContext(), new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    if (integer == 0) {
                        binding.tvConfirm.setText(getString(R.string.delete_device));
                        binding.llDelete.setVisibility(View.VISIBLE);
                        binding.vrssbValue.setVisibility(View.VISIBLE);
                        binding.vrssbValue.setTimeScale(binding.rvRuler.getRulerView().getSecondLeft(), binding.rvRuler.getRulerView().getSecondRight());
                    } else {
                        new iOSStyleRemindDialog(requireContext(), () -> null)
                                .setTitle(getString(R.string.video_start_delete))
                                .setContent(getString(R.string.video_delete_all_confirm))
                                .setOkText(getString(R.string.delete_device))
                                .setCancelText(getString(R.string.cancel))
                                .showPopupWindow();
                    }
                    return null;
                }
            }).showPopupWindow();
        });
        //下载
        binding.ivSetDownload.setOnClickListener(v -> {
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            // Download pauses playback first, then opens the same range bar with the confirm
            // button labelled for download; that label later decides which action the confirm
            // handler takes.
            pausePlayback();
            binding.tvConfirm.setText(getString(R.string.video_download));
            binding.llDelete.setVisibility(View.VISIBLE);
            binding.vrssbValue.setVisibility(View.VISIBLE);
            binding.vrssbValue.setTimeScale(binding.rvRuler.getRulerView().getSecondLeft(), binding.rvRuler.getRulerView().getSecondRight());

        });
        // Cancel resumes playback, which only acts after a click pause, and closes the range bar.
        binding.tvCancel.setOnClickListener(v -> {
            resumePlayback();
            binding.llDelete.setVisibility(View.GONE);
            binding.vrssbValue.setVisibility(View.INVISIBLE);
        });
        binding.tvConfirm.setOnClickListener(v -> {
            // Widens the selection to whole slices: leftTimePieceBean is the latest-starting slice
            // that starts before the left edge, rightTimePieceBean the earliest-ending slice that
            // ends after the right edge. For slices 100–200 and 300–400 with edges 150 and 350 the
            // range becomes 100–400.
            if (timePieceBeanList.isEmpty()) {
                ToastUtil.showError(getString(R.string.camera_playback_no_Record_content));
                return;
            }
            long leftSelectTime = binding.vrssbValue.getLeftSelectTime();
            TimePieceBean leftTimePieceBean = null;
            for (TimePieceBean timePieceBean : timePieceBeanList) {
                if (leftSelectTime > timePieceBean.getStartTime()) {
                    if (leftTimePieceBean == null || timePieceBean.getStartTime() > leftTimePieceBean.getStartTime()) {
                        leftTimePieceBean = timePieceBean;
                    }
                }
            }
            long rightSelectTime = binding.vrssbValue.getRightSelectTime();
            TimePieceBean rightTimePieceBean = null;
            for (TimePieceBean timePieceBean : timePieceBeanList) {
                if (rightSelectTime < timePieceBean.getEndTime()) {
                    if (rightTimePieceBean == null || timePieceBean.getEndTime() < rightTimePieceBean.getEndTime()) {
                        rightTimePieceBean = timePieceBean;
                    }
                }
            }
            long startTime = 0;
            long endTime = 0;
            // No slice found on either side: the range is rejected when the left edge is at or
            // after the first slice's start, or the right edge at or before the last slice's end;
            // otherwise it covers the first slice's start to the last slice's end.
            if (leftTimePieceBean == null && rightTimePieceBean == null) {
                if (leftSelectTime >= timePieceBeanList.get(0).getStartTime()) {
                    ToastUtil.showError("The selected segment is not recorded");
                    return;
                }
                if (rightSelectTime <= timePieceBeanList.get(timePieceBeanList.size() - 1).getEndTime()) {
                    ToastUtil.showError("The selected segment is not recorded");
                    return;
                }
                startTime = timePieceBeanList.get(0).getStartTime();
                endTime = timePieceBeanList.get(timePieceBeanList.size() - 1).getEndTime();
            } else if (leftTimePieceBean != null && rightTimePieceBean != null) {
                startTime = leftTimePieceBean.getStartTime();
                endTime = rightTimePieceBean.getEndTime();
            } else if (leftTimePieceBean != null) {
                // When only one side finds a slice, the other end falls back to the first slice's
                // start or the last slice's end.
                startTime = leftTimePieceBean.getStartTime();
                endTime = timePieceBeanList.get(timePieceBeanList.size() - 1).getEndTime();
            } else if (rightTimePieceBean != null) {
                startTime = timePieceBeanList.get(0).getStartTime();
                endTime = rightTimePieceBean.getEndTime();
            }
            // The label set when the bar was opened picks the action; for deletion a confirmation
            // shows the range as HH:mm:ss - HH:mm:ss.
            if (TextUtils.equals(binding.tvConfirm.getText().toString(), getString(R.string.delete_device))) {
                String startTimeStr = DateUtil.getJodaFormatTime(startTime, "HH:mm:ss");
                String endTimeStr = DateUtil.getJodaFormatTime(endTime, "HH:mm:ss");
                new iOSStyleRemindDialog(requireContext(), () -> null)
                        .setTitle(getString(R.string.video_start_delete))
                        .setContent(String.format(getString(R.string.video_delete_part_confirm), startTimeStr + " - " + endTimeStr))
                        .setOkText(getString(R.string.delete_device))
                        .setCancelText(getString(R.string.cancel))
                        .showPopupWindow();
            } else {
                // Copies into effectively final locals so the lambda can capture them; the
                // download starts only after the dialog is confirmed, and the range bar closes
                // right after the request is made.
                long finalStartTime = startTime;
                long finalEndTime = endTime;
                new iOSStyleRemindDialog(requireContext(), () -> {
                    // The download callbacks drive the loading indicator and end with a success
                    // toast or the failure message.
                    model.downloadVideosWithPermissionCheck(requireActivity(), finalStartTime, finalEndTime, new IDownloadVIdeoCallback() {
                        @Override
                        public void onDownloadStart() {
                            startLoading();
                        }

                        @Override
                        public void onDownloadSuccess() {
                            stopLoading();
                            ToastUtil.showSuccess(AppContext.INSTANCE.getAppContext().getString(R.string.save_to_album_success));
                        }

                        @Override
                        public void onDownloadFail(String message) {
                            stopLoading();
                            ToastUtil.showError(message);
                        }
                    });
                    binding.llDelete.setVisibility(View.GONE);
                    binding.vrssbValue.setVisibility(View.INVISIBLE);
                    return null;
                }).setTitle(getString(R.string.camera_start_download))
                        .setContent(getString(R.string.camera_playback_download_remind))
                        .setOkText(getString(R.string.video_download))
                        .setCancelText(getString(R.string.cancel))
                        .showPopupWindow();
            }

        });
    }

    public void snapshot() {
        // Snapshots are refused while recording or when no playback runs, and then taken only if
        // the camera is connected.
        if (cameraController.isRecording()) {
            Log.i(TAG, "正在录制中，不响应按钮点击操作");
            return;
        }
        if (!isPlayback) {
            Log.i(TAG, "snapshot: 非播放状态,不执行截屏操作");
            return;
        }

        if (cameraController.isCameraConnected() && isPlayback) {
            DravafenPermissionManager.INSTANCE.checkStoragePermission(requireActivity(), new PermissionManager.PermissionCallback() {
                @Override
                public void onSuccess() {
                    cameraController.snapshot();
                }
            });
        } else {
            Log.w(TAG, "snapshot: 无法截图 已连接:" + cameraController.isCameraConnected() + " 正在回放: " + isPlayback);
        }
    }

    public void record() {
        // Recording needs a connected camera and a running playback; setRecord(true) runs only
        // after storage permission is granted.
        if (!cameraController.isCameraConnected() || !isPlayback) {
            return;
        }
        DravafenPermissionManager.INSTANCE.checkStoragePermission(requireActivity(), new PermissionManager.PermissionCallback() {
            @Override
            public void onSuccess() {
                cameraController.setRecord(true);
            }
        });

    }

    /**
     * Shares its name with the startTime field but is unrelated to it: starts a once-per-second
     * tick from 0 that shows the elapsed recording time, kept in recordTimeDisposable so
     * onPlayFinish and onDestroy can stop it.
     */
    final void startTime() {

        //  录制定时
        recordTimeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    String timeStr = getTimeStr(aLong);
                    binding.tvTimeRecord.setText(timeStr);
                }, (e) -> {
                    Log.i(TAG, e.getMessage());
                });
    }

    /**
     * Formats a count of seconds as HH:mm:ss with two-digit padding; hours do not wrap at 24, so
     * 3725 gives 01:02:05 and 90000 gives 25:00:00.
     */
    private String getTimeStr(Long aLong) {
        StringBuilder alarmTimeBuilder = new StringBuilder();
        if (aLong / 3600L < 10L) {
            alarmTimeBuilder.append("0" + aLong / 3600L + ":");
        } else {
            alarmTimeBuilder.append(aLong / 3600L + ":");
        }

        if (aLong % 3600L / 60L < 10) {
            alarmTimeBuilder.append("0" + aLong % 3600L / 60L + ":");
        } else {
            alarmTimeBuilder.append(aLong % 3600L / 60L + ":");
        }

        // Seconds within the current minute: 3725 % 3600 = 125, and 125 % 60 = 5.
        long currentTime = aLong % (3600L) % 60L;

        if (currentTime < 10) {
            alarmTimeBuilder.append("0" + currentTime);
        } else {
            alarmTimeBuilder.append(String.valueOf(currentTime));
        }
        return alarmTimeBuilder.toString();
    }


    /******************************************************
     * 一、告警
     *******************************************************/
    final void showAlarm(Integer msgCode, Integer sensitivityAlarmType) {
        // Hides the banner when both codes are null. Otherwise it starts from type 1 and sub-type
        // 101, replaced by the paired device's values when that device is found.
        if (msgCode == null && sensitivityAlarmType == null) {
            binding.llBabyAlarm.setVisibility(View.GONE);
            return;
        }
        int type = 1;
        int subtype = 101;
        DeviceBean mDeviceBean = DeviceModel.getInstance().getDeviceByDevId(babyOrFeverId);
        if (mDeviceBean != null) {
            subtype = mDeviceBean.getSub_type();
            type = mDeviceBean.getType();
        }
        // With no matching case the text stays empty and the banner is not made visible, but the
        // default icon is still set.
        int res = R.mipmap.ic_breath_slow_fda;
        String alarmText = "";
        binding.tvAlarmSub.setVisibility(View.GONE);
        // The sub-line is hidden by default; only some message codes make it visible and some
        // change its text.
        binding.tvAlarmSub.setText(getString(R.string.str_posture_stomaching_breath_slow));

        // The sensitivity type is applied first and the message code second, so when both match,
        // the code's text, colour and icon win; type 32 with code 3 ends with the on-stomach text
        // and icon.
        if (sensitivityAlarmType != null) {
            switch (sensitivityAlarmType) {
                case 32:
                    alarmText = getResources().getString(R.string.room_temp_high);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.temp_high));
                    res = R.mipmap.ic_temp_high;
                    break;
                case 33:
                    alarmText = getResources().getString(R.string.room_temp_low);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.temp_low));
                    res = R.mipmap.ic_temp_low;
                    break;
                case 34:
                    alarmText = getResources().getString(R.string.room_humidity_high);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.temp_high));
                    res = R.mipmap.ic_humidity_high;
                    break;
                case 35:
                    alarmText = getResources().getString(R.string.room_humidity_low);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.temp_low));
                    res = R.mipmap.ic_humidity_low;
                    break;
            }
        }

        if (msgCode != null) {
            switch (msgCode) {
                case 3:
                    alarmText = getResources().getString(R.string.on_stomach);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.on_stomach));
                    res = R.mipmap.ic_stomach_sleeping;
                    break;
                case 4:
                    alarmText = getResources().getString(R.string.temp_high);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.temp_high));
                    res = R.mipmap.ic_temp_high;
                    break;
                case 5:
                    alarmText = getResources().getString(R.string.temp_low);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.temp_low));
                    res = R.mipmap.ic_temp_low;
                    break;
                case 6:
                    alarmText = getResources().getString(R.string.temp_drop);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.temp_low));
                    res = R.mipmap.ic_temp_low;
                    break;
                case 1:
                    alarmText = getResources().getString(R.string.breathing_low);
                    res = com.dravafen.baby.utils.ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(babyOrFeverId, 5, type, subtype);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.sense_alarm));
                    break;
                case 7:
                    alarmText = getResources().getString(R.string.breathing_low);
                    res = LanguageActivity.isFDAPre() ? R.mipmap.ic_stomach_breath_weak_fda : R.mipmap.ic_stomach_breath_weak;
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.sense_alarm));
                    binding.tvAlarmSub.setVisibility(View.VISIBLE);
                    break;
                case 48:
                    alarmText = getResources().getString(R.string.fever_movement_fast);
                    res = com.dravafen.baby.utils.ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(babyOrFeverId, 5, type, subtype);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.sense_alarm));
                    binding.tvAlarmSub.setVisibility(View.VISIBLE);
                    binding.tvAlarmSub.setText(getString(R.string.temp_high_sigle_line));
                    break;
                case 51:
                    alarmText = getString(R.string.fever_movement_slow);
                    res = com.dravafen.baby.utils.ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(babyOrFeverId, 5, type, subtype);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(requireContext(), R.color.sense_alarm));
                    binding.tvAlarmSub.setVisibility(View.VISIBLE);
                    binding.tvAlarmSub.setText(getString(R.string.temp_high_sigle_line));
                    break;
            }
        }

        binding.tvAlarm.setText(alarmText);
        binding.ivBabyAlarm.setImageResource(res);
        // The banner is only shown for a non-empty text; an unmatched code does not hide a banner
        // that is already visible.
        if (!TextUtils.isEmpty(alarmText)) {
            binding.llBabyAlarm.setVisibility(View.VISIBLE);
        }
    }

    //根据时间获取某天的时间片段
    private TimePieceBean getTimePieceByTime(long timeValue) {
        // Returns the first slice whose start and end enclose the given second, both ends
        // included; null when none does or the list is empty.
        for (int i = 0; i < timePieceBeanList.size(); i++) {
            TimePieceBean timePieceBean = timePieceBeanList.get(i);
            if (timePieceBean != null) {
                if (timeValue >= timePieceBean.getStartTime() && timeValue <= timePieceBean.getEndTime()) {
                    return timePieceBean;
                }
            }
        }
        return null;
    }

    /**
     * Picks the row for the playing position in up to three passes: the first message whose time
     * equals alarmMsgTime, else the first message inside the current slice, else the one nearest
     * to the slice's start or end. Returns -1 for an empty list, or when no slice is selected and
     * no time matches.
     */
    private int getCurrentMsgAlarmIndex() {
        for (int i = 0; i < alarmMsgList.size(); i++) {
            CameraMessageBean cameraMessageBean = alarmMsgList.get(i);
            if (cameraMessageBean != null) {
                if (cameraMessageBean.getTime() == alarmMsgTime) {
                    return i;
                }
            }
        }

        for (int i = 0; i < alarmMsgList.size(); i++) {
            CameraMessageBean cameraMessageBean = alarmMsgList.get(i);
            if (cameraMessageBean != null && currentSelectTimePieceBean != null) {
                if (cameraMessageBean.getTime() >= currentSelectTimePieceBean.getStartTime()
                        && cameraMessageBean.getTime() <= currentSelectTimePieceBean.getEndTime()) {
                    return i;
                }
            }
        }

        //如果一个符合的都没找到，表明这个视频没有消息，那么找到离开始时间和结束时间最近的位置
        long minValue = Long.MAX_VALUE;
        // Nearest-to-start pass; <= keeps the last of equally near messages.
        int innerIndex = -1;

        //首先遍历开始时间
        for (int i = 0; i < alarmMsgList.size(); i++) {
            CameraMessageBean cameraMessageBean = alarmMsgList.get(i);
            if (cameraMessageBean != null && currentSelectTimePieceBean != null) {
                long abs = Math.abs(cameraMessageBean.getTime() - currentSelectTimePieceBean.getStartTime());
                if (abs <= minValue) {
                    minValue = abs;
                    innerIndex = i;
                }
            }
        }

        long minValue1 = Long.MAX_VALUE;
        int innerIndex1 = -1;

        //后遍历结束时间
        for (int i = 0; i < alarmMsgList.size(); i++) {
            CameraMessageBean cameraMessageBean = alarmMsgList.get(i);
            if (cameraMessageBean != null && currentSelectTimePieceBean != null) {
                long abs = Math.abs(cameraMessageBean.getTime() - currentSelectTimePieceBean.getEndTime());
                if (abs <= minValue) {
                    minValue1 = abs;
                    innerIndex1 = i;
                }
            }
        }

        // When both passes found a row, the end-time row is returned if minValue >= minValue1,
        // otherwise the start-time row.
        if (innerIndex != -1 && innerIndex1 != -1) {
            if (minValue >= minValue1) {
                //到结束的时间更短，返回结束时间的index
                return innerIndex1;
            }
            return innerIndex;
        } else if (innerIndex == -1) {
            return innerIndex1;
        }

        return innerIndex;
    }

    /**
     * msgCode doubles as the adapter's selection marker: every message is reset to "0" and the
     * chosen one set to "1", overwriting whatever codes the messages carried. A position outside
     * the list marks no row.
     */
    private void setSelectAlarmListItem(int position) {
        int lastSelect = -1;
        for (CameraMessageBean cameraMessageBean : alarmMsgList) {
            // Remembers the last row marked "1" so that only it and the new row need redrawing.
            if (cameraMessageBean.getMsgCode().equals("1")) {
                int i = alarmMsgList.indexOf(cameraMessageBean);
                lastSelect = i;
            }
            cameraMessageBean.setMsgCode("0");
        }
        if (position >= 0 && position < alarmMsgList.size()) {
            alarmMsgList.get(position).setMsgCode("1");
        }
        int finalLastSelected = lastSelect;


        requireActivity().runOnUiThread(() -> {

            if (finalLastSelected != -1) {
                adapter02.notifyItemChanged(finalLastSelected);
            }

            adapter02.notifyItemChanged(position);
        });
    }

    /**
     * Closing the calendar queries the month again only when no dated marks are shown, after
     * resetting the grid to the selected year and month; the label becomes "today" or selectDate
     * in yyyy-MM-dd.
     */
    private void hideCalendar() {
        binding.llCalendar.setVisibility(View.INVISIBLE);
        if (binding.cvCalendar.getSpecialDates() == null || binding.cvCalendar.getSpecialDates().size() == 0) {
            binding.cvCalendar.initCalendarDate(Integer.parseInt(yearMonthDay[0]), Integer.parseInt(yearMonthDay[1]));
            queryRecordDaysByMonth(yearMonthDay);
        }

        if (TextUtils.equals(yyyyMMddFormat.format(new Date()), selectDate)) {
            binding.tvDate.setText(getString(R.string.camera_playback_today));
        } else {
            binding.tvDate.setText(selectDate);
        }
    }

    /**
     * A tap on the video toggles the controls. In landscape, showing the ruler hides the side
     * toolbar and arms a 3-second hide timer, and hiding it brings the toolbar back unless
     * loading; in portrait the ruler stays visible and any hide timer is cancelled.
     */
    final void showOrHidePauseBtnAndRuler() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (binding.rvRuler.getVisibility() == View.GONE) {
                binding.rvRuler.setVisibility(View.VISIBLE);
                binding.llCameraSetSide.setVisibility(View.GONE);
                autoDismissRuler();
            } else {
                binding.rvRuler.setVisibility(View.GONE);
                if (!isInLoading) {
                    binding.llCameraSetSide.setVisibility(View.VISIBLE);
                }

                if (rulerDismissSubsctibe != null && !rulerDismissSubsctibe.isDisposed()) {
                    rulerDismissSubsctibe.dispose();
                }
            }
        } else {
            binding.rvRuler.setVisibility(View.VISIBLE);
            if (rulerDismissSubsctibe != null && !rulerDismissSubsctibe.isDisposed()) {
                rulerDismissSubsctibe.dispose();
            }
        }

        // While the loading panel is visible the pause button is left alone.
        if (binding.llLoadStatus.getVisibility() == View.VISIBLE) {
            return;
        }

        // The pause button toggles only during playback or a click pause; showing it arms its own
        // 3-second hide timer, hiding it cancels that timer.
        if (isPlayback || isClickPause) {
            if (binding.ivPauseOrStart.getVisibility() == View.GONE) {
                binding.ivPauseOrStart.setVisibility(View.VISIBLE);
                autoDismissPauseBtn();
            } else {
                binding.ivPauseOrStart.setVisibility(View.GONE);
                if (pauseBtnDismissSubsctibe != null && !pauseBtnDismissSubsctibe.isDisposed()) {
                    pauseBtnDismissSubsctibe.dispose();
                }
            }
        }
    }

    /**
     * Replaces any running timer, so repeated taps restart the 3-second countdown instead of
     * stacking timers.
     */
    private void autoDismissPauseBtn() {
        if (pauseBtnDismissSubsctibe != null && !pauseBtnDismissSubsctibe.isDisposed()) {
            pauseBtnDismissSubsctibe.dispose();
        }
        pauseBtnDismissSubsctibe = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    binding.ivPauseOrStart.setVisibility(View.GONE);
                });
    }

    /**
     * Same restart rule as the pause button; when the timer fires the ruler is hidden only if the
     * screen is still landscape, and the side toolbar comes back only during playback.
     */
    private void autoDismissRuler() {
        if (rulerDismissSubsctibe != null && !rulerDismissSubsctibe.isDisposed()) {
            rulerDismissSubsctibe.dispose();
        }
        rulerDismissSubsctibe = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        binding.rvRuler.setVisibility(View.GONE);
                        if (isPlayback)
                            binding.llCameraSetSide.setVisibility(View.VISIBLE);
                    }
                });
    }

    final void startPlayBack() {
        // Logs the last 5 callers, cancels the no-frame watch and asks the controller to connect;
        // the playback request itself is made by playBack.
        Log.i(TAG, "开始回放 " + StackTrace.getCallers(5));
        if (noFrameSubscribe != null && !noFrameSubscribe.isDisposed()) {
            noFrameSubscribe.dispose();
        }
        cameraController.startPreview(true, true);
    }

    //尝试恢复播放
    final void playBack() {

        // Reads data point 105 before playing: a Boolean true shows the privacy-mode state and
        // nothing plays; any other value, including null or a non-Boolean, goes on to play.
        Object ObjValue = TuyaApi.getInstance().queryValueByDPID(devId, "105");

        if (ObjValue instanceof Boolean && (boolean) ObjValue) {
            //如果开启了隐私模式，不展示点击重播
            Log.i(TAG, "摄像头已连接，开启了隐私模式，不往下执行预览操作");
            handlerPlayBackProgressStatus(PROGRESS_PRIVATE_MODE_OPEN);
        } else {
            // Re-applies the stored mute value and shows the starting state before the slice
            // check.
            resetBackgroundVoice();
            onPlayStart();
            Log.i(TAG, "设备已连接，直接回放");

            // With no selected slice the run ends at once in the finished state with the replay
            // button.
            if (currentSelectTimePieceBean == null) {
                //如果没有视频内容
                onPlayFinish();
                Log.i(TAG, "选中的视频片段为空，直接返回回放结束");
                return;
            }

            // Start 0 means the slice start. Otherwise, in record mode 2, the start moves 5 s
            // earlier, clamped to the slice start: for slice 1000–1600 a start of 1003 gives 998,
            // clamped to 1000.
            if (currentTimePieceStartPlayTime == 0) {
                currentTimePieceStartPlayTime = currentSelectTimePieceBean.getStartTime();
            } else if (sDRecordMode == 2) {
                currentTimePieceStartPlayTime -= 5;
                if (currentTimePieceStartPlayTime < currentSelectTimePieceBean.getStartTime()) {
                    currentTimePieceStartPlayTime = currentSelectTimePieceBean.getStartTime();
                }
            }

            realPlayback();
        }

    }

    /**
     * Builds a log line with a slice's start, the current play time and the slice's end, or names
     * the caller when the slice is null; the play time is currentTimePieceStartPlayTime for every
     * slice.
     */
    private String printSelectedPiece(TimePieceBean currentSelectTimePieceBean) {
        if (currentSelectTimePieceBean == null) {
            return "当前时间片为空 " + StackTrace.getCaller();
        }
        return "printSelectedPiece startTime:" + DateUtil.getStrFromTimestamp(String.valueOf(currentSelectTimePieceBean.getStartTime()))
                + " playTime:" + DateUtil.getStrFromTimestamp(String.valueOf(currentTimePieceStartPlayTime))
                + " stopTime:" + DateUtil.getStrFromTimestamp(String.valueOf(currentSelectTimePieceBean.getEndTime()));
    }

    /**
     * Needs a non-null currentSelectTimePieceBean, which playBack checks before calling.
     */
    private void realPlayback() {
        Log.i(TAG, "执行回放 --> 回放开始时间：startTime:" + DateUtil.getStrFromTimestamp(String.valueOf(currentSelectTimePieceBean.getStartTime()))
                + " playTime:" + DateUtil.getStrFromTimestamp(String.valueOf(currentTimePieceStartPlayTime))
                + " stopTime:" + DateUtil.getStrFromTimestamp(String.valueOf(currentSelectTimePieceBean.getEndTime())));

        // Seeks 10 s before the chosen time but inside the slice: for slice 1000–1600, 1300 gives
        // 1290, 1005 gives 1000 after clamping, and 1700 gives 1690, past the end, so playback
        // restarts at 1000.
        int currentSelectTimeStamp = currentTimePieceStartPlayTime - 10;
        if (currentSelectTimeStamp < currentSelectTimePieceBean.getStartTime()) {
            currentSelectTimeStamp = currentSelectTimePieceBean.getStartTime();
        } else if (currentSelectTimeStamp > currentSelectTimePieceBean.getEndTime()) {
            currentSelectTimeStamp = currentSelectTimePieceBean.getStartTime();
        }

        // Sends the slice bounds and the seek point to the controller; the reply comes through the
        // callback object created here.
        cameraController.startPlayback(currentSelectTimePieceBean.getStartTime(), currentSelectTimePieceBean.getEndTime(), currentSelectTimeStamp, new CameraLocalPlaybackFragment$19(this));
    }

    //定位列表中正在播放的事件
    final void localToPlayingItem() {

        // The row index is computed once and used both for the highlight and for the scroll.
        int currentMsgAlarmIndex = getCurrentMsgAlarmIndex();

        // Highlights only when playback did not come from a list click or came from the arguments'
        // time, since the click handler already highlights its own row.
        if (!isPlayWithClickItem || isPlayWithPush) {
            Log.i(TAG, "定位背景: 不是通过点击列表播放，设置定位背景");
            setSelectAlarmListItem(currentMsgAlarmIndex);
        }

        // Scrolls only when the playing slice is still in the day's list; the scroll runs on the
        // UI thread and clears isPlayWithClickItem, so the next playback is handled as not
        // click-started.
        if (timePieceBeanList.contains(currentSelectTimePieceBean)) {
            //当前选中时间片
            int currentTimePiecePosition = timePieceBeanList.indexOf(currentSelectTimePieceBean);
            //滚动到时间位置
            requireActivity().runOnUiThread(() -> {

                // An index of -1 skips the scroll.
                if ((!isPlayWithClickItem || isPlayWithPush) && currentMsgAlarmIndex >= 0) {
                    Log.i(TAG, "onPlaybackSuccess: 播放成功，同步列表状态 " + currentMsgAlarmIndex);
                    smoothScroller.setTargetPosition(currentMsgAlarmIndex);
                    binding.rvAlertList.getLayoutManager().startSmoothScroll(smoothScroller);
                }
                isPlayWithClickItem = false;
            });
        }
    }

    final void stopPlayback() {

        cameraController.stopPlayback(new CameraLocalPlaybackFragment$20(this));
        // isPlayback is cleared before onPlayFinish, so its recording branch passes the stopped
        // state to setPreviewSuccess.
        isPlayback = false;
        onPlayFinish();
        if (noFrameSubscribe != null && !noFrameSubscribe.isDisposed()) {
            noFrameSubscribe.dispose();
        }
    }

    private void pauseOrResumePlayback() {
        // Routes by isPlayback: pause when playing, otherwise resume, which does nothing unless
        // isClickPause is set.
        if (isPlayback) {
            Log.i(TAG, "pauseOrResumePlayback: 正在回放,执行暂停播放逻辑");
            pausePlayback();
        } else {
            Log.i(TAG, "pauseOrResumePlayback: 没有在回放,执行恢复回放逻辑");
            resumePlayback();
        }
    }

    private void pausePlayback() {
        Log.i(TAG, "pausePlayback: 暂停回放 " + isPlayback);
        // Does nothing unless playing; sets the play icon, hides the button and asks the
        // controller to pause.
        if (!isPlayback) {
            return;
        }
        binding.ivPauseOrStart.setImageResource(R.mipmap.icon_play_video);
        binding.ivPauseOrStart.setVisibility(View.GONE);
        cameraController.pausePlayback(new CameraLocalPlaybackFragment$21(this));
    }

    private void resumePlayback() {
        Log.i(TAG, "resumePlayback: 继续播放 " + isClickPause);
        // Acts only after a click pause; the icon turns to pause before the controller replies.
        if (!isClickPause) {
            return;
        }
        binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause);
        cameraController.resumePlayback(new CameraLocalPlaybackFragment$22(this));
    }

    final void onConnecting() {
        // runOnUiThread lets this be called from any thread; shows the connecting state and hides
        // the time overlay.
        requireActivity().runOnUiThread(() -> {
            binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause);
            binding.ivPauseOrStart.setVisibility(View.GONE);

            handlerPlayBackProgressStatus(PROGRESS_CONNECTION);
            //隐藏标尺
            binding.rlTime.setVisibility(View.GONE);
        });
    }

    private void onPlayStart() {
        // Shown just before the playback request: pause icon prepared, button hidden, starting
        // state shown.
        requireActivity().runOnUiThread(() -> {
            binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause);
            binding.ivPauseOrStart.setVisibility(View.GONE);
            handlerPlayBackProgressStatus(PROGRESS_START_PLAYING);
            binding.rlTime.setVisibility(View.GONE);
        });
    }

    final void onPlaySuccess() {
        // On success the pause button and ruler get their 3-second hide timers and the controls
        // are shown.
        requireActivity().runOnUiThread(() -> {
            binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause);
            autoDismissRuler();
            autoDismissPauseBtn();
            handlerPlayBackProgressStatus(PROGRESS_ON_SUCCESS);
        });
    }

    /**
     * 当前视频片段播放完成
     */
    final void onPlayFinish() {
        // isClickPause is cleared at once, outside the UI runnable, so a resume tap after the end
        // does nothing.
        isClickPause = false;
        requireActivity().runOnUiThread(() -> {
            Log.i(TAG, "onPlayFinish: 结束回放成功，显示重播按钮");
            binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause);
            binding.ivPauseOrStart.setVisibility(View.GONE);
            // A recording still running is stopped when playback ends: the save-path toast shows,
            // the clock is cancelled and the record icons reset.
            if (cameraController.isRecording()) {
                ToastUtil.showMsg(getString(R.string.save_video_path));
                if (recordTimeDisposable != null && !recordTimeDisposable.isDisposed()) {
                    recordTimeDisposable.dispose();
                }
                binding.tvTimeRecord.setVisibility(View.GONE);
                binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_off);
                binding.ivSetRecordSide.setImageResource(R.mipmap.ic_camera_set_record_off);
                cameraController.setRecord(false);
                cameraController.setPreviewSuccess(isPlayback);

            }
            handlerPlayBackProgressStatus(PROGRESS_PLAY_FINISH);
        });
    }

    /**
     * 获取当前播放时间片段失败
     */
    final void onPlayFailure() {
        // Returns early once detached, since the UI calls below need the activity.
        if (!isAdded()) {
            return;
        }
        isClickPause = false;
        // localClickRecordTime starts at -1 and is set only by a replay tap, so without a recent
        // tap the difference is far over 1000 ms. The failure shows at once only when the tap is
        // at least 1 s old and the spinner is hidden; a tap 300 ms ago adds a 1 s wait, on top of
        // the 1 s delay inside handlerPlayBackProgressStatus.
        long current = System.currentTimeMillis() - localClickRecordTime;
        //距离点击重播超过1s且没在加载，立即显示失败，否则延迟1s显示
        if (current >= 1000 && binding.proBarVideo.getVisibility() != View.VISIBLE) {
            requireActivity().runOnUiThread(() -> {
                binding.ivPauseOrStart.setVisibility(View.GONE);
                binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause);
                handlerPlayBackProgressStatus(PROGRESS_FAILURE);
            });
            return;
        }

        Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    requireActivity().runOnUiThread(() -> {
                        binding.ivPauseOrStart.setVisibility(View.GONE);
                        binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause);
                        handlerPlayBackProgressStatus(PROGRESS_FAILURE);
                    });

                }, Throwable::printStackTrace);
    }

    /**
     * 获取有录像数据的月份天数
     */
    private void queryRecordDaysByMonth(String[] date) {
        // A null or too short date falls back to the current year and month.
        if (date == null || date.length < 2) {
            date = yyyyMMddFormat.format(new Date()).split("-");
        }
        int year = Integer.parseInt(date[0]);

        int mouth = Integer.parseInt(date[1]);

        // Wraps the controller callback in an Observable: an empty result string and a failed
        // lookup both become errors, otherwise the day list string is emitted; RxJava ignores
        // onComplete after onError.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                cameraController.queryRecordByMonth(year, mouth, new OnFindRecordTimeSliceCallback() {
                    @Override
                    public void onFindSuccess(int startTime, int endTime, String date) {
                        if (StringUtil.isEmpty(date)) {
                            emitter.onError(new RuntimeException("按月查询历史记录为空"));
                        } else {
                            emitter.onNext(date);
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFindFail() {
                        OnFindRecordTimeSliceCallback.super.onFindFail();
                        emitter.onError(new RuntimeException("按月查询历史记录失败"));
                        emitter.onComplete();
                    }
                });
            }
        })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UISafeObserver.Factory.createSafeObserver(this, new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The JSON lists day numbers of the month that have recordings; each
                        // becomes yyyy-MM-dd with zero padding, so day "7" of month 3 in year Y
                        // gives Y-03-07. The old marks are cleared only when the new list is
                        // non-null.
                        MonthDays monthDays = JSONObject.parseObject(s, MonthDays.class);
                        List<String> integers = monthDays.getDataDays();
                        if (integers != null) {
                            calendarDataDays.clear();
                            calendarDataDays.addAll(integers);
                        }
                        //转换为 yyyy-MM-dd 格式
                        for (int i = 0; i < calendarDataDays.size(); i++) {
                            calendarDataDays.set(i, year + "-" + String.format(Locale.CHINA, "%02d", mouth) + "-" + String.format(Locale.CHINA, "%02d", Integer.parseInt(calendarDataDays.get(i))));
                        }
                        //显示日历上面有数据标记的日期
                        binding.cvCalendar.showSpecialDates(calendarDataDays);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Any month lookup error, including an empty result, switches the player
                        // to the failure state.
                        handlerPlayBackProgressStatus(PROGRESS_FAILURE);
                    }
                }));
    }

    /**
     * isChange true plays the day's first slice; false looks for the slice containing startTime.
     * Without a full year-month-day in yearMonthDay, today is used.
     */
    private void queryRecordTimeSliceByDay(boolean isChange) {
        String day;
        if (yearMonthDay == null || yearMonthDay.length < 3) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            day = sdf.format(new Date());
        } else {
            day = yearMonthDay[0] + "-" + yearMonthDay[1] + "-" + yearMonthDay[2];
        }
        // zip waits for both sources and pairs one record JSON with one message list; if either
        // fails, the whole query goes to the error consumer. The record query is wrapped in
        // RetryWhenFail(1, 2000L) before pairing.
        String finalDay = day;
        //同时获取当天的录像片段和报警消息列表

        Observable.zip(cameraController.queryRecordByDay(day).retryWhen(new RetryWhenFail(1, 2000L))
                , getTuyaDeviceAlarmPushList(day)
                , new BiFunction<String, List<CameraMessageBean>, Object[]>() {
                    @Override
                    public Object[] apply(String recordJson, List<CameraMessageBean> cameraMessageBeans) throws Exception {
                        // Set only when both results have arrived, so it names the day whose
                        // slices are about to be parsed.
                        lastPlaybackDay = finalDay;
                        return new Object[]{recordJson, cameraMessageBeans};
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UISafeObserver.Factory.createSafeObserver(this, new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] objects) throws Exception {
                        String recordJson = (String) objects[0];
                        List<CameraMessageBean> cameraMessageBeans = (List<CameraMessageBean>) objects[1];
                        // Messages replace the list before the slices are parsed, because the
                        // empty-state logic that parsing can reach reads alarmMsgList.
                        alarmMsgList.clear();
                        if (cameraMessageBeans != null) {
                            alarmMsgList.addAll(cameraMessageBeans);
                        }
                        adapter02.setEmptyView(R.layout.view_empty_motion);
                        adapter02.notifyDataSetChanged();
                        parsePlaybackData(recordJson, isChange, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the message list is cleared and the empty state chosen.
                        alarmMsgList.clear();
                        adapter02.setEmptyView(R.layout.view_empty_motion);
                        adapter02.notifyDataSetChanged();
                        showEmptyWhenTimeIsEmpty();
                    }
                }));
    }

    /**
     * Loads the day's alarm messages on an io thread; after 15 s without a result the fallback
     * source raises an error, which fails the zip in queryRecordTimeSliceByDay.
     */
    private Observable<List<CameraMessageBean>> getTuyaDeviceAlarmPushList(String day) {

        return Observable.create(new CameraLocalPlaybackFragment$30(this, day)).timeout(15, TimeUnit.SECONDS, new ObservableSource<List<CameraMessageBean>>() {
            @Override
            public void subscribe(Observer<? super List<CameraMessageBean>> observer) {
                observer.onError(new RuntimeException("报警消息获取超时"));
                observer.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    final void parsePlaybackData(String recordJson, boolean isChange, String selectType) {
        Log.i(TAG, "parsePlaybackData: " + recordJson);
        // The parsed slices replace the old list; a zero count or an empty item list leaves it
        // empty.
        MyRecordInfoBean recordInfoBean = JSONObject.parseObject(recordJson, MyRecordInfoBean.class);
        timePieceBeanList.clear();
        if (recordInfoBean.getCount() != 0) {
            List<TimePieceBean> items = recordInfoBean.getItems();
            // Items are reversed before use; later code treats index 0 as the first slice to play
            // and the last index as the day's end.
            if (items != null && items.size() != 0) {
                //反转列表顺序
                Collections.reverse(items);
                timePieceBeanList.addAll(items);
                for (TimePieceBean timePieceBean : timePieceBeanList) {
                    Log.i(TAG, "parsePlaybackData: " + printSelectedPiece(timePieceBean));
                }
            }
        }
        // With slices the ruler is shown and enabled, gets its data through getChildAlarmData, and
        // a slice is picked for playback.
        if (!timePieceBeanList.isEmpty()) {
            binding.rvRuler.setVisibility(View.VISIBLE);
            binding.rvRuler.setEnabled(true);
            getChildAlarmData(lastPlaybackDay, false);

            binding.ivNorecordPlaceholder.setVisibility(View.GONE);
            playTimePiece(isChange);
        } else {
            showEmptyWhenTimeIsEmpty();
        }
    }

    final void showEmptyWhenTimeIsEmpty() {
        // Acts only when there are no slices, and needs a non-null settings entity. The text
        // follows the checks in order: card unavailable, local recording switch 0, switch 1;
        // another switch value leaves the previous text.
        TuyaVideoSettingEntity settingEntity = getSettingEntity();
        if (timePieceBeanList.isEmpty()) {
            if (alarmMsgList.isEmpty()) {
                //彻底空了
                Log.i(TAG, "showEmptyWhenTimeIsEmpty: 事件列表为空");
                if (!settingEntity.sdcardAvailable()) {
                    Log.i(TAG, "showEmptyWhenTimeIsEmpty: sd卡异常");
                    binding.tvNoRecordsContent.setText(getString(R.string.sd_card_abnormal_desc));
                } else if (settingEntity.getLocalRecordSwitch() == 0) {
                    Log.i(TAG, "showEmptyWhenTimeIsEmpty: SD卡可用,没有开启本地存储(sd卡不可用或者没有开启本地存储并且未开启移动侦测) ");
                    binding.tvNoRecordsContent.setText("SD local storage is not enabled");
                } else if (settingEntity.getLocalRecordSwitch() == 1) {
                    Log.i(TAG, "showEmptyWhenTimeIsEmpty: SD卡可用,已经开启本地存储,但是没有开启移动侦测 " + settingEntity.getLocalRecordMode());
                    binding.tvNoRecordsContent.setText("Abnormality in reading SD card");
                }

                binding.ivNorecordPlaceholder.setVisibility(View.GONE);
            } else {
                //只有消息列表，没有时间片段列表
                Log.i(TAG, "showEmptyWhenTimeIsEmpty: 事件列表不为空,显示第一张照片");
                // Messages without video: the first message's picture is shown behind white text.
                binding.ivNorecordPlaceholder.setVisibility(View.VISIBLE);
                ResourceUtil.INSTANCE.loadImage4DecryptImageView(binding.ivNorecordPlaceholder, alarmMsgList.get(0).getAttachPics());
                binding.tvNoRecordsTitle.setTextColor(getResources().getColor(R.color.white));
                binding.tvNoRecordsContent.setTextColor(getResources().getColor(R.color.white));
                if (!settingEntity.sdcardAvailable()) {
                    Log.i(TAG, "showEmptyWhenTimeIsEmpty: sd卡异常");
                    binding.tvNoRecordsContent.setText(getString(R.string.sd_card_abnormal_desc));
                } else if (settingEntity.getLocalRecordSwitch() == 0) {
                    Log.i(TAG, "showEmptyWhenTimeIsEmpty: 没有开启本地存储");
                    binding.tvNoRecordsContent.setText("SD local storage is not enabled");
                } else if (settingEntity.getLocalRecordSwitch() == 1) {
                    Log.i(TAG, "showEmptyWhenTimeIsEmpty: 已经开启本地存储 " + settingEntity.getLocalRecordMode());
                    binding.tvNoRecordsContent.setText("Abnormality in reading SD card");
                }
            }

            // Either way the no-records panel replaces the loading panel and both toolbars.
            binding.llNoRecords.setVisibility(View.VISIBLE);
            binding.llLoadStatus.setVisibility(View.GONE);
            binding.llCameraSet.setVisibility(View.GONE);
            binding.llCameraSetSide.setVisibility(View.GONE);
        }

    }

    private void getChildAlarmData(String time, boolean isCurrentDay) {
        // Uses the currently selected child, not the one linked to devId in initView; with a
        // child, that day's alarm data is requested and handed to the callback object, and without
        // one the slices go to the ruler directly.
        ChildBean currentSelectChild = ChildModel.getInstance().getCurrentSelectChild();
        if (currentSelectChild != null) {
            ChildModel.getInstance().getChildAlarmData(currentSelectChild.getId(), time)
                    .subscribe(new CameraLocalPlaybackFragment$31(this, this, isCurrentDay, time));
        } else {
            binding.rvRuler.setTimePieceData(timePieceBeanList);
        }
    }

    /**
     * 查询完成后回调到这里，找到对应的时间片开始播放
     *
     * @param isSelectedDay 是否直接播放第一个时间片
     */
    private void playTimePiece(boolean isSelectedDay) {
        // Needs a non-empty timePieceBeanList, as parsePlaybackData ensures; get(0) would throw
        // otherwise.
        binding.llNoRecords.setVisibility(View.GONE);
        // For a changed day the first slice plays from its own start (play time 0).
        if (isSelectedDay) {
            currentSelectTimePieceBean = timePieceBeanList.get(0);
            Log.i(TAG, "playTimePiece: 是否自动播放第一个，如果是切换选中日期，则自动播放，否则判断传入时间，查找选中片段 " + printSelectedPiece(currentSelectTimePieceBean));
            currentTimePieceStartPlayTime = 0;
            startPlayBack();
        } else {

            //自动跳转
            boolean isSelect = false;
            // Otherwise the slice enclosing startTime, both ends included, is played;
            // currentTimePieceStartPlayTime keeps the value set by initData or a click.
            for (int i = 0; i < timePieceBeanList.size(); i++) {
                TimePieceBean timePieceBean = timePieceBeanList.get(i);
                if (timePieceBean != null && startTime >= timePieceBean.getStartTime() && startTime <= timePieceBean.getEndTime()) {
                    //设置当前选中的时间片段
                    currentSelectTimePieceBean = timePieceBean;
                    Log.i(TAG, "查找到了所选时间：" + DateUtil.getStrFromTimestamp(String.valueOf(startTime)) + " 的时间片，可以开始播放 " + printSelectedPiece(currentSelectTimePieceBean));
                    //找到了所选时间的时间片段，可以开始播放
                    startPlayBack();
                    isSelect = true;
                    break;
                }
            }
            // No slice encloses startTime, so the first slice plays; the play time is kept and
            // realPlayback clamps it into that slice.
            if (!isSelect) {
                currentSelectTimePieceBean = timePieceBeanList.get(0);
                Log.i(TAG, "未查找到所选时间：" + DateUtil.getStrFromTimestamp(String.valueOf(startTime)) + " 的时间片，从第一个时间片开始播放 " + printSelectedPiece(currentSelectTimePieceBean));
                startPlayBack();

            }
        }
        // The ruler jumps to the chosen slice's start, not to the play time.
        if (currentSelectTimePieceBean != null)

            binding.rvRuler.setCurrentTime(currentSelectTimePieceBean.getStartTime());

        Log.i(TAG, "playTimePiece: 播放视频片段,视频片段不为空 : " + (currentSelectTimePieceBean != null));
    }

    private void muteClick() {
        // Flips 1 (muted) to 0 and back; the stored value and icon change only once the controller
        // replies, by parsing its string reply.
        int mute = mPlaybackMute == 1 ? 0 : 1;

        cameraController.setMute(mute, false, false)
                .subscribe(UISafeObserver.Factory.createSafeObserver(this,
                        new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                mPlaybackMute = Integer.parseInt(s);
                                handlerVideoSoundIcon();
                            }
                        }
                ));
    }


    private void resetBackgroundVoice() {
        // Re-sends the stored mute value to the controller before each playback; results and
        // errors are ignored.
        cameraController.setMute(mPlaybackMute, false, false).subscribe(UISafeObserver.Factory.createSafeObserver(this,
                (Consumer<String>) s -> {

                }, (Consumer<Throwable>) throwable -> {

                }));
    }

    final void handlerVideoSoundIcon() {
        if (mPlaybackMute == 1) {
            binding.ivSetVoice.setImageResource(R.mipmap.ic_voice_off_white);
            binding.ivSetVoiceSide.setImageResource(R.mipmap.ic_voice_off_white);
        } else {
            binding.ivSetVoice.setImageResource(R.mipmap.ic_voice_on_white);
            binding.ivSetVoiceSide.setImageResource(R.mipmap.ic_voice_on_white);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.cameraVideoView.onResume();
        // The first resume after creation or after onStop reconnects with startPreview; later
        // resumes only continue a click-paused playback.
        if (firstEnter) {
            firstEnter = false;
            cameraController.startPreview(true, true);
        } else {
            resumePlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.cameraVideoView.onPause();
        // Pauses the video view and a running playback.
        pausePlayback();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting firstEnter makes the next onResume reconnect; isDataFetched false stops replay
        // taps from recording a click time until data is fetched again.
        firstEnter = true;
        isDataFetched = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the callbacks registered in initEvent and returns the controller to preview
        // mode, then disposes the timers it tracks.
        cameraController.releaseCallback(this);
        cameraController.setPreviewMode();
        if (pauseBtnDismissSubsctibe != null && !pauseBtnDismissSubsctibe.isDisposed()) {
            pauseBtnDismissSubsctibe.dispose();
        }

        if (rulerDismissSubsctibe != null && !rulerDismissSubsctibe.isDisposed()) {
            rulerDismissSubsctibe.dispose();
        }

        if (researchDisposible != null && !researchDisposible.isDisposed()) {
            researchDisposible.dispose();
        }

        if (recordTimeDisposable != null && !recordTimeDisposable.isDisposed()) {
            recordTimeDisposable.dispose();
        }

    }

    private void scrollToSelectTime() {
        try {
            // The ruler starts at the arguments' start time, or the current second when there is
            // none; errors are only logged.
            if (startTime == 0) {
                binding.rvRuler.setCurrentTime((int) (new Date().getTime() / 1000));
            } else {
                binding.rvRuler.setCurrentTime(startTime);
            }
        } catch (Exception e) {
            Log.e(TAG, "playBackVideo: 计算时间报错", e);
        }

        // Disabled until parsePlaybackData finds slices and enables it.
        binding.rvRuler.setEnabled(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetView(newConfig);
    }

    private void resetView(Configuration newConfig) {
        Log.d(TAG, " -- onConfigurationChanged");
        // Skips the layout work when the fragment is detached or has no binding.
        if (!isAdded() || binding == null) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.d(TAG, " -- onConfigurationChanged  可以在竖屏方向 to do something");

            // Portrait: the camera area wraps its content, the saved bottom margin comes back, and
            // the bottom toolbar reappears only during playback while the side toolbar is hidden.
            binding.clCamera.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            binding.clCamera.requestLayout();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.cameraVideoView.getLayoutParams();
            if (cameraMarginBottonWhenPortrait != 0) {
                layoutParams.bottomMargin = cameraMarginBottonWhenPortrait;
            }
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (layoutParams.width * 9f / 16);
            binding.cameraVideoView.requestLayout();
            if (isPlayback) {
                binding.llCameraSet.setVisibility(View.VISIBLE);
            }
            binding.llCameraSetSide.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams paramsTvLogo = (ConstraintLayout.LayoutParams) binding.tvLogo.getLayoutParams();
            // The logo's right margin is set equal to its top margin.
            paramsTvLogo.rightMargin = paramsTvLogo.topMargin;
            binding.tvLogo.requestLayout();

            binding.cvCalendar.requestLayout();
            binding.rvRuler.resetWidth(false);

            //滚动到当前播放的事件
            binding.rvAlertList.post(() -> {
                // After layout, scrolls the list to the row of the playing slice unless playback
                // came from a list click, then clears that flag.
                if (currentSelectTimePieceBean != null && timePieceBeanList.contains(currentSelectTimePieceBean)) {
                    //当前选中时间片
                    int currentTimePiecePosition = timePieceBeanList.indexOf(currentSelectTimePieceBean);
                    //滚动到时间位置
                    int currentMsgAlarmIndex = getCurrentMsgAlarmIndex();
                    Log.i(TAG, "滚到到位置：" + currentMsgAlarmIndex);
                    requireActivity().runOnUiThread(() -> {
                        if (!isPlayWithClickItem && currentMsgAlarmIndex >= 0) {
                            smoothScroller.setTargetPosition(currentMsgAlarmIndex);
                            binding.rvAlertList.getLayoutManager().startSmoothScroll(smoothScroller);
                        }
                        isPlayWithClickItem = false;
                    });
                }
            });

            // Resets the video view's scale to 1 once it is laid out.
            binding.cameraVideoView.post(() -> binding.cameraVideoView.setMonitorScaleMultiple(1f));

            //竖屏就取消隐藏
            if (rulerDismissSubsctibe != null && !rulerDismissSubsctibe.isDisposed()) {
                // Portrait keeps the ruler visible, so a pending landscape hide timer is
                // cancelled.
                rulerDismissSubsctibe.dispose();
            }
            binding.rvRuler.setVisibility(View.VISIBLE);

        } else {
            Log.d(TAG, " -- onConfigurationChanged  可以在横屏方向 to do something");

            // Landscape: the camera area fills the screen, the bottom margin is saved once and
            // cleared, the side toolbar shows only during playback and the bottom one is hidden.
            binding.clCamera.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.clCamera.requestLayout();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.cameraVideoView.getLayoutParams();
            if (cameraMarginBottonWhenPortrait == 0) {
                cameraMarginBottonWhenPortrait = layoutParams.bottomMargin;
            }
            layoutParams.bottomMargin = 0;
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

            binding.cameraVideoView.requestLayout();
            if (isPlayback) {
                binding.llCameraSetSide.setVisibility(View.VISIBLE);
            }
            binding.llCameraSet.setVisibility(View.GONE);

            binding.cameraVideoView.post(new Runnable() {
                @Override
                public void run() {
                    // Once measured, the width a 16:9 picture needs at the view's height is
                    // compared with the view's width; half the spare width is the margin on each
                    // side. If it exceeds the side toolbar's width, the toolbar gets half the rest
                    // as right margin: height 1080 needs 1920, width 2340 leaves 210, and a 100 px
                    // toolbar gets (210 - 100) / 2 = 55.
                    int realWidth = (int) (binding.cameraVideoView.getHeight() * 16.0f / 9.0f);
                    float margin = (binding.cameraVideoView.getWidth() - realWidth) / 2.0f;
                    if (margin > binding.llCameraSetSide.getWidth()) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.llCameraSetSide.getLayoutParams();
                        layoutParams.rightMargin = (int) (margin - binding.llCameraSetSide.getWidth()) / 2;
                        binding.llCameraSetSide.requestLayout();
                    }
                }
            });

            //进入横屏
            binding.rvRuler.resetWidth(true);

            //横屏隐藏标尺
            binding.rvRuler.setVisibility(View.GONE);

            // The option menu is shown only when not loading.
            if (!isInLoading) {
                showOrHideOptionMenu(true);
            }
        }

    }

    private void showOrHideOptionMenu(boolean isShow) {
        requireActivity().runOnUiThread(() -> {
            // Showing animates in the toolbar for the current orientation, and only when neither
            // toolbar is already visible; hiding hides both without animation.
            if (isShow) {
                if (binding.llCameraSetSide.getVisibility() != View.VISIBLE && binding.llCameraSet.getVisibility() != View.VISIBLE) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        binding.llCameraSetSide.startAnimation(AnimationSetUtils.getInstance().getRightInAnimationSet());
                        binding.llCameraSetSide.setVisibility(View.VISIBLE);
                    } else {
                        binding.llCameraSet.startAnimation(AnimationSetUtils.getInstance().getBottomInAnimationSet());
                        binding.llCameraSet.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                binding.llCameraSetSide.setVisibility(View.GONE);
                binding.llCameraSet.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据网络、SD卡和设备状态刷新界面
     *
     * @return 是否可以继续回放
     */
    final boolean initViewWithSdCardAndNetworkStatus() {
        // Checks run in a fixed order and the first problem returns false: detached or destroyed,
        // no network, status 5 from data point 110, device offline, privacy mode on, status 2;
        // only then is the normal player layout shown and true returned.
        if (!isAdded()) {
            return false;
        }
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return false;
        }
        // stopLoading runs first so an earlier loading indicator does not stay over the new
        // screen.
        stopLoading();
        if (!NetworkUtil.getInstance().isNetworkAvailable(requireContext())) {
            requireActivity().runOnUiThread(() -> {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.tvEmptyRemind.setVisibility(View.GONE);
                binding.tvNoNetwork.setVisibility(View.VISIBLE);
            });
            return false;
        }
        //读取SD卡状态
        Object sdStatusValue = TuyaApi.getInstance().queryValueByDPID(devId, "110");
        // A missing value or one that fails to parse keeps the default 5, but the early return for
        // 5 sits inside the parse branch, so only a value that parses to 5 shows the empty screen
        // with the SD card reminder.
        int sdStatus = 5;
        if (sdStatusValue != null) {
            try {
                sdStatus = Integer.parseInt(String.valueOf(sdStatusValue));
                if (sdStatus == 5) {
                    requireActivity().runOnUiThread(() -> {
                        binding.clCamera.setVisibility(View.GONE);
                        binding.llFullHide.setVisibility(View.GONE);
                        binding.llEmpty.setVisibility(View.VISIBLE);
                        binding.tvEmptyRemind.setVisibility(View.VISIBLE);
                        binding.tvNoNetwork.setVisibility(View.GONE);
                    });
                    return false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // A null device entity skips the offline and privacy checks.
        DeviceBasicInfoEntity entity = getVideoInfoEntity();
        if (entity != null) {
            if (!entity.isOnline()) {
                handlerPlayBackProgressStatus(PROGRESS_OFFLINE);
                return false;
            }
            TuyaVideoSettingEntity settingEntity = getSettingEntity();
            if (settingEntity != null && settingEntity.privateModeOpen()) {
                handlerPlayBackProgressStatus(PROGRESS_PRIVATE_MODE_OPEN);
                return false;
            }
        }
        // Status 2 shows the no-records panel with the SD card abnormal texts and hides loading
        // and both toolbars.
        if (sdStatus == 2) {
            requireActivity().runOnUiThread(() -> {
                binding.clCamera.setVisibility(View.VISIBLE);
                binding.llFullHide.setVisibility(View.VISIBLE);
                binding.llEmpty.setVisibility(View.GONE);
                binding.llNoRecords.setVisibility(View.VISIBLE);
                binding.tvNoRecordsTitle.setText(getString(R.string.sd_card_abnormal_title));
                binding.tvNoRecordsContent.setText(getString(R.string.sd_card_abnormal_desc));
                binding.llLoadStatus.setVisibility(View.GONE);
                binding.llCameraSet.setVisibility(View.GONE);
                binding.llCameraSetSide.setVisibility(View.GONE);
            });
            return false;
        }
        requireActivity().runOnUiThread(() -> {
            binding.clCamera.setVisibility(View.VISIBLE);
            binding.llFullHide.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);
        });
        return true;
    }

    /**
     * 控制加载状态的显示
     *
     * @param status
     */
    final void handlerPlayBackProgressStatus(int status) {
        // Logs the status, does nothing once detached, and applies the view changes on the UI
        // thread.
        Log.i(TAG, "handlerPlayBackProgressStatus: 处理回放状态 " + status + " " + this.hashCode());
        if (!isAdded()) {
            return;
        }

        requireActivity().runOnUiThread(() -> {
            // While the ruler is being dragged the loading panel is hidden first, though states
            // such as PROGRESS_CONNECTION show it again below.
            if (isOnTimeChanging) {
                binding.llLoadStatus.setVisibility(View.GONE);
            }
            switch (status) {
                case PROGRESS_CONNECTION:
                    isInLoading = true;

                    binding.llLoadStatus.setVisibility(View.VISIBLE);
                    binding.proBarVideo.setVisibility(View.VISIBLE);
                    binding.tvLoadStatus.setVisibility(View.VISIBLE);
                    binding.ivPlayAgain.setVisibility(View.GONE);
                    binding.tvLoadStatus.setText(getString(R.string.connecting_device));
                    binding.rlPrivateMode.setVisibility(View.GONE);
                    showOrHideOptionMenu(false);
                    break;
                case PROGRESS_BUILDING_CHANNEL:
                    isInLoading = true;

                    binding.llLoadStatus.setVisibility(View.VISIBLE);
                    binding.proBarVideo.setVisibility(View.VISIBLE);
                    binding.tvLoadStatus.setVisibility(View.VISIBLE);
                    binding.ivPlayAgain.setVisibility(View.GONE);
                    binding.tvLoadStatus.setText(getString(R.string.building_video_channle));
                    binding.rlPrivateMode.setVisibility(View.GONE);
                    break;
                case PROGRESS_FETCH_DATA:
                    isInLoading = true;

                    binding.llLoadStatus.setVisibility(View.VISIBLE);
                    binding.proBarVideo.setVisibility(View.VISIBLE);
                    binding.tvLoadStatus.setVisibility(View.VISIBLE);
                    binding.ivPlayAgain.setVisibility(View.GONE);
                    binding.tvLoadStatus.setText(getString(R.string.video_fetching_current_playback_data));
                    binding.rlPrivateMode.setVisibility(View.GONE);
                    break;
                case PROGRESS_START_PLAYING:
                    isInLoading = true;

                    binding.llLoadStatus.setVisibility(View.VISIBLE);
                    binding.proBarVideo.setVisibility(View.VISIBLE);
                    binding.tvLoadStatus.setVisibility(View.VISIBLE);
                    binding.ivPlayAgain.setVisibility(View.GONE);
                    binding.tvLoadStatus.setText(getString(R.string.video_starting_the_playback));
                    binding.rlPrivateMode.setVisibility(View.GONE);
                    showOrHideOptionMenu(false);
                    break;
                case PROGRESS_PLAY_FINISH:
                    // Finished: the loading panel stays with only the replay button; in landscape
                    // the side toolbar is shown, in portrait the toolbars are hidden.
                    isInLoading = false;

                    binding.llLoadStatus.setVisibility(View.VISIBLE);
                    binding.proBarVideo.setVisibility(View.GONE);
                    binding.ivPlayAgain.setVisibility(View.VISIBLE);
                    binding.tvLoadStatus.setVisibility(View.GONE);
                    binding.tvLoadStatus.setText(getString(R.string.video_starting_the_playback));
                    binding.rlPrivateMode.setVisibility(View.GONE);

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        showOrHideOptionMenu(true);
                    } else {
                        showOrHideOptionMenu(false);
                    }
                    break;
                case PROGRESS_ON_SUCCESS:
                    // Success hides the whole loading panel and shows the toolbar for the current
                    // orientation.
                    isInLoading = false;

                    binding.llLoadStatus.setVisibility(View.GONE);
                    binding.proBarVideo.setVisibility(View.VISIBLE);
                    binding.tvLoadStatus.setVisibility(View.VISIBLE);
                    binding.ivPlayAgain.setVisibility(View.GONE);
                    binding.tvLoadStatus.setText(getString(R.string.video_starting_the_playback));
                    binding.rlPrivateMode.setVisibility(View.GONE);
                    showOrHideOptionMenu(true);
                    break;
                case PROGRESS_PRIVATE_MODE_OPEN:
                    isInLoading = false;
                    //离线状态优先级高于隐私模式
                    DeviceBasicInfoEntity entity = getVideoInfoEntity();
                    // An offline device takes priority: the status is re-entered as
                    // PROGRESS_OFFLINE, which posts its own UI update.
                    if (entity != null && !entity.isOnline()) {
                        Log.i(TAG, "handlerPlayBackProgressStatus: 当前设备状态为离线,优先级高于隐私模式");
                        handlerPlayBackProgressStatus(PROGRESS_OFFLINE);
                        return;
                    }
                    binding.llLoadStatus.setVisibility(View.GONE);
                    binding.proBarVideo.setVisibility(View.VISIBLE);
                    binding.tvLoadStatus.setVisibility(View.VISIBLE);
                    binding.ivPlayAgain.setVisibility(View.GONE);
                    binding.tvLoadStatus.setText(getString(R.string.video_starting_the_playback));
                    binding.rlPrivateMode.setVisibility(View.VISIBLE);
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        showOrHideOptionMenu(true);
                    } else {
                        showOrHideOptionMenu(false);
                    }
                    break;
                case PROGRESS_FAILURE:
                    isInLoading = false;
                    binding.rlTime.setVisibility(View.GONE);

                    // The failure screen appears 1 s later on the main thread; if the network is
                    // gone by then, initViewWithSdCardAndNetworkStatus also runs to show the
                    // no-network screen.
                    Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                binding.llLoadStatus.setVisibility(View.VISIBLE);
                                binding.proBarVideo.setVisibility(View.GONE);
                                binding.tvLoadStatus.setVisibility(View.VISIBLE);
                                binding.ivPlayAgain.setVisibility(View.VISIBLE);
                                binding.tvLoadStatus.setText(getString(R.string.video_unable_to_retrieve_current_data));
                                binding.rlPrivateMode.setVisibility(View.GONE);

                                if (!NetworkUtil.getInstance().isNetworkAvailable(requireContext())) {
                                    initViewWithSdCardAndNetworkStatus();
                                }
                                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    showOrHideOptionMenu(true);
                                } else {
                                    showOrHideOptionMenu(false);
                                }
                            }, Throwable::printStackTrace);
                    break;
                case PROGRESS_OFFLINE:
                    isInLoading = false;
                    binding.rlTime.setVisibility(View.GONE);

                    // Offline uses the same 1 s delay, with the offline text and a replay button.
                    Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                binding.llLoadStatus.setVisibility(View.VISIBLE);
                                binding.proBarVideo.setVisibility(View.GONE);
                                binding.tvLoadStatus.setVisibility(View.VISIBLE);
                                binding.ivPlayAgain.setVisibility(View.VISIBLE);
                                binding.tvLoadStatus.setText(getString(R.string.baby_offline_desc));
                                binding.rlPrivateMode.setVisibility(View.GONE);
                                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    showOrHideOptionMenu(true);
                                } else {
                                    showOrHideOptionMenu(false);
                                }
                            }, Throwable::printStackTrace);
                    break;
                default:
                    break;
            }
        });
    }
}
