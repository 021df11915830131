/*
 * Backs a camera playback panel: it asks the device over the P2P camera object for the recorded
 * days of a month and the time pieces of a day, caches both, picks the piece to play, and drives
 * play, pause, stop, speed, mute, snapshot, local recording and range download. Each Async method
 * runs its device call on the io scheduler and hands the result to the ui scheduler. The day
 * cache, the current piece, currentPlaybackDay and mStartPlaytime are shared: getPlaybackDataByDay
 * fills them, and startPlayback, getNextTimePiece and startPlayBackDownload read them, so a day
 * query has to come first. Session, DP, event-bus and network callbacks clear caches or forward
 * sleep and SD card events to the listener.
 */
package com.calverex.smart.camera.panelimpl.playback.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.event.NetWorkStatusEvent;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.asynclib.Async;
import com.calverex.smart.asynclib.rx.Attaches.Promise;
import com.calverex.smart.asynclib.rx.data.Result;
import com.calverex.smart.asynclib.rx.functions.Call;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.base.utils.DeviceExtendsKt;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.bean.MonthDays;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraModel;
import com.calverex.smart.camera.panelimpl.base.util.SPHelper;
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean;
import com.calverex.smart.camera.panelimpl.playback.model.tool.PlayBackDataQueryHelper;
import com.calverex.smart.camera.panelimpl.playback.model.tool.TimePieceTool;
import com.calverex.smart.camera.panelimpl.util.CalendarUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.contract.IModelListener;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackModel;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class PlayBackPanelModel extends BaseCameraModel implements IPlayBackModel, NetWorkStatusEvent {

    /**
     * Live-data key that onEvent posts with value true after the network comes back, and only
     * while isFont is set.
     */
    public static final String CONNECT_TRY = "connect_try";
    private String TAG = "PlayBackPanelModel";

    /**
     * 1 means muted and 0 unmuted; isMuting treats any nonzero value as muted. setMute overwrites
     * it with the value the device reports, and setMutePause(false) sends it back to the device on
     * resume.
     */
    private int muteValue = 1;

    /**
     * Set to PLAYBACK in the constructor and passed to setMute and both snapshot overloads, so
     * those calls act on the playback stream and not on live preview.
     */
    private ICameraP2P.PLAYMODE playMode;

    //当前播放速率,播放速率对应0,1,3,7,8,9,10
    private int currentSpeed;
    /**
     * Maps the device's speed codes to Speed values. Codes 4 to 6 have no entry, so getNextSpeed
     * falls back to 1x for them and getSupportSpeed leaves them out. Code 2 is mapped, but
     * getSupportSpeedList never adds it.
     */
    private final Map<Integer, PlayVideoSpeed.Speed> defaultSpeedMap = new HashMap<Integer, PlayVideoSpeed.Speed>() {
        {
            this.put(0, PlayVideoSpeed.Speed.THING_SPEED_05TIMES);
            this.put(1, PlayVideoSpeed.Speed.THING_SPEED_10TIMES);
            this.put(2, PlayVideoSpeed.Speed.THING_SPEED_15TIMES);
            this.put(3, PlayVideoSpeed.Speed.THING_SPEED_20TIMES);
            this.put(7, PlayVideoSpeed.Speed.THING_SPEED_40TIMES);
            this.put(8, PlayVideoSpeed.Speed.THING_SPEED_80TIMES);
            this.put(9, PlayVideoSpeed.Speed.THING_SPEED_160TIMES);
            this.put(10, PlayVideoSpeed.Speed.THING_SPEED_320TIMES);
        }
    };
    /**
     * Reverse of defaultSpeedMap, covering only the speeds this device reports.
     * getSupportSpeedList is the only code that fills it, so until that runs, setPlayBackSpeed
     * finds no entry and sends code 1. It is read inside promise bodies on the io scheduler.
     */
    private final Map<PlayVideoSpeed.Speed, Integer> supportPlaySpeedMap = new ConcurrentHashMap<>();

    /**
     * Written by the download SDK callbacks and read by isDownloading() and stopPlayBackDownload;
     * volatile makes each write visible to the other threads.
     */
    private volatile boolean isDownloading = false;

    //最近播放的日期
    private String currentPlaybackDay;
    /**
     * Seek target in the day's time values, set through setCurrentPlayDay. getTimePiece uses it
     * once to find the piece to start in and then resets it to 0, and 0 means no target.
     */
    private int mStartPlaytime = 0;
    /**
     * Moves to PREVIEW_PLAY when startPlayback sends its request, to PLAY when the device confirms
     * or resumes, to PAUSE on pause, and to OVER when the finish callback reports the end.
     */
    private VideoPlayStatus.PlayStatus playStatus = VideoPlayStatus.PlayStatus.NONE;
    /**
     * Gets sleep and SD card events and may veto reconnects in onSessionStatusChanged. onDestroy
     * sets it to null, which is why every use checks it first.
     */
    private IModelListener listener;

    /**
     * Set only by the local MP4 recording callbacks: true after a start succeeds, false after a
     * start fails and after any stop reply.
     */
    private boolean isRecording;

    /**
     * Month key, built as the year digits followed by a two-digit month, mapped to the list of day
     * strings that have recordings. A successful deleteByDay empties it so the next month query
     * goes back to the device.
     */
    protected Map<String, List<String>> mBackCalendarDataCache;

    /**
     * Day key mapped to that day's time pieces. Writes use mThingSmartCamera.getDayKey() and most
     * reads use currentPlaybackDay. It is emptied on disconnectDevice and on every nonzero session
     * status.
     */
    protected Map<String, List<TimePieceBean>> mBackDataDayCache;

    //设备支持的播放速率
    private List<Integer> supportSpeeds;
    private AbsCameraEventReportService eventReportService;

    //当前播放的时间片
    private TimePieceBean currentTimePieceBean;

    /**
     * Runs the event-type query and the event-aware day query. It stays null when the constructor
     * has no camera, and each use checks for that; onDestroy releases it.
     */
    private PlayBackDataQueryHelper queryHelper;

    public PlayBackPanelModel(String devId) {
        super(devId);
        // The model starts muted. setMute later replaces this value with what the device reports.
        muteValue = 1;

        playMode = ICameraP2P.PLAYMODE.PLAYBACK;
        currentSpeed = 1;

        mBackCalendarDataCache = new ConcurrentHashMap<>();
        mBackDataDayCache = new ConcurrentHashMap<>();

        // The camera object may be missing. In that case preview is not stopped and queryHelper
        // stays null, so event filtering and the event-aware day query do nothing.
        if (mThingSmartCamera != null) {
            //进入回放，请求视频数据前，需要先停止预览
            mThingSmartCamera.stopPreview(null);
            mThingSmartCamera.setIgnoreAwaking(true);
            queryHelper = new PlayBackDataQueryHelper(mThingSmartCamera);
        }
    }

    @Override
    public void setListener(IModelListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isDPSupportByCode(String dpCode) {
        // Returns false when there is no MQTT camera, so callers can test DPs before the device
        // data has loaded.
        return mMQTTCamera != null && mMQTTCamera.querySupportByDPCode(dpCode);
    }

    @Override
    public IThingSmartCameraP2P<Object> getP2pCamera() {
        // Returns the same object that every playback call uses. It can be null when the
        // constructor found no camera.
        return mThingSmartCamera;
    }

    /**
     * sdcard状态
     */
    @Override
    public int stateSDCard() {
        // Checks are made in this order: a binocular sub-camera returns its own SD state;
        // sdkProvider 3 reads the gateway's station storage DPs; any other provider reads the
        // camera's SD status DP. Any path that cannot read an Integer falls through to 5.
        int state;
        if (DeviceExtendsKt.isBinocularSubCamera(mDeviceBean)) {//双目副设备状态
            return DeviceExtendsKt.sdCardState(mDeviceBean);
        }
        if (3 == sdkProvider) {
            if (mMQTTGWCamera != null && mMQTTGWCamera.isSupportStationStorageCurSet()
                    && mMQTTGWCamera.isSupportStationStorageType()) {
                Object sdCapacityObj = mMQTTGWCamera.getStationStorageCurSet();
                // A value that is not an Integer counts as 0, which makes the bitwise test below
                // fail and leads to 5.
                int sdCapacity = sdCapacityObj instanceof Integer ? (int) sdCapacityObj : 0;
                Object sdTypeObj = mMQTTGWCamera.getStationStorageType();
                int sdType = sdTypeObj instanceof Integer ? (int) sdTypeObj : 0;
                // The station is used only if the two values share at least one bit. For example,
                // 6 & 4 is 4, so the SD state is read; 2 & 4 is 0, so the method falls through to
                // 5.
                if ((sdCapacity & sdType) != 0) {
                    if (mMQTTGWCamera.isSupportStationSDState()) {
                        Object sdStateObj = mMQTTGWCamera.getStationSDState();
                        if (sdStateObj instanceof Integer) {
                            state = (int) sdStateObj;
                            return state;
                        }
                    }
                    // The storage masks match but no integer SD state is available, so 1 is
                    // returned instead of the no-card value.
                    return 1;
                }
            }
        } else { //普通表
            if (mMQTTCamera != null && mMQTTCamera.isSupportSDcardStatus()) {
                Object mSdcardState = mMQTTCamera.getSDCardStatusValue();
                if (mSdcardState instanceof Integer) {
                    state = (int) mSdcardState;
                    return state;
                }
            }
        }
        //没有sd卡
        int stateNoSDcard = 5;
        // Also reached when a DP is missing or does not hold an Integer, not only when no card is
        // present.
        return stateNoSDcard;
    }

    @Override
    public boolean isMuting() {
        // Any nonzero stored value counts as muted, including values the device reports in
        // setMute.
        return muteValue != 0;
    }

    @Override
    public void generateMonitor(Object monitor) {
        if (mThingSmartCamera != null) {
            // Binds the render view to the camera. Without a camera nothing is bound.
            mThingSmartCamera.generateCameraView(monitor);
        }
    }


    /**
     * 检查设备是否支持事件类型
     */
    @Override
    public boolean isSupportEventFilter() {
        // Support needs both the recoding_event_list DP and a non-empty string value in it. A DP
        // that exists but is empty reports false.
        boolean support = mMQTTCamera.querySupportByDPCode("recoding_event_list");
        L.e(TAG, "isSupportEventFilter: " + support);
        if (support) {
            String value = mMQTTCamera.queryValueByDPCode("recoding_event_list", String.class);
            if (TextUtils.isEmpty(value)) {
                support = false;
            }
            L.e(TAG, "isSupportEventFilter: value=" + value);
        }
        return support;
    }

    @Override
    public Async<ArrayList<PlayBackSupportEventBean>> getEventInfoList() {
        // Resolves null when filtering is not supported or the helper reports a failure, and the
        // helper's event list on success. The work runs on io and the result is delivered on ui.
        return action(new Promise<ArrayList<PlayBackSupportEventBean>>() {
            @Override
            public void call(Resolve<ArrayList<PlayBackSupportEventBean>> resolve) {
                if (isSupportEventFilter()) {
                    // The raw DP string is read again here and handed unparsed to the query
                    // helper, which builds the event list from it.
                    String valueByDPCode = mMQTTCamera.queryValueByDPCode("recoding_event_list", String.class);
                    if (queryHelper != null) {
                        queryHelper.queryEventInfo(valueByDPCode, (success, eventList) -> {
                            L.i(TAG, "getEventInfoList: success=" + success + " " + eventList);
                            if (success) {
                                resolve.resolve(eventList);
                            } else {
                                resolve.resolve(null);
                            }
                        });
                    }
                } else {
                    resolve.resolve(null);
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }


    @Override
    public boolean isXvrSubDevice() {
        // Delegates to CameraConstant using the device bean this model was built with.
        return CameraConstant.isNvrDVRSubDevice(mDeviceBean);
    }

    @Override
    public Async<Result<Boolean, Boolean>> setMute(final boolean mute) {
        return action(new Promise<Result<Boolean, Boolean>>() {
            @Override
            public void call(Resolve<Result<Boolean, Boolean>> resolve) {
                // Turns the boolean into the same 1/0 convention that muteValue and isMuting use.
                int muteValue = mute ? 1 : 0;
                mThingSmartCamera.setMute(playMode, muteValue, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        // Stores the mute value the device reports in data, not the requested one,
                        // so isMuting reflects the device's state.
                        PlayBackPanelModel.this.muteValue = Integer.parseInt(data);
                        // The second element is the mute state after this reply, as read back
                        // through isMuting.
                        resolve.resolve(new Result<Boolean, Boolean>(true, isMuting()));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        resolve.resolve(new Result<Boolean, Boolean>(true, isMuting()));
                    }
                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());

    }

    @Override
    public void onPause() {
        // Mutes the device stream while paused without changing muteValue, so setMutePause(false)
        // can restore the user's choice later.
        super.onPause();
        setMutePause(true);
    }

    @Override
    public void setMutePause(boolean isPause) {
        // Pausing always sends 1 (mute) and resuming sends the saved muteValue. Both calls pass a
        // null callback, so no result comes back.
        if (mThingSmartCamera != null) {
            if (isPause) {
                mThingSmartCamera.setMute(ICameraP2P.PLAYMODE.PLAYBACK, 1, null);
            } else {
                mThingSmartCamera.setMute(ICameraP2P.PLAYMODE.PLAYBACK, muteValue, null);
            }
        }
    }

    /**
     * 根据日期删除回放片段
     */
    @Override
    public Async<Boolean> deleteByDay(String mDay) {
        // The device call takes two callbacks. A failure in the first resolves false. Success of
        // the second resolves true and empties the month cache so the calendar is fetched again.
        return action(new Promise<Boolean>() {
            @Override
            public void call(Resolve<Boolean> resolve) {
                mThingSmartCamera.deletePlaybackDataByDay(mDay,
                        new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {

                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                                resolve.resolve(false);
                            }
                        }, new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                resolve.resolve(true);

                                //清空缓存
                                mBackCalendarDataCache.clear();
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                                resolve.resolve(false);
                            }
                        });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());

    }

    /**
     * 切换播放速率
     */
    @Override
    public Async<PlayVideoSpeed> switchPlayBackSpeed() {
        // Builds the supported list first, which also fills supportPlaySpeedMap so
        // setPlayBackSpeed can translate the chosen speed.
        List<Integer> speedList = getSupportSpeedList();
        if (speedList.size() <= 1) {//只支持正常倍速
            // A device that only supports 1x gets a null PlayVideoSpeed and no device call.
            return action(new Call<PlayVideoSpeed>() {
                @Override
                protected PlayVideoSpeed call() {
                    return null;
                }
            }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
        }

        // Chooses the speed after currentSpeed in the supported list, wrapping to the start, and
        // sends it through setPlayBackSpeed.
        PlayVideoSpeed.Speed speed = getNextSpeed(speedList, currentSpeed);
        //  设置播放速度
        //  此值范围是 0,1,3,7,8,9,10
        //  0代表1/2倍 ，1 代表1倍， 3代表2倍， 7代表4倍， 8代表8倍,9代表16倍,10代表32倍
        return setPlayBackSpeed(speed);
    }

    /**
     * Finds currentPlayRate in the list and returns the entry after it. Past the end it wraps to
     * index 0, and a rate not in the list also gives index 0. For example, with [0,1,3,7] and
     * current 3 the result is code 7 (4x); with current 7 the index becomes 4, wraps to 0, and
     * gives code 0 (0.5x).
     */
    private PlayVideoSpeed.Speed getNextSpeed(List<Integer> speedList, int currentPlayRate) {
        int segment = 1;
        if (speedList != null && speedList.size() > 0) {
            //当前速率不在列表中时从第一个开始
            int nextIndex = 0;
            for (int i = 0; i < speedList.size(); i++) {
                if (speedList.get(i) == currentPlayRate) {
                    nextIndex = i + 1;
                    break;
                }

            }
            if (nextIndex > speedList.size() - 1) {
                nextIndex = 0;
            }
            segment = speedList.get(nextIndex);
        }
        // A code without an entry in defaultSpeedMap, such as 4, becomes 1x instead of null.
        if (defaultSpeedMap.containsKey(segment)) {
            return defaultSpeedMap.get(segment);
        }
        return PlayVideoSpeed.Speed.THING_SPEED_10TIMES;
    }

    @Override
    public Async<PlayVideoSpeed> setPlayBackSpeed(final PlayVideoSpeed.Speed speed) {
        // Translates the Speed into a device code through supportPlaySpeedMap and uses code 1 when
        // the speed is unknown. currentSpeed changes only on success, so switchPlayBackSpeed
        // cycles from the last confirmed code.
        return action(new Promise<PlayVideoSpeed>() {
            @Override
            public void call(Resolve<PlayVideoSpeed> resolve) {
                int playSpeed = 1;
                if (supportPlaySpeedMap.containsKey(speed)) {
                    playSpeed = supportPlaySpeedMap.get(speed);
                }
                int finalPlaySpeed = playSpeed;
                mThingSmartCamera.setPlayBackSpeed(playSpeed, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        currentSpeed = finalPlaySpeed;
                        // Both outcomes report the speed that was asked for; only the boolean
                        // shows whether the device accepted it.
                        resolve.resolve(new PlayVideoSpeed(true, defaultSpeedMap.get(finalPlaySpeed)));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        resolve.resolve(new PlayVideoSpeed(false, defaultSpeedMap.get(finalPlaySpeed)));
                    }
                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public List<PlayVideoSpeed.Speed> getSupportSpeed() {
        // Keeps the order of getSupportSpeedList, which adds codes in ascending order
        // (0,1,3,7,8,9,10), and skips any code that has no Speed entry.
        List<Integer> speedList = getSupportSpeedList();
        List<PlayVideoSpeed.Speed> speeds = new ArrayList<>();
        for (int speed : speedList) {
            if (defaultSpeedMap.containsKey(speed)) {
                speeds.add(defaultSpeedMap.get(speed));
            }
        }
        return speeds;
    }

    @Override
    public Async<PlayVideoSpeed> resetPlayBackSpeed(boolean isOnlyUI) {
        // With isOnlyUI set, only local state goes back to code 1 and 1x is returned on the ui
        // scheduler with no device call.
        if (isOnlyUI) {
            int id = 1;
            currentSpeed = id;
            return action(new Call<PlayVideoSpeed>() {
                @Override
                protected PlayVideoSpeed call() {
                    return new PlayVideoSpeed(true, defaultSpeedMap.get(id));
                }
            }).actionOn(ThreadEnv.ui());
        }
        // currentSpeed is set to 1 before the device answers, so it stays 1 even when the reply is
        // a failure.
        return action(new Promise<PlayVideoSpeed>() {
            @Override
            public void call(final Resolve<PlayVideoSpeed> resolve) {
                int playSpeed = 1;
                currentSpeed = playSpeed;
                mThingSmartCamera.setPlayBackSpeed(playSpeed, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        resolve.resolve(new PlayVideoSpeed(true, defaultSpeedMap.get(1)));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        resolve.resolve(new PlayVideoSpeed(false, defaultSpeedMap.get(1)));
                    }
                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public int getCurrentSpeed() {
        // Returns the device code (such as 0, 1 or 3), not a Speed value.
        return currentSpeed;
    }


    /***
     * true:当前时间片播放完立刻播放下一时间片
     * false:播放完不继续播放下一时间片
     */
    @Override
    public boolean isAutoSeekNextTimeSegment() {
        // 0x3c00 is 0x400|0x800|0x1000|0x2000, the bits getSupportSpeedList maps to codes 7, 8, 9
        // and 10. Auto-advance is on only when none of them is set. For example, 0x300 gives 0 and
        // true, while 0x500 gives 0x400 and false. The default of 1 gives true.
        int localStorage = getLocalStorage();
        return (localStorage & 0x3c00) == 0;
    }

    @Override
    public Async<PlayBackDownLoadStatus> startPlayBackDownload(final long startTimestamp, final long endTimestamp) {
        // Needs the day cache for currentPlaybackDay; without it the result is a failed START with
        // -1. It picks the pieces that overlap the requested window and clamps the window to them
        // before starting the download.
        return action(new Promise<PlayBackDownLoadStatus>() {
            @Override
            public void call(Resolve<PlayBackDownLoadStatus> resolve) {
                List<TimePieceBean> playbackDataByDayFromCache = getPlaybackDataByDayFromCache(currentPlaybackDay);
                if (playbackDataByDayFromCache == null) {
                    resolve.resolve(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.START, -1));
                    return;
                }
                List<TimePieceBean> selectBeans = new ArrayList<>();
                for (int i = 0; i < playbackDataByDayFromCache.size(); i++) {
                    TimePieceBean timePieceBean = playbackDataByDayFromCache.get(i);
                    // A piece is picked when it starts or ends inside the window. For example,
                    // with window 100–200, piece 50–120 is picked because it ends inside, and
                    // piece 150–300 because it starts inside.
                    if ((timePieceBean.getStartTime() >= startTimestamp && timePieceBean.getStartTime() <= endTimestamp) ||
                            (timePieceBean.getEndTime() >= startTimestamp && timePieceBean.getEndTime() <= endTimestamp) ||
                            (timePieceBean.getStartTime() >= startTimestamp && timePieceBean.getEndTime() <= endTimestamp)) {
                        selectBeans.add(timePieceBean);
                    }
                }
                // Clamping uses the first and last picked pieces, so the cached list must be in
                // time order.
                int startTime = (int) startTimestamp;
                int endTime = (int) endTimestamp;
                if (selectBeans.size() > 0) {
                    // For example, with window 100–200 and picked pieces 120–150 and 180–260,
                    // start moves up to 120, and end stays 200 because 200 is below 260.
                    if (startTime < selectBeans.get(0).getStartTime()) {
                        startTime = selectBeans.get(0).getStartTime();
                    }
                    if (endTime > selectBeans.get(selectBeans.size() - 1).getEndTime()) {
                        endTime = selectBeans.get(selectBeans.size() - 1).getEndTime();
                    }
                }
                // The file goes to the recordPathSupportQ directory for this device and is named
                // after the current millisecond time. The three callbacks resolve with START,
                // PROGRESS percentages, and FINISH.
                mThingSmartCamera.startPlayBackDownload(startTime, endTime, IPCCameraUtils.recordPathSupportQ(getDevId()), "download_" + System.currentTimeMillis() + ".mp4", new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        L.i(TAG, " startCloudDataDownload onSuccess");
                        // Set only after the device accepts the start. stopPlayBackDownload checks
                        // it to decide whether to contact the device.
                        isDownloading = true;
                        resolve.resolve(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.START, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        L.e(TAG, " startCloudDataDownload onFailure= " + errCode);
                        isDownloading = false;
                        resolve.resolve(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.START, errCode));
                    }
                }, new ProgressCallBack() {
                    @Override
                    public void onProgress(int sessionId, int requestId, int percent, Object camera) {
                        L.i(TAG, " startCloudDataDownload onProgress= " + percent);
                        resolve.resolve(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.PROGRESS, percent));
                    }
                }, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        L.i(TAG, " startCloudDataDownload Finished onSuccess");
                        isDownloading = false;
                        // On success the FINISH status carries the data string from the device
                        // instead of a number.
                        resolve.resolve(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.FINISH, data));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        L.e(TAG, " startCloudDataDownload Finished onFailure= " + errCode);
                        isDownloading = false;
                        resolve.resolve(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.FINISH, errCode));
                    }
                });

            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    @Override
    public Async<PlayBackDownLoadStatus> stopPlayBackDownload() {
        // With no download running, it resolves a successful STOP without calling the device.
        // Otherwise isDownloading is cleared on success and on failure alike.
        return action(new Promise<PlayBackDownLoadStatus>() {
            @Override
            public void call(Resolve<PlayBackDownLoadStatus> resolve) {
                if (isDownloading) {
                    mThingSmartCamera.stopPlayBackDownload(new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            L.i(TAG, " stopCloudDataDownload Finished onSuccess");
                            isDownloading = false;
                            resolve.resolve(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.STOP, 0));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            L.e(TAG, " stopCloudDataDownload Finished onFailure= " + errCode);
                            isDownloading = false;
                            resolve.resolve(new PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.STOP, errCode));
                        }
                    });
                } else {
                    resolve.resolve(new PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.STOP, 0));
                }

            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    /**
     * 根据日期获取单天时间片
     */
    @Override
    public Async<PlayBackDataQueryResult<TimePieceBean>> getPlaybackDataByDay(String mDay, boolean isUserChoose, List<PlayBackSupportEventBean> queryEventItems) {
        // Resolves the day's pieces plus the piece to play. It refetches when the user picked a
        // day, nothing is playing, or the day cache is empty; otherwise it answers at once with
        // the current piece. The second flag of the result is true only on paths where the day
        // returned no pieces.
        L.i(TAG, "getPlaybackDataByDay: " + mDay + " " + "byChoose=" + isUserChoose);
        return action(new Promise<PlayBackDataQueryResult<TimePieceBean>>() {
            @Override
            public void call(Resolve<PlayBackDataQueryResult<TimePieceBean>> resolve) {
                // The fetch path also overwrites currentPlaybackDay, which later day-cache lookups
                // use as their key.
                if (isUserChoose || currentTimePieceBean == null || mBackDataDayCache.isEmpty()) {
                    if (TextUtils.isEmpty(mDay)) {
                        // An empty day means today, computed in the device's time zone, or in the
                        // phone's default zone when there is no device bean.
                        currentPlaybackDay = CalendarUtils.getCurrentDayString(mDeviceBean == null ? TimeZone.getDefault() : CameraTimeUtil.getTimeZone(getDevId()));
                    } else {
                        currentPlaybackDay = mDay;
                    }
                    // Devices without the event-piece capability bit get the plain slice query.
                    // The others go through queryHelper, which returns fragment and event lists
                    // that parseTimePiece merges.
                    if (!isSupportEventTimePiece()) {
                        getFragmentTimePieceOnly(currentPlaybackDay, isUserChoose, resolve);
                    } else {
                        if (queryHelper != null) {
                            queryHelper.startQuery(currentPlaybackDay, queryEventItems, queryResult -> {
                                // A user-chosen day drops the current piece before parsing, so
                                // getTimePiece chooses a fresh one from the new list.
                                if (isUserChoose) {
                                    deleteCurrentTimePieceBean();
                                }
                                if (queryResult.isSuccess()) {
                                    L.i(TAG, "filterEvents:" + queryEventItems);
                                    // Filtering is on whenever the caller passed a list, even an
                                    // empty one; null turns it off.
                                    boolean filterEvents = queryEventItems != null;
                                    parseTimePiece(queryResult.getFragmentTimeList(), filterEvents, queryResult.getEventTimeList(), resolve);
                                } else {
                                    PlayBackDataQueryResult<TimePieceBean> beanPlayBackDataQueryResult = new PlayBackDataQueryResult<>(false, false, !mBackDataDayCache.isEmpty(), currentTimePieceBean != null, currentTimePieceBean);
                                    resolve.resolve(beanPlayBackDataQueryResult);
                                }
                            });
                        }
                    }
                } else {
                    // Cache hit: no device call, success with the current piece.
                    PlayBackDataQueryResult<TimePieceBean> beanPlayBackDataQueryResult = new PlayBackDataQueryResult<>(true, false, !mBackDataDayCache.isEmpty(), currentTimePieceBean != null, currentTimePieceBean);
                    resolve.resolve(beanPlayBackDataQueryResult);
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    /**
     * Splits the day string into year, month and day, asks the device for that day's slices,
     * parses the JSON reply into RecordInfoBean, caches the items and resolves with the piece
     * getTimePiece chooses.
     */
    private void getFragmentTimePieceOnly(String mDay, boolean isUserChoose, Promise.Resolve<PlayBackDataQueryResult<TimePieceBean>> resolve) {
        int year = CalendarUtils.getYear(mDay);
        int month = CalendarUtils.getMonth(mDay);
        int day = CalendarUtils.getDay(mDay);
        L.i(TAG, "getFragmentTimePieceOnly: " + year + " " + month + " " + day);
        mThingSmartCamera.queryRecordTimeSliceByDay(year, month, day, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                try {
                    L.i(TAG, "getFragmentTimePieceOnly onSuccess: " + data);
                    RecordInfoBean infoBean = JSONObject.parseObject(data, RecordInfoBean.class);
                    if (infoBean != null && infoBean.getCount() != 0) {
                        List<TimePieceBean> items = infoBean.getItems();
                        if (items != null && items.size() != 0) {
                            // Stored under the key the camera reports for the day, so the
                            // containsKey check below succeeds only when that key equals
                            // currentPlaybackDay.
                            mBackDataDayCache.put(mThingSmartCamera.getDayKey(),
                                    items);
                        }
                        // Cleared after caching and before selection, so a user-chosen day starts
                        // from a new piece.
                        if (isUserChoose) {
                            deleteCurrentTimePieceBean();
                        }
                        //去缓存数据中找到当天的时间片段
                        if (mBackDataDayCache.containsKey(currentPlaybackDay)) {
                            // getTimePiece keeps the current piece if there is one; otherwise it
                            // uses the seek time or the first piece.
                            TimePieceBean timePieceBean = getTimePiece(getPlaybackDataByDayFromCache(currentPlaybackDay));
                            PlayBackDataQueryResult<TimePieceBean> beanPlayBackDataQueryResult = new PlayBackDataQueryResult<>(true, false, !mBackDataDayCache.isEmpty(), currentTimePieceBean != null, timePieceBean);
                            resolve.resolve(beanPlayBackDataQueryResult);
                        } else {
                            L.e(TAG, "getFragmentTimePieceOnly: not found");
                            PlayBackDataQueryResult<TimePieceBean> beanPlayBackDataQueryResult = new PlayBackDataQueryResult<>(true, false, !mBackDataDayCache.isEmpty(), currentTimePieceBean != null, currentTimePieceBean);
                            resolve.resolve(beanPlayBackDataQueryResult);
                        }
                    } else {
                        L.e(TAG, "getFragmentTimePieceOnly: is empty");
                        if (isUserChoose) {
                            deleteCurrentTimePieceBean();
                        }
                        // A zero count or an unparsable body is reported as success with the empty
                        // flag set.
                        PlayBackDataQueryResult<TimePieceBean> beanPlayBackDataQueryResult = new PlayBackDataQueryResult<>(true, true, !mBackDataDayCache.isEmpty(), currentTimePieceBean != null, currentTimePieceBean);
                        resolve.resolve(beanPlayBackDataQueryResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.i(TAG, "timeBean params error " + e.getMessage());
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                L.e(TAG, "getFragmentTimePieceOnly: is Failure");
                // A failed query still drops the current piece for a user-chosen day before
                // reporting failure.
                if (isUserChoose) {
                    deleteCurrentTimePieceBean();
                }
                PlayBackDataQueryResult<TimePieceBean> beanPlayBackDataQueryResult = new PlayBackDataQueryResult<>(false, false, !mBackDataDayCache.isEmpty(), currentTimePieceBean != null, currentTimePieceBean);
                resolve.resolve(beanPlayBackDataQueryResult);
            }
        });
    }

    /**
     * Merges the fragment list with the event list through TimePieceTool, using the overload with
     * the extra true flag when filtering. An empty fragment list, or an empty merge result,
     * resolves as a successful empty day.
     */
    private void parseTimePiece(List<TimePieceBean> fragmentTimeList, boolean isFilterEvents, List<TimePieceBean> eventTimeList, Promise.Resolve<PlayBackDataQueryResult<TimePieceBean>> resolve) {
        L.e(TAG, "parseTimePiece withFilter =" + isFilterEvents);
        if (fragmentTimeList.isEmpty()) {
            L.e(TAG, "parseTimePiece: fragmentTimeList is empty");
            PlayBackDataQueryResult<TimePieceBean> beanPlayBackDataQueryResult = new PlayBackDataQueryResult<>(true, true, !mBackDataDayCache.isEmpty(), currentTimePieceBean != null, currentTimePieceBean);
            resolve.resolve(beanPlayBackDataQueryResult);
            return;
        }
        L.i(TAG, "parseTimePiece: eventTimeList=" + eventTimeList);
        L.i(TAG, "parseTimePiece: fragmentTimeList=" + fragmentTimeList);
        TimePieceTool timePieceTool = new TimePieceTool();
        if (!eventTimeList.isEmpty()) {
            // Event records go through filterEventRecord before merging; an empty list is passed
            // along unchanged.
            eventTimeList = timePieceTool.filterEventRecord(eventTimeList);
        }
        List<TimePieceBean> realTimePieces;
        if (isFilterEvents) {
            realTimePieces = timePieceTool.filterTimes(fragmentTimeList, eventTimeList, true);
        } else {
            realTimePieces = timePieceTool.filterTimes(fragmentTimeList, eventTimeList);
        }
        L.i(TAG, "parseTimePiece realTimePieces=" + realTimePieces);

        if (realTimePieces.isEmpty()) {
            L.e(TAG, "parseTimePiece: realTimePieces is empty");
            PlayBackDataQueryResult<TimePieceBean> beanPlayBackDataQueryResult = new PlayBackDataQueryResult<>(true, true, !mBackDataDayCache.isEmpty(), currentTimePieceBean != null, currentTimePieceBean);
            resolve.resolve(beanPlayBackDataQueryResult);
        } else {

            // Cached the same way as in getFragmentTimePieceOnly, under the camera's day key,
            // before looking the day up by currentPlaybackDay.
            mBackDataDayCache.put(mThingSmartCamera.getDayKey(), realTimePieces);
            //去缓存数据中找到当天的时间片段
            if (mBackDataDayCache.containsKey(currentPlaybackDay)) {
                TimePieceBean timePieceBean = getTimePiece(getPlaybackDataByDayFromCache(currentPlaybackDay));
                PlayBackDataQueryResult<TimePieceBean> beanPlayBackDataQueryResult = new PlayBackDataQueryResult<>(true, false, !mBackDataDayCache.isEmpty(), currentTimePieceBean != null, timePieceBean);
                resolve.resolve(beanPlayBackDataQueryResult);
            } else {
                L.e(TAG, "getFragmentTimePieceOnly: not found");
                PlayBackDataQueryResult<TimePieceBean> beanPlayBackDataQueryResult = new PlayBackDataQueryResult<>(true, false, !mBackDataDayCache.isEmpty(), currentTimePieceBean != null, currentTimePieceBean);
                resolve.resolve(beanPlayBackDataQueryResult);
            }
        }
    }

    /**
     * Keeps the current piece if one is set. Otherwise it looks for the piece containing
     * mStartPlaytime and falls back to the first piece from its start. mStartPlaytime is cleared
     * after this lookup, so a seek target is used only once.
     */
    private TimePieceBean getTimePiece(List<TimePieceBean> timePieceBeans) {
        TimePieceBean timePieceBean = getCurrentTimePieceBean();
        L.i(TAG, "getTimePiece: currentTimePieceBean=" + currentTimePieceBean + " mStartPlaytime=" + mStartPlaytime);
        if (timePieceBeans == null || timePieceBeans.isEmpty()) {
            return timePieceBean;
        }
        if (timePieceBean == null) {
            if (mStartPlaytime > 0) {//根据指定的时间播放
                //根据指定的时间查找时间片
                TimePieceBean timeBean = TimePieceTool.binarySearch(timePieceBeans, mStartPlaytime);
                if (timeBean != null) {
                    // The play time is clamped into the piece. For example, with piece 1000–1600,
                    // a target of 1200 plays from 1200; if the search returns that piece for a
                    // target of 900, play starts at 1000.
                    timeBean.setPlayTime(mStartPlaytime < timeBean.getStartTime() || mStartPlaytime > timeBean.getEndTime()
                            ? timeBean.getStartTime() : mStartPlaytime);
                    timePieceBean = timeBean;
                    L.i(TAG, "getTimePiece: found timePieceBean by startPlayTime" + mStartPlaytime);
                }
            }
            if (timePieceBean == null) {
                // No seek target, or nothing matched: the first piece of the day plays from its
                // start.
                timePieceBean = timePieceBeans.get(0);
                timePieceBean.setPlayTime(timePieceBean.getStartTime());
            }
            mStartPlaytime = 0;
        }
        return timePieceBean;
    }

    @Override
    public List<TimePieceBean> getPlaybackDataByDayFromCache(String currentPlaybackDay) {
        // The null check comes first because ConcurrentHashMap.containsKey throws on a null key; a
        // null day returns null.
        if (currentPlaybackDay != null && mBackDataDayCache.containsKey(currentPlaybackDay)) {
            return mBackDataDayCache.get(currentPlaybackDay);
        }
        return null;
    }

    @Override
    public Async<PlayBackMonthDataBean> getPlayBackCalendarDataFromMonth(final int curYear, final int curMonth) {
        return action(new Promise<PlayBackMonthDataBean>() {
            @Override
            public void call(Resolve<PlayBackMonthDataBean> resolve) {
                // Builds the month key: month 3 becomes "03" and month 11 stays "11", appended
                // after the year digits.
                StringBuilder sb = new StringBuilder();
                sb.append(String.valueOf(curYear));
                if (curMonth < 10) {
                    sb.append("0").append(curMonth);
                } else {
                    sb.append(String.valueOf(curMonth));
                }
                String key = sb.toString();
                // A cached month is answered without a device call; deleteByDay is what empties
                // this cache.
                if (mBackCalendarDataCache.containsKey(key)) {
                    PlayBackMonthDataBean dataBean = new PlayBackMonthDataBean(mBackCalendarDataCache, getPlayBackDates(curYear, curMonth, mBackCalendarDataCache.get(key)));
                    resolve.resolve(dataBean);
                } else {
                    final String mKey = key;
                    mThingSmartCamera.queryRecordDaysByMonth(curYear, curMonth, new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            MonthDays monthDays = JSONObject.parseObject(data, MonthDays.class);
                            if (monthDays != null) {
                                // Written under the camera's month key but read back with mKey, so
                                // the dates come through only when the two keys are equal.
                                mBackCalendarDataCache.put(mThingSmartCamera.getMonthKey(), monthDays.getDataDays());
                            }
                            PlayBackMonthDataBean dataBean = new PlayBackMonthDataBean(mBackCalendarDataCache, getPlayBackDates(curYear, curMonth, mBackCalendarDataCache.get(mKey)));
                            resolve.resolve(dataBean);
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            L.e(TAG, "getPlayBackCalendarDataFromMonth: " + errCode);
                            // On failure, whatever the cache already holds for mKey is returned;
                            // with nothing cached, the date list is empty.
                            PlayBackMonthDataBean dataBean = new PlayBackMonthDataBean(mBackCalendarDataCache, getPlayBackDates(curYear, curMonth, mBackCalendarDataCache.get(mKey)));
                            resolve.resolve(dataBean);
                        }
                    });
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    /**
     * Wraps each day string with the year and the month as plain strings. Unlike the cache key,
     * the month is not zero-padded here, so 3 stays "3". A null or empty list gives an empty
     * result.
     */
    private List<PlayBackDateBean> getPlayBackDates(int curYear, int curMonth, List<String> days) {
        List<PlayBackDateBean> list = new ArrayList<>();
        if (days != null && days.size() > 0) {
            for (String day : days) {
                PlayBackDateBean playBackDateBean = new PlayBackDateBean(String.valueOf(curYear), String.valueOf(curMonth), day);
                list.add(playBackDateBean);
            }
        }
        return list;
    }


    @Override
    public Map<String, List<String>> getCalendarDataCacheCache() {
        // Returns the model's own map, so callers see later writes and clears.
        return mBackCalendarDataCache;
    }

    @Override
    public boolean isSupportDownload() {
        int localStorage = getLocalStorage();
        L.i(TAG, " isSupportDownload localStorage=" + localStorage);
        // Download support is bit 2 of the localStorage value; the default of 1 leaves it unset.
        return (localStorage & 2) != 0;
    }

    @Override
    public boolean isSupportDeleteByDay() {
        int localStorage = getLocalStorage();
        L.i(TAG, " isSupportDeleteByDay localStorage=" + localStorage);
        // Delete-by-day support is bit 0x10000 of the localStorage value.
        return (localStorage & 0x10000) != 0;
    }

    @Override
    public boolean isSupportPlaySpeed() {
        int playSpeed = getLocalStorage();
        // True when any of the six bits that getSupportSpeedList turns into speeds above or below
        // 1x is set.
        return (playSpeed & 0x100) != 0 ||
                (playSpeed & 0x200) != 0 ||
                (playSpeed & 0x400) != 0 ||
                (playSpeed & 0x800) != 0
                || (playSpeed & 0x1000) != 0
                || (playSpeed & 0x2000) != 0;
    }

    @Override
    public boolean isSupportScaleButton() {
        // False without an MQTT camera; otherwise true when the ipc_magnification DP exists.
        return mMQTTCamera != null && mMQTTCamera.querySupportByDPCode("ipc_magnification");
    }

    /**
     * 是否支持播放模式
     */
    @Override
    public boolean isSupportPlayMode() {
        int localStorage = getLocalStorage();
        // Bit 0x80. When set, startPlayback sends a fragments JSON, and every finish reply is
        // treated as OVER.
        return (localStorage & 0x80) != 0;
    }

    /**
     * 是否支持根据事件过滤时间片
     */
    private boolean isSupportEventTimePiece() {
        int localStorage = getLocalStorage();
        // Bit 0x2000000. It decides whether getPlaybackDataByDay goes through queryHelper or the
        // plain slice query.
        boolean support = (localStorage & 0x2000000) != 0;
        L.i(TAG, " isSupportEventTimePiece =" + support + " localStorage=" + localStorage);
        return support;
    }

    @Override
    public boolean isDeviceSleep() {
        return mMQTTCamera.isSleepOpen();
    }

    @Override
    public QuickPlayBackConfigBean getQuickPlayConfig() {
        // Reported as supported only when the DP exists and holds a non-null Integer; otherwise
        // the value is 0.
        boolean support = mMQTTCamera.querySupportByDPCode("recording_length_set");
        Integer value = 0;
        if (support) {
            value = mMQTTCamera.queryValueByDPCode("recording_length_set", Integer.class);
            L.i(TAG, "getQuickPlayConfig value=" + value);
            if (null == value) {
                support = false;
            }
        }
        return new QuickPlayBackConfigBean(support, value != null ? value : 0);
    }

    @Override
    public void wakeUpDevice(boolean isWakeUp) {
        mMQTTCamera.enableSleep(isWakeUp);
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public float getMaxScaleFactor() {
        // Returns 0 when the SDK core or this device's camera config is missing.
        IThingIPCCore instance = ThingIPCSdk.getCameraInstance();
        if (null != instance) {
            ICameraConfigInfo info = instance.getCameraConfig(getDevId());
            if (null != info) {
                return info.getMaxScaleFactor();
            }
        }
        return 0f;

    }

    @Override
    public String getCurrentPlayDay() {
        return currentPlaybackDay;
    }

    @Override
    public void setCurrentPlayDay(String mIntentDay, int mStartPlayTime) {
        // Read by the next getPlaybackDataByDay. That call keeps this day only when its own day
        // argument is empty, but getTimePiece always consumes the start time.
        currentPlaybackDay = mIntentDay;
        this.mStartPlaytime = mStartPlayTime;
    }

    @Override
    public Async<VideoPlayStatus> startPlayback(final TimePieceBean timePieceBean) {
        // Plays the given piece, or the current one when the argument is null, and fails at once
        // when both are null. The chosen piece becomes the current piece, which getNextTimePiece
        // uses to find its successor.
        return action(new Promise<VideoPlayStatus>() {
            @Override
            public void call(Resolve<VideoPlayStatus> resolve) {
                if (currentTimePieceBean == null && timePieceBean == null) {
                    resolve.resolve(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.PLAY));
                    return;
                }
                final TimePieceBean piece = timePieceBean != null ? timePieceBean : currentTimePieceBean;
                currentTimePieceBean = piece;
                // Set before the device answers, so getPlayStatus shows a pending start.
                playStatus = VideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                final OperationDelegateCallBack playCallBack = new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        //准备就绪，马上要播放视频了
                        playStatus = VideoPlayStatus.PlayStatus.PLAY;
                        resolve.resolve(new VideoPlayStatus(true, playStatus));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        L.e(TAG, "startPlayBack onFailure: " + errCode);
                        resolve.resolve(new VideoPlayStatus(false, VideoPlayStatus.PlayStatus.PLAY));
                    }
                };
                // Finish handling: on play-mode devices any finish means OVER. Otherwise
                // "FragmentEnd" reports FRAME_OVER with the piece's end time so the caller can ask
                // for the next piece, and any other data means OVER.
                final OperationDelegateCallBack finishCallBack = new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        if (isSupportPlayMode()) {
                            playStatus = VideoPlayStatus.PlayStatus.OVER;
                            resolve.resolve(new VideoPlayStatus(true, playStatus));

                        } else {
                            if ("FragmentEnd".equals(data)) {//当前时间片播放结束
                                resolve.resolve(new VideoPlayStatus(true, VideoPlayStatus.PlayStatus.FRAME_OVER, piece.getEndTime()));
                            } else {//已经没有时间片段了
                                playStatus = VideoPlayStatus.PlayStatus.OVER;
                                resolve.resolve(new VideoPlayStatus(true, playStatus));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        L.e(TAG, "startPlayback finishCallBack onFailure: " + errCode);
                    }
                };
                //设备支持播放模式
                if (isSupportPlayMode()) {
                    // Play-mode devices get a JSON body such as
                    // {"fragments":[{"start":s,"end":e}]} and begin at the piece's play time.
                    JSONObject playModeObject = new JSONObject();
                    JSONArray playModeArray = new JSONArray();
                    JSONObject playModeObj = new JSONObject();
                    playModeObj.put("start", piece.getStartTime());
                    playModeObj.put("end", piece.getEndTime());
                    playModeArray.add(playModeObj);
                    playModeObject.put("fragments", playModeArray);
                    mThingSmartCamera.startPlayBack(piece.getPlayTime(), 0, playModeObject.toJSONString(), playCallBack, finishCallBack);
                } else {//设备不支持播放模式
                    // The other devices get the piece's start, end and play time as separate
                    // arguments.
                    mThingSmartCamera.startPlayBack(piece.getStartTime(), piece.getEndTime(), piece.getPlayTime(), playCallBack, finishCallBack);
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public Async<Result<Boolean, Integer>> stopPlayback() {
        return action(new Promise<Result<Boolean, Integer>>() {
            @Override
            public void call(Resolve<Result<Boolean, Integer>> resolve) {
                mThingSmartCamera.stopPlayBack(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        resolve.resolve(new Result<Boolean, Integer>(true, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        // The device error code is the second value; on success that value is 0.
                        resolve.resolve(new Result<Boolean, Integer>(true, errCode));
                    }
                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    /**
     * 获取下一个时间片
     */
    @Override
    public Async<Result<Boolean, TimePieceBean>> getNextTimePiece(int playTime) {
        // Finds the current piece by start time in the list cached under the camera's day key,
        // then takes the entry after it from the list under currentPlaybackDay. With pieces A, B
        // and C and current B, it returns C at C's start; with current C, index 3 is past the end
        // and the result is (false, null).
        return action(new Promise<Result<Boolean, TimePieceBean>>() {
            @Override
            public void call(Resolve<Result<Boolean, TimePieceBean>> resolve) {
                List<TimePieceBean> timePieceBeans;
                timePieceBeans = getPlaybackDataByDayFromCache(mThingSmartCamera.getDayKey());
                // 当前设备断开连接，或者数据为空
                int nextTimePieceListIndexOf = -1;
                if (timePieceBeans != null && !timePieceBeans.isEmpty()
                        && currentTimePieceBean != null) {

                    for (int i = 0; i < timePieceBeans.size(); i++) {
                        if (timePieceBeans.get(i).getStartTime() == currentTimePieceBean.getStartTime()) {
                            nextTimePieceListIndexOf = i + 1;
                            break;
                        }
                    }
                }

                L.d(TAG, "nextTimePieceListIndexOf " + nextTimePieceListIndexOf);
                if (nextTimePieceListIndexOf != -1) {
                    List<TimePieceBean> data = getPlaybackDataByDayFromCache(currentPlaybackDay);
                    if (data == null || data.size() == 0) {
                        resolve.resolve(new Result<>(false, null));
                        return;
                    }
                    if (nextTimePieceListIndexOf >= data.size()) {
                        L.i(TAG, "playNextPiece end");
                        resolve.resolve(new Result<>(false, null));
                        return;
                    } else {
                        TimePieceBean nextTimePieceBean = data.get(nextTimePieceListIndexOf);
                        // The next piece always plays from its start.
                        nextTimePieceBean.setPlayTime(nextTimePieceBean.getStartTime());
                        resolve.resolve(new Result<>(true, nextTimePieceBean));
                    }
                } else {
                    // With no current piece, or no match in the cache, the result is (true, null):
                    // success, but no piece.
                    resolve.resolve(new Result<>(true, null));
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }


    @Override
    public Async<Result<Boolean, String>> snapShoot(final Context context, int rotateInt, final String path) {
        return action(new Promise<Result<Boolean, String>>() {
            @Override
            public void call(Resolve<Result<Boolean, String>> resolve) {
                // A negative rotation calls the overload without a rotation argument; zero and
                // above pass it through.
                if (rotateInt < 0) {
                    mThingSmartCamera.snapshot(path, context.getApplicationContext(), playMode, new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            resolve.resolve(new Result<>(true, data));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            // The error code is turned into a string so success and failure share
                            // the Result<Boolean, String> type.
                            resolve.resolve(new Result<>(false, errCode + ""));
                        }
                    });
                } else {
                    mThingSmartCamera.snapshot(path, context.getApplicationContext(), playMode, rotateInt, new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            resolve.resolve(new Result<>(true, data));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            resolve.resolve(new Result<>(false, errCode + ""));
                        }
                    });
                }

            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public Async<Result<Boolean, String>> startVideoRecord(final Context context, int rotateInt, final String recordPath, String recordFileName) {
        return action(new Promise<Result<Boolean, String>>() {
            @Override
            public void call(Resolve<Result<Boolean, String>> resolve) {
                // Same rotation rule as snapShoot: a negative value calls the overload without
                // rotation.
                if (rotateInt < 0) {
                    mThingSmartCamera.startRecordLocalMp4(recordPath, context.getApplicationContext(), new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            // Marked as recording only once the device confirms the start.
                            isRecording = true;
                            resolve.resolve(new Result<>(true, data));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            isRecording = false;
                            resolve.resolve(new Result<>(false, errCode + ""));
                        }
                    });
                } else {
                    mThingSmartCamera.startRecordLocalMp4(recordPath, context.getApplicationContext(), rotateInt, new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            isRecording = true;
                            resolve.resolve(new Result<>(true, data));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            isRecording = false;
                            resolve.resolve(new Result<>(false, errCode + ""));
                        }
                    });
                }

            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public Async<Result<Boolean, String>> stopVideoRecord() {
        return action(new Promise<Result<Boolean, String>>() {
            @Override
            public void call(Resolve<Result<Boolean, String>> resolve) {
                mThingSmartCamera.stopRecordLocalMp4(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        // Cleared on success and on failure, so isRecording reads false after any
                        // stop reply.
                        isRecording = false;
                        resolve.resolve(new Result<>(true, data));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        isRecording = false;
                        resolve.resolve(new Result<>(false, errCode + ""));
                    }

                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    /**
     * 返回当前timePieceBean
     *
     * @return TimePieceBean
     */
    @Override
    public TimePieceBean getCurrentTimePieceBean() {
        return currentTimePieceBean;
    }

    /**
     * 获取当前视频的播放状态
     *
     * @return VideoPlayStatus
     */
    @Override
    public VideoPlayStatus.PlayStatus getPlayStatus() {
        return playStatus;
    }

    @Override
    public void deleteCurrentTimePieceBean() {
        // With no current piece, the next getPlaybackDataByDay refetches and getTimePiece picks a
        // new piece.
        this.currentTimePieceBean = null;
    }

    @Override
    public void requestSDFormatPercent() {
        // Asks the device for format progress; the answer arrives as an SDCARD PROGRESS event
        // handled in sdcardEventDeal.
        mMQTTCamera.requestFormatStatus();
    }

    @Override
    public Async<VideoPlayStatus> playBackPauseOrResume(final boolean isPause) {
        return action(new Promise<VideoPlayStatus>() {
            @Override
            public void call(Resolve<VideoPlayStatus> resolve) {
                // Pause sets PAUSE on success. Resume sets PLAY on success; on failure it returns
                // the previous status with the error code.
                if (isPause) {
                    mThingSmartCamera.pausePlayBack(new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            playStatus = VideoPlayStatus.PlayStatus.PAUSE;
                            resolve.resolve(new VideoPlayStatus(true, playStatus));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            L.e(TAG, "playBackPause onFailure " + errCode);
                        }
                    });

                } else {
                    mThingSmartCamera.resumePlayBack(new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            playStatus = VideoPlayStatus.PlayStatus.PLAY;
                            resolve.resolve(new VideoPlayStatus(true, playStatus));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            resolve.resolve(new VideoPlayStatus(false, playStatus, errCode));
                        }
                    });
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public void formatSDCard() {
        mMQTTCamera.formatSdcard();
    }

    @Override
    public Async<Result<Boolean, Integer>> connectDevice() {
        return action(new Promise<Result<Boolean, Integer>>() {
            @Override
            public void call(Resolve<Result<Boolean, Integer>> resolve) {
                mThingSmartCamera.connect(getDevId(), new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        // Success carries 0 and failure the device error code.
                        resolve.resolve(new Result<Boolean, Integer>(true, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        resolve.resolve(new Result<Boolean, Integer>(false, errCode));
                    }
                });
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    @Override
    public Async<Result<Boolean, Integer>> disConnectDevice() {
        return action(new Promise<Result<Boolean, Integer>>() {
            @Override
            public void call(Resolve<Result<Boolean, Integer>> resolve) {
                if (mThingSmartCamera != null) {
                    // The day cache is emptied before disconnecting, so pieces from this session
                    // are not reused after a reconnect.
                    mBackDataDayCache.clear();
                    mThingSmartCamera.disconnect(new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            resolve.resolve(new Result<Boolean, Integer>(true, 0));
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            resolve.resolve(new Result<Boolean, Integer>(false, errCode));
                        }
                    });
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui());
    }

    /**
     * Built once and then kept for the model's lifetime, so later changes to localStorage are not
     * seen. Each capability bit adds a device code and its reverse entry, and 1x is always added.
     * For example, 0x300 gives [0,1,3]. The first build also resets currentSpeed to 1.
     */
    private List<Integer> getSupportSpeedList() {
        if (supportSpeeds == null) {
            supportSpeeds = new ArrayList<>();
            //设备支持的播放速率
            int playSpeed = getLocalStorage();
            L.i(TAG, " getSupportSpeedList localStorage=" + playSpeed);

            if ((playSpeed & 0x100) != 0) {
                supportSpeeds.add(0);
                supportPlaySpeedMap.put(PlayVideoSpeed.Speed.THING_SPEED_05TIMES, 0);
            }
            // Added without any bit test, so every device lists at least 1x, and
            // switchPlayBackSpeed compares the list size against 1.
            supportSpeeds.add(1);
            supportPlaySpeedMap.put(PlayVideoSpeed.Speed.THING_SPEED_10TIMES, 1);

            if ((playSpeed & 0x200) != 0) {
                supportSpeeds.add(3);
                supportPlaySpeedMap.put(PlayVideoSpeed.Speed.THING_SPEED_20TIMES, 3);

            }
            if ((playSpeed & 0x400) != 0) {
                supportSpeeds.add(7);
                supportPlaySpeedMap.put(PlayVideoSpeed.Speed.THING_SPEED_40TIMES, 7);

            }
            if ((playSpeed & 0x800) != 0) {
                supportSpeeds.add(8);
                supportPlaySpeedMap.put(PlayVideoSpeed.Speed.THING_SPEED_80TIMES, 8);
            }
            if ((playSpeed & 0x1000) != 0) {
                supportSpeeds.add(9);
                supportPlaySpeedMap.put(PlayVideoSpeed.Speed.THING_SPEED_160TIMES, 9);

            }
            if ((playSpeed & 0x2000) != 0) {
                supportSpeeds.add(10);
                supportPlaySpeedMap.put(PlayVideoSpeed.Speed.THING_SPEED_320TIMES, 10);

            }
            currentSpeed = 1;
        }
        return supportSpeeds;
    }

    @Override
    public int getLocalStorage() {
        // Reads the int stored under "localStorage" in this device's preferences. It returns 1
        // when the key or the preference store is missing, and with 1 every capability bit above
        // bit 0 reads as unset.
        if (SPHelper.getSpHelper().getSp(getDevId()) != null) {
            return SPHelper.getSpHelper().getSp(getDevId()).getIntValue("localStorage", 1);
        } else {
            L.e(TAG, "getLocalStorage: getSp Failed byDevId:" + getDevId());
        }
        return 1;
    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
        // Any nonzero status empties the day cache. For -105 and -3 the listener may stop the base
        // class's handling by returning true from interceptReConnect.
        L.e(TAG, "onSessionStatusChanged sessionStatus=" + sessionStatus);
        //清空数据
        if (sessionStatus != 0) {
            if (mBackDataDayCache != null) {
                mBackDataDayCache.clear();
            }
        }
        if (sessionStatus == -105 || sessionStatus == -3) {
            if (listener != null && listener.interceptReConnect()) {
                return;
            }
        }
        super.onSessionStatusChanged(camera, sessionId, sessionStatus);
    }

    @Override
    public void onDeviceDpUpdate(String code) {
        super.onDeviceDpUpdate(code);
        if (mMQTTCamera == null) {
            return;
        }

        // SD status changes are posted as "sdcard_status_change" only while isFont is set and the
        // DP holds an Integer.
        if ("sd_status".equals(code) && isFont) {
            Integer value = mMQTTCamera.queryValueByDPCode("sd_status", Integer.class);
            if (value != null) {
                sendLiveData("sdcard_status_change", value);
            }
        }
    }


    @Override
    public boolean inOnline() {
        // A device with a parent ID takes its online state from the parent's bean; it is offline
        // when that bean is missing. Other devices use the base check.
        if (ThingIPCSdk.getHomeProxy() != null && !TextUtils.isEmpty(mDeviceBean.getParentDevId())) {
            DeviceBean parentBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDeviceBean.getParentDevId());
            return parentBean != null && parentBean.getIsOnline();
        }
        return super.inOnline();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The current piece and the listener are cleared after the base teardown, and then the
        // query helper is released.
        deleteCurrentTimePieceBean();
        listener = null;
        if (queryHelper != null) {
            queryHelper.onDestroy();
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel model) {
        super.onEventMainThread(model);
        switch (model.getAction()) {
            case SDCARD:
                // SDCARD events are handled only while isFont is set; SLEEP events are handled
                // whatever isFont holds.
                if (isFont) {
                    sdcardEventDeal(model);
                }
                break;
            case SLEEP:
                sleepEventDeal(model);
                break;
            default:
                break;
        }
    }

    private void sleepEventDeal(CameraNotifyModel model) {
        // Handles only events whose hash code equals this instance's identity hash, so other
        // models' sleep events are ignored.
        if (model.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        switch (model.getStatus()) {
            // Status 1 calls onDevSleep(true) with empty texts; status 2 calls onDevSleep(false)
            // with the event's error code and message; other values are ignored.
            case 1:
                if (listener != null) {
                    listener.onDevSleep(true, "", "");
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onDevSleep(false, model.getErrorCode(), model.getErrorMsg());
                }
                break;
            default:
                break;

        }
    }

    private void sdcardEventDeal(CameraNotifyModel model) {
        switch (model.getSubAction()) {

            case FORMAT:
                if (listener != null) {
                    // Format succeeds when the status is 1; the error message is passed either
                    // way.
                    listener.onSdcardFormat(model.getStatus() == 1, model.getErrorMsg());
                }
                break;

            case PROGRESS:
                // Status 1 passes the event object as progress and status 2 passes the error
                // message; other statuses are ignored.
                switch (model.getStatus()) {
                    case 1:
                        if (listener != null) {
                            listener.onSdcardFormatPercent(true, model.getObj());
                        }
                        break;

                    case 2:
                        if (listener != null) {
                            listener.onSdcardFormatPercent(false, model.getErrorMsg());
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(NetWorkStatusEventModel networkStatusEventModel) {
        // When the network comes back, an open connection is dropped through disconnectDirect, and
        // then CONNECT_TRY is posted, while isFont is set, so the panel can connect again.
        if (networkStatusEventModel.isAvailable()) {
            if (isConnect() && mThingSmartCamera != null) {
                mThingSmartCamera.disconnectDirect(null);
            }
            //reconnect
            if (isFont) {
                sendLiveData(CONNECT_TRY, true);
            }
        }
    }


}
