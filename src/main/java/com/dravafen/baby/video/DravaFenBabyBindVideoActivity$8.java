package com.dravafen.baby.video;

import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DravaFenBabyBindVideoActivity$8 implements ObservableOnSubscribe<Boolean> {
    final DravaFenBabyBindVideoActivity this$0;
    final DeviceBasicInfoEntity val$videoInfo;

    DravaFenBabyBindVideoActivity$8(DravaFenBabyBindVideoActivity dravaFenBabyBindVideoActivity, DeviceBasicInfoEntity deviceBasicInfoEntity) {
        this.this$0 = dravaFenBabyBindVideoActivity;
        this.val$videoInfo = deviceBasicInfoEntity;
    }

    /**
     * A shared device is removed from the received shares, and an owned one through its device
     * instance, both by client id. With no entry, true is emitted and the stream completes at
     * once.
     */
    public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
        if (this.val$videoInfo != null) {
            if (this.val$videoInfo.isShare()) {
                ThingHomeSdk.getDeviceShareInstance().removeReceivedDevShare(this.val$videoInfo.getClientId(), new DravaFenBabyBindVideoActivity$8$1(this, observableEmitter));
            } else {
                ThingHomeSdk.newDeviceInstance(this.val$videoInfo.getClientId()).removeDevice(new DravaFenBabyBindVideoActivity$8$2(this, observableEmitter));
            }
        } else {
            observableEmitter.onNext(Boolean.valueOf(true));
            observableEmitter.onComplete();
        }
    }
}
