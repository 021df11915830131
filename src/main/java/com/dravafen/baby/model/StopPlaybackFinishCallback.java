/*
 * Runs after the controller finishes stopping playback: it clears the playback flag so state shows
 * idle, then starts playback of the newly selected piece.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.listener.OnStopPlaybackFinishCallback;

class StopPlaybackFinishCallback implements OnStopPlaybackFinishCallback {
	final CheckVideoLoginModel owner;
	StopPlaybackFinishCallback(CheckVideoLoginModel owner) {
		this.owner = owner;
	}
	@Override
	public void onStopPlaybackFinish() {
		Log.i("CheckVideoLoginModel", "结束之前回放成功,即将进行下一个回放");
		this.owner.isPlayBack = false;
		this.owner.startPlayBack();
	}
}
