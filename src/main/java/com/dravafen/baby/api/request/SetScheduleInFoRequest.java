package com.dravafen.baby.api.request;

/**
 * 日程设置：日程的重复方式
 */
public class SetScheduleInFoRequest {
    /**
     * 每天（不按周）
     */
    public static final int TYPE_FREQUENYCE_DAY = 0;
    /**
     * 按周重复，带星期位串
     */
    public static final int TYPE_FREQUENCE_WEEK = 1;
    /**
     * 按日期范围
     */
    public static final int TYPE_FREQUENCYE_DAYRANGE = 2;
}
