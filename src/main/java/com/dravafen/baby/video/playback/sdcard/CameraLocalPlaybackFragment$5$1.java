package com.dravafen.baby.video.playback.sdcard;

import com.dravafen.baby.camera.databinding.FragmentCameraLocalPlaybackBinding;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;

/**
 * Runs on the UI thread for one frame. It moves the ruler to the frame timestamp, cast from long
 * to int, and hides the load status and time views (8 is View.GONE).
 */
class CameraLocalPlaybackFragment$5$1 implements Runnable {
    final CameraLocalPlaybackFragment$5 this$1;
    final ThingVideoFrameInfo val$videoFrameInfo;

    CameraLocalPlaybackFragment$5$1(CameraLocalPlaybackFragment$5 callback, ThingVideoFrameInfo thingVideoFrameInfo) {
        this.this$1 = callback;
        this.val$videoFrameInfo = thingVideoFrameInfo;
    }

    @Override
    public void run() {
        ((FragmentCameraLocalPlaybackBinding) this.this$1.this$0.binding).rvRuler.setCurrentTime((int) this.val$videoFrameInfo.getTimeStamp());
        ((FragmentCameraLocalPlaybackBinding) this.this$1.this$0.binding).llLoadStatus.setVisibility(8);
        ((FragmentCameraLocalPlaybackBinding) this.this$1.this$0.binding).rlTime.setVisibility(8);
    }
}
