/*
 * Reacts to MQTT connection results during station binding by updating the owning activity's flags
 * and view. On success it sets isConnectMqttSuccess and, if neither the bind nor the device
 * connection has succeeded, logs and may start enabling BLE. A failure runs through
 * DiagnosisAspect's station-bind diagnosis, which receives a closure over
 * onConnectError_aroundBody4. That body clears the flag and, during an active bind at status 177,
 * shows status 181 with an error text. Log calls go through LogAspect closures, and the static
 * initializer builds the join-point parts once.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.diagnosis.annotations.StationBind;
import com.dravafen.baby.diagnosis.aop.DiagnosisAspect;
import com.dravafen.baby.mqtt.DravafenMqttCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$7 extends DravafenMqttCallback {
   private static JoinPoint.StaticPart logInfoJoinPoint;
   private static JoinPoint.StaticPart logInfoErrorJoinPoint;
   private static JoinPoint.StaticPart connectErrorJoinPoint;
   final BindStationActivity activity;

   BindStationActivity$7(BindStationActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onConnectSuccess() {
      try {
         // The parent handler runs first, and the flag is then set even when the steps below are
         // skipped.
         super.onConnectSuccess();
         this.activity.isConnectMqttSuccess = true;
         // A connection that arrives after the bind or the device connection has already succeeded
         // only updates the flag and starts nothing.
         if (!this.activity.isBindSuccess && !this.activity.isConnectDeviceSuccess) {
            Conversions.intValue(LogAspect.aspectOf().logAround((new BindStationActivity$7$AjcClosure1((new Object[]{this, this.activity.TAG, "onSuccess: mqtt连接成功,开始执行蓝牙扫描绑定设备", Factory.makeJP(logInfoJoinPoint, this, null, this.activity.TAG, "onSuccess: mqtt连接成功,开始执行蓝牙扫描绑定设备")}))).linkClosureAndJoinPoint(4096)));
            // BLE is enabled only while the activity is ready to bind, has not timed out and is at
            // status 177; otherwise only the log line is written.
            if (this.activity.isReady2Bind && !this.activity.isBindTimeout && this.activity.currentStatus == 177) {
               this.activity.senseBleManager.startEnableBle();
            }

         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   @StationBind(
      type = 112
   )
   public void onConnectError() {
      try {
         // The real body runs inside stationBindDiagnosis through a closure; the join point is the
         // execution of this @StationBind-annotated method.
         DiagnosisAspect.aspectOf().stationBindDiagnosis((new BindStationActivity$7$AjcClosure5((new Object[]{this, Factory.makeJP(connectErrorJoinPoint, this, this)}))).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   static final void onConnectError_aroundBody4(BindStationActivity$7 callback, JoinPoint joinPoint) {
      try {
         // A static body cannot use super, so the parent's onConnectError is reached through the
         // superOnConnectError bridge.
         callback.superOnConnectError();
         Conversions.intValue(LogAspect.aspectOf().logAround((new BindStationActivity$7$AjcClosure3((new Object[]{callback, callback.activity.TAG, "onConnectError: mqtt连接失败", Factory.makeJP(logInfoErrorJoinPoint, callback, null, callback.activity.TAG, "onConnectError: mqtt连接失败")}))).linkClosureAndJoinPoint(4096)));
         // The flag is cleared on every failure, but the view changes only for a bind in progress
         // at status 177 that has not timed out.
         callback.activity.isConnectMqttSuccess = false;
         if (callback.activity.isReady2Bind && !callback.activity.isBindTimeout && callback.activity.currentStatus == 177) {
            // Pending message 1 is removed before the view switches to status 181 and the reminder
            // shows the MQTT error string.
            callback.activity.handler.removeMessages(1);
            callback.activity.handleViewStatus(181);
            callback.activity.vb.tvRemind.setText(callback.activity.getResources().getString(R.string.ble_mqtt_error));
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Two identical Log.i bodies exist because each call site has its own closure: AjcClosure1 runs
    * this one and AjcClosure3 runs the next.
    */
   static final int i_aroundBody0(BindStationActivity$7 callback, String tag, String message, JoinPoint joinPoint) {
      return Log.i(tag, message);
   }

   static final int i_aroundBody2(BindStationActivity$7 callback, String tag, String message, JoinPoint joinPoint) {
      return Log.i(tag, message);
   }

   // Rethrows checked throwables from the aspect without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   private void superOnConnectError() {
      super.onConnectError();
   }

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("BindStationActivity.java", BindStationActivity$7.class);
      logInfoJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 372);
      logInfoErrorJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 383);
      connectErrorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onConnectError", "com.dravafen.baby.activity.BindStationActivity$7", "", "", "", "void"), 382);
   }
}
