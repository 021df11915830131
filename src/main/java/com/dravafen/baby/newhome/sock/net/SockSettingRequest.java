/*
 * Holds the sock settings a caller wants to change, each as a boxed Integer so any field can be
 * left null. Most field names match the keys in SockSettingResponse.Data; spo2_l there is
 * spo2_value, and no_mqtt has no counterpart in that reply. The class carries the @DiscardNull
 * marker from the shared net package.
 */
package com.dravafen.baby.newhome.sock.net;

import com.dravafen.net.BaseRequest;
import com.dravafen.net.annotation.DiscardNull;

@DiscardNull
public class SockSettingRequest extends BaseRequest {
    /**
     * Named spo2_l here while the profile reply reports the matching setting as spo2_value.
     */
    private Integer spo2_l;
    private Integer on_alert;
    private Integer spo2_alert;
    private Integer ppg_alert;
    private Integer ppg_l;
    private Integer ppg_h;
    private Integer alarm_sound;
    /**
     * Has no matching field in SockSettingResponse.Data, so its current value cannot be read back
     * from the profile reply.
     */
    private Integer no_mqtt;


    public Integer getNo_mqtt() {
        return no_mqtt;
    }

    public void setNo_mqtt(Integer no_mqtt) {
        this.no_mqtt = no_mqtt;
    }

    public Integer getAlarm_sound() {
        return alarm_sound;
    }

    public void setAlarm_sound(Integer alarm_sound) {
        this.alarm_sound = alarm_sound;
    }

    public Integer getSpo2_l() {
        return spo2_l;
    }

    public void setSpo2_l(Integer spo2_l) {
        this.spo2_l = spo2_l;
    }

    public Integer getOn_alert() {
        return on_alert;
    }

    public void setOn_alert(Integer on_alert) {
        this.on_alert = on_alert;
    }

    public Integer getPpg_alert() {
        return ppg_alert;
    }

    public void setPpg_alert(Integer ppg_alert) {
        this.ppg_alert = ppg_alert;
    }

    public Integer getSpo2_alert() {
        return spo2_alert;
    }

    public void setSpo2_alert(Integer spo2_alert) {
        this.spo2_alert = spo2_alert;
    }

    public Integer getPpg_l() {
        return ppg_l;
    }

    public void setPpg_l(Integer ppg_l) {
        this.ppg_l = ppg_l;
    }

    public Integer getPpg_h() {
        return ppg_h;
    }

    public void setPpg_h(Integer ppg_h) {
        this.ppg_h = ppg_h;
    }
}
