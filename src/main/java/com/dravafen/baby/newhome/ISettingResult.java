/*
 * Callback pair reporting whether a settings change succeeded or failed.
 */
package com.dravafen.baby.newhome;

public interface ISettingResult {

    /**
     * 设置成功
     */
    void onSettingSuccess();

    /**
     * 设置失败
     */
    void onSettingFail();
}
