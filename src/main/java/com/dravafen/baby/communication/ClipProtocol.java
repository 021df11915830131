/*
 * Eagerly created process-wide singleton that owns one ReceiveProtocol, so every caller of
 * getmReceiveProtocol shares that same instance.
 */
package com.dravafen.baby.communication;

public class ClipProtocol {

    private static ClipProtocol sInstance = new ClipProtocol();

    private final ReceiveProtocol mReceiveProtocol = new ReceiveProtocol();

    public ReceiveProtocol getmReceiveProtocol() {
        return mReceiveProtocol;
    }

    private ClipProtocol() {
    }

    public static ClipProtocol getInstance() {
        return sInstance;
    }
}
