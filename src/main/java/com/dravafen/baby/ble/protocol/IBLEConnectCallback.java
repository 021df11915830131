/*
 * Connection lifecycle listener covering scan failure with a state code, connect start, success,
 * failure and disconnect; every method defaults to doing nothing.
 */
package com.dravafen.baby.ble.protocol;

public interface IBLEConnectCallback {

    /**
     * 扫描不到KEY导致最终连接失败通知
     * @param state 状态
     */
    default void onScanFail(int state) {

    }

    /**
     * 开始连接
     */
    default void onConnectStart() {

    }

    /**
     * 连接成功
     */
    default void onConnectSuccess() {

    }

    /**
     * 连接失败
     */
    default void onConnectFail () {

    }

    /**
     * 连接断开
     */
    default void onDisconnect() {

    }
}
