/*
 * Handles the result of the app-side share request, with the lifecycle owner passed to the
 * UISafeBaseObserver base. On success it ends loading, empties the email input and reloads the
 * shared-user list. On failure it shows the exception's message and ends loading. Success is
 * logged at info level and failure at error level with the exception attached, both through
 * LogAspect's around advice.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Observes the DravaFen share request. Both outcomes stop the loading state.
 */
class ShareDeviceActivity$6 extends UISafeBaseObserver<BaseResponse, LifecycleOwner> {
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   final ShareDeviceActivity activity;

   static {
      ajc$preClinit();
   }

   ShareDeviceActivity$6(ShareDeviceActivity activity, LifecycleOwner owner) {
      // The lifecycle owner is handed to the UISafeBaseObserver base class.
      super(owner);
      this.activity = activity;
   }

   @Override
   public void onSuccess(BaseResponse response) {
      try {
         String tag = this.activity.TAG;
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, "onError: 分享到SenseU系统成功");
         Conversions.intValue(LogAspect.aspectOf().logAround(new ShareDeviceActivity$6$AjcClosure1(new Object[]{this, tag, "onError: 分享到SenseU系统成功", joinPoint}).linkClosureAndJoinPoint(4096)));
         this.activity.stopLoading();
         // Clearing the field and reloading the list happen only after success, so a failed share
         // keeps the typed address in place.
         this.activity.binding.etEmail.setText("");
         this.activity.getSharedUserList();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void onFail(ApiException exception) {
      try {
         String tag = this.activity.TAG;
         // The ApiException is the third join point argument, matching the Log.e signature in
         // ajc$tjp_1, so its stack trace is logged.
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, new Object[]{tag, "onError: 分享到SenseU系统报错", exception});
         Conversions.intValue(LogAspect.aspectOf().logAround(new ShareDeviceActivity$6$AjcClosure3(new Object[]{this, tag, "onError: 分享到SenseU系统报错", exception, joinPoint}).linkClosureAndJoinPoint(4096)));
         this.activity.showErrorMsg(exception.getMessage());
         this.activity.stopLoading();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds one info and one error static part, read by onSuccess and onFail respectively.
    */
   private static void ajc$preClinit() {
      Factory factory = new Factory("ShareDeviceActivity.java", ShareDeviceActivity$6.class);
      ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 468);
      ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 476);
   }

   static final int i_aroundBody0(ShareDeviceActivity$6 observer, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   static final int e_aroundBody2(ShareDeviceActivity$6 observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
      return Log.e(tag, msg, tr);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
