/*
 * Stands in for FastBle (com.clj.fastble:FastBleLib), which Maven Central does not serve. Whether a scan is running.
 */
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
