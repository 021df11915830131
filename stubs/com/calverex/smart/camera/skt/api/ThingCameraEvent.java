// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

public class ThingCameraEvent {
    public static String CONNECT = "CONNECT";
    public static String DELETE_PLAYBACK = "DELETE_PLAYBACK";
    public static String DISCONNECT = "DISCONNECT";
    public static String MUTE = "MUTE";
    public static String PAUSE_DOWNLOAD_PLAYBACK = "PAUSE_DOWNLOAD_PLAYBACK";
    public static String PAUSE_PLAYBACK = "PAUSE_PLAYBACK";
    public static String PREVIEW = "PREVIEW";
    public static String QUERY_DAYS_WITH_DATA = "QUERY_DAYS_WITH_DATA";
    public static String QUERY_TIME_SLICE_DATA_OF_DAY = "QUERY_TIME_SLICE_DATA_OF_DAY";
    public static String RESUME_DOWNLOAD_PLAYBACK = "RESUME_DOWNLOAD_PLAYBACK";
    public static String RESUME_PLAYBACK = "RESUME_PLAYBACK";
    public static String SET_PLAYBACK_SEED = "SET_PLAYBACK_SEED";
    public static String SET_SPEAKER = "SET_SPEAKER";
    public static String SET_VIDEO_CLARITY = "SET_VIDEO_CLARITY";
    public static String SNAPSHOT = "SNAPSHOT";
    public static String START_DOWNLOAD_PLAYBACK = "START_DOWNLOAD_PLAYBACK";
    public static String START_PLAYBACK = "START_PLAYBACK";
    public static String START_RECORD = "START_RECORD";
    public static String START_TALK = "START_TALK";
    public static String STOP_DOWNLOAD_PLAYBACK = "STOP_DOWNLOAD_PLAYBACK";
    public static String STOP_PLAYBACK = "STOP_PLAYBACK";
    public static String STOP_PREVIEW = "STOP_PREVIEW";
    public static String STOP_RECORD = "STOP_RECORD";
    public static String STOP_TALK = "STOP_TALK";
}
