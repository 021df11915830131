package com.dravafen.baby.event;

/**
 * 设置页面，切换设置菜单的事件
 */
public class SwitchVideoControlMenuEvent {
}
