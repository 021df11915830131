/*
 * Base for baby-station screens: when an alarm arrives, it logs the event and asks the server for
 * the device's last alarm times. It then stores those times in SPUtils under per-device keys and
 * refreshes the display. Each Log.i goes through LogAspect's around advice in three steps. A
 * static JoinPoint.StaticPart, built once, describes the call. Each call then builds a JoinPoint
 * and a closure carrying the fragment, tag and message. The closure's run reaches the matching
 * around method, which finally calls Log.i. Throwables from these paths leave through rethrow
 * unwrapped.
 */
package com.dravafen.baby.main2.baby.station;

import android.util.ArrayMap;
import android.util.Log;

import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.main2.baby.BaseBabyFragment;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.quaderix.aop.LogAspect;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 婴儿基站基础界面
 *
 */
public abstract class BabyStationBaseFragment<T extends ViewBinding> extends BaseBabyFragment<T> {
    private static JoinPoint.StaticPart alarmUpdateLogPart;
    private static JoinPoint.StaticPart alarmFailLogPart;
    private static JoinPoint.StaticPart alarmSuccessLogPart;

    static {
        // Runs once at class load, so all three static parts exist before any instance can log.
        initJoinPoints();
    }

    // Log.i 调用点，交由 LogAspect 环绕处理
    private static void initJoinPoints() {
        // Each part describes a call to Log.i taking tag and msg Strings and returning int. The
        // three differ only in their trailing int argument.
        Factory factory = new Factory("BabyStationBaseFragment.java", BabyStationBaseFragment.class);
        alarmUpdateLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 29);
        alarmFailLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 45);
        alarmSuccessLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 42);
    }

    /**
     * Reached from AlarmUpdateLogClosure.run when the advice proceeds. It returns Log.i's result
     * for the closure to box.
     */
    static final int aroundAlarmUpdateLog(BabyStationBaseFragment fragment, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int aroundAlarmFailLog(BabyStationBaseFragment fragment, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int aroundAlarmSuccessLog(BabyStationBaseFragment fragment, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * Logs the alert type first, then starts the request that refreshes the stored alarm times.
     * Any throwable from either step is rethrown unchanged.
     */
    @Override
    public void onAlarmTimeUpdateAfterReceiveBabyAlarm(int alertType) {
        //基站版更新最后一次报警时间
        try {
            String tag = TAG;
            String msg = "基站版报警时间更新:alertType:" + alertType;
            JoinPoint point = Factory.makeJP(alarmUpdateLogPart, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new AlarmUpdateLogClosure(new Object[]{this, tag, msg, point}).linkClosureAndJoinPoint(4096)));
            updateLastBabyDataAlarmTime();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 更新设备最后一次报警数据
     */
    public void updateLastBabyDataAlarmTime() {

        // The request carries only client_id, read from the inherited deviceBean, which must be
        // set before this runs.
        Map<String, String> map = new HashMap<>();
        map.put("client_id", deviceBean.getClient_id());
        NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getBabyDeviceLastAlarmTime(map))
                .subscribe(deviceLastAlarmTimeBeanHttpBaseBean -> {
                    try {
                        String tag = TAG;
                        String msg = "获取最后一次报警数据成功:" + deviceLastAlarmTimeBeanHttpBaseBean;
                        JoinPoint point = Factory.makeJP(alarmSuccessLogPart, this, null, tag, msg);
                        Conversions.intValue(LogAspect.aspectOf().logAround(
                                new AlarmSuccessLogClosure(new Object[]{this, tag, msg, point}).linkClosureAndJoinPoint(4096)));

                        // Saving comes first, so showAlarmLastUpdateTime runs only after the
                        // stored times are written.
                        saveAlertTimeToLocal(deviceLastAlarmTimeBeanHttpBaseBean.data);

                        showAlarmLastUpdateTime();
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }, throwable -> {
                    // On failure only the message is logged, and the stored times stay as they
                    // were.
                    try {
                        String tag = TAG;
                        String msg = "获取最后一次报警数据失败:" + throwable.getMessage();
                        JoinPoint point = Factory.makeJP(alarmFailLogPart, this, null, tag, msg);
                        Conversions.intValue(LogAspect.aspectOf().logAround(
                                new AlarmFailLogClosure(new Object[]{this, tag, msg, point}).linkClosureAndJoinPoint(4096)));
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                });


    }

    /**
     * Maps alarm-type keys, which are the decimal strings of the shown ints, to SPUtils entries
     * suffixed with deviceBean.getId(). Key 8 goes to activity; 1, 2, 7 and 65 go to breathing; 3
     * goes to posture; 5, 4 and 6 go to temperature. Each stored value is the map's Integer times
     * 1000 as a long. Every value read must be non-null so it can unbox.
     */
    public void saveAlertTimeToLocal(Map<String, Integer> data){

        // A null map becomes empty, so nothing is written and earlier entries remain.
        if(data == null)
            data = new ArrayMap<>();

        Set<String> keySet = data.keySet();

        String actAlarmType = String.valueOf(8);
        // The long cast comes before the multiplication, so large values do not overflow int:
        // 3000000 gives 3000000000, past int's limit.
        if(keySet.contains(actAlarmType))
            SPUtils.putLong("BABY_ALARM_ACTIVITY_LAST_TIME_" + deviceBean.getId(), (long) data.get(actAlarmType) * 1000);

        // Breathing keeps a running maximum and rewrites the same key after each present type, so
        // the last write holds the largest. For example, with 1 mapped to 100 and 7 to 300, it
        // writes 100000 and then 300000.
        long maxBrTime = 0;
        String brAlarmType1 = String.valueOf(1);
        if(keySet.contains(brAlarmType1)){
            maxBrTime = (long) data.get(brAlarmType1) * 1000;
            SPUtils.putLong("BABY_ALARM_BREATHING_LAST_TIME_" + deviceBean.getId(), maxBrTime);
        }
        String brAlarmType2 = String.valueOf(2);
        if(keySet.contains(brAlarmType2)){
            maxBrTime = Math.max(maxBrTime, (long) data.get(brAlarmType2) * 1000);
            SPUtils.putLong("BABY_ALARM_BREATHING_LAST_TIME_" + deviceBean.getId(), maxBrTime);
        }
        String brAlarmType7 = String.valueOf(7);
        if(keySet.contains(brAlarmType7)){
            maxBrTime = Math.max(maxBrTime, (long) data.get(brAlarmType7) * 1000);
            SPUtils.putLong("BABY_ALARM_BREATHING_LAST_TIME_" + deviceBean.getId(), maxBrTime);
        }
        String brAlarmType65 = String.valueOf(65);
        if(keySet.contains(brAlarmType65)){
            maxBrTime = Math.max(maxBrTime, (long) data.get(brAlarmType65) * 1000);
            SPUtils.putLong("BABY_ALARM_BREATHING_LAST_TIME_" + deviceBean.getId(), maxBrTime);
        }

        String postureAlarmType = String.valueOf(3);
        if(keySet.contains(postureAlarmType))
            SPUtils.putLong("BABY_ALARM_POS_LAST_TIME_" + deviceBean.getId(), (long) data.get(postureAlarmType) * 1000);

        // Temperature follows the same running-maximum pattern over types 5, 4 and 6, in that
        // order.
        long maxTempTime = 0;
        String tempAlarmType5 = String.valueOf(5);
        if(keySet.contains(tempAlarmType5)){
            maxTempTime = (long) data.get(tempAlarmType5) * 1000;
            SPUtils.putLong("BABY_ALARM_TEMP_LAST_TIME_" + deviceBean.getId(), maxTempTime);
        }
        String tempAlarmType4 = String.valueOf(4);
        if(keySet.contains(tempAlarmType4)){
            maxTempTime = Math.max(maxTempTime, (long) data.get(tempAlarmType4) * 1000);
            SPUtils.putLong("BABY_ALARM_TEMP_LAST_TIME_" + deviceBean.getId(), maxTempTime);
        }
        String tempAlarmType6 = String.valueOf(6);
        if(keySet.contains(tempAlarmType6)){
            maxTempTime = Math.max(maxTempTime, (long) data.get(tempAlarmType6) * 1000);
            SPUtils.putLong("BABY_ALARM_TEMP_LAST_TIME_" + deviceBean.getId(), maxTempTime);
        }

    }

    /**
     * The cast to E is unchecked and erased, so any Throwable, checked or not, propagates without
     * wrapping. It never returns. The RuntimeException return type only lets callers write throw
     * rethrow(...), so the enclosing code needs no extra return or throws clause.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }


}
