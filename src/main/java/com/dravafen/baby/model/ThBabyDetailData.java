/*
 * Holds the baby detail pages: one ThBabyCelReq per page position in a SparseArray, created on
 * first request and dropped by clear. It also keeps the current position and the constants
 * ThBabyCelReq uses for time scaling and axis rounding. Each cell is created with this object as
 * the ThObject it notifies.
 */
package com.dravafen.baby.model;

import android.util.SparseArray;

import com.dravafen.baby.server.RequestManager;

import java.util.ArrayList;
import java.util.Map;

public class ThBabyDetailData extends ThObject{
	public static final String api = "baby/get-sleep-stat-with-more?";
	private SparseArray<ThBabyCelReq> mThCells = new SparseArray<ThBabyCelReq>(); //key:curPos,value:detailCell
	/**
	 * ThBabyCelReq turns a position's distance below this value into a day offset.
	 */
	private int mCurPos = Integer.MAX_VALUE-1;
	public static final int TIME_UNIT = 1000;
	public static final int DIVIDERS_NUM = 5;
	public static final int[] TempLimit = new int[] { 32, 34 };
	public static final float[] HumidityLimit = new float[] { 0.50f, 0.60f };
	/*************************
	 * GETTER AND SETTER Base Information*
	 *************************/
	public int getmCurPos() {
		return mCurPos;
	}

	public void setmCurSeletPos(int curPos) {
		mCurPos = curPos;
	}

	public ArrayList<Map<String, Object>> getmArrayListPosture() {
		ThBabyCelReq thCell = mThCells.get(mCurPos);
		// Null until a cell exists for the current position.
		return thCell != null ? thCell.getmArrayListPosture() : null;
	}
	
	public ThBabyCelReq getThCell(int curPos){
		return mThCells.get(curPos);
	}
	//create the cell for curPos if it does not exist yet
	public ThBabyCelReq createThCell(int curPos){
		ThBabyCelReq thCell =  mThCells.get(curPos);
		if(thCell == null){
			thCell = new ThBabyCelReq(RequestManager.getInstance(),this, curPos);
			mThCells.put(curPos, thCell);
		}
		return thCell;
	}
	
	public void clear() {
		mThCells.clear();
	}
}
