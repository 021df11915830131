/*
 * Builds one chart point per day of the current month from a list of thermometer records and hands
 * them to the month chart of ThermometerMonthFragment. onSuccess first groups the records by day
 * of month. For each day it tracks the lowest and highest reading with their modes, plus every
 * reading for an average. It then walks days 1 to the month's length, rescales each day's bounds
 * into chart values and fills the fragment's shared dataPointList, then selects a day and calls
 * fragment.onIndexChange. onFail routes its Log.e call through LogAspect's around advice, with
 * MonthRecordObserverClosure carrying the arguments.
 */
package com.dravafen.baby.main2.thermometer.main;

import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.layout.databinding.FragmentThermometerMonthViewBinding;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.main2.thermometer.bean.ThermometerDataPoint;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Turns the month's filtered records into per-day chart points on the fragment, then selects a
 * day. While fragment.thermometerEntity is still null, onSuccess leaves the chart as it is.
 */
class MonthRecordObserver extends UISafeBaseObserver<List<ForeheadRecordEntity>, LifecycleOwner> {
    /**
     * Static description of the Log.e call site in onFail, built once by the static initializer
     * and joined with runtime arguments into a join point on each failure.
     */
    private static JoinPoint.StaticPart logErrorStaticPart;
    final ThermometerMonthFragment fragment;
    /**
     * True when the refresh came from a new reading (onTempChange), which makes onSuccess select
     * the first record's day instead of today.
     */
    final boolean needToLocateLastRecord;

    /**
     * Start of the displayed month in seconds; it sets the number of days and the base of every
     * point's millisecond timestamp.
     */
    final long monthStartSecond;

    static {
        initStaticParts();
    }

    // Log.e 调用点，由 LogAspect 环绕处理
    private static void initStaticParts() {
        // The signature describes Log.e(String, String, Throwable) returning int, matching the
        // three arguments packed in onFail.
        Factory factory = new Factory("ThermometerMonthFragment.java", MonthRecordObserver.class);
        logErrorStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 233);
    }

    MonthRecordObserver(ThermometerMonthFragment fragment, LifecycleOwner owner, long monthStartSecond, boolean needToLocateLastRecord) {
        super(owner);
        this.fragment = fragment;
        this.monthStartSecond = monthStartSecond;
        this.needToLocateLastRecord = needToLocateLastRecord;
    }

    @Override
    public void onSuccess(List<ForeheadRecordEntity> forheadRecordEntities) {
        // Without the device entity there is no display unit to convert into, so the previous
        // dataPointList and chart stay untouched.
        if (fragment.thermometerEntity == null) {
            return;
        }
        // recordDates and dataPointList are parallel lists: the day at index n in one owns the
        // point at index n in the other, in order of first appearance.
        List<String> recordDates = new ArrayList<>();
        List<ThermometerDataPoint> dataPointList = new ArrayList<>();
        Map<String, List<Float>> recordsMap = new ArrayMap<>();

        for (ForeheadRecordEntity entity : forheadRecordEntities) {
            // The key holds only the day number, e.g. "7", so it relies on the fragment's filter
            // keeping all records within one month.
            String day = String.valueOf(DateUtil.getDayOfMonthByTimeStamp(entity.getRecordTimestamp()));
            // Converted into the device's current unit, so all min/max comparisons and the average
            // use one unit.
            float recordTemp = ThermometerModel.getInstance().getTempByUnitSet(entity.getTemp(),entity.getUnit(), fragment.thermometerEntity.getTemperatureUnit());
            if (recordDates.contains(day)) { // 当前日的数据记录
                ThermometerDataPoint thermometerDataPoint = dataPointList.get(recordDates.indexOf(day));
                float minTemp = thermometerDataPoint.getBottomValue();
                float maxTemp = thermometerDataPoint.getTopValue();
                // With readings 36.5, 37.2 and 36.1, the point starts at 36.5/36.5, then 37.2
                // raises the top and 36.1 lowers the bottom. A reading equal to a bound changes
                // nothing, so on ties the earlier reading keeps its mode.
                if (recordTemp < minTemp) {
                    thermometerDataPoint.setBottomValue(recordTemp);
                    thermometerDataPoint.setMinMode(entity.getMode());
                } else if (recordTemp > maxTemp) {
                    thermometerDataPoint.setTopValue(recordTemp);
                    thermometerDataPoint.setMaxMode(entity.getMode());
                }
                // Every reading is kept for the average, whether or not it moved a bound.
                List<Float> records = recordsMap.get(day);
                if (records != null) {
                    records.add(recordTemp);
                }
            } else { // 新的一天的首条数据记录
                recordDates.add(day);
                // Both bounds start at the day's first reading; the real x index is set in the
                // second loop.
                ThermometerDataPoint thermometerDataPoint = new ThermometerDataPoint(recordTemp, recordTemp, 0, true);
                thermometerDataPoint.setMinMode(entity.getMode());
                thermometerDataPoint.setMaxMode(entity.getMode());

                dataPointList.add(thermometerDataPoint);
                List<Float> records = new ArrayList<>();
                records.add(recordTemp);
                recordsMap.put(day, records);
            }
        }

        // The same list object is read by onIndexChange, so it is cleared and refilled rather than
        // replaced.
        fragment.dataPointList.clear();
        // This is the length of the month that starts at monthStartSecond, e.g. 30. The list always
        // gets this many points, so index i is day i + 1.
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.setTimeInMillis(monthStartSecond * 1000);
        int days = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        for (int i = 0;i < days;i++) {
            String day = String.valueOf(i + 1);
            ThermometerDataPoint thermometerDataPoint;
            if (recordDates.contains(day)) {
                thermometerDataPoint = dataPointList.get(recordDates.indexOf(day));

                float minTemp = thermometerDataPoint.getBottomValue();
                float maxTemp = thermometerDataPoint.getTopValue();

                // The real temperatures are saved before top and bottom are overwritten with
                // chart-scale values; onIndexChange reads only these saved values.
                thermometerDataPoint.setMinTempToShow(minTemp);
                thermometerDataPoint.setMaxTempToShow(maxTemp);
                // Both scales put the same body temperature at the same height: Celsius maps 25 to
                // 43 onto 0 to 100, so 37.0 becomes (37.0 - 25) / 18 * 100 = 66.7, and Fahrenheit
                // maps 77 to 109.4, so 98.6 becomes (98.6 - 77) / 32.4 * 100 = 66.7.
                if (fragment.thermometerEntity.getTemperatureUnit().toUpperCase().contains("C")) { // 摄氏度温标
                    minTemp = (minTemp - 25) / 18f * 100;
                    maxTemp = (maxTemp - 25) / 18f * 100;
                } else { // 华氏温标转换
                    minTemp = (minTemp - 77) / 32.4f * 100;
                    maxTemp = (maxTemp - 77) / 32.4f * 100;
                }
                thermometerDataPoint.setTopValue(maxTemp);
                thermometerDataPoint.setBottomValue(minTemp);
                thermometerDataPoint.setxAxisValue(i);

                // Average over every reading of the day in the display unit, e.g. 36.5, 37.0 and
                // 37.5 give 37.0.
                if (recordsMap.containsKey(day)) {
                    List<Float> dayRecords = recordsMap.get(day);
                    if (dayRecords != null && dayRecords.size() > 0) {
                        float count = 0;
                        for (float k :dayRecords) {
                            count += k;
                        }

                        thermometerDataPoint.setAverage(count / dayRecords.size());
                    }
                }
            } else { // 未查询到对应的测温记录
                // Days without records get -255 for both bounds, the marker onIndexChange treats
                // as no record.
                thermometerDataPoint = new ThermometerDataPoint(-255,-255,i,false);
            }

            // Day i + 1 is stamped at month start plus i whole days, with the last multiply done
            // in long; e.g. i = 2 adds 172,800,000 ms.
            thermometerDataPoint.setTimeStamp(monthStartSecond * 1000 + i * 24 * 60 * 60 * 1000L);
            fragment.dataPointList.add(thermometerDataPoint);
        }

        ((FragmentThermometerMonthViewBinding) fragment.binding).chart.setDataPoints(fragment.dataPointList);

        // Both branches move the chart and then call onIndexChange directly, so the header matches
        // the selected day.
        if (needToLocateLastRecord) {
            if (recordDates.size() > 0) {
                // The first record in the received list decides the day, e.g. a record on day 12
                // selects index 11.
                int lastRecordXIndex = Integer.parseInt(recordDates.get(0)) - 1;
                if (lastRecordXIndex >= 0) {
                    ((FragmentThermometerMonthViewBinding) fragment.binding).chart.locateSpecialIndex(lastRecordXIndex,null);
                    fragment.onIndexChange(lastRecordXIndex); // 手动触发刷新体温信息
                }
            }
        } else {
            // Today's day of month minus one is a valid index because the chart always shows the
            // current month.
            int currentDayXIndex = DateUtil.getDayOfMonthByTimeStamp(System.currentTimeMillis()) - 1;
            if (currentDayXIndex >= 0) {
                ((FragmentThermometerMonthViewBinding) fragment.binding).chart.locateSpecialIndex(currentDayXIndex,null);
                fragment.onIndexChange(currentDayXIndex); // 手动触发刷新体温数据
            }
        }
    }

    /**
     * Body that the around advice runs through MonthRecordObserverClosure.run; only tag, msg and
     * tr reach Log.e.
     */
    static final int logErrorAroundBody(MonthRecordObserver observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String tag = fragment.TAG;
            JoinPoint joinPoint = Factory.makeJP(logErrorStaticPart, this, null,
                    new Object[]{tag, "获取设备记录 getThermometerRecords 报错", e});
            // This order must match the unpacking in MonthRecordObserverClosure.run: observer,
            // tag, message, exception, join point.
            Object[] args = {this, tag, "获取设备记录 getThermometerRecords 报错", e, joinPoint};
            // The advice's result is converted back to int, as Log.e returns, and then discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new MonthRecordObserverClosure(args)
                    .linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            // Anything thrown by the advice leaves unwrapped, although onFail declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased and Java infers T as RuntimeException at the call site, so thrown
     * passes out unchanged; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
