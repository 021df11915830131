/*
 * Replays each call made on a dynamic proxy on the main thread, reflectively invoking the same
 * Method and arguments on the connector's bleBizDataCallback. invoke posts a Runnable and returns
 * null at once, so the proxy caller never sees the callback's result. A failed call is logged
 * through LogAspect's around advice via a BLEConnector$4$AjcClosure1 wrapping Log.e, with the
 * static join point built once at class load.
 */
package com.dravafen.baby.ble.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quaderix.aop.LogAspect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BLEConnector$4 implements InvocationHandler {
   private static JoinPoint.StaticPart logJoinPoint;
   final BLEConnector connector;

   static {
      $AjcpinitJoinPoints();
   }

   BLEConnector$4(BLEConnector connector) {
      this.connector = connector;
   }

   private static void $AjcpinitJoinPoints() {
      Factory factory = new Factory("BLEConnector.java", BLEConnector$4.class);
      logJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 105);
   }

   static final int e_aroundBody0(BLEConnector$4 handler, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
      return Log.e(tag, msg, tr);
   }

   // Forwards the proxied call to the data callback on the main thread
   public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
      (new Handler(Looper.getMainLooper())).post(new Runnable() {
         public void run() {
            try {
               try {
                  // Read when the Runnable runs, so a callback cleared after posting drops the
                  // call.
                  if(connector.bleBizDataCallback != null) {
                     method.invoke(connector.bleBizDataCallback, args);
                  }
               } catch (Exception e) {
                  // Callback exceptions arrive wrapped by Method.invoke; the method name tells
                  // which call failed.
                  String msg = "run: 动态代理ble数据分发报错 " + method.getName();
                  JoinPoint joinPoint = Factory.makeJP(logJoinPoint, BLEConnector$4.this, null, new Object[]{"BLEConnector", msg, e});
                  // State order must match the slots BLEConnector$4$AjcClosure1.run casts; the int
                  // result is unboxed and dropped.
                  Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$4$AjcClosure1(new Object[]{BLEConnector$4.this, "BLEConnector", msg, e, joinPoint}).linkClosureAndJoinPoint(4096)));
               }
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }
      });
      return null;
   }

   // Rethrows a checked throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
