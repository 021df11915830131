/*
 * Permission callback that sends the user to the system Wi-Fi settings screen once the permission
 * is granted. Before launching, it marks the activity's clickedChangeWifi flag. A settings
 * activity is started only if the package manager can resolve one. On refusal it first runs the
 * interface's default onFail. It then logs a warning through LogAspect, using a closure that leads
 * to logWarn, and takes no other action.
 */
package com.dravafen.baby.activity;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.dravafen.baby.permission.PermissionManager;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$14 implements PermissionManager.PermissionCallback {
	BindStationActivity$14(final BindStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// The flag is set before any resolve check, so it is true even when no settings screen can
		// be opened.
		activity.clickedChangeWifi = true;
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		// 使用Android的组件解析系统来判断是否有组件可以处理这个Intent对象
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
		} else {
			intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			if (intent.resolveActivity(activity.getPackageManager()) != null) {
				activity.startActivity(intent);
			}
		}
	}

	@Override
	public void onFail(boolean neverAsk) {
		try {
			// The interface's default handling runs before the warning is logged, and anything it
			// throws skips the log and is rethrown below.
			PermissionManager.PermissionCallback.super.onFail(neverAsk);
			String tag = activity.TAG;
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null,
					tag,
					"onFail: 未给定位权限,暂不处理");
			Conversions.intValue(LogAspect.aspectOf().logAround(
					new BindStationActivity$14$AjcClosure1(new Object[]{this, tag, "onFail: 未给定位权限,暂不处理", joinPoint})
							.linkClosureAndJoinPoint(4096)));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	final BindStationActivity activity;
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static void ajc$preClinit() {
		Factory factory = new Factory("BindStationActivity.java",
				BindStationActivity$14.class);
		// This describes Log.w(String, String) returning int, so the join point handed to the
		// aspect matches the call logWarn performs.
		ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9",
				"w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
				"int"), 724);
	}

	static final int logWarn(BindStationActivity$14 callback, String tag,
			String msg, JoinPoint joinPoint) {
		return Log.w(tag, msg);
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
