/*
 * Playback callbacks for timestamp and progress updates, the end of a time change, playback
 * success and end, and alarm ranges.
 */
package com.dravafen.baby.listener;

public interface IFullCallback {
    void onTimeChange(String timeStamp, int progress);

    void onTimeChangeEnd();

    void onPlaybackEnd();

    void onPlaybackSuccess();

    void showAlarm(Integer start, Integer end);

}
