/*
 * Holds one static loading delegate and forwards show, hide and error calls to it, doing nothing
 * while none is set.
 */
package com.calverex.smart.panelcaller.loading;

import android.content.Context;

import com.calverex.smart.panelcaller.api.IPanelCallerLoading;

/**
 * 如果业务要扩展加载框，需要注入一个实现delegate
 * 在delegate中实现好show、hide等方法，确保工作正常
 * 如果delegate为空，不影响跳转逻辑
 */
public class PanelCallerGlobalLoading {
    private static IPanelCallerLoading commonLoading;

    /**
     * Replaces any earlier delegate; passing null turns every later call into a no-op.
     */
    public static void setDelegate(IPanelCallerLoading delegate) {
        commonLoading = delegate;
    }

    public static void show(Context context) {
        if (commonLoading != null) {
            commonLoading.show(context);
        }
    }

    public static void hide() {
        if (commonLoading != null) {
            commonLoading.hide();
        }
    }

    /**
     * traceId is passed through to the delegate unchanged.
     */
    public static void showError(String errorCode, String errorMsg, String traceId) {
        if (commonLoading != null) {
            commonLoading.showError(errorCode, errorMsg, traceId);
        }
    }
}
