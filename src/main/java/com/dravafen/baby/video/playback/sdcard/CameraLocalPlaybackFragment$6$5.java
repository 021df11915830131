/*
 * UI-thread task for the watermark-start event. It ends the record timer and resets the record
 * controls the same way as the stop-failure task, then shows a loading state.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.view.View;

import com.dravafen.baby.R;

/**
 * Description  camera onAddWaterStart
 */
class CameraLocalPlaybackFragment$6$5 implements Runnable {
    final CameraLocalPlaybackFragment$6 callback;

    CameraLocalPlaybackFragment$6$5(CameraLocalPlaybackFragment$6 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.recordTimeDisposable != null && !callback.fragment.recordTimeDisposable.isDisposed()) {
            callback.fragment.recordTimeDisposable.dispose();
        }
        callback.fragment.binding.tvTimeRecord.setVisibility(View.GONE);
        callback.fragment.binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_off);
        callback.fragment.binding.ivSetRecordSide.setImageResource(R.mipmap.ic_camera_set_record_off);
        // Loading starts only after the controls are reset; onAddWaterFinish in the callback later
        // calls stopLoading to end it.
        callback.fragment.startLoading();
    }
}
