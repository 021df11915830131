/*
 * Each subscription sends a new report-type message request for the model's devId to the
 * ThingHomeSdk message instance. The emitter is handed to an AlarmListCallback, which is the only
 * place the stream is completed.
 */
package com.dravafen.baby.video.playback.sdcard;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageType;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class AlarmListSubscriber implements ObservableOnSubscribe<List<MessageBean>> {
    final CameraPlaybackBySdcardModel model;

    AlarmListSubscriber(CameraPlaybackBySdcardModel model) {
        this.model = model;
    }

    @Override
    public void subscribe(ObservableEmitter<List<MessageBean>> emitter) throws Exception {
        // This call is not blocking on a result; the emitter stays open until AlarmListCallback
        // calls onComplete.
        ThingHomeSdk.getMessageInstance().getMessageListByMsgSrcId(0, 10, MessageType.MSG_REPORT, model.devId, new AlarmListCallback(this, emitter));
    }
}
