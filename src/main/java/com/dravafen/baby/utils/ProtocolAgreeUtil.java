/*
 * A process-wide relay for the user's answer to the agreement: agree calls onAgree and degree
 * calls onDegree on each registered callback, in the order they were added.
 */
package com.dravafen.baby.utils;

import com.dravafen.baby.listener.IProtocolAgreeCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the user's answer to the user agreement (agree or refuse) to everyone who waits for it.
 */
public class ProtocolAgreeUtil {

    private static final ProtocolAgreeUtil INSTANCE = new ProtocolAgreeUtil();

    /**
     * Copy-on-write, so a callback may register another while agree or degree loops; the new one
     * misses the current round.
     */
    private final List<IProtocolAgreeCallback> callbacks = new CopyOnWriteArrayList<>();

    public static ProtocolAgreeUtil getInstance() {
        return INSTANCE;
    }

    public void addCallback(IProtocolAgreeCallback callback) {
        // Adding an equal callback again keeps one entry, so it is not told twice.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void agree() {
        for (IProtocolAgreeCallback callback : callbacks) {
            callback.onAgree();
        }
    }

    public void degree() {
        for (IProtocolAgreeCallback callback : callbacks) {
            callback.onDegree();
        }
    }
}
