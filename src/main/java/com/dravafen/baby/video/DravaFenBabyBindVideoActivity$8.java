/*
 * Serves as the source of the delete step. On subscribe, it removes the device in videoInfo
 * through the device SDK, and the callback it passes emits the Boolean result.
 */
package com.dravafen.baby.video;

import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DravaFenBabyBindVideoActivity$8 implements ObservableOnSubscribe<Boolean> {
    final DravaFenBabyBindVideoActivity activity;
    final DeviceBasicInfoEntity videoInfo;

    DravaFenBabyBindVideoActivity$8(DravaFenBabyBindVideoActivity activity, DeviceBasicInfoEntity videoInfo) {
        this.activity = activity;
        this.videoInfo = videoInfo;
    }

    public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
        if (this.videoInfo != null) {
            // Shared devices are removed as a received share through $8$1, and owned devices are
            // removed by client id through $8$2. Each callback emits one Boolean and completes.
            if (this.videoInfo.isShare()) {
                ThingHomeSdk.getDeviceShareInstance().removeReceivedDevShare(this.videoInfo.getClientId(), new DravaFenBabyBindVideoActivity$8$1(this, observableEmitter));
            } else {
                ThingHomeSdk.newDeviceInstance(this.videoInfo.getClientId()).removeDevice(new DravaFenBabyBindVideoActivity$8$2(this, observableEmitter));
            }
        } else {
            // With no entry there is nothing to remove, so true is emitted at once and the stream
            // completes.
            observableEmitter.onNext(Boolean.valueOf(true));
            observableEmitter.onComplete();
        }
    }
}
