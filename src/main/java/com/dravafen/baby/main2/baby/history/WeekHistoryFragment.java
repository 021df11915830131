/*
 * Shows a child's monitoring history as one chart page per week in a swipeable pager, with arrow
 * buttons and a date title that follow the visible page. initSyncData reads the child and station
 * from the arguments and picks the device id. initAsyncData then zips the baby and station monthly
 * histories, pads every series to whole weeks and cuts them into seven-day slices for the adapter.
 * Page selection, the arrows and the adapter's time callback all write into the one title view,
 * and page selection relies on the adapter and its data list built by the zip function.
 */
package com.dravafen.baby.main2.baby.history;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.api.response.HistoryDataByMonthDTO;
import com.dravafen.baby.base.BaseFragment;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.databinding.ItemHistoryDiagramBinding;
import com.dravafen.baby.layout.databinding.FragmentHistoryDiagramDailyBinding;
import com.dravafen.baby.main2.baby.history.bean.HistoryDiagramBean;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.HistoryModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.ScreenUtils;
import com.dravafen.baby.utils.ViewUtils;
import com.dravafen.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the adapter's TimeChangeCallback, so chart selections inside a page reach the same
 * title view that page changes update.
 */
public class WeekHistoryFragment extends BaseFragment<FragmentHistoryDiagramDailyBinding> implements HistoryBaseAdapter.TimeChangeCallback {

    private static final String ARG_CHILD = "ARG_CHILD";
    private static final String ARG_STATION_ID = "ARG_STATION_ID";

    private ChildBean childBean;
    private String stationId;
    /**
     * Id of the child's last device of type 1 or 6. It decides whether the activity or the breath
     * series marks a week as having data, and it is passed to the adapter.
     */
    String devId;
    /**
     * Stays null until the zipped histories have been processed, and the arrow and page listeners
     * read it.
     */
    ADByWeek adapter;
    /**
     * Optional listener told when loading starts and finishes. It is only called when non-null, so
     * it may be set at any time or never.
     */
    OnDataLoadStatusCallback onDataLoadStatusCallback;

    /**
     * Puts the child and station id into the argument bundle so initSyncData can read them back.
     */
    public static WeekHistoryFragment newInstance(ChildBean childBean, String stationId) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CHILD, childBean);
        args.putString(ARG_STATION_ID, stationId);
        WeekHistoryFragment fragment = new WeekHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes the pages only when the resources' current orientation matches the new
        // configuration's, and only once an adapter exists.
        if (getResources().getConfiguration().orientation == newConfig.orientation) {
            if (adapter != null) {
                Log.i(TAG, "onConfigurationChanged: 屏幕方向发生变化");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView() {
        // Both arrows start dimmed and disabled. onPageSelected enables them once a page is shown.
        binding.ivNaviRight.setAlpha(0.3f);
        binding.ivNaviRight.setEnabled(false);
        binding.ivNaviLeft.setAlpha(0.3f);
        binding.ivNaviLeft.setEnabled(false);

        // Widens the small arrow's tap target by 20dp, converted to pixels for this screen.
        ViewUtils.expendTouchArea(binding.ivNaviLeft, ScreenUtils.dp2px(requireContext(),
                20));
        binding.ivNaviLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = binding.vpDiagramList.getCurrentItem();
                // Already on the oldest week, so there is nothing to the left.
                if (currentItem == 0) {
                    return;
                }
                binding.vpDiagramList.setCurrentItem(currentItem - 1);
            }
        });

        ViewUtils.expendTouchArea(binding.ivNaviRight, ScreenUtils.dp2px(requireContext(),
                20));
        binding.ivNaviRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = binding.vpDiagramList.getCurrentItem();
                // With no data or on the newest (last) week, the right arrow does nothing.
                if (adapter.getDatas() == null || currentItem == adapter.getDatas().size() - 1) {
                    return;
                }
                binding.vpDiagramList.setCurrentItem(currentItem + 1);
            }
        });

        binding.vpDiagramList.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Each selection updates the adapter's page index, both arrows and the date title, in that
        // order.
        binding.vpDiagramList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                adapter.setCurrentPageIndex(position);
                //除了显示按钮，还要找到当前显示的日期是哪一天
                if (position == adapter.getDatas().size() - 1) {
                    // The last page is the newest week, so the right arrow is dimmed there. Index
                    // 0 is the oldest week, so the left arrow is dimmed at 0.
                    binding.ivNaviRight.setAlpha(0.3f);
                    binding.ivNaviRight.setEnabled(false);
                } else {
                    binding.ivNaviRight.setAlpha(1f);
                    binding.ivNaviRight.setEnabled(true);
                }

                if (position == 0) {
                    binding.ivNaviLeft.setAlpha(0.3f);
                    binding.ivNaviLeft.setEnabled(false);
                } else {
                    binding.ivNaviLeft.setAlpha(1f);
                    binding.ivNaviLeft.setEnabled(true);
                }

                // Any exception here, such as a page view that is not laid out yet, is logged and
                // leaves the title unchanged.
                try {
                    List<HistoryDiagramBean<HistoryDataByMonthDTO.Value>> datas = adapter.getDatas();
                    HistoryDiagramBean historyDiagramBean = datas.get(position);
                    // A week counts as having data as soon as any value's max differs from -255.
                    // The first series checked is activity for devices reported as Lite and breath
                    // for the rest, followed by posture, device temperature, station humidity and
                    // station temperature, and the checks stop after the first hit.
                    boolean hasData = false;
                    if (BabyModel.getInstance().isBabyLite(devId)) {
                        Collection<HistoryDataByMonthDTO.Value> values = historyDiagramBean.getDeviceActivityData().values();
                        Iterator<HistoryDataByMonthDTO.Value> iterator = values.iterator();
                        while (iterator.hasNext()) {
                            HistoryDataByMonthDTO.Value next = iterator.next();
                            if (next.getMaxValue() != -255) {
                                hasData = true;
                            }
                        }
                    } else {
                        Collection<HistoryDataByMonthDTO.Value> values = historyDiagramBean.getDeviceBreathData().values();
                        Iterator<HistoryDataByMonthDTO.Value> iterator = values.iterator();
                        while (iterator.hasNext()) {
                            HistoryDataByMonthDTO.Value next = iterator.next();
                            if (next.getMaxValue() != -255) {
                                hasData = true;
                            }
                        }
                    }
                    if (!hasData) {
                        Collection<HistoryDataByMonthDTO.Value> values = historyDiagramBean.getDevicePostureData().values();
                        Iterator<HistoryDataByMonthDTO.Value> iterator = values.iterator();
                        while (iterator.hasNext()) {
                            HistoryDataByMonthDTO.Value next = iterator.next();
                            if (next.getMaxValue() != -255) {
                                hasData = true;
                            }
                        }
                    }
                    if (!hasData) {
                        Collection<HistoryDataByMonthDTO.Value> values = historyDiagramBean.getDeviceTempData().values();
                        Iterator<HistoryDataByMonthDTO.Value> iterator = values.iterator();
                        while (iterator.hasNext()) {
                            HistoryDataByMonthDTO.Value next = iterator.next();
                            if (next.getMaxValue() != -255) {
                                hasData = true;
                            }
                        }
                    }
                    if (!hasData) {
                        Collection<HistoryDataByMonthDTO.Value> values = historyDiagramBean.getStationHumiData().values();
                        Iterator<HistoryDataByMonthDTO.Value> iterator = values.iterator();
                        while (iterator.hasNext()) {
                            HistoryDataByMonthDTO.Value next = iterator.next();
                            if (next.getMaxValue() != -255) {
                                hasData = true;
                            }
                        }
                    }

                    if (!hasData) {
                        Collection<HistoryDataByMonthDTO.Value> values = historyDiagramBean.getStationTempData().values();
                        Iterator<HistoryDataByMonthDTO.Value> iterator = values.iterator();
                        while (iterator.hasNext()) {
                            HistoryDataByMonthDTO.Value next = iterator.next();
                            if (next.getMaxValue() != -255) {
                                hasData = true;
                            }
                        }
                    }

                    if (hasData) {
                        // ViewPager2 holds its pages in an internal RecyclerView at child 0. The
                        // page view's tag carries its item binding, whose breath chart reports the
                        // index of the selected day.
                        int currentIndex = ((ItemHistoryDiagramBinding) ((RecyclerView) binding.vpDiagramList.getChildAt(0)).getLayoutManager().findViewByPosition(position).getTag()).chartBabyBreath.getChart().getCurrentIndex();
                        // The chart index is used as a position in the week's ordered breath keys,
                        // so the chart's points must follow the same day order as those keys.
                        List<String> dates = new ArrayList<>(datas.get(position).getDeviceBreathData().keySet());
                        //取图表当前选中位置对应的日期
                        String date = dates.get(currentIndex);
                        // Dropping the first five characters turns a "yyyy-MM-dd" key into
                        // "MM-dd".
                        onFormattedDate(date.substring(5));
                    } else {
                        // A week with no data shows its span instead, as "MM-dd~MM-dd" from the
                        // first and last breath keys.
                        onFormattedDate(datas.get(position).getDeviceBreathData().firstKey().substring(5) + "~" + datas.get(position).getDeviceBreathData().lastKey().substring(5));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onPageSelected: 设置当前时间失败", e);
                }


            }
        });
    }

    /**
     * Must run before initAsyncData, which needs childBean's id and stationId.
     */
    @Override
    protected void initSyncData() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // From API 33 the type-checked getParcelable overload is used, and older versions fall
            // back to the deprecated one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                childBean = arguments.getParcelable(ARG_CHILD, ChildBean.class);
            } else {
                //noinspection deprecation
                childBean = arguments.getParcelable(ARG_CHILD);
            }
            stationId = arguments.getString(ARG_STATION_ID);
        } else {
            Log.w(TAG, "initSyncData: 没有childId和stationId，数据异常");
        }

        // When several devices have type 1 or 6, the last one in the list wins. devId stays null
        // if none match.
        for (DeviceBean deviceBean : childBean.getDevice()) {
            switch (deviceBean.getType()) {
                case 1:
                case 6:
                    devId = deviceBean.getId();
                    break;
            }
        }

    }

    /**
     * Walks backward one day at a time from the given "yyyy-MM-dd" date, adding an empty Value for
     * each earlier day, until it reaches a date whose DateUtil day-of-week is 1. A date already on
     * day 1 adds nothing, so at most six entries are added.
     */
    private void populateDataHead(String month, String formt, Map<String, HistoryDataByMonthDTO.Value> map) throws ParseException {
        int dayOfWeekInFormatDate = DateUtil.getDayOfWeekInFormatDate(month, formt);
        if (dayOfWeekInFormatDate != 1) {
            String newDate = DateUtil.beforeDay(month, formt);
            map.put(newDate, new HistoryDataByMonthDTO.Value());
            populateDataHead(newDate, formt, map);
        }
    }

    /**
     * Mirrors populateDataHead forward, adding empty Values for later days until a date whose
     * day-of-week is 7. A date that already has day-of-week 7 adds nothing.
     */
    private void populateDataTail(String month, String formt, Map<String, HistoryDataByMonthDTO.Value> map) throws ParseException {
        int dayOfWeekInFormatDate = DateUtil.getDayOfWeekInFormatDate(month, formt);
        if (dayOfWeekInFormatDate != 7) {
            String newDate = DateUtil.afterDay(month, formt);
            map.put(newDate, new HistoryDataByMonthDTO.Value());
            populateDataTail(newDate, formt, map);
        }
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initAsyncData() {
        // Waits for both the baby and the station monthly histories. The combining function does
        // all the padding, slicing and adapter setup before the observer sees a result.
        Observable.zip(HistoryModel.getInstance().getBabyHistoryByMonth(childBean.getId()), HistoryModel.getInstance().getStationHistoryByMonth(stationId), new BiFunction<HistoryDataByMonthDTO, HistoryDataByMonthDTO, Object>() {
            @Override
            public Object apply(HistoryDataByMonthDTO historyDataByDayDTO, HistoryDataByMonthDTO historyDataByDayDTO2) throws Exception {
                // Keys are "yyyy-MM-dd" strings, so their sorted order is date order. The breath
                // map's first and last keys set the week padding for every series, station ones
                // included.
                String startDate = historyDataByDayDTO.getBreath().firstKey();
                String endDate = historyDataByDayDTO.getBreath().lastKey();
                // After padding, a series that held days with day-of-week 4 through day-of-week 6
                // of the next week gains 3 head days and 1 tail day, making 14 days, or two full
                // weeks.
                populateDataHead(startDate, "yyyy-MM-dd", historyDataByDayDTO.getBreath());
                populateDataHead(startDate, "yyyy-MM-dd", historyDataByDayDTO.getPosture());
                populateDataHead(startDate, "yyyy-MM-dd", historyDataByDayDTO.getTemperature());
                populateDataHead(startDate, "yyyy-MM-dd", historyDataByDayDTO.getActivity());
                populateDataTail(endDate, "yyyy-MM-dd", historyDataByDayDTO.getBreath());
                populateDataTail(endDate, "yyyy-MM-dd", historyDataByDayDTO.getPosture());
                populateDataTail(endDate, "yyyy-MM-dd", historyDataByDayDTO.getTemperature());
                populateDataTail(endDate, "yyyy-MM-dd", historyDataByDayDTO.getActivity());

                // Station series are padded only when a station id was given. Without one the
                // station maps are left untouched.
                if (!TextUtils.isEmpty(stationId)) {
                    populateDataHead(startDate, "yyyy-MM-dd", historyDataByDayDTO2.getTemperature());
                    populateDataHead(startDate, "yyyy-MM-dd", historyDataByDayDTO2.getHumidity());
                    populateDataTail(endDate, "yyyy-MM-dd", historyDataByDayDTO2.getTemperature());
                    populateDataTail(endDate, "yyyy-MM-dd", historyDataByDayDTO2.getHumidity());
                }

                // The adapter is created afresh on each load and gets this fragment as its time
                // callback.
                adapter = new ADByWeek(devId, stationId);
                adapter.setCallback(WeekHistoryFragment.this);
                List<HistoryDiagramBean<HistoryDataByMonthDTO.Value>> data = new ArrayList<>();
                Set<String> strings = historyDataByDayDTO.getBreath().keySet();
                String[] strings1 = strings.toArray(new String[0]);
                // Copies the breath keys and appends the day after the last key. This gives the
                // final week an exclusive upper bound for subMap.
                String[] strings2 = new String[strings1.length + 1];
                System.arraycopy(strings1, 0, strings2, 0, strings1.length);
                String lastDate = DateUtil.afterDay(strings1[strings1.length - 1], "yyyy-MM-dd");
                strings2[strings2.length - 1] = lastDate;

                // Slicing needs count to be a multiple of seven so that i + 7 never passes the
                // extra key at index count. The head and tail padding is what brings count to a
                // multiple of seven.
                int count = historyDataByDayDTO.getBreath().size();
                for (int i = 0; i < count; i += 7) {
                    HistoryDiagramBean historyDiagramBean = new HistoryDiagramBean();
                    // subMap is half-open, so with 14 days the pages cover keys 0..6 and 7..13,
                    // the second ending before the appended day at index 14.
                    historyDiagramBean.setDeviceBreathData(historyDataByDayDTO.getBreath().subMap(strings2[i], strings2[i + 7]));
                    historyDiagramBean.setDevicePostureData(historyDataByDayDTO.getPosture().subMap(strings2[i], strings2[i + 7]));
                    historyDiagramBean.setDeviceTempData(historyDataByDayDTO.getTemperature().subMap(strings2[i], strings2[i + 7]));
                    historyDiagramBean.setDeviceActivityData(historyDataByDayDTO.getActivity().subMap(strings2[i], strings2[i + 7]));
                    if (!TextUtils.isEmpty(stationId)) {
                        // Station slices use the breath key bounds, so the station maps need the
                        // same padded date range. They are set only when a station id exists.
                        historyDiagramBean.setStationHumiData(historyDataByDayDTO2.getHumidity().subMap(strings2[i], strings2[i + 7]));
                        historyDiagramBean.setStationTempData(historyDataByDayDTO2.getTemperature().subMap(strings2[i], strings2[i + 7]));
                    }
                    data.add(historyDiagramBean);
                }

                adapter.updateData(data);
                binding.vpDiagramList.setAdapter(adapter);
                // Opens on the newest week without a scroll animation.
                binding.vpDiagramList.setCurrentItem(data.size() - 1, false);

                // zip needs a result to emit, but all the work is done above, so an empty string
                // is returned.
                return "";
            }
        }).subscribe(new UISafeBaseObserver<Object, LifecycleOwner>(WeekHistoryFragment.this) {

            // Tells the optional listener that loading has begun, after the base observer's own
            // start handling.
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                if (null != onDataLoadStatusCallback) {
                    onDataLoadStatusCallback.onDataLoadStart();
                }
            }

            // Success and failure both report finish, so the listener can end a loading state
            // either way.
            @Override
            public void onSuccess(Object data) {
                Log.i(TAG, "onSuccess: 按月获取历史数据成功 " + data);
                if (null != onDataLoadStatusCallback) {
                    onDataLoadStatusCallback.onDataLoadFinish();
                }
            }

            // On failure the pager keeps whatever adapter it had before, and none if this was the
            // first load.
            @Override
            public void onFail(ApiException e) {
                Log.e(TAG, "onFail: 按月获取历史数据失败", e);
                if (null != onDataLoadStatusCallback) {
                    onDataLoadStatusCallback.onDataLoadFinish();
                }
            }
        });
    }

    @Override
    protected FragmentHistoryDiagramDailyBinding initViewBinding(ViewGroup container) {
        return FragmentHistoryDiagramDailyBinding.inflate(getLayoutInflater(), container, false);
    }

    /**
     * Called by the adapter when a chart selection changes and by page selection. It writes the
     * given "MM-dd" text or range straight to the title.
     */
    @Override
    public void onFormattedDate(String date) {
        binding.tvTime.setText(date);
    }

    /**
     * Replaces any earlier listener. Loads already started will report to the new one.
     */
    public void setOnDataLoadStatusCallback(OnDataLoadStatusCallback onDataLoadStatusCallback) {
        this.onDataLoadStatusCallback = onDataLoadStatusCallback;
    }
}
