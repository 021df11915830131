/*
 * Reacts to each page selection in the daily chart pager. It gives the adapter the page index,
 * dims the arrow at either end of the date list, resets the time label, and requests that day's
 * child and station history together. DayHistoryZipFunction merges both replies into the adapter
 * slot for the page, and DayHistoryPageObserver reports load start and finish.
 */
package com.dravafen.baby.main2.baby.history;

import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.model.HistoryModel;

import io.reactivex.Observable;

class DayHistoryPageCallback extends ViewPager2.OnPageChangeCallback {

    final DayHistoryFragment fragment;

    DayHistoryPageCallback(DayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        //更新列表信息
        fragment.adapter.setCurrentPageIndex(position);
        //左右切换箭头更新状态
        if (position == fragment.formattedDate.size() - 1) {
            fragment.binding.ivNaviRight.setAlpha(0.3f);
            fragment.binding.ivNaviRight.setEnabled(false);
        } else {
            fragment.binding.ivNaviRight.setAlpha(1.0f);
            fragment.binding.ivNaviRight.setEnabled(true);
        }

        if (position == 0) {
            fragment.binding.ivNaviLeft.setAlpha(0.3f);
            fragment.binding.ivNaviLeft.setEnabled(false);
        } else {
            fragment.binding.ivNaviLeft.setAlpha(1.0f);
            fragment.binding.ivNaviLeft.setEnabled(true);
        }

        //更新时间展示控件上显示的时间
        //切换页签的时候刷新日期信息，先把时分恢复到默认0点00分，切换页签的时候按日期加载数据，按小时呈现图表
        fragment.binding.tvTime.setText("00:00 " + fragment.formattedDate.get(position).substring(5));

        // zip emits only after both requests reply. The station request is sent even without a
        // station id, and the zip function then ignores its data. Passing position lets a late
        // reply still fill the page it was requested for.
        Observable.zip(HistoryModel.getInstance()
                .getBabyHistoryByDay(fragment.formattedDate.get(position), fragment.childBean.getId()),
                HistoryModel.getInstance()
                        .getStationHistoryByDay(fragment.formattedDate.get(position), fragment.stationId),
                new DayHistoryZipFunction(this, position)
        ).subscribe(new DayHistoryPageObserver(this, fragment));
    }

}
