/*
 * Single notification that stopping playback has finished.
 */
package com.dravafen.baby.listener;

public interface OnStopPlaybackFinishCallback {

    void onStopPlaybackFinish();

}
