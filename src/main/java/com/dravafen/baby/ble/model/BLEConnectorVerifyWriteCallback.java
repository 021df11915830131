/*
 * Receives the result of writing the verify-code package that BLEConnectorPairNotifyCallback sends
 * once its last notification is enabled. On success it only logs, and the pairing reply still has
 * to arrive through the notify callback's onCharacteristicChanged. On failure it logs and advances
 * the connector's queue with continueNextRunnable, without calling any pair callback. Both log
 * calls go through LogAspect via WriteLogClosure1 and WriteLogClosure3.
 */
package com.dravafen.baby.ble.model;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BLEConnectorVerifyWriteCallback extends WriteCallback {

  private static JoinPoint.StaticPart logSite0;

  private static JoinPoint.StaticPart logSite1;

  /**
   * Kept only to reach its connector after a failed write.
   */
  final BLEConnectorPairNotifyCallback notifyCallback;

  BLEConnectorVerifyWriteCallback(BLEConnectorPairNotifyCallback notifyCallback) {
    this.notifyCallback = notifyCallback;
  }

  static {
    // Both static parts describe Log.i(String, String), each with its own source location.
    Factory factory = new Factory("BLEConnector.java",
        BLEConnectorVerifyWriteCallback.class);
    logSite0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 438);
    logSite1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 443);
  }

  @Override
  public void onWriteSuccess() {
    try {
      JoinPoint joinPoint = Factory.makeJP(logSite0, this, null, "BLEConnector",
          "onWriteSuccess: 连接校验写入成功");
      Conversions.intValue(LogAspect.aspectOf().logAround(new WriteLogClosure1(new Object[]{this, "BLEConnector", "onWriteSuccess: 连接校验写入成功", joinPoint}).linkClosureAndJoinPoint(4096)));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void onWriteFailure(final BLEException exception) {
    try {
      String message = "onWriteFailure: 连接校验写入失败 "
          + exception.getMessage();
      JoinPoint joinPoint = Factory.makeJP(logSite1, this, null, "BLEConnector", message);
      Conversions.intValue(LogAspect.aspectOf().logAround(new WriteLogClosure3(new Object[]{this, "BLEConnector", message, joinPoint}).linkClosureAndJoinPoint(4096)));
      // A failed write reports nothing to the pair listener; the queue simply moves on.
      notifyCallback.connector
          .continueNextRunnable();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * WriteLogClosure1 runs this method, and WriteLogClosure3 runs logInfo2.
   */
  static final int logInfo0(BLEConnectorVerifyWriteCallback callback, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  static final int logInfo2(BLEConnectorVerifyWriteCallback callback, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  // Rethrows any throwable from the log advice without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
