/*
 * Reports live preview state: bitrate in kbps, clarity changes, private mode, preview success or
 * failure, and showing the motion layout.
 */
package com.dravafen.baby.listener;

public interface IFullCameraProcessCallback {
    void onRealtimeRateReceive(int kbps);

    void onClarityUpdate(int clarity);

    void onPrivateModeOpen();

    void onPreviewSuccess();

    void onPreviewFail();

    void showMotionLayout();
}
