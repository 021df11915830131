/*
 * Shows top popups on the baby side for weak Bluetooth signal and low battery, and logs alarm-time
 * updates through LogAspect before refreshing the last-update time. Each popup method creates its
 * popup once and reuses it. The title names the child when a bound baby or fever device exists.
 * The alarm callback packs its log arguments into a BabyBleLogClosure and passes it to
 * LogAspect.logAround, which reaches logInfo to do the actual Log.i.
 */
package com.dravafen.baby.main2.baby.ble;

import android.util.Log;

import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.main2.baby.BaseBabyFragment;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.popup.top.SimpleTopPopup;
import com.dravafen.baby.utils.ResourceUtil;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * 宝宝端蓝牙基类
 */
public abstract class BabyBleBaseFragment<T extends ViewBinding> extends BaseBabyFragment<T> {
    // Log.i 调用点的静态连接点信息，供 LogAspect 环绕处理
    private static JoinPoint.StaticPart logStaticPart;

    static {
        // Built once at class load: the signature describes the static Log.i(String, String) call
        // returning int, and every log join point in this class reuses it.
        Factory factory = new Factory("BabyBleBaseFragment.java", BabyBleBaseFragment.class);
        logStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 67);
    }

    protected void showBleWeakPopup() {
        // Created on first call and reused afterwards, so repeated warnings show the same popup
        // instance.
        if (bleSignalWeakPopup == null) {
            bleSignalWeakPopup = new SimpleTopPopup(requireContext());
        }

        String title = getString(R.string.baby_device);
        List<DeviceBean> deviceList = DeviceModel.getInstance().getAllBoundDevices();

        // Only the first baby or fever device matters; with an empty list or no match, the title
        // stays the plain device name.
        for(DeviceBean device : deviceList) {
            if(device.getType() == DeviceType.DEVICE_BABY || device.getType() == DeviceType.DEVICE_FEVER) {
                title = ResourceUtil.Companion.getInstance().formatObjectBelong(childBean.getNickname(), title);
                break;
            }
        }
        bleSignalWeakPopup.setDismissDelayTime(5).setBaseInfo(R.mipmap.ic_ble_signal_weak,
                title, getString(R.string.bluetooth_signal_low)).showPopupWindow();
    }

    protected void showBatteryLowPopup() {
        if (batteryLowPopup == null) {
            batteryLowPopup = new SimpleTopPopup(requireContext());
        }

        String title =getString(R.string.baby_device);
        // Unlike the weak-signal popup, this checks only the bound Dravafen devices.
        List<DeviceBean> deviceList = DeviceModel.getInstance().getBoundDravafenDevices();

        for(DeviceBean device : deviceList){
            if(device.getType() == DeviceType.DEVICE_BABY || device.getType() == DeviceType.DEVICE_FEVER) {
                title = ResourceUtil.Companion.getInstance().formatObjectBelong(childBean.getNickname(), title);
                break;
            }
        }
        batteryLowPopup.setDismissDelayTime(5).setBaseInfo(R.mipmap.ic_battery_low_122, title, getString(R.string.battery_level_low_first_up)).showPopupWindow();
    }

    // 蓝牙版报警时间更新回调
    @Override
    public void onAlarmTimeUpdateAfterReceiveBabyAlarm(int alertType) {
        super.onAlarmTimeUpdateAfterReceiveBabyAlarm(alertType);
        String tag = TAG;
        String msg = "蓝牙版报警时间更新" + ":alertType:" + alertType;
        JoinPoint joinPoint = Factory.makeJP(logStaticPart, this, null, tag, msg);
        // The order must match the state indexes that BabyBleLogClosure.run reads: fragment, tag,
        // message, join point.
        Object[] args = {this, tag, msg, joinPoint};
        try {
            Conversions.intValue(LogAspect.aspectOf()
                    .logAround(new BabyBleLogClosure(args).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword lets the method end here while the
            // original throwable, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
        showAlarmLastUpdateTime();
    }

    static final int logInfo(BabyBleBaseFragment fragment, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // 原样抛出异常（包括受检异常）
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased at runtime, so the caught Throwable is thrown as
        // it is, without wrapping.
        throw (E) thrown;
    }
}
