/*
 * Declares the view callbacks for cloud playback on top of IBaseViewPlaybackCallback. Implementers
 * get loading, error, ruler, calendar, motion-range, playback progress, mute, recording and speed
 * updates.
 */
package com.dravafen.baby.video.playback.cloud;

import com.dravafen.baby.video.playback.base.IBaseViewPlaybackCallback;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.HashMap;
import java.util.List;

public interface ICameraPlaybackCloudView extends IBaseViewPlaybackCallback {
  void onMuteStatusChange(int muteStatus);
  
  void onRulerTimeChanged(int secondTime);
  
  void onShowLoading();
  
  void onRecordTimeChange(String recordTime);
  
  /**
   * The time ranges arrive together with a key string, so an implementer gets both in one call.
   */
  void onSetMotionDetectionList(List<TimeRangeBean> timeRangeBeans, String encryptKey);
  
  void onSetRulerData(List<TimePieceBean> timePieceBeans);
  
  /**
   * Two separate string-to-integer maps are passed in a single call.
   */
  void onSetBabyAlarmInfo(HashMap<String, Integer> babyMap, HashMap<String, Integer> stationMap);
  
  void onDismissLoading();
  
  void onShowErrorMsg(String msg);
  
  void onSetCalendarDays(List<String> showDates);
  
  void onNotifyMsgItemChange(int dataIndex);
  
  void onDataLoading();
  
  /**
   * A time in seconds and a data index arrive together, so one call carries both the position and
   * the item.
   */
  void onPlaybackSuccess(int secondTime, int dataIndex);
  
  void onShowPauseStatus();
  
  void onPlaybackFinish();
  
  void onRecordStatusChange(boolean isRecording);
  
  void onResetCloudStatus(int paramInt);
  
  void onPlaySpeedSet(int currentSpeed);
  
  void onPlaybackFailure();
  
  void onShowMsg(String msg);
  
  void onShowEmpty();
  
  void onShowResumeStatus();
}
