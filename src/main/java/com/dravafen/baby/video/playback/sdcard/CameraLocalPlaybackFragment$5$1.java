package com.dravafen.baby.video.playback.sdcard;

import android.view.View;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;

/**
 * Runs on the UI thread for one frame. It moves the ruler to the frame timestamp, cast from long
 * to int, and hides the load status and time views.
 */
class CameraLocalPlaybackFragment$5$1 implements Runnable {
    final CameraLocalPlaybackFragment$5 callback;
    final ThingVideoFrameInfo videoFrameInfo;

    CameraLocalPlaybackFragment$5$1(CameraLocalPlaybackFragment$5 callback, ThingVideoFrameInfo videoFrameInfo) {
        this.callback = callback;
        this.videoFrameInfo = videoFrameInfo;
    }

    @Override
    public void run() {
        this.callback.fragment.binding.rvRuler.setCurrentTime((int) this.videoFrameInfo.getTimeStamp());
        this.callback.fragment.binding.llLoadStatus.setVisibility(View.GONE);
        this.callback.fragment.binding.rlTime.setVisibility(View.GONE);
    }
}
