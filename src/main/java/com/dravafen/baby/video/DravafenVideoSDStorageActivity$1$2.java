/*
 * Handles an error from the format progress poll. It disposes both format subscriptions on the
 * activity, then logs the failure message through LogAspect, passing a closure that can perform
 * the underlying Log.i call.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravafenVideoSDStorageActivity$1$2 implements Consumer<Throwable> {
   /**
    * Describes the Log.i call site; it is built once in the static initializer and reused for each
    * join point that accept creates.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   final DravafenVideoSDStorageActivity$1 owner;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("DravafenVideoSDStorageActivity.java", DravafenVideoSDStorageActivity$1$2.class);
      ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 128);
   }

   DravafenVideoSDStorageActivity$1$2(DravafenVideoSDStorageActivity$1 owner) {
      this.owner = owner;
   }

   static final int i_aroundBody0(DravafenVideoSDStorageActivity$1$2 consumer, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   @Override
   public void accept(Throwable throwable) throws Exception {
      try {
         this.owner.activity.removeSubscribe();
         String tag = this.owner.activity.TAG;
         String message = "格式化进度监听失败:" + throwable.getMessage();
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, message);
         Object[] args = new Object[]{this, tag, message, joinPoint};
         // The closure carries this, tag, message and join point in that order, which matches the
         // indices DravafenVideoSDStorageActivity$1$2$AjcClosure1.run casts them from; the int
         // result is discarded.
         Conversions.intValue(LogAspect.aspectOf().logAround(new DravafenVideoSDStorageActivity$1$2$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Throws any Throwable, checked or not, without wrapping it; the generic cast lets accept
    * rethrow what it caught unchanged.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
