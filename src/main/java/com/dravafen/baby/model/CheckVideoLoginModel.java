/*
 * Drives one camera's live preview and SD-card playback, and keeps the time ruler filled with the
 * day's recorded pieces and child alarms. Day queries go through the camera controller, and their
 * JSON fills timePieceBeanList. Alarm data is then fetched, and only after that is the list drawn
 * on the ruler. Dragging the ruler picks a piece. Playback then runs as stop preview or stop
 * playback, re-query that piece's day, and start playback, under a 30-second timeout. The helper
 * classes in this package read and write this model's package-private fields directly, so those
 * fields are shared state with no locking; most updates are routed back to the main thread.
 */
package com.dravafen.baby.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.NotificationBean;
import com.dravafen.baby.camera.widget.VideoRecordRulerView;
import com.dravafen.baby.listener.IFullCallback;
import com.dravafen.baby.newhome.camera.CameraController;
import com.dravafen.baby.tuya.TuyaApi;
import com.dravafen.baby.utils.RecordInfoBean;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.UISafeObserver;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.video.playback.base.CameraPlaybackBaseModel;
import com.dravafen.baby.video.playback.sdcard.MyRecordInfoBean;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CheckVideoLoginModel implements OnP2PCameraListener {

    private static final String TAG = "CheckVideoLoginModel";
    /**
     * Bound to the main looper, so its messages are handled on the UI thread.
     */
    final Handler mHandler;
    final Context context;
    final CameraController cameraController;

    public String devId;
    public VideoRecordRulerView rvRuler;
    public BaseActivity baseActivity;

    /**
     * isPlay is true while live preview is running and isPlayBack while SD-card playback is
     * running. PlaybackCallback sets them, and several paths choose between stopping preview and
     * stopping playback based on them.
     */
    boolean isPlay = false;
    public boolean isPlayBack = false;
    boolean isOnTimeChanging = false;
    public boolean isAudioOpen = true;
    /**
     * Compared with PAGE_HOME in onCameraviewClick. Only a match there lets a tap lead to the
     * playback page.
     */
    private int fromPage = 0;
    private boolean reConnectionQuiet = false;
    /**
     * Message ids for mHandler; RECONNECT_VIDEO is the reconnect delay in milliseconds.
     */
    private static final int MSG_NO_FRAME = 16776961;
    private static final int MSG_RECONNECT_VIDEO = 5024;
    private static final int RECONNECT_VIDEO = 3000;


    IFullCallback fullCallback;
    private SimpleDateFormat yyyyMMddFormat;
    TimePieceBean currentSelectTimePieceBean;
    /**
     * Position in epoch seconds at which playback should begin inside the selected piece; 0 means
     * begin at the piece's own start. It is reset to 0 after every playback outcome.
     */
    int currentTimePieceStartPlayTime;
    int startTime;
    boolean isTimeListEmpty = true;   //是否加载查询时间片为空
    /**
     * Filled by parsePlaybackData, or merged by TimeChangeDayConsumer, and pushed to the ruler
     * once alarm data is known.
     */
    List<TimePieceBean> timePieceBeanList = new ArrayList<>();
    String lastPlaybackDay; //最后一次播放的日期
    public static int PAGE_HOME = 0;     //页面来自首页
    /**
     * Keys are the queried day, a space, then the time text from the alarm response.
     * TimeChangeListener looks them up with the ruler's "day HH:mm" text.
     */
    public HashMap<String, Integer> babyAlarmMap = new HashMap<>();
    public HashMap<String, Integer> stationAlarmMap = new HashMap<>();
    /**
     * Volatile so that a write from a frame-callback thread is visible to other threads.
     */
    private volatile boolean isUpdated = false;
    private Disposable playBackTimeOutSubscribe;   //回放超时订阅

    public CheckVideoLoginModel(Context context, CameraController cameraController, VideoRecordRulerView rvRuler) {
        // The handler keeps a reference back to this model so it can read isPlay and reschedule
        // messages.
        mHandler = new ReconnectHandler(this, Looper.getMainLooper());
        yyyyMMddFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.context = context;
        // The context must be a BaseActivity; any other type throws ClassCastException here.
        baseActivity = (BaseActivity) context;
        this.cameraController = cameraController;
        this.rvRuler = rvRuler;
        devId = cameraController.getDevId();
        // Tells the ruler the baby device id only when both the child for this camera and that
        // child's baby device exist; otherwise it is left unset.
        ChildBean childByDeviceId = ChildModel.getInstance().getChildByDeviceId(this.devId);
        if (childByDeviceId != null) {
            DeviceBean babyDeviceByChildId = BabyModel.getInstance().getBabyDeviceByChildId(childByDeviceId.getId());
            if (babyDeviceByChildId != null) {
                rvRuler.setBabyDeviceId(babyDeviceByChildId.getId());
            }
        }
    }

    /**
     * 预览成功后，初始化rvRuler
     */
    public void initRulerAfterPreviewSuccess() {
        // MONTH is zero-based, so 1 is added. Month and day are zero-padded, for example month
        // index 2 becomes "03", which gives the "yyyy-MM-dd" form that DayRecordConsumer splits on
        // '-'.
        Calendar calendar = Calendar.getInstance();
        String sMonth = String.format(Locale.CHINA, "%02d", calendar.get(Calendar.MONTH) + 1);
        String sDay = String.format(Locale.CHINA, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        getVideoRecordDrawBackground(calendar.get(Calendar.YEAR) + "-" + sMonth + "-" + sDay);
    }

    /**
     * 移除回放超时订阅
     */
    final void removePlayBackSubscribe() {
        if (playBackTimeOutSubscribe != null && !playBackTimeOutSubscribe.isDisposed()) {
            playBackTimeOutSubscribe.dispose();
        }
    }

    /**
     * 获取视频记录
     */
    public void getVideoRecordDrawBackground(String videoRecordDate) {
        /*yyyy-mm-dd*/
        final String[] split = videoRecordDate.split("-");
        // The safe observer is tied to baseActivity. The split date parts are passed along so
        // DayRecordConsumer can test whether the day is today.
        cameraController.queryRecordByDay(videoRecordDate)
                .subscribe(UISafeObserver.Factory.createSafeObserver(baseActivity,
                        new DayRecordConsumer(this, videoRecordDate, split),
                        new Consumer<Throwable>() {
                            // Errors from the day query are swallowed, so the ruler keeps whatever
                            // it showed before.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
    }

    /**
     * 根据时间分段列表生成摄像头切换模式消息
     *
     * @param recordInfoBean 已经解析好的时间分段列表
     */
    final void saveSwitchEvent(RecordInfoBean recordInfoBean) {
        List<?> items = recordInfoBean.getItems();
        // Walks the items from the last one back to the first.
        for (int i = items.size() - 1; i >= 0; i--) {
            TimePieceBean timePieceBean = recordInfoBean.getItems().get(i);
            NotificationBean bean = new NotificationBean();
            bean.setAlarmType("8");
            bean.setType("");
            bean.setMsg("");
            // Start time is in seconds; the 1000L factor gives milliseconds as a long.
            bean.setRecordTime(String.valueOf(timePieceBean.getStartTime() * 1000L));
            bean.setExtend(timePieceBean.getStartTime() + "==" + timePieceBean.getEndTime());
            bean.setNickname(SPUtils.getString("MAIN_BABY_NAME"));
            bean.setDeviceId(devId);
            // Stops once more than 50 items have been handled. With 60 items, the loop breaks at i
            // = 9, because 60 - 9 = 51, so at most 51 beans are built.
            if (items.size() - i > 50) break;
        }
    }

    /**
     * 视频画面点击事件
     */
    final void onCameraviewClick() {
        // Taps do nothing unless preview or playback is active.
        if (!isPlay && !isPlayBack) {
            return;
        }
        if (fromPage == PAGE_HOME) {
            // Reads data point "110" of the device. A missing value gives an empty string, and
            // then nothing is opened.
            Object value = TuyaApi.getInstance().queryValueByDPID(devId, "110");
            String offlineStateText = value == null ? "" : String.valueOf(value);
            if (!TextUtils.isEmpty(offlineStateText)) {
                int offlineState = Integer.parseInt(offlineStateText);
                if (offlineState == 5) {  //状态为5时不打开回放页面
                    return;
                }
                CameraPlaybackBaseModel.toPlaybackPage(context, devId, "", true);
            }
        }
    }

    public void setFullCallback(IFullCallback fullCallback) {
        this.fullCallback = fullCallback;
    }

    public void initRvRuler(boolean isNotRecover) {
        rvRuler.resetWidth(isNotRecover);
        // A new listener is installed on each call, replacing the ruler's previous one.
        rvRuler.setOnTimeChangeListener(new TimeChangeListener(this));
    }

    /**
     * 停止当前回放，在回调里重新开始回放
     */
    final void startPlaybackAfterStopNowPlay() {
        // Playback only restarts after the controller reports the stop, through
        // StopPlaybackFinishCallback.
        cameraController.stopPlayback(new StopPlaybackFinishCallback(this));
    }

    /**
     * 停止预览并开始回放
     */
    final void stopPreviewAndPlayback() {
        // Preview is stopped first so playback does not start while the live stream is still
        // running.
        cameraController.justStopPreview();
        startPlayBack();
    }

    /**
     * 停止预览或者回放，在回调中重启预览
     */
    public void resetPreview() {
        // In playback, the stop must finish before preview is restarted, so the restart runs
        // inside the stop callback.
        if (isPlayBack) {
            cameraController.stopPlayback(() -> {
                cameraController.justStopPreview();
                cameraController.startPreview(true, true);
            });
        } else {
            cameraController.startPreview(true, true);
        }
    }

    /**
     * 启动视频回放
     */
    final void startPlayBack() {
        Log.i(TAG, "设备已连接，直接回放");
        // With no piece selected there is nothing to play, and no timeout is armed.
        if (currentSelectTimePieceBean == null) {
            Log.i(TAG, "选中的视频片段为空，直接返回回放结束");
            return;
        }
        // A 0 offset means no exact position was chosen, so the piece's start is used.
        if (this.currentTimePieceStartPlayTime == 0) {
            this.currentTimePieceStartPlayTime = currentSelectTimePieceBean.getStartTime();
        }
        int startTime = currentSelectTimePieceBean.getStartTime();
        // Seconds are widened to long before multiplying, since epoch seconds times 1000 overflow
        // an int. The day comes from the piece's start, not from the ruler's date.
        String queryDay = yyyyMMddFormat.format(new Date(startTime * 1000L));
        Log.i(TAG, "回放前需重新查询天数，queryRecordTimeSliceByDay，跨天需要，已跨天");
        // If no playback outcome disposes this within 30 s, it shows a timeout toast on the main
        // thread, marks preview as active, and runs the tap handling. The subscription is
        // overwritten on each call without disposing the earlier one.
        playBackTimeOutSubscribe =
                Observable.timer(30, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                ToastUtil.showCenter(R.string.connection_timeout);
                                isPlay = true;
                                onCameraviewClick();
                            }
                        });
        // The piece's day is queried again before playing. Only the success path,
        // RecordRequeryConsumer, goes on to realPlayback.
        cameraController.queryRecordByDay(queryDay)
                .subscribe(UISafeObserver.Factory.createSafeObserver(baseActivity,
                        new RecordRequeryConsumer(this, queryDay)));
    }

    /**
     * 真正发起回放请求
     */
    final void realPlayback() {
        // Passes the piece bounds plus the start position; all three are epoch seconds.
        cameraController.startPlayback(
                currentSelectTimePieceBean.getStartTime(),
                currentSelectTimePieceBean.getEndTime(),
                currentTimePieceStartPlayTime,
                new PlaybackCallback(this));
    }

    /**
     * @param jsonObject 已转化成json后的时间片
     */
    final void parsePlaybackData(Object jsonObject) {
        // The list is cleared even when the new response is empty, so an empty day removes the
        // previous day's pieces.
        MyRecordInfoBean myRecordInfoBean = JSONObject.parseObject(jsonObject.toString(), MyRecordInfoBean.class);
        int count = myRecordInfoBean.getCount();
        timePieceBeanList.clear();
        if (count != 0) {
            List<TimePieceBean> items = myRecordInfoBean.getItems();
            if (items != null && items.size() != 0) {
                // Reverses the response items in place before they are stored.
                Collections.reverse(items);
                timePieceBeanList.addAll(items);
                isTimeListEmpty = false;
            }
        }
        if (timePieceBeanList.size() == 0) {
            isTimeListEmpty = true;
        }
        // The alarm fetch uses lastPlaybackDay, so callers must set it before calling this.
        // isSkipDate false makes the observer clear the earlier alarm maps.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.runOnUiThread(() -> getChildAlarmData(lastPlaybackDay, false));
        }
    }

    /**
     * @param currentPlaybackDay 目标回放日期
     * @param isSkipDate         时间轴是否因为跨天了
     */
    final void getChildAlarmData(String currentPlaybackDay, boolean isSkipDate) {
        // Without a selected child, the pieces are drawn with no alarm markers.
        ChildBean mChildBean = ChildModel.getInstance().getCurrentSelectChild();
        if (mChildBean != null) {
            ChildModel.getInstance().getChildAlarmData(mChildBean.getId(), currentPlaybackDay)
                    .subscribe(new ChildAlarmObserver(this, baseActivity, isSkipDate, currentPlaybackDay));
        } else {
            rvRuler.setTimePieceData(timePieceBeanList);
        }
    }

    public void connectError() {
        // Reconnects are only scheduled when reConnectionQuiet is set. Removing first keeps at
        // most one reconnect message pending.
        if (reConnectionQuiet){
            mHandler.removeMessages(MSG_RECONNECT_VIDEO);
            mHandler.sendEmptyMessageDelayed(MSG_RECONNECT_VIDEO, RECONNECT_VIDEO);
        }
    }

    @Override
    public void onReceiveFrameYUVData(int i, ByteBuffer byteBuffer, ByteBuffer byteBuffer1, ByteBuffer byteBuffer2, int i1, int i2, int i3, int i4, long l, long l1, long l2, Object o) {
        Log.i(TAG, "onReceiveFrameYUVData: old");
        if (!isUpdated) {
            isUpdated = true;
        }
    }

    @Override
    public void onReceiveFrameYUVData(int i, ByteBuffer byteBuffer, ByteBuffer byteBuffer1, ByteBuffer byteBuffer2, ThingVideoFrameInfo thingVideoFrameInfo, Object o) {
    }

    @Override
    public void onSessionStatusChanged(Object o, int i, int i1) {
        // Any session status change goes through the same reconnect scheduling.
        connectError();
    }

    @Override
    public void onReceiveAudioBufferData(int i, int i1, int i2, long l, long l1, long l2) {
        Log.i(TAG, "onReceiveAudioBufferData: ");
    }

    @Override
    public void onReceiveSpeakerEchoData(ByteBuffer byteBuffer, int i) {
        Log.i(TAG, "onReceiveSpeakerEchoData: ");
    }

    @Override
    public void receiveFrameDataForMediaCodec(int i, byte[] bytes, int i1, int i2, byte[] bytes1, boolean b, int i3) {

    }

    /**
     * 设置视频清晰度
     */
    public void setVideoClarity(int clarity) {
        cameraController.setVideoClarity(clarity, true);
    }

    /**
     * 长时间无数据帧时，正在预览则安排重连
     */
    class ReconnectHandler extends Handler {
        private static final String TAG = "CheckVideoLoginModel";
        final CheckVideoLoginModel owner;

        ReconnectHandler(CheckVideoLoginModel owner, Looper mainLooper) {
            super(mainLooper);
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            // A no-frame message only leads to a reconnect while live preview is active. During
            // playback or when idle it is just logged.
            if (msg.what == MSG_NO_FRAME) {
                Log.i(TAG, "收到10s内没有数据帧到来消息");
                if (owner.isPlay) {
                    Log.i(TAG, "收到10s内没有数据帧到来消息，如果正在预览，开始重连");
                    owner.mHandler.removeMessages(MSG_RECONNECT_VIDEO);
                    owner.mHandler.sendEmptyMessageDelayed(MSG_RECONNECT_VIDEO, RECONNECT_VIDEO);
                }
            }
            super.handleMessage(msg);
        }
    }

}
