/*
 * Listener for a download's outcome: a start event, a failure that carries a path string, and
 * success.
 */
package com.dravafen.baby.video.playback.sdcard;

public interface IDownloadVIdeoCallback {
    void onDownloadStart();

    void onDownloadFail(String path);

    void onDownloadSuccess();
}
