/*
 * Takes the list of users a device is currently shared with and decides what must happen before
 * the new share request is sent. A null or empty list goes straight to the delayed share.
 * Otherwise the users are streamed through a filter, each remaining user is removed with its own
 * SDK call, and completion of the merged stream leads to the delayed share. The outer emitter
 * errors on a failed removal and completes on a failed list lookup; on the share path it is handed
 * to InviteCallback. All four log calls go through LogAspect's around advice, using join point
 * parts set up once in the static initializer.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.manager.TuyaAccountManager;
import com.dravafen.baby.sharepreference.SpTuya;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the list of users a device is already shared with. It removes those that pass the
 * NewInviteeFilter, then re-shares devIds to email after a delay.
 */
class ShareDeviceActivity$3 implements IThingResultCallback<List<SharedUserInfoBean>> {
   /**
    * Static parts describing each logged Log.i or Log.e call. ajc$preClinit fills them in, and
    * each Factory.makeJP call below reads one of them.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   private static JoinPoint.StaticPart ajc$tjp_2;
   private static JoinPoint.StaticPart ajc$tjp_3;
   final ShareDeviceActivity activity;
   final String email;
   /**
    * The outer stream's emitter. This callback ends it only on a failed removal or a failed
    * lookup, and otherwise passes it on to InviteCallback.
    */
   final ObservableEmitter emitter;
   final List devIds;
   final ChildBean currentChild;
   final List sharableList;

   static {
      // Must run before any callback method builds a join point, because makeJP reads the static
      // parts this sets.
      ajc$preClinit();
   }

   ShareDeviceActivity$3(ShareDeviceActivity activity, String email, ObservableEmitter emitter, List devIds, ChildBean currentChild, List sharableList) {
      this.activity = activity;
      this.email = email;
      this.emitter = emitter;
      this.devIds = devIds;
      this.currentChild = currentChild;
      this.sharableList = sharableList;
   }

   @Override
   public void onSuccess(List<SharedUserInfoBean> sharedUsers) {
      // Null and empty lists are treated alike: with nobody to remove, the flow skips straight to
      // shareAfterDelay.
      if(sharedUsers != null && !sharedUsers.isEmpty()) {
         // Each matching user gets its own inner Observable, which DeleteShareCallback drives.
         // flatMap subscribes to all of them, so removals can finish in any order.
         Observable.fromIterable(sharedUsers).filter(new NewInviteeFilter(this)).flatMap((sharedUser) -> {
            return Observable.create((innerEmitter) -> {
               // Nothing is sent until flatMap subscribes to this inner Observable. The SDK
               // removal is keyed by the user's member id.
               ThingHomeSdk.getDeviceShareInstance().removeUserShare(sharedUser.getMemeberId(), new DeleteShareCallback(this, innerEmitter));
            });
         }).subscribe((result) -> {
            // Runs for each item an inner stream emits and only logs; it does not move the share
            // forward.
            try {
               String tag = this.activity.TAG;
               JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, null, tag, "onSuccess: 删除分享成功");
               Conversions.intValue(LogAspect.aspectOf().logAround(new ShareDeviceActivity$3$AjcClosure7(new Object[]{this, tag, "onSuccess: 删除分享成功", joinPoint}).linkClosureAndJoinPoint(4096)));
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }, (error) -> {
            try {
               String tag = this.activity.TAG;
               // The error goes in as a third argument because ajc$tjp_2 describes the
               // three-parameter Log.e signature.
               JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, null, new Object[]{tag, "onSuccess: 删除分享失败", error});
               Conversions.intValue(LogAspect.aspectOf().logAround(new ShareDeviceActivity$3$AjcClosure5(new Object[]{this, tag, "onSuccess: 删除分享失败", error, joinPoint}).linkClosureAndJoinPoint(4096)));
               // A failed removal ends the outer emitter with that error. The share timer is only
               // scheduled once every removal has completed.
               this.emitter.onError(error);
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }, () -> {
            try {
               String tag = this.activity.TAG;
               JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, "onSuccess: 删除分享完毕");
               Conversions.intValue(LogAspect.aspectOf().logAround(new ShareDeviceActivity$3$AjcClosure3(new Object[]{this, tag, "onSuccess: 删除分享完毕", joinPoint}).linkClosureAndJoinPoint(4096)));
               // Also reached when the filter drops every user. fromIterable then completes with
               // no removals, so the share still goes ahead after the delay.
               shareAfterDelay();
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         });
      } else {
         shareAfterDelay();
      }
   }

   // Push the share request back by another second.
   private void shareAfterDelay() {
      this.activity.delayTime += 1000;
      // delayTime is an activity field that this callback only adds to. Starting from 0, callbacks
      // arriving in turn wait 1000, 2000, then 3000 ms. The timer starts once any removals have
      // completed, and the SDK call runs on a fresh thread.
      Observable.timer(this.activity.delayTime, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe((tick) -> {
         // Home id and country code are read when the timer fires, not when this callback was
         // built. The same outer emitter goes to InviteCallback together with the child and both
         // lists.
         ThingHomeSdk.getDeviceShareInstance().addShareWithHomeId(SpTuya.getInstance().getHomeId(), TuyaAccountManager.getTuyaManager().getCountryCode(), this.email, this.devIds, new InviteCallback(this, this.emitter, this.currentChild, this.sharableList, this.devIds));
      });
   }

   @Override
   public void onError(String errorCode, String errorMsg) {
      try {
         String tag = this.activity.TAG;
         String message = "onError: 获取已经分享的涂鸦设备列表报错 " + errorMsg + ":" + errorCode;
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, message);
         Conversions.intValue(LogAspect.aspectOf().logAround(new ShareDeviceActivity$3$AjcClosure1(new Object[]{this, tag, message, joinPoint}).linkClosureAndJoinPoint(4096)));
         // A failed lookup completes the outer emitter instead of erroring it. Neither removals
         // nor the share run, and subscribers see a normal end.
         this.emitter.onComplete();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds the four static parts for the logged Log.i and Log.e calls.
    */
   private static void ajc$preClinit() {
      Factory factory = new Factory("ShareDeviceActivity.java", ShareDeviceActivity$3.class);
      ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 385);
      ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 352);
      ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 348);
      ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 346);
   }

   /**
    * Performs the actual Log.i call when LogAspect's around advice proceeds. The callback and join
    * point arguments are not used here.
    */
   static final int i_aroundBody0(ShareDeviceActivity$3 callback, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   static final int i_aroundBody2(ShareDeviceActivity$3 callback, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   static final int i_aroundBody6(ShareDeviceActivity$3 callback, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   static final int e_aroundBody4(ShareDeviceActivity$3 callback, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
      return Log.e(tag, msg, tr);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at each call, so checked throwables from logAround
      // escape unchecked. The return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
