/*
 * Handles the outcome of a call that yields a MqttUserInfoBean for BindStationActivity. On
 * success, the bean is serialized with Gson into an info log and the activity's startBindService
 * is called. On failure, an error log carrying the ApiException is written and its display message
 * is shown as a toast. Each log call goes through LogAspect.logAround, with a closure and a join
 * point built from static parts that are prepared once when the class loads. Any throwable is
 * rethrown unchanged.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.bean.MqttUserInfoBean;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$19 extends BaseObserver<MqttUserInfoBean> {
	/**
	 * Owning activity: its TAG labels every log, and its startBindService runs after a successful
	 * response.
	 */
	final BindStationActivity activity;
	private static JoinPoint.StaticPart logInfoPoint;
	private static JoinPoint.StaticPart logErrorPoint;

	static {
		initJoinPoints();
	}

	/**
	 * Runs once from the static block, so both static parts exist before any instance logs. One
	 * describes the static Log.i(String, String) call and the other the static Log.e(String,
	 * String, Throwable) call, and both return int.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("BindStationActivity.java", BindStationActivity$19.class);
		BindStationActivity$19.logInfoPoint = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 912);
		BindStationActivity$19.logErrorPoint = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"),
				918);
	}

	BindStationActivity$19(final BindStationActivity activity) {
		this.activity = activity;
	}

	static final int i_aroundBody0(final BindStationActivity$19 observer, final String tag, final String msg, final JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	@Override
	public void onSuccess(final MqttUserInfoBean mqttUserInfoBean) {
		try {
			final String tag = this.activity.TAG;
			final String msg = "onResponse: 获取mqtt host:port username等信息 " + new Gson().toJson(mqttUserInfoBean);
			// The join point target is null because Log.i is static, and tag and msg become its
			// arguments.
			final JoinPoint joinPoint = Factory.makeJP(logInfoPoint, this, null, tag, msg);
			// The closure reads this array by position, so the element order must stay as it is.
			// The returned int is unboxed and dropped. If logAround throws, startBindService is
			// skipped and the throwable reaches the catch below.
			Conversions.intValue(LogAspect.aspectOf().logAround(new BindStationActivity$19$AjcClosure1(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
			this.activity.startBindService();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Holds the body of the Log.e call, reached through BindStationActivity$19$AjcClosure3.run.
	 * The observer and join point parameters are not read.
	 */
	static final int logError(final BindStationActivity$19 observer, final String tag, final String msg, final Throwable t, final JoinPoint joinPoint) {
		return Log.e(tag, msg, t);
	}

	@Override
	public void onFail(final ApiException ex) {
		try {
			final String tag = this.activity.TAG;
			final String msg = "onError: 获取mqtt host:port username等信息报错";
			// Here the exception is the third join point argument, matching the Log.e signature in
			// logErrorPoint.
			final JoinPoint joinPoint = Factory.makeJP(logErrorPoint, this, null, new Object[] { tag, msg, ex });
			Conversions.intValue(LogAspect.aspectOf().logAround(new BindStationActivity$19$AjcClosure3(new Object[]{this, tag, msg, ex, joinPoint}).linkClosureAndJoinPoint(4096)));
			// The toast comes after the log, so a throwable from logAround skips it and goes to
			// the catch.
			ToastUtil.showMsg(ex.getDisplayMessage());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
