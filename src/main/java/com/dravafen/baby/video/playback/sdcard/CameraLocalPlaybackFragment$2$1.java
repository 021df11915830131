/*
 * Kotlin Function0 callback that CameraLocalPlaybackFragment$2 passes to publishDps. When the
 * fragment is still added it shows the setup_failed message, stops playback and sets progress
 * status 8; it returns null in every case.
 */
package com.dravafen.baby.video.playback.sdcard;

import com.dravafen.baby.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class CameraLocalPlaybackFragment$2$1 implements Function0<Unit> {
    @Override
    public Unit invoke() {
        if (!parent.fragment.isAdded()) {
            return null;
        }
        parent.fragment.showErrorMsg(parent.fragment.getString(R.string.setup_failed));
        parent.fragment.stopPlayback();
        parent.fragment.handlerPlayBackProgressStatus(8);
        return null;
    }

    CameraLocalPlaybackFragment$2$1(CameraLocalPlaybackFragment$2 parent) {
        this.parent = parent;
    }

    final CameraLocalPlaybackFragment$2 parent;
}
