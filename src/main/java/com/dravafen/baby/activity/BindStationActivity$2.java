/*
 * Receives broadcasts for BindStationActivity. When the action is a Wi-Fi network state change, it
 * logs through LogAspect.logAround and, if location permission is held, asks the activity to
 * recheck its Wi-Fi network status. Broadcasts with any other action do nothing. The Log.i static
 * part is built once at class load, and BindStationActivity$2$AjcClosure1 carries the log
 * arguments. Throwables are rethrown unchanged.
 */
package com.dravafen.baby.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dravafen.baby.permission.DravafenPermissionManager;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$2 extends BroadcastReceiver {
	final BindStationActivity activity;
	private static JoinPoint.StaticPart logInfoPoint;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("BindStationActivity.java", BindStationActivity$2.class);
		BindStationActivity$2.logInfoPoint = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 188);
	}

	BindStationActivity$2(final BindStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		try {
			// The compared string is the value of WifiManager.NETWORK_STATE_CHANGED_ACTION.
			if (intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
				final String tag = this.activity.TAG;
				final String msg = "onReceive: 网络发生变化,尝试重新设置WiFi名称";
				// The target is null because Log.i is static.
				final JoinPoint joinPoint = Factory.makeJP(logInfoPoint, this, null, tag, msg);
				Conversions.intValue(LogAspect.aspectOf().logAround(new BindStationActivity$2$AjcClosure1(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
				// Without location permission the change is still logged, but
				// checkWifiNetworkStatus is not called.
				if (DravafenPermissionManager.INSTANCE.hasPermissionLocation(this.activity.getApplicationContext())) {
					this.activity.checkWifiNetworkStatus();
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Holds the body of the Log.i call, reached through BindStationActivity$2$AjcClosure1.run. The
	 * receiver and join point are not read.
	 */
	static final int logInfo(final BindStationActivity$2 receiver, final String tag, final String msg, final JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
