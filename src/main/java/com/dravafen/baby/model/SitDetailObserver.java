/*
 * Callbacks for a posture data fetch keyed by date: one for success, and one for an error with a
 * code and message.
 */
package com.dravafen.baby.model;

public interface SitDetailObserver {
	public void fetchDataSuccess(int date);
	public void reportServerError(int date, int code, String e);
}
