package com.dravafen.baby.util;

/**
 * Integer codes telling apart the write, camera and network cases.
 */
public class PermissionCode {

    public static int WRITE = 0; //写文件

    public static int CAMERA = 1; //启动摄像机

    public static int NETWORK = 2; //连接网络

}
