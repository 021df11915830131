package com.calverex.smart.camera.base.intercept;

/** Told by an IPanelActionIntercept that the action was not intercepted and goes on. */
public interface InterceptCallback {
    void onContinue();
}
