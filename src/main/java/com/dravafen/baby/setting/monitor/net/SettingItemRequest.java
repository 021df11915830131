/*
 * Carries device setting values as a BaseRequest subclass, with one boxed field per setting and a
 * getter and setter for each. Every field starts null and stays null until its setter runs, so an
 * instance holds only the settings a caller assigned. Setters that take a boolean store the flag
 * as 1 or 0. Setters that take int or float autobox the value. Setters that take Integer store it
 * as given, null included.
 */
package com.dravafen.baby.setting.monitor.net;

import com.dravafen.net.BaseRequest;
import com.dravafen.net.annotation.DiscardNull;

@DiscardNull
public class SettingItemRequest extends BaseRequest {

    public Integer getBeep_sound() {
        return beep_sound;
    }

    public Integer getSound() {
        return sound;
    }

    /**
     * Takes a boxed Integer, so passing null puts the field back in its unset state.
     */
    public void setSound(Integer sound) {
        this.sound = sound;
    }

    public void setBeep_sound(Integer beep_sound) {
        this.beep_sound = beep_sound;
    }

    /**
     * Boxed rather than primitive, so an unassigned setting reads as null instead of 0.
     */
    private Integer beep_sound;

    private Integer sound;

    public Integer getNo_mqtt() {
        return no_mqtt;
    }

    /**
     * Accepts null, like setSound, so this setting can be cleared again.
     */
    public void setNo_mqtt(Integer no_mqtt) {
        this.no_mqtt = no_mqtt;
    }

    private Integer no_mqtt;

    public Integer getAlarm_sound() {
        return alarm_sound;
    }

    public void setAlarm_sound(Integer alarm_sound) {
        this.alarm_sound = alarm_sound;
    }

    private Integer alarm_sound;

    public Integer getTh_alert() {
        return th_alert;
    }

    /**
     * Takes a primitive int that is autoboxed. Once this runs, this setter cannot set the field
     * back to null.
     */
    public void setTh_alert(int th_alert) {
        this.th_alert = th_alert;
    }

    private Integer th_alert;

    public Integer getTl_alert() {
        return tl_alert;
    }

    public void setTl_alert(int tl_alert) {
        this.tl_alert = tl_alert;
    }

    private Integer tl_alert;

    public Float getT_low() {
        return t_low;
    }

    /**
     * The float is autoboxed into the Float field. No range or ordering check is made against
     * t_high here, so any pair of values is stored as given.
     */
    public void setT_low(float t_low) {
        this.t_low = t_low;
    }

    private Float t_low;

    public Float getT_high() {
        return t_high;
    }

    public void setT_high(float t_high) {
        this.t_high = t_high;
    }

    private Float t_high;

    public Integer getNull_quilt_alert() {
        return null_quilt_alert;
    }

    public void setNull_quilt_alert(int null_quilt_alert) {
        this.null_quilt_alert = null_quilt_alert;
    }

    private Integer null_quilt_alert;

    public Integer getNull_breath_alert() {
        return null_breath_alert;
    }

    /**
     * Converts the flag to an integer, 1 for true and 0 for false. For example, after
     * setNull_breath_alert(true), getNull_breath_alert() returns Integer 1, not a boolean.
     */
    public void setNull_breath_alert(boolean null_breath_alert) {
        this.null_breath_alert = null_breath_alert ? 1 : 0;
    }

    private Integer null_breath_alert;

    public Integer getFace_down_alert() {
        return face_down_alert;
    }

    public void setFace_down_alert(int face_down_alert) {
        this.face_down_alert = face_down_alert;
    }

    private Integer face_down_alert;

    public Integer getT_alert() {
        return t_alert;
    }

    public void setT_alert(int t_alert) {
        this.t_alert = t_alert;
    }

    private Integer t_alert;

    public Integer getT_check() {
        return t_check;
    }

    public void setT_check(int t_check) {
        this.t_check = t_check;
    }

    private Integer t_check;

    public Integer getQuilt_sensitivity() {
        return quilt_sensitivity;
    }

    public void setQuilt_sensitivity(int quilt_sensitivity) {
        this.quilt_sensitivity = quilt_sensitivity;
    }

    private Integer quilt_sensitivity;

    public Integer getBreath_sensitivity() {
        return breath_sensitivity;
    }

    public void setBreath_sensitivity(int breath_sensitivity) {
        this.breath_sensitivity = breath_sensitivity;
    }

    private Integer breath_sensitivity;

    public Integer getAct_alert() {
        return act_alert;
    }

    public void setAct_alert(int act_alert) {
        this.act_alert = act_alert;
    }

    private Integer act_alert;

    public Integer getWear_alert() {
        return wear_alert;
    }

    public void setWear_alert(int wear_alert) {
        this.wear_alert = wear_alert;
    }

    private Integer wear_alert;

    public Integer getOn_alert() {
        return on_alert;
    }

    /**
     * Unlike the int-taking alert setters around it, this one accepts Integer and therefore also
     * null.
     */
    public void setOn_alert(Integer on_alert) {
        this.on_alert = on_alert;
    }

    private Integer on_alert;

    public Integer getBreath_check() {
        return breath_check;
    }

    /**
     * Same boolean-to-integer mapping as setNull_breath_alert: true gives 1 and false gives 0.
     */
    public void setBreath_check(boolean breath_check) {
        this.breath_check = breath_check ? 1 : 0;
    }

    private Integer breath_check;

    public Integer getOs_breath_alert() {
        return os_breath_alert;
    }

    /**
     * Stores 1 for true and 0 for false. The os_breath_sensitivity field below is separate and is
     * set on its own.
     */
    public void setOs_breath_alert(boolean os_breath_alert) {
        this.os_breath_alert = os_breath_alert ? 1 : 0;
    }

    private Integer os_breath_alert;
    /**
     * Its setter takes Integer, so passing null leaves or returns it unset.
     */
    private Integer os_breath_sensitivity;

    public Integer getOs_breath_sensitivity() {
        return os_breath_sensitivity;
    }

    public void setOs_breath_sensitivity(Integer os_breath_sensitivity) {
        this.os_breath_sensitivity = os_breath_sensitivity;
    }
}
