/*
 * Feeds the outcome of one SDK call that removes a shared device into an RxJava emitter, tied to
 * the SharedUser.Data record it was created for. Success pushes that record's id to the emitter.
 * Failure stops loading, shows the SDK error as a toast and completes the emitter without emitting
 * an id. Both outcomes are logged through LogAspect's around advice.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.dravafen.baby.api.response.SharedUser;
import com.dravafen.baby.utils.ToastUtil;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ShareDeviceActivity$7 implements IResultCallback {
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   final ShareDeviceActivity activity;
   final ObservableEmitter emitter;
   /**
    * The record this removal belongs to. Only its id is used, as the value emitted on success.
    */
   final SharedUser.Data data;

   static {
      ajc$preClinit();
   }

   ShareDeviceActivity$7(ShareDeviceActivity activity, ObservableEmitter emitter, SharedUser.Data data) {
      this.activity = activity;
      this.emitter = emitter;
      this.data = data;
   }

   @Override
   public void onError(String code, String error) {
      try {
         String tag = this.activity.TAG;
         String message = "onError: tuya api 删除分享的tuya设备报错 " + code + ":" + error;
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, message);
         Conversions.intValue(LogAspect.aspectOf().logAround(new ShareDeviceActivity$7$AjcClosure1(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
         this.activity.stopLoading();
         ToastUtil.showMsg(error);
         // Failure completes the emitter rather than erroring it, so no id is emitted for this
         // record and downstream sees a normal end.
         this.emitter.onComplete();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void onSuccess() {
      try {
         String tag = this.activity.TAG;
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, "onSuccess: tuya api 删除分享的tuya成功");
         Conversions.intValue(LogAspect.aspectOf().logAround(new ShareDeviceActivity$7$AjcClosure3(new Object[]{this, tag, "onSuccess: tuya api 删除分享的tuya成功", joinPoint}).linkClosureAndJoinPoint(4096)));
         // Emits the removed record's id without completing the emitter.
         this.emitter.onNext(this.data.id);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ShareDeviceActivity.java", ShareDeviceActivity$7.class);
      // Both static parts describe Log.i calls; onError reads ajc$tjp_0 and onSuccess reads
      // ajc$tjp_1.
      ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 517);
      ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 525);
   }

   static final int i_aroundBody0(ShareDeviceActivity$7 callback, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   static final int i_aroundBody2(ShareDeviceActivity$7 callback, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
