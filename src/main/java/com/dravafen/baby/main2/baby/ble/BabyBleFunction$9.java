/*
 * Handles the fetched schedule list and pushes one schedule to the device over BLE through
 * BleModel. onSuccess takes the first list entry and sends its status, start, end and week. When
 * there is no entry, it sends a fixed fallback schedule and logs that. onFail only logs the
 * ApiException at error level. Both log calls go as closures through LogAspect.logAround, using
 * static join-point parts built once in the class initializer, and any throwable is rethrown
 * unchecked.
 */
package com.dravafen.baby.main2.baby.ble;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.setting.schedule.baby.BabyScheduleListBean2;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyBleFunction$9 extends UISafeBaseObserver<BabyScheduleListBean2, LifecycleOwner> {
    /**
     * There are two call sites: Log.i for the fallback message and Log.e(String, String,
     * Throwable) for the failure, each built before first use by the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final BabyBleFunction function;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BabyBleFunction.java", BabyBleFunction$9.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 838);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 846);
    }

    BabyBleFunction$9(BabyBleFunction function, LifecycleOwner owner) {
        // The LifecycleOwner goes to the UISafeBaseObserver superclass, which the result callbacks
        // are bound to.
        super(owner);
        this.function = function;
    }

    @Override
    public void onSuccess(BabyScheduleListBean2 smartHomeSchedule) {
        try {
            // A null or empty list is treated like a null first entry and sends the fallback.
            BabyScheduleListBean2.ScheduleBean scheduleBean = null;
            // A null smartHomeSchedule would throw NullPointerException here, and the catch
            // rethrows it unchanged.
            if (smartHomeSchedule.getData() != null && smartHomeSchedule.getData().size() > 0) {
                // Only index 0 is used: a list of three schedules sends just the first, and the
                // other two are ignored.
                scheduleBean = (BabyScheduleListBean2.ScheduleBean) smartHomeSchedule.getData().get(0);
            }
            if (scheduleBean != null) {
                // Status arrives as a string and is parsed, so "1" gives 1. A non-numeric value
                // throws NumberFormatException, which the catch rethrows unchanged. The value
                // returned by subscribe is not kept.
                BleModel.getInstance().startSetSchedule(Integer.parseInt(scheduleBean.getStatus()), scheduleBean.getStart_at(), scheduleBean.getEnd_at(), scheduleBean.getWeek()).subscribe();
            } else {
                // A missing first entry sends a fixed fallback: status 0, start 22:00, end 06:00
                // (earlier than start), week "1111111".
                BleModel.getInstance().startSetSchedule(0, "22:00", "06:00", "1111111").subscribe();
                // Logged only on the missing-entry fallback, not after a normal send.
                Conversions.intValue(LogAspect.aspectOf().logAround(new BabyBleFunction$9$AjcClosure1(new Object[]{this, "BabyBleFunction", "不存在日程，关闭日程成功", Factory.makeJP(ajc$tjp_0, this, null, "BabyBleFunction", "不存在日程，关闭日程成功")}).linkClosureAndJoinPoint(4096)));
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // The actual Log calls, run from inside the LogAspect around advice
    static final int i_aroundBody0(BabyBleFunction$9 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int e_aroundBody2(BabyBleFunction$9 target, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            // The ApiException is passed both as the Log.e throwable argument and inside the join
            // point's argument array, so the advice sees all three arguments.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyBleFunction$9$AjcClosure3(new Object[]{this, "BabyBleFunction", "同步日程失败", e, Factory.makeJP(ajc$tjp_1, this, null, new Object[]{"BabyBleFunction", "同步日程失败", e})}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
