/*
 * Observable source that, on each subscription, builds an alarm-settings packet from a
 * DeviceSettingBean and sends it to the peripheral held in bleModel.connectedPeripheral. The
 * packet format depends on the device type, and the write gets a BleModel$11$1 callback holding
 * this subscriber and the emitter, so the Observable emits true or false and completes when the
 * write callback fires rather than when subscribe returns. Any throwable is rethrown unchanged by
 * sneakyThrow.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.peripheral.command.Command;

import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.ble.model.CommandFactory;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModel$11 implements ObservableOnSubscribe<Boolean> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final BleModel bleModel;
    final DeviceBean deviceBean;
    final BabyDeviceSettingResponse.DeviceSettingBean settingBean;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BleModel.java", BleModel$11.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 927);
    }

    BleModel$11(BleModel bleModel, DeviceBean deviceBean, BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean) {
        this.bleModel = bleModel;
        this.deviceBean = deviceBean;
        this.settingBean = deviceSettingBean;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
        try {
            byte[] packet;
            // Type 6 gets an info log and then a packet from getFeverSettingAlarmPack built from
            // the getBreath_check, getOs_breath_alert, getOs_breath_sensitivity,
            // getNull_breath_alert and getBreath_sensitivity values; every other type gets
            // getBreathAlarmPack with only the last two.
            if (this.deviceBean.getType() == 6) {
                // Log call is routed through LogAspect.logAround
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BleModel", "当前连接的是发烧产品");
                Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$11$AjcClosure1(new Object[]{this, "BleModel", "当前连接的是发烧产品", joinPoint}).linkClosureAndJoinPoint(4096)));
                int nullBreathAlert = this.settingBean.getNull_breath_alert();
                int breathSensitivity = this.settingBean.getBreath_sensitivity();

                packet = BleProtocol.getFeverSettingAlarmPack(this.settingBean.getBreath_check(), this.settingBean.getOs_breath_alert(), this.settingBean.getOs_breath_sensitivity(), nullBreathAlert, breathSensitivity);
            } else {
                packet = BleProtocol.getBreathAlarmPack(this.settingBean.getNull_breath_alert(), this.settingBean.getBreath_sensitivity());
            }
            // Results reach the emitter only through this callback, which is why subscribe itself
            // never calls onNext or onComplete.
            Command command = CommandFactory.createSettingWriteCommand(this.bleModel.connectedPeripheral, packet, new BleModel$11$1(this, e));
            this.bleModel.writeCommand(command);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static final int i_aroundBody0(BleModel$11 subscriber, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows without wrapping, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
