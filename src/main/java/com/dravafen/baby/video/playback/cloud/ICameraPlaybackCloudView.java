package com.dravafen.baby.video.playback.cloud;

import com.dravafen.baby.video.playback.base.IBaseViewPlaybackCallback;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.HashMap;
import java.util.List;

/**
 * Callbacks for the cloud playback screen, added to the base playback callbacks it inherits.
 */
public interface ICameraPlaybackCloudView extends IBaseViewPlaybackCallback {
  void onMuteStatusChange(int paramInt);
  
  void onRulerTimeChanged(int paramInt);
  
  void onShowLoading();
  
  void onRecordTimeChange(String paramString);
  
  void onSetMotionDetectionList(List<TimeRangeBean> paramList, String paramString);
  
  void onSetRulerData(List<TimePieceBean> paramList);
  
  /**
   * Takes two separate string-to-integer maps, so the order of the two arguments matters.
   */
  void onSetBabyAlarmInfo(HashMap<String, Integer> paramHashMap1, HashMap<String, Integer> paramHashMap2);
  
  void onDismissLoading();
  
  void onShowErrorMsg(String paramString);
  
  void onSetCalendarDays(List<String> paramList);
  
  void onNotifyMsgItemChange(int paramInt);
  
  void onDataLoading();
  
  void onPlaybackSuccess(int paramInt1, int paramInt2);
  
  void onShowPauseStatus();
  
  void onPlaybackFinish();
  
  void onRecordStatusChange(boolean paramBoolean);
  
  void onResetCloudStatus(int paramInt);
  
  void onPlaySpeedSet(int paramInt);
  
  void onPlaybackFailure();
  
  void onShowMsg(String paramString);
  
  void onShowEmpty();
  
  void onShowResumeStatus();
}
