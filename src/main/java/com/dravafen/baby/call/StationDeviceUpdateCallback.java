/*
 * Reports progress for a device id with an all-progress flag, and has separate error and
 * downloading signals.
 */
package com.dravafen.baby.call;

public interface StationDeviceUpdateCallback {


    void onUpdateProgress(String deviceId, boolean isAllProgress);

    void onUpgradeError();

    void onDownloading();
}
