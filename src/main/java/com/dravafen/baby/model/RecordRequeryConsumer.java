/*
 * Handles a successful re-query of the day of the piece about to play: it stores that day as the
 * last one played and then starts the actual playback.
 */
package com.dravafen.baby.model;

import android.util.Log;

import io.reactivex.functions.Consumer;

class RecordRequeryConsumer implements Consumer<String> {
	final CheckVideoLoginModel owner;
	final String currentPlaybackDay;
	RecordRequeryConsumer(CheckVideoLoginModel owner, String currentPlaybackDay) {
		this.owner = owner;
		this.currentPlaybackDay = currentPlaybackDay;
	}
	@Override
	public void accept(String json) throws Exception {
		Log.i("CheckVideoLoginModel", "重新查询天数成功，开始回放");
		this.owner.lastPlaybackDay = this.currentPlaybackDay;
		this.owner.realPlayback();
	}
}
