package com.dravafen.fragment.me.detail;

import android.support.v4.app.Fragment;

import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.model.ThDetailData;

/**
 * The days of the sleep, temperature and humidity chart.
 */
public class DravaFenThSleepFragments extends DayPagerFragment {

	@Override
	int getCurPos() {
		return ServerTransaction.getInstance().getmThDetailData().getmCurPos();
	}

	@Override
	void select(int pos) {
		ThDetailData thDetailData = ServerTransaction.getInstance().getmThDetailData();
		thDetailData.setmCurSeletPos(pos);
		thDetailData.createThCell(pos).get_sleep_stat_with_more();
	}

	@Override
	Fragment newPage() {
		return new DravaFenThSleepChatFragment();
	}
}
