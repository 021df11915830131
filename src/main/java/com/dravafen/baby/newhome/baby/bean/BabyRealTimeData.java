package com.dravafen.baby.newhome.baby.bean;

/**
 * The latest real-time readings of one baby device (client id), shared through
 * BabyRealTimeDataViewModel. Readings arrive over BLE or MQTT one kind at a time, so each one is
 * overwritten on its own and the others keep their last value; a null reading has not arrived yet.
 */
public class BabyRealTimeData {
    private String clientId;
    // 呼吸率
    private Integer num;
    // 佩戴/在线状态
    private int online;
    // 睡姿
    private Integer posture;
    // 体温
    private Float temperature;
    // 温度趋势
    private int trend;
    private Float calibrate;
    private Float compensation;
    // 睡姿调整结果
    private Integer result;
    // 信号强度
    private Integer rssi;
    // 电量
    private Integer percent;
    // 充电状态 1,2:充电中 3:充满
    private Integer charge_status;
    // 活动
    private Integer activity;
    // 佩戴状态 1:已佩戴
    private Integer adron_status;
    private Integer status;
    // 心率
    private Integer heartrate;
    // 血氧
    private Integer spo2;

    public BabyRealTimeData() {
    }

    /**
     * A placeholder in which every reading holds the given value (-1 marks "no reading"), used when the
     * device goes offline or its alert is switched off.
     */
    public BabyRealTimeData(String clientId, int value) {
        this.clientId = clientId;
        this.num = value;
        this.online = value;
        this.posture = value;
        this.temperature = (float) value;
        this.trend = value;
        this.calibrate = (float) value;
        this.compensation = (float) value;
        this.result = value;
        this.rssi = value;
        this.percent = value;
        this.charge_status = value;
        this.activity = value;
        this.adron_status = value;
        this.status = value;
        this.heartrate = value;
        this.spo2 = value;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public Integer getPosture() {
        return posture;
    }

    public void setPosture(Integer posture) {
        this.posture = posture;
    }

    public Float getTemperature() {
        return temperature;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }

    public int getTrend() {
        return trend;
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }

    public Float getCalibrate() {
        return calibrate;
    }

    public void setCalibrate(Float calibrate) {
        this.calibrate = calibrate;
    }

    public Float getCompensation() {
        return compensation;
    }

    public void setCompensation(Float compensation) {
        this.compensation = compensation;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getRssi() {
        return rssi;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public Integer getCharge_status() {
        return charge_status;
    }

    public void setCharge_status(Integer charge_status) {
        this.charge_status = charge_status;
    }

    public Integer getActivity() {
        return activity;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public Integer getAdron_status() {
        return adron_status;
    }

    public void setAdron_status(Integer adron_status) {
        this.adron_status = adron_status;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(Integer heartrate) {
        this.heartrate = heartrate;
    }

    public Integer getSpo2() {
        return spo2;
    }

    public void setSpo2(Integer spo2) {
        this.spo2 = spo2;
    }
}
