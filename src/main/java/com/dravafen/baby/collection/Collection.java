/*
 * Single-instance enum with two collect entry points: one takes an event key, the other a key plus
 * an extra string.
 */
package com.dravafen.baby.collection;

public enum Collection {
    INSTANCE;

    //采集事件
    public void collect(String key) {
    }

    //采集属性
    public void collect(String key, String extended) {
    }
}
