/*
 * Drives a cloud-recorded camera playback screen. It builds a CameraPlaybackByCloudModel with
 * itself as the view, forwards taps, calendar picks and time-ruler drags to that model, and
 * renders the model's replies through the ICameraPlaybackCloudView callbacks, each of which posts
 * its UI work with runOnUiThread. A few pieces of state decide whether model updates may move the
 * ruler and whether controls react at all: isOnTimeChanging, the visibility of the range selector
 * vrssbValue, and two 3-second auto-hide timers. While vrssbValue is visible the screen is in
 * range-selection mode for delete or download, and nearly every control returns early. resetView
 * rebuilds the layout for portrait or landscape on each configuration change.
 */
package com.dravafen.baby.video.playback.cloud;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.camera.databinding.FragmentCameraPlaybackByCloudBinding;
import com.dravafen.baby.camera.widget.OnTimeChangeListener;
import com.dravafen.baby.device.video.playback.dialog.CameraPlaybackDeleteDialog;
import com.dravafen.baby.dialog.iOSStyleRemindDialog;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.utils.AnimationSetUtils;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.platform.NetworkUtil;
import com.dravafen.baby.video.playback.base.CameraPlaybackBaseModel;
import com.dravafen.baby.video.playback.base.OnCloudStatusCallback;
import com.calverex.smart.camera.ipccamerasdk.monitor.MonitorClickCallback;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The host must be a BaseActivity, because the message and loading callbacks cast
 * requireActivity() to it. The arguments supply EXTRA_DEVICE_ID and EXTRA_EXTEND, and initData
 * reads both once.
 */
public class CameraCloudStoragePlaybackFragment extends Fragment implements ICameraPlaybackCloudView {

    private static final String TAG = "CameraCloudStoragePlaybackFragment";
    /**
     * onTimeChange looks this map up with a minute-resolution key of the form yyyy-MM-dd HH:mm
     * built from the ruler time. A missing key yields null, which showAlarm treats as no baby
     * alarm.
     */
    public HashMap<String, Integer> babyAlarmMap = new HashMap<>();
    /**
     * Uses the same key format as babyAlarmMap. showAlarm handles these codes first, so a baby
     * alarm at the same minute overrides their text, icon and color.
     */
    public HashMap<String, Integer> stationAlarmMap = new HashMap<>();
    FragmentCameraPlaybackByCloudBinding binding;
    CameraPlaybackByCloudModel playbackModel;
    /**
     * Pending timer that hides the ruler in landscape after 3 seconds. It is disposed whenever the
     * ruler must stay up (during a drag, in portrait, or on a manual hide) so that a stale timer
     * cannot hide it later.
     */
    Disposable rulerDismissSubsctibe;
    private String devId;
    /**
     * Empty until a calendar day is picked; after that it holds the label that was shown. This
     * lets initView on the same instance restore that label instead of recomputing it from
     * yearMonthDay.
     */
    private String textShowInTvDate = "";
    /**
     * Used only to compare a yyyy-MM-dd string from the calendar, the ruler or selectDate against
     * today's date.
     */
    final SimpleDateFormat yyyyMMddFormat = new SimpleDateFormat("yyyy-MM-dd");
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * True from the first onTimeChange of a drag until onTimeChangeEnd. While it is true,
     * onPlaybackSuccess and onRulerTimeChanged leave the ruler alone, so model progress does not
     * fight the user's finger.
     */
    boolean isOnTimeChanging = false;
    private CameraCloudPlaybackRecordAdapter motionDetectionAdapter;
    /**
     * Pending timer that hides the pause/start button after 3 seconds; each autoDismissPauseBtn
     * call replaces it.
     */
    private Disposable pauseBtnDismissSubsctibe;
    /**
     * Optional listener, told of every status passed to onResetCloudStatus; it may stay null.
     */
    private OnCloudStatusCallback onCloudStatusCallback;
    /**
     * Id of the baby device linked to this camera's child. It stays null when initView finds no
     * child or no device, and it is used for both the ruler and the alarm icon lookups.
     */
    private String babyOrFeverId;

    /**
     * Set when the subscribe page is opened, so that the next onResume refetches data once and
     * then clears the flag.
     */
    private boolean isSubscribeClick = false;

    /**
     * 订阅事件的变量声明区域 以下通过rxjava2的PublishSubject进行
     *
     * @see PublishSubject
     */
    private final PublishSubject<Object> buttonClickSubject = PublishSubject.create();
    //存储订阅的变量
    Disposable disposable = buttonClickSubject.throttleFirst(1000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(o -> {
            // throttleFirst lets the first tap through and drops any others within the next 1000
            // ms, so quick repeated taps open the subscribe page only once.
            isSubscribeClick = true;
            CameraPlaybackBaseModel.toVideoCloudStorageSubscribePage(requireContext(), devId);
        }, e -> Log.i(TAG, "执行跳转到订阅页面异常"));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before the three steps below run, and their order matters.
        // initData must come before initView, which reads playbackModel.motionDetectionList and
        // yearMonthDay; initView must come before initListener, which attaches to the adapter that
        // initView creates.
        binding = FragmentCameraPlaybackByCloudBinding.inflate(inflater, container, false);
        binding.plvLoadingView.setLoadingStatus(2);
        initData();
        initView();
        initListener();
        return binding.getRoot();
    }

    /**
     * Builds the model with this fragment as its view and the video view as its surface, then
     * starts the first fetch. With no arguments, devId stays null and the extend value passed to
     * the model is null.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            devId = getArguments().getString("EXTRA_DEVICE_ID");
        }
        playbackModel = new CameraPlaybackByCloudModel(this, devId, binding.cameraVideoView);
        playbackModel.initData(arguments != null ? arguments.getString("EXTRA_EXTEND") : null);
        playbackModel.fetchDataAndPlayback();
    }

    private void initView() {
        // The adapter receives the model's own motionDetectionList object. The model fills that
        // list, and the view callbacks only call notifyDataSetChanged or notifyItemChanged.
        motionDetectionAdapter = new CameraCloudPlaybackRecordAdapter(R.layout.item_video_paly_back02, playbackModel.motionDetectionList);
        binding.rvAlertList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvAlertList.setAdapter(motionDetectionAdapter);
        binding.cvCalendar.setWeekViewVisible(false);
        binding.cvCalendar.setDetailDateViewVisible(false);

        // yearMonthDay holds year, month and day as three strings, and the label shows month-day.
        // When that equals today's MM-dd, the label becomes the today string instead of the
        // digits.
        if (TextUtils.isEmpty(textShowInTvDate)) {
            binding.tvDate.setText(String.format("%s-%s", playbackModel.yearMonthDay[1], playbackModel.yearMonthDay[2]));
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            String todayStr = sdf.format(new Date());
            if (TextUtils.equals(todayStr, String.format("%s-%s", playbackModel.yearMonthDay[1], playbackModel.yearMonthDay[2]))) {
                binding.tvDate.setText(getString(R.string.camera_playback_today));
            }
        } else {
            binding.tvDate.setText(textShowInTvDate);
        }

        // Places the ruler on playStartTime, or on the current time when no start time is set yet.
        scrollToSelectTime();
        binding.vrssbValue.initData(0, 100, 100, "", 30, 70);

        // Created once and reused by onPlaybackSuccess to bring the playing record row into view.
        smoothScroller = new LinearSmoothScroller(requireContext()) {

            @Override
            protected int calculateTimeForScrolling(int dx) {
                //滑动距离超过3000像素时按3000像素计算滑动时长
                return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
            }

            // SNAP_TO_START aligns the target row with the top of the list instead of scrolling
            // the minimum distance.
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

        };
        binding.tvEmptyRemind.setText(Html.fromHtml(getString(R.string.camera_cloud_storage_subscribe_des)));
        // The baby device is found through the child bound to this camera. If either lookup fails,
        // babyOrFeverId stays null and the ruler gets no baby device id.
        ChildBean child = ChildModel.getInstance().getChildByDeviceId(devId);
        if (child != null) {
            DeviceBean deviceBean = BabyModel.getInstance().getBabyDeviceByChildId(child.getId());
            if (deviceBean != null) {
                babyOrFeverId = deviceBean.getId();
                binding.rvRuler.setBabyDeviceId(deviceBean.getId());
            }
        }
    }

    /**
     * Each playback control first checks vrssbValue: while the range selector is visible, taps on
     * the list, pause, mute, snapshot, record, fullscreen, date, speed, delete and download do
     * nothing. The Side buttons used in landscape forward to their portrait twins with
     * performClick, so each action is written once.
     */
    private void initListener() {
        //跳转播放具体时间的视频
        motionDetectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            playbackModel.playWithItemClick(position, binding.rvRuler.getOnTimeChangeListener());
            binding.llCalendar.setVisibility(View.INVISIBLE);
        });
        binding.ivPauseOrStart.setOnClickListener(view -> {
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            playbackModel.pauseOrResumePlayback();
            // Both auto-hide timers restart, so the button, and in landscape the ruler, vanish 3
            // seconds after the last tap.
            autoDismissPauseBtn();
            autoDismissRuler();
        });
        binding.ivSetVoice.setOnClickListener(view -> {
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            // A muteStatus of 1 is flipped to 0 and any other value to 1. The icons change later,
            // when the model calls onMuteStatusChange.
            playbackModel.setCloudMute(playbackModel.muteStatus == 1 ? 0 : 1);
        });
        binding.ivSetVoiceSide.setOnClickListener(view -> binding.ivSetVoice.performClick());
        binding.ivSetSnapshot.setOnClickListener(view -> {
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            // The snapshot runs only inside the success callback of the storage permission check.
            // Nothing else happens here when permission is not granted.
            DravafenPermissionManager.INSTANCE.checkStoragePermission(requireActivity(), new PermissionManager.PermissionCallback() {
                @Override
                public void onSuccess() {
                    playbackModel.snapshot(requireActivity());
                }
            });
        });
        binding.ivSetSnapshotSide.setOnClickListener(view -> binding.ivSetSnapshot.performClick());
        binding.ivSetRecord.setOnClickListener(view -> {
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            // Recording follows the same rule as the snapshot and starts only after the storage
            // permission check succeeds.
            DravafenPermissionManager.INSTANCE.checkStoragePermission(requireActivity(), new PermissionManager.PermissionCallback() {
                @Override
                public void onSuccess() {
                    playbackModel.startRecordLocalMp4(requireActivity());
                }
            });
        });
        binding.ivSetRecordSide.setOnClickListener(view -> binding.ivSetRecord.performClick());
        binding.ivSetFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                    return;
                }
                // This handler only changes the requested orientation. The layout itself is
                // rebuilt in onConfigurationChanged through resetView.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        binding.ivSetFullscreenSide.setOnClickListener(view -> binding.ivSetFullscreen.performClick());
        // While months are being browsed, the date label shows the calendar header. That is why
        // hideCalendar writes the selected date back.
        binding.cvCalendar.setOnCalendarMonthChangeListener(headerText -> binding.tvDate.setText(headerText));
        binding.cvCalendar.setOnSomedayClickListener(date -> {
            // Picking the day that is already selected only closes the panel, so no refetch
            // happens.
            if (TextUtils.equals(date, playbackModel.selectDate)) {
                binding.llCalendar.setVisibility(View.INVISIBLE);
                return;
            }
            playbackModel.yearMonthDay = date.split("-");
            if (TextUtils.equals(yyyyMMddFormat.format(new Date()), date)) {
                binding.tvDate.setText(getString(R.string.camera_playback_today));
            } else if (!TextUtils.isEmpty(date) && date.split("-").length == 3) {
                String[] ymd = date.split("-");
                binding.tvDate.setText(ymd[1] + "-" + ymd[2] + "-" + ymd[0]);
            } else {
                binding.tvDate.setText(date);
            }
            // Saved so that initView can restore the same label if the view is created again.
            textShowInTvDate = binding.tvDate.getText().toString();
            playbackModel.selectDate = date;

            binding.llCalendar.setVisibility(View.INVISIBLE);
            // The start time is reset before the newly selected day is fetched and played.
            playbackModel.resetStartTime(0);
            playbackModel.fetchDataAndPlayback();
        });
        binding.ivCalendarOpen.setOnClickListener(view -> binding.tvDate.performClick());
        binding.tvDate.setOnClickListener(view -> {
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            // The panel toggles between VISIBLE and INVISIBLE and is never GONE here, so its space
            // stays reserved in the layout.
            if (binding.llCalendar.getVisibility() == View.INVISIBLE) {
                binding.llCalendar.setVisibility(View.VISIBLE);
            } else {
                hideCalendar();
            }
        });
        // The close area uses hideCalendar, so the label is restored just as it is after a second
        // date tap.
        binding.viewClose.setOnClickListener(view -> hideCalendar());
        // Retry after a failure or after playback finished. Playback restarts from the model's
        // playStartTime with the same -1 and false arguments used after a ruler drag.
        binding.llLoadStatus.setOnClickListener(view -> {
            //手动点击继续播放
            playbackModel.playCloudDataWithStartTime(playbackModel.playStartTime, -1, false);
        });
        binding.rvRuler.setOnTimeChangeListener(new OnTimeChangeListener() {
            @Override
            public void onTimeChange(String currentTime, int day, int direction) {
                //滚动进行中的处理
                isOnTimeChanging = true;
                // In range-selection mode a drag only rescales the selector to the seconds now
                // visible on the ruler; nothing else reacts.
                if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                    binding.vrssbValue.setTimeScale(binding.rvRuler.getRulerView().getSecondLeft(), binding.rvRuler.getRulerView().getSecondRight());
                    return;
                }
                // Cancels a pending auto-hide so the ruler cannot disappear mid-drag.
                if (rulerDismissSubsctibe != null && !rulerDismissSubsctibe.isDisposed()) {
                    rulerDismissSubsctibe.dispose();
                }
                // When the day has no records, neither the time bubble nor the alarm banner is
                // updated.
                if (binding.llNoRecords.getVisibility() == View.VISIBLE) {
                    return;
                }
                binding.llLoadStatus.setVisibility(View.GONE);
                binding.rlTime.setVisibility(View.VISIBLE);

                // currentTime must have the form yyyy-MM-dd HH:mm:ss: times[0] is the date and
                // times[1] the clock time. The bubble shows MM/dd HH:mm:ss, and the calendar
                // selection follows the dragged date.
                String[] times = currentTime.split(" ");
                String[] ymd = times[0].split("-");
                String[] hms = times[1].split(":");
                binding.tvSelectTime.setText(ymd[1] + "/" + ymd[2] + " " + times[1]);
                binding.cvCalendar.setSelectedDate(times[0]);
                if (TextUtils.equals(yyyyMMddFormat.format(new Date()), times[0])) {
                    binding.tvDate.setText(getString(R.string.camera_playback_today));
                } else {
                    binding.tvDate.setText(times[0]);
                }
                // A direction above 0 highlights the right arrow and one below 0 the left. A
                // direction of 0 leaves both icons as they were.
                if (direction > 0) {
                    binding.ivSelectTimeLeft.setImageResource(R.mipmap.ic_left_normal);
                    binding.ivSelectTimeRight.setImageResource(R.mipmap.ic_right_selected);
                } else if (direction < 0) {
                    binding.ivSelectTimeLeft.setImageResource(R.mipmap.ic_left_selected);
                    binding.ivSelectTimeRight.setImageResource(R.mipmap.ic_right_normal);
                }
                // Seconds are dropped so the key has minute resolution. For example, any second
                // from 08:15:00 to 08:15:59 maps to the key ending in 08:15.
                String timeDetail = times[0] + " " + hms[0] + ":" + hms[1];

                Integer babyAlarm = babyAlarmMap.get(timeDetail);
                Integer stationAlarm = stationAlarmMap.get(timeDetail);
                showAlarm(babyAlarm, stationAlarm);
            }

            @Override
            public void onTimeChangeEnd(String currentTime) {
                // Cleared before any early return, so model updates may move the ruler again even
                // when no playback is started.
                isOnTimeChanging = false;
                // With no time pieces loaded there is nothing to play at the chosen position, so
                // the drag end is ignored.
                if (binding.rvRuler.getTimePieceBeanList().isEmpty()) {
                    return;
                }
                if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                    // Once the drag stops, the selector's top value is turned off and its scale is
                    // refreshed one last time.
                    binding.vrssbValue.setDrawTopValue(false);
                    binding.vrssbValue.setTimeScale(binding.rvRuler.getRulerView().getSecondLeft(), binding.rvRuler.getRulerView().getSecondRight());
                    return;
                }
                binding.rlTime.setVisibility(View.GONE);
                binding.llBabyAlarm.setVisibility(View.GONE);
                try {
                    //滚动结束的处理
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // SimpleDateFormat parses in the device time zone and returns epoch
                    // milliseconds, which are divided by 1000 because the model takes seconds; for
                    // example, 1,700,000,000,000 ms becomes 1,700,000,000 s. A malformed string is
                    // only logged, and playback is not restarted.
                    Date date = sdf.parse(currentTime);
                    playbackModel.playCloudDataWithStartTime(date.getTime() / 1000, -1, false);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNewDateShow(String date) {
                Log.i(TAG, "onNewDateShow: " + date);
            }

            @Override
            public void onSelectDateChange(String date) {
                Log.i(TAG, "onSelectDateChange: " + date);
            }
        });
        binding.cameraVideoView.setOnMonitorClickListener(new MonitorClickCallback() {
            @Override
            public void onClick() {
                // Taps on the video are ignored during a local recording and in range-selection
                // mode.
                if (playbackModel.isRecording){
                    return;
                }
                if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                    return;
                }
                showOrHidePauseBtnAndRuler();
            }
        });
        binding.ivSetDelete.setOnClickListener(view -> {
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            new CameraPlaybackDeleteDialog(requireContext(), new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer type) {
                    // Dialog choice 0 enters range-selection mode with the confirm button labelled
                    // as delete. Any other choice asks to delete everything and passes true with
                    // zero bounds.
                    if (type == 0) {
                        binding.tvConfirm.setText(getString(R.string.delete_device));
                        binding.llDelete.setVisibility(View.VISIBLE);
                        binding.vrssbValue.setVisibility(View.VISIBLE);
                        binding.vrssbValue.setTimeScale(binding.rvRuler.getRulerView().getSecondLeft(), binding.rvRuler.getRulerView().getSecondRight());
                    } else {
                        new iOSStyleRemindDialog(requireContext(), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                playbackModel.deleteVideos(true, 0L, 0L);
                                return null;
                            }
                        })
                            .setTitle(getString(R.string.video_start_delete))
                            .setContent(getString(R.string.video_delete_all_confirm))
                            .setOkText(getString(R.string.delete_device))
                            .setCancelText(getString(R.string.cancel)).showPopupWindow();
                    }
                    return null;
                }
            }).showPopupWindow();
        });
        binding.ivSetDownload.setOnClickListener(view -> {
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            // Playback is paused while a download range is chosen; tvCancel resumes it.
            playbackModel.pausePlayback();

            binding.tvConfirm.setText(getString(R.string.video_download));
            binding.llDelete.setVisibility(View.VISIBLE);
            binding.vrssbValue.setVisibility(View.VISIBLE);
            binding.vrssbValue.setTimeScale(binding.rvRuler.getRulerView().getSecondLeft(), binding.rvRuler.getRulerView().getSecondRight());
        });
        // Cancel resumes playback and leaves range-selection mode. resetView also clicks it when
        // entering landscape.
        binding.tvCancel.setOnClickListener(view -> {
            playbackModel.resumePlayback();

            binding.llDelete.setVisibility(View.GONE);
            binding.vrssbValue.setVisibility(View.INVISIBLE);
        });
        binding.tvConfirm.setOnClickListener(view -> {
            // The selector returns seconds for both ends. They are formatted as HH:mm:ss only for
            // the text of the delete confirmation.
            long leftSecond = binding.vrssbValue.getLeftSelectTime();
            long rightSecond = binding.vrssbValue.getRightSelectTime();
            // The two modes are told apart by the confirm button's current text, which the delete
            // and download handlers set. Changing either string, or either place that sets it,
            // changes which branch runs.
            if (TextUtils.equals(binding.tvConfirm.getText().toString(), getString(R.string.delete_device))) {
                String leftStr = DateUtil.getJodaFormatTime(leftSecond, "HH:mm:ss");
                String rightStr = DateUtil.getJodaFormatTime(rightSecond, "HH:mm:ss");
                new iOSStyleRemindDialog(requireContext(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        playbackModel.deleteVideos(false, leftSecond, rightSecond);
                        return null;
                    }
                })
                    .setTitle(getString(R.string.video_start_delete))
                    .setContent(String.format(getString(R.string.video_delete_part_confirm), leftStr + " - " + rightStr))
                    .setOkText(getString(R.string.delete_device))
                    .setCancelText(getString(R.string.cancel)).showPopupWindow();
            } else {
                new iOSStyleRemindDialog(requireContext(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Once the download is confirmed, the range UI is hidden inside this
                        // callback. The delete branch above does not hide it here.
                        playbackModel.downloadVideosWithPermissionCheck(requireActivity(), leftSecond, rightSecond);
                        binding.llDelete.setVisibility(View.GONE);
                        binding.vrssbValue.setVisibility(View.INVISIBLE);
                        return null;
                    }
                })
                    .setTitle(getString(R.string.camera_start_download))
                    .setContent(getString(R.string.camera_playback_download_remind))
                    .setOkText(getString(R.string.video_download))
                    .setCancelText(getString(R.string.cancel)).showPopupWindow();
            }
        });
        binding.tvSetSpeed.setOnClickListener(view -> {
            if (binding.vrssbValue.getVisibility() == View.VISIBLE) {
                return;
            }
            // The new speed comes back through onPlaySpeedSet, which updates both labels.
            playbackModel.setSpeed();
        });
        binding.tvSetSpeedSide.setOnClickListener(view -> binding.tvSetSpeed.performClick());
        binding.tvEmptyRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the throttled subject rather than opening the subscribe page
                // directly.
                buttonClickSubject.onNext(new Object());
            }
        });
        binding.tvNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the no-network view: the empty view is hidden and the whole fetch
                // runs again.
                binding.llEmpty.setVisibility(View.GONE);
                playbackModel.fetchDataAndPlayback();
            }
        });
    }

    public void setOnCloudStatusCallback(OnCloudStatusCallback onCloudStatusCallback) {
        this.onCloudStatusCallback = onCloudStatusCallback;
    }

    /**
     * Station codes are applied first and baby codes second, so when both exist at the same minute
     * the baby alarm's text, icon and color win. If neither code has a case, tip stays empty, and
     * the banner's current visibility is left as it is rather than being shown.
     */
    final void showAlarm(Integer babyAlarm, Integer stationAlarm) {
        if (babyAlarm == null && stationAlarm == null) {
            binding.llBabyAlarm.setVisibility(View.GONE);
            return;
        }
        // When the linked device cannot be found, type 1 and sub-type 101 are the defaults passed
        // to the breath icon lookup.
        DeviceBean deviceByDevId = DeviceModel.getInstance().getDeviceByDevId(babyOrFeverId);
        int deviceType = 1;
        int deviceSubType = 101;
        if (deviceByDevId != null) {
            deviceType = deviceByDevId.getType();
            deviceSubType = deviceByDevId.getSub_type();
        }
        String tip = "";
        int res = R.mipmap.ic_breath_slow_fda;
        // The sub-line is hidden and its text reset on every call. Only codes 48, 51 and 7 make it
        // visible again, and code 7 keeps this default text.
        binding.tvAlarmSub.setVisibility(View.GONE);
        binding.tvAlarmSub.setText(getString(R.string.str_posture_stomaching_breath_slow));
        if (stationAlarm != null) {
            switch (stationAlarm) {
                case 32:
                    tip = getResources().getString(R.string.room_temp_high);
                    res = R.mipmap.ic_temp_high;
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.temp_high));
                    break;
                case 33:
                    tip = getResources().getString(R.string.room_temp_low);
                    res = R.mipmap.ic_temp_low;
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.temp_low));
                    break;
                case 34:
                    tip = getResources().getString(R.string.room_humidity_high);
                    res = R.mipmap.ic_humidity_high;
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.temp_high));
                    break;
                case 35:
                    tip = getResources().getString(R.string.room_humidity_low);
                    res = R.mipmap.ic_humidity_low;
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.temp_low));
                    break;
            }
        }
        if (babyAlarm != null) {
            switch (babyAlarm) {
                case 1:
                    tip = getResources().getString(R.string.breathing_low);
                    res = ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(babyOrFeverId, 5, deviceType, deviceSubType);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.sense_alarm));
                    break;
                case 48:
                    tip = getResources().getString(R.string.fever_movement_fast);
                    res = ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(babyOrFeverId, 5, deviceType, deviceSubType);
                    binding.tvAlarmSub.setVisibility(View.VISIBLE);
                    binding.tvAlarmSub.setText(getString(R.string.temp_high_sigle_line));
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.sense_alarm));
                    break;
                case 51:
                    tip = getString(R.string.fever_movement_slow);
                    res = ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(babyOrFeverId, 5, deviceType, deviceSubType);
                    binding.tvAlarmSub.setVisibility(View.VISIBLE);
                    binding.tvAlarmSub.setText(getString(R.string.temp_high_sigle_line));
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.sense_alarm));
                    break;
                case 3:
                    tip = getResources().getString(R.string.on_stomach);
                    res = R.mipmap.ic_stomach_sleeping;
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.on_stomach));
                    break;
                case 4:
                    tip = getResources().getString(R.string.temp_high);
                    res = R.mipmap.ic_temp_high;
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.temp_high));
                    break;
                case 5:
                    tip = getResources().getString(R.string.temp_low);
                    res = R.mipmap.ic_temp_low;
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.temp_low));
                    break;
                case 6:
                    tip = getResources().getString(R.string.temp_drop);
                    res = R.mipmap.ic_temp_low;
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.temp_low));
                    break;
                case 7:
                    tip = getResources().getString(R.string.breathing_low);
                    // Code 7 picks between two icons according to LanguageActivity.isFDAPre().
                    res = LanguageActivity.isFDAPre() ? R.mipmap.ic_stomach_breath_weak_fda : R.mipmap.ic_stomach_breath_weak;
                    binding.tvAlarmSub.setVisibility(View.VISIBLE);
                    binding.tvAlarm.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.sense_alarm));
                    break;
            }
        }
        binding.tvAlarm.setText(tip);
        binding.ivBabyAlarm.setImageResource(res);
        if (!TextUtils.isEmpty(tip)) {
            binding.llBabyAlarm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the label from selectDate, because month browsing may have replaced it with the
     * calendar header. Today's date shows the today string.
     */
    private void hideCalendar() {
        binding.llCalendar.setVisibility(View.INVISIBLE);
        if (TextUtils.equals(yyyyMMddFormat.format(new Date()), playbackModel.selectDate)) {
            binding.tvDate.setText(getString(R.string.camera_playback_today));
        } else {
            binding.tvDate.setText(playbackModel.selectDate);
        }
    }

    /**
     * In landscape each tap toggles between the ruler and the side menu. Showing the ruler starts
     * a 3-second auto-hide, and the side menu is not brought back while the model is loading. In
     * portrait the ruler always stays visible and any pending hide is cancelled. The pause button
     * is then toggled only when no load status is shown and the model is playing.
     */
    private void showOrHidePauseBtnAndRuler() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏模式
            if (binding.rvRuler.getVisibility() == View.GONE) {
                binding.rvRuler.setVisibility(View.VISIBLE);
                binding.llCameraSetSide.setVisibility(View.GONE);
                autoDismissRuler();
            } else {
                binding.rvRuler.setVisibility(View.GONE);
                if (!playbackModel.isInLoading) {
                    binding.llCameraSetSide.setVisibility(View.VISIBLE);
                }
                if (rulerDismissSubsctibe != null && !rulerDismissSubsctibe.isDisposed()) {
                    rulerDismissSubsctibe.dispose();
                }
            }
        } else {
            //竖屏模式
            binding.rvRuler.setVisibility(View.VISIBLE);
            if (rulerDismissSubsctibe != null && !rulerDismissSubsctibe.isDisposed()) {
                rulerDismissSubsctibe.dispose();
            }
        }
        if (binding.llLoadStatus.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!playbackModel.isInPlaying) {
            return;
        }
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

    /**
     * Disposing the previous timer first keeps at most one hide pending, so repeated taps restart
     * the 3 seconds instead of stacking timers. The timer runs on a new thread and the hide is
     * observed on the main thread.
     */
    private void autoDismissPauseBtn() {
        if (pauseBtnDismissSubsctibe != null && !pauseBtnDismissSubsctibe.isDisposed()) {
            pauseBtnDismissSubsctibe.dispose();
        }
        pauseBtnDismissSubsctibe = Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(along -> binding.ivPauseOrStart.setVisibility(View.GONE));
    }

    /**
     * Keeps the same single-timer rule as autoDismissPauseBtn. When it fires, the ruler is hidden
     * only in landscape, and the side menu returns only if the model is still playing.
     */
    private void autoDismissRuler() {
        if (rulerDismissSubsctibe != null && !rulerDismissSubsctibe.isDisposed()) {
            rulerDismissSubsctibe.dispose();
        }
        rulerDismissSubsctibe = Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(along -> {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //横屏模式
                    binding.rvRuler.setVisibility(View.GONE);
                    if (playbackModel.isInPlaying) {
                        binding.llCameraSetSide.setVisibility(View.VISIBLE);
                    }
                }
            });
    }

    /**
     * The video view is resumed before playback. A pending return from the subscribe page triggers
     * a single refetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.cameraVideoView.onResume();
        playbackModel.resumePlayback();
        if (isSubscribeClick) {
            playbackModel.fetchDataAndPlayback();
            isSubscribeClick = false;
        }
    }

    /**
     * Mirrors onResume: both the video view and the model's playback are paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.cameraVideoView.onPause();
        playbackModel.pausePlayback();
    }

    /**
     * Both auto-hide timers are disposed so they cannot fire after destruction, and then the
     * model's destroy is called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pauseBtnDismissSubsctibe != null && !pauseBtnDismissSubsctibe.isDisposed()) {
            pauseBtnDismissSubsctibe.dispose();
        }
        if (rulerDismissSubsctibe != null && !rulerDismissSubsctibe.isDisposed()) {
            rulerDismissSubsctibe.dispose();
        }
        playbackModel.destroy();
    }

    /**
     * A playStartTime of 0 means no start time yet, so the ruler is set to the current time in
     * seconds. Any exception from the ruler is only logged.
     */
    private void scrollToSelectTime() {
        try {
            if (playbackModel.playStartTime == 0) {
                binding.rvRuler.setCurrentTime((int) (new Date().getTime() / 1000));
            } else {
                binding.rvRuler.setCurrentTime(playbackModel.playStartTime);
            }
        } catch (Exception e) {
            Log.e(TAG, "playBackVideo: 计算时间报错", e);
        }
    }

    /**
     * Showing animates a menu in only when neither menu is visible, so repeated calls do not
     * replay the animation. Landscape shows the side menu, portrait the bottom menu plus the speed
     * label. Hiding removes all three without animation.
     */
    private void showOrHideOptionMenu(boolean isShow) {
        FragmentActivity activity = requireActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (isShow) {
                    if (binding.llCameraSetSide.getVisibility() != View.VISIBLE && binding.llCameraSet.getVisibility() != View.VISIBLE) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            //横屏模式
                            binding.llCameraSetSide.startAnimation(AnimationSetUtils.getInstance().getRightInAnimationSet());
                            binding.llCameraSetSide.setVisibility(View.VISIBLE);
                        } else {
                            //竖屏模式
                            binding.llCameraSet.startAnimation(AnimationSetUtils.getInstance().getBottomInAnimationSet());
                            binding.llCameraSet.setVisibility(View.VISIBLE);
                            binding.tvSetSpeed.startAnimation(AnimationSetUtils.getInstance().getRightInAnimationSet());
                            binding.tvSetSpeed.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    binding.llCameraSetSide.setVisibility(View.GONE);
                    binding.llCameraSet.setVisibility(View.GONE);
                    binding.tvSetSpeed.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Portrait bottom margin of the video view. It is captured the first time landscape is entered
     * and restored on return to portrait; 0 means it has not been captured yet.
     */
    private int cameraMarginBottonWhenPortrait = 0;

    /**
     * Runs on every configuration change, not only rotation; resetView branches only on the new
     * orientation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetView(newConfig);
    }

    /**
     * Returns early before the view exists. Any orientation other than portrait, including an
     * undefined one, takes the landscape branch. That branch first clicks tvCancel, which leaves
     * range-selection mode and resumes playback.
     */
    private void resetView(Configuration newConfig) {
        Log.d(TAG, " -- onConfigurationChanged");
        if (binding == null) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            Log.d(TAG, " -- onConfigurationChanged  可以在竖屏方向 to do something");
            //重新定义竖屏时的布局大小
            binding.clCamera.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            binding.clCamera.requestLayout();
            //更改宽高
            ConstraintLayout.LayoutParams cameraLayoutParam = (ConstraintLayout.LayoutParams) binding.cameraVideoView.getLayoutParams();
            // Restores the margin saved by the landscape branch, and is skipped when none was
            // captured.
            if (cameraMarginBottonWhenPortrait != 0) {
                cameraLayoutParam.bottomMargin = cameraMarginBottonWhenPortrait;
            }
            cameraLayoutParam.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            cameraLayoutParam.height = (int) (cameraLayoutParam.width * 9.0f / 16);//强制画面为16:9
            binding.cameraVideoView.requestLayout();
            //设置菜单栏显示
            if (playbackModel.isInPlaying) {
                binding.llCameraSet.setVisibility(View.VISIBLE);
                binding.tvSetSpeed.setVisibility(View.VISIBLE);
            }
            binding.llCameraSetSide.setVisibility(View.GONE);
            //重置各个button的坐标
            ConstraintLayout.LayoutParams logoParams = (ConstraintLayout.LayoutParams) binding.tvLogo.getLayoutParams();
            // The logo's right margin is set equal to its top margin.
            logoParams.rightMargin = logoParams.topMargin;
            binding.tvLogo.requestLayout();
            binding.cvCalendar.requestLayout();

            // Portrait keeps the ruler visible with no auto-hide, so any pending hide timer from
            // landscape is cancelled here.
            binding.rvRuler.resetWidth(false);
            if (rulerDismissSubsctibe != null && !rulerDismissSubsctibe.isDisposed()) {
                rulerDismissSubsctibe.dispose();
            }
            binding.rvRuler.setVisibility(View.VISIBLE);
        } else {
            //横屏
            Log.d(TAG, " -- onConfigurationChanged  可以在横屏方向 to do something");
            //取消图层的绘制
            binding.tvCancel.performClick();
            //重新定义横屏时的布局大小
            binding.clCamera.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            binding.clCamera.requestLayout();
            //更改宽高
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.cameraVideoView.getLayoutParams();
            // The portrait margin is saved only the first time, so a later landscape pass does not
            // overwrite it with the 0 set just below.
            if (cameraMarginBottonWhenPortrait == 0) {
                cameraMarginBottonWhenPortrait = params.bottomMargin;
            }
            params.bottomMargin = 0;
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            binding.cameraVideoView.requestLayout();

            if (playbackModel.isInPlaying) {
                binding.llCameraSetSide.setVisibility(View.VISIBLE);
            }
            binding.llCameraSet.setVisibility(View.GONE);
            binding.tvSetSpeed.setVisibility(View.GONE);

            // Posted so the measured size after the new layout is available. A 16:9 picture fitted
            // to the view's height leaves spare width, and the side menu is moved only when that
            // spare width exceeds the menu's own width. For example, a height of 900 gives a
            // picture width of 1600; a view width of 2000 gives marginBottom 200; a menu 80 wide
            // then gets rightMargin (200 - 80) / 2 = 60.
            binding.cameraVideoView.post(new Runnable() {
                @Override
                public void run() {
                    int width = (int) (binding.cameraVideoView.getHeight() * 16.0f / 9);
                    float marginBottom = ((float) (binding.cameraVideoView.getWidth() - width)) / 2.0f;
                    if (marginBottom > binding.llCameraSetSide.getWidth()) {
                        ConstraintLayout.LayoutParams sideMenuParams = (ConstraintLayout.LayoutParams) binding.llCameraSetSide.getLayoutParams();
                        sideMenuParams.rightMargin = (int) (marginBottom - binding.llCameraSetSide.getWidth()) / 2;
                        binding.llCameraSetSide.requestLayout();
                    }
                }
            });

            // In landscape the ruler starts hidden, and the options menu is shown unless the model
            // is loading.
            binding.rvRuler.resetWidth(true);
            binding.rvRuler.setVisibility(View.GONE);
            if (!playbackModel.isInLoading) {
                showOrHideOptionMenu(true);
            }
        }
    }

    /**
     * Shows the spinner with the building-channel text and hides the options menu until a later
     * callback shows it again.
     */
    @Override
    public void onDataLoading() {
        //开始加载数据，支持数据获取，回放准备
        requireActivity().runOnUiThread(() -> {
            binding.llLoadStatus.setVisibility(View.VISIBLE);
            binding.proBarVideo.setVisibility(View.VISIBLE);
            binding.ivPlayAgain.setVisibility(View.GONE);
            binding.tvLoadStatus.setVisibility(View.VISIBLE);
            binding.tvLoadStatus.setText(getString(R.string.building_video_channle));
            showOrHideOptionMenu(false);
        });
    }

    /**
     * secondTime is the playing position in seconds and dataIndex the record row to scroll to; an
     * index outside the list is ignored. The ruler moves only when no drag or range selection is
     * in progress, and both speed labels go back to 1X.
     */
    @Override
    public void onPlaybackSuccess(int secondTime, int dataIndex) {
        requireActivity().runOnUiThread(() -> {
            showOrHideOptionMenu(true);

            if (!isOnTimeChanging && binding.vrssbValue.getVisibility() != View.VISIBLE) {
                binding.rvRuler.setCurrentTime(secondTime);
            }

            binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause);
            autoDismissRuler();
            autoDismissPauseBtn();

            binding.llLoadStatus.setVisibility(View.GONE);
            binding.tvLoadStatus.setVisibility(View.GONE);
            binding.tvLoadStatus.setText(getString(R.string.building_video_channle));
            binding.proBarVideo.setVisibility(View.VISIBLE);
            binding.ivPlayAgain.setVisibility(View.GONE);
            if (!(dataIndex < 0 || dataIndex >= playbackModel.motionDetectionList.size())) {
                smoothScroller.setTargetPosition(dataIndex);
                binding.rvAlertList.getLayoutManager().startSmoothScroll(smoothScroller);
            }

            binding.tvSetSpeed.setText("1X");
            binding.tvSetSpeedSide.setText("1X");
        });
    }

    /**
     * Waits one second before checking the network. Without a network, the empty view shows the
     * no-network retry text; with one, the load area shows the replay icon and the cannot-retrieve
     * message. In landscape the side menu comes back in both cases.
     */
    @Override
    public void onPlaybackFailure() {
        requireActivity().runOnUiThread(() -> {
            binding.rlTime.setVisibility(View.GONE);
            Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!NetworkUtil.getInstance().isNetworkAvailable(requireActivity())){
                        binding.llEmpty.setVisibility(View.VISIBLE);
                        binding.tvEmptyRemind.setVisibility(View.GONE);
                        binding.tvNoNetwork.setVisibility(View.VISIBLE);
                    }else {
                        binding.llEmpty.setVisibility(View.GONE);
                        binding.ivPauseOrStart.setVisibility(View.GONE);
                        binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause);
                        binding.llLoadStatus.setVisibility(View.VISIBLE);
                        binding.proBarVideo.setVisibility(View.GONE);
                        binding.ivPlayAgain.setVisibility(View.VISIBLE);
                        binding.tvLoadStatus.setVisibility(View.VISIBLE);
                        binding.tvLoadStatus.setText(getString(R.string.video_unable_to_retrieve_current_data));
                    }
                    binding.tvSetSpeed.setText("1X");
                    binding.tvSetSpeedSide.setText("1X");
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        showOrHideOptionMenu(true);
                    }
                }, Throwable::printStackTrace);
        });
    }

    /**
     * Leaves a replay prompt: the load area is visible without the spinner, the pause button is
     * hidden and the recording indicators are reset. Landscape keeps the side menu, while portrait
     * hides the bottom menu.
     */
    @Override
    public void onPlaybackFinish() {
        requireActivity().runOnUiThread(() -> {
            Log.i(TAG, "onPlayFinish: 结束回放成功，显示重播按钮");
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showOrHideOptionMenu(true);
            } else {
                showOrHideOptionMenu(false);
            }

            binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause);
            binding.ivPauseOrStart.setVisibility(View.GONE);
            binding.llLoadStatus.setVisibility(View.VISIBLE);
            binding.proBarVideo.setVisibility(View.GONE);
            binding.ivPlayAgain.setVisibility(View.VISIBLE);
            binding.tvLoadStatus.setVisibility(View.GONE);
            binding.tvLoadStatus.setText(getString(R.string.building_video_channle));

            binding.tvTimeRecord.setVisibility(View.GONE);
            binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_off);
            binding.ivSetRecordSide.setImageResource(R.mipmap.ic_camera_set_record_off);

            binding.tvSetSpeed.setText("1X");
            binding.tvSetSpeedSide.setText("1X");
        });
    }

    /**
     * Clears both the ruler's time pieces and the shared motionDetectionList, then refreshes the
     * adapter so no stale rows remain.
     */
    @Override
    public void onShowEmpty() {
        requireActivity().runOnUiThread(() -> {
            //当前无回放，空视图
            binding.llNoRecords.setVisibility(View.VISIBLE);
            binding.llLoadStatus.setVisibility(View.GONE);

            binding.llCameraSet.setVisibility(View.GONE);
            binding.llCameraSetSide.setVisibility(View.GONE);

            binding.rvRuler.setTimePieceData(new ArrayList<>());
            playbackModel.motionDetectionList.clear();
            motionDetectionAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onSetCalendarDays(List<String> showDates) {
        requireActivity().runOnUiThread(() -> binding.cvCalendar.showSpecialDates(showDates));
    }

    /**
     * Also hides the no-records view, which would otherwise make onTimeChange skip the time
     * bubble.
     */
    @Override
    public void onSetRulerData(List<TimePieceBean> timePieceBeans) {
        requireActivity().runOnUiThread(() -> {
            binding.rvRuler.setTimePieceData(timePieceBeans);
            binding.llNoRecords.setVisibility(View.GONE);
        });
    }

    /**
     * The maps go to the ruler only; this fragment's babyAlarmMap and stationAlarmMap are not
     * changed here.
     */
    @Override
    public void onSetBabyAlarmInfo(HashMap<String, Integer> babyMap, HashMap<String, Integer> stationMap) {
        requireActivity().runOnUiThread(() -> binding.rvRuler.setChildAlarmMap(babyMap, stationMap));
    }

    /**
     * timeRangeBeans is not read here; the rows shown come from playbackModel.motionDetectionList,
     * which the adapter shares. The key is handed to the adapter before the refresh, and the empty
     * view is set only when that list is empty.
     */
    @Override
    public void onSetMotionDetectionList(List<TimeRangeBean> timeRangeBeans, String encryptKey) {
        requireActivity().runOnUiThread(() -> {
            motionDetectionAdapter.setEncryptKey(encryptKey);
            if (playbackModel.motionDetectionList.isEmpty()) {
                motionDetectionAdapter.setEmptyView(R.layout.view_empty_motion);
            }
            motionDetectionAdapter.notifyDataSetChanged();
        });
    }

    /**
     * The icon shows the action now available, so a paused state shows the play icon.
     */
    @Override
    public void onShowPauseStatus() {
        requireActivity().runOnUiThread(() -> binding.ivPauseOrStart.setImageResource(R.mipmap.icon_play_video));
    }

    @Override
    public void onShowResumeStatus() {
        requireActivity().runOnUiThread(() -> binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause));
    }

    @Override
    public void onNotifyMsgItemChange(int dataIndex) {
        requireActivity().runOnUiThread(() -> {
            if (dataIndex != -1) {
                motionDetectionAdapter.notifyItemChanged(dataIndex);
            }
            motionDetectionAdapter.notifyItemChanged(dataIndex);
        });
    }

    /**
     * A value of 1 selects the muted icon on both buttons; any other value shows sound on.
     */
    @Override
    public void onMuteStatusChange(int muteStatus) {
        requireActivity().runOnUiThread(() -> {
            if (muteStatus == 1) {
                binding.ivSetVoice.setImageResource(R.mipmap.ic_voice_off_white);
                binding.ivSetVoiceSide.setImageResource(R.mipmap.ic_voice_off_white);
            } else {
                binding.ivSetVoice.setImageResource(R.mipmap.ic_voice_on_white);
                binding.ivSetVoiceSide.setImageResource(R.mipmap.ic_voice_on_white);
            }
        });
    }

    /**
     * The value -1 resets the clock to 00:00:00 and hides it. Any other value is shown as given.
     */
    @Override
    public void onRecordTimeChange(String recordTime) {
        requireActivity().runOnUiThread(() -> {
            if (TextUtils.equals("-1", recordTime)) {
                binding.tvTimeRecord.setText("00:00:00");
                binding.tvTimeRecord.setVisibility(View.GONE);
            } else {
                binding.tvTimeRecord.setText(recordTime);
            }
        });
    }

    /**
     * Both record buttons and the clock follow the state, and a toast appears only when recording
     * starts.
     */
    @Override
    public void onRecordStatusChange(boolean isRecording) {
        requireActivity().runOnUiThread(() -> {
            if (isRecording) {
                binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_on);
                binding.ivSetRecordSide.setImageResource(R.mipmap.ic_camera_set_record_on);
                binding.tvTimeRecord.setVisibility(View.VISIBLE);
                //开始录制
                ToastUtil.showCenter(R.string.start_record);
            } else {
                binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_off);
                binding.ivSetRecordSide.setImageResource(R.mipmap.ic_camera_set_record_off);
                binding.tvTimeRecord.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uses the same guard as onPlaybackSuccess: the ruler follows playback only when the user is
     * neither dragging nor selecting a range.
     */
    @Override
    public void onRulerTimeChanged(int secondTime) {
        requireActivity().runOnUiThread(() -> {
            if (!isOnTimeChanging && binding.vrssbValue.getVisibility() != View.VISIBLE) {
                binding.rvRuler.setCurrentTime(secondTime);
            }
        });
    }

    /**
     * The external callback runs on the calling thread, before the UI work is posted. Any status
     * other than 10010 shows the subscribe prompt in the empty view, while 10010 hides the empty
     * view.
     */
    @Override
    public void onResetCloudStatus(int status) {
        if (onCloudStatusCallback != null) {
            onCloudStatusCallback.onCloudStatus(status);
        }
        requireActivity().runOnUiThread(() -> {
            if (status != 10010) {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.tvEmptyRemind.setVisibility(View.VISIBLE);
                binding.tvNoNetwork.setVisibility(View.GONE);
            } else {
                binding.llEmpty.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Speed codes 1, 3 and 7 show 1X, 2X and 4X; any other value leaves both labels unchanged.
     */
    @Override
    public void onPlaySpeedSet(int currentSpeed) {
        requireActivity().runOnUiThread(() -> {
            if (currentSpeed == 1) {
                binding.tvSetSpeed.setText("1X");
                binding.tvSetSpeedSide.setText("1X");
            } else if (currentSpeed == 3) {
                binding.tvSetSpeed.setText("2X");
                binding.tvSetSpeedSide.setText("2X");
            } else if (currentSpeed == 7) {
                binding.tvSetSpeed.setText("4X");
                binding.tvSetSpeedSide.setText("4X");
            }
        });
    }

    /**
     * Relies on the host being a BaseActivity; any other host makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onShowMsg(String msg) {
        requireActivity().runOnUiThread(() -> ((BaseActivity) requireActivity()).showSuccessMsg(msg));
    }

    @Override
    public void onShowErrorMsg(String msg) {
        requireActivity().runOnUiThread(() -> ((BaseActivity) requireActivity()).showErrorMsg(msg));
    }

    @Override
    public void onShowLoading() {
        requireActivity().runOnUiThread(() -> ((BaseActivity) requireActivity()).startLoading());
    }

    /**
     * Besides stopping the activity's loading state, marks this fragment's own loading view as
     * successful.
     */
    @Override
    public void onDismissLoading() {
        requireActivity().runOnUiThread(() -> {
            ((BaseActivity) requireActivity()).stopLoading();
            binding.plvLoadingView.setLoadSuccess();
        });
    }
}
