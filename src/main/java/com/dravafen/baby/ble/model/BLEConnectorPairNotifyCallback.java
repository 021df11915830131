/*
 * Drives the pairing handshake over BLE notifications. Each successful notification setup either
 * asks connector.openServerNotifyPair to enable the next characteristic in the list or, after the
 * last one, writes a verify-code package built from code. Replies then arrive in
 * onCharacteristicChanged, which routes them by characteristic UUID prefix. Pairing replies report
 * success or failure to connector.blePairCallbackProxy, and two other prefixes forward raw data to
 * bleBizDataCallbackProxy as kinds 1 and 2. Every log line goes through LogAspect.logAround via a
 * NotifyLogClosure that ends in one of the logInfo methods.
 */
package com.dravafen.baby.ble.model;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.NotifyCallback;

import com.dravafen.baby.ble.protocol.BLE_OPERATOR;
import com.dravafen.baby.ble.protocol.InnerSendProtocol;
import com.dravafen.baby.ble.util.UUIDUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BLEConnectorPairNotifyCallback extends NotifyCallback {

  /**
   * Static join-point descriptions of the Log.i call sites, one per log message. They are filled
   * in by the static block and passed to Factory.makeJP each time a message is logged.
   */
  private static JoinPoint.StaticPart logSite0;

  private static JoinPoint.StaticPart logSite1;

  private static JoinPoint.StaticPart logSite2;

  private static JoinPoint.StaticPart logSite3;

  private static JoinPoint.StaticPart logSite4;

  private static JoinPoint.StaticPart logSite5;

  private static JoinPoint.StaticPart logSite6;

  private static JoinPoint.StaticPart logSite7;

  private static JoinPoint.StaticPart logSite8;

  /**
   * Supplies connectedPeripheral, startTime, both callback proxies, openServerNotifyPair and
   * continueNextRunnable to this callback.
   */
  final BLEConnector connector;

  /**
   * Position of the characteristic this callback was registered for; it is compared with
   * characteristics.size() to detect the last one.
   */
  final int index;

  /**
   * Characteristics enabled one after another; only its size is read here.
   */
  final List characteristics;

  /**
   * Passed unchanged to the next openServerNotifyPair call, and after the last characteristic
   * turned into the verify-code package by InnerSendProtocol.getVerifyCodePackage.
   */
  final String code;

  BLEConnectorPairNotifyCallback(BLEConnector connector, int index, List characteristics, String code) {
    this.connector = connector;
    this.index = index;
    this.characteristics = characteristics;
    this.code = code;
  }

  static {
    // Every static part describes the static int android.util.Log.i(String tag, String msg), the
    // call the logInfo methods make. Each one gets its own source location.
    Factory factory = new Factory("BLEConnector.java",
        BLEConnectorPairNotifyCallback.class);
    logSite0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 428);
    logSite1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 454);
    logSite2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 462);
    logSite3 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 465);
    logSite4 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 468);
    logSite5 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 473);
    logSite6 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 479);
    logSite7 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 482);
    logSite8 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 485);
  }

  @Override
  public void onNotifySuccess() {
    // The step is logged first and then the chain continues; the int returned through the advice
    // is unboxed and discarded.
    try {
      JoinPoint joinPoint = Factory.makeJP(logSite0, this, null, "BLEConnector",
          "onNotifySuccess: 配对 通知设置成功");
      Conversions.intValue(LogAspect.aspectOf().logAround(new NotifyLogClosure1(new Object[]{this, "BLEConnector", "onNotifySuccess: 配对 通知设置成功", joinPoint}).linkClosureAndJoinPoint(4096)));
      // Checks whether this was the last characteristic. With three characteristics, index 2 gives
      // 2 + 1 == 3 and the verify code is written, while index 0 or 1 falls through to enable
      // index 1 or 2.
      if (index + 1 == characteristics.size()) {
        byte[] vcPack = InnerSendProtocol.getVerifyCodePackage(code);
        // The target is the primary service UUID plus the characteristic UUIDUtils derives from
        // the 01021921 prefix and that service, the same prefix onCharacteristicChanged reads
        // pairing replies from. The write callback receives this object so it can reach connector
        // if the write fails.
        connector.connectedPeripheral
            .getPeripheral()
            .write(
                connector.connectedPeripheral.getPrimaryService().getUuid()
                    .toString(),
                UUIDUtils.getCharacteristicByPrimaryService(
                    "01021921-9E06-A079-2E3F",
                    connector.connectedPeripheral.getPrimaryService().getUuid())
                    .toString(), vcPack, new BLEConnectorVerifyWriteCallback(this));
        // Without this return, the last callback would also call openServerNotifyPair with an
        // index past the end of the list.
        return;
      }
      connector.openServerNotifyPair(
          index + 1, code);
    } catch (Throwable thrown) {
      // rethrow never returns normally; the throw keyword only satisfies Java's flow rules, and
      // the original Throwable propagates unchanged.
      throw rethrow(thrown);
    }
  }

  @Override
  public void onNotifyFailure(final BLEException exception) {
    try {
      String message = "onNotifyFailure: 配对 通知设置失败 "
          + exception.getMessage();
      JoinPoint joinPoint = Factory.makeJP(logSite1, this, null, "BLEConnector", message);
      Conversions.intValue(LogAspect.aspectOf().logAround(new NotifyLogClosure3(new Object[]{this, "BLEConnector", message, joinPoint}).linkClosureAndJoinPoint(4096)));
      // A failed notification setup ends this attempt without any call to blePairCallbackProxy,
      // and the connector's queue moves on through continueNextRunnable.
      connector.continueNextRunnable();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void onCharacteristicChanged(byte[] data, String uuid) {
    try {
      // Upper-casing with Locale.ROOT lets a lowercase UUID such as 01021921-9e06-... still match,
      // whatever the device locale. A UUID that matches none of the three prefixes is ignored
      // without logging.
      if (uuid.toUpperCase(Locale.ROOT).startsWith(
          "01021921-9E06-A079-2E3F")) {
        String receivedMessage = "onCharacteristicChanged: 配对过程收到数据 "
            + StringUtil.bytesToHexString(data);
        JoinPoint joinPoint = Factory.makeJP(logSite2, this, null, "BLEConnector", receivedMessage);
        Conversions.intValue(LogAspect.aspectOf().logAround(new NotifyLogClosure5(new Object[]{this, "BLEConnector", receivedMessage, joinPoint}).linkClosureAndJoinPoint(4096)));
        // Only packets whose first byte is 'p' carry a pairing result, and the result is the
        // second byte. Such a packet therefore needs at least two bytes, and an empty array fails
        // already on data[0].
        if (data[0] == 'p') {
          String commandMessage = "onCharacteristicChanged: 连接指令回调 " + data[1];
          JoinPoint commandJoinPoint = Factory.makeJP(logSite3, this, null, "BLEConnector", commandMessage);
          Conversions.intValue(LogAspect.aspectOf().logAround(new NotifyLogClosure7(new Object[]{this, "BLEConnector", commandMessage, commandJoinPoint})
              .linkClosureAndJoinPoint(4096)));
          // 0 is handled as pairing success and 1 as a rejected code. Any other value returns
          // without a callback and without continueNextRunnable.
          switch (data[1]) {
            case 0:
              // Elapsed time is measured from connector.startTime; for example, a start at 1000
              // and a current time of 1350 logs 350 ms.
              String successMessage = "onCharacteristicChanged: 蓝牙配对成功 配对耗时 "
                  + (System.currentTimeMillis() - connector.startTime)
                  + " ms";
              JoinPoint successJoinPoint = Factory.makeJP(logSite4, this, null, "BLEConnector", successMessage);
              Conversions.intValue(LogAspect.aspectOf().logAround(new NotifyLogClosure9(new Object[]{this, "BLEConnector", successMessage, successJoinPoint})
                  .linkClosureAndJoinPoint(4096)));
              // The paired peripheral is stored under BLE_OPERATOR.PAIR in the static map before
              // the listener hears of success, and the queue advances only after the listener
              // returns.
              BLEConnector.operatorDravafenPeripheralMap.put(BLE_OPERATOR.PAIR,
                  connector.connectedPeripheral);
              connector.blePairCallbackProxy.onPairSuccess(
                  connector.connectedPeripheral, data);
              connector.continueNextRunnable();
              return;
            case 1:
              JoinPoint failJoinPoint = Factory.makeJP(logSite5, this, null, "BLEConnector",
                  "蓝牙版bb code 验证失败，需要提示找不到设备，建议客户重新绑定");
              Conversions.intValue(LogAspect.aspectOf().logAround(new NotifyLogClosure11(new Object[]{this, "BLEConnector", "蓝牙版bb code 验证失败，需要提示找不到设备，建议客户重新绑定", failJoinPoint})
                  .linkClosureAndJoinPoint(4096)));
              // Failure is reported with code 0 whatever the reply bytes contain.
              connector.blePairCallbackProxy.onPairFail(0);
              connector.continueNextRunnable();
              return;
            default:
              return;
          }
        } else {
          // Data on the pairing channel that does not start with 'p' is only logged.
          JoinPoint ignoredJoinPoint = Factory.makeJP(logSite6, this, null, "BLEConnector",
              "onCharacteristicChanged: 配对过程收到不关系数据");
          Conversions.intValue(LogAspect.aspectOf().logAround(new NotifyLogClosure13(new Object[]{this, "BLEConnector", "onCharacteristicChanged: 配对过程收到不关系数据", ignoredJoinPoint})
              .linkClosureAndJoinPoint(4096)));
        }
      } else if (uuid.toUpperCase(Locale.ROOT).startsWith(
          "01021922-9E06-A079-2E3F")) {
        String realtimeMessage = "onCharacteristicChanged: 实时数据 "
            + StringUtil.bytesToHexString(data);
        JoinPoint joinPoint = Factory.makeJP(logSite7, this, null, "BLEConnector", realtimeMessage);
        Conversions.intValue(LogAspect.aspectOf().logAround(new NotifyLogClosure15(new Object[]{this, "BLEConnector", realtimeMessage, joinPoint}).linkClosureAndJoinPoint(4096)));
        // Data from the 01021922 channel is forwarded unparsed as kind 1.
        connector.bleBizDataCallbackProxy.onData(
            1, data);
      } else if (uuid.toUpperCase(Locale.ROOT).startsWith(
          "01021925-9E06-A079-2E3F")) {
        String requestMessage = "onCharacteristicChanged: 请求回调数据 "
            + StringUtil.bytesToHexString(data);
        JoinPoint joinPoint = Factory.makeJP(logSite8, this, null, "BLEConnector", requestMessage);
        Conversions.intValue(LogAspect.aspectOf().logAround(new NotifyLogClosure17(new Object[]{this, "BLEConnector", requestMessage, joinPoint}).linkClosureAndJoinPoint(4096)));
        // Data from the 01021925 channel is forwarded unparsed as kind 2.
        connector.bleBizDataCallbackProxy.onData(
            2, data);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * NotifyLogClosure1.run calls this, and the int from Log.i travels back boxed through the
   * closure to be unboxed in the callback method. logInfo2 through logInfo16 serve
   * NotifyLogClosure3 through NotifyLogClosure17 in the same way.
   */
  static final int logInfo0(BLEConnectorPairNotifyCallback callback, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  static final int logInfo2(BLEConnectorPairNotifyCallback callback, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  static final int logInfo4(BLEConnectorPairNotifyCallback callback, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  static final int logInfo6(BLEConnectorPairNotifyCallback callback, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  static final int logInfo8(BLEConnectorPairNotifyCallback callback, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  static final int logInfo10(BLEConnectorPairNotifyCallback callback, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  static final int logInfo12(BLEConnectorPairNotifyCallback callback, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  static final int logInfo14(BLEConnectorPairNotifyCallback callback, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  static final int logInfo16(BLEConnectorPairNotifyCallback callback, String tag, String msg, JoinPoint joinPoint) {
    return Log.i(tag, msg);
  }

  // Rethrows any throwable from the log advice without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the type parameter erases to Throwable, so a checked exception also escapes
    // without being wrapped.
    throw (T) thrown;
  }
}
