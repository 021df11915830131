/*
 * Reads current volumes from AudioManager: the system stream in getSystemValue and the music
 * stream in getMusicValueVioce. Each result is the raw stream index, ranging from zero to that
 * stream's getStreamMaxVolume, not a scaled percentage.
 */
package com.dravafen.baby.util;

import android.content.Context;
import android.media.AudioManager;

public class GetSysytemVoiceValue {
	public static int getSystemValue(Context mContext) {
		AudioManager mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		int mVolumeMax1 = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		int mVolumeCurrent1 = mAudioManager
				.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		int mVolumeMax2 = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		int mVolumeCurrent2 = mAudioManager
				.getStreamVolume(AudioManager.STREAM_SYSTEM);
		return mVolumeCurrent2;
	}

	public static int getMusicValueVioce(Context mContext) {
		AudioManager mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		int mVolumeCurrent3 = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		return mVolumeCurrent3;
	}
}
