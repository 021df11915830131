/*
 * Switches audio routing among loudspeaker, earpiece or wired headset, Bluetooth SCO headset and
 * normal mode, and requests and releases audio focus. Every method works on one AudioManager
 * fetched when the class loads, so AppUtils.getContext() must already return a context by then;
 * the Context parameters are not consulted. The choiceAudioModel methods pick a route from what is
 * connected, and dispose restores normal mode and gives up focus. Exceptions from the audio
 * service are printed and swallowed.
 */
package com.calverex.smart.camera.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * audio 输出模式切换工具
 */
public final class AudioUtils {
    private static AudioManager audioManager = (AudioManager) AppUtils.getContext().getSystemService(Context.AUDIO_SERVICE);

    private AudioUtils() {
    }

    public static void changeToSpeaker(Context context) {
        L.e("AudioUtils", "changeToSpeaker...");
        try {
            // 更改为communication
            L.e("AudioUtils", "mode communication...");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // Any Bluetooth SCO link is stopped and switched off before the speakerphone is turned
            // on, so output goes to the loudspeaker.
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setSpeakerphoneOn(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void changeToSpeaker(Context context, int audioManagerMode) {
        L.e("AudioUtils", "changeToSpeaker...");
        try {
            // 更改为communication
            if (audioManagerMode == AudioManager.MODE_NORMAL) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                L.e("AudioUtils", "mode communication...");
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }

            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setSpeakerphoneOn(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void changeToHeadset(Context context) {
        try {
            L.e("AudioUtils", "AudioUtils to changeToHeadset...");
            // 蓝牙
            audioManager.setBluetoothScoOn(true);
            audioManager.stopBluetoothSco();
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setMicrophoneMute(false);
            audioManager.startBluetoothSco();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void changeToReceiver(Context context) {

        try {
            L.e("AudioUtils", "changeToReceiver...");
            // With the speakerphone off, communication-mode audio goes to the earpiece, or to a
            // wired headset when one is plugged in.
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void dispose(Context context) {
        L.e("AudioUtils", "dispose...");
        try {
            audioManager.unloadSoundEffects();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispose(Context context, AudioManager.OnAudioFocusChangeListener focusRequest) {
        try {
            L.e("AudioUtils", "dispose with focusRequest...");
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // SCO is switched off only when it is on; abandoning focus needs the same listener
            // that was passed to pauseMusic.
            if (audioManager.isBluetoothScoOn()) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
            audioManager.unloadSoundEffects();
            if (focusRequest != null) {
                audioManager.abandonAudioFocus(focusRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void changeToNomal(Context context) {
        try {
            L.e("AudioUtils", "changeToNomal...");
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isWiredHeadsetOn(Context context) {
        try {
            return audioManager.isWiredHeadsetOn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also false when the query throws.
        return false;
    }

    public static boolean isBluetoothA2dpOn(Context context) {
        try {
            return audioManager.isBluetoothA2dpOn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also false when the query throws.
        return false;
    }

    public static void choiceAudioModel(Context context) {
        // Priority is wired headset, then Bluetooth A2DP, then loudspeaker; a wired headset wins
        // even when Bluetooth is also connected.
        if (AudioUtils.isWiredHeadsetOn(context)) {
            AudioUtils.changeToReceiver(context);
        }
        // 判断是否连接蓝牙耳机
        else if (AudioUtils.isBluetoothA2dpOn(context)) {
            AudioUtils.changeToHeadset(context);
        }
        // 没有耳机接入,使用扬声器播放声音
        else {
            AudioUtils.changeToSpeaker(context);
        }
    }


    public static void choiceAudioModel(Context context, int audioManagerMode) {
        if (AudioUtils.isWiredHeadsetOn(context)) {
            AudioUtils.changeToReceiver(context);
        }
        // 判断是否连接蓝牙耳机
        else if (AudioUtils.isBluetoothA2dpOn(context)) {
            AudioUtils.changeToHeadset(context);
        }
        // 没有耳机接入,使用扬声器播放声音
        else {
            // audioManagerMode only takes effect here, when no headset is connected.
            AudioUtils.changeToSpeaker(context, audioManagerMode);
        }
    }

    public static void getModel(Context context) {
    }


    public static void pauseMusic(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        try {
            // Requesting lasting focus on the music stream makes other players that follow focus
            // rules pause; listener then receives focus changes until dispose abandons it.
            audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
