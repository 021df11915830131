package com.dravafen.baby.server;

import com.dravafen.baby.model.ThBabyCelReq;
import com.dravafen.baby.model.ThDetailData;

/**
 * One page of adult sleep data of ThDetailData, kept under its position: the baby page's fetch,
 * chart points and posture rows over the adult API and records.
 */
public class ThCelReq extends ThBabyCelReq {

	public ThCelReq(RequestManager requestManager, ThDetailData thDetailData, int curPos) {
		super(requestManager, thDetailData, curPos, ThDetailData.api, false);
	}
}
