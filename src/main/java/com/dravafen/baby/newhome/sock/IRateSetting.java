package com.dravafen.baby.newhome.sock;

/**
 * 心率设置项接口
 */
public interface IRateSetting {
}
