/*
 * Keeps the list of connectors BleModel works with and starts each one as it is added. add skips a
 * connector already listed. Otherwise it registers the BleModel singleton as the connect, pair,
 * register and business-data callback and logs the device address and executor shutdown flag
 * through LogAspect with BleModel$3$AjcClosure1. It then hands the connector to the outer model's
 * executor and only afterwards appends it. Only add(BLEConnector) is overridden here.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import com.dravafen.baby.ble.model.BLEConnector;
import com.quaderix.aop.LogAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * BleModel 类 内部类 ArrayList，添加设备时设置回调并交给 executor 执行
 */
class BleModel$3 extends ArrayList<BLEConnector> {
	private static JoinPoint.StaticPart ajc$tjp_0;
	final BleModel bleModel;

	static {
		ajc$preClinit();
	}

	// join point of the Log call that is routed through LogAspect
	private static void ajc$preClinit() {
		Factory factory = new Factory("BleModel.java", BleModel$3.class);
		ajc$tjp_0 = factory.makeSJP("method-call",
				factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
				"int"), 537);
	}

	BleModel$3(BleModel bleModel) {
		this.bleModel = bleModel;
	}

	@Override
	public boolean add(BLEConnector bleConnector) {
		try {
			// The duplicate check uses contains, so BLEConnector's equals decides; a duplicate
			// returns false and is not run again.
			if (this.contains(bleConnector)) {
				return false;
			} else {
				// Callbacks are set before execute, so the connector reports to BleModel from the
				// moment it starts.
				bleConnector.setBleConnectCallback(BleModel.getInstance());
				bleConnector.setBlePairCallback(BleModel.getInstance());
				bleConnector.setBleRegisterCallback(BleModel.getInstance());
				bleConnector.setBleBizDataCallback(BleModel.getInstance());
				StringBuilder builder = (new StringBuilder()).append("添加满足条件的设备 ");
				// A null device leaves the address empty; for example, a null device and a running
				// executor log "添加满足条件的设备 :false".
				String message = bleConnector.getDevice() == null ? "" : bleConnector.getDevice().getAddress();
				builder = builder.append(message).append(":");
				boolean shutdown = this.bleModel.executor.isShutdown();
				builder = builder.append(shutdown);
				message = builder.toString();
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BleModel", message);
				Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$3$AjcClosure1(new Object[]{this, "BleModel", message, joinPoint}).linkClosureAndJoinPoint(4096)));
				// If execute throws, super.add never runs and the connector is not listed.
				this.bleModel.executor.execute(bleConnector);
				return super.add(bleConnector);
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	static final int i_aroundBody0(BleModel$3 target, String tag, String msg, JoinPoint joinPoint) {
		return Log.i(tag, msg);
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
