/*
 * Subscribe logic that asks the camera message API for one day of alarm-detection messages for the
 * fragment's device. The answer goes to a CameraLocalPlaybackFragment$30$1 bound to this
 * subscription's emitter.
 */
package com.dravafen.baby.video.playback.sdcard;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCMsg;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class CameraLocalPlaybackFragment$30 implements ObservableOnSubscribe<List<CameraMessageBean>> {
    final String date;
    final CameraLocalPlaybackFragment fragment;

    CameraLocalPlaybackFragment$30(CameraLocalPlaybackFragment fragment, String date) {
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public void subscribe(ObservableEmitter<List<CameraMessageBean>> observableEmitter) throws Exception {
        IThingIPCMsg message = ThingIPCSdk.getMessage();
        // When the SDK returns no message API, the mTyCameraMessage already stored on the fragment
        // is used for the query.
        if (message != null) {
            this.fragment.mTyCameraMessage = message.createCameraMessage();
        }
        // The date is parsed with yyyyMMddFormat and turned into epoch seconds, and the window
        // ends 86400 seconds, one day, later. Example: start 1000 gives end 87400. A parse failure
        // throws out of subscribe.
        int time = (int) (this.fragment.yyyyMMddFormat.parse(this.date).getTime() / 1000);
        this.fragment.mTyCameraMessage.getAlarmDetectionMessageList(this.fragment.devId, time, time + 86400, null, 0, 1000, new CameraLocalPlaybackFragment$30$1(this, observableEmitter));
    }
}
