/*
 * Shows one pager page of daily history charts per date, covering every day up to today from the
 * 1st of the previous month, or from the 1st of the current month when today is its last day.
 * initSyncData reads the child and station from the arguments, then builds formattedDate and the
 * adapter. initView wires the ViewPager2, the arrows and the calendar to that list, and
 * initAsyncData requests the days that have data. A page index equals its formattedDate index and
 * its adapter data index, and the page callback, calendar listener and zip function all depend on
 * that. Each page selection triggers DayHistoryPageCallback, which loads that day.
 */
package com.dravafen.baby.main2.baby.history;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.base.BaseFragment;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.layout.databinding.FragmentHistoryDiagramDailyBinding;
import com.dravafen.baby.main2.baby.history.bean.DayHistoryModel;
import com.dravafen.baby.model.HistoryModel;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.ScreenUtils;
import com.dravafen.baby.utils.ViewUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 历史日按模式展示
 */
public class DayHistoryFragment
        extends BaseFragment<FragmentHistoryDiagramDailyBinding>
        implements HistoryBaseAdapter.TimeChangeCallback {

    /**
     * These Bundle keys are written by newInstance and read back in initSyncData, so both places
     * must use the same names.
     */
    private static final String ARG_CHILD = "ARG_CHILD";
    private static final String ARG_STATION_ID = "ARG_STATION_ID";

    ChildBean childBean;
    String stationId;

    //所有日期数据集
    final List<String> formattedDate = new ArrayList<>();

    /**
     * Created in initSyncData from formattedDate. DayHistoryZipFunction fills its data list one
     * page at a time.
     */
    ADByDay adapter;

    /**
     * Optional listener for page data load start and finish. It may stay null, and every use
     * checks for that.
     */
    OnDataLoadStatusCallback onDataLoadStatusCallback;

    public DayHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * The child goes in as a Parcelable and the station id as a string, so both are read back from
     * the arguments. An empty station id makes the zip function skip the station temperature and
     * humidity charts.
     */
    public static DayHistoryFragment newInstance(ChildBean mChildBean, String stationId) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CHILD, mChildBean);
        args.putString(ARG_STATION_ID, stationId);
        DayHistoryFragment fragment = new DayHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //适配横竖屏切换导致的图表尺寸不一致问题
        int newConfigOrientation = newConfig.orientation;
        int currentOrientation = getResources().getConfiguration().orientation;
        // The pages are redrawn only when the resource configuration reports the same orientation
        // as newConfig and the adapter has already been created.
        if((currentOrientation == newConfigOrientation) && adapter != null) {
            Log.i(TAG, "onConfigurationChanged: 屏幕方向发生变化");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {

        //直接禁用右箭头切换
        binding.ivNaviRight.setAlpha(0.3f);
        binding.ivNaviRight.setEnabled(false);
        //直接禁用左箭头切换箭头
        binding.ivNaviLeft.setAlpha(0.3f);
        binding.ivNaviLeft.setEnabled(false);
        //左遍历箭头切换图表，扩大
        ViewUtils.expendTouchArea(binding.ivNaviLeft, ScreenUtils.dp2px(requireContext(), 10));
        binding.ivNaviLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int diagramListPos = binding.vpDiagramList.getCurrentItem();
                // Page 0 is the oldest date, so there is nothing further back to move to.
                if (diagramListPos == 0) {
                    return;
                }
                binding.vpDiagramList.setCurrentItem(--diagramListPos);
            }
        });
        ViewUtils.expendTouchArea(binding.ivNaviRight, ScreenUtils.dp2px(requireContext(), 10));
        binding.ivNaviRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int diagramListPos = binding.vpDiagramList.getCurrentItem();
                // The last page is today, so this guard stops movement past the end of
                // formattedDate.
                if (diagramListPos == formattedDate.size() - 1) {
                    return;
                }
                binding.vpDiagramList.setCurrentItem(++diagramListPos);
            }
        });

        //隐藏无必要的日期选项控件
        binding.cvCalendar.setWeekViewVisible(false);
        binding.cvCalendar.setDetailDateViewVisible(false);

        //图表展示窗口
        binding.vpDiagramList.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Expects initSyncData to have run already: the adapter is created there, and
        // formattedDate must be filled for the start page to point at today.
        binding.vpDiagramList.setAdapter(adapter);
        // Registered before setCurrentItem so that the start page selection can go through
        // DayHistoryPageCallback, which sets the arrows and loads that day.
        binding.vpDiagramList.registerOnPageChangeCallback(new DayHistoryPageCallback(this));
        // Starts on the last entry, which is today, without animation.
        binding.vpDiagramList.setCurrentItem(formattedDate.size() - 1, false);

        //点击时间呼出日历让用户选择时间，日期索引与数据索引一致
        binding.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llCalendar.setVisibility(View.VISIBLE);
                binding.tvClose.setVisibility(View.VISIBLE);
                int pos = binding.vpDiagramList.getCurrentItem();

                //选中当前页对应的日期
                binding.cvCalendar.setSelectedDate(formattedDate.get(pos));
            }
        });

        // 选择日期后关闭日历并跳转到对应页
        binding.cvCalendar.setOnSomedayClickListener(new DayHistorySomedayListener(this));

        //关闭日历
        binding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llCalendar.setVisibility(View.GONE);
                binding.tvClose.setVisibility(View.GONE);
            }
        });

        //使用X关闭日历
        binding.ivCalendarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llCalendar.setVisibility(View.GONE);
                binding.tvClose.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initSyncData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // API 33 added the typed getParcelable overload; older versions use the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                childBean = arguments.getParcelable(ARG_CHILD, ChildBean.class);
            } else {
                childBean = arguments.getParcelable(ARG_CHILD);
            }
            stationId = arguments.getString(ARG_STATION_ID);
        } else {
            Log.w(TAG, "initSyncData: 没有childId和stationId，数据异常");
        }


        //生成本月到今天为止的日期列表，如果今天不是月末，则向前补全上个月
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formatDate = simpleDateFormat.format(new Date());
        String[] splitString = formatDate.split("-");
        String day = splitString[2];
        // Today's day of month is the number of entries the current month contributes; for
        // example, on the 15th, time is 15.
        int time = Integer.parseInt(day);

        //利用模板快速生成对应天数的列表
        DecimalFormat decimalFormat = new DecimalFormat();
        //定义数字格式为两位数
        decimalFormat.applyPattern("00");
        for (int i = 0; i < time; i++) {
            // Builds yyyy-MM-dd strings from today's year and month plus the zero-padded day, so
            // day 7 becomes "07". The calendar listener's indexOf depends on this exact format.
            formattedDate.add(splitString[0] + "-" + splitString[1] + "-" + decimalFormat.format(i + 1));
        }
        //从本月第一天向前逐天补充，补到上个月第一天为止
        try {
            // The flag starts as "today is the last day of the month", and when that holds no
            // earlier days are added. Otherwise the same flag serves as the stop condition for the
            // loop.
            boolean lastDayOfMonthInFormatDate = DateUtil.isLastDayOfMonthInFormatDate(formattedDate.get(formattedDate.size() - 1), "yyyy-MM-dd");
            String last = formattedDate.get(0);
            // front starts at the 1st of this month, so the first step back lands on the last day
            // of the previous month.
            String front = last;
            while (!lastDayOfMonthInFormatDate) {
                //使用日期查询函数补齐所有日期
                front = DateUtil.beforeDay(front, "yyyy-MM-dd");
                //检测当前天是不是月第一天
                if (DateUtil.getDayOfMonthInFormatDate(front, "yyyy-MM-dd") == DateUtil.getDayOfMonthInFormatDate(last, "yyyy-MM-dd")
                        || DateUtil.isFirstDayOfMonthInFormatDate(front, "yyyy-MM-dd")) {
                    //补完这一天后不需要再补充了
                    lastDayOfMonthInFormatDate = true;
                }
                //补到最前面
                formattedDate.add(0, front);
            }
        } catch (ParseException exception) {
            // On a parse error the list keeps what was added so far, which is at least the current
            // month's days.
            Log.e(TAG, "initSyncData: 预处理填充月份列表报错", exception);
        }

        String deviceId = null;
        // Scans every device. If several have type 1 or 6, the last one wins; deviceId stays null
        // when none matches.
        Iterator<DeviceBean> iterator = childBean.getDevice().iterator();
        while (iterator.hasNext()) {
            DeviceBean deviceBean = iterator.next();
            int deviceType = deviceBean.getType();
            if (deviceType == 1 || deviceType == 6) {
                deviceId = deviceBean.getId();
            }
        }
        adapter = new ADByDay(formattedDate, deviceId, stationId);
        // The adapter reports chosen times back through onFormattedDate.
        adapter.setCallback(this);
    }

    @Override
    protected void initAsyncData() {
        //加载有数据天
        HistoryModel.getInstance()
                .getHasHistoryDataDateList(childBean.getId())
                .subscribe(new DayHistoryDatesObserver(this, this));
    }

    @Override
    protected FragmentHistoryDiagramDailyBinding initViewBinding(ViewGroup viewGroup) {
        return FragmentHistoryDiagramDailyBinding.inflate(getLayoutInflater(), viewGroup, false);
    }

    @Override
    public void onFormattedDate(String formattedDate) {
        // Joins the time text from the adapter with the current page's date; substring(5) cuts
        // yyyy-MM-dd down to MM-dd.
        binding.tvTime.setText(formattedDate + " " + this.formattedDate.get(binding.vpDiagramList.getCurrentItem()).substring(5));
    }

    public void setOnDataLoadStatusCallback(OnDataLoadStatusCallback onDataLoadStatusCallback) {
        this.onDataLoadStatusCallback = onDataLoadStatusCallback;
    }


    /**
     * 将数据map转换为图表使用的DayHistoryModel map
     *
     * @param map 根据小时归类的数据map
     */
    final SortedMap<String, DayHistoryModel> mapper(SortedMap<String, Float> map) {
        // The TreeMap keeps the hour keys in natural string order, and each Float value is wrapped
        // in its own DayHistoryModel.
        SortedMap<String, DayHistoryModel> dayHistoryModelSortedMap = new TreeMap<>();
        Set<Map.Entry<String, Float>> entries = map.entrySet();
        for (Map.Entry<String, Float> entry : entries) {
            dayHistoryModelSortedMap.put(entry.getKey(), new DayHistoryModel(entry.getValue()));
        }
        return dayHistoryModelSortedMap;
    }
}
