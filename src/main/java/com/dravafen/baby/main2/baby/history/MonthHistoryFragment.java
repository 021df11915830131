/*
 * Loads a child's monthly breath, posture, temperature and activity history, plus base-station
 * temperature and humidity when a station id is present, and shows it as one chart page per
 * calendar month in a horizontal ViewPager2. newInstance stores the child and station id as
 * arguments, initSyncData reads them back and picks the device id, and initAsyncData relies on
 * those fields to request and combine both series. The zip combiner pads each series with empty
 * values out to whole months, groups the days by month and opens the adapter on the last page.
 * Page changes and adapter callbacks keep the arrow buttons and the date label in step.
 */
package com.dravafen.baby.main2.baby.history;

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
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.layout.databinding.FragmentHistoryDiagramDailyBinding;
import com.dravafen.baby.main2.baby.history.bean.HistoryDiagramBean;
import com.dravafen.baby.model.HistoryModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.ScreenUtils;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.ViewUtils;
import com.dravafen.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 按照月获取并展示历史图表数据
 */
public class MonthHistoryFragment extends BaseFragment<FragmentHistoryDiagramDailyBinding> implements HistoryBaseAdapter.TimeChangeCallback
{

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and initSyncData, which reads
     * them.
     */
    private static final String ARG_STATION_ID = "ARG_STATION_ID";
    private static final String ARG_CHILD = "ARG_CHILD";

    private ChildBean childBean;
    private String stationId;
    /**
     * Id of the baby or fever device taken from the child's device list and passed to the adapter;
     * stays null if the child has no such device.
     */
    private String devId;

    /**
     * Created inside the zip combiner, so it is null until the first load has returned; the page
     * callback and the right arrow read it after that point.
     */
    ADByMonth adapter;
    /**
     * Optional listener for loading state; every use is null-checked, so a fragment without one
     * still loads.
     */
    OnDataLoadStatusCallback onDataLoadStatusCallback;

    /**
     * 构造方法
     *
     * @param childBean 宝宝信息
     * @param stationId 基站id，为空时不处理基站环境数据
     * @return       MonthHistoryFragment实例
     */
    public static MonthHistoryFragment newInstance(ChildBean childBean, String stationId)
    {
        // Arguments are passed through a Bundle so initSyncData can read them back from
        // getArguments().
        Bundle args = new Bundle();
        args.putParcelable(ARG_CHILD, childBean);
        args.putString(ARG_STATION_ID, stationId);
        MonthHistoryFragment fragment = new MonthHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentHistoryDiagramDailyBinding initViewBinding(ViewGroup container)
    {
        return FragmentHistoryDiagramDailyBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void initView()
    {
        // Both arrows start dimmed and disabled until data arrives and onPageSelected sets their
        // real state.
        binding.ivNaviRight.setAlpha(0.3f);
        binding.ivNaviRight.setEnabled(false);
        binding.ivNaviLeft.setAlpha(0.3f);
        binding.ivNaviLeft.setEnabled(false);
        // Enlarges the tap area of the small arrow icons by 20dp converted to pixels.
        ViewUtils.expendTouchArea(binding.ivNaviLeft, ScreenUtils.dp2px(requireContext(), 20));
        binding.ivNaviLeft.setOnClickListener(v ->
        {
            // Steps back one month; on the first page (index 0) the click does nothing.
            int index = binding.vpDiagramList.getCurrentItem();
            if (index == 0)
            {
                return;
            }
            binding.vpDiagramList.setCurrentItem(index - 1);
        });
        ViewUtils.expendTouchArea(binding.ivNaviRight, ScreenUtils.dp2px(requireContext(), 20));
        binding.ivNaviRight.setOnClickListener(v ->
        {
            int index = binding.vpDiagramList.getCurrentItem();
            // Stops on the last page, or when the adapter holds no data list yet.
            if (adapter.getDatas() == null || index == adapter.getDatas().size() - 1)
            {
                return;
            }
            binding.vpDiagramList.setCurrentItem(index + 1);
        });
        binding.vpDiagramList.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Runs on every page change, including the jump to the last page after loading, and keeps
        // the adapter's page index, the arrows and the date label in step.
        binding.vpDiagramList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
        {
            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);
                adapter.setCurrentPageIndex(position);
                // Right arrow is disabled on the last page and left arrow on page 0; a single page
                // leaves both disabled.
                if (position == adapter.getDatas().size() - 1)
                {
                    binding.ivNaviRight.setAlpha(0.3f);
                    binding.ivNaviRight.setEnabled(false);
                } else
                {
                    binding.ivNaviRight.setAlpha(1f);
                    binding.ivNaviRight.setEnabled(true);
                }
                if (position == 0)
                {
                    binding.ivNaviLeft.setAlpha(0.3f);
                    binding.ivNaviLeft.setEnabled(false);
                } else
                {
                    binding.ivNaviLeft.setAlpha(1f);
                    binding.ivNaviLeft.setEnabled(true);
                }
                try
                {
                    // 拿到当前页的图表，根据图表当前选中的位置设置当前日期
                    RecyclerView recyclerView = (RecyclerView) binding.vpDiagramList.getChildAt(0);
                    // ViewPager2's first child is its internal RecyclerView, and the item view's
                    // tag holds its ItemHistoryDiagramBinding; any missing piece throws and is
                    // caught below, leaving the label unchanged.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    View view = layoutManager.findViewByPosition(position);
                    ItemHistoryDiagramBinding viewBinding = (ItemHistoryDiagramBinding) view.getTag();
                    int index = viewBinding.chartBabyBreath.getChart()
                            .getCurrentIndex();
                    // The breath map of a page is sorted by day, so the chart's current index
                    // picks the matching yyyy-MM-dd key.
                    List<String> keys = new ArrayList<>(adapter.getDatas().get(position).getDeviceBreathData().keySet());
                    String dateFormat = keys.get(index);
                    // substring(5) drops the four-digit year and its dash, so a yyyy-MM-dd key is
                    // shown as MM-dd.
                    onFormattedDate(dateFormat.substring(5));
                } catch (Exception e)
                {
                    // Failures here are only logged, because the label is a display detail and
                    // page switching should still work.
                    Log.e(TAG, "onPageSelected: 设置当前时间失败", e);
                }
            }
        });
    }

    @Override
    protected void initSyncData()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // From API 33 (TIRAMISU) the typed getParcelable overload is used; older versions use
            // the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                childBean = bundle.getParcelable(ARG_CHILD, ChildBean.class);
            } else
            {
                childBean = bundle.getParcelable(ARG_CHILD);
            }
            stationId = bundle.getString(ARG_STATION_ID);
        } else
        {
            Log.w(TAG, "initSyncData: 没有childId和stationId，数据异常");
        }
        // Scans every device and keeps the id of the last one whose type is DEVICE_BABY or
        // DEVICE_FEVER; other device types are skipped.
        for (DeviceBean bean : childBean.getDevice())
        {
            if (bean.getType() != DeviceType.DEVICE_BABY && bean.getType() != DeviceType.DEVICE_FEVER)
            {
                continue;
            }
            devId = bean.getId();
        }
    }

    @Override
    protected void initAsyncData()
    {
        // The child's series and the station's series are requested in parallel and combined by
        // zip, so the combiner runs once, with both responses.
        Observable<HistoryDataByMonthDTO> observableBaby = HistoryModel.getInstance()
                .getBabyHistoryByMonth(childBean.getId());
        Observable<HistoryDataByMonthDTO> observableBS = HistoryModel.getInstance().getStationHistoryByMonth(stationId);
        Observable.zip(observableBaby, observableBS, new BiFunction<HistoryDataByMonthDTO, HistoryDataByMonthDTO, Object>()
        {
            @Override
            public Object apply(HistoryDataByMonthDTO baby, HistoryDataByMonthDTO station) throws Exception
            {
                // 处理数据（首尾补齐整月以及按照月分组）
                String keyHead = baby.getBreath()
                        .firstKey();
                // The first and last breath keys set the date range for every series, so all
                // series are padded to the same whole months.
                String header = keyHead;
                String keyTail = baby.getBreath()
                        .lastKey();
                String tail = keyTail;
                // 补齐头部数据
                populateDataHead(header, "yyyy-MM-dd", baby.getBreath());
                // Posture, temperature and activity are padded with the breath range, so the
                // series share the same day keys within each month.
                populateDataHead(header, "yyyy-MM-dd", baby.getPosture());
                populateDataHead(header, "yyyy-MM-dd", baby.getTemperature());
                populateDataHead(header, "yyyy-MM-dd", baby.getActivity());
                // 补齐尾部数据
                populateDataTail(tail, "yyyy-MM-dd", baby.getBreath());
                populateDataTail(tail, "yyyy-MM-dd", baby.getPosture());
                populateDataTail(tail, "yyyy-MM-dd", baby.getTemperature());
                populateDataTail(tail, "yyyy-MM-dd", baby.getActivity());

                // 处理基站部分的数据
                if (!TextUtils.isEmpty(stationId))
                {
                    // Station series are padded and grouped only when a station id was given;
                    // otherwise their month maps stay empty.
                    populateDataHead(header, "yyyy-MM-dd", station.getTemperature());
                    populateDataHead(header, "yyyy-MM-dd", station.getHumidity());
                    populateDataTail(tail, "yyyy-MM-dd", station.getTemperature());
                    populateDataTail(tail, "yyyy-MM-dd", station.getHumidity());
                }
                // A new adapter is built for each load and receives this fragment as its
                // TimeChangeCallback, which arrives in onFormattedDate.
                adapter = new ADByMonth(devId, stationId);
                adapter.setCallback(MonthHistoryFragment.this);
                // Month maps are TreeMaps keyed by yyyy-MM, so iteration order is chronological
                // and list index i means the same month in every series.
                SortedMap<String, SortedMap<String, HistoryDataByMonthDTO.Value>> monthBreathMap = new TreeMap<>();
                SortedMap<String, SortedMap<String, HistoryDataByMonthDTO.Value>> monthPostureMap = new TreeMap<>();
                SortedMap<String, SortedMap<String, HistoryDataByMonthDTO.Value>> monthTempMap = new TreeMap<>();
                SortedMap<String, SortedMap<String, HistoryDataByMonthDTO.Value>> monthActivityMap = new TreeMap<>();
                SortedMap<String, SortedMap<String, HistoryDataByMonthDTO.Value>> monthStationTempMap = new TreeMap<>();
                SortedMap<String, SortedMap<String, HistoryDataByMonthDTO.Value>> monthStationHumiMap = new TreeMap<>();
                // 分组
                groupByMonth(baby.getBreath()
                        .entrySet(), monthBreathMap);
                // Each call splits a flat day map into one sorted day map per month.
                groupByMonth(baby.getPosture()
                        .entrySet(), monthPostureMap);
                groupByMonth(baby.getTemperature()
                        .entrySet(), monthTempMap);
                groupByMonth(baby.getActivity()
                        .entrySet(), monthActivityMap);
                // 处理基站数据
                if (!TextUtils.isEmpty(stationId))
                {
                    groupByMonth(station.getTemperature()
                            .entrySet(), monthStationTempMap);
                    groupByMonth(station.getHumidity()
                            .entrySet(), monthStationHumiMap);
                }
                List<HistoryDiagramBean<HistoryDataByMonthDTO.Value>> dataList = new ArrayList<>();
                // The values are copied into lists so that page i can take its month from each
                // series by index.
                List<SortedMap<String, HistoryDataByMonthDTO.Value>> breathList = new ArrayList<>(monthBreathMap.values());
                List<SortedMap<String, HistoryDataByMonthDTO.Value>> postureList = new ArrayList<>(monthPostureMap.values());
                List<SortedMap<String, HistoryDataByMonthDTO.Value>> tempList = new ArrayList<>(monthTempMap.values());
                List<SortedMap<String, HistoryDataByMonthDTO.Value>> activityList = new ArrayList<>(monthActivityMap.values());
                List<SortedMap<String, HistoryDataByMonthDTO.Value>> stationTempList = new ArrayList<>(monthStationTempMap.values());
                List<SortedMap<String, HistoryDataByMonthDTO.Value>> stationHumiList = new ArrayList<>(monthStationHumiMap.values());
                // Breath decides the page count, one bean for each month found in the breath data.
                for (int i = 0; i < breathList.size(); i++)
                {
                    HistoryDiagramBean diagramBean = new HistoryDiagramBean();
                    // Station data is attached only when a station id exists; without one the
                    // bean's station fields are left unset.
                    if (!TextUtils.isEmpty(stationId))
                    {
                        diagramBean.setStationHumiData(stationHumiList.get(i));
                        diagramBean.setStationTempData(stationTempList.get(i));
                    }
                    diagramBean.setDeviceTempData(tempList.get(i));
                    diagramBean.setDevicePostureData(postureList.get(i));
                    diagramBean.setDeviceBreathData(breathList.get(i));
                    diagramBean.setDeviceActivityData(activityList.get(i));
                    dataList.add(diagramBean);
                }
                // The bean list is handed to the adapter before it is attached to the ViewPager2,
                // so the pager starts with full data.
                adapter.updateData(dataList);
                binding.vpDiagramList.setAdapter(adapter);
                // Opens on the last page without animation; since the months are in ascending
                // order, this is the latest month.
                binding.vpDiagramList.setCurrentItem(dataList.size() - 1, false);
                // The combined value is unused apart from the success log, so an empty string is
                // returned.
                return "";
            }

        })
                .subscribe(new UISafeBaseObserver<Object, LifecycleOwner>(this)
                {
                    @Override
                    public void onRequestStart()
                    {
                        super.onRequestStart();
                        // The loading listener hears about the start of the request and its end,
                        // on success or on failure.
                        if (onDataLoadStatusCallback != null)
                        {
                            onDataLoadStatusCallback.onDataLoadStart();
                        }
                    }

                    @Override
                    public void onSuccess(Object object)
                    {
                        Log.i(TAG, "onSuccess: 按月获取历史数据成功 " + object);
                        if (onDataLoadStatusCallback != null)
                        {
                            onDataLoadStatusCallback.onDataLoadFinish();
                        }
                    }

                    @Override
                    public void onFail(ApiException exception)
                    {
                        // On failure the loading state is still closed before the error message is
                        // shown.
                        Log.e(TAG, "onFail: 按月获取历史数据失败", exception);
                        if (onDataLoadStatusCallback != null)
                        {
                            onDataLoadStatusCallback.onDataLoadFinish();
                        }
                        ToastUtil.showError(exception.getDisplayMessage());
                    }
                });
    }

    /**
     * 将数据利用一个map以月为key重新打包一下，该方法仅能处理yyyy-MM-dd格式的日期
     *
     * @param entrySet      待处理数据
     * @param monthDataMap  存放月数据的map
     */
    private void groupByMonth(Set<Map.Entry<String, HistoryDataByMonthDTO.Value>> entrySet, SortedMap<String, SortedMap<String, HistoryDataByMonthDTO.Value>> monthDataMap) throws ParseException
    {
        // Formatters are created per call; the day formatter parses each key and the month
        // formatter turns the parsed date into its yyyy-MM group key.
        SimpleDateFormat formatMonth = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (Map.Entry<String, HistoryDataByMonthDTO.Value> standardEntry : entrySet)
        {
            String key = standardEntry.getKey();
            // Any key not in yyyy-MM-dd form makes parse throw ParseException, which leaves the
            // zip combiner and fails the whole load.
            Date date = formatDay.parse(key);
            String keyMonth = formatMonth.format(date);
            // The first day of a month creates that month's TreeMap; later days of the same month
            // are added to it.
            if (monthDataMap.get(keyMonth) == null)
            {
                SortedMap<String, HistoryDataByMonthDTO.Value> dateDataMap = new TreeMap<>();
                dateDataMap.put(key, standardEntry.getValue());
                monthDataMap.put(keyMonth, dateDataMap);
            } else
            {
                // 已经存在，直接添加
                //noinspection DataFlowIssue
                monthDataMap.get(keyMonth)
                        .put(key, standardEntry.getValue());
            }
        }
    }

    /**
     * 根据已有数据的时间范围补齐到月初的数据，补齐的数据为空值，方式是后退一天，再补齐
     *
     * @param headFormatDate 起始时间
     * @param format         时间格式
     * @param map            待补齐的map
     * @throws ParseException 日期解析失败
     */
    private void populateDataHead(String headFormatDate, String format, Map<String, HistoryDataByMonthDTO.Value> map) throws ParseException
    {
        // Walks backwards one day per recursive call until it reaches the first day of the month;
        // a start already on day 1 adds nothing. For example, a start on day 4 adds days 3, 2 and
        // 1 as empty values.
        boolean isFirst = DateUtil.isFirstDayOfMonthInFormatDate(headFormatDate, format);
        if (!isFirst)
        {
            // 往前一天
            String beforeHour = DateUtil.beforeDay(headFormatDate, format);
            // The padding value is an empty Value; put would overwrite a real entry if one already
            // existed under that key.
            map.put(beforeHour, new HistoryDataByMonthDTO.Value());
            // 再判断补充
            populateDataHead(beforeHour, format, map);
        }
    }

    /**
     * 根据已有数据的时间范围补齐到月末的数据，补齐的数据为空值，方式是后推一天，再补齐
     *
     * @param tailDate 尾部时间
     * @param format   时间格式
     * @param map      待补齐的map
     * @throws ParseException 日期解析失败
     */
    private void populateDataTail(String tailDate, String format, Map<String, HistoryDataByMonthDTO.Value> map) throws ParseException
    {
        // The mirror of populateDataHead: it walks forward one day per call until the month's last
        // day. For example, an end on day 28 of a 30-day month adds days 29 and 30.
        boolean isLast = DateUtil.isLastDayOfMonthInFormatDate(tailDate, format);
        if (!isLast)
        {
            String afterTime = DateUtil.afterDay(tailDate, format);
            // Each added day is then used as the new tail, so recursion depth equals the number of
            // days that are padded.
            map.put(afterTime, new HistoryDataByMonthDTO.Value());
            populateDataTail(afterTime, format, map);
        }
    }

    @Override
    public void onFormattedDate(String formattedDate)
    {
        // Receives an already formatted date from the page callback or from the adapter and shows
        // it as is.
        binding.tvTime.setText(formattedDate);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Redraws every page by calling notifyDataSetChanged, but only after data has loaded and
        // when the current resources orientation equals the new configuration's orientation.
        if (getResources().getConfiguration().orientation == newConfig.orientation && adapter != null)
        {
            Log.i(TAG, "onConfigurationChanged: 屏幕方向发生变化");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 为Loading提供接口
     *
     * @param callback  loading回调
     */
    public void setOnDataLoadStatusCallback(OnDataLoadStatusCallback callback)
    {
        // Holding a single field means a later call replaces the earlier listener; passing null
        // turns notifications off.
        this.onDataLoadStatusCallback = callback;
    }

}
