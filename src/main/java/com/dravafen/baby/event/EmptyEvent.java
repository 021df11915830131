package com.dravafen.baby.event;

/**
 * 这个事件是作为刷新用的事件，不携带任何信息
 */
public class EmptyEvent {
}
