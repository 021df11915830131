package com.dravafen.baby.activity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.bean.BaseStationBean;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BindStationActivity$18 extends BaseObserver<BaseStationBean> {
	BindStationActivity$18(final BindStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseStationBean baseStationBean) {
		try {
			String tag = activity.TAG;
			// The whole response is serialised for the log before the list is inspected, so this
			// happens on every response.
			String msg = "onResponse: 查询所有的基站列表 "
					+ new Gson().toJson(baseStationBean);
			JoinPoint joinPoint = Factory.makeJP(
					ajc$tjp_0,
					this,
					null,
					tag,
					msg);
			Conversions.intValue(LogAspect.aspectOf().logAround(
					new BindStationActivity$18$AjcClosure1(new Object[]{this, tag, msg, joinPoint})
							.linkClosureAndJoinPoint(4096)));
			// getData() is called without a null check on the bean, so a null response throws here
			// and rethrow passes it to the caller.
			List<BaseStationBean.DataBean> beansList = baseStationBean.getData();
			if (beansList != null && !beansList.isEmpty()) {
				// The activity is handed the last entry only when it has no station id yet. For
				// example, ids [3, 8] give "8" together with that entry's client id; with an id
				// already set, the pending message 1 is simply cleared.
				if (TextUtils.isEmpty(activity.stationId)) {
					activity.onBindStationSuccess(
							String.valueOf(beansList.get(beansList.size() - 1).getId()),
							beansList.get(beansList.size() - 1).getClient_id());
				} else {
					activity.handler.removeMessages(1);
				}
			} else {
				String emptyTag = activity.TAG;
				JoinPoint emptyJoinPoint = Factory.makeJP(
						ajc$tjp_1,
						this,
						null,
						emptyTag,
						"onResponse: 基站列表为空,间隔5s后重新查询");
				Conversions.intValue(LogAspect.aspectOf().logAround(
						new BindStationActivity$18$AjcClosure3(new Object[]{this, emptyTag, "onResponse: 基站列表为空,间隔5s后重新查询", emptyJoinPoint})
								.linkClosureAndJoinPoint(4096)));
				// 如果没有获取数据，直接重新通知，重新绑定
				activity.handler.removeMessages(1);
				// Removing message 1 before posting keeps at most one delayed copy queued, so
				// repeated empty responses poll every 5000 ms instead of stacking up.
				activity.handler.sendEmptyMessageDelayed(1, 5000);
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public void onFail(ApiException e) {
		try {
			String tag = activity.TAG;
			JoinPoint joinPoint = Factory.makeJP(
					ajc$tjp_2,
					this,
					null,
					new Object[] {
							tag,
							"onError: 查询所有的基站列表报错",
							e });
			Conversions.intValue(LogAspect.aspectOf().logAround(
					new BindStationActivity$18$AjcClosure5(new Object[]{this, tag, "onError: 查询所有的基站列表报错", e, joinPoint})
							.linkClosureAndJoinPoint(4096)));
			// 如果没有获取数据，直接重新通知，重新绑定
			activity.handler.removeMessages(1);
			// A failed request retries exactly like an empty list: any queued message 1 is
			// replaced by one posted 5000 ms later.
			activity.handler.sendEmptyMessageDelayed(1, 5000);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	final BindStationActivity activity;
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static void ajc$preClinit() {
		Factory factory = new Factory("BindStationActivity.java",
				BindStationActivity$18.class);
		ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9",
				"i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
				"int"), 863);
		ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9",
				"i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
				"int"), 866);
		// This static part describes Log.e with a Throwable, so its join point is built from a
		// three-element argument array instead of two separate arguments.
		ajc$tjp_2 = factory.makeSJP(
				"method-call",
				factory.makeMethodSig("9", "e", "android.util.Log",
						"java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr",
						"", "int"), 880);
	}

	static final int logInfo(BindStationActivity$18 observer, String tag,
			String msg, JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	static final int logInfoEmpty(BindStationActivity$18 observer, String tag,
			String msg, JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	static final int logError(BindStationActivity$18 observer, String tag,
			String msg, Throwable e, JoinPoint joinPoint) {
		return Log.e(tag, msg, e);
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
