// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public class Timer {
    private Object date;
    public boolean isOpen;
    private String loops;
    private String remark;
    public int status;
    private String time;
    private String timerId;
    private String value;
    public String getLoops() {
        return loops;
    }
    public String getRemark() {
        return remark;
    }
    public String getValue() {
        return value;
    }
    public String getTimerId() {
        return timerId;
    }
    public Object getDate() {
        return date;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public void setLoops(String loops) {
        this.loops = loops;
    }
    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
