package com.dravafen.baby.video.playback.sdcard;

import com.dravafen.baby.R;

/**
 * Runnable that shows the save-to-album failure message through the fragment.
 */
class CameraLocalPlaybackFragment$6$3 implements Runnable {
    final CameraLocalPlaybackFragment$6 this$1;

    CameraLocalPlaybackFragment$6$3(CameraLocalPlaybackFragment$6 callback) {
        this.this$1 = callback;
    }

    @Override
    public void run() {
        this.this$1.fragment.showErrorMsg(this.this$1.fragment.getString(R.string.failed_to_save_to_album));
    }
}
