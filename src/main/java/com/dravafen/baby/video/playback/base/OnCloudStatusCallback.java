/*
 * Declares a single callback that receives an integer status value.
 */
package com.dravafen.baby.video.playback.base;

public interface OnCloudStatusCallback {
    void onCloudStatus(int status);

}
