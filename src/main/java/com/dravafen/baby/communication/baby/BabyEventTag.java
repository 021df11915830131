/*
 * String keys for alarm, data-exchange, breath, posture and screen-refresh events; each constant
 * is only text with no behaviour.
 */
package com.dravafen.baby.communication.baby;

/**
 * NOTIFY holds the text EXCHANGE, and Gesture is lowercase gesture while Breath keeps its capital,
 * so comparisons must use these exact case-sensitive values.
 */
public class BabyEventTag {
    /**
     * 开始报警
     */
    public final static String StartAlarm="STARTALARM";
    /**
     * 报警确认  结束报警
     */
    public final static String  EndAlarm ="ENDALARM";
    /**
     * 交换数据结束
     */
    public final static String  NOTIFY="EXCHANGE";
    /**
     * 呼吸数据
     */
    public final static String Breath="Breath";
    /**
     * 识别函数
     */
    public final static String Th="Th";
    /**
     * 实时姿态
     */
    public final static String Gesture="gesture";
    /**
     * 报警
     */
    public final static String Alarm ="Alarm";
    /**
     * 回退报警
     */
    public final static  String BackAlarm="BackAlarm";
    /**
     * 通知医生界面报警
     */
    public final  static  String  NotifyAlarmToDialog="NotifyAlarmToDialog";
    /**
     * 通知小宝消息界面刷新
     */
    public final  static  String  NotifyBabyMsgRefresh="NotifyBabyMsgRefresh";



}
