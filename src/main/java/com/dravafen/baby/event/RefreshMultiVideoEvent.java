package com.dravafen.baby.event;

/**
 * 刷新视频会议事件
 */
public class RefreshMultiVideoEvent {
}
