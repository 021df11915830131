/*
 * Reads volume levels and ringer state from Android's AudioManager on every call; nothing is
 * cached between calls.
 */
package com.dravafen.baby.alert;

import android.content.Context;
import android.media.AudioManager;

public class GetSysytemVoiceValue {

    /**
     * Returns the system stream's current volume as a raw step, not scaled by that stream's
     * maximum. For example, step 5 of a maximum 7 returns 5.
     */
    public static int getSystemValue(Context context){
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);//最大声音
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);//当前声音

        int maxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);//最大系统音量

        int currentSystemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);//当前系统音量

        return currentSystemVolume;
    }

    /**
     * Returns the media stream's current volume step, unscaled.
     */
    public static int getMusicValueVoice(Context context){
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//当前声音
        return  currVolume;
    }

    public static boolean isSilentMode(Context context){
        //查看是否是静音模式
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        // Vibrate mode counts as silent as well; only normal ringer mode returns false.
        return ringerMode != AudioManager.RINGER_MODE_NORMAL;//震动、静音等非正常模式
    }
}
