/*
 * Listens for updates on the activity's camera device and forwards every data-point map to parseDp
 * after logging it through LogAspect. onDpUpdate is the only callback with a body; the info,
 * network, removal and online-status callbacks are empty. initDevice registers it on
 * cameraDeviceInstance.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.calverex.smart.sdk.api.IDeviceListener;
import com.quaderix.aop.LogAspect;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravafenVideoSDStorageActivity$2 implements IDeviceListener {
   private static JoinPoint.StaticPart ajc$tjp_0;
   final DravafenVideoSDStorageActivity activity;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("DravafenVideoSDStorageActivity.java", DravafenVideoSDStorageActivity$2.class);
      ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 142);
   }

   DravafenVideoSDStorageActivity$2(DravafenVideoSDStorageActivity activity) {
      this.activity = activity;
   }

   static final int i_aroundBody0(DravafenVideoSDStorageActivity$2 listener, String tag, String msg, JoinPoint joinPoint) {
      return Log.i(tag, msg);
   }

   @Override
   public void onDevInfoUpdate(String devId) {
   }

   /**
    * The whole map is logged through its toString before parsing. parseDp checks sd_status, then
    * sd_storge, then sd_format_state, and handles only the first key present.
    */
   @Override
   public void onDpUpdate(String devId, Map<String, Object> map) {
      try {
         String tag = this.activity.TAG;
         String message = "video_sdcard -> dpStr:" + map;
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, message);
         Object[] args = new Object[]{this, tag, message, joinPoint};
         Conversions.intValue(LogAspect.aspectOf().logAround(new DravafenVideoSDStorageActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
         this.activity.parseDp(map);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public void onNetworkStatusChanged(String devId, boolean status) {
   }

   @Override
   public void onRemoved(String devId) {
   }

   @Override
   public void onStatusChanged(String devId, boolean online) {
   }

   /**
    * Rethrows the caught Throwable unchanged, so onDpUpdate needs no throws clause.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
