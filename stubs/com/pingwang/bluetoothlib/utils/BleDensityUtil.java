/*
 * Stands in for the AILink BLE SDK (com.github.elinkthings:AILinkSDK, com.pingwang.bluetoothlib), which Maven
 * Central does not serve. Number helpers.
 */
package com.pingwang.bluetoothlib.utils;

import java.math.BigDecimal;

public class BleDensityUtil {
    private static final BleDensityUtil INSTANCE = new BleDensityUtil();

    public static BleDensityUtil getInstance() {
        return INSTANCE;
    }

    /** A raw value with decimal implied decimal places, as text; e.g. (3450, 2) gives "34.50". */
    public String holdDecimals(int value, int decimal) {
        return BigDecimal.valueOf(value, Math.max(0, decimal)).toPlainString();
    }
}
