package com.dravafen.baby.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * The notification stream's volume: whether it is muted, and turning it back on.
 */
public class AudioUtils {

    /**
     * True when the notification stream is muted or its volume is 0.
     */
    public static boolean isNotificationStreamMute(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        return audioManager.isStreamMute(AudioManager.STREAM_NOTIFICATION)
                || audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0;
    }

    /**
     * Unmutes the notification stream and, if its volume is still 0, sets it to the maximum.
     */
    public static void openNotificationVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_UNMUTE, 0);
        if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), 0);
        }
    }
}
