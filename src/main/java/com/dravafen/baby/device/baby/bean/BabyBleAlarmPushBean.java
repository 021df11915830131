/*
 * Models the alarm message the baby monitor reports: a JSON object with an action, a client id and
 * a nested data object, read and written by Gson through its field names. Field names match the
 * JSON keys except switchX, which carries SerializedName because switch is a Java keyword. The
 * action field starts as "alarm" and keeps that value when a parsed message lacks the key, since
 * Gson leaves field initializers in place when it can use the default constructor.
 */
package com.dravafen.baby.device.baby.bean;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 宝宝仪告警上报消息体
 */
public class BabyBleAlarmPushBean {


    /**
     * action : alarm
     * client_id : 00000002
     * data : {"record_time":1640685935000,"alarm_type":1,"switch":2,"posture":0,"temperature":0,"breathrate":0,"value":0,"before":0}
     */

    //发布模式,默认值
    private String action = "alarm";
    private String client_id;
    /**
     * Stays null when the message has no data key, so check it before reading alarm details.
     */
    private DataDTO data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }


    /**
     * Alarm details; every field is primitive, so a key missing from the JSON reads back as 0 and
     * cannot be told apart from a reported 0.
     */
    public static class DataDTO {
        /**
         * record_time : 1640685935000
         * alarm_type : 1
         * switch : 2
         * posture : 0
         * temperature : 0
         * breathrate : 0
         * value : 0
         * before : 0
         */

        //告警发生时间
        private long record_time;

        //告警类型
        private int alarm_type;

        //开关状态
        @SerializedName("switch")
        private int switchX;

        //姿态
        private int posture;

        /**
         * Stored as float, so decimal temperatures parse, while breathrate below is int and a
         * decimal value there makes Gson fail.
         */
        private float temperature;

        private int breathrate;

        //告警发生时触发告警的值
        private float value;

        //告警发生前的值
        private float before;

        /**
         * record_time is a long because sample values such as 1640685935000 exceed the int limit
         * of 2147483647.
         */
        public long getRecord_time() {
            return record_time;
        }

        public void setRecord_time(long record_time) {
            this.record_time = record_time;
        }

        public int getAlarm_type() {
            return alarm_type;
        }

        public void setAlarm_type(int alarm_type) {
            this.alarm_type = alarm_type;
        }

        public int getSwitchX() {
            return switchX;
        }

        public void setSwitchX(int switchX) {
            this.switchX = switchX;
        }

        public int getPosture() {
            return posture;
        }

        public void setPosture(int posture) {
            this.posture = posture;
        }

        public float getTemperature() {
            return temperature;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public int getBreathrate() {
            return breathrate;
        }

        public void setBreathrate(int breathrate) {
            this.breathrate = breathrate;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public float getBefore() {
            return before;
        }

        public void setBefore(float before) {
            this.before = before;
        }

    }
}
