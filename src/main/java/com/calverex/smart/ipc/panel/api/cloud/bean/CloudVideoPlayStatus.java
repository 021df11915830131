/*
 * Holds one PlayStatus fixed at construction, so each change of the player's state is reported as
 * a new object. The states cover loading the stream, preview, playing, pause and resume, the end,
 * errors, empty events or records, and stopping.
 */
package com.calverex.smart.ipc.panel.api.cloud.bean;

/**
 * State of the cloud video player that the cloud presenter reports to its page.
 */
public class CloudVideoPlayStatus {

    public enum PlayStatus {
        NONE,
        LOADING_STREAM,
        LOAD_STREAM_FAIL,
        PREVIEW_LOAD_STREAM,
        PREVIEW_PLAY,
        PREVIEW_PLAY_ERROR,
        PLAYING,
        PLAY_PAUSE,
        PLAY_RESUME,
        PLAY_END,
        PLAY_ERROR,
        PLAY_TIME_OVERFLOW,
        EVENT_EMPTY,
        RECORD_EMPTY,
        STOP_PLAY_SUCCESS,
        STOP_PLAY_ERROR
    }

    private final PlayStatus playStatus;

    public CloudVideoPlayStatus(PlayStatus playStatus) {
        this.playStatus = playStatus;
    }

    public PlayStatus getPlayStatus() {
        return playStatus;
    }
}
