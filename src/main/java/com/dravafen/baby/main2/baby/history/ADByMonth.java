/*
 * Binds one month of history per list item. The three baby charts are always set to month mode and
 * labelled with the first breath-data key. The two station charts get the same only when stationId
 * is non-empty, and each chart then takes its sorted map directly through setMonthData. A
 * ParseException in either group is logged through LogAspect's around advice, and a posted task
 * scrolls the breath chart to the item's stored index or to today's key, mirroring changes to the
 * shown charts.
 */
package com.dravafen.baby.main2.baby.history;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.api.response.HistoryDataByMonthDTO;
import com.quaderix.aop.LogAspect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ADByMonth extends HistoryBaseAdapter<HistoryDataByMonthDTO.Value> {
    /**
     * Static descriptors for the two Log.e call sites, filled once by the static initializer and
     * joined with runtime arguments in Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    // LogAspect 织入 Log.e 调用所用的连接点
    private static void ajc$preClinit() {
        Factory factory = new Factory("ADByMonth.java", ADByMonth.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 47);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 61);
    }

    public ADByMonth(String stationId, String deviceId) {
        super(stationId, deviceId);
    }

    @Override
    public void subBindViewHolder(VH holder, final int position) {
        // 月的维度固定
        holder.binding.chartBabyBreath.setDiagramMode(10003);
        holder.binding.chartBabyPosture.setDiagramMode(10003);
        holder.binding.chartBabyTemperature.setDiagramMode(10003);

        // There is no null check here: datas must hold this position and its breath map must be
        // non-empty, or firstKey throws. The same first key labels every chart, station charts
        // included.
        holder.binding.chartBabyBreath.getChart().setFormattedDate(datas.get(position).getDeviceBreathData().firstKey());
        holder.binding.chartBabyPosture.getChart().setFormattedDate(datas.get(position).getDeviceBreathData().firstKey());
        holder.binding.chartBabyTemperature.getChart().setFormattedDate(datas.get(position).getDeviceBreathData().firstKey());

        // Without a station id the station charts are left untouched here and in the index
        // listener below.
        if (!TextUtils.isEmpty(stationId)) {
            // 基站有出参
            holder.binding.chartStationHumidity.setDiagramMode(10003);
            holder.binding.chartStationTemperature.setDiagramMode(10003);

            holder.binding.chartStationHumidity.getChart().setFormattedDate(datas.get(position).getDeviceBreathData().firstKey());
            holder.binding.chartStationTemperature.getChart().setFormattedDate(datas.get(position).getDeviceBreathData().firstKey());
            try {
                holder.binding.chartStationHumidity.setMonthData(datas.get(position).getStationHumiData());
                holder.binding.chartStationTemperature.setMonthData(datas.get(position).getStationTempData());
            } catch (ParseException e) {
                String msg = "subBindViewHolder: 基站湿度,温度信息报错";
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, new Object[]{TAG, msg, e});
                try {
                    // The advice decides whether Log.e runs; its int result is unboxed and
                    // ignored, and any throwable passes through sneakyThrow unchanged.
                    Conversions.intValue(LogAspect.aspectOf().logAround(
                            new ADByMonth$AjcClosure1(new Object[]{this, TAG, msg, e, point}).linkClosureAndJoinPoint(4096)));
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }
        }

        // Baby charts are bound in their own try block, so a station failure above does not skip
        // them.
        try {
            holder.binding.chartBabyPosture.setMonthData(datas.get(position).getDevicePostureData());
            holder.binding.chartBabyTemperature.setMonthData(datas.get(position).getDeviceTempData());
            // Lite devices chart activity data in the breath chart; others chart breath data.
            if (deviceBean.isBabyLite()) {
                holder.binding.chartBabyBreath.setMonthData(datas.get(position).getDeviceActivityData());
            }else {
                holder.binding.chartBabyBreath.setMonthData(datas.get(position).getDeviceBreathData());
            }
        } catch (ParseException e) {
            String msg = "subBindViewHolder: 展示baby姿势,温度信息报错";
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null, new Object[]{TAG, msg, e});
            try {
                Conversions.intValue(LogAspect.aspectOf().logAround(
                        new ADByMonth$AjcClosure3(new Object[]{this, TAG, msg, e, point}).linkClosureAndJoinPoint(4096)));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Posted with no empty-data check, so the breath map's first value must exist when the
        // task runs.
        holder.binding.chartBabyBreath.post(new Runnable() {
            @Override
            public void run() {
                // The fallback key is today's date as yyyy-MM-dd with Locale.ROOT; if it is the
                // fifth key of the sorted map the index is 4, and a map without that key gives -1
                // so nothing is located.
                String dateNow = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
                int index;
                // 先取第一个值里的currentIndex
                Collection firstCollection = datas.get(position).getDeviceBreathData().values();
                List<HistoryDataByMonthDTO.Value> firstList = new ArrayList<>(firstCollection);
                // A stored currentIndex other than -1 takes precedence over today's date.
                index = firstList.get(0).getCurrentIndex();

                if (index == -1){
                    Set keySet = datas.get(position).getDeviceBreathData().keySet();
                    List<String> hours = new ArrayList(keySet);
                    index = hours.indexOf(dateNow);
                }
                if (index == -1)
                    return;
                holder.binding.chartBabyBreath.locateSpecialIndex(index, new WrapperChartIndexListener(ADByMonth.this, position, callback) {
                    @Override
                    public void onIndexChange(int index, float value) {
                        super.onIndexChange(index, value);
                        // Station charts only follow changes when they were bound above.
                        if (!TextUtils.isEmpty(stationId)) {
                            holder.binding.chartStationHumidity.onIndexChange(index, value, false);
                            holder.binding.chartStationTemperature.onIndexChange(index, value, false);
                        }
                        holder.binding.chartBabyTemperature.onIndexChange(index, value, false);
                        holder.binding.chartBabyPosture.onIndexChange(index, value, false);
                        holder.binding.chartBabyBreath.onIndexChange(index, value, false);
                    }
                });
            }
        });
    }

    // LogAspect 环绕通知执行的原始 Log.e 调用
    static final int e_aroundBody0(ADByMonth month, String tag, String msg, Throwable e, JoinPoint point) {
        // Performs the logging when the advice proceeds; ADByMonth$AjcClosure1 reaches this body,
        // ADByMonth$AjcClosure3 reaches e_aroundBody2.
        return Log.e(tag, msg, e);
    }

    static final int e_aroundBody2(ADByMonth month, String tag, String msg, Throwable e, JoinPoint point) {
        return Log.e(tag, msg, e);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable leaves unchanged.
        throw (T) thrown;
    }
}
