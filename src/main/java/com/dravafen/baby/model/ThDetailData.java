/*
 * Keeps one ThCelReq per page position in a SparseArray, created on first request with this object
 * as owner and dropped by clear, along with the current position. Its TempLimit and HumidityLimit,
 * a temperature band and a 0..1 humidity band, are the limit lines that
 * ThBabyCelReq.computeThAxisPoints positions.
 */
package com.dravafen.baby.model;

import android.util.SparseArray;

import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.server.ThCelReq;

import java.util.ArrayList;
import java.util.Map;

public class ThDetailData extends ThObject{
	public static final int DIVIDERS_NUM = 5;
	public static final int TIME_UNIT = 1000;
	public static final String api = "biz/get-sleep-stat-with-more?";
	private SparseArray<ThCelReq> mThCells = new SparseArray<ThCelReq>(); //key:curPos,value:detailCell
	/**
	 * Starting position; the current cell is looked up under this key until setmCurSeletPos
	 * changes it.
	 */
	private int mCurPos = Integer.MAX_VALUE-1;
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
		ThCelReq thCell = mThCells.get(mCurPos);
		return thCell != null ? thCell.getmArrayListPosture() : null;
	}
	
	public ThCelReq getThCell(int curPos){
		return mThCells.get(curPos);
	}
	//create the cell for curPos if it does not exist yet
	public ThCelReq createThCell(int curPos){
		ThCelReq thCell =  mThCells.get(curPos);
		if(thCell == null){
			thCell = new ThCelReq(RequestManager.getInstance(),this, curPos);
			mThCells.put(curPos, thCell);
		}
		return thCell;
	}
	
	public void clear() {
		mThCells.clear();
	}
}
