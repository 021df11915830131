/*
 * Declares three native methods backed by the "senseugps" library, which a static block loads once
 * when the class is first initialized.
 */
package com.dravafen.app.service;

public class GpsCorrect
{
        // 将本地库加载到内存中
        static {
                System.loadLibrary("senseugps");
        }

	public native void init();

        // 进行gps点纠偏滤波处理
        public native int paramter_filter(GpsOriginal org, GpsOriginal dest);
        
        // 进行构造参数，供gps_paramter_filter函数初始化一些参数信息。
        public native int unit();
        
}
