/*
 * Integer codes for app start and destroy events.
 */
package com.dravafen.baby.protocol;

/**
 * @description app一些事件
 */
public interface AppEvent {
    int TYPE_APP_START = 1;
    int TYPE_APP_DESTROY = 2;
}
