package com.dravafen.fragment.me.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages through the days of one chart: the page at position p is the day Integer.MAX_VALUE - 1 - p
 * days back (the last page is today), opened at the chart's current day. Selecting a page makes
 * it the current day and fetches its data, which the page, an observer of the chart data, shows.
 */
abstract class DayPagerFragment extends Fragment {

	/** The current day's position in the chart data. */
	abstract int getCurPos();

	/** Makes the day current and fetches its data. */
	abstract void select(int pos);

	/** A new page for a day; it reads the day from its ARG_KEY argument. */
	abstract Fragment newPage();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ViewPager pager = new ViewPager(getActivity());
		pager.setId(View.generateViewId());
		pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				Fragment page = newPage();
				Bundle bundle = new Bundle();
				bundle.putInt(DravaFenThSleepChatFragment.ARG_KEY, position);
				page.setArguments(bundle);
				return page;
			}

			@Override
			public int getCount() {
				return Integer.MAX_VALUE;
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		final int pos = getCurPos();
		pager.setCurrentItem(pos, false);
		// After the first pages are attached, so that they see the answer.
		pager.post(new Runnable() {
			@Override
			public void run() {
				select(pos);
			}
		});
		return pager;
	}
}
