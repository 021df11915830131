/*
 * Handles the outcome of a permission request for BindStationActivity. A refusal is only logged,
 * together with the doNotAskAgain flag. A grant is logged, and then BleManager is asked whether
 * Bluetooth is enabled. If it is, the activity enters BLE search at once. If not, a second log is
 * written and the system request to enable Bluetooth is launched through the activity's
 * bleOpenLauncher. Each of the three log calls has its own static part, prepared once at class
 * load, and its own closure class.
 */
package com.dravafen.baby.activity;

import android.content.Intent;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.dravafen.baby.permission.PermissionManager;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$5 implements PermissionManager.PermissionCallback {
	final BindStationActivity activity;
	/**
	 * There is one static part per log call site, and all three describe the same Log.i(String,
	 * String) signature.
	 */
	private static JoinPoint.StaticPart failLogPoint;
	private static JoinPoint.StaticPart successLogPoint;
	private static JoinPoint.StaticPart bleDisabledLogPoint;

	static {
		initJoinPoints();
	}

	/**
	 * The static parts are used as follows: failLogPoint in onFail, successLogPoint for the first
	 * onSuccess log, and bleDisabledLogPoint for the disabled-Bluetooth log.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("BindStationActivity.java", BindStationActivity$5.class);
		BindStationActivity$5.failLogPoint = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 317);
		BindStationActivity$5.successLogPoint = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 322);
		BindStationActivity$5.bleDisabledLogPoint = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 324);
	}

	BindStationActivity$5(final BindStationActivity activity) {
		this.activity = activity;
	}

	static final int logInfoFail(final BindStationActivity$5 callback, final String tag, final String msg, final JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	@Override
	public void onFail(final boolean doNotAskAgain) {
		try {
			final String tag = this.activity.TAG;
			final String msg = "onFail: 没有授予蓝牙扫描需要的权限 " + doNotAskAgain;
			final JoinPoint joinPoint = Factory.makeJP(failLogPoint, this, null, tag, msg);
			Conversions.intValue(LogAspect.aspectOf().logAround(new BindStationActivity$5$AjcClosure1(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	static final int logInfoSuccess(final BindStationActivity$5 callback, final String tag, final String msg, final JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	@Override
	public void onSuccess() {
		try {
			final String tag = this.activity.TAG;
			final String msg = "onSuccess: 蓝牙扫描所需权限授权成功";
			final JoinPoint joinPoint = Factory.makeJP(successLogPoint, this, null, tag, msg);
			Conversions.intValue(LogAspect.aspectOf().logAround(new BindStationActivity$5$AjcClosure3(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
			// Bluetooth state is read only after permission is granted, so with Bluetooth off the
			// user gets the enable request instead of the search.
			if (!BleManager.getInstance().isBlueEnable()) {
				final String disabledTag = this.activity.TAG;
				final String disabledMsg = "initEvent: 蓝牙不可用";
				final JoinPoint disabledJoinPoint = Factory.makeJP(bleDisabledLogPoint, this, null, disabledTag, disabledMsg);
				Conversions.intValue(LogAspect.aspectOf().logAround(new BindStationActivity$5$AjcClosure5(new Object[]{this, disabledTag, disabledMsg, disabledJoinPoint}).linkClosureAndJoinPoint(4096)));
				// The action is the value of BluetoothAdapter.ACTION_REQUEST_ENABLE. The search is
				// not started on this path, so any follow-up depends on the callback registered
				// with bleOpenLauncher.
				this.activity.bleOpenLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
			} else {
				this.activity.enterBLESearch();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Holds the body of the Log.i call, reached through BindStationActivity$5$AjcClosure5.run. The
	 * callback and join point are not read.
	 */
	static final int logInfoBleDisabled(final BindStationActivity$5 callback, final String tag, final String msg, final JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
