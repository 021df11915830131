/*
 * AspectJ around closure whose run performs the snapshot-failure Log.i call through
 * SnapshotCallback.logSnapshotFailure.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SnapshotCallbackClosure3 extends AroundClosure {
    public SnapshotCallbackClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks state in the order onFailure builds it and boxes the int returned by Log.i.
        return Conversions.intObject(SnapshotCallback.logSnapshotFailure((SnapshotCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
