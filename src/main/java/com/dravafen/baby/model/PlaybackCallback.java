/*
 * Receives playback outcomes from the camera controller and updates the owner's state to match.
 * Every outcome clears the time-changing flag, resets the start offset to 0 and disposes the
 * 30-second timeout. Only success and normal end are passed on to fullCallback.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.listener.OnPlaybackCallback;

class PlaybackCallback implements OnPlaybackCallback {
	final CheckVideoLoginModel owner;
	PlaybackCallback(CheckVideoLoginModel owner) {
		this.owner = owner;
	}
	@Override
	public void onPlaybackSuccess() {
		this.owner.isPlay = false;
		this.owner.isPlayBack = true;
		this.owner.isOnTimeChanging = false;
		Log.i("CheckVideoLoginModel", "回放成功 " + this.owner.devId);
		if (this.owner.fullCallback != null) {
			this.owner.fullCallback.onPlaybackSuccess();
		}

		// Cleared so the next playback starts at the piece's start unless the ruler sets a new
		// position.
		this.owner.currentTimePieceStartPlayTime = 0;
		// Posted to the ruler view, so the ruler is moved on that view's thread.
		this.owner.rvRuler.post(new PlaybackSuccessRunnable(this));
		this.owner.removePlayBackSubscribe();
	}
	@Override
	public void onPlaybackEnd() {
		this.owner.isPlayBack = false;
		this.owner.isOnTimeChanging = false;
		Log.i("CheckVideoLoginModel", "回放失败 " + this.owner.devId);
		this.owner.currentTimePieceStartPlayTime = 0;
		this.owner.removePlayBackSubscribe();
		// Error outcomes below do not notify fullCallback; only this normal end does.
		if (this.owner.fullCallback != null) {
			this.owner.fullCallback.onPlaybackEnd();
		}

	}
	@Override
	public void onPlaybackEndError() {
		this.owner.isPlayBack = false;
		this.owner.isOnTimeChanging = false;
		Log.i("CheckVideoLoginModel", "回放失败 " + this.owner.devId);
		this.owner.currentTimePieceStartPlayTime = 0;
		this.owner.removePlayBackSubscribe();
	}
	@Override
	public void onPlaybackError() {
		this.owner.isPlayBack = false;
		this.owner.isOnTimeChanging = false;
		Log.i("CheckVideoLoginModel", "回放失败 " + this.owner.devId);
		this.owner.currentTimePieceStartPlayTime = 0;
		this.owner.removePlayBackSubscribe();
	}
}
