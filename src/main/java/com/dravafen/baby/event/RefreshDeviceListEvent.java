package com.dravafen.baby.event;

/**
 * 刷新设备列表事件
 */
public class RefreshDeviceListEvent {
}
