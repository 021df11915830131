package com.dravafen.baby.newhome.sock;

/**
 * 血氧设置项
 */
public interface IBloodSetting {
}
