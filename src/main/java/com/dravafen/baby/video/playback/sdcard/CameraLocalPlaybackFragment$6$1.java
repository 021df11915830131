package com.dravafen.baby.video.playback.sdcard;

import android.view.View;

import com.dravafen.baby.R;

/**
 * Shows the recording state: makes the record timer visible, starts it, and
 * switches both record icons to the on image together.
 */
class CameraLocalPlaybackFragment$6$1 implements Runnable {
    final CameraLocalPlaybackFragment$6 callback;

    CameraLocalPlaybackFragment$6$1(CameraLocalPlaybackFragment$6 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.binding.tvTimeRecord.setVisibility(View.VISIBLE);
        this.callback.fragment.startTime();
        this.callback.fragment.binding.ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_on);
        this.callback.fragment.binding.ivSetRecordSide.setImageResource(R.mipmap.ic_camera_set_record_on);
    }
}
