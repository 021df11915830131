package com.dravafen.baby.event;

/**
 * 关闭小窗口
 */
public class RemoveBabyViewEvent {
}
