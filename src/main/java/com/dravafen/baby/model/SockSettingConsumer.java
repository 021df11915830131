/*
 * Turns a sock-setting response into a SockSettingEntity and gives it to the sock view model for
 * that device. After a success log through LogAspect, accept copies alarm sound, blood-oxygen
 * threshold and alert, rate alert low, high and flag, the overall alert and the device id from the
 * response data. It also tags the entity with the child id given at construction. A response whose
 * data is null is logged and otherwise ignored.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.db.entity.SockSettingEntity;
import com.dravafen.baby.newhome.sock.net.SockSettingResponse;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SockSettingConsumer implements Consumer<SockSettingResponse> {

    final DeviceModel outer;
    /**
     * The response carries no child id, so this value from the caller is the only link between the
     * entity and a child.
     */
    final String childId;

    SockSettingConsumer(DeviceModel outer, String childId) {
        super();
        this.outer = outer;
        this.childId = childId;
    }

    @Override
    public void accept(SockSettingResponse sockSettingResponse) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "DeviceModel", "accept: 获取sock的配置信息成功");
            // Log.i is routed through LogAspect
            Conversions.intValue(LogAspect.aspectOf().logAround(new SockSettingConsumer$LogClosure(new Object[]{this, "DeviceModel", "accept: 获取sock的配置信息成功", joinPoint}).linkClosureAndJoinPoint(4096)));
            // Null data skips the entity and the view-model update entirely; only the success log
            // has happened.
            if (sockSettingResponse.getData() != null) {
                SockSettingEntity sockSettingEntity = new SockSettingEntity();
                sockSettingEntity.setAlarmSound(sockSettingResponse.getData().getAlarm_sound());
                sockSettingEntity.setBloodOxygenThreshold(sockSettingResponse.getData().getSpo2_value());
                sockSettingEntity.setBloodOxygenAlert(sockSettingResponse.getData().getSpo2_alert());
                sockSettingEntity.setRateAlertLow(sockSettingResponse.getData().getPpg_l());
                sockSettingEntity.setRateAlertHigh(sockSettingResponse.getData().getPpg_h());
                sockSettingEntity.setRateAlert(sockSettingResponse.getData().getPpg_alert());
                sockSettingEntity.setChildId(childId);
                sockSettingEntity.setAlarmSound(sockSettingResponse.getData().getAlarm_sound());
                sockSettingEntity.setAlert(sockSettingResponse.getData().getOn_alert());
                sockSettingEntity.setDevId(sockSettingResponse.getData().getDevice_id());
                // The view model is looked up by the device id just copied from the response, so
                // the update goes to the device the server reported.
                DravafenGlobalViewModel.Companion.sockViewModel(sockSettingEntity.getDevId()).updateSetting(sockSettingEntity);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked or not, to whoever called accept.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Join-point static part for the Log.i call, set once during class initialization before
     * accept can use it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    static {
        ajc$preClinit();
    }

    /**
     * Called back by the closure to do the real Log.i; only tag and message are used.
     */
    static final int logInfo(SockSettingConsumer ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DeviceModel.java", SockSettingConsumer.class);
        // Describes a call to Log.i(String, String) returning int, recorded under source name
        // DeviceModel.java.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 727);
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
