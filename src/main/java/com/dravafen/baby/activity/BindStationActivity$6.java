/*
 * Handles the reply to the MQTT-details request made while a station is being bound, as an
 * observer created with the activity's LifecycleOwner. On success it logs the details, passes the
 * typed Wi-Fi name and password to the BLE manager, starts the bind service and queues a timeout
 * message. On failure it logs the error and moves the view to status 181. Each Log call is wrapped
 * in a closure handed to LogAspect's logAround, using join-point parts that the static initializer
 * prepares once.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.dravafen.baby.bean.MqttUserInfoBean;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$6 extends UISafeBaseObserver<MqttUserInfoBean, LifecycleOwner> {
   private static JoinPoint.StaticPart logInfoJoinPoint;
   private static JoinPoint.StaticPart logErrorJoinPoint;
   final BindStationActivity activity;

   BindStationActivity$6(BindStationActivity activity, LifecycleOwner owner) {
      super(owner);
      this.activity = activity;
   }

   @Override
   public void onSuccess(MqttUserInfoBean bean) {
      try {
         // A new Gson turns the whole bean into JSON only for this log line; a null bean becomes
         // the text null instead of failing.
         String message = "onResponse: 绑定基站 获取mqtt信息 " + (new Gson()).toJson(bean);
         // Tag, message and a join point are packed into a closure for logAround instead of
         // calling Log.i directly; its Object result is converted to int and dropped.
         Conversions.intValue(LogAspect.aspectOf().logAround((new BindStationActivity$6$AjcClosure1((new Object[]{this, this.activity.TAG, message, Factory.makeJP(logInfoJoinPoint, this, null, this.activity.TAG, message)}))).linkClosureAndJoinPoint(4096)));
         // Name and password are read from the text fields exactly as typed, with no trimming or
         // empty check, and set on the BLE manager before the bind service starts.
         this.activity.senseBleManager.setWifiAndPassWord(this.activity.vb.etWifiName.getText().toString(), this.activity.vb.etWifiPassword.getText().toString());
         this.activity.startBindService();
         // The handler gets message 7 after 120000 ms, which is two minutes. An earlier attempt's
         // message is removed first, so only this attempt's timeout stays queued.
         this.activity.handler.removeMessages(7);
         this.activity.handler.sendEmptyMessageDelayed(7, 120000L);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void onFail(ApiException error) {
      try {
         Conversions.intValue(LogAspect.aspectOf().logAround((new BindStationActivity$6$AjcClosure3((new Object[]{this, this.activity.TAG, "onError: 绑定基站 获取mqtt信息报错", error, Factory.makeJP(logErrorJoinPoint, this, null, new Object[]{this.activity.TAG, "onError: 绑定基站 获取mqtt信息报错", error})}))).linkClosureAndJoinPoint(4096)));
         // Pending message 1 is removed before the view moves to status 181, so it is not
         // delivered after the failure.
         this.activity.handler.removeMessages(1);
         this.activity.handleViewStatus(181);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Holds the plain Log.i call that the logging advice wraps; its int result is what the advice
    * hands back.
    */
   static final int i_aroundBody0(BindStationActivity$6 callback, String tag, String message, JoinPoint joinPoint) {
      return Log.i(tag, message);
   }

   static final int e_aroundBody2(BindStationActivity$6 callback, String tag, String message, Throwable error, JoinPoint joinPoint) {
      return Log.e(tag, message, error);
   }

   // Rethrows checked throwables from the aspect without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      // The two static parts describe the Log.i and Log.e call sites; the callbacks build their
      // join points from them.
      Factory factory = new Factory("BindStationActivity.java", BindStationActivity$6.class);
      logInfoJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 346);
      logErrorJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 355);
   }
}
