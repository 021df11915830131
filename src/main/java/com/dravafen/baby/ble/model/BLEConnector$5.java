/*
 * Reacts to the connection lifecycle of one BLE peripheral for an enclosing BLEConnector, and
 * reads and writes that connector's device, connectedPeripheral, uuid, bleOperator, code and
 * callback proxy. Each callback builds a message and hands a Log.i call to LogAspect.logAround as
 * a closure before it acts. A failed connect destroys the peripheral and calls
 * continueNextRunnable. So does a success whose GATT services lack the device-info or primary
 * service, or that lacks the bound uuid while pairing. A usable connection reports success and
 * moves on to register or pair, and disconnects are reported only for the peripheral stored under
 * PAIR in the shared static map.
 */
package com.dravafen.baby.ble.model;

import android.bluetooth.BluetoothGattService;
import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.Peripheral;
import cn.bingerz.flipble.peripheral.callback.ConnectStateCallback;

import com.dravafen.baby.ble.protocol.BLE_OPERATOR;
import com.dravafen.baby.ble.util.UUIDUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BLEConnector$5 extends ConnectStateCallback {
    /**
     * There is one static join point descriptor per Log.i call site. They are filled once by
     * ajc$preClinit from the static initializer, before any callback can build a JoinPoint from
     * them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    /**
     * The enclosing connector's fields are read and assigned directly through this reference, so
     * every state change made here lands on that same object.
     */
    final BLEConnector bleConnector;
    /**
     * This is the peripheral given at construction. Only onConnectFail destroys it;
     * onConnectSuccess destroys the peripheral it is handed instead.
     */
    final Peripheral peripheral;

    static {
        ajc$preClinit();
    }

    // Join point descriptors for the Log.i calls routed through LogAspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("BLEConnector.java", BLEConnector$5.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 270);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 276);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 284);
        ajc$tjp_3 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 288);
        ajc$tjp_4 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 290);
        ajc$tjp_5 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 293);
        ajc$tjp_6 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 298);
        ajc$tjp_7 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 313);
        ajc$tjp_8 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 331);
        ajc$tjp_9 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 334);
    }

    BLEConnector$5(BLEConnector connector, Peripheral peripheral) {
        this.bleConnector = connector;
        this.peripheral = peripheral;
    }

    /**
     * A plain Log.i body that a closure can run when LogAspect proceeds. The same shape repeats
     * for each i_aroundBody method below, and callers discard the int it returns.
     */
    static final int i_aroundBody0(BLEConnector$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onStartConnect() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("onStartConnect: 开始连接 ");
            sb.append(this.bleConnector.device.getAddress());
            String message = sb.toString();
            // The join point carries the call descriptor, this as the executing object, a null
            // target and the tag and message as arguments, so the aspect sees the same values
            // Log.i will get.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BLEConnector", message);
            // logAround receives a closure holding this, the tag, the message and the join point.
            // Its Object result is converted to int and dropped, and the proxy is notified only
            // after it returns.
            Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$5$AjcClosure1(new Object[]{this, "BLEConnector", message, joinPoint}).linkClosureAndJoinPoint(4096)));
            this.bleConnector.bleConnectCallbackProxy.onConnectStart();
        } catch (Throwable t) {
            // rethrow always throws, so this throw statement never completes. Writing it lets any
            // Throwable from the body leave the callback as it is, without being wrapped.
            throw rethrow(t);
        }
    }

    static final int i_aroundBody2(BLEConnector$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onConnectFail(BLEException exception) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("onConnectFail: 连接失败 ");
            sb.append(this.bleConnector.device.getAddress());
            sb.append(":");
            sb.append(exception.getMessage());
            String message = sb.toString();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "BLEConnector", message);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$5$AjcClosure3(new Object[]{this, "BLEConnector", message, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The connect attempt is over, so the peripheral this callback was built for is
            // destroyed before control passes to continueNextRunnable.
            this.peripheral.destroy();
            this.bleConnector.continueNextRunnable();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final int i_aroundBody4(BLEConnector$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onConnectSuccess(Peripheral bluetoothPeripheral, int i) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("onConnectSuccess: 连接成功 ");
            sb.append(this.bleConnector.device.getAddress());
            String message = sb.toString();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, null, "BLEConnector", message);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$5$AjcClosure5(new Object[]{this, "BLEConnector", message, joinPoint}).linkClosureAndJoinPoint(4096)));
            // A new wrapper replaces connectedPeripheral on every success. The loop below assigns
            // services to this new object, and the null checks afterwards read them from it.
            this.bleConnector.connectedPeripheral = new DravafenPeripheral(bluetoothPeripheral);
            // The service list is read once and iterated up to twice: first to classify services,
            // and again in the pairing branch to look for the bound uuid.
            List<BluetoothGattService> services = bluetoothPeripheral.getBluetoothGattCompat().getServices();
            Iterator<BluetoothGattService> it = services.iterator();
            while (it.hasNext()) {
                BluetoothGattService bluetoothGattService = it.next();
                StringBuilder serviceBuilder = new StringBuilder();
                serviceBuilder.append("onConnectSuccess: gatt服务 ");
                serviceBuilder.append(bluetoothGattService.getUuid().toString());
                String serviceMessage = serviceBuilder.toString();
                JoinPoint serviceJoinPoint = Factory.makeJP(ajc$tjp_3, this, null, "BLEConnector", serviceMessage);
                Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$5$AjcClosure7(new Object[]{this, "BLEConnector", serviceMessage, serviceJoinPoint})
                        .linkClosureAndJoinPoint(4096)));
                // Device-info is tested before the primary service, so a uuid passing both tests
                // is kept only as device-info. If several services pass one test, the last one in
                // the list is kept.
                if (UUIDUtils.isDeviceInfoService(bluetoothGattService.getUuid().toString())) {
                    JoinPoint infoJoinPoint = Factory.makeJP(ajc$tjp_4, this, null, "BLEConnector",
                            "onConnectSuccess: 设置gatt设备信息服务");
                    Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$5$AjcClosure9(new Object[]{this, "BLEConnector", "onConnectSuccess: 设置gatt设备信息服务", infoJoinPoint})
                            .linkClosureAndJoinPoint(4096)));
                    this.bleConnector.connectedPeripheral.setDeviceInfoService(bluetoothGattService);
                } else if (UUIDUtils.isBabyService(bluetoothGattService.getUuid().toString())) {
                    JoinPoint primaryJoinPoint = Factory.makeJP(ajc$tjp_5, this, null, "BLEConnector",
                            "onConnectSuccess: 设置gatt主服务");
                    Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$5$AjcClosure11(new Object[]{this, "BLEConnector", "onConnectSuccess: 设置gatt主服务", primaryJoinPoint})
                            .linkClosureAndJoinPoint(4096)));
                    this.bleConnector.connectedPeripheral.setPrimaryService(bluetoothGattService);
                }
            }
            // Both services are required. For services [device-info, primary] both setters ran and
            // the flow continues; [primary] alone leaves getDeviceInfoService() null, and the
            // peripheral is dropped.
            if (this.bleConnector.connectedPeripheral.getPrimaryService() == null || this.bleConnector.connectedPeripheral.getDeviceInfoService() == null) {
                JoinPoint failJoinPoint = Factory.makeJP(ajc$tjp_6, this, null, "BLEConnector",
                        "onConnectSuccess: 连接成功,但是服务获取失败,断开连接进行下一个设备的连接");
                Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$5$AjcClosure13(new Object[]{this, "BLEConnector", "onConnectSuccess: 连接成功,但是服务获取失败,断开连接进行下一个设备的连接", failJoinPoint})
                        .linkClosureAndJoinPoint(4096)));
                bluetoothPeripheral.destroy();
                this.bleConnector.continueNextRunnable();
            } else if (!StringUtil.isNotEmpty(this.bleConnector.uuid) || this.bleConnector.bleOperator != BLE_OPERATOR.PAIR) {
                this.bleConnector.bleConnectCallbackProxy.onConnectSuccess();
                // REGISTER goes to register(); every other operator goes to pair with the
                // connector's code.
                if (this.bleConnector.bleOperator == BLE_OPERATOR.REGISTER) {
                    this.bleConnector.register();
                } else {
                    this.bleConnector.pair(this.bleConnector.code);
                }
            } else {
                // Only continue with the device whose services contain the bound uuid
                boolean found = false;
                Iterator<BluetoothGattService> serviceIterator = services.iterator();
                while (true) {
                    if (serviceIterator.hasNext()) {
                        // Each service uuid is compared with the bound uuid ignoring case, so a
                        // stored value in upper case still matches the service's string.
                        if (serviceIterator.next().getUuid().toString().equalsIgnoreCase(this.bleConnector.uuid)) {
                            found = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Without a matching service the device is destroyed and the connector moves on.
                // No success callback is made.
                if (!found) {
                    JoinPoint otherJoinPoint = Factory.makeJP(ajc$tjp_7, this, null, "BLEConnector",
                            "onConnectSuccess: 连接成功,但是不是自己绑定的设备,断开连接进行下一个设备的连接");
                    Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$5$AjcClosure15(new Object[]{this, "BLEConnector", "onConnectSuccess: 连接成功,但是不是自己绑定的设备,断开连接进行下一个设备的连接", otherJoinPoint})
                            .linkClosureAndJoinPoint(4096)));
                    bluetoothPeripheral.destroy();
                    this.bleConnector.continueNextRunnable();
                } else {
                    // A matching service gets the same success path as the unrestricted branch:
                    // notify the proxy, then register or pair.
                    this.bleConnector.bleConnectCallbackProxy.onConnectSuccess();
                    if (this.bleConnector.bleOperator == BLE_OPERATOR.REGISTER) {
                        this.bleConnector.register();
                    } else {
                        this.bleConnector.pair(this.bleConnector.code);
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final int i_aroundBody6(BLEConnector$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody8(BLEConnector$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody10(BLEConnector$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody12(BLEConnector$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody14(BLEConnector$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody16(BLEConnector$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onDisConnected(boolean disconnectFlag, String address, int i) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("onDisConnected: 连接丢失 ");
            sb.append(address);
            sb.append(" ");
            sb.append(i);
            String message = sb.toString();
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, null, "BLEConnector", message);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$5$AjcClosure17(new Object[]{this, "BLEConnector", message, joinPoint}).linkClosureAndJoinPoint(4096)));
            // Only the peripheral stored under PAIR in the static operatorDravafenPeripheralMap
            // counts. A disconnect from another address, or one with no PAIR entry, is only
            // logged.
            DravafenPeripheral dravafenPeripheral = BLEConnector.operatorDravafenPeripheralMap.get(BLE_OPERATOR.PAIR);
            // Addresses are compared ignoring case, so the same device reported with differently
            // cased hex still matches.
            if (dravafenPeripheral != null && address.equalsIgnoreCase(dravafenPeripheral.getPeripheral().getAddress())) {
                JoinPoint pairedJoinPoint = Factory.makeJP(ajc$tjp_9, this, null, "BLEConnector",
                        "onDisConnected: 已配对,才回调连接丢失");
                Conversions.intValue(LogAspect.aspectOf().logAround(new BLEConnector$5$AjcClosure19(new Object[]{this, "BLEConnector", "onDisConnected: 已配对,才回调连接丢失", pairedJoinPoint})
                        .linkClosureAndJoinPoint(4096)));
                this.bleConnector.bleConnectCallbackProxy.onDisconnect();
                // The whole shared map is cleared after reporting. A second disconnect for that
                // address then finds no PAIR entry and is not reported again.
                BLEConnector.operatorDravafenPeripheralMap.clear();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static final int i_aroundBody18(BLEConnector$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows checked throwables from the aspect without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
