/*
 * Holds a three-state server result enum and two string keys for refresh events.
 */
package com.dravafen.baby.model.baby;

public class BabyTag {

	public enum ServerStatus{
		Success,NoMoreData,Error
	}

	 public static final String REFRESH_LATEST_EVENT ="refresh_latest_event";
	 public static final String REFRESH_SLEEP_INFO ="refresh_sleep_info";
}
