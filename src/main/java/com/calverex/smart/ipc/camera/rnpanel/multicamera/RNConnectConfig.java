/*
 * Mutable connection flags shared by reference between a camera connection and its
 * RNP2PCameraListener. The listener reads the cloud and default-snap flags on each frame and
 * clears default-snap after its snapshot. It also resets the playing, playbacking and requesting
 * flags when the session status changes.
 */
package com.calverex.smart.ipc.camera.rnpanel.multicamera;

public class RNConnectConfig {

    /**
     * Starts true so that the first non-cloud frame takes one silent snapshot.
     */
    private boolean isDefaultSnap = true;
    private boolean isCloud;
    private boolean isPlaying;

    private boolean isPlaybacking;
    private boolean isRequesting;

    public boolean getCloud() {
        return isCloud;
    }

    public void setCloud(boolean cloud) {
        isCloud = cloud;
    }

    public boolean isDefaultSnap() {
        return isDefaultSnap;
    }

    public void setDefaultSnap(boolean defaultSnap) {
        isDefaultSnap = defaultSnap;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isPlaybacking() {
        return isPlaybacking;
    }

    public void setPlaybacking(boolean playbacking) {
        isPlaybacking = playbacking;
    }

    public boolean isRequesting() {
        return isRequesting;
    }

    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }
}
