/*
 * Binds one day of history per list item into five charts. Each chart is forced into day mode and
 * fed a key-to-float map that mapper builds from the item's sorted maps. A posted task then
 * scrolls the breath chart to a chosen index and mirrors every index change to all five charts. A
 * ParseException in either chart group is logged through LogAspect's around advice instead of
 * aborting the bind. The item count comes from dateList, while bound data comes from the inherited
 * datas list.
 */
package com.dravafen.baby.main2.baby.history;

import android.util.Log;

import com.dravafen.baby.main2.baby.history.bean.DayHistoryModel;
import com.dravafen.baby.main2.baby.history.bean.HistoryDiagramBean;
import com.quaderix.aop.LogAspect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ADByDay extends HistoryBaseAdapter<DayHistoryModel> {
    /**
     * Static descriptors for the two Log.e call sites, set once by the static initializer and
     * joined with runtime arguments in Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private final List<String> dateList;

    static {
        ajc$preClinit();
    }

    // LogAspect 织入 Log.e 调用所用的连接点
    private static void ajc$preClinit() {
        Factory factory = new Factory("ADByDay.java", ADByDay.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 52);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 64);
    }

    public ADByDay(List<String> dateList, String stationId, String deviceId) {
        super(stationId, deviceId);
        this.dateList = dateList;
    }

    @Override
    public void subBindViewHolder(VH holder, final int position) {
        // 日的维度固定
        holder.binding.chartStationHumidity.setDiagramMode(10001);
        holder.binding.chartStationTemperature.setDiagramMode(10001);
        holder.binding.chartBabyBreath.setDiagramMode(10001);
        holder.binding.chartBabyPosture.setDiagramMode(10001);
        holder.binding.chartBabyTemperature.setDiagramMode(10001);

        // Modes are set before these checks, so a null list or item still leaves every chart in
        // day mode, only without new data or scrolling.
        if (datas == null)
            return;
        // datas must hold at least getItemCount() entries, since the count comes from dateList.
        HistoryDiagramBean<DayHistoryModel> item = datas.get(position);
        if (item == null)
            return;

        // Separate try blocks mean a station failure is logged and the baby charts are still
        // bound.
        try {
            // 基站温湿度
            holder.binding.chartStationHumidity.setDayData(mapper(item.getStationHumiData()));
            holder.binding.chartStationTemperature.setDayData(mapper(item.getStationTempData()));
        } catch (ParseException e) {
            String msg = "subBindViewHolder: 显示基站温湿度报错";
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, new Object[]{TAG, msg, e});
            try {
                // The advice gets a closure carrying the call's arguments and decides whether
                // Log.e runs; its int result is unboxed and ignored.
                Conversions.intValue(LogAspect.aspectOf().logAround(
                        new ADByDay$AjcClosure1(new Object[]{this, TAG, msg, e, point}).linkClosureAndJoinPoint(4096)));
            } catch (Throwable thrown) {
                // Throwables from the advice propagate unchanged; the throw only marks the end of
                // the block for the compiler.
                throw sneakyThrow(thrown);
            }
        }

        try {
            // baby温度呼吸姿势信息
            holder.binding.chartBabyPosture.setDayData(mapper(item.getDevicePostureData()));
            holder.binding.chartBabyTemperature.setDayData(mapper(item.getDeviceTempData()));
            if (deviceBean.isBabyLite()) {
                holder.binding.chartBabyBreath.setDayData(mapper(item.getDeviceActivityData()));
            } else {
                holder.binding.chartBabyBreath.setDayData(mapper(item.getDeviceBreathData()));
            }
        } catch (ParseException e) {
            String msg = "subBindViewHolder: 显示baby姿势/温度/呼吸报错";
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null, new Object[]{TAG, msg, e});
            try {
                Conversions.intValue(LogAspect.aspectOf().logAround(
                        new ADByDay$AjcClosure3(new Object[]{this, TAG, msg, e, point}).linkClosureAndJoinPoint(4096)));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // No index is located when the breath chart holds no data.
        Map<String, Float> mapData = holder.binding.chartBabyBreath.getDayData();
        if (mapData == null || mapData.isEmpty())
            return;

        holder.binding.chartBabyBreath.post(new Runnable() {
            @Override
            public void run() {
                String dateNow = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
                int index;
                // 先取第一个值里的currentIndex
                Collection firstCollection = datas.get(position).getDeviceBreathData().values();
                List<DayHistoryModel> firstList = new ArrayList<>(firstCollection);
                index = firstList.get(0).getCurrentIndex();

                // Fallback is the current minute's rank among the sorted keys: keys 08:00, 08:01,
                // 08:02 at 08:01 give 1, while a minute without an exact key gives -1 and stops
                // below.
                if (index == -1){
                    Set keySet = datas.get(position).getDeviceBreathData().keySet();
                    List<String> hours = new ArrayList(keySet);
                    index = hours.indexOf(dateNow);
                }
                if (index == -1)
                    return;
                // Each change goes to the wrapper first, then to all five charts with false, the
                // breath chart included.
                holder.binding.chartBabyBreath.locateSpecialIndex(index, new WrapperChartIndexListener(ADByDay.this, position, callback) {
                    @Override
                    public void onIndexChange(int index, float value) {
                        super.onIndexChange(index, value);
                        holder.binding.chartStationHumidity.onIndexChange(index, value, false);
                        holder.binding.chartStationTemperature.onIndexChange(index, value, false);
                        holder.binding.chartBabyTemperature.onIndexChange(index, value, false);
                        holder.binding.chartBabyPosture.onIndexChange(index, value, false);
                        holder.binding.chartBabyBreath.onIndexChange(index, value, false);
                    }
                });
            }
        });
    }

    // LogAspect 环绕通知执行的原始 Log.e 调用
    static final int e_aroundBody0(ADByDay day, String tag, String msg, Throwable e, JoinPoint point) {
        // Performs the logging when the advice proceeds; ADByDay$AjcClosure1 calls this body and
        // ADByDay$AjcClosure3 calls e_aroundBody2.
        return Log.e(tag, msg, e);
    }

    static final int e_aroundBody2(ADByDay day, String tag, String msg, Throwable e, JoinPoint point) {
        return Log.e(tag, msg, e);
    }

    /**
     * Keeps key order by copying into a TreeMap; a null origin yields an empty map, never null,
     * while a null model value would throw.
     */
    private Map<String, Float> mapper(SortedMap<String, DayHistoryModel> origin) {
        Map<String, Float> targetData = new TreeMap<>();
        if (origin == null)
            return targetData;
        for(Map.Entry<String, DayHistoryModel> ent : origin.entrySet()) {
            targetData.put(ent.getKey(), ent.getValue().getValue());
        }
        return targetData;
    }

    @Override
    public int getItemCount() {
        // A null dateList shows zero items.
        return dateList == null ? 0 : dateList.size();
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is; the return type lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
