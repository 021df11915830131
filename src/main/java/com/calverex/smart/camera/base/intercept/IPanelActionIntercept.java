package com.calverex.smart.camera.base.intercept;

/**
 * Decides whether a panel action (named by its key) may go on; the callback hears only when it
 * may.
 */
public interface IPanelActionIntercept {
    void isInterceptClick(String key, InterceptCallback callback);
}
