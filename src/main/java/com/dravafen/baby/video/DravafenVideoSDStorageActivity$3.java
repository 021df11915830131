/*
 * Receives the result of getSDCardStatus, which asks the camera device for data point 110. On
 * success it only logs. On failure it logs, reads data point 110 through TuyaApi.queryValueByDPID
 * and passes that value as text to formatStatus. formatStatus queries capacity for any status
 * other than 5 and otherwise shows N/A.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.dravafen.baby.tuya.TuyaApi;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravafenVideoSDStorageActivity$3 implements IResultCallback {
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   final DravafenVideoSDStorageActivity activity;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("DravafenVideoSDStorageActivity.java", DravafenVideoSDStorageActivity$3.class);
      // Each static part describes one Log.i call site: tjp_0 for onError with AjcClosure1, tjp_1
      // for onSuccess with AjcClosure3.
      ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 197);
      ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 205);
   }

   DravafenVideoSDStorageActivity$3(DravafenVideoSDStorageActivity activity) {
      this.activity = activity;
   }

   static final int i_aroundBody0(DravafenVideoSDStorageActivity$3 callback, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   static final int i_aroundBody2(DravafenVideoSDStorageActivity$3 callback, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   /**
    * String.valueOf turns a null result into the text null, which formatStatus rejects, so a
    * missing value leaves the screen unchanged; formatStatus catches a non-numeric value as
    * NumberFormatException.
    */
   @Override
   public void onError(String code, String error) {
      try {
         String tag = this.activity.TAG;
         String message = "video_sdcard_查询状态指令发送失败";
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, message);
         Object[] args = new Object[]{this, tag, message, joinPoint};
         Conversions.intValue(LogAspect.aspectOf().logAround(new DravafenVideoSDStorageActivity$3$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
         String status = String.valueOf(TuyaApi.getInstance().queryValueByDPID(this.activity.deviceId, "110"));
         this.activity.formatStatus(status);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Success means only that the query was sent; this callback does not handle the reply.
    */
   @Override
   public void onSuccess() {
      try {
         String tag = this.activity.TAG;
         String message = "video_sdcard_查询状态指令发送成功";
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, message);
         Object[] args = new Object[]{this, tag, message, joinPoint};
         Conversions.intValue(LogAspect.aspectOf().logAround(new DravafenVideoSDStorageActivity$3$AjcClosure3(args).linkClosureAndJoinPoint(4096)));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Rethrows any caught Throwable unchanged without declaring it.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
