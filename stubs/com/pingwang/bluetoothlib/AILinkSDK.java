/*
 * Stands in for the AILink BLE SDK (com.github.elinkthings:AILinkSDK, com.pingwang.bluetoothlib), which Maven
 * Central does not serve. The SDK itself is not here.
 */
package com.pingwang.bluetoothlib;

import android.content.Context;

public class AILinkSDK {
    private static final AILinkSDK INSTANCE = new AILinkSDK();

    public static AILinkSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
