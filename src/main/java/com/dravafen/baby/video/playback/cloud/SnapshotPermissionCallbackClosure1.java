/*
 * AspectJ around closure whose run performs SnapshotPermissionCallback's folder-creation failure
 * Log.i call through logSnapshotDirFailure.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SnapshotPermissionCallbackClosure1 extends AroundClosure {
    public SnapshotPermissionCallbackClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks state in the order onSuccess builds it and boxes Log.i's int result for the
        // aspect.
        return Conversions.intObject(SnapshotPermissionCallback.logSnapshotDirFailure((SnapshotPermissionCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
