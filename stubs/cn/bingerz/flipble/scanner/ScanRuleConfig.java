/*
 * Stands in for FlipBLE (cn.bingerz.android:flipble, cn.bingerz.flipble), which the Maven mirror here does
 * not serve. How to scan: the filters, the platform scan mode, how long a scan runs and the pause between scans.
 */
package cn.bingerz.flipble.scanner;

import java.util.ArrayList;
import java.util.List;

public class ScanRuleConfig {
    private final List<ScanFilterConfig> scanFilterConfigs;
    private final int scanMode;
    private final long scanDuration;
    private final long scanInterval;

    private ScanRuleConfig(Builder builder) {
        scanFilterConfigs = builder.scanFilterConfigs;
        scanMode = builder.scanMode;
        scanDuration = builder.scanDuration;
        scanInterval = builder.scanInterval;
    }

    public List<ScanFilterConfig> getScanFilterConfigs() {
        return scanFilterConfigs;
    }

    public int getScanMode() {
        return scanMode;
    }

    public long getScanDuration() {
        return scanDuration;
    }

    public long getScanInterval() {
        return scanInterval;
    }

    public static class Builder {
        private List<ScanFilterConfig> scanFilterConfigs = new ArrayList<>();
        private int scanMode;
        private long scanDuration = 10000L;
        private long scanInterval;

        public Builder setScanFilterConfigs(List<ScanFilterConfig> scanFilterConfigs) {
            this.scanFilterConfigs = scanFilterConfigs;
            return this;
        }

        public Builder setScanMode(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder setScanDuration(long scanDuration) {
            this.scanDuration = scanDuration;
            return this;
        }

        public Builder setScanInterval(long scanInterval) {
            this.scanInterval = scanInterval;
            return this;
        }

        public ScanRuleConfig build() {
            return new ScanRuleConfig(this);
        }
    }
}
