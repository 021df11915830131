/*
 * Reacts to the time ruler. While it is dragged, it reports the position and any alarm at that
 * minute. When dragging ends, it picks the piece to play and starts playback based on whether
 * preview or playback is running. When a new day scrolls into view, it queries that day's pieces.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.camera.widget.OnTimeChangeListener;
import com.dravafen.baby.utils.UISafeObserver;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class TimeChangeListener implements OnTimeChangeListener {
	final CheckVideoLoginModel owner;
	TimeChangeListener(CheckVideoLoginModel owner) {
		this.owner = owner;
	}
	@Override
	public void onTimeChange(String desc, int position, int distance) {
		this.owner.isOnTimeChanging = true;
		// With no pieces loaded, drag positions are not reported and alarms are not looked up.
		if (this.owner.timePieceBeanList.size() != 0) {
			if (this.owner.fullCallback != null) {
				this.owner.fullCallback.onTimeChange(desc, distance);
			}

			// Trims "day HH:mm:ss" to "day HH:mm", the form used for the alarm map keys. A missing
			// alarm comes back as null.
			String[] s = desc.split(" ");
			String[] s2 = s[1].split(":");
			desc = s[0] + " " + s2[0] + ":" + s2[1];
			Integer babyAlarm = this.owner.babyAlarmMap.get(desc);
			Integer stationAlarm = this.owner.stationAlarmMap.get(desc);
			if (this.owner.fullCallback != null) {
				this.owner.fullCallback.showAlarm(babyAlarm, stationAlarm);
			}

		}
	}
	@Override
	public void onTimeChangeEnd(String desc) {
		// isTimeListEmpty is false only after items were added, so the branch below can read index
		// 0.
		if (this.owner.isTimeListEmpty) {
			this.owner.isOnTimeChanging = false;
		} else {
			Log.i("CheckVideoLoginModel", "选择的时间:" + desc);
			if (this.owner.fullCallback != null) {
				this.owner.fullCallback.onTimeChangeEnd();
			}

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			try {
				Date selectedTime = format.parse(desc);
				// A time in the future cannot be played back, so this marks preview as active and
				// uses the tap handling instead.
				if (selectedTime.getTime() > (new Date()).getTime()) {
					this.owner.isPlay = true;
					this.owner.onCameraviewClick();
					return;
				}

				// Milliseconds are converted to epoch seconds so they can be compared with piece
				// bounds.
				this.owner.startTime = (int)(selectedTime.getTime() / 1000L);
				boolean isSelectTimePieceBean = false;

				TimePieceBean timePieceBean;
				for(int i = 0; i < this.owner.timePieceBeanList.size(); ++i) {
					timePieceBean = this.owner.timePieceBeanList.get(i);
					if (timePieceBean != null) {
						String start = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date(timePieceBean.getStartTimeInMillisecond()));
						String end = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date(timePieceBean.getEndTimeInMillisecond()));
						Log.i("CheckVideoLoginModel", "startTime:" + this.owner.startTime + " start:" + start + " end:" + end);
						// Both ends are inclusive. A time of 150 matches a piece running 100 to
						// 150 and plays from 150.
						if (this.owner.startTime >= timePieceBean.getStartTime() && this.owner.startTime <= timePieceBean.getEndTime()) {
							this.owner.currentSelectTimePieceBean = timePieceBean;
							this.owner.currentTimePieceStartPlayTime = this.owner.startTime;
							isSelectTimePieceBean = true;
							if (this.owner.isPlay) {
								this.owner.stopPreviewAndPlayback();
							} else if (this.owner.isPlayBack) {
								this.owner.startPlaybackAfterStopNowPlay();
							} else {
								this.owner.startPlayBack();
							}
							break;
						}
					}
				}

				Log.i("CheckVideoLoginModel", "时间片列表大小：" + this.owner.timePieceBeanList.size());
				if (!isSelectTimePieceBean) {
					// Fallback when no piece contains the time. It scans from the end of the list
					// toward index 0 for the first piece starting after the chosen time. The start
					// offset is left unchanged here.
					for(int i = this.owner.timePieceBeanList.size() - 1; i >= 0; --i) {
						Log.i("CheckVideoLoginModel", "i:" + this.owner.timePieceBeanList.get(i) + " startTime:" + this.owner.startTime);
						if (this.owner.timePieceBeanList.get(i).getStartTime() > this.owner.startTime) {
							isSelectTimePieceBean = true;
							// Picks the entry one place further along the list than the match,
							// unless the match is the last entry. For example, with pieces
							// [300-400, 200-250, 100-150] and a time of 170, the match is at index
							// 1 and index 2 (100-150) is chosen.
							if (i < this.owner.timePieceBeanList.size() - 1) {
								this.owner.currentSelectTimePieceBean = this.owner.timePieceBeanList.get(i + 1);
								break;
							}

							this.owner.currentSelectTimePieceBean = this.owner.timePieceBeanList.get(i);
							break;
						}
					}

					// If no piece starts after the chosen time, the first entry is used.
					if (!isSelectTimePieceBean) {
						this.owner.currentSelectTimePieceBean = this.owner.timePieceBeanList.get(0);
					}

					if (this.owner.isPlay) {
						this.owner.stopPreviewAndPlayback();
					} else if (this.owner.isPlayBack) {
						this.owner.startPlaybackAfterStopNowPlay();
					} else {
						this.owner.startPlayBack();
					}
				}

				// The ruler jumps to the selected piece's start, not to the exact time that was
				// dragged to.
				if (this.owner.currentSelectTimePieceBean != null) {
					this.owner.rvRuler.setCurrentTime(this.owner.currentSelectTimePieceBean.getStartTime());
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}


		}
	}

	@Override
	public void onNewDateShow(String date) {
		String[] split = date.split("-");
		this.owner.cameraController.queryRecordByDay(date)
				.subscribe(UISafeObserver.Factory.createSafeObserver(this.owner.baseActivity,
						new TimeChangeDayConsumer(this, date)));
	}

	@Override
	public void onSelectDateChange(String time) {

	}
}
