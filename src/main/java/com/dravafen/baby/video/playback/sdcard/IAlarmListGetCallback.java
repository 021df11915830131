/*
 * Callback through which a fetched list of MessageBean records is handed to its listener.
 */
package com.dravafen.baby.video.playback.sdcard;

import com.calverex.smart.sdk.bean.message.MessageBean;

import java.util.List;

public interface IAlarmListGetCallback {
    void onGetMotionDetectionList(List<MessageBean> mMessageList);
}
