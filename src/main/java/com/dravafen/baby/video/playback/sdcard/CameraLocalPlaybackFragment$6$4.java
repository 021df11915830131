/*
 * Runs on the UI thread after a stop-record failure: shows the failed-to-save-to-album message,
 * ends the record timer subscription and puts the record controls back in their off state.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.view.View;

import com.dravafen.baby.R;

/**
 * Description  camera onStopRecordFailure
 */
class CameraLocalPlaybackFragment$6$4 implements Runnable {
    final CameraLocalPlaybackFragment$6 callback;

    CameraLocalPlaybackFragment$6$4(CameraLocalPlaybackFragment$6 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showErrorMsg(callback.fragment.getString(R.string.failed_to_save_to_album));
        // The null and isDisposed checks skip disposal when no timer was started or it was already
        // ended, so a second failure does nothing here.
        if (callback.fragment.recordTimeDisposable != null && !callback.fragment.recordTimeDisposable.isDisposed()) {
            callback.fragment.recordTimeDisposable.dispose();
        }
        // Hides the record time view and sets both the main and side record icons to off, so the
        // two buttons show the same state.
        callback.fragment.binding.tvTimeRecord.setVisibility(View.GONE);
        callback.fragment.binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_off);
        callback.fragment.binding.ivSetRecordSide.setImageResource(R.mipmap.ic_camera_set_record_off);
    }
}
