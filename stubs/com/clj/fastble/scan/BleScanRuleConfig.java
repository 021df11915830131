/*
 * Stands in for FastBle (com.clj.fastble:FastBleLib), which Maven Central does not serve. How to scan: the service UUIDs to look for, how long, and autoConnect for connections.
 */
package com.clj.fastble.scan;

import java.util.UUID;

public class BleScanRuleConfig {
    private final UUID[] serviceUuids;
    private final boolean autoConnect;
    private final long scanTimeOut;

    private BleScanRuleConfig(Builder builder) {
        serviceUuids = builder.serviceUuids;
        autoConnect = builder.autoConnect;
        scanTimeOut = builder.scanTimeOut;
    }

    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /**
     * The library's builder also takes device names with fuzzy matching and a MAC to filter on;
     * only these three settings are kept here.
     */
    public static class Builder {
        private UUID[] serviceUuids;
        private boolean autoConnect;
        private long scanTimeOut = 10000L;

        public Builder setServiceUuids(UUID[] serviceUuids) {
            this.serviceUuids = serviceUuids;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long scanTimeOut) {
            this.scanTimeOut = scanTimeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(this);
        }
    }
}
