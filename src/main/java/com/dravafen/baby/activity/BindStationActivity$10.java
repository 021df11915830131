/*
 * Location-permission callback for BindStationActivity. When the permission is granted it asks the
 * activity to check Wi-Fi network status. When it is refused it logs an info message through
 * LogAspect instead of calling Log.i directly. The refusal path builds a JoinPoint from the static
 * part set up in the class initializer, packs callback, tag, message and join point into a
 * closure, and hands that to the aspect, which reaches logInfo through the closure's run.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.dravafen.baby.permission.PermissionManager;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$10 implements PermissionManager.PermissionCallback {
	BindStationActivity$10(final BindStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(boolean neverAsk) {
		try {
			String tag = activity.TAG;
			// neverAsk is appended so the log shows whether the user also chose not to be asked
			// again.
			String msg = "onFail: 未授予定位权限 " + neverAsk;
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
			Conversions.intValue(LogAspect.aspectOf().logAround(
					new BindStationActivity$10$AjcClosure1(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public void onSuccess() {
		activity.checkWifiNetworkStatus();
	}

	final BindStationActivity activity;
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static void ajc$preClinit() {
		// The static part describes a static call to Log.i(String, String) returning int, which
		// matches what logInfo does.
		Factory factory = new Factory("BindStationActivity.java",
				BindStationActivity$10.class);
		ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9",
				"i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
				"int"), 466);
	}

	static final int logInfo(BindStationActivity$10 callback, String tag,
			String msg, JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	// Rethrows checked throwables from the woven advice without wrapping them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		ajc$preClinit();
	}
}
