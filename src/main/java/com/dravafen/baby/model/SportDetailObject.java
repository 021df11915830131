/*
 * Keeps a list of activity observers and passes success or error notices for a date to each of
 * them, in registration order.
 */
package com.dravafen.baby.model;

import java.util.ArrayList;

public abstract class SportDetailObject {

	private ArrayList<SportDetailObserver> mSitObservers = new ArrayList<SportDetailObserver>();

	/**
	 * Adds the observer only if no equal one is present, so duplicates return false and are
	 * notified once.
	 */
	public boolean registerObservers(SportDetailObserver thObserver) {
		boolean result = false;
		if (mSitObservers.indexOf(thObserver) == -1) {
			mSitObservers.add(thObserver);
			result = true;
		}
		return result;
	}

	/**
	 * Returns false when the observer was not registered, leaving the list unchanged.
	 */
	public boolean UnregisterObservers(SportDetailObserver thObserver) {
		boolean result = false;
		if (mSitObservers.indexOf(thObserver) != -1) {
			mSitObservers.remove(thObserver);
			result = true;
		}
		return result;
	}

	/**
	 * Observers must not register or unregister from inside this callback: changing the ArrayList
	 * during the for-each loop makes its iterator throw ConcurrentModificationException.
	 */
	public void notifyObserverSuccees(int date) {
		if (mSitObservers.size() > 0) {
			for (SportDetailObserver thObserver : mSitObservers) {
				thObserver.fetchDataSuccess(date);
			}
		}
	}

	public void notifyObserverError(int date, int code, String e) {
		if (mSitObservers.size() > 0) {
			for (SportDetailObserver thObserver : mSitObservers) {
				thObserver.reportServerError(date, code, e);
			}
		}
	}
}
