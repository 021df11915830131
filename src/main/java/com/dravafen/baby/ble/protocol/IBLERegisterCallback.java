package com.dravafen.baby.ble.protocol;

/**
 * 注册事件回调
 */
public interface IBLERegisterCallback {
    /**
     * 开始连接
     */
    void onRegisterConnecting();

    /**
     * 注册成功
     * @param uid UID
     * @param mac MAC
     * @param hardVersion 硬件版本
     * @param softVersion 软件版本
     */
    void onRegisterSuccess (String uid, String mac, String hardVersion, String softVersion, String encryptKey);

    /**
     * 注册失败
     */
    void onRegisterFail();
}
