/*
 * Starts or cancels an upgrade, whose outcome goes to the UpgradeListener passed to
 * setUpgradeListener.
 */
package com.dravafen.baby.listener;

public interface UpgradeCommand {
    void startUpgrade();   //开始升级

    void cancelUpgrade();   //取消升级

    void setUpgradeListener(UpgradeListener listener);
}
