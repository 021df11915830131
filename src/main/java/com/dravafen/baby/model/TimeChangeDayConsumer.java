/*
 * Handles a query for a day that the ruler has just scrolled into view. It sets that day as the
 * last one played and merges its pieces into the owner's list. It then fetches that day's alarms
 * on the UI thread. A response with no items leaves the list unchanged, but alarms are still
 * fetched.
 */
package com.dravafen.baby.model;

import com.alibaba.fastjson.JSONObject;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.video.playback.sdcard.MyRecordInfoBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

class TimeChangeDayConsumer implements Consumer<String> {
	final TimeChangeListener listener;
	final String date;
	TimeChangeDayConsumer(TimeChangeListener listener, String date) {
		this.listener = listener;
		this.date = date;
	}
	@Override
	public void accept(String json) throws Exception {
		this.listener.owner.lastPlaybackDay = this.date;
		MyRecordInfoBean myRecordInfoBean = JSONObject.parseObject(json, MyRecordInfoBean.class);
		if (myRecordInfoBean.getCount() != 0) {
			List<TimePieceBean> items = myRecordInfoBean.getItems();
			if (items != null && items.size() != 0) {
				// A list flagged empty is cleared first, so only the newly merged day's pieces
				// remain.
				if (this.listener.owner.isTimeListEmpty) {
					this.listener.owner.timePieceBeanList.clear();
				}

				this.listener.owner.timePieceBeanList.addAll(items);
				// Sorts by end time, newest first: a piece ending at 500 comes before one ending
				// at 300, since 300 - 500 < 0.
				Collections.sort(this.listener.owner.timePieceBeanList, (t1, t2) -> {

					return t2.getEndTime() - t1.getEndTime();
				});
				this.listener.owner.isTimeListEmpty = false;
			}
		}

		if (this.listener.owner.context instanceof BaseActivity) {
			BaseActivity activity = (BaseActivity)this.listener.owner.context;
			activity.runOnUiThread(() -> {

				// true keeps the alarm maps of days already loaded.
				this.listener.owner.getChildAlarmData(this.date, true);
			});
		}

	}
}
