package com.dravafen.fragment.me.detail;

import android.support.v4.app.Fragment;

import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.model.SportDetailData;

/**
 * The days of the sport chart.
 */
public class DravaFenSportChartFragments extends DayPagerFragment {

	@Override
	int getCurPos() {
		return ServerTransaction.getInstance().getmSportDetailData().getmCurDate();
	}

	@Override
	void select(int pos) {
		SportDetailData sportDetailData = ServerTransaction.getInstance().getmSportDetailData();
		sportDetailData.setmCurDate(pos);
		sportDetailData.createThCell(pos).get_sport_stat_detail();
	}

	@Override
	Fragment newPage() {
		return new DravaFenSportChartFragment();
	}
}
