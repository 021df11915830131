/*
 * Receives the progress updates and the final success or failure of an upgrade.
 */
package com.dravafen.baby.listener;

public interface UpgradeListener {
    void onUpgradeSuccess();

    void onUpgradeFailed();

    void upgradeProgress(int per);  //以百分制形式传当前进度。 int类型，取值范围 0-100
}
