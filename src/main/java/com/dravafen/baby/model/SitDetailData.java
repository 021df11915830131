/*
 * Caches posture-statistics request cells keyed by an int date position, creating at most one cell
 * per position. It also tracks which position is current, so the posture list for that position
 * can be read. Observer registration and notification come from SitDetailObject.
 */
package com.dravafen.baby.model;

import android.util.SparseArray;

import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.server.SitCellReq;

import java.util.ArrayList;
import java.util.Map;

public class SitDetailData extends SitDetailObject {
    public static final String api = "biz/get-posture-stat?";
	private SparseArray<SitCellReq> mSitCells = new SparseArray<SitCellReq>();
    /**
     * Starts at Integer.MAX_VALUE - 1 until setmCurDate is called; clear leaves it unchanged.
     */
    private int mCurPos = Integer.MAX_VALUE - 1;
    /**
     * Returns null when no cell exists yet for the current position, for example before
     * createThCell was called with it.
     */
    public ArrayList<Map<String, Object>> getmArrayListPosture() {
    	SitCellReq thCell = mSitCells.get(mCurPos);
    	if(thCell != null)
    	return thCell.getListData();
    	return null;
    }
	public void setmCurDate(int datePos) {
		this.mCurPos = datePos;
	}
	
	public int getmCurDate() {
		return mCurPos;
	}
	
    public SitCellReq getThCell(int pos) {
    	return mSitCells.get(pos);
    }
    
    /**
     * Returns the existing cell when one is stored, so repeated calls with the same date share one
     * cell; a new cell is given the RequestManager instance and this holder.
     */
    public SitCellReq createThCell(int date) {
    	SitCellReq thCell = mSitCells.get(date);
    	if(thCell == null) {
    		thCell = new SitCellReq(RequestManager.getInstance(),this, date);
    		mSitCells.put(date, thCell);
    	}
    	return thCell;
    }
    
	public void clear() {
		mSitCells.clear();
	}

}
