/*
 * Keeps a list of posture observers and passes success or error notices for a date to each of
 * them, in registration order.
 */
package com.dravafen.baby.model;

import java.util.ArrayList;

public abstract class SitDetailObject {
	
	private ArrayList<SitDetailObserver> mSitObservers = new ArrayList<SitDetailObserver>();
	
	/**
	 * Adds the observer only if no equal one is present, so a duplicate returns false and is not
	 * notified twice.
	 */
	public boolean registerObservers(SitDetailObserver thObserver) {
		boolean result = false;
		if(mSitObservers.indexOf(thObserver) == -1) {
			mSitObservers.add(thObserver);
			result = true;
		}
		return result;
	}
	
	/**
	 * Returns false when the observer was not registered; nothing changes in that case.
	 */
	public boolean UnregisterObservers(SitDetailObserver thObserver) {
		boolean result = false;
		if(mSitObservers.indexOf(thObserver) != -1) {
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
		if(mSitObservers.size() > 0) {
			for(SitDetailObserver thObserver : mSitObservers) {
				thObserver.fetchDataSuccess(date);
			}
		}
	}
	
	public void notifyObserverError(int date, int code, String e) {
		if(mSitObservers.size() > 0) {
			for(SitDetailObserver thObserver : mSitObservers) {
				thObserver.reportServerError(date, code, e);
			}
		}
	}
}
