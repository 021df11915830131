/*
 * Logs failures of the user-info request as the doOnError consumer in UserViewModel.getUserInfo.
 * The Log.e call goes through LogAspect: a join point built from the static part set in the static
 * initializer, together with a closure holding the arguments, is passed to logAround. The
 * closure's run then calls e_aroundBody0, which calls Log. Throwables from this path are rethrown
 * unchecked.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class UserViewModel$1 implements Consumer<Throwable> {
	private static JoinPoint.StaticPart ajc$tjp_0;
	final UserViewModel userViewModel;

	UserViewModel$1(UserViewModel model) {
		this.userViewModel = model;
	}

	static final int e_aroundBody0(UserViewModel$1 consumer, String tag, String msg, Throwable ex, JoinPoint joinPoint) {
		return Log.e(tag, msg, ex);
	}

	@Override
	public void accept(Throwable throwable) throws Exception {
		try {
			// The throwable is only logged here; doOnError still passes the error on to
			// subscribers.
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, (Object)null, new Object[]{"UserModel", "accept: 获取用户信息报错", throwable});
			Conversions.intValue(LogAspect.aspectOf().logAround((new UserViewModel$1$AjcClosure1(new Object[]{this, "UserModel", "accept: 获取用户信息报错", throwable, joinPoint})).linkClosureAndJoinPoint(4096)));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("UserViewModel.java", UserViewModel$1.class);
		ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 122);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
