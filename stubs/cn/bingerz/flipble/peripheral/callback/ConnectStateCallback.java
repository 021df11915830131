/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. Told how a connection goes: started, made (services discovered), failed or lost.
 */
package cn.bingerz.flipble.peripheral.callback;

import cn.bingerz.flipble.exception.BLEException;
import cn.bingerz.flipble.peripheral.Peripheral;

public abstract class ConnectStateCallback {
    public void onStartConnect() {
    }

    public abstract void onConnectFail(BLEException exception);

    public abstract void onConnectSuccess(Peripheral peripheral, int status);

    /** isActiveDisconnect: the app closed the connection itself. */
    public abstract void onDisConnected(boolean isActiveDisconnect, String address, int status);
}
