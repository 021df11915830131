/*
 * Handles a successful day query started by getVideoRecordDrawBackground. It stores the day,
 * rebuilds the piece list through the owner, and builds switch events only when the queried day is
 * today.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dravafen.baby.utils.RecordInfoBean;

import io.reactivex.functions.Consumer;

import java.util.Calendar;

class DayRecordConsumer implements Consumer<String> {
	final CheckVideoLoginModel owner;
	final String strDate;
	final String[] split;
	DayRecordConsumer(CheckVideoLoginModel owner, String strDate, String[] split) {
		this.owner = owner;
		this.strDate = strDate;
		this.split = split;
	}
	@Override
	public void accept(String json) throws Exception {
		RecordInfoBean recordInfoBean = JSONObject.parseObject(json, RecordInfoBean.class);
		// Must come before parsePlaybackData, which reads lastPlaybackDay when it requests alarm
		// data.
		owner.lastPlaybackDay = this.strDate;
		owner.parsePlaybackData(json);
		try {
			Calendar c = Calendar.getInstance();
			// MONTH is zero-based, hence the + 1. Switch events are built only
			// for today, and bad date parts are logged and ignored.
			if (c.get(Calendar.YEAR) == Integer.parseInt(this.split[0]) && c.get(Calendar.MONTH) + 1 == Integer.parseInt(this.split[1]) && c.get(Calendar.DAY_OF_MONTH) == Integer.parseInt(this.split[2])) {
				owner.saveSwitchEvent(recordInfoBean);
			}
		} catch (Exception e) {
			Log.e("CheckVideoLoginModel", "onFindSuccess: 查询摄像头事件列表报错", e);
		}

	}
}
