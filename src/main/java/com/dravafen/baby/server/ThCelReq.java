package com.dravafen.baby.server;

import com.dravafen.baby.model.ThDetailData;

import java.util.ArrayList;
import java.util.Map;

/**
 * One page of adult sleep data of ThDetailData, kept under its position: the posture summary rows
 * of that page.
 */
public class ThCelReq {
	private final RequestManager mRequestManager;
	private final ThDetailData mThDetailData;
	private final int mCurSeletPos;
	private ArrayList<Map<String, Object>> mArrayListPosture = new ArrayList<Map<String, Object>>();

	public ThCelReq(RequestManager requestManager, ThDetailData thDetailData, int curPos) {
		mRequestManager = requestManager;
		mThDetailData = thDetailData;
		mCurSeletPos = curPos;
	}

	public ArrayList<Map<String, Object>> getmArrayListPosture() {
		return mArrayListPosture;
	}
}
