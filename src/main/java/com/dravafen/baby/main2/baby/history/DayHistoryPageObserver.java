/*
 * Reports one page's history request to the fragment's load-status listener. Start is reported
 * when the request begins, and finish is reported on both success and failure, so a loading
 * indicator opened for a page is closed either way. The emitted value is only logged, because
 * DayHistoryZipFunction has already filled the chart data by then.
 */
package com.dravafen.baby.main2.baby.history;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.exception.ApiException;

class DayHistoryPageObserver extends UISafeBaseObserver<Object, LifecycleOwner> {

    final DayHistoryPageCallback pageCallback;

    DayHistoryPageObserver(DayHistoryPageCallback pageCallback, LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

        this.pageCallback = pageCallback;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        if(pageCallback.fragment.onDataLoadStatusCallback != null) {
            pageCallback.fragment.onDataLoadStatusCallback.onDataLoadStart();
        }
    }

    @Override
    public void onSuccess(Object o) {
        // o is the empty string returned by DayHistoryZipFunction.
        Log.i(pageCallback.fragment.TAG, "onSuccess: 按日期获取历史数据成功 " + o);
        if(pageCallback.fragment.onDataLoadStatusCallback != null) {
            pageCallback.fragment.onDataLoadStatusCallback.onDataLoadFinish();
        }

    }

    @Override
    public void onFail(ApiException e) {
        Log.e(pageCallback.fragment.TAG, "onFail: 按日期获取历史数据失败", e);
        if(pageCallback.fragment.onDataLoadStatusCallback != null) {
            pageCallback.fragment.onDataLoadStatusCallback.onDataLoadFinish();
        }

    }
}
