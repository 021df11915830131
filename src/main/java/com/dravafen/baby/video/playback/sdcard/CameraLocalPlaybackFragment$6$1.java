package com.dravafen.baby.video.playback.sdcard;

import com.dravafen.baby.R;
import com.dravafen.baby.camera.databinding.FragmentCameraLocalPlaybackBinding;

/**
 * Shows the recording state: makes the record timer visible (0 is View.VISIBLE), starts it, and
 * switches both record icons to the on image together.
 */
class CameraLocalPlaybackFragment$6$1 implements Runnable {
    final CameraLocalPlaybackFragment$6 this$1;

    CameraLocalPlaybackFragment$6$1(CameraLocalPlaybackFragment$6 callback) {
        this.this$1 = callback;
    }

    @Override
    public void run() {
        ((FragmentCameraLocalPlaybackBinding) this.this$1.fragment.binding).tvTimeRecord.setVisibility(0);
        this.this$1.fragment.startTime();
        ((FragmentCameraLocalPlaybackBinding) this.this$1.fragment.binding).ivSetRecord.setImageResource(R.mipmap.ic_camera_set_record_on);
        ((FragmentCameraLocalPlaybackBinding) this.this$1.fragment.binding).ivSetRecordSide.setImageResource(R.mipmap.ic_camera_set_record_on);
    }
}
