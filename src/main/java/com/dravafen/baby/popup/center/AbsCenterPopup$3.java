/*
 * Observer for the alarm-delay server request sent by AbsCenterPopup.deviceAlarmDelay, which only
 * logs the outcome under the popup's TAG. Success goes to Log.i and failure to Log.e. Each call is
 * not made directly: it is wrapped in a join point and a closure and handed to
 * LogAspect.logAround, which runs the matching *_aroundBody method through the closure. The static
 * join point descriptors are built once when the class is initialised, before any callback can use
 * them.
 */
package com.dravafen.baby.popup.center;

import android.util.Log;

import com.dravafen.net.BaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AbsCenterPopup$3 extends BaseObserver<BaseResponse> {
   /**
    * Popup whose TAG is used for both log lines.
    */
   final AbsCenterPopup popup;
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;

   static {
      ajc$preClinit();
   }

   AbsCenterPopup$3(AbsCenterPopup popup) {
      this.popup = popup;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("AbsCenterPopup.java", AbsCenterPopup$3.class);
      ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 281);
      ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 286);
   }

   static final int i_aroundBody0(AbsCenterPopup$3 observer, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   @Override
   public void onSuccess(BaseResponse response) {
      try {
         String tag = this.popup.TAG;
         String msg = "onResponse: 延迟提醒设置完成 " + response;
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
         // The state array order (this, tag, msg, joinPoint) must match the indexes
         // AbsCenterPopup$3$AjcClosure1.run reads; the int that Log.i returns is unboxed and
         // dropped.
         Conversions.intValue(LogAspect.aspectOf().logAround(new AbsCenterPopup$3$AjcClosure1(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   static final int e_aroundBody2(AbsCenterPopup$3 observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
      return Log.e(tag, msg, tr);
   }

   @Override
   public void onFail(ApiException e) {
      try {
         String tag = this.popup.TAG;
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, new Object[]{tag, "onError: 延迟提醒设置报错", e});
         // The array carries the exception in slot 3 and the join point in slot 4, which is the
         // layout AbsCenterPopup$3$AjcClosure3.run expects.
         Conversions.intValue(LogAspect.aspectOf().logAround(new AbsCenterPopup$3$AjcClosure3(new Object[]{this, tag, "onError: 延迟提醒设置报错", e, joinPoint}).linkClosureAndJoinPoint(4096)));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Throws any Throwable unchecked: T is inferred as a runtime type at the call site, so checked
    * exceptions escape without a throws clause, and the method never returns, which lets callers
    * write "throw rethrow(...)".
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
