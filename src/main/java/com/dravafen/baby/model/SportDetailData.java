/*
 * Caches activity-statistics request cells keyed by an int date, creating at most one per date,
 * and tracks a current position. Observers come from SportDetailObject.
 */
package com.dravafen.baby.model;

import android.util.SparseArray;

import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.server.SportCellReq;

public class SportDetailData extends SportDetailObject {
    public static final String api = "biz/get-comm-stat-with-more?";
private SparseArray<SportCellReq> mSportCells = new SparseArray<SportCellReq>();
    

    /**
     * Starts at Integer.MAX_VALUE - 1 until setmCurDate is called; clear leaves it unchanged.
     */
    private int mCurPos = Integer.MAX_VALUE - 1;
    
    public void setmCurDate(int datePos) {
		this.mCurPos = datePos;
	}
	
	public int getmCurDate() {
		return mCurPos;
	}
	
    public SportCellReq getThCell(int pos) {
    	return mSportCells.get(pos);
    }
    
    /**
     * Reuses the stored cell for the date; a new one receives the RequestManager instance and this
     * holder.
     */
    public SportCellReq createThCell(int date) {
    	SportCellReq thCell = mSportCells.get(date);
    	if(thCell == null) {
    		thCell = new SportCellReq(RequestManager.getInstance(),this, date);
    		mSportCells.put(date, thCell);
    	}
    	return thCell;
    }
	public void clear() {
		mSportCells.clear();
	}
}
