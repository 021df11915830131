/*
 * Receives the SDK's answer to a device share and either continues to the app-side share or stops
 * the flow with an error shown. Success and the repeated-share error code both call the activity's
 * shareToDravaFen with the child list captured at construction. Any other error shows the SDK
 * message and ends the loading state. devIds is read only to build the error log. Logging goes
 * through LogAspect's around advice, with join point parts prepared once in the static
 * initializer.
 */
package com.dravafen.baby.activity;

import android.text.TextUtils;
import android.util.Log;

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the device share request. Success, or the REPETITION_SHARE error, moves on to
 * shareToDravaFen with the same child list.
 */
class ShareDeviceActivity$5 implements IThingResultCallback<SharedUserInfoBean> {
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   final ShareDeviceActivity activity;
   final List childBeanList;
   /**
    * Used here only to list the device ids in the error log, so a failed share can be traced to
    * its devices.
    */
   final ArrayList devIds;

   static {
      ajc$preClinit();
   }

   ShareDeviceActivity$5(ShareDeviceActivity activity, List childBeanList, ArrayList devIds) {
      this.activity = activity;
      this.childBeanList = childBeanList;
      this.devIds = devIds;
   }

   @Override
   public void onSuccess(SharedUserInfoBean sharedUser) {
      try {
         String tag = this.activity.TAG;
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, "onSuccess: 涂鸦设备分享成功 ");
         Conversions.intValue(LogAspect.aspectOf().logAround(new ShareDeviceActivity$5$AjcClosure1(new Object[]{this, tag, "onSuccess: 涂鸦设备分享成功 ", joinPoint}).linkClosureAndJoinPoint(4096)));
         // The DravaFen share starts only after the device share has succeeded.
         this.activity.shareToDravaFen(this.childBeanList);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void onError(String errorCode, String errorMsg) {
      try {
         String tag = this.activity.TAG;
         String message = "onError: 涂鸦设备分享报错 " + errorMsg + ":" + errorCode + ":" + Arrays.toString(this.devIds.toArray());
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, message);
         Conversions.intValue(LogAspect.aspectOf().logAround(new ShareDeviceActivity$5$AjcClosure3(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
         // TextUtils.equals is null-safe, so a null errorCode fails the match and takes the error
         // branch. A device already shared with this user is treated as a success and still
         // continues to shareToDravaFen.
         if(TextUtils.equals(errorCode, "REPETITION_SHARE")) {
            this.activity.shareToDravaFen(this.childBeanList);
         } else {
            // Any other code ends the flow here: the SDK message is shown, loading stops and
            // shareToDravaFen is not called.
            this.activity.showErrorMsg(errorMsg);
            this.activity.stopLoading();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds the two info-log static parts that onSuccess and onError read.
    */
   private static void ajc$preClinit() {
      Factory factory = new Factory("ShareDeviceActivity.java", ShareDeviceActivity$5.class);
      ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 431);
      ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 437);
   }

   /**
    * Reached through AjcClosure1 when the advice proceeds, and performs the info log.
    */
   static final int i_aroundBody0(ShareDeviceActivity$5 callback, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   static final int i_aroundBody2(ShareDeviceActivity$5 callback, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
