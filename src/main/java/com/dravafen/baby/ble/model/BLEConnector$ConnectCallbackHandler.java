/*
 * Serves as the invocation handler behind a connector's connect-callback proxy. Each proxied call
 * is posted to the main looper and forwarded there to the connector's current bleConnectCallback.
 * If that reflective call throws, the failure goes to Log.e through LogAspect.logAround, using a
 * closure and a join point built from the static part prepared at class load.
 */
package com.dravafen.baby.ble.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quaderix.aop.LogAspect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

// 在主线程分发连接回调，分发报错时经LogAspect记录日志
class BLEConnector$ConnectCallbackHandler implements InvocationHandler {

	 final BLEConnector connector;
	BLEConnector$ConnectCallbackHandler(final BLEConnector connector) {
		this.connector = connector;
	}

	@Override
	public Object invoke(final Object proxy, final Method method,
			final Object[] args) throws Throwable {
		// The call is only queued, so the proxy caller gets null at once and callbacks run on the
		// main thread in the order they were posted.
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				// The field is read when the task runs, not when the proxy is called, so a
				// callback set or cleared in between decides whether the call is delivered.
				if ((connector.bleConnectCallback != null)) {
					try {
						method.invoke(connector.bleConnectCallback, args);
					} catch (final Exception e) {
						final String msg = (method.getName() + " 动态代理ble连接分发报错");
						final JoinPoint joinPoint = Factory.makeJP(BLEConnector$ConnectCallbackHandler.logPoint0, this, null, new Object[] {"BLEConnector",  msg,  e});
						// The closure's state order must match the casts in LogErrorClosure.run:
						// handler, tag, message, exception, then join point.
						Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$ConnectCallbackHandler$LogErrorClosure(new Object[] {this, "BLEConnector",  msg,  e,  joinPoint}).linkClosureAndJoinPoint(4096)));
					} 
					
				}
			} catch (final Throwable undeclared) {
				throw sneakyThrow(undeclared);
			}
		});
		return null;
	}
	
	static final int logErrorBody(final BLEConnector$ConnectCallbackHandler handler, final String tag, final String msg, final Throwable tr, final JoinPoint joinPoint) {
		final int ret = Log.e(tag, msg, tr);
		return ret;
	}

	
	/**
	 * Fills logPoint0 from the static initializer, so it is set before invoke can build a join
	 * point from it.
	 */
	private final static void  initLogPoints() {
		 final Factory factory = new Factory("BLEConnector.java", BLEConnector$ConnectCallbackHandler.class);
		 logPoint0 =  factory.makeSJP("method-call", factory.makeMethodSig("9", "e",  "android.util.Log",  "java.lang.String:java.lang.String:java.lang.Throwable",  "tag:msg:tr",  "",  "int"), 55);
	}
	
	static {
		BLEConnector$ConnectCallbackHandler.initLogPoints();
	}
	private static JoinPoint.StaticPart logPoint0;

	// 不声明受检异常直接抛出
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is rethrown unchanged;
		// the RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
