/*
 * Base for detail data that keeps a list of ThObserver and forwards a page's success or error to
 * each one in registration order.
 */
package com.dravafen.baby.model;

import java.util.ArrayList;

public abstract class ThObject {
	private ArrayList<ThObserver> mThObservers = new ArrayList<ThObserver>();
	public boolean registerObservers(ThObserver thObserver){
		boolean result;
		// Duplicates by equals are rejected, so an observer is notified once per event.
		if(mThObservers.indexOf(thObserver) == -1){
			mThObservers.add(thObserver);
			result = true;
		}else{
			result = false;
		}
		return result;
	}
	
	public  boolean UnregisterObservers(ThObserver thObserver){
		boolean result;
		if(mThObservers.indexOf(thObserver) != -1){
			mThObservers.remove(thObserver);
			result = true;
		}else{
			result = false;
		}
		return result;
	}
	
	public void notifyObserverSuccees(int curPos){
		if(mThObservers.size() > 0){
			for(ThObserver thObserver:mThObservers){
				thObserver.fetchDataSuccess(curPos);
			}
		}
	}
	
	/**
	 * errorType is passed through unchanged; ThBabyCelReq uses 0 for network and 1 for parse
	 * failures.
	 */
	public void notifyObserverError(int curPos,int errorType,String error){
		if(mThObservers.size() > 0){
			for(ThObserver thObserver:mThObservers){
				thObserver.reportServerError(curPos, errorType, error);
			}
		}
	}
}
