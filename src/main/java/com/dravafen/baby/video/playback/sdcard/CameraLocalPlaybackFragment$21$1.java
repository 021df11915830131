/*
 * Runnable that onPausePlaybackFail posts with runOnUiThread to set ivPauseOrStart to the
 * icon_pause image after a failed pause.
 */
package com.dravafen.baby.video.playback.sdcard;

import com.dravafen.baby.R;

class CameraLocalPlaybackFragment$21$1 implements Runnable {
    @Override
    public void run() {
        parent.fragment.binding.ivPauseOrStart.setImageResource(R.mipmap.icon_pause);
    }

    CameraLocalPlaybackFragment$21$1(CameraLocalPlaybackFragment$21 parent) {
        this.parent = parent;
    }

    final CameraLocalPlaybackFragment$21 parent;
}
