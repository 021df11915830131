/*
 * Reacts to MQTT connection events for the station screen by logging each event through LogAspect
 * and then updating the owning BabyStationFunction and its view. Each handler first runs the
 * superclass handler. It then builds a join point and a closure whose state array is {this, TAG,
 * message, joinPoint}, so the log call runs inside the aspect's around advice. On success it tells
 * the outer connect-status callback, subscribes the MQTT client to the station device by client id
 * and, when alerts are on, asks for that device's last data. On error it only reports failure; on
 * start it shows the connecting state when the network is up.
 */
package com.dravafen.baby.main2.baby.station;

import android.util.Log;

import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.mqtt.MqttUtil;
import com.dravafen.baby.mqtt.DravafenMqttCallback;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.platform.NetworkUtil;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyStationFunction$1 extends DravafenMqttCallback{
    private static final String TAG = "BabyStationFunction";
    /**
     * Static parts for the three logged calls, set once by the static initialiser: logPoint0
     * serves onConnectSuccess, logPoint1 onConnectError and logPoint2 onConnectStart.
     */
    private static JoinPoint.StaticPart logPoint0;
    private static JoinPoint.StaticPart logPoint1;
    private static JoinPoint.StaticPart logPoint2;
    final IBabyStationRealTimeView iview;
    final BabyStationFunction outer;
    
    BabyStationFunction$1(BabyStationFunction babyStationFunction, String id, IBabyStationRealTimeView iview) {
        super(id);
        this.outer = babyStationFunction;
        this.iview = iview;
    }
    
    /**
     * Only tag and msg reach Log.i; the callback and join point arguments exist so the closure can
     * pass its whole state.
     */
    static final int i_aroundBody0(BabyStationFunction$1 callback, String tag, String msg, JoinPoint jp) {
        return Log.i(tag, msg);
    }

    public void onConnectSuccess() {
        try {
            super.onConnectSuccess();
            JoinPoint joinPoint = Factory.makeJP(logPoint0, this, null, TAG, "onConnectSuccessFul: UI层收到mqtt连接成功");
            Object[] args = {this, TAG, "onConnectSuccessFul: UI层收到mqtt连接成功", joinPoint};
            // The Integer that the advice returns is unboxed and dropped, so logging affects the
            // flow only through a throwable it raises.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$1$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
            outer.removeConnectTimeoutSubscribe();
            if (outer.mOnConnectStatusCallback != null) {
                // isAlertOpen is read at this moment and passed along; the call is skipped when no
                // status callback is registered.
                outer.mOnConnectStatusCallback.onConnectSuccessful(outer.isAlertOpen());
            }
            MqttUtil.subscribeStationDevice(outer.mqttClient, outer.deviceBean.getClient_id());
            // LiveData.getValue returns null before any value is set, so last data is requested
            // only after settings have loaded with on_alert equal to 1.
            BabyDeviceSettingResponse.DeviceSettingBean value = outer.deviceSettingViewModel.settingLiveData.getValue();
            if (value != null && value.getOn_alert() == 1) {
                MqttUtil.getStationDeviceLastData(outer.mqttClient, outer.deviceBean.getClient_id(), StationModel.getInstance().getStationClientId());
            }
        } catch (Throwable undeclared) {
            // Any throwable from the body or from the advice leaves unchanged, without wrapping.
            throw rethrow(undeclared);
        }
    }
    
    static final int d_aroundBody2(BabyStationFunction$1 callback, String tag, String msg, JoinPoint jp) {
        return Log.d(tag, msg);
    }

    public void onConnectError() {
        try {
            super.onConnectError();
            JoinPoint joinPoint = Factory.makeJP(logPoint1, this, null, TAG, "onConnectMqttFail");
            Object[] args = {this, TAG, "onConnectMqttFail", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$1$AjcClosure3(args).linkClosureAndJoinPoint(4096)));
            if (outer.mOnConnectStatusCallback != null) {
                outer.mOnConnectStatusCallback.onConnectFailure();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    static final int i_aroundBody4(BabyStationFunction$1 callback, String tag, String msg, JoinPoint jp) {
        return Log.i(tag, msg);
    }

    public void onConnectStart() {
        try {
            super.onConnectStart();
            JoinPoint joinPoint = Factory.makeJP(logPoint2, this, null, TAG, "onConnectStart: mqtt开始连接...");
            Object[] args = {this, TAG, "onConnectStart: mqtt开始连接...", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$1$AjcClosure5(args).linkClosureAndJoinPoint(4096)));
            // With no network available, the view is not told it is connecting.
            if (NetworkUtil.getInstance().isNetworkAvailable(AppContext.INSTANCE.getAppContext())) {
                iview.onConnecting(false);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Lets checked throwables from the log advice pass through unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so any Throwable is thrown as is; callers write throw rethrow(...)
        // so the compiler treats that path as ending there.
        throw (T) thrown;
    }

    static {
        // Runs at class load, so the static parts exist before any handler passes them to
        // Factory.makeJP.
        logPoint(); 
    }

    // autoGenerated
    private static void logPoint() { 
          Factory factory = new Factory("BabyStationFunction.java", BabyStationFunction$1.class);
          logPoint0 = factory.makeSJP("method-call", factory.makeMethodSig( "9", "i","android.util.Log", "java.lang.String:java.lang.String","tag:msg", "", "int"),133);
          logPoint1 = factory.makeSJP("method-call", factory.makeMethodSig( "9", "d","android.util.Log", "java.lang.String:java.lang.String","tag:msg", "", "int"),148);
          logPoint2 = factory.makeSJP("method-call", factory.makeMethodSig( "9", "i","android.util.Log", "java.lang.String:java.lang.String","tag:msg", "", "int"),157);
        }
}
