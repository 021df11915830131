/*
 * When subscribed, this turns the captured digit string into one byte, logs it through LogAspect,
 * wraps it with BleProtocol.setWearAlertData and queues a settings write on the owner's connected
 * peripheral. The Observable's value is emitted later by the BleModel$15$1 callback. Any exception
 * raised in subscribe, including a bad digit, is rethrown, and RxJava's create operator passes it
 * to the subscriber as onError.
 */
package com.dravafen.baby.communication;

import android.util.Log;

import cn.bingerz.flipble.peripheral.command.Command;

import com.dravafen.baby.ble.model.CommandFactory;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BleModel$15 implements ObservableOnSubscribe<Boolean> {
    private static final JoinPoint.StaticPart logJoinPoint0;
    final BleModel owner;
    /**
     * The string of digits to be read as a binary number; an empty string gives 0, and null makes
     * length() throw.
     */
    final String data;

    static {
        Factory factory = new Factory("BleModel.java", BleModel$15.class);
        logJoinPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1099);
    }

    BleModel$15(BleModel model, String data) {
        super();
        this.owner = model;
        this.data = data;
    }

    static final int logInfo(BleModel$15 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        try {
            // Read the digit string as a binary number, last character is the lowest bit
            int i = this.data.length() - 1;
            // The sum is cast back to byte on every step, so more than eight digits wrap:
            // "11111111" gives 255, stored as -1, and a ninth leading 1 adds 256, which leaves the
            // byte unchanged.
            byte value = 0;
            int power = 0;
            while (i >= 0) {
                // Each character is parsed on its own, so a non-digit throws
                // NumberFormatException; any digit is accepted and weighted, for example "101"
                // gives 1 + 0*2 + 1*4 = 5 and "2" gives 2.
                value = (byte) (int) (value + Byte.parseByte("" + this.data.charAt(i)) * Math.pow(2.0, power));
                i--;
                power++;
            }
            // The logged d value is the signed byte, so "11111111" is logged as -1.
            String message = "setWearCheck: 佩戴检测开关设置,发送蓝牙数据包:data:" + this.data + "  d:" + (int) value;
            JoinPoint joinPoint = Factory.makeJP(logJoinPoint0, this, null, "BleModel", message);
            // Log.i is run through the around advice of LogAspect
            Conversions.intValue(LogAspect.aspectOf().logAround(new BleModel$15$AjcClosure1(new Object[]{this, "BleModel", message, joinPoint}).linkClosureAndJoinPoint(4096)));
            byte[] wearAlertData = BleProtocol.setWearAlertData(value);
            BleModel$15$1 callback = new BleModel$15$1(this, emitter);
            Command command = CommandFactory.createSettingWriteCommand(this.owner.connectedPeripheral, wearAlertData, callback);
            // Each subscription queues a new command.
            this.owner.writeCommand(command);
        } catch (Throwable thrown) {
            // The exception propagates to RxJava, which turns it into onError for the subscriber.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
