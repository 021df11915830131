/*
 * Plays back cloud-stored video for one camera device, standing between a view callback and the
 * camera SDK's cloud camera object. The constructor creates and binds the cloud camera, and
 * initData works out the start time and the selected day. fetchDataAndPlayback then starts a chain
 * of asynchronous steps: service status, then recorded days, then the secret, then the timeline
 * pieces and motion ranges, and finally playback from the piece that holds the start time. The
 * piece list, motion list, selected piece and playStartTime are written by those callbacks and
 * read by user actions such as pause, speed, record, snapshot, delete, download and alarm-item
 * play. destroy releases the SDK object and clears the view; callbacks that check isViewDestroy
 * return early after that.
 */
package com.dravafen.baby.video.playback.cloud;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.camera.widget.OnTimeChangeListener;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.model.VideoModel;
import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.CmpPhotoUtils;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.video.playback.base.CameraPlaybackBaseModel;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.cloud.CloudBusiness;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.monitor.Monitor;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 云视频回放model层
 */
public class CameraPlaybackByCloudModel extends CameraPlaybackBaseModel {
  private static final String TAG = "PlaybackCloudModel";

  /**
   * 未订阅
   */
  public static final int CAMERA_CLOUD_STATUS_UNSUBSCRIBE = 10001;

  /**
   * 套餐已失效
   */
  public static final int CAMERA_CLOUD_STATUS_EXPIRED = 10011;

  /**
   * 已经订阅
   */
  public static final int CAMERA_CLOUD_STATUS_SUBSCRIBED = 10010;

  /**
   * Filled in initData from the devId lookup; only its sub type is read, to choose the first mute
   * status.
   */
  private DeviceBasicInfoEntity videoInfoEntity;

  /**
   * Receives every result of this model. destroy sets it to null, which is why many calls check it
   * before use.
   */
  ICameraPlaybackCloudView iViewCallback;

  /**
   * CloudCamera实例对象
   */
  IThingCloudCamera cloudCamera;

  /**
   * 设备id
   */
  String devId;

  /**
   * 日历数据结构的数据源
   */
  final List<CloudDayBean> calendarDataDays = new ArrayList<>();

  /**
   * 当前选择日期的日期
   */
  public String selectDate;


  /**
   * 是否在播放
   */
  public boolean isInPlaying = false;

  /**
   * 是否暂停
   */
  public boolean isPause = false;

  /**
   * 报警的数据源
   */
  public final List<TimeRangeBean> motionDetectionList = new ArrayList<>();

  /**
   * 后台返回的时间片对象 从中检查 用户选择的pos对应的时间片对象的开始时间
   * 也就是从后台获取有录制视频的时间片段
   */
  final List<TimePieceBean> timePieceBeanList = new ArrayList<>();

  /**
   * 当前用户选中的时间片对象
   */
  private TimePieceBean currentSelectTimePieceBean;

  /**
   * 播放开始时间 初始化为0
   */
  public int playStartTime;

  /**
   * 当前视频的静音状态，默认1
   */
  public int muteStatus = 1;

  /**
   * 是否在录制
   */
  public boolean isRecording = false;

  /**
   * 日期选择器 的时间 类型
   */
  public String[] yearMonthDay;

  /**
   * Uses the default locale and time zone, and only formats today's date when no start time was
   * given.
   */
  private final SimpleDateFormat yyyyMMddFormat = new SimpleDateFormat("yyyy-MM-dd");

  /**
   * 录制计时器
   */
  Disposable recordTimeDisposable;

  /**
   * 开始录制的时间
   */
  long startRecordingTime = 0;

  /**
   * 当前的播放速度
   */
  int currentSpeed = 1;

  /**
   * 加密key
   */
  String mEncryptKey = "";

  /**
   * 是否正在加载视频
   */
  public boolean isInLoading = true;

  /**
   * 是否首次播放: the first timeline load plays from playStartTime
   */
  boolean isFirstPlayback = true;

  /**
   * Set in destroy(); late SDK callbacks return early on it
   */
  boolean isViewDestroy = false;

  /**
   * Sets up the SDK in order: the cloud camera is created, its device is created under the app
   * cache directory, the frame listener is registered, and last the view is bound to the given
   * monitor.
   */
  public CameraPlaybackByCloudModel(ICameraPlaybackCloudView iViewCallback, String devId,
      Monitor monitor) {
    this.iViewCallback = iViewCallback;
    this.devId = devId;
    // 创建云端对象
    cloudCamera = ThingIPCSdk.getCloud().createCloudCamera();
    // 初始化 local 设备
    cloudCamera.createCloudDevice(AppContext.INSTANCE.getAppContext().getCacheDir().getPath(),
        this.devId);
    // Called for each decoded frame; the frame timestamp is cast to int and becomes the ruler
    // position.
    cloudCamera.registerP2PCameraListener(new AbsP2pCameraListener() {
      /**
       * 帧数据回调，时间戳即当前播放进度
       */
      @Override
      public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v,
          int pixelStrideY, int pixelStrideU, int pixelStrideV, int width, long timestamp,
          long usrMsg1, long usrMsg2, Object camera) {
        super.onReceiveFrameYUVData(sessionId, y, u, v, pixelStrideY, pixelStrideU, pixelStrideV,
            width, timestamp, usrMsg1, usrMsg2, camera);
        // Reads the field on each frame rather than a captured copy, so once destroy nulls it,
        // frames no longer reach the view.
        ICameraPlaybackCloudView view = CameraPlaybackByCloudModel.this.iViewCallback;
        if (view != null) {
          view.onRulerTimeChanged((int) timestamp);
        }
      }
    });

    // 初始化视图 local 设备
    cloudCamera.generateCloudCameraView(monitor);
  }

  /**
   * Accepts three forms of extend: empty, which means start from 0; "start==end", where only start
   * is used; or a single timestamp. A 13-digit millisecond value keeps its first 10 digits to
   * become seconds, e.g. 1234567890123 becomes 1234567890.
   */
  @Override
  public void initData(String extend) {
    super.initData(extend);
    videoInfoEntity = VideoModel.getInstance().getVideoInfoByDevId(devId);

    if (TextUtils.isEmpty(extend)) {
      Log.i(TAG, "onCreate: extend字段为空，直接返回");
      playStartTime = 0;
    } else {
      // Only split[0] reaches playStartTime; the trimmed end value is not stored.
      if (extend.contains("=")) {
        String[] split = extend.split("==");
        String start = split[0];
        String end = split[1];
        if (start.length() == 13) {
          start = start.substring(0, 10);
        }
        if (end.length() == 13) {
          end = end.substring(0, 10);
        }
        playStartTime = Integer.parseInt(start);
      } else {
        if (!TextUtils.isEmpty(extend)) {
          // A non-numeric value is logged and leaves playStartTime as it was.
          try {
            // 毫秒级的时间戳截取前10位，转为秒
            playStartTime = Integer.parseInt(
                extend.length() == 13
                    ? extend.substring(0, 10)
                    : extend);
          } catch (NumberFormatException e) {
            e.printStackTrace();
          }
        }
      }
    }


    // The text before the double space of the formatted timestamp is taken as the day and split on
    // "-" into yearMonthDay. selectItemStartTime is set too, so the alarm item at that time can be
    // matched after playback starts.
    if (playStartTime != 0) {
      String strStartTime = DateUtil.getStrFromTimestamp(String.valueOf(playStartTime));
      Log.i(TAG, "格式化 startTime:" + strStartTime);
      String[] split = strStartTime.split("  ");
      selectDate = split[0];
      selectItemStartTime = playStartTime;
      yearMonthDay = selectDate.split("-");
    } else {
      // With no start time the selected day is today, in the device's default zone.
      selectDate = yyyyMMddFormat.format(new Date());
      yearMonthDay = selectDate.split("-");
    }

    // The three listed sub types start with muteStatus 0 instead of the default 1.
    if (videoInfoEntity != null
        && (videoInfoEntity.getDeviceSubType() == 202 || videoInfoEntity.getDeviceSubType() == 302 || videoInfoEntity.getDeviceSubType() == 802)) {
      muteStatus = 0;
    }

    // The field changes only when the SDK reports success, so this call also confirms the starting
    // value.
    setCloudMute(muteStatus);
  }


  /**
   * 从后台获取当前日历的 数据
   */
  @Override
  public void fetchDataAndPlayback() {
    // Shows loading, then starts the status -> days -> secret -> timeline chain.
    super.fetchDataAndPlayback();
    if (iViewCallback != null) {
      iViewCallback.onDataLoading();
    }
    isInLoading = true;

    //查询云存储服务状态
    queryCloudServiceStatus();

    // Fires onPlaybackFailure after 30 s unless removePlayTimeoutDisposable cancels it, and only
    // the playback-start success does that. For example, if the secret request stalls, the failure
    // page appears at 30 s.
    timeoutDisposable =
        Observable.timer(30, TimeUnit.SECONDS).
            subscribeOn(Schedulers.newThread()).
            observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
              String msg = "回放视频加载超时,显示加载失败页面";
              Log.i(TAG, msg);
              if (iViewCallback != null) {
                iViewCallback.onPlaybackFailure();
              }
            });
  }

  private void queryCloudServiceStatus() {
    // Only the subscribed status goes on to getCloudDays. Unsubscribed and expired stop loading
    // and hand the code to the view. Any other code does nothing here, so loading lasts until the
    // 30 s timer fires.
    cloudCamera.queryCloudServiceStatus(devId, new IThingResultCallback<Integer>() {
      @Override
      public void onSuccess(Integer serviceStatus) {
        if (isViewDestroy) {
          return;
        }
        switch (serviceStatus) {
          //未订阅
          case CAMERA_CLOUD_STATUS_UNSUBSCRIBE:
            setStatusViewGone();
            iViewCallback.onResetCloudStatus(serviceStatus);
            break;
          // 套餐已失效
          case CAMERA_CLOUD_STATUS_EXPIRED:
            setStatusViewGone();
            iViewCallback.onResetCloudStatus(serviceStatus);
            break;
          //已订阅
          case CAMERA_CLOUD_STATUS_SUBSCRIBED:
            getCloudDays();
            break;
        }
      }

      @Override
      public void onError(String code, String error) {
        if (isViewDestroy) {
          return;
        }
        setStatusViewGone();
        iViewCallback.onPlaybackFailure();
        ToastUtil.showMsg(error);
      }
    });
  }

  final void getCloudDays() {
    // Replaces calendarDataDays wholesale and sends the view one upload-day string per entry. The
    // same path runs again after a successful delete to reload everything.
    cloudCamera.getCloudDays(devId, TimeZone.getDefault().getID(),
        new IThingResultCallback<ArrayList<CloudDayBean>>() {
          @Override
          public void onSuccess(ArrayList<CloudDayBean> cloudDayBeans) {
            calendarDataDays.clear();
            calendarDataDays.addAll(cloudDayBeans);
            // The calendar marks the days that have cloud records.
            List<String> days = new ArrayList<>();
            for (CloudDayBean cloudDayBean : cloudDayBeans) {
              days.add(cloudDayBean.getUploadDay());
            }
            iViewCallback.onSetCalendarDays(days);
            // The key, timeline and motion window is the day containing playStartTime, not
            // selectDate. A playStartTime of 0 is first set to the current time.
            if (playStartTime == 0) {
              playStartTime = (int) (System.currentTimeMillis() / 1000);
            }
            // The window runs from the day start to the day end of playStartTime, as DateUtil
            // computes them; the secret, timeline and motion requests all use it.
            getEncryptKey(DateUtil.getDayStartTime(playStartTime),
                DateUtil.getDayEndTime(playStartTime));
          }

          @Override
          public void onError(String code, String error) {
            ToastUtil.showMsg(error);
            setStatusViewGone();
            if (iViewCallback != null) {
              iViewCallback.onPlaybackFailure();
            }
          }
        });
  }

  /**
   * 为了拿到时间片
   *
   * @param startTime 开始时间
   * @param endTime 结束时间
   */
  final void getTimeLineInfo(long startTime, long endTime) {
    // Replaces the piece list and pushes it to the ruler before any playback decision.
    cloudCamera.getTimeLineInfo(devId, startTime, endTime,
        new IThingResultCallback<ArrayList<TimePieceBean>>() {
          @Override
          public void onSuccess(ArrayList<TimePieceBean> timePieceBeans) {
            timePieceBeanList.clear();
            timePieceBeanList.addAll(timePieceBeans);
            if (iViewCallback != null) {
              iViewCallback.onSetRulerData(timePieceBeanList);
            }
            // The first load plays from playStartTime to the end of that day without full play,
            // and the flag is cleared only after the call. Later loads, such as the reload after a
            // delete, play only when some motion range starts exactly at 0; they then use this
            // window's endTime with full play.
            if (isFirstPlayback) {
              playCloudDataWithStartTime(playStartTime, -1, false);
              isFirstPlayback = false;
            } else if (isPlaybackByAlarmItem(0)) {
              //通过宝宝消息列表的item点击进来播放
              playCloudDataWithStartTime(playStartTime, endTime, true);
            }
          }

          @Override
          public void onError(String code, String error) {
            ToastUtil.showMsg(error);
            setStatusViewGone();
            if (iViewCallback != null) {
              iViewCallback.onPlaybackFailure();
            }
          }
        });
  }

  /**
   * 获取加密key
   *
   * @param startTime 开始时间
   * @param endTime 结束时间
   */
  final void getEncryptKey(long startTime, long endTime) {
    // The secret is stored before both follow-up requests, so the motion handler can pass it to
    // the view. The timeline and motion requests are sent back to back and nothing orders their
    // results. If the timeline answers first, the first playback can report alarm index -1 because
    // motionDetectionList is still empty.
    new CloudBusiness().getCloudSecret(devId, new IThingResultCallback<String>() {
      @Override
      public void onSuccess(String result) {
        mEncryptKey = result;
        getTimeLineInfo(startTime, endTime);
        getMotionDetectionInfo(startTime, endTime);
      }

      @Override
      public void onError(String code, String error) {
        setStatusViewGone();
        iViewCallback.onPlaybackFailure();
      }
    });
  }

  final void getBabyAlarmData(Activity activity, String currentAccount, boolean isMontionChange) {
    //已订阅且有当前选中的孩子时才拉取报警数据
    boolean isSubscribed = UserViewModel.getInstance().isSubscribed();
    ChildBean childBean = ChildModel.getInstance().getCurrentSelectChild();
    if (isSubscribed && childBean != null) {
      ChildModel.getInstance().getChildAlarmData(childBean.getId(), currentAccount)
          .subscribe(new CameraPlaybackByCloudModel$6(this, activity, currentAccount));
    }
  }

  /**
   * 获取动作侦测信息
   *
   * @param timeStart 开始时间
   * @param timeEnd 结束时间
   */
  final void getMotionDetectionInfo(long timeStart, long timeEnd) {
    // Asks for motion ranges over the same window as the timeline.
    cloudCamera.getMotionDetectionInfo(devId, timeStart, timeEnd, 0, -1,
        new IThingResultCallback<List<TimeRangeBean>>() {
          @Override
          public void onError(String code, String error) {
            ToastUtil.showMsg(error);
          }

          @Override
          public void onSuccess(List<TimeRangeBean> timeRangeBeans) {
            // An empty or null result shows a toast and ends loading, but keeps any earlier
            // motionDetectionList contents.
            if (timeRangeBeans == null || timeRangeBeans.size() == 0) {
              ToastUtil.showCenter(R.string.alarm_null);
              setStatusViewGone();
              return;
            }

            motionDetectionList.clear();
            motionDetectionList.addAll(timeRangeBeans);
            if (iViewCallback != null) {
              iViewCallback.onSetMotionDetectionList(motionDetectionList, mEncryptKey);
            }
            setStatusViewGone();
          }
        });
  }

  /**
   * 根据开始时间播放云视频
   *
   * @param endTime 为-1时取当天的结束时间
   */
  public void playCloudDataWithStartTime(long startTime, long endTime, boolean isFullPlay) {
    // Mute is applied again here and once more after playback starts.
    setCloudMute(muteStatus);
    isInLoading = true;

    // The old playStartTime becomes selectItemStartTime before it is overwritten. Calls from
    // within this class pass playStartTime itself as startTime, so both fields end up equal to the
    // requested time.
    selectItemStartTime = playStartTime;
    playStartTime = (int) startTime;
    String msg = "";

    if (iViewCallback != null) {
      iViewCallback.onDismissLoading();
      iViewCallback.onDataLoading();
    }

    // -1 means play to the end of the day that contains startTime.
    if (endTime == -1) {
      endTime = DateUtil.getDayEndTime(startTime);
    }

    boolean isFind = false;
    //查找包含开始时间的时间片
    for (int i = 0; i < timePieceBeanList.size(); i++) {
      TimePieceBean timePieceBean = timePieceBeanList.get(i);
      if (timePieceBean == null) {
        continue;
      }

      if (startTime >= timePieceBean.getStartTime() && startTime <= timePieceBean.getEndTime()) {
        currentSelectTimePieceBean = timePieceBean;
        isFind = true;
        msg = "查找到了时间片：startTime:" + DateUtil.getStrFromTimestamp(String.valueOf(
            currentSelectTimePieceBean.getStartTime()));
        Log.i(TAG, msg);
        break;
      }
    }

    Log.i(TAG, "时间片列表大小：" + timePieceBeanList.size());
    // Fallback when no piece holds startTime. A time before the last piece's start takes the last
    // piece. A time up to the first piece's end looks for an adjacent pair around it. Anything
    // else takes the first piece. With pieces listed [300,400] then [100,200], a time of 220 is 80
    // from the later start and 20 from the earlier end, so [100,200] is chosen; at 250 the
    // distances tie and [300,400] wins.
    if (!isFind && timePieceBeanList.size() > 0) {
      if (startTime < timePieceBeanList.get(timePieceBeanList.size() - 1).getStartTime()) {
        currentSelectTimePieceBean = timePieceBeanList.get(timePieceBeanList.size() - 1);
        isFind = true;
      } else if (startTime <= timePieceBeanList.get(0).getEndTime()) {
        for (int i = 0; i < timePieceBeanList.size(); i++) {
          int nextIndex = i + 1;
          if (nextIndex < timePieceBeanList.size()
              && timePieceBeanList.get(i).getStartTime() > startTime
              && timePieceBeanList.get(nextIndex).getEndTime() < startTime) {

            long preDStart =
                Math.abs(startTime - timePieceBeanList.get(i).getStartTime());
            long nextDEnd =
                Math.abs(startTime - timePieceBeanList.get(nextIndex).getEndTime());

            if ((preDStart - nextDEnd) > 0) {
              currentSelectTimePieceBean = timePieceBeanList.get(nextIndex);
            } else {
              currentSelectTimePieceBean = timePieceBeanList.get(i);
            }
            isFind = true;
            break;
          }
        }
      } else {
        currentSelectTimePieceBean = timePieceBeanList.get(0);
        isFind = true;
      }


      // Reached when no adjacent pair was found, so the first piece is used.
      if (!isFind) {
        currentSelectTimePieceBean = timePieceBeanList.get(0);
      }

      // Only in the fallback does playback snap to the chosen piece's start. A time found inside a
      // piece is kept as it is.
      if (currentSelectTimePieceBean != null) {
        playStartTime = currentSelectTimePieceBean.getStartTime();
      }
    }

    // The ruler jumps to the selected piece's start even when playback begins inside it. With an
    // empty list, the piece from an earlier call, or none, is used.
    if (currentSelectTimePieceBean != null && iViewCallback != null) {
      iViewCallback.onRulerTimeChanged(currentSelectTimePieceBean.getStartTime());
    }

    String threadName = "当前线程:Thread[" + Thread.currentThread().getName() + "]  ";
    Log.i(TAG, "调用playCloudDataWithStartTime方法," + threadName);
    // The first callback reports the start of playback and the second the end of the stream. On
    // start it cancels the 30 s timer, marks playing, reapplies mute, and gives the view the start
    // time and the matching alarm index.
    cloudCamera.playCloudDataWithStartTime(playStartTime, endTime, isFullPlay,
        new OperationCallBack() {
          @Override
          public void onSuccess(int sessionId, int requestId, String data, Object camera) {
            removePlayTimeoutDisposable();
            isInPlaying = true;
            isInLoading = false;
            //设置静音
            setCloudMute(muteStatus);
            iViewCallback.onPlaybackSuccess(playStartTime, getCurrentMsgAlarmIndex());
            iViewCallback.onDismissLoading();
          }

          @Override
          public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
            if (isViewDestroy) {
              return;
            }
            setStatusViewGone();
            iViewCallback.onPlaybackFailure();
          }
        }, new OperationCallBack() {
          @Override
          public void onSuccess(int sessionId, int requestId, String data, Object camera) {
            Log.i(TAG, "playCloudDataWithStartTime finished -> " + data);
          }

          @Override
          public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
            Log.i(TAG, "playCloudDataWithStartTime finished failure -> " + errCode);
          }
        });
  }

  /**
   * 点击暂停或播放
   */
  public void pauseOrResumePlayback() {
    // Chooses the action from isPause alone.
    if (!isPause) {
      pausePlayback();
    } else {
      resumePlayback();
    }
  }

  /**
   * 暂停视频
   */
  public void pausePlayback() {
    // Does nothing unless playback has started. The pause look is shown before the SDK answers,
    // and a failure turns into the failure page.
    if (!isInPlaying) {
      return;
    }

    if (iViewCallback != null) {
      iViewCallback.onShowPauseStatus();
    }
    String threadName = "当前线程:Thread[" + Thread.currentThread().getName() + "]  ";
    Log.i(TAG, "调用pausePlayCloudVideo方法," + threadName);
    cloudCamera.pausePlayCloudVideo(new OperationDelegateCallBack() {
      @Override
      public void onSuccess(int sessionId, int requestId, String data) {
        Log.i(TAG, "pausePlayCloudVideoSuccess -> " + data);
      }

      @Override
      public void onFailure(int sessionId, int requestId, int errCode) {
        if (isViewDestroy) {
          return;
        }
        setStatusViewGone();
        iViewCallback.onPlaybackFailure();
        Log.i(TAG, "pausePlayCloudVideo -> " + errCode);
      }
    });
  }

  /**
   * 继续播放视频
   */
  public void resumePlayback() {
    // Returns unless isPause is set.
    if (!isPause) {
      return;
    }

    if (iViewCallback != null) {
      iViewCallback.onShowResumeStatus();
    }
    String threadName = "当前线程:Thread[" + Thread.currentThread().getName() + "]  ";
    Log.i(TAG, "调用resumePlayCloudVideo方法," + threadName);
    cloudCamera.resumePlayCloudVideo(new OperationDelegateCallBack() {
      @Override
      public void onSuccess(int sessionId, int requestId, String data) {
        Log.i(TAG, "resumePlayCloudVideoSuccess -> " + data);
      }

      @Override
      public void onFailure(int sessionId, int requestId, int errCode) {
        if (isViewDestroy) {
          return;
        }
        setStatusViewGone();
        iViewCallback.onPlaybackFailure();
        Log.i(TAG, "resumePlayCloudVideo -> " + errCode);
      }
    });
  }

  /**
   * 开启录制
   */
  public void startRecordLocalMp4(FragmentActivity activity) {
    // 检查存储空间权限
    DravafenPermissionManager.INSTANCE.checkStoragePermission(activity,
        new PermissionManager.PermissionCallback() {
          // Recording starts only after storage permission is granted. startRecordingTime feeds
          // the 2 s minimum in stopRecordLocalMp4, and the ticker drives the elapsed-time label.
          @Override
          public void onSuccess() {
            cloudCamera.startRecordLocalMp4();
            isRecording = true;
            startRecordingTime = System.currentTimeMillis();
            iViewCallback.onRecordStatusChange(true);
            startTime();
          }
        });
  }

  /**
   * 停止录制
   */
  public void stopRecordLocalMp4() {

    long currentTimeMillis = System.currentTimeMillis();
    // A stop within 2000 ms of the start is ignored and recording goes on; e.g. a tap at 1500 ms
    // does nothing.
    if (currentTimeMillis - startRecordingTime < 2000) {
      return;
    }

    // The ticker stops before the SDK call, so the label freezes whatever the SDK result.
    if (recordTimeDisposable != null && !recordTimeDisposable.isDisposed()) {
      recordTimeDisposable.dispose();
    }
    cloudCamera.stopRecordLocalMp4(new IThingResultCallback<String>() {
      @Override
      public void onSuccess(String result) {
        isRecording = false;
        iViewCallback.onRecordStatusChange(false);
        // result is the saved file path, which is appended to the tip text.
        if (!TextUtils.isEmpty(result)) {
          ToastUtil.showMsg(
              AppContext.INSTANCE.getAppContext().getString(R.string.screen_shot_tips) + result);
        }
      }

      @Override
      public void onError(String code, String error) {
        isRecording = false;
        iViewCallback.onRecordStatusChange(false);
        ToastUtil.showMsg(error);
      }
    });
  }

  /**
   * 点击静音
   */
  public void setCloudMute(int muteStatus) {
    // The field follows the SDK: it changes only on success, so after a failure it keeps the old
    // value. The parameter shadows the field, hence the qualified assignment.
    cloudCamera.setCloudMute(muteStatus, new OperationDelegateCallBack() {
      @Override
      public void onSuccess(int sessionId, int requestId, String data) {
        CameraPlaybackByCloudModel.this.muteStatus = muteStatus;
      }

      @Override
      public void onFailure(int sessionId, int requestId, int errCode) {
        Log.i(TAG, "setCloudMute -> " + errCode);
      }
    });
  }

  /**
   * 点击照片按钮
   */
  public void snapshot(FragmentActivity activity) {
    // Snapshots need active playback and no recording in progress.
    if (isRecording || !isInPlaying) {
      Log.i(TAG, "正在录制中，不响应按钮点击操作");
      return;
    }
    if (!isInPlaying) {
      return;
    }
    DravafenPermissionManager.INSTANCE.checkStoragePermission(activity,
        new PermissionManager.PermissionCallback() {
          @Override
          public void onSuccess() {
            // A non-empty result is the image path; it is shown and added to the gallery.
            cloudCamera.snapshot(new IThingResultCallback<String>() {
              @Override
              public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                  ToastUtil.showMsg(activity.getString(R.string.screen_shot_tips) + result);
                  // 更新一下相册
                  CmpPhotoUtils.updatePhotoGallery(activity, result);
                }
              }

              @Override
              public void onError(String code, String error) {
                ToastUtil.showMsg(error);
              }
            });
          }
        });
  }

  /**
   * 通过速度按钮，控制播放速度
   */
  public void setSpeed() {
    int speed;

    // Cycles the speed value 1 -> 3 -> 7 -> 1, and any other value goes to 1. currentSpeed changes
    // only on success, so after a failure the next tap requests the same value again.
    if (currentSpeed == 1) {
      speed = 3;
    } else if (currentSpeed == 3) {
      speed = 7;
    } else {
      speed = 1;
    }

    cloudCamera.setPlayCloudDataSpeed(speed, new OperationDelegateCallBack() {
      @Override
      public void onSuccess(int sessionId, int requestId, String data) {
        currentSpeed = speed;
      }

      @Override
      public void onFailure(int sessionId, int requestId, int errCode) {

      }
    });
  }

  /**
   * 删除视频
   */
  public void deleteVideos(boolean isOnlyOneDay, long timeStart, long timeEnd) {
    // Needs loaded pieces. A whole-day delete replaces the given range with the day that contains
    // the first piece's start.
    if (timePieceBeanList.size() == 0) {
      Log.i(TAG, "删除视频片段：当天没有时间片可删除");
      return;
    }

    if (isOnlyOneDay) {
      timeStart = DateUtil.getDayStartTime(timePieceBeanList.get(0).getStartTime());
      timeEnd = DateUtil.getDayEndTime(timePieceBeanList.get(0).getStartTime());
    }
    Log.i(TAG, "删除视频片段：timeStart:" + timeStart + " timeEnd:" + timeEnd);

    cloudCamera.deleteCloudVideo(devId, timeStart, timeEnd, isOnlyOneDay,
        TimeZone.getDefault().getDisplayName(), new IThingResultCallback<Boolean>() {
          @Override
          public void onSuccess(Boolean result) {
            // A true result reloads the whole chain from getCloudDays, which refreshes the
            // calendar, ruler and motion list.
            if (result) {
              getCloudDays();
            }
          }

          @Override
          public void onError(String code, String error) {
            ToastUtil.showMsg(error);
          }
        });
  }

  /**
   * 下载视频
   */
  public void downloadVideosWithPermissionCheck(FragmentActivity activity, long timeStart,
      long timeEnd) {
    // The download runs only after storage permission is granted.
    DravafenPermissionManager.INSTANCE.checkStoragePermission(activity,
        new PermissionManager.PermissionCallback() {
          @Override
          public void onSuccess() {
            CameraPlaybackByCloudModel.this.downloadVideo(timeStart, timeEnd);
          }
        });
  }

  private void downloadVideo(long timeStart, long timeEnd) {
    Log.i(TAG, "下载视频片段：timeStart:" + timeStart + " timeEnd:" + timeEnd);

    // Does nothing until timeline pieces are loaded.
    if (timePieceBeanList.size() == 0) {
      return;
    }

    // The file name comes from the current milliseconds; ".mp4" is added only when the finished
    // file is registered.
    String fileName = "videoshare_" + System.currentTimeMillis();
    String path;
    // Android Q and above save under the app's external Pictures folder; older versions use the
    // shared Pictures folder.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      path = AppContext.INSTANCE.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
          .toString() + File.separator + "BabyMonitor";
    } else {
      path = Environment.getExternalStorageDirectory().toString() + File.separator
          + Environment.DIRECTORY_PICTURES + File.separator + "BabyMonitor";
    }

    //判断文件夹是否存在,如果不存在则创建文件夹
    File folderFile = new File(path);
    if (!folderFile.exists()) {
      // mkdir creates only the last folder level. On failure the method logs and returns without
      // telling the view.
      if (!folderFile.mkdir()) {
        String msg = "下载视频失败：文件创建失败！";
        Log.i(TAG, msg);
        return;
      }
    }

    resumePlayback();
    if (iViewCallback != null) {
      iViewCallback.onShowLoading();
    }
    // Takes three callbacks: the start result, which only dismisses loading on failure; progress,
    // which is only logged; and completion, which registers the file and clears loading.
    cloudCamera.startCloudDataDownload(timeStart, timeEnd, path, fileName,
        new OperationCallBack() {
          @Override
          public void onSuccess(int sessionId, int requestId, String data, Object camera) {
            Log.i(TAG, "startCloudDataDownload -> " + data);
          }

          @Override
          public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
            iViewCallback.onDismissLoading();
          }
        }, (offset, total, percent, userData) ->
            Log.i(TAG, "下载进度回调 -> 下载视频片段中"), new OperationCallBack() {
          @Override
          public void onSuccess(int sessionId, int requestId, String data, Object camera) {
            Log.i(TAG, "下载视频成功: " + "filePath" + path + "fileName" + fileName);
            Toast.makeText(AppContext.INSTANCE.getAppContext(),
                R.string.camera_panel_download_ok, Toast.LENGTH_LONG).show();
            // Q and above register the file by folder and name; older versions pass the full path
            // to the gallery update.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              CmpPhotoUtils.scanFile(AppContext.INSTANCE.getAppContext(), path, fileName + ".mp4");
            } else {
              // 更新一下相册
              CmpPhotoUtils.updatePhotoGallery(AppContext.INSTANCE.getAppContext(),
                  path + "/" + fileName + ".mp4");
            }
            iViewCallback.onDismissLoading();
          }

          @Override
          public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
            Log.i(TAG, "下载视频失败: " + errCode);
            iViewCallback.onDismissLoading();
            Toast.makeText(AppContext.INSTANCE.getAppContext(),
                R.string.camera_video_download_failure, Toast.LENGTH_LONG).show();
          }
        });
  }

  @Override
  public void destroy() {
    // Teardown order matters: the ticker stops, the SDK releases its data, the frame listener is
    // removed and the SDK object is destroyed. Only then is the view cleared and the flag set that
    // late callbacks check.
    super.destroy();

    if (recordTimeDisposable != null && !recordTimeDisposable.isDisposed()) {
      recordTimeDisposable.dispose();
    }

    //释放本地视频集合资源
    cloudCamera.deinitCloudCamera();
    // 取消注册帧监听
    cloudCamera.removeOnP2PCameraListener();
    //销毁 cloudCamera
    cloudCamera.destroy();
    iViewCallback = null;
    isViewDestroy = true;
    boolean hasToBuyCloud = CameraPlaybackByCloudModel.hasToBuyCloud;
  }

  /**
   * Loading is over: the loading view is dismissed.
   */
  final void setStatusViewGone() {
    // Ends loading and dismisses the loading view when one is attached.
    isInLoading = false;
    if (iViewCallback != null) {
      iViewCallback.onDismissLoading();
    }
  }

  /**
   * Cancels the 30 s load timer if it is still pending.
   */
  final void removePlayTimeoutDisposable() {
    if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
      timeoutDisposable.dispose();
    }
  }


  /**
   * 设置选中的 msg alarm list item
   */
  final void setSelectAlarmListItem(int currentAlarmItemPos) {
    // Clears every selection while remembering the last selected index. An out-of-range position,
    // such as -1, selects nothing, but the view is still notified with that position. The old
    // position is refreshed only if one was selected.
    int oldSelectItemPos = -1;
    for (TimeRangeBean timeRangeBean : motionDetectionList) {
      if (timeRangeBean.getStatus() == TimeRangeBean.STATUS.SELECT) {
        oldSelectItemPos = motionDetectionList.indexOf(timeRangeBean);
      }
      timeRangeBean.setStatus(TimeRangeBean.STATUS.UN_SELECT);
    }

    if (currentAlarmItemPos >= 0 && currentAlarmItemPos < motionDetectionList.size()) {
      TimeRangeBean nextTimeRangeBean = motionDetectionList.get(currentAlarmItemPos);
      nextTimeRangeBean.setStatus(TimeRangeBean.STATUS.SELECT);
    }

    if (iViewCallback != null) {
      if (oldSelectItemPos != -1) {
        iViewCallback.onNotifyMsgItemChange(oldSelectItemPos);
      }
      iViewCallback.onNotifyMsgItemChange(currentAlarmItemPos);
    }
  }

  /**
   * 选中的报警item的开始时间
   */
  private int selectItemStartTime;

  /**
   * 获取当前 msg alarm list item pos
   * 未找到时返回-1
   */
  final int getCurrentMsgAlarmIndex() {

    // The first pass matches an alarm whose start equals selectItemStartTime exactly.
    for (int i = 0; i < motionDetectionList.size(); i++) {
      TimeRangeBean definedTimeBean = motionDetectionList.get(i);
      if (definedTimeBean == null) {
        continue;
      }

      if (definedTimeBean.getStartTime() == selectItemStartTime) {
        return i;
      }
    }

    // The second pass takes the first alarm starting inside the selected piece, bounds included.
    // With a piece [100,200] and alarms starting at 50 and 150, it returns index 1.
    for (int i = 0; i < motionDetectionList.size(); i++) {
      TimeRangeBean definedTimeBean = motionDetectionList.get(i);
      if (definedTimeBean == null) {
        continue;
      }

      if (currentSelectTimePieceBean != null
          && definedTimeBean.getStartTime() >= currentSelectTimePieceBean.getStartTime() &&
          definedTimeBean.getStartTime() <= currentSelectTimePieceBean.getEndTime()) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Holds the 30 s load timer from fetchDataAndPlayback.
   */
  Disposable timeoutDisposable;

  /**
   * messageItem click to play video
   */
  public void playWithItemClick(int pos, OnTimeChangeListener listener) {
    // pos must be a valid index into motionDetectionList. If a piece holds the alarm time,
    // playback runs with full play from that time to the day end. If not, the listener only
    // receives the formatted time and nothing plays here. The selection updates in every case,
    // even with no pieces loaded.
    playStartTime = (int) motionDetectionList.get(pos).getStartTime();
    selectItemStartTime = playStartTime;
    if (timePieceBeanList.size() > 0) {
      TimePieceBean timePieceBean = getTimePieceByTime(playStartTime);
      if (timePieceBean != null) {
        currentSelectTimePieceBean = timePieceBean;
        playStartTime = (int) motionDetectionList.get(pos).getStartTime();
        playCloudDataWithStartTime(playStartTime, -1, true);
        Log.i(TAG, "获取选中的时间片成功，播放开始时间为:" + DateUtil.getStrFromTimestamp(String.valueOf(playStartTime)));
      } else if (timePieceBeanList.size() > 0) {
        if (listener != null) {
          listener.onTimeChangeEnd(DateUtil.getStrFromTimestamp(String.valueOf(playStartTime)));
        }
        Log.i(TAG, "未获取到选中的时间片，从第一个时间片开始播放，时间为:" + DateUtil.getStrFromTimestamp(
            String.valueOf(currentSelectTimePieceBean.getStartTime())));
      }
    }

    setSelectAlarmListItem(pos);
  }

  /**
   * 根据时间查找所在的时间片
   *
   * @param playStartTime 开始的时间
   */
  private TimePieceBean getTimePieceByTime(long playStartTime) {
    // Returns the first non-null piece whose inclusive range holds the time, or null. The
    // parameter shadows the field of the same name.
    for (int i = 0; i < timePieceBeanList.size(); i++) {
      TimePieceBean timePieceBean = timePieceBeanList.get(i);
      if (timePieceBean == null) {
        continue;
      }

      if (playStartTime >= timePieceBean.getStartTime() &&
          playStartTime <= timePieceBean.getEndTime()) {
        return timePieceBean;
      }
    }
    return null;
  }

  /**
   * 是否有开始时间与给定时间相同的报警item
   */
  private boolean isPlaybackByAlarmItem(long timeEnd) {
    // Matches an alarm whose start equals the argument exactly.
    for (TimeRangeBean timeRangeBean : motionDetectionList) {
      if (timeRangeBean.getStartTime() == timeEnd) {
        return true;
      }
    }
    return false;
  }

  final void startTime() {
    // The interval emits 0, 1, 2 and so on, starting at once, so the label shows 00:00:00 as soon
    // as recording begins. Errors are only logged.
    recordTimeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
          String times = getTimeStr(aLong);
          if (iViewCallback != null) {
            iViewCallback.onRecordTimeChange(times);
          }
        }, throwable -> {
          String msg = throwable.getMessage();
          Log.i(TAG, msg);
        });
  }

  /**
   * @param time 秒
   * @return 435 -> 00:07:15
   */
  private String getTimeStr(Long time) {
    // Hours are not capped: 3725 becomes 01:02:05, and 360000 becomes 100:00:00.
    StringBuilder timeStr = new StringBuilder();
    // 计算小时
    long temp = time / 3600;
    if (temp < 10) {
      timeStr.append("0" + temp + ":");
    } else {
      timeStr.append(temp + ":");
    }
    // 计算分钟
    temp = time % 3600 / 60;
    if (temp < 10) {
      timeStr.append("0" + temp + ":");
    } else {
      timeStr.append(temp + ":");
    }
    // 计算秒
    temp = time % 3600 % 60;
    if (temp < 10) {
      timeStr.append("0" + temp);
    } else {
      timeStr.append(temp);
    }
    return timeStr.toString();
  }

  /**
   * 重置播放开始时间
   */
  public void resetStartTime(int mStartTime) {
    // Only sets the field; no playback starts until playCloudDataWithStartTime or a timeline load
    // runs.
    this.playStartTime = mStartTime;
  }


}
