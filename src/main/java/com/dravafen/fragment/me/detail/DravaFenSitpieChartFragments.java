package com.dravafen.fragment.me.detail;

import android.support.v4.app.Fragment;

import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.model.SitDetailData;

/**
 * The days of the sitting posture pie chart.
 */
public class DravaFenSitpieChartFragments extends DayPagerFragment {

	@Override
	int getCurPos() {
		return ServerTransaction.getInstance().getmSitDetailData().getmCurDate();
	}

	@Override
	void select(int pos) {
		SitDetailData sitDetailData = ServerTransaction.getInstance().getmSitDetailData();
		sitDetailData.setmCurDate(pos);
		sitDetailData.createThCell(pos).get_sit_stat();
	}

	@Override
	Fragment newPage() {
		return new DravaFenSitPieChatFragment();
	}
}
