package com.calverex.smart.camera.base.business;

/**
 * Told once per request by IPCBusinessProxyManager whether a business proxy claimed it, and which
 * one.
 */
interface ProxyCallback {
    void onResult(Boolean isHandle, String handleClass);
}
