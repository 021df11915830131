/*
 * Holds one error-log record as public string fields and flattens it into a single text line in
 * toString. Every field except deviceId starts as "default", and devicetype starts as the
 * DEVICETYPE constant but can be overwritten on each instance.
 */
package com.dravafen.baby.model;

public class DravaFenLog {

    public String deviceId;//设备id
    public String uid = "default";//用户id
    public String osversion = "default";//操作系统版本号
    public String devicename = "default";//手机型号
    public  String buglytype = "default";//错误类型
    public String buglydesc = "default";//错误描述
    public String deviceinfo = "default";//设备信息
    public  String buglyinfo = "default";//Bugly日志
    public  String createtime = "default";//创建时间
    public static final String DEVICETYPE = "android";//设备类型
    public String devicetype = DEVICETYPE;
    @Override
    public String toString() {
        // The line is the prefix "log|" followed by name:value pairs joined by commas, in
        // declaration order; an unset deviceId prints as the text null.
        String FileString
                = "log|" +
                "deviceId:" + deviceId + "," +
                "uid:" + uid + "," +
                "osversion:" + osversion + "," +
                "devicename:" + devicename + "," +
                "buglytype:" + buglytype + "," +
                "buglydesc:" + buglydesc + "," +
                "deviceinfo:" + deviceinfo + "," +
                "buglyinfo:" + buglyinfo + "," +
                "createtime:" + createtime + "," +
                "devicetype:" + devicetype;
        return FileString;
    }


}
