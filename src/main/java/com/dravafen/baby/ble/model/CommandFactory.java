/*
 * Builds the two kinds of BLE write command for a DravafenPeripheral, which differ in
 * characteristic, log text and whether a write response is expected. Each factory fills a flipble
 * Command with the peripheral's address, a characteristic UUID derived from the primary service
 * UUID, the service UUID and the payload, then logs the payload as hex. The log call goes through
 * LogAspect's around advice: a static join point part prepared in the static initializer is paired
 * with the tag and message, and a closure object calls back into the matching i_aroundBody method
 * to reach Log.i.
 */
package com.dravafen.baby.ble.model;

import android.util.Log;

import cn.bingerz.flipble.peripheral.callback.WriteCallback;
import cn.bingerz.flipble.peripheral.command.Command;

import com.dravafen.baby.ble.util.UUIDUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Builds BLE write commands for a DravafenPeripheral. setPrimaryService must have been called first:
 * both factories read the primary service UUID, and a null service throws, which is rethrown
 * unchanged.
 */
public class CommandFactory {

    private static final String TAG = "CommandFactory";
    /**
     * Static join point parts, one per logging call site, assigned once by the static initializer
     * so they exist before any factory method uses them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    // join point descriptors for the Log.i calls routed through LogAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("CommandFactory.java", CommandFactory.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 21);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 35);
    }

    public static Command createWriteCommand(DravafenPeripheral peripheral, byte[] data, WriteCallback writeCallback) {
        try {
            // The two factories differ only in the characteristic prefix string, the log text and
            // the no-response flag.
            Command command = new Command(1,
                    peripheral.getPeripheral().getAddress(),
                    3,
                    writeCallback);
            // UUIDUtils builds the characteristic UUID from the fixed prefix and the primary
            // service's UUID.
            command.setCharactUUID(
                    UUIDUtils.getCharacteristicByPrimaryService("01021921-9E06-A079-2E3F",
                            peripheral.getPrimaryService().getUuid()).toString());
            command.setServiceUUID(peripheral.getPrimaryService().getUuid().toString());
            command.setData(data);
            String log = "createWriteCommand: " + StringUtil.bytesToHexString(data);
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, TAG, log);
            // logAround receives a closure holding tag, message and join point and may run it to
            // reach i_aroundBody0; the returned int is discarded, and a failure here stops the
            // command from being returned.
            Conversions.intValue(LogAspect.aspectOf().logAround(new CommandFactory$AjcClosure1(new Object[]{TAG, log, point}).linkClosureAndJoinPoint(0)));
            // Write without response, whereas the settings command expects one.
            command.setNoResponse(true);
            return command;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body the closure invokes; returns Log.i's result.
     */
    static final int i_aroundBody0(String tag, String log, JoinPoint point) {
        return Log.i(tag, log);
    }

    public static Command createSettingWriteCommand(DravafenPeripheral peripheral, byte[] data, WriteCallback writeCallback) {
        try {
            Command command = new Command(1,
                    peripheral.getPeripheral().getAddress(),
                    3,
                    writeCallback);
            command.setCharactUUID(
                    UUIDUtils.getCharacteristicByPrimaryService("01021925-9E06-A079-2E3F",
                            peripheral.getPrimaryService().getUuid()).toString());
            command.setServiceUUID(peripheral.getPrimaryService().getUuid().toString());
            command.setData(data);
            String log = "createSettingWriteCommand: " + StringUtil.bytesToHexString(data);
            JoinPoint point = Factory.makeJP(ajc$tjp_1, null, null, TAG, log);
            Conversions.intValue(LogAspect.aspectOf().logAround(new CommandFactory$AjcClosure3(new Object[]{TAG, log, point}).linkClosureAndJoinPoint(0)));
            // Settings writes ask for a write response.
            command.setNoResponse(false);
            return command;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int i_aroundBody2(String tag, String log, JoinPoint point) {
        return Log.i(tag, log);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
