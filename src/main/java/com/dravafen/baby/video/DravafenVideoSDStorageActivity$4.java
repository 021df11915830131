/*
 * Receives the result of querySdcardMemory, which asks the camera device for data point 109.
 * Success is only logged. On failure it logs, reads data point 109 through
 * TuyaApi.queryValueByDPID and hands it to formatStorageSize. formatStorageSize expects
 * total|used|free text in KB and fills the three volume fields.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.dravafen.baby.tuya.TuyaApi;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravafenVideoSDStorageActivity$4 implements IResultCallback {
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   final DravafenVideoSDStorageActivity activity;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("DravafenVideoSDStorageActivity.java", DravafenVideoSDStorageActivity$4.class);
      // Separate static parts describe the two Log.i call sites, one paired with AjcClosure1 and
      // one with AjcClosure3.
      ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 217);
      ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 225);
   }

   DravafenVideoSDStorageActivity$4(DravafenVideoSDStorageActivity activity) {
      this.activity = activity;
   }

   static final int i_aroundBody0(DravafenVideoSDStorageActivity$4 callback, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   static final int i_aroundBody2(DravafenVideoSDStorageActivity$4 callback, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   /**
    * The value passes through String.valueOf, so formatStorageSize always receives a non-null
    * string here; an empty result takes its failure-toast branch.
    */
   @Override
   public void onError(String code, String error) {
      try {
         String tag = this.activity.TAG;
         String message = "video_sdcard_查询容量指令发送失败";
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, message);
         Object[] args = new Object[]{this, tag, message, joinPoint};
         Conversions.intValue(LogAspect.aspectOf().logAround(new DravafenVideoSDStorageActivity$4$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
         String capacity = String.valueOf(TuyaApi.getInstance().queryValueByDPID(this.activity.deviceId, "109"));
         this.activity.formatStorageSize(capacity);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Success only confirms the request was sent; this callback reads no value.
    */
   @Override
   public void onSuccess() {
      try {
         String tag = this.activity.TAG;
         String message = "video_sdcard_查询容量指令发送成功";
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, message);
         Object[] args = new Object[]{this, tag, message, joinPoint};
         Conversions.intValue(LogAspect.aspectOf().logAround(new DravafenVideoSDStorageActivity$4$AjcClosure3(args).linkClosureAndJoinPoint(4096)));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Rethrows the caught Throwable as is, so onError and onSuccess keep their interface
    * signatures.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
