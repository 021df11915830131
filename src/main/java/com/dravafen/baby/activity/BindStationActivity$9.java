/*
 * Records each station bind status change reported to the owning activity in its statusSequence
 * and logs it through LogAspect. When the first three reports read true, false, true, it wakes
 * threads that are waiting on the BindStationActivity class monitor.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.dravafen.baby.newhome.station.BindStationStatusCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$9 implements BindStationStatusCallback {
   private static JoinPoint.StaticPart logInfoJoinPoint;
   final BindStationActivity activity;

   BindStationActivity$9(BindStationActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onBindStationStatusChange(boolean status) {
      try {
         String message = "onStationStatusChange: " + status;
         Conversions.intValue(LogAspect.aspectOf().logAround((new BindStationActivity$9$AjcClosure1((new Object[]{this, this.activity.TAG, message, Factory.makeJP(logInfoJoinPoint, this, null, this.activity.TAG, message)}))).linkClosureAndJoinPoint(4096)));
         // Entries are only appended here, so the check runs on exactly the third report: true,
         // false, true notifies, but false, true, true does not, and a fourth report never
         // triggers it.
         this.activity.statusSequence.add(Boolean.valueOf(status));
         if (this.activity.statusSequence.size() == 3) {
            Boolean first = this.activity.statusSequence.get(0);
            Boolean second = this.activity.statusSequence.get(1);
            Boolean third = this.activity.statusSequence.get(2);
            // A true, false, true sequence wakes up threads waiting on the activity class
            if (first != null && first && second != null && !second && third != null && third) {
               // notifyAll requires holding the monitor of BindStationActivity.class, or it throws
               // IllegalMonitorStateException.
               synchronized(BindStationActivity.class) {
                  BindStationActivity.class.notifyAll();
               }
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   static final int i_aroundBody0(BindStationActivity$9 callback, String tag, String message, JoinPoint joinPoint) {
      return Log.i(tag, message);
   }

   // Rethrows checked throwables from the aspect without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("BindStationActivity.java", BindStationActivity$9.class);
      logInfoJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 431);
   }
}
