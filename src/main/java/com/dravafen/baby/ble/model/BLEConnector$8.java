/*
 * Runs the registration handshake once notifications are enabled on the peripheral connected
 * through the held BLEConnector. When notification setup succeeds, a UID packet is written. Device
 * replies arrive in onCharacteristicChanged, where the first byte selects the branch. A 105 reply
 * with status 0 sends the register packet, and a 104 reply with status 0 reports a binding code.
 * Failures, a status-1 reply and a completed registration all hand control back through
 * continueNextRunnable.
 */
package com.dravafen.baby.ble.model;

import android.util.Log;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.callback.NotifyCallback;
import cn.bingerz.flipble.peripheral.callback.WriteCallback;

import com.dravafen.baby.ble.protocol.BLE_OPERATOR;
import com.dravafen.baby.ble.protocol.InnerSendProtocol;
import com.dravafen.baby.ble.util.UUIDUtils;
import com.dravafen.baby.utils.number.DigitalUtil;
import com.dravafen.baby.utils.str.StringUtil;

import org.aspectj.lang.JoinPoint;

class BLEConnector$8 extends NotifyCallback {
    /**
     * The onNotifySuccess and onCharacteristicChanged handlers read connectedPeripheral and its
     * primary service from this connector without null checks.
     */
    final BLEConnector bleConnector;

    BLEConnector$8(BLEConnector bleConnector) {
        this.bleConnector = bleConnector;
    }

    @Override
    public void onNotifySuccess() {
        Log.i("BLEConnector", "onNotifySuccess: 通知设置成功");
        // The packet is built from a fixed sixteen-character UID. It goes to the characteristic
        // UUIDUtils derives from the fixed id and the primary service UUID.
        byte[] uidData = InnerSendProtocol.getUidData("1234567890123456");
        bleConnector.connectedPeripheral.getPeripheral().write(bleConnector.connectedPeripheral.getPrimaryService().getUuid().toString(), UUIDUtils.getCharacteristicByPrimaryService("01021921-9E06-A079-2E3F", bleConnector.connectedPeripheral.getPrimaryService().getUuid()).toString(), uidData, new WriteCallback() {
            @Override
            public void onWriteSuccess(byte[] data) {
                // A successful write only logs; the handshake moves on when the device answers
                // with a 105 notification.
                Log.i("BLEConnector", "onWriteSuccess: 开始uid data : " + StringUtil.bytesToHexString(data));
            }

            @Override
            public void onWriteFailure(BLEException exception) {
                Log.i("BLEConnector", "onWriteFailure: 写入uid失败 ");
                bleConnector.continueNextRunnable();
            }
        });
    }

    @Override
    public void onNotifyFailure(BLEException exception) {
        Log.i("BLEConnector", "onNotifyFailure: 通知设置报错 " + exception.getMessage());
        // Without notifications no reply can arrive, so this step is abandoned and the queue
        // advances.
        bleConnector.continueNextRunnable();
    }

    @Override
    public void onCharacteristicChanged(byte[] data, String uuid) {
        Log.i("BLEConnector", "onCharacteristicChanged: 注册过程收到数据 " + StringUtil.bytesToHexString(data));
        String code;
        // Replies with any other leading byte are ignored. An empty array throws on data[0].
        if (data[0] == (byte) 104) {
            Log.i("BLEConnector", "onCharacteristicChanged: 注册指令回调");
            // The status byte data[1] must parse to 0. A non-zero status falls through with no
            // callback and no continueNextRunnable.
            if (Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[1]}), 16) == 0) {
                StringBuilder codeBuilder = new StringBuilder();
                // The code joins the hex strings of data[2] to data[7] in order, so the frame
                // needs at least eight bytes.
                for (int i = 0; i < 6; i++) {
                    codeBuilder.append(DigitalUtil.bytesToHexString(new byte[]{data[i + 2]}));
                }
                code = codeBuilder.toString();
                Log.i("BLEConnector", "ackResponse: 注册成功 绑定code " + code + " 注册耗时 " + (System.currentTimeMillis() - bleConnector.startTime) + " ms");
                // The peripheral is recorded under BLE_OPERATOR.REGISTER in the static map before
                // the proxy gets the code, versions, address and service UUID.
                BLEConnector.operatorDravafenPeripheralMap.put(BLE_OPERATOR.REGISTER, bleConnector.connectedPeripheral);
                bleConnector.bleRegisterCallbackProxy.onRegisterSuccess(code, bleConnector.connectedPeripheral.getFirmwareVersion(), bleConnector.connectedPeripheral.getHardwareVersion(), bleConnector.connectedPeripheral.getPeripheral().getAddress(), bleConnector.connectedPeripheral.getPrimaryService().getUuid().toString());
                bleConnector.continueNextRunnable();

            }
        } else if (data[0] == (byte) 105) {//uid写入回调
            Log.i("BLEConnector", "onCharacteristicChanged: uid写入回调");
            // Values of data[1] other than 0 and 1 do nothing.
            if (data[1] == (byte) 1) {
                Log.i("BLEConnector", "onCharacteristicChanged: 设备没有在敲击");
                bleConnector.continueNextRunnable();
            } else if (data[1] == (byte) 0) {
                Log.i("BLEConnector", "onCharacteristicChanged: 设备在敲击");
                // The register packet goes to the same characteristic as the UID, and
                // BLEConnector$8$2 handles its write result.
                bleConnector.bleRegisterCallbackProxy.onRegisterConnecting();
                byte[] registerData = InnerSendProtocol.getRegisterData();
                bleConnector.connectedPeripheral.getPeripheral().write(bleConnector.connectedPeripheral.getPrimaryService().getUuid().toString(), UUIDUtils.getCharacteristicByPrimaryService("01021921-9E06-A079-2E3F", bleConnector.connectedPeripheral.getPrimaryService().getUuid()).toString(), registerData, new BLEConnector$8$2(this));
            }
        }

    }

    // The bodies of the logging calls above, which LogAspect runs through the matching closures
    // (BLEConnector$8$AjcClosure1 to 15).
    static final int i_aroundBody0(BLEConnector$8 callback, String tag, String msg, JoinPoint joinPoint) {
        // Each body returns Log.i's result so the matching closure can box it.
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(BLEConnector$8 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody4(BLEConnector$8 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody6(BLEConnector$8 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody8(BLEConnector$8 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody10(BLEConnector$8 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody12(BLEConnector$8 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody14(BLEConnector$8 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }
}
