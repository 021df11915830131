/*
 * Drives cloud-storage playback for one device. It queries the service status, the recorded days,
 * the timeline pieces, the motion-detection ranges for a span and the AI tag config, and it
 * controls playback, local MP4 recording, snapshots, mute, speed, download and deletion through
 * the cloud camera held by the base class. Most asynchronous results come back as numbered
 * messages on the SafeHandler, and callers then read the cached lists through getters. Motion
 * ranges and AI pieces are filtered by the AI codes marked selected in the stored config.
 * Timeline, motion and playback-start requests are ignored unless onResume has set isFont. A
 * timeline fetch should come before playCloudDataWithStartTime because it sets the waiting piece.
 */
package com.calverex.smart.camera.panelimpl.cloud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.cloud.CloudBusiness;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudUrlBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudUrlsBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.base.util.MessageUtil;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 云储存数据 model
 */
public class CameraCloudModel extends BaseCloudModel implements ICameraCloudModel {

    private static final String TAG = "CameraCloudModel";
    /**
     * Passed as the limit argument of the motion-detection query, and also used as arg1 of message
     * 2073 when no ranges are available.
     */
    private static final int LIMIT = -1;

    /**
     * Timeline pieces from the last getTimeLineInfo call; the list is cleared on every successful
     * response, so an empty result leaves it empty.
     */
    private List<TimePieceBean> mTimePieceList = new ArrayList<>();
    /**
     * AI detection pieces flattened from all timeline pieces; rebuilt only when a timeline
     * response is non-empty, and emptied by clearTimeRangeData.
     */
    private List<AITimePieceBean> mAITimePieceList = new ArrayList<>();
    /**
     * Replaced wholesale only by a non-empty motion response, and read by
     * filterMotionDetectByAITag as the unfiltered source.
     */
    private List<TimeRangeBean> mTimeRangeList = new ArrayList<>();//云端动态检测数据
    /**
     * Rebuilt from mTimeRangeList on each filter pass and returned by getmTimeRangeList.
     */
    private List<TimeRangeBean> mTimeRangeResultList = new ArrayList<>();//根据AI标签筛选后展示的数据
    /**
     * Groups are built from the unfiltered ranges, so they ignore the AI tag selection; a new list
     * is assigned on each non-empty motion response.
     */
    private List<CloudTimeRangeGroupBean> mTimeRangeGroupList = new LinkedList<>();
    private List<Integer> mPrefixs = new ArrayList<Integer>();
    /**
     * The piece that playback starts from when playCloudDataWithStartTime gets -1 for both times;
     * it is set to the first timeline piece or through setWaitingTimePiece.
     */
    private TimePieceBean mWaitingTimePiece;

    /**
     * Sent as the query offset; nothing in this class changes it from 0.
     */
    private int offset = 0;
    /**
     * mCloudServiceUrl caches the built service address, so later getCloudStorageUrl calls answer
     * without a network request.
     */
    private String mCloudServiceUrl, mIpcUrl;
    /**
     * True while a motion query is in flight; both callbacks clear it.
     */
    private boolean isRequestMotionDetect;
    /**
     * Limits createCloudDevice to one call until clearCache resets this flag.
     */
    private boolean isInitCamera;
    /**
     * Whether the last successful pause came from a click; read by isClickPause.
     */
    private boolean mIsClick;

    /**
     * Cached mute setting, 1 by default; switchMuteValue toggles from it and setResumeMute
     * restores it.
     */
    private int muteValue = 1;
    /**
     * Written from background threads and SDK callbacks, and read by getPlayState.
     */
    private CloudVideoPlayStatus.PlayStatus playState = CloudVideoPlayStatus.PlayStatus.NONE;


    /**
     * Last seen frame size and codec; a change while recording ends the recording.
     */
    private int curWidth, curHeight, codecId;
    /**
     * Both flags follow the SDK callbacks, and onSessionStatusChanged uses them to stop work that
     * is still running.
     */
    private boolean isRecording, isDownloading;
    private CompositeDisposable mCompositeDisposable;

    /**
     * The handler receives every status message this model posts.
     */
    public CameraCloudModel(Context context, String mDevId, SafeHandler handler) {
        super(context, mDevId, handler);
        this.mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Stores the returned key as the encryption key, then posts 2100 with arg1 0 and the status.
     * On error the code is parsed as an integer and posted with arg1 1; a non-numeric code throws
     * inside the try, so no message is posted. With no camera, 10006 is posted with arg1 1.
     */
    @Override
    public void getCloudStorageState() {
        if(mCloudCamera!=null){
            mCloudCamera.queryCloudServiceStatus(mDeviceBean.getDevId(), new IThingResultCallback<CloudStatusBean>() {
                @Override
                public void onSuccess(CloudStatusBean result) {
                    // Stored before the message is posted, so getEncryptKey already returns the
                    // new key when the message is handled.
                    mEncryptKey = result.getKey();

                    mHandler.sendMessage(MessageUtil.getMessage(2100,
                            0, Integer.valueOf(result.getStatus())));
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    try {
                        Integer status = Integer.valueOf(errorCode);
                        mHandler.sendMessage(MessageUtil.getMessage(2100,
                                1, status));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            mHandler.sendMessage(MessageUtil.getMessage(2100,
                    1, Integer.valueOf(10006)));
        }
    }

    /**
     * Loads the recorded days in the device time zone, stamps that zone id on each day and
     * replaces mDayBeanList. The posted state depends on the result and on servedStatus. With
     * days, it is 10003 for servedStatus 10010 and 10004 otherwise. With no days, it is 10002 for
     * 10010 and 10005 otherwise. Errors post 10006 with arg1 1. Returns silently when the device
     * bean is null.
     */
    @Override
    public void getCloudStorageDayList(int servedStatus) {
        if (mDeviceBean == null) {
            return;
        }
        // Captured once, so the request and every returned day carry the same zone id.
        String timezoneId = CameraTimeUtil.getTimeZone(getDevId()).getID();
        mCloudCamera.getCloudDays(mDeviceBean.getDevId(),  timezoneId, new IThingResultCallback<List<CloudDayBean>>() {
            @Override
            public void onSuccess(List<CloudDayBean> result) {

                mDayBeanList.clear();
                for (CloudDayBean dayBean : result) {
                    dayBean.setTimeZoneId(timezoneId);
                }
                mDayBeanList.addAll(result);

                int state;
                if (!result.isEmpty()) {
                    state = (servedStatus == 10010) ? 10003 : 10004;
                } else {
                    state = (servedStatus == 10010) ? 10002 : 10005;
                }

                mHandler.sendMessage(MessageUtil.getMessage(2072,
                        0, Integer.valueOf(state)));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageUtil.getMessage(2072, 1, Integer.valueOf(10006)));
            }
        });
    }

    /**
     * Returns the live list, not a copy; getCloudStorageDayList refills it in place and
     * setCurrentCloudBean changes its entries.
     */
    @Override
    public List<CloudDayBean> getCloudStorageDays() {
        return mDayBeanList;
    }

    /**
     * Creates the cloud device under the app cache directory path; repeated calls are ignored
     * until clearCache resets the flag.
     */
    @Override
    public void initCloudCamera() {
        if (mCloudCamera == null || mDeviceBean == null || isInitCamera) {
            return;
        }
        mCloudCamera.createCloudDevice(AppUtils.getContext().getCacheDir().getPath(), mDeviceBean.getDevId());
        isInitCamera = true;
    }

    /**
     * Joins the codes of the selected AI items with commas in list order and drops the trailing
     * comma; for example, selected codes P and Q give "P,Q". Returns an empty string when no item
     * is selected or when the config or its item list is null.
     */
    @Override
    public String getSelectedAiCodes() {
        StringBuilder aiCodes = new StringBuilder();
        if(getAIDetectConfigBean() != null && getAIDetectConfigBean().getAiItemList() != null) {
            for (int i = 0; i < getAIDetectConfigBean().getAiItemList().size(); i++) {
                AIDetectEventBean aiDetectEventBean = getAIDetectConfigBean().getAiItemList().get(i);
                if ((aiDetectEventBean).isSelected()) {
                    aiCodes.append((aiDetectEventBean).getAiCode()).append(",");
                }
            }
            // The last character is removed only when something was appended; on an empty builder,
            // deleteCharAt(-1) would throw.
            if(aiCodes.toString().length() > 0) {
                aiCodes.deleteCharAt(aiCodes.length() - 1);
            }
        }
        return aiCodes.toString();
    }

    /**
     * Applies the current AI selection to the cached ranges without a network call. Posts 2073
     * with arg1 0 when ranges exist, otherwise with LIMIT.
     */
    @Override
    public void getMotionDetectLocalByAITag() {
        if (mTimeRangeList.size() > 0) {
            filterMotionDetectByAITag();
            mHandler.sendMessage(MessageUtil.getMessage(2073, 0));
        } else {
            mHandler.sendMessage(MessageUtil.getMessage(2073, LIMIT));
        }
    }

    // 找最新的aiCodes, 根据所选AITag在动态检测云端数据中筛选出符合条件的数据, 展示到UI
    private void filterMotionDetectByAITag() {
        //由于可能是AI本地筛选, 所以此处断言云端数据均为所有AITag数据
        String aiCodes = getSelectedAiCodes();
        // An empty selection, or a selection of "all" alone, copies every range. Otherwise a range
        // is kept if any of its AI events has a selected code, and the break adds it only once.
        // Ranges without AI events are dropped. For example, with selection "P,Q", a range with
        // events Q and R is kept and a range with only R is not.
        String[] codes = aiCodes.split(",");
        mTimeRangeResultList.clear();
        // The emptiness check comes first because splitting an empty string gives one empty code.
        if(TextUtils.isEmpty(aiCodes)) {
            mTimeRangeResultList.addAll(mTimeRangeList);
        } else {
            //all
            if(codes.length == 1 && "all".equals(codes[0])) {
                mTimeRangeResultList.addAll(mTimeRangeList);
            } else {
                List<String> aiCodesList = Arrays.asList(codes);
                for(TimeRangeBean rangeBean: mTimeRangeList) {
                    if(rangeBean.getAiDetectList() == null
                            || rangeBean.getAiDetectList().size() == 0) {
                        continue;
                    }
                    for(AIEventBean eventBean: rangeBean.getAiDetectList()) {
                        if(aiCodesList.contains(eventBean.getAiCode())) {
                            mTimeRangeResultList.add(rangeBean);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the motion ranges for the span, then filters them locally and groups them. Only a
     * non-empty result replaces the cache, so an empty response keeps the old ranges and groups
     * while posting 2073 with LIMIT. Ignored unless isFont is set.
     */
    @Override
    public void getMotionDetectByRange(long startTime, long endTime) {
        if (!isFont) return;

        isRequestMotionDetect = true;
        // Querying with "all" is what lets later AI selections be applied locally through
        // getMotionDetectLocalByAITag.
        mCloudCamera.getMotionDetectionInfo(mDeviceBean.getDevId(), "all", startTime, endTime, offset, LIMIT, new IThingResultCallback<List<TimeRangeBean>>() {
            @Override
            public void onSuccess(List<TimeRangeBean> result) {
                if (result != null && !result.isEmpty()) {
                    mTimeRangeList.clear();
                    mTimeRangeList.addAll(result);
                    //根据云端数据筛选
                    filterMotionDetectByAITag();
                    //动态检测分组
                    mTimeRangeGroupList = getTimeRangeGroups(mTimeRangeList);
                    mHandler.sendMessage(MessageUtil.getMessage(2073, 0));
                } else {
                    mHandler.sendMessage(MessageUtil.getMessage(2073, LIMIT));
                }
                isRequestMotionDetect = false;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageUtil.getMessage(2073, 1));
                isRequestMotionDetect = false;
            }
        });
    }

    /**
     * Buckets ranges by the key that timeHourFormat gives for each start time (seconds times 1000,
     * in the device zone). The LinkedHashMap keeps groups in order of first appearance, and
     * matching ranges join a group even when they are not adjacent. If A and C share a key and B
     * differs, the result is [A, C] then [B]. Each group takes its start time from its first
     * range.
     */
    private List<CloudTimeRangeGroupBean> getTimeRangeGroups(List<TimeRangeBean> list) {
        Map<String, CloudTimeRangeGroupBean> groups = new LinkedHashMap<>();
        String devId = getDevId();
        for (int i=0; i<list.size(); i++) {
            TimeRangeBean bean = list.get(i);
            String key = CameraTimeUtil.timeHourFormat(bean.getStartTime() * 1000L, devId);
            if (groups.containsKey(key)) {
                groups.get(key).putTimeRange(bean);
            } else {
                CloudTimeRangeGroupBean group = new CloudTimeRangeGroupBean(key, bean.getStartTime(), new LinkedList<TimeRangeBean>());
                group.putTimeRange(bean);
                groups.put(key, group);
            }
        }
        L.i(TAG, "getTimeRangeGroups: keys=" + groups.keySet());
        return new LinkedList<>(groups.values());
    }

    /**
     * Returns the AI-filtered list, not the raw cloud ranges.
     */
    @Override
    public List<TimeRangeBean> getmTimeRangeList() {
        return mTimeRangeResultList;
    }

    @Override
    public List<CloudTimeRangeGroupBean> getTimeRangeGroupList() {
        return mTimeRangeGroupList;
    }

    @Override
    public int getSdkProvider() {
        return sdkProvider;
    }

    @Override
    public List<TimePieceBean> getmTimePieceList() {
        return mTimePieceList;
    }

    /**
     * Filters the AI pieces by the current selection on every call. Here "all" anywhere in the
     * selection returns the whole list, which is the live cache. A real selection returns a new
     * list.
     */
    @Override
    public List<AITimePieceBean> getmAITimePieceList() {
        String aiCodes = getSelectedAiCodes();
        if(TextUtils.isEmpty(aiCodes)) {
            return mAITimePieceList;
        } else {
            List<String> aiCodeList = Arrays.asList(aiCodes.split(","));
            if(aiCodeList.contains("all")) {
                return mAITimePieceList;
            } else {
                List<AITimePieceBean> selectedList = new ArrayList<>();
                for(AITimePieceBean timePieceBean: mAITimePieceList) {
                    if(aiCodeList.contains(timePieceBean.getAiCode())) {
                        selectedList.add(timePieceBean);
                    }
                }
                return selectedList;
            }
        }
    }

    @Override
    public CloudDayBean getCurrentCloudBean() {
        return mCurrentDayBean;
    }

    /**
     * Marks each day whose upload day equals the given bean's as SELECT and the others as
     * UN_SELECT. cloudBean must not be null.
     */
    @Override
    public void setCurrentCloudBean(CloudDayBean cloudBean) {
        this.mCurrentDayBean = cloudBean;
        for (int i = 0; i < getCloudStorageDays().size(); i++) {
            if (cloudBean.getUploadDay()
                    .equals(getCloudStorageDays()
                            .get(i)
                            .getUploadDay())) {
                getCloudStorageDays().get(i).setStatus(CloudDayBean.STATUS.SELECT);
            } else {
                getCloudStorageDays().get(i).setStatus(CloudDayBean.STATUS.UN_SELECT);
            }
        }
    }

    /**
     * Clears the raw ranges and the AI pieces; the filtered list and the groups keep their
     * contents until the next query.
     */
    @Override
    public void clearTimeRangeData() {
        mTimeRangeList.clear();
        mAITimePieceList.clear();
    }

    /**
     * Moves playState to PREVIEW_PLAY, then to PREVIEW_LOAD_STREAM on success or
     * PREVIEW_PLAY_ERROR on failure. A non-empty result fills the piece list, rebuilds the AI
     * list, makes the first piece the waiting piece and posts 2074 with it, followed by 2075. An
     * empty result posts 2074 with a null object and leaves the AI list and the waiting piece as
     * they were. Ignored unless isFont is set.
     */
    @Override
    public void getTimeLineInfo(final long startTime,final long endTime) {
        if (!isFont) return;

        playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
        mCloudCamera.getTimeLineInfo(mDeviceBean.getDevId(), startTime, endTime, new IThingResultCallback<List<TimePieceBean>>() {
            @Override
            public void onSuccess(List<TimePieceBean> result) {
                playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_LOAD_STREAM;
                mTimePieceList.clear();
                if (result != null && !result.isEmpty()) {

                    mTimePieceList.addAll(result);

                    //组合出来AI时间轴线数据
                    mAITimePieceList.clear();
                    // Pieces without AI events add nothing, so the AI list can stay empty even
                    // when the timeline is not.
                    for(TimePieceBean timePieceBean: result) {
                        if(timePieceBean.getAiDetectList() == null
                                || timePieceBean.getAiDetectList().isEmpty()) {
                            continue;
                        }
                        mAITimePieceList.addAll(timePieceBean.getAiDetectList());
                    }

                    // The list is non-empty in this branch, so index 0 exists.
                    mWaitingTimePiece = mTimePieceList.get(0);//生成时间轴，等待播放的时间片段
                    mHandler.sendMessage(MessageUtil.getMessage(2074, 0, mTimePieceList.get(0)));

                    //播放器相关的状态改动
                    mHandler.sendMessage(MessageUtil.getMessage(2075, 0));
                } else {
                    mHandler.sendMessage(MessageUtil.getMessage(2074, 0, null));
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY_ERROR;
                mHandler.sendMessage(MessageUtil.getMessage(2074, 1));
            }
        });
    }

    @Override
    public TimePieceBean getWaitingTimePiece() {
        return mWaitingTimePiece;
    }

    @Override
    public void setWaitingTimePiece(TimePieceBean mWaitingTimePiece) {
        this.mWaitingTimePiece = mWaitingTimePiece;
    }

    /**
     * Only an IRegistorIOTCListener is passed on to build the view; any other object is ignored.
     */
    @Override
    public void generateMonitor(Object iPCViewlistener) {
        if (mCloudCamera == null) {
            return;
        }

        if (iPCViewlistener instanceof IRegistorIOTCListener) {
            mCloudCamera.generateCloudCameraView((IRegistorIOTCListener) iPCViewlistener);
        }
    }

    /**
     * Starts playback on a new thread. With both times -1 it starts from the waiting piece;
     * otherwise it starts from startTime, and endTime serves only that check. Posts 2076 when
     * playback starts, with arg1 1 on failure or when no waiting piece exists, and posts 2079 when
     * playback ends.
     */
    @Override
    public void playCloudDataWithStartTime(final int startTime, int endTime, final boolean isEvent) {
        if (!isFont) return;

        // This check runs before the camera null check, so a null waiting piece reports PLAY_ERROR
        // even when there is no camera.
        if (mWaitingTimePiece == null) {
            playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
            mHandler.sendMessage(MessageUtil.getMessage(2076, 1));
            return;
        }

        int tempStartTime = (startTime == -1 && endTime == -1) ? mWaitingTimePiece.getStartTime() : startTime;
        // The end is the last second of the start's day in the device zone. For example, a start
        // at 14:20:05 device time gives the next midnight in milliseconds, which is divided to
        // seconds and reduced by one, so the end is 23:59:59 on the same day.
        final int tempEndTime = (int) (getTodayEnd(tempStartTime * 1000L, CameraTimeUtil.getTimeZone(getDevId())) / 1000) - 1;

        if (mCloudCamera == null) {
            return;
        }
        // The emitter never emits, so the Observable serves only to run the SDK call on a new
        // thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {

                playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                mCloudCamera.playCloudDataWithStartTime(tempStartTime, tempEndTime, isEvent, new OperationCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                        playState = CloudVideoPlayStatus.PlayStatus.PLAYING;
                        mHandler.sendMessage(MessageUtil.getMessage(2076, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                        playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
                        mHandler.sendMessage(MessageUtil.getMessage(2076, 1));
                    }
                }, new OperationCallBack() {
                    // This second callback fires when playback finishes; it sets PLAY_END and
                    // posts 2079 with arg1 0 or 1.
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                        playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                        mHandler.sendMessage(MessageUtil.getMessage(2079, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                        playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                        mHandler.sendMessage(MessageUtil.getMessage(2079, 1));
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * 获取当前时间的这一天结束点数值
     *
     * @param time 时间戳
     * @return 返回结束点数值
     */
    public static long getTodayEnd(long time) {
        // Uses the phone's default zone, not the device zone.
        return getTodayEnd(time, TimeZone.getDefault());
    }

    /**
     * Returns the next local midnight after the day that contains time, in the given zone, as
     * epoch milliseconds. Hours, minutes and seconds are zeroed and milliseconds are left as
     * given, so callers that pass whole seconds times 1000 get an exact midnight. Calendar.add
     * advances by calendar day in that zone.
     */
    public static long getTodayEnd(long time, TimeZone tz) {
        Calendar mCalendar = Calendar.getInstance(tz);
        mCalendar.setTime(new Date(time));
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        return mCalendar.getTimeInMillis();
    }

    /**
     * Resumes on a new thread. Success sets PLAYING and posts 2078; failure sets PLAY_ERROR and
     * posts no message. deleteSelectCloudData removes pending 2078 messages.
     */
    @Override
    public void resumePlayCloudVideo() {
        if (mCloudCamera == null) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                mCloudCamera.resumePlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {

                        playState = CloudVideoPlayStatus.PlayStatus.PLAYING;
                        mHandler.sendMessage(MessageUtil.getMessage(2078, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Pauses on a new thread. Only success stores isClick for isClickPause, sets PLAY_PAUSE and
     * posts 2077 with the SDK's data; failure sets PLAY_ERROR and posts nothing.
     */
    @Override
    public void pausePlayCloudVideo(final boolean isClick) {
        if (mCloudCamera == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {

                playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                mCloudCamera.pausePlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mIsClick = isClick;
                        playState = CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE;
                        mHandler.sendMessage(MessageUtil.getMessage(2077, 0, data));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Stops on a new thread and posts 2079 with arg1 0 or 1; playState ends as PLAY_END either
     * way.
     */
    @Override
    public void stopPlayCloudVideo() {
        if (mCloudCamera == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                mCloudCamera.stopPlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestID, String data) {
                        playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                        mHandler.sendMessage(MessageUtil.getMessage(2079, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                        mHandler.sendMessage(MessageUtil.getMessage(2079, 1));
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Performs the same stop as stopPlayCloudVideo but posts nothing, so no 2079 message reaches
     * the handler.
     */
    @Override
    public void stopPlayCloudVideoWithoutCall() {
        if (mCloudCamera == null) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
                mCloudCamera.stopPlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestID, String data) {
                        playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        playState = CloudVideoPlayStatus.PlayStatus.PLAY_END;
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe();
    }

    @Override
    public String getEncryptKey() {
        return mEncryptKey;
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Records the stream to an MP4 under the device's record path, named after the current
     * millisecond time. Success sets isRecording and posts empty message 2019; failure clears it
     * and posts 2018.
     */
    @Override
    public void startCloudRecordLocalMP4() {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.startRecordLocalMp4(IPCCameraUtils.recordPath(getDevId()), String.valueOf(System.currentTimeMillis()), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isRecording = true;
                mHandler.sendEmptyMessage(2019);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                isRecording = false;
                mHandler.sendEmptyMessage(2018);
            }
        });
    }

    /**
     * isRecording is cleared on both outcomes; success posts 2020 with the SDK's data, and failure
     * posts it with arg1 1.
     */
    @Override
    public void stopCloudRecordLocalMP4() {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                isRecording = false;
                mHandler.sendMessage(MessageUtil.getMessage(2020, 0, data));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                isRecording = false;
                mHandler.sendMessage(MessageUtil.getMessage(2020, 1));
            }
        });
    }

    @Override
    public CloudVideoPlayStatus.PlayStatus getPlayState() {
        return playState;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isClickPause() {
        return mIsClick;
    }

    /**
     * Sets isFont so that timeline, motion and playback requests go ahead, and registers this
     * model as the camera's listener.
     */
    @Override
    public void onResume() {
        isFont = true;
        if (mCloudCamera != null) {
            mCloudCamera.registorOnP2PCameraListener(this);
        }
    }

    /**
     * Saves a snapshot under the device's snapshot path; message 2017 carries the SDK's data on
     * success.
     */
    @Override
    public void snapshot() {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.snapshot(IPCCameraUtils.recordSnapshotPath(getDevId()), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageUtil.getMessage(2017, 0, data));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2017, 1));
            }
        });

    }

    /**
     * Toggles from the cached value: 1 becomes 0, and any other value becomes 1.
     */
    @Override
    public void switchMuteValue() {
        setMuteValue((muteValue == 1) ? 0 : 1);
    }

    /**
     * On success the cache is taken from the SDK's data string through Integer.parseInt, while
     * message 2024 carries the requested value.
     */
    @Override
    public void setMuteValue(final int muteValue) {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.setCloudMute(muteValue, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                CameraCloudModel.this.muteValue = Integer.parseInt(data);
                mHandler.sendMessage(MessageUtil.getMessage(2024, 0, Integer.valueOf(muteValue)));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2024, 1));
            }
        });
    }

    /**
     * Forces mute to 1 without touching the cache, so setResumeMute can restore the earlier
     * setting.
     */
    @Override
    public void setPauseMute() {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.setCloudMute(1, null);
    }

    @Override
    public void setResumeMute() {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.setCloudMute(muteValue, null);
    }

    /**
     * Refreshes the cache from the camera; with no camera it returns 1 and leaves the cache
     * unchanged.
     */
    @Override
    public int getMuteValue() {
        if (mCloudCamera == null) {
            return 1;
        }
        muteValue = mCloudCamera.getCloudMute();
        return muteValue;
    }

    /**
     * Clears isFont so that new gated requests are ignored, and detaches the listener; calls
     * already in flight can still post.
     */
    @Override
    public void onPause() {
        isFont = false;

        if (mCloudCamera != null) {
            mCloudCamera.removeOnP2PCameraListener();
        }
    }

    /**
     * Tears down in this order: base class, playState, camera deinit, URL business object, caches,
     * then the disposables. Because clearCache resets the init flag, initCloudCamera can create
     * the device again afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        playState = CloudVideoPlayStatus.PlayStatus.NONE;

        if (mCloudCamera != null) {
            mCloudCamera.deinitCloudCamera();
        }
        if (mHBusiness != null) {
            mHBusiness.onDestroy();
        }

        clearCache();
        mCompositeDisposable.dispose();
    }

    /**
     * Resets the play timestamp and the init flag along with the lists; the URL caches, the AI
     * config and the AI lists are kept.
     */
    private void clearCache() {
        mDayBeanList.clear();
        mTimePieceList.clear();
        mTimeRangeList.clear();
        mPrefixs.clear();
        setCurrentPlayTimestamp(0);
        isInitCamera = false;
    }

    /**
     * Created on the first URL request and destroyed in onDestroy.
     */
    private CloudBusiness mHBusiness;
    /**
     * Answers from the cached URL when one exists. Otherwise it takes the first entry keyed "ipc",
     * builds https plus its app domain with a query of instance id, device id, language, serve
     * type and homeId, caches the result and posts 2092. A null list posts 2092 with arg1 1; a
     * list without an "ipc" entry posts nothing.
     */
    @Override
    public void getCloudStorageUrl(long homeId) {
        if (!TextUtils.isEmpty(mCloudServiceUrl)) {
            mHandler.sendMessage(MessageUtil.getMessage(2092, 0, mCloudServiceUrl));
            return;
        }
        if (mHBusiness == null) {
            mHBusiness = new CloudBusiness();
        }
        mHBusiness.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> result, String errorMsg) {
                mHandler.sendMessage(MessageUtil.getMessage(2092, 1));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> result, String error) {
                if (result == null) {
                    mHandler.sendMessage(MessageUtil.getMessage(2092, 1));
                    return;
                }

                for (CloudUrlBean bean : result) {
                    if ("ipc".equals(bean.getKey())) {
                        mIpcUrl = "https://" + bean.getAppDomain();
                        String param = "?instanceId=" + getUUID() + "&deviceId=" + getDevIdForCloudUrl() + "&lang=" + Locale.getDefault().getLanguage() + "&serveType=cloud_storage&homeId=" + homeId;
                        mCloudServiceUrl = mIpcUrl + param;
                        mHandler.sendMessage(MessageUtil.getMessage(2092, 0, mCloudServiceUrl));
                        return;
                    }
                }
            }
        });
    }

    /**
     * Records each frame's timestamp as the current play position after the base class handles the
     * frame.
     */
    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int nFrameRate, int nIsKeyFrame, long timestamp, long nProgress, long nDuration, Object obj) {
        super.onReceiveFrameYUVData(sessionId, y, u, v, width, height, nFrameRate, nIsKeyFrame, timestamp, nProgress, nDuration, obj);

        setCurrentPlayTimestamp(timestamp);
    }

    /**
     * Audio buffer reports are not used by this model.
     */
    @Override
    public void onReceiveAudioBufferData(int bufReceived, int sampleInfo, int playedOut, long timeStamp, long context, long reserved) {
    }

    /**
     * Posts 2111 on the first frame. When the size or codec differs from the stored values, the
     * new values are stored; if recording, 2029 is posted and the recording stopped. The fields
     * start at 0, so the first frame with a nonzero size counts as a change.
     */
    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo frameInfo, Object obj) {
        super.onReceiveFrameYUVData(sessionId, y, u, v, frameInfo, obj);
        if (frameInfo == null) {
            return;
        }
        if(frameInfo.isFirstFrame()) {
            mHandler.sendMessage(MessageUtil.getMessage(2111));
        }

        if (curWidth != frameInfo.nWidth || curHeight != frameInfo.nHeight || codecId != frameInfo.codecId) {
            curWidth = frameInfo.nWidth;
            curHeight = frameInfo.nHeight;
            codecId = frameInfo.codecId;

            if (isRecording) {
                mHandler.sendMessage(MessageUtil.getMessage(2029,
                        0));
                stopCloudRecordLocalMP4();
            }
        }
    }

    //当前播放时间
    private long mCurrentPlayTimestamp;
    /**
     * The selected day; set only through setCurrentCloudBean.
     */
    private CloudDayBean mCurrentDayBean;
    /**
     * Recorded days, refilled in place by getCloudStorageDayList.
     */
    private List<CloudDayBean> mDayBeanList = new ArrayList<>();
    /**
     * Set by queryAITagList after sorting. While it is null, getSelectedAiCodes returns empty and
     * the AI filters pass everything through.
     */
    private AIDetectConfigBean mAIDetectConfigBean;
    /**
     * Filled from the cloud status result.
     */
    private String mEncryptKey = "";
    /**
     * Last speed the SDK confirmed; it starts at 1, and a failed change keeps the old value.
     */
    private int lastMultiple = 1;

    @Override
    public void setCurrentPlayTimestamp(long mCurrentPlayTimestamp) {
        this.mCurrentPlayTimestamp = mCurrentPlayTimestamp;
    }

    @Override
    public long getCurrentPlayTimestamp() {
        return mCurrentPlayTimestamp;
    }

    /**
     * Downloads the span to the path from recordPathSupportQ, under a name built from the current
     * millisecond time. There are three callbacks. Start posts 2200, with the error code as the
     * object on failure. Progress posts 2201 with the value. Finish posts 2202 with the SDK's data
     * or the error code. isDownloading is set true only by a successful start.
     */
    @Override
    public void startCloudDataDownload(long startTime, long stopTime) {
        if (mCloudCamera == null) {
            return;
        }

        mCloudCamera.startCloudDataDownload(startTime, stopTime, IPCCameraUtils.recordPathSupportQ(getDevId()), "download_" + System.currentTimeMillis()
                , new OperationCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data, Object camera) {

                        L.e(TAG, " startCloudDataDownload onSuccess");
                        isDownloading = true;
                        mHandler.sendMessage(MessageUtil.getMessage(2200, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode, Object camera) {

                        L.e(TAG, " startCloudDataDownload onFailure= " + errCode);
                        isDownloading = false;
                        mHandler.sendMessage(MessageUtil.getMessage(2200, 1, Integer.valueOf(errCode)));
                    }
                },
                new ProgressCallBack() {
                    @Override
                    public void onProgress(int sessionId, int requestId, int progress, Object camera) {
                        L.e(TAG, " startCloudDataDownload onProgress= " + progress);
                        mHandler.sendMessage(MessageUtil.getMessage(2201, 0, Integer.valueOf(progress)));
                    }
                },
                new OperationCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                        L.e(TAG, " startCloudDataDownload Finished onSuccess");
                        isDownloading = false;
                        mHandler.sendMessage(MessageUtil.getMessage(2202, 0, data));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                        L.e(TAG, " startCloudDataDownload Finished onFailure= " + errCode);
                        isDownloading = false;
                        mHandler.sendMessage(MessageUtil.getMessage(2202, 1, Integer.valueOf(errCode)));
                    }
                });
    }


    /**
     * Clears isDownloading whatever the outcome and posts 2203 with arg1 0 or 1.
     */
    @Override
    public void stopCloudDataDownload() {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.stopCloudDataDownload(new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                L.e(TAG, " stopCloudDataDownload Finished onSuccess");
                isDownloading = false;
                mHandler.sendMessage(MessageUtil.getMessage(2203, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                L.e(TAG, " stopCloudDataDownload Finished onFailure= " + errCode);
                isDownloading = false;
                mHandler.sendMessage(MessageUtil.getMessage(2203, 1));
            }
        });
    }

    /**
     * Deletes the span, passing mSelectAllDay along with the device zone as a GMT offset string
     * from getTimezoneGCMById. Success drops pending 2078 messages before posting 2210; failure
     * posts 2210 with the error message.
     */
    @Override
    public void deleteSelectCloudData(boolean mSelectAllDay, long mSelectStartTime, long mSelectEndTime) {
        if (mCloudCamera == null) {
            return;
        }
        String timeZoneId = CameraTimeUtil.getTimeZone(getDevId()).getID();
        mCloudCamera.deleteCloudVideo(getDevId(), mSelectStartTime, mSelectEndTime, mSelectAllDay, CameraTimeUtil.getTimezoneGCMById(timeZoneId), new IThingResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mHandler.removeMessages(2078);
                mHandler.sendMessage(MessageUtil.getMessage(2210, 0));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageUtil.getMessage(2210, 1, errorMessage));
            }
        });
    }

    @Override
    public boolean isRequestMotionDetect() {
        return isRequestMotionDetect;
    }

    /**
     * lastMultiple changes only on success, so getLastMultiple keeps the last speed the SDK
     * accepted.
     */
    @Override
    public void setPlayCloudDataSpeed(final int multiple) {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.setPlayCloudDataSpeed(multiple, new OperationCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                L.e(TAG, " setPlayCloudDataSpeed  onSuccess");
                lastMultiple = multiple;
                mHandler.sendMessage(MessageUtil.getMessage(2211, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                L.e(TAG, " setPlayCloudDataSpeed  onFailure= " + errCode);
                mHandler.sendMessage(MessageUtil.getMessage(2211, 1));
            }
        });
    }

    /**
     * Any session status change ends local recording and an active download, each through its own
     * stop call.
     */
    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
        super.onSessionStatusChanged(camera, sessionId, sessionStatus);
        if (isRecording) {
            // session状态变化，结束录制
            stopCloudRecordLocalMP4();
        }
        if (isDownloading) {
            // session状态变化，结束下载
            stopCloudDataDownload();
        }
    }

    @Override
    public int getLastMultiple() {
        return lastMultiple;
    }

    /**
     * Fetches playable URLs for the span and turns them into a JSON array of objects with a single
     * "url" key. It logs the array and hands it to an ACTION_SEND text intent. Errors and empty
     * results are only logged.
     */
    @Override
    public void getCloudUrls(long mSelectStartTime, long mSelectEndTime) {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.getCloudUrls(getDevId(), mSelectStartTime, mSelectEndTime, false, new IThingResultCallback<CloudUrlsBean>() {
            @Override
            public void onSuccess(CloudUrlsBean result) {
                if (result != null && result.getUrls() != null) {
                    JSONArray jsonArray = new JSONArray();
                    for(String url:result.getUrls()){
                        JSONObject data = new JSONObject();
                        data.put("url", url);
                        jsonArray.add(data);
                    }

                    String json = jsonArray.toJSONString();
                    // The loop logs at most 100 chunks of 2000 characters. For example, 4500
                    // characters are logged as [0,2000), [2000,4000) and [4000,4500). Text past
                    // 200000 characters is not logged, though the intent still gets all of it.
                    int totalIndex = 100;
                    int step = 2000;
                    int i = 0;
                    int fromIndex = 0;
                    int nextIndex = fromIndex + step;
                    int length = json.length();
                    L.i(TAG, "getCloudUrls begin");
                    // 分段输出日志
                    while (i < totalIndex) {
                        if (length <= nextIndex) {
                            L.i(TAG, "getCloudUrls data=" + json.substring(fromIndex, length));
                            break;
                        }
                        L.i(TAG, "getCloudUrls data=" + json.substring(fromIndex, nextIndex));
                        i++;
                        fromIndex = nextIndex;
                        nextIndex = (fromIndex + step);
                    }
                    L.i(TAG, "getCloudUrls end");


                    Intent mmsIntent = new Intent();
                    mmsIntent.setAction(Intent.ACTION_SEND);
                    mmsIntent.setType("text/plain");
                    mmsIntent.putExtra(Intent.EXTRA_TEXT, json);
                    // NEW_TASK is needed when an activity is started from a context that is not an
                    // Activity.
                    mmsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getContext().startActivity(mmsIntent);

                } else {
                    L.d(TAG, "getCloudUrls error: result=" + result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.d(TAG, "getCloudUrls error: " + errorMessage);
            }
        });
    }

    @Override
    public AIDetectConfigBean getAIDetectConfigBean() {
        return mAIDetectConfigBean;
    }


    /**
     * Sorts the item list in place by ascending order value; Collections.sort is stable, so items
     * with equal values keep their received order.
     */
    private void orderAITag(AIDetectConfigBean evenItemBeanList) {
        if(evenItemBeanList != null && evenItemBeanList.getAiItemList() != null) {
            Collections.sort(evenItemBeanList.getAiItemList(), new Comparator<AIDetectEventBean>() {
                @Override
                public int compare(AIDetectEventBean o1, AIDetectEventBean o2) {
                    return o1.getOrderValue() - o2.getOrderValue();
                }
            });
        }
    }

    /**
     * Sorts the AI items before storing the config, so getSelectedAiCodes walks them by order
     * value, then posts 2212. Errors are only logged, and the previous config stays.
     */
    @Override
    public void queryAITagList() {
        if (mCloudCamera == null) {
            return;
        }
        mCloudCamera.queryAIDetectConfig(getDevId(), new IThingResultCallback<AIDetectConfigBean>() {
            @Override
            public void onSuccess(AIDetectConfigBean result) {
                orderAITag(result);

                mAIDetectConfigBean = result;
                mHandler.sendMessage(MessageUtil.getMessage(2212, 0));
            }
            @Override
            public void onError(String errorCode, String errorMessage) {
                L.d(TAG, "queryAITagList error: " + errorCode + "msg" + errorMessage);
            }
        });
    }

    /**
     * Speaker echo data is ignored.
     */
    @Override
    public void onReceiveSpeakerEchoData(ByteBuffer pPcmData, int nDataSize) {
    }
}
