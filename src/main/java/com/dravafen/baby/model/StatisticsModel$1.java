/*
 * Receives the result of the user-action request sent by StatisticsModel and only logs success or
 * failure. Each log call goes through LogAspect. A join point is built from a static part prepared
 * in the static initializer, and the Log arguments are packed into a closure. logAround receives
 * that closure, whose run calls the matching static *_aroundBody method, and that method calls
 * Log. Any throwable from this path is rethrown unchecked, so neither handler declares it.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.net.BaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class StatisticsModel$1 extends BaseObserver<BaseResponse> {
   /**
    * These are set once in ajc$preClinit during class initialization, before either handler can
    * read them.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   final StatisticsModel statisticsModel;

   StatisticsModel$1(StatisticsModel model) {
      this.statisticsModel = model;
   }

   /**
    * Only tag and msg reach Log.i; the observer and join point parameters mirror the closure's
    * state layout.
    */
   static final int i_aroundBody0(StatisticsModel$1 observer, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   @Override
   public void onSuccess(BaseResponse response) {
      try {
         String msg = "onResponse: 用户行为发送成功 " + response;
         // this is the caller, the target is null because Log.i is static, and the tag and message
         // are the call's arguments.
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, (Object)null, "StatisticsModel", msg);
         // The int that logAround returns is unboxed and dropped; the array order must match
         // StatisticsModel$1$AjcClosure1.run.
         Conversions.intValue(LogAspect.aspectOf().logAround((new StatisticsModel$1$AjcClosure1(new Object[]{this, "StatisticsModel", msg, joinPoint})).linkClosureAndJoinPoint(4096)));
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   static final int e_aroundBody2(StatisticsModel$1 observer, String tag, String msg, Throwable ex, JoinPoint joinPoint) {
      return Log.e(tag, msg, ex);
   }

   @Override
   public void onFail(ApiException e) {
      try {
         // With three call arguments, they are passed as one array: tag, message, then the
         // ApiException.
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, (Object)null, new Object[]{"StatisticsModel", "onError: 用户行为发送失败", e});
         Conversions.intValue(LogAspect.aspectOf().logAround((new StatisticsModel$1$AjcClosure3(new Object[]{this, "StatisticsModel", "onError: 用户行为发送失败", e, joinPoint})).linkClosureAndJoinPoint(4096)));
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      // Both static parts are built here, so the source name and signatures they report come from
      // these arguments.
      Factory factory = new Factory("StatisticsModel.java", StatisticsModel$1.class);
      ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 44);
      ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 49);
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
