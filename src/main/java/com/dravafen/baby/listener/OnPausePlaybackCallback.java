/*
 * Reports whether a request to pause playback succeeded or failed.
 */
package com.dravafen.baby.listener;

public interface OnPausePlaybackCallback {

    void onPausePlaybackSuccess();

    void onPausePlaybackFail();

}
