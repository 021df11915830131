/*
 * Handles the server reply to the version update sent by syncLatestVersionInfoToServer. On success
 * it logs through LogAspect, then subscribes to DeviceModel.getAllDevice so the cached device list
 * is reloaded. onFail has no body, so a failed request leaves the local records, already updated
 * by the caller, as they are.
 */
package com.dravafen.baby.newhome.upgrade;

import android.util.Log;

import com.dravafen.baby.model.DeviceModel;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SyncVersionObserver extends BaseObserver<String> {
	final BaseUpgradeModel owner;

	private static JoinPoint.StaticPart logPoint;

	static {
		initJoinPoints();
	}

	SyncVersionObserver(BaseUpgradeModel model) {
		super();

		owner = model;
	}

	/**
	 * The closure proceeds here; only tag and msg reach Log.i.
	 */
	static final int logInfo(SyncVersionObserver observer, String tag, String msg, JoinPoint point) {
		return Log.i(tag, msg);
	}

	@Override
	public void onSuccess(String result) {
		try {
			Conversions.intValue(LogAspect.aspectOf().logAround(
					new SyncVersionObserverLogClosure(
							new Object[]{
									this,
									"BaseUpgradeModel",
									"更新服务器版本信息成功,调用一下接口更新all device所有设备的缓存信息,孩子设备信息会在首页自动更新",
									Factory.makeJP(logPoint, this, null, "BaseUpgradeModel", "更新服务器版本信息成功,调用一下接口更新all device所有设备的缓存信息,孩子设备信息会在首页自动更新")
							}
					).linkClosureAndJoinPoint(4096)
			));
			// Subscribing starts the reload; nothing here reads the emitted value.
			DeviceModel.getInstance().getAllDevice().subscribe();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("BaseUpgradeModel.java", SyncVersionObserver.class);
		// Describes the wrapped Log.i call for LogAspect.
		logPoint = factory.makeSJP(
				"method-call",
				factory.makeMethodSig(
						"9",
						"i",
						"android.util.Log",
						"java.lang.String:java.lang.String",
						"tag:msg",
						"",
						"int"
				),
				114
		);
	}

	@Override
	public void onFail(ApiException e) {
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Rethrows the throwable unchanged, checked or not, without declaring it.
		throw (T) thrown;
	}
}
