package com.dravafen.baby.activity;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.dravafen.baby.utils.AlertUtils;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$15 implements AlertUtils.IClickButton {
	BindStationActivity$15(final BindStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void ensure() {
		try {
			// The dialog is closed before logging and launching, so it is already gone if either
			// later step throws.
			activity.openGPSDialog.closeDialog();
			String tag = activity.TAG;
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null,
					tag, "ensure: 点击开启GPS");
			Conversions.intValue(LogAspect.aspectOf().logAround(
					new BindStationActivity$15$AjcClosure1(new Object[]{this, tag, "ensure: 点击开启GPS", joinPoint})
							.linkClosureAndJoinPoint(4096)));
			// The intent is handed to the activity's openGPSLauncher rather than startActivity, so
			// whatever the activity registered on that launcher deals with the user's return.
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			activity.openGPSLauncher.launch(intent);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public void cancel() {
		try {
			// Cancel only closes the dialog and logs, and it leaves location settings untouched.
			activity.openGPSDialog.closeDialog();
			String tag = activity.TAG;
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null,
					tag, "cancel: 取消开启系统GPS开关");
			Conversions.intValue(LogAspect.aspectOf().logAround(
					new BindStationActivity$15$AjcClosure3(new Object[]{this, tag, "cancel: 取消开启系统GPS开关", joinPoint})
							.linkClosureAndJoinPoint(4096)));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	final BindStationActivity activity;
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static void ajc$preClinit() {
		Factory factory = new Factory("BindStationActivity.java",
				BindStationActivity$15.class);
		// The two static parts both describe Log.i(String, String) and differ only in their
		// position value, which keeps the ensure and cancel join points apart.
		ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9",
				"i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
				"int"), 745);
		ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9",
				"i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
				"int"), 753);
	}

	static final int logInfoEnsure(BindStationActivity$15 listener, String tag,
			String msg, JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	static final int logInfoCancel(BindStationActivity$15 listener, String tag,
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
