/*
 * View contract that adds to the inherited IBaseViewPlaybackCallback methods a single method
 * receiving a list of MessageBean records.
 */
package com.dravafen.baby.video.playback.sdcard;

import com.dravafen.baby.video.playback.base.IBaseViewPlaybackCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;

import java.util.List;

public interface ICameraPlaybackSdcardView extends IBaseViewPlaybackCallback {


    void onSetMotionDetectionList(List<MessageBean> mMessageList);
}
