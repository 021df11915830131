/*
 * Enum singleton that creates one SoundMessage from the application context on the first
 * getSoundMessage call and returns that same instance afterwards.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.alert.SoundMessage;
import com.dravafen.baby.utils.AppContext;

/**
 * 音乐 本地声音音乐播放类
 */
public enum SoundModel {

    INSTANCE;
    private SoundMessage soundMessage;

    public SoundMessage getSoundMessage() {
        if (soundMessage == null) {
            soundMessage = new SoundMessage(AppContext.INSTANCE.getAppContext());
        }
        return soundMessage;
    }
}
