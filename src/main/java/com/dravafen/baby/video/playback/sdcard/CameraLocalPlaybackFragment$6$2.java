package com.dravafen.baby.video.playback.sdcard;

import com.dravafen.baby.R;

/**
 * Runnable that shows the save-to-album success message through the fragment.
 */
class CameraLocalPlaybackFragment$6$2 implements Runnable {
    final CameraLocalPlaybackFragment$6 this$1;

    CameraLocalPlaybackFragment$6$2(CameraLocalPlaybackFragment$6 callback) {
        this.this$1 = callback;
    }

    @Override
    public void run() {
        this.this$1.fragment.showSuccessMsg(this.this$1.fragment.getString(R.string.save_to_album_success));
    }
}
