/*
 * Runs on each tick of the three-second format progress poll and publishes an empty string to data
 * point 117 on the activity's camera device.
 */
package com.dravafen.baby.video;

import com.dravafen.baby.tuya.TuyaApi;

import io.reactivex.functions.Consumer;

class DravafenVideoSDStorageActivity$1$1 implements Consumer<Long> {
   final DravafenVideoSDStorageActivity$1 owner;

   DravafenVideoSDStorageActivity$1$1(DravafenVideoSDStorageActivity$1 owner) {
      this.owner = owner;
   }

   @Override
   public void accept(Long aLong) throws Exception {
      TuyaApi.getInstance().publishDps(this.owner.activity.cameraDeviceInstance, "117", "");
   }
}
