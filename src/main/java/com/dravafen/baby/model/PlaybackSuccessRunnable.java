/*
 * Moves the ruler to the selected piece's start; the selection is read when this runs, not when it
 * was posted.
 */
package com.dravafen.baby.model;

class PlaybackSuccessRunnable implements Runnable {
	final PlaybackCallback callback;
	PlaybackSuccessRunnable(PlaybackCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		this.callback.owner.rvRuler.setCurrentTime(this.callback.owner.currentSelectTimePieceBean.getStartTime());
	}
}
