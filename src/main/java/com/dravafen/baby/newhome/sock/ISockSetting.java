package com.dravafen.baby.newhome.sock;

/**
 * 智能袜设置接口
 */
public interface ISockSetting extends IRateSetting, IBloodSetting {

    /**
     * 重置所有callback
     */
    void resetCallback();
}
