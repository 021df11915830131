/*
 * Holds one eagerly created, shared AlarmInstance that the alarm list screen fills in just before
 * opening the edit screen. It carries the alarm item being edited (null when adding), the tag for
 * a new alarm, the selected repeat mask and whether the edit is an add.
 */
package com.dravafen.fragment.alarm;

import com.dravafen.baby.storage.database.AlarmItem;

public class AlarmInstance {	
	private AlarmItem mAlarmItem;
	private int mNextTag;
	//延续第一个页面的选中
	private int mRepeat;
	private boolean isAdd;
	public int getmRepeat() {
		return mRepeat;
	}
	public void setmRepeat(int mRepeat) {
		this.mRepeat = mRepeat;
	}
	public boolean isAdd() {
		return isAdd;
	}
	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	private AlarmInstance(){
		
	}
	
	public AlarmItem getmAlarmItem() {
		return mAlarmItem;
	}
	public void setmAlarmItem(AlarmItem mAlarmItem) {
		this.mAlarmItem = mAlarmItem;
	}
	
	private static AlarmInstance alarmInstance=new AlarmInstance();
	public static AlarmInstance getAlarmInstance(){
		return alarmInstance;
	}
	public int getmNextTag() {
		return mNextTag;
	}
	public void setmNextTag(int mNextTag) {
		this.mNextTag = mNextTag;
	}
}
