/*
 * Wraps the error-logging body as an AspectJ around-closure for LogAspect. run unpacks the
 * captured state array (handler, tag, message, throwable, join point), calls logErrorBody and
 * boxes its int result.
 */
package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BLEConnector$ConnectCallbackHandler$LogErrorClosure extends AroundClosure {
	
	public BLEConnector$ConnectCallbackHandler$LogErrorClosure(Object[] args) {
		 super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.intObject(BLEConnector$ConnectCallbackHandler.logErrorBody((BLEConnector$ConnectCallbackHandler)state[0], (String)  state[1], (String)   state[2], (Throwable)   state[3], (JoinPoint) state[4]));
	}
}
