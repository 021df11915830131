/*
 * Shows the save-failure message: it fetches failed_to_save_to_album from the fragment and passes
 * it to showErrorMsg.
 */
package com.dravafen.baby.video.playback.sdcard;

import com.dravafen.baby.R;

class CameraLocalPlaybackFragment$6$3 implements Runnable {
    final CameraLocalPlaybackFragment$6 callback;

    CameraLocalPlaybackFragment$6$3(CameraLocalPlaybackFragment$6 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.showErrorMsg(this.callback.fragment.getString(R.string.failed_to_save_to_album));
    }
}
