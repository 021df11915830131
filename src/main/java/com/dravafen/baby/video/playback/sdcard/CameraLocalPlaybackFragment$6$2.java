/*
 * Shows the save-success message: it fetches the save_to_album_success string from the fragment
 * and passes it to showSuccessMsg.
 */
package com.dravafen.baby.video.playback.sdcard;

import com.dravafen.baby.R;

class CameraLocalPlaybackFragment$6$2 implements Runnable {
    final CameraLocalPlaybackFragment$6 callback;

    CameraLocalPlaybackFragment$6$2(CameraLocalPlaybackFragment$6 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.showSuccessMsg(this.callback.fragment.getString(R.string.save_to_album_success));
    }
}
