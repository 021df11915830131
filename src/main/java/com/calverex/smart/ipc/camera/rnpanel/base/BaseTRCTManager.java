/*
 * Holds the React application context given at construction and exposes it, with its current
 * activity, to subclasses through final accessors.
 */
package com.calverex.smart.ipc.camera.rnpanel.base;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * base react native manager
 */
public class BaseTRCTManager {

    private final ReactApplicationContext mReactApplicationContext;

    public BaseTRCTManager(@Nonnull ReactApplicationContext reactApplicationContext) {
        mReactApplicationContext = reactApplicationContext;
    }


    protected final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    @Nullable
    protected final Activity getCurrentActivity() {
        // May be null when no activity is attached to the React context, so callers must check.
        return mReactApplicationContext.getCurrentActivity();
    }
}
