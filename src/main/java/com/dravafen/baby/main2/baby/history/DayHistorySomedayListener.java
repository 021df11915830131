/*
 * Handles a date tapped in the calendar: the calendar is closed and the pager jumps to that date's
 * page.
 */
package com.dravafen.baby.main2.baby.history;

import android.util.Log;
import android.view.View;

import com.dravafen.baby.widget.SlideCalendarView;

class DayHistorySomedayListener implements SlideCalendarView.OnSomedayClickListener {

    final DayHistoryFragment fragment;

    DayHistorySomedayListener(DayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSomedayClick(String day) {

        // 选择完成、隐藏日历
        fragment.binding.llCalendar.setVisibility(View.GONE);
        fragment.binding.tvClose.setVisibility(View.GONE);

        Log.i(fragment.TAG, "onSomedayClick: 选择日期 " + day);
        // 切换视图展示
        int posProperty = fragment.formattedDate.indexOf(day);
        if (posProperty != -1) {
            fragment.binding.vpDiagramList.setCurrentItem(posProperty);
        }
    }
}
