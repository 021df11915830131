/*
 * Backs a camera panel's playback screen. It wraps the playback, download, mute, speed, snapshot
 * and local-recording calls of mThingSmartCamera, and turns each asynchronous callback into a
 * numbered message on mHandler: success callbacks send 0 and failure callbacks send 1. Record data
 * arrives in two steps: a month query fills mBackDataMonthCache with day lists, and a day query
 * fills mBackDataDayCache with time pieces under the camera's day key. startPlayback and
 * seekBackVideo then use those pieces to find the next index. Feature flags come from bits of the
 * per-device "localStorage" preference, and session, network, frame and data-point events clear
 * caches or stop downloads and recordings.
 */
package com.calverex.smart.camera.blackpanel.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.event.NetWorkStatusEvent;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean;
import com.calverex.smart.camera.base.model.BaseCameraModel;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.blackpanel.listener.OnReConnectListener;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.bean.MonthDays;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.camera.uiview.calendar.CalendarUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Playback model for one device, created with the device id and the handler that receives every
 * result message; the constructor stops any live preview on the camera before playback is used.
 */
@Deprecated
public class NewUICameraPlaybackPanelModel extends BaseCameraModel implements
    INewUICameraPlaybackModel, CameraNotifyEvent, NetWorkStatusEvent {

    private static final String TAG = "NewUICameraPlaybackPanelModel";

    /**
     * Day being queried or shown, in the string form CalendarManager parses; empty until
     * backDataInquiryByDay or setCurrentPlaybackDay sets it.
     */
    private String mDay = "";

    /**
     * Mode passed to the mute and snapshot calls; starts as PLAYBACK and changes only through
     * setPlayMode.
     */
    private ICameraP2P.PLAYMODE mMode = ICameraP2P.PLAYMODE.PLAYBACK;

    /**
     * State read by the panel: 4 while a start or seek is pending, 1 after it succeeds or a resume
     * succeeds, 2 after a pause, 3 when the playback status callback sets it; 0 before any of
     * these.
     */
    private int playbackState = 0;

    /**
     * Position in getSupportPlaySpeedList(), not a speed value; it is reset to the position of
     * value 1 whenever the list is built or the speed is reset.
     */
    private int mPlaySpeedIndex = 0;

    /**
     * Built lazily by getSupportPlaySpeedList and then kept, so the localStorage preference is
     * read for speeds only on the first build.
     */
    private List<Integer> mPlaySpeedList;

    /**
     * Index of the piece after the one now playing in the current day's cached list; it can equal
     * the list size when the last piece plays.
     */
    private int mWaitIndex;

    /**
     * Start time of the piece last given to startPlayback or seekBackVideo, used to find that
     * piece again in the day list.
     */
    private long mCurrentStartTime;

    /**
     * Maps speed values (0 to 3) to display strings for getCurrentPlayBackSpeed; the speed list
     * itself only ever holds 0, 1 and 3.
     */
    private final Map<Integer, Integer> mPlaySpeedStringMap = new HashMap<Integer, Integer>() {
        {
            put(0, R.string.camera_playback_speed_05X);
            put(1, R.string.camera_playback_speed_10X);
            put(2, R.string.camera_playback_speed_15X);
            put(3, R.string.camera_playback_speed_20X);
        }
    };

    /**
     * True from a successful download start until finish, failure or stop; onSessionStatusChanged
     * uses it to stop a running download.
     */
    private boolean isDownloading;

    /**
     * Set by the local MP4 recording callbacks; checked so that recording is stopped on a SESSION
     * event or a frame size or codec change.
     */
    boolean isRecording;
    /**
     * Size and codec of the last frame seen; they start at 0, so the first frame with a non-zero
     * size counts as a change.
     */
    private int curWidth, curHeight, codecId;
    /**
     * Last known mute value, where non-zero means muted (see isMuting); starts at 1 and is
     * refreshed by getMuteValue and setMuteValue.
     */
    private int muteValue = 1;
    /**
     * Whether parsePlaybackData should post 2045 after a day query; set per call by
     * backDataInquiryByDay.
     */
    private boolean isRequestDayCallback;

    /**
     * Month key from mThingSmartCamera.getMonthKey() to the days that have records;
     * getBackDataCache hands out this same map.
     */
    protected Map<String, List<String>> mBackDataMonthCache = new HashMap<>();
    /**
     * Day key from mThingSmartCamera.getDayKey() to that day's record pieces; cleared on
     * disconnect and on any non-zero session status.
     */
    protected Map<String, List<TimePieceBean>> mBackDataDayCache = new HashMap<>();

    /**
     * Per-device preferences, read here for the localStorage capability bits.
     */
    private final SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Piece most recently started or sought; cleared by deleteCurrentTimePieceBean and onDestroy.
     */
    private TimePieceBean mCurrentTimePieceBean;
    /**
     * Optional hook that can absorb session status -105 or -3 before the base class reacts.
     */
    private OnReConnectListener mReConnectListener;

    /**
     * Stops preview and sets ignore-awaking only when the base class supplied a camera; most later
     * methods call mThingSmartCamera without a null check.
     */
    public NewUICameraPlaybackPanelModel(Context context, SafeHandler handler,
                                         String devId) {
        super(context, devId, handler);
        mSharedPreferencesUtil =
            new SharedPreferencesUtil(context, devId);
        if (mThingSmartCamera != null ){
            mThingSmartCamera.stopPreview(null);
            mThingSmartCamera.setIgnoreAwaking(true);
        }

    }

    /**
     * Methods that use mThingSmartCamera without a null check depend on this being true.
     */
    @Override
    public boolean isInitCamera() {
        return mThingSmartCamera != null;
    }

    @Override
    public int getSdkProvider() {
        return super.getSdkProvider();
    }

    /**
     * For a sub-device (non-empty parent id), online status is taken from the parent's bean in the
     * home data, and a missing parent counts as offline; without the home proxy or a parent id,
     * the base class decides.
     */
    @Override
    public boolean inOnline() {
        if (ThingIPCSdk.getHomeProxy() != null && !TextUtils.isEmpty(mDeviceBean.getParentDevId())) {
            DeviceBean parentBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDeviceBean.getParentDevId());
            return parentBean != null && parentBean.getIsOnline();
        }
        return super.inOnline();
    }

    @Override
    public String getDeviceName() {
        return mDeviceBean.getName();
    }

    /**
     * Reads "callmode" through a fresh preference helper for this device; returns -1 when the
     * value is unset.
     */
    @Override
    public int callMode() {
        SharedPreferencesUtil sharedPreferencesUtil =
            new SharedPreferencesUtil(mContext, mDeviceBean.getDevId());
        return sharedPreferencesUtil.getIntValue("callmode", -1);
    }

    /**
     * Returns an SD-card status, or 5 when none can be read. For sdkProvider 3 the station gateway
     * is asked. If the current storage set shares a bit with the storage type, the station's SD
     * state is returned when it is an Integer, else 1. For example, cur 0b0110 with type 0b0010
     * shares a bit, while cur 0b0100 gives 5. Other providers return the camera's SD status when
     * it is an Integer.
     */
    @Override
    public int stateSDCard() {
        int statue = 5;
        if (3 == sdkProvider) {
            if (mMQTTGWCamera != null && mMQTTGWCamera.isSupportStationStorageCurSet() && mMQTTGWCamera.isSupportStationStorageType()) {
                int cur = 0;
                int storageType = 0;
                Object curSet = mMQTTGWCamera.getStationStorageCurSet();
                if (curSet instanceof Integer) {
                    cur = (int) curSet;
                }
                Object type = mMQTTGWCamera.getStationStorageType();
                if (type instanceof Integer) {
                    storageType = (int) type;
                }
                if ((cur & storageType) != 0) {
                    if (mMQTTGWCamera.isSupportStationSDState()) {
                        Object sdState = mMQTTGWCamera.getStationSDState();
                        if (sdState instanceof Integer) {
                            return (int) sdState;
                        }
                    }
                    statue = 1;
                }

            }
        } else {
            if (mMQTTCamera != null && mMQTTCamera.isSupportSDcardStatus()) {
                Object sdCardStatus = mMQTTCamera.getSDCardStatusValue();
                if (sdCardStatus instanceof Integer) {
                    statue = (int) sdCardStatus;
                }
            }
        }
        return statue;
    }

    @Override
    public boolean isNvrSubDevice() {
        return DeviceInfoUtils.isNvrSubDevice(mDeviceBean);
    }

    /**
     * Reads the mute value for the current mode, caches it and posts it with message 2090.
     */
    @Override
    public void getMuteValue() {
        muteValue = mThingSmartCamera.getMute(mMode);
        mHandler.sendMessage(MessageUtil.getMessage(2090, 0, muteValue));
    }

    @Override
    public boolean isMuting() {
        return muteValue != 0;
    }

    /**
     * Toggles from the cached value (1 becomes 0, anything else becomes 1). The new cached value
     * is parsed from the success callback's data, not taken from the requested one.
     */
    @Override
    public void setMuteValue(ICameraP2P.PLAYMODE mode) {
        final int muting = muteValue == 1 ? 0 : 1;
        mThingSmartCamera.setMute(mode, muting, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                muteValue = Integer.parseInt(data);
                mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2024, 1));
            }
        });
    }

    /**
     * Mutes playback without changing muteValue, so setResumeMute can restore the previous choice.
     */
    @Override
    public void setPauseMute() {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.setMute(ICameraP2P.PLAYMODE.PLAYBACK, 1, null);
        }
    }

    @Override
    public void setResumeMute() {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.setMute(ICameraP2P.PLAYMODE.PLAYBACK, muteValue, null);
        }
    }

    /**
     * Two callbacks are given: a failure in either posts 2210 with 1, only the second callback's
     * success posts 2210 with 0, and the first callback's success is ignored.
     */
    @Override
    public void deletePlaybackDataByDay(String currentDay) {
        mThingSmartCamera.deletePlaybackDataByDay(currentDay, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int reqId, String data) {
            }

            @Override
            public void onFailure(int sessionId, int reqId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2210, 1));
            }
        }, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int reqId, String data) {
                mHandler.sendMessage(MessageUtil.getMessage(2210, 0));
            }

            @Override
            public void onFailure(int sessionId, int reqId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2210, 1));
            }
        });
    }

    /**
     * Cycles to the next supported speed and wraps to the start: with list [0, 1, 3] and index 2,
     * the next index is 0. The index moves only in onSuccess, so a failed request keeps the shown
     * speed. Does nothing when only value 1 is supported.
     */
    @Override
    public void setPlayBackSpeed() {
        List<Integer> speedList = getSupportPlaySpeedList();
        if (speedList.size() <= 1) {
            return;
        }
        final int nextPlaySpeedIndex = mPlaySpeedIndex + 1 > speedList.size() - 1 ? 0 : mPlaySpeedIndex + 1;

        int nextPlaySpeed = speedList.get(nextPlaySpeedIndex);

        mThingSmartCamera.setPlayBackSpeed(nextPlaySpeed, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mPlaySpeedIndex = nextPlaySpeedIndex;
                mHandler.sendMessage(MessageUtil.getMessage(2106, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2106, 1));
            }
        });
    }

    /**
     * Points the index back at value 1, which the list always contains; with justUI only the
     * message is posted and the device speed is left as it is.
     */
    @Override
    public void resetPlaybackSpeed(boolean justUI) {

        mPlaySpeedIndex = getSupportPlaySpeedList().indexOf(1);

        if (justUI) {
            mHandler.sendMessage(MessageUtil.getMessage(2106, 0));
            return;
        }

        mThingSmartCamera.setPlayBackSpeed(1, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageUtil.getMessage(2106, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2106, 1));
            }
        });

    }

    /**
     * Builds the list from the localStorage bits (1 when unset): bit 0x100 adds 0 before 1, and
     * bit 0x200 adds 3 after it. So 0x301 gives [0, 1, 3], and the default 1 gives [1]. Building
     * also resets mPlaySpeedIndex to the position of 1.
     */
    private List<Integer> getSupportPlaySpeedList() {
        if (mPlaySpeedList == null) {
            mPlaySpeedList = new ArrayList<>();
            int value = mSharedPreferencesUtil.getIntValue("localStorage", 1);
            if ((value & 0x100) != 0) {
                mPlaySpeedList.add(0);
            }
            mPlaySpeedList.add(1);
            if ((value & 0x200) != 0) {
                mPlaySpeedList.add(3);
            }
            mPlaySpeedIndex = mPlaySpeedList.indexOf(1);
        }
        return mPlaySpeedList;
    }

    /**
     * The index always comes from this same list, so get() stays in range, and every value the
     * list holds has an entry in the string map.
     */
    @Override
    public String getCurrentPlayBackSpeed() {
        return mContext.getString(mPlaySpeedStringMap.get(getSupportPlaySpeedList().get(mPlaySpeedIndex)));
    }

    /**
     * Downloads the time range to an MP4 named with the current millisecond time under the
     * device's record path. The first callback reports the start (2200), the progress callback
     * posts each position as 2201, and the last callback reports completion (2202), with the data
     * on success or the error code on failure.
     */
    @Override
    public void startPlayBackDownload(int startTime, final int endTime) {
        mThingSmartCamera.startPlayBackDownload(startTime, endTime,
            IPCCameraUtils.recordPathSupportQ(getDevId()),
            "download_" + System.currentTimeMillis() + ".mp4",
            new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    L.e(TAG, " startCloudDataDownload onSuccess");
                    isDownloading = true;
                    mHandler.sendMessage(MessageUtil.getMessage(2200, 0));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    L.e(TAG, " startCloudDataDownload onFailure= " + errCode);
                    isDownloading = false;
                    mHandler.sendMessage(MessageUtil.getMessage(2200, 1, errCode));
                }
            }, new ProgressCallBack() {
                @Override
                public void onProgress(int sessionId, int requestId, int pos, Object camera) {
                    L.e(TAG, " startCloudDataDownload onProgress= " + pos);
                    mHandler.sendMessage(MessageUtil.getMessage(2201, 0, pos));
                }
            }, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    L.e(TAG, " startCloudDataDownload Finished onSuccess");
                    isDownloading = false;
                    mHandler.sendMessage(MessageUtil.getMessage(2202, 0, data));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    L.e(TAG, " startCloudDataDownload Finished onFailure= " + errCode);
                    isDownloading = false;
                    mHandler.sendMessage(MessageUtil.getMessage(2202, 1, errCode));
                }
            });
    }

    /**
     * Pause and resume results are ignored, and isDownloading is left unchanged by both.
     */
    @Override
    public void pausePlayBackDownload() {
        mThingSmartCamera.pausePlayBackDownload(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
    }

    @Override
    public void resumePlayBackDownload() {
        mThingSmartCamera.resumePlayBackDownload(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
    }

    /**
     * Clears isDownloading on either outcome and posts 2203 with 0 or 1.
     */
    @Override
    public void stopPlayBackDownload() {
        mThingSmartCamera.stopPlayBackDownload(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                L.e(TAG, " stopCloudDataDownload Finished onSuccess");
                isDownloading = false;
                mHandler.sendMessage(MessageUtil.getMessage(2203, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                L.e(TAG, " stopCloudDataDownload Finished onFailure= " + errCode);
                isDownloading = false;
                mHandler.sendMessage(MessageUtil.getMessage(2203, 1));
            }
        });
    }

    /**
     * Capability bits of the localStorage preference (1 when unset) are read here: 0x02 for
     * download, 0x10000 for delete by day, 0x80 for play mode; the speed bits are read in
     * getSupportPlaySpeedList.
     */
    @Override
    public boolean isSupportDownload() {
        return (mSharedPreferencesUtil.getIntValue("localStorage", 1) & 0x02) != 0;
    }

    @Override
    public boolean isSupportDeleteByDay() {
        return (mSharedPreferencesUtil.getIntValue("localStorage", 1) & 0x10000) != 0;
    }

    /**
     * True only when a speed bit added an entry besides value 1.
     */
    @Override
    public boolean isSupportPlaySpeed() {
        return getSupportPlaySpeedList().size() > 1;
    }

    @Override
    public boolean isSupportPlayMode() {
        return  (mSharedPreferencesUtil.getIntValue("localStorage", 1) & 0x80) != 0;
    }


    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Clears isRecording on both outcomes; success posts 2020 with the callback data.
     */
    @Override
    public void stopVideoRecord() {
        mThingSmartCamera.stopRecordLocalMp4(new OperationDelegateCallBack() {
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
    public void generateMonitor(Object view) {
        mThingSmartCamera.generateCameraView(view);
    }

    /**
     * Posts 2033 with 0 on success, or with 1 and the error code on failure.
     */
    @Override
    public void connect() {
        mThingSmartCamera.connect(getDevId(), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageUtil.getMessage(2033, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageUtil.getMessage(2033, 1, errCode));
            }
        });
    }

    /**
     * Clears the day cache right after asking to disconnect, without waiting for the result; does
     * nothing when there is no camera.
     */
    @Override
    public void disconnect() {
        if (mThingSmartCamera != null) {
            mThingSmartCamera.disconnect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    // disconnect success
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    // disconnect Failed
                }
            });
            mBackDataDayCache.clear();
        }
    }


    /**
     * After the base class runs, SD-card events are handled only while isFont is set, a SESSION
     * event stops a running local recording, and SLEEP events go to sleepEventDeal.
     */
    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case SDCARD:
                if (isFont) {
                    sdcardEventDeal(cameraNotifyModel);
                }
                break;
            case SESSION:
                if (isRecording) {
                    this.stopVideoRecord();
                }
                break;
            case SLEEP:
                sleepEventDeal(cameraNotifyModel);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on events whose hash code equals this object's identity hash, so sleep results
     * aimed at other objects are ignored; status 1 reports the current sleep flag and status 2
     * reports the error.
     */
    private void sleepEventDeal(CameraNotifyModel cameraNotifyModel) {
        int senderHash = cameraNotifyModel.getHashCode();
        if (senderHash != System.identityHashCode(this)) {
            return;
        }
        switch (cameraNotifyModel.getStatus()) {
            case 1:
                resultSuccess(2082, mMQTTCamera.isSleepOpen());
                break;
            case 2:
                resultError(2082, cameraNotifyModel.getErrorCode(), cameraNotifyModel.getErrorMsg());
                break;
            default:
                break;
        }
    }

    /**
     * FORMAT posts 2063 with 0 only for status 1 and treats every other status as failure;
     * PROGRESS posts 2062 with the event object for status 1, or the error for status 2, and
     * ignores other statuses.
     */
    private void sdcardEventDeal(CameraNotifyModel cameraNotifyModel) {
        switch (cameraNotifyModel.getSubAction()) {
            case FORMAT:
                if (cameraNotifyModel.getStatus() == 1) {
                    mHandler.sendMessage(MessageUtil.getMessage(2063, 0));
                } else {
                    mHandler.sendMessage(MessageUtil
                            .getMessage(2063, 1, cameraNotifyModel.getErrorMsg()));
                }
                break;
            case PROGRESS:
                switch (cameraNotifyModel.getStatus()) {
                    case 1:
                        mHandler.sendMessage(
                                MessageUtil.getMessage(2062, 0, cameraNotifyModel.getObj()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageUtil
                                .getMessage(2062, 1, cameraNotifyModel.getErrorMsg()));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the day list under the camera's current month key; 2035 is posted whether or not
     * parsing gave a result.
     */
    private void parsePlaybackMonthData(final String data) {
        MonthDays monthDays =
            JSONObject.parseObject(data, MonthDays.class);
        if (monthDays != null) {
            mBackDataMonthCache
                .put(mThingSmartCamera.getMonthKey(), monthDays.getDataDays());
        }
        mHandler.sendEmptyMessage(2035);

    }

    /**
     * Resets the speed on the device to value 1 first, then stops playback; the stop result is
     * ignored.
     */
    @Override
    public void stopPlayback() {
        resetPlaybackSpeed(false);
        mThingSmartCamera.stopPlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
    }

    @Override
    public void formatSDCard() {
        mMQTTCamera.formatSdcard();
    }

    /**
     * A failed pause leaves playbackState unchanged and posts nothing.
     */
    @Override
    public void playbackPause() {
        mThingSmartCamera.pausePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 2;
                mHandler.sendEmptyMessage(2026);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        });
    }

    /**
     * A failure posts 2025 with 1 and the error code, the same message the start failures use.
     */
    @Override
    public void playbackResume() {
        mThingSmartCamera.resumePlayBack(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 1;
                mHandler.sendEmptyMessage(2025);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(2025, 1, errCode));
            }
        });
    }

    /**
     * An empty day string means today, computed in the device's time zone when a device bean
     * exists, otherwise in the phone's. The resolved day is kept in mDay and split into year,
     * month and day for the query; results go to parsePlaybackData, and a failure posts 2046.
     */
    @Override
    public void backDataInquiryByDay(String dayString, boolean isCallback) {
        isRequestDayCallback = isCallback;
        mDay = dayString;
        if (TextUtils.isEmpty(dayString)) {
            TimeZone tz = TimeZone.getDefault();
            if (mDeviceBean != null) {
                tz = CameraTimeUtil.getTimeZone(getDevId());
            }
            mDay = CalendarUtils.getCurrentDayString(tz);
        }
        int year = CalendarManager.getYear(mDay);
        int month = CalendarManager.getMonth(mDay);
        int day = CalendarManager.getDay(mDay);
        mThingSmartCamera.queryRecordTimeSliceByDay(year, month, day, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                parsePlaybackData(data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendEmptyMessage(2046);
            }
        });
    }

    @Override
    public void backDataInitInquiryByMonth(int year, int month) {
        // The key is the year followed by the month with no padding, e.g. year 30 and month 4 give
        // "304". All three paths post 2035, so the caller always gets a reply.
        final String cacheKey = String.valueOf(year) + month;
        if (!mBackDataMonthCache.containsKey(cacheKey)) {
            mThingSmartCamera.queryRecordDaysByMonth(year, month, new OperationDelegateCallBack() {
                @Override
                public void onSuccess (int sessionId, int requestId, String data){
                    parsePlaybackMonthData(data);
                }

                @Override
                public void onFailure ( int sessionId, int requestId, int errCode){
                    mHandler.sendEmptyMessage(2035);
                }
            });
        } else {
            mHandler.sendEmptyMessage(2035);
        }
    }

    @Override
    public void clearBackDataMonthCache() {
        mBackDataMonthCache.clear();
    }

    @Override
    public void requestSDFormatPercent() {
        mMQTTCamera.requestFormatStatus();
    }

    @Override
    public String getCurrentPlaybackDay() {
        return mDay;
    }

    @Override
    public void setCurrentPlaybackDay(String day) {
        mDay = day;
    }

    /**
     * Returns the live map, so callers see later cache updates and clears.
     */
    @Override
    public Map<String, List<String>> getBackDataCache() {
        return mBackDataMonthCache;
    }


    /**
     * Same flow as startPlayback but with no null check: records the piece and next index, sets
     * state 4, then starts playback at timeBean.getPlayTime().
     */
    @Override
    public void seekBackVideo(final TimePieceBean timeBean) {
        L.i(TAG, "seekBackVideo");
        mCurrentStartTime = timeBean.getStartTime();
        mCurrentTimePieceBean = timeBean;
        nextTimePieceListIndexOf();
        playbackState = 4;
        OperationDelegateCallBack playbackResultCallBack = new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                playbackState = 1;
                mHandler.sendMessage(MessageUtil.getMessage(2025,
                    data));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(2025, 1, errCode));
            }
        };
        OperationDelegateCallBack statusCallBack = new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (isSupportPlayMode()) {
                    playbackState = 3;
                    mHandler.sendEmptyMessage(2040);
                } else {
                    // Without play-mode support, a "FragmentEnd" status posts 2044 with this
                    // piece's end time and leaves playbackState as it was; any other status sets
                    // state 3.
                    if ("FragmentEnd".equals(data)) {
                        mHandler.sendMessage(MessageUtil
                            .getMessage(2044, 0, timeBean.getEndTime()));
                    } else {
                        playbackState = 3;
                        mHandler.sendEmptyMessage(2040);
                    }
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {

            }
        };
        // With play-mode support, the range is sent as a fragments list, e.g.
        // {"fragments":[{"start":S,"end":E}]}, with the play time first and 0 second; otherwise
        // start, end and play time are passed directly.
        if (isSupportPlayMode()) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject time = new JSONObject();
            time.put("start", timeBean.getStartTime());
            time.put("end", timeBean.getEndTime());
            jsonArray.add(time);
            jsonObject.put("fragments", jsonArray);
            mThingSmartCamera
                    .startPlayBack(timeBean.getPlayTime(), 0, jsonObject.toJSONString(),
                            playbackResultCallBack, statusCallBack);
        } else {
            mThingSmartCamera
                    .startPlayBack(timeBean.getStartTime(), timeBean.getEndTime(), timeBean.getPlayTime(),
                            playbackResultCallBack, statusCallBack);
        }
    }

    /**
     * A null result or a zero count means no records and posts 2105. Pieces are cached only when
     * the list is non-empty, yet 2045 is still posted for a non-zero count when requested. Parse
     * errors are only logged, so no message reaches the panel on that path.
     */
    private void parsePlaybackData(Object object) {
        try {
            RecordInfoBean recordInfoBean =
                JSONObject.parseObject(object.toString(), RecordInfoBean.class);
            if (recordInfoBean != null && recordInfoBean.getCount() != 0) {
                List<TimePieceBean> timePieceBeanList = recordInfoBean.getItems();
                if (timePieceBeanList != null && timePieceBeanList.size() != 0) {
                    mBackDataDayCache.put(mThingSmartCamera.getDayKey(), timePieceBeanList);
                }
                if (isRequestDayCallback) {
                    mHandler.sendEmptyMessage(2045);
                }
                // Restores the default, so isCallback false suppresses 2045 for one successful
                // result only.
                isRequestDayCallback = true;
            } else {
                mHandler.sendEmptyMessage(2105);
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.i(TAG, "timeBean params error " + e.getMessage());
        }
    }

    /**
     * Looks the string up as given; returns null when that day was never cached or has been
     * cleared.
     */
    @Override
    public List<TimePieceBean> getPlaybackDataInDay(String day) {
        return mBackDataDayCache.get(day);
    }

    /**
     * Records the piece and its start time, computes mWaitIndex from the cached day list and sets
     * state 4 before starting. Success sets state 1 and posts 2025 with the data; a null piece
     * reports error 2039 instead.
     */
    @Override
    public void startPlayback(final TimePieceBean timeBean) {
        L.i(TAG, "startPlayback");
        if (timeBean != null) {
            mCurrentStartTime = timeBean.getStartTime();

            mCurrentTimePieceBean = timeBean;

            nextTimePieceListIndexOf();

            playbackState = 4;

            OperationDelegateCallBack playbackResultCallBack = new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    playbackState = 1;
                    mHandler
                        .sendMessage(MessageUtil.getMessage(2025,
                            data));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mHandler.sendMessage(
                        MessageUtil.getMessage(2025, 1, errCode));
                }
            };

            OperationDelegateCallBack statusCallBack = new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (isSupportPlayMode()) {
                        playbackState = 3;
                        mHandler.sendEmptyMessage(2040);
                    } else {
                        if ("FragmentEnd".equals(data)) {
                            mHandler.sendMessage(MessageUtil
                                .getMessage(2044, 0, timeBean.getEndTime()));
                        } else {
                            playbackState = 3;
                            mHandler.sendEmptyMessage(2040);
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {

                }
            };
            // Chooses the fragments-JSON form or the start/end form by the same play-mode bit that
            // seekBackVideo uses.
            if (isSupportPlayMode()) {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                JSONObject time = new JSONObject();
                time.put("start", timeBean.getStartTime());
                time.put("end", timeBean.getEndTime());
                jsonArray.add(time);
                jsonObject.put("fragments", jsonArray);
                mThingSmartCamera.startPlayBack(timeBean.getPlayTime(), 0, jsonObject.toJSONString(), playbackResultCallBack, statusCallBack);
            } else {
                mThingSmartCamera.startPlayBack(timeBean.getStartTime(),
                    timeBean.getEndTime(), timeBean.getPlayTime(), playbackResultCallBack, statusCallBack);
            }
        } else {
            resultError(2039, "", "play error");
        }

    }

    @Override
    public TimePieceBean getCurrentTimePieceBean() {
        return mCurrentTimePieceBean;
    }

    @Override
    public void deleteCurrentTimePieceBean() {
        mCurrentTimePieceBean = null;
    }

    /**
     * True when any day is cached, not only the current one.
     */
    @Override
    public boolean hasPlaybackCache() {
        return mBackDataDayCache != null && !mBackDataDayCache.isEmpty();
    }

    /**
     * Finds the cached piece whose start time equals mCurrentStartTime in the list for the
     * camera's current day key and stores the index after it: with pieces starting at 100, 200 and
     * 300 and a current start of 200, mWaitIndex becomes 2. Does nothing without a current piece
     * or a cached list.
     */
    private void nextTimePieceListIndexOf() {
        if (mCurrentTimePieceBean != null) {
            List<TimePieceBean> list = mBackDataDayCache.get(
                    mThingSmartCamera.getDayKey());
            if (list == null || list.size() == 0) {
                return;
            }
            // mWaitIndex keeps its previous value when no piece matches
            for (int i = 0; i < list.size(); i++) {
                TimePieceBean piece = list.get(i);
                if (piece.getStartTime() == mCurrentStartTime) {
                    mWaitIndex = i + 1;
                    break;
                }
            }
            L.d(TAG, "nextTimePieceListIndexOf " + mWaitIndex);
        }
    }

    @Override
    public int waitTimePieceListIndexOf() {
        return mWaitIndex;
    }

    /**
     * Uses the current mode; success posts 2017 with the callback data, failure posts 2017 with 1.
     */
    @Override
    public void snapShoot(String path) {
        mThingSmartCamera.snapshot(path, mContext, mMode, new OperationDelegateCallBack() {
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
     * Success sets isRecording and posts 2019; failure clears it and posts 2018.
     */
    @Override
    public void startVideoRecord(String path, String name) {
        mThingSmartCamera.startRecordLocalMp4(path, mContext,
            new OperationDelegateCallBack() {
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

    @Override
    public boolean isDeviceSleep() {
        return mMQTTCamera.isSleepOpen();
    }

    @Override
    public void enableDeviceSleep(boolean enable) {
        mMQTTCamera.enableSleep(enable);
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public int playbackState() {
        return playbackState;
    }

    @Override
    public ICameraP2P.PLAYMODE mode() {
        return mMode;
    }

    @Override
    public void setPlayMode(ICameraP2P.PLAYMODE newMode) {
        mMode = newMode;
    }

    /**
     * Runs the base teardown first, then drops the current piece.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mCurrentTimePieceBean = null;
    }

    @Override
    public boolean isFont() {
        return isFont;
    }

    /**
     * For status -105 or -3, a listener that intercepts stops all handling here, including the
     * base class. Otherwise a running download is stopped, and any non-zero status clears the day
     * cache, so getPlaybackDataInDay returns null until a new day query.
     */
    @Override
    public void onSessionStatusChanged(Object camera, int videoViewId, int status) {
        L.d(TAG, "onSessionStatusChanged: sessionStatus: " + status);
        if (status == -105 || status == -3) {
            if (mReConnectListener != null && mReConnectListener.interceptReConnect()) {
                return;
            }
        }
        super.onSessionStatusChanged(camera, videoViewId, status);
        if (isDownloading) {
            stopPlayBackDownload();
        }
        if (status != 0 && mBackDataDayCache != null) {
            mBackDataDayCache.clear();
        }
    }

    /**
     * False when no MQTT camera exists; otherwise reports whether the device supports the
     * "ipc_magnification" data point.
     */
    @Override
    public boolean isSupportScaleButton() {
        if (mMQTTCamera == null) {
            return false;
        }
        return mMQTTCamera.querySupportByDPCode("ipc_magnification");
    }

    /**
     * Returns 0 when the SDK core or this device's config is missing.
     */
    @Override
    public float getMaxScaleFactor() {
        float temp = 0;
        IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
        if (cameraInstance != null) {
            ICameraConfigInfo cameraConfig = cameraInstance.getCameraConfig(getDevId());
            if (cameraConfig != null) {
                return cameraConfig.getMaxScaleFactor();
            }
        }
        return temp;
    }

    /**
     * Only an update whose dps string equals "sd_status" while isFont is set posts 2061 with the
     * new value; a null value posts nothing.
     */
    @Override
    public void onDeviceDpUpdate(String dps) {
        super.onDeviceDpUpdate(dps);
        if (mMQTTCamera == null) {
            return;
        }
        if ("sd_status".equals(dps) && isFont) {
            Integer status = mMQTTCamera.queryValueByDPCode("sd_status", Integer.class);
            if (status != null) {
                mHandler.sendMessage(MessageUtil.getMessage(2061, 0, status));
            }
        }
    }

    /**
     * When the network becomes available, an existing connection is dropped directly, and 2034 is
     * posted while isFont is set; loss of network is ignored.
     */
    @Override
    public void onEvent(NetWorkStatusEventModel networkStatus) {
        if (networkStatus.isAvailable()) {
            if (isConnect() && mThingSmartCamera != null) {
                mThingSmartCamera.disconnectDirect(null);
            }
            if (isFont) {
                mHandler.sendMessage(MessageUtil.getMessage(2034, 0));
            }
        }
    }

    /**
     * False when no MQTT camera exists; otherwise reports whether the device supports the
     * "ipc_float_osd" data point.
     */
    @Override
    public boolean getNotSupportOSDByDevice() {
        if (mMQTTCamera == null) {
            return false;
        }
        return mMQTTCamera.querySupportByDPCode("ipc_float_osd");
    }

    /**
     * Posts 2111 on the first frame, then compares size and codec with the values kept from
     * earlier frames.
     */
    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo videoFrameInfo, Object camera) {
        super.onReceiveFrameYUVData(sessionId, y, u, v, videoFrameInfo, camera);
        if (videoFrameInfo == null) {
            return;
        }
        if (videoFrameInfo.isFirstFrame()) {
            mHandler.sendMessage(MessageUtil.getMessage(2111));

        }

        // The new size and codec are stored before the recording check, so later frames with the
        // same format are not treated as a change again.
        if (curWidth != videoFrameInfo.nWidth || curHeight != videoFrameInfo.nHeight ||
                codecId != videoFrameInfo.codecId) {
            curWidth = videoFrameInfo.nWidth;
            curHeight = videoFrameInfo.nHeight;
            codecId = videoFrameInfo.codecId;
            //分辨率发生了变化，关闭录制
            if (isRecording) {
                this.stopVideoRecord();
                mHandler.sendMessage(MessageUtil.getMessage(2029, 0));
            }
        }
    }

    /**
     * Only one listener is kept; passing null turns interception off.
     */
    @Override
    public void setReConnectOnListener(OnReConnectListener reConnectListener) {
        this.mReConnectListener = reConnectListener;
    }
}
