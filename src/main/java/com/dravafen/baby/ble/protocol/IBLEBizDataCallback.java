package com.dravafen.baby.ble.protocol;

/**
 * Both methods default to no-ops, so implementers override only what they need.
 */
public interface IBLEBizDataCallback {
    /**
     * 业务数据
     * @param type 数据类型
     * @param data body数据
     */
    default void onData (int type, byte[] data) {

    }

    /**
     * 分批次业务数据
     * @param log 日志
     */
    default void onBatch (String log) {

    }
}
