/*
 * Top-level JSON keys used by the toJsonString methods of the baby package classes; the wear key
 * holds the text posture.
 */
package com.dravafen.baby.communication.baby;

public class BabyPackageTag {
    /**
     * 体位
     */
    static final String wear = "posture";
    static final String sleep="sleep";
    /**
     * 睡眠详细数据
     */
    public static final String sleepdetail="sleep_detail";
    static final String alert="alert";//报警标志

    /**
     * 呼吸数据
     */
    static final String breath="breath";
    /**
     * 手势数据
     */
    static final String gesture="gesture";


}
