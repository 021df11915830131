/*
 * Receives a child's alarm data for one day and turns it into the owner's baby and station alarm
 * maps. It then hands those maps, together with the current piece list, to the ruler. Every
 * outcome, including a null body and a failure, ends with setTimePieceData, so the pieces are
 * always drawn even when no alarms arrive.
 */
package com.dravafen.baby.model;

import android.app.Activity;
import android.util.Log;

import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.video.playback.alarm.ChildAlarmBean;
import com.dravafen.net.exception.ApiException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ChildAlarmObserver extends UISafeBaseObserver<ChildAlarmBean, Activity> {
	final CheckVideoLoginModel owner;
	final boolean isSkipDate;
	final String date;
	ChildAlarmObserver(CheckVideoLoginModel owner, Activity activity, boolean isSkipDate, String date) {
		super(activity);
		this.owner = owner;
		this.isSkipDate = isSkipDate;
		this.date = date;
	}
	@Override
	public void onSuccess(ChildAlarmBean childAlarmBean) {
		if (childAlarmBean != null) {
			Log.i("CheckVideoLoginModel", "childAlarm:childAlarmBean!=null");
		} else {
			Log.i("CheckVideoLoginModel", "childAlarm:childAlarmBean==null");
		}

		if (childAlarmBean != null && childAlarmBean.getData() != null) {
			ChildAlarmBean.DataBean data = childAlarmBean.getData();
			List<java.util.Map<String, Integer>> baby_alarm = data.getBaby_alarm();
			List<java.util.Map<String, Integer>> station_alarm = data.getStation_alarm();
			// When the call comes from a newly shown day (isSkipDate true), earlier days' alarms
			// are kept and the new ones are merged in.
			if (!this.isSkipDate) {
				this.owner.babyAlarmMap.clear();
				this.owner.stationAlarmMap.clear();
			}

			boolean membership = UserViewModel.getInstance().isSubscribed();
			// The cutoff is now minus 86,400,000 ms, which is 24 hours, in the same zero-padded
			// "yyyy-MM-dd HH:mm" form as the keys. This lets a string comparison order them by
			// time.
			String nowDay = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date((new Date()).getTime() - 86400000L));

			for (Map<String, Integer> item : baby_alarm) {
				for (Map.Entry<String, Integer> entry : item.entrySet()) {
					String dateTime = entry.getKey();
					Integer value = entry.getValue();
					String key = this.date + " " + dateTime;
					if (membership) {
						this.owner.babyAlarmMap.put(key, value);
					} else if (key.compareTo(nowDay) > 0) {
						this.owner.babyAlarmMap.put(key, value);
					}
				}
			}

			for (Map<String, Integer> item : station_alarm) {
				for (Map.Entry<String, Integer> entry : item.entrySet()) {
					String dateTime = entry.getKey();
					Integer value = entry.getValue();
					String key = this.date + " " + dateTime;
					if (membership) {
						this.owner.stationAlarmMap.put(key, value);
					} else if (key.compareTo(nowDay) > 0) {
						this.owner.stationAlarmMap.put(key, value);
					}
				}
			}

			// The maps are given to the ruler before the pieces, so the redraw triggered by the
			// pieces can use them.
			this.owner.rvRuler.setChildAlarmMap(this.owner.babyAlarmMap, this.owner.stationAlarmMap);
			this.owner.rvRuler.setTimePieceData(this.owner.timePieceBeanList);
		} else {
			this.owner.rvRuler.setTimePieceData(this.owner.timePieceBeanList);
		}

	}
	@Override
	public void onFail(ApiException e) {
		Log.e("CheckVideoLoginModel", "onFail: 获取孩子报警信息报错", e);
		this.owner.rvRuler.setTimePieceData(this.owner.timePieceBeanList);
	}
}
