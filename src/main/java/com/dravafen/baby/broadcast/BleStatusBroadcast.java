/*
 * Receives Bluetooth adapter state changes and ACL connect and disconnect broadcasts, logs each
 * one, and passes adapter state changes on to registered listeners. A single shared instance from
 * getInstance is registered with a Context by init. onReceive then maps each of the four adapter
 * states to the matching BluetoothStatusCallback method on every live listener. Listeners are held
 * as weak references, added by registerBleStatusCallback and removed by
 * unRegisterBleStatusCallback. Each log line goes through LogAspect.logAround, using a static join
 * point made in ajc$preClinit and a closure class that ends in the matching logInfo method.
 */
package com.dravafen.baby.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.quaderix.aop.LogAspect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BleStatusBroadcast extends BroadcastReceiver {
    private static final String TAG = "BleStatus";
    /**
     * Static join points for the six Log.i call sites, filled in once during class initialization
     * and passed to Factory.makeJP in onReceive.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    /**
     * Weak references keep this long-lived singleton from holding listeners alive; an entry whose
     * listener was collected stays in the list and is skipped on notification.
     */
    public List<WeakReference<BluetoothStatusCallback>> callbacks = new LinkedList<>();

    static {
        ajc$preClinit();
    }

    // 为经 LogAspect 包装的各个 Log.i 调用点创建静态连接点
    private static void ajc$preClinit() {
        Factory factory = new Factory("BleStatusBroadcast.java", BleStatusBroadcast.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 48);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 56);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 64);
        ajc$tjp_3 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 72);
        ajc$tjp_4 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 83);
        ajc$tjp_5 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 88);
    }

    /**
     * Registers the shared getInstance object, whichever instance init is called on, for exactly
     * the three actions onReceive handles.
     */
    public void init(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        context.registerReceiver(getInstance(), filter);
    }

    /**
     * The single instance is created when Holder is first loaded, on the first getInstance call,
     * and class initialization runs only once.
     */
    private static class Holder {
        private static final BleStatusBroadcast instance = new BleStatusBroadcast();
    }

    public static BleStatusBroadcast getInstance() {
        return BleStatusBroadcast.Holder.instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any Throwable raised while handling, whether from logAround or a listener, goes to
        // rethrow, which throws the same object again without wrapping it.
        try {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (action != null) {
                int state;
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // A missing extra gives 0, which matches none of the four BluetoothAdapter
                        // state constants, so it falls to default and nothing is logged or
                        // notified.
                        state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (state) {
                            case BluetoothAdapter.STATE_OFF: {
                                // Packs this, the tag, the message and the join point into the
                                // closure and lets LogAspect.logAround run it; the chain ends in
                                // logInfo6 calling Log.i, and the int that comes back is unboxed
                                // and dropped. The other cases follow the same pattern.
                                JoinPoint point = Factory.makeJP(ajc$tjp_3, this, null, TAG, "onReceive: 蓝牙已经关闭");
                                Conversions.intValue(LogAspect.aspectOf().logAround(new BleStatusBroadcast$AjcClosure7(new Object[]{this, TAG, "onReceive: 蓝牙已经关闭", point})
                                        .linkClosureAndJoinPoint(4096)));
                                // Iterates over a copy, so a listener may register or unregister
                                // from inside its callback without disturbing this loop.
                                for (WeakReference<BluetoothStatusCallback> its : new ArrayList<>(callbacks)) {
                                    if (its.get() != null) {
                                        its.get().bleTurnedOff();
                                    }
                                }
                                break;
                            }
                            case BluetoothAdapter.STATE_ON: {
                                JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null, TAG, "onReceive: 蓝牙已经打开");
                                Conversions.intValue(LogAspect.aspectOf().logAround(new BleStatusBroadcast$AjcClosure3(new Object[]{this, TAG, "onReceive: 蓝牙已经打开", point})
                                        .linkClosureAndJoinPoint(4096)));
                                for (WeakReference<BluetoothStatusCallback> its : new ArrayList<>(callbacks)) {
                                    if (its.get() != null) {
                                        its.get().bleTurnedOn();
                                    }
                                }
                                break;
                            }
                            case BluetoothAdapter.STATE_TURNING_OFF: {
                                JoinPoint point = Factory.makeJP(ajc$tjp_2, this, null, TAG, "onReceive: 蓝牙正在关闭");
                                Conversions.intValue(LogAspect.aspectOf().logAround(new BleStatusBroadcast$AjcClosure5(new Object[]{this, TAG, "onReceive: 蓝牙正在关闭", point})
                                        .linkClosureAndJoinPoint(4096)));
                                for (WeakReference<BluetoothStatusCallback> its : new ArrayList<>(callbacks)) {
                                    if (its.get() != null) {
                                        its.get().bleTurningOff();
                                    }
                                }
                                break;
                            }
                            case BluetoothAdapter.STATE_TURNING_ON: {
                                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, TAG, "onReceive: 蓝牙正在打开");
                                Conversions.intValue(LogAspect.aspectOf().logAround(new BleStatusBroadcast$AjcClosure1(new Object[]{this, TAG, "onReceive: 蓝牙正在打开", point})
                                        .linkClosureAndJoinPoint(4096)));
                                for (WeakReference<BluetoothStatusCallback> its : new ArrayList<>(callbacks)) {
                                    if (its.get() != null) {
                                        its.get().bleTurningOn();
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    // ACL connect and disconnect are only logged; no listener method is called for
                    // them.
                    case BluetoothDevice.ACTION_ACL_CONNECTED: {
                        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, null, TAG, "onReceive: 蓝牙设备已连接");
                        Conversions.intValue(LogAspect.aspectOf().logAround(new BleStatusBroadcast$AjcClosure9(new Object[]{this, TAG, "onReceive: 蓝牙设备已连接", point})
                                .linkClosureAndJoinPoint(4096)));
                        break;
                    }
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, null, TAG, "onReceive: 蓝牙设备已断开");
                        Conversions.intValue(LogAspect.aspectOf().logAround(new BleStatusBroadcast$AjcClosure11(new Object[]{this, TAG, "onReceive: 蓝牙设备已断开", point})
                                .linkClosureAndJoinPoint(4096)));
                        break;
                    }

                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Targets of the closures, each doing the actual Log.i call; for example,
     * BleStatusBroadcast$AjcClosure1 calls logInfo0 for the turning-on message.
     */
    static final int logInfo0(BleStatusBroadcast broadcast, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int logInfo2(BleStatusBroadcast broadcast, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int logInfo4(BleStatusBroadcast broadcast, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int logInfo6(BleStatusBroadcast broadcast, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int logInfo8(BleStatusBroadcast broadcast, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int logInfo10(BleStatusBroadcast broadcast, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * @param callback 注册蓝牙状态监听句柄
     */
    public void registerBleStatusCallback(BluetoothStatusCallback callback) {
        // Adds the callback only if no live entry already refers to the same object, compared by
        // identity. A null callback never matches, so it is added as an empty reference that
        // notification always skips.
        boolean registered = false;
        for (WeakReference<BluetoothStatusCallback> its :
                callbacks) {
            if (its.get() != null && its.get() == callback)
                registered = true;
        }
        if (!registered)
            callbacks.add(new WeakReference<>(callback));
    }

    /**
     * Removes the first entry whose live referent is this exact object, then stops; if nothing
     * matches, including a null or already collected callback, the list is unchanged.
     */
    public void unRegisterBleStatusCallback(BluetoothStatusCallback callback) {
        Iterator<WeakReference<BluetoothStatusCallback>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            BluetoothStatusCallback cbk = iterator.next().get();
            if (cbk != null && cbk == callback) {
                iterator.remove();
                break;
            }
        }
    }

    // 不声明受检异常地重新抛出任意 Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original Throwable propagates unchanged; the return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    /**
     * Implementers must provide bleTurnedOn and bleTurnedOff; the two transitional methods do
     * nothing unless overridden.
     */
    public interface BluetoothStatusCallback {
        default void bleTurningOn() {}

        void bleTurnedOn();

        default void bleTurningOff() {}

        void bleTurnedOff();
    }


}
