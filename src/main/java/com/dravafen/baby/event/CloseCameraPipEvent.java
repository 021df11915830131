package com.dravafen.baby.event;

//关闭响应流的画中画
public class CloseCameraPipEvent {
}
