// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

public enum ThingCameraEvent {
    CONNECT,
    DELETE_PLAYBACK,
    DISCONNECT,
    MUTE,
    PAUSE_DOWNLOAD_PLAYBACK,
    PAUSE_PLAYBACK,
    PREVIEW,
    QUERY_DAYS_WITH_DATA,
    QUERY_TIME_SLICE_DATA_OF_DAY,
    RESUME_DOWNLOAD_PLAYBACK,
    RESUME_PLAYBACK,
    SET_PLAYBACK_SEED,
    SET_SPEAKER,
    SET_VIDEO_CLARITY,
    SNAPSHOT,
    START_DOWNLOAD_PLAYBACK,
    START_PLAYBACK,
    START_RECORD,
    START_TALK,
    STOP_DOWNLOAD_PLAYBACK,
    STOP_PLAYBACK,
    STOP_PREVIEW,
    STOP_RECORD,
    STOP_TALK
}
