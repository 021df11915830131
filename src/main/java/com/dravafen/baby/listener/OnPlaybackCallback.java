/*
 * Reports playback success, a normal end, and separate errors for playing and for ending.
 */
package com.dravafen.baby.listener;

public interface OnPlaybackCallback {

    void onPlaybackSuccess();

    void onPlaybackEnd();

    void onPlaybackError();

    void onPlaybackEndError();

}
