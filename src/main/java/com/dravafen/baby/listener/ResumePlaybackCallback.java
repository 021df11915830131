/*
 * Reports whether a request to resume playback succeeded or failed.
 */
package com.dravafen.baby.listener;

public interface ResumePlaybackCallback {

    void onResumePlaybackSuccess();

    void onResumePlaybackFail();

}
