/*
 * Callbacks a page receives; curPos identifies which page finished or failed.
 */
package com.dravafen.baby.model;

public interface ThObserver {
	public void fetchDataSuccess(int curPos);//curPos,主要用于表明那个界面
	public void reportServerError(int curPos,int errorType,String error);//curPos,主要用于表明那个界面
}
