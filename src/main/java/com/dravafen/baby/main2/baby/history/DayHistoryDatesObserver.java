/*
 * Takes the dates that have history data and passes them to the fragment's calendar so that those
 * days are marked. A failed request is only logged.
 */
package com.dravafen.baby.main2.baby.history;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.main2.baby.history.bean.HistoryDayArrayBean;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.exception.ApiException;

class DayHistoryDatesObserver extends UISafeBaseObserver<HistoryDayArrayBean, LifecycleOwner> {

    final DayHistoryFragment fragment;

    DayHistoryDatesObserver(DayHistoryFragment fragment, LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HistoryDayArrayBean historyDayArrayBean) {
        fragment.binding.cvCalendar.showSpecialDates(historyDayArrayBean.getData());
    }

    @Override
    public void onFail(ApiException e) {
        // No retry and no user message: the calendar simply shows no marked days.
        Log.e(fragment.TAG, "onFail: 加载日历数据失败", e);
    }
}
