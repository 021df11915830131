/*
 * Holds a baby profile parsed from a JSON object: alert switches, sensitivities, temperature
 * thresholds, size figures and birthday. parseJson clamps the thresholds and quilt sensitivity
 * into ranges chosen by t_unit, the same ranges ProfileForAdult uses, and turns the birthday text
 * into a Calendar. Map builders format single settings as string values under the JSON key names,
 * independent of the object's state. Age helpers read the birth year, month and day from the
 * shared Calendar in the device time zone, and from them derive whole years, whole months and a
 * standard sleep-hours figure.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.util.TimeZoneUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户资料.
 */
public class ProfileForBaby {
    private String diapers_size;
    private String uid;
    private String nick;
    private String gender;
    private String avatar_url;
    /**
     * Birthday text as received; getBirthday converts it, and parseJson parses it into mBirthDate.
     */
    private String birthday;
    /**
     * The alert switches start at 0 and keep that value when their key is absent or null.
     */
    private int is_on_wake_alert = 0;
    private int is_on_t_alert = 0;
    private int is_on_h_alert = 0;
    private int is_on_face_down_alert = 0;
    private int is_on_null_breath = 0;
    private int h_sensitivity;
    private int is_all_on = 0;
    /**
     * A value of 0 selects the first set of clamping ranges in parseJson, and any other value
     * selects the second.
     */
    private int t_unit = 0;
    private float t_low;
    private float t_height;
    private int height;
    private int weight;
    /**
     * Stays null when the birthday text cannot be parsed. The birth getters, getOld and
     * getOldMonth need it to be set, while getStandardSleepTime falls back to its default.
     */
    private Calendar mBirthDate;
    private int is_on_null_quilt_alert = 0;
    public int breath_sensitivity;
    public int quilt_sensitivity;

    public ProfileForBaby() {
    }

    public void setIs_on_t_alert(int is_on_t_alert) {
        this.is_on_t_alert = is_on_t_alert;
    }

    public int getT_unit() {
        return t_unit;
    }

    public void setT_unit(int t_unit) {
        this.t_unit = t_unit;
    }

    public int getQuilt_sensitivity() {
        return quilt_sensitivity;
    }

    public void setQuilt_sensitivity(int quilt_sensitivity) {
        this.quilt_sensitivity = quilt_sensitivity;
    }

    public int getIs_on_null_quilt_alert() {
        return is_on_null_quilt_alert;
    }

    public void setIs_on_null_quilt_alert(int is_on_null_quilt_alert) {
        this.is_on_null_quilt_alert = is_on_null_quilt_alert;
    }

    public int getIs_all_on() {
        return is_all_on;
    }

    public void setIs_all_on(int is_all_on) {
        this.is_all_on = is_all_on;
    }

    public int getIs_on_null_breath() {
        return is_on_null_breath;
    }

    public void setIs_on_null_breath(int is_on_null_breath) {
        this.is_on_null_breath = is_on_null_breath;
    }

    public int getH_sensitivity() {
        return h_sensitivity;
    }

    public void setH_sensitivity(int h_sensitivity) {
        this.h_sensitivity = h_sensitivity;
    }

    public float getT_height() {
        return t_height;
    }

    public void setT_height(float t_height) {
        this.t_height = t_height;
    }

    public float getT_low() {
        return t_low;
    }

    public void setT_low(float t_low) {
        this.t_low = t_low;
    }

    public int getBreath_sensitivity() {
        return breath_sensitivity;
    }

    public void setBreath_sensitivity(int breath_sensitivity) {
        this.breath_sensitivity = breath_sensitivity;
    }

    /**
     * Required keys are read with getString or getInt, which throw JSONException when a key is
     * missing. avatar_url and the five alert switches may be left out.
     */
    static ProfileForBaby parseJson(JSONObject jsonObject) throws JSONException {
        ProfileForBaby baby = new ProfileForBaby();
        baby.uid = jsonObject.getString("uid");
        baby.nick = jsonObject.getString("nick");
        baby.gender = jsonObject.getString("gender");
        // Only the key's presence is checked here, not JSON null as with the alert switches below.
        if (jsonObject.has("avatar_url")) {
            baby.avatar_url = jsonObject.getString("avatar_url");
        }
        // A switch is read only when its key exists and holds a non-null value.
        if (jsonObject.has("is_on_wake_alert") && (!jsonObject.isNull("is_on_wake_alert"))) {
            baby.is_on_wake_alert = jsonObject.getInt("is_on_wake_alert");
        }
        if (jsonObject.has("is_on_t_alert") && (!jsonObject.isNull("is_on_t_alert"))) {
            baby.is_on_t_alert = jsonObject.getInt("is_on_t_alert");
        }
        if (jsonObject.has("is_on_null_breath") && (!jsonObject.isNull("is_on_null_breath"))) {
            baby.is_on_null_breath = jsonObject.getInt("is_on_null_breath");
        }
        if (jsonObject.has("is_on_h_alert") && (!jsonObject.isNull("is_on_h_alert"))) {
            baby.is_on_h_alert = jsonObject.getInt("is_on_h_alert");
        }
        if (jsonObject.has("is_on_face_down_alert") && (!jsonObject.isNull("is_on_face_down_alert"))) {
            baby.is_on_face_down_alert = jsonObject.getInt("is_on_face_down_alert");
        }
        baby.birthday = jsonObject.getString("birthday");
        baby.height = jsonObject.getInt("height");
        baby.weight = jsonObject.getInt("weight");
        baby.breath_sensitivity = jsonObject.getInt("breath_sensitivity");
        baby.is_on_null_quilt_alert = jsonObject.getInt("is_on_null_quilt_alert");
        baby.quilt_sensitivity = jsonObject.getInt("quilt_sensitivity");
        baby.t_unit = jsonObject.getInt("t_unit");
        // A JSON number and a numeric string are both accepted through toString; other text throws
        // NumberFormatException. The JSON key for t_height is t_high.
        baby.t_low = Float.parseFloat(jsonObject.get("t_low").toString());
        baby.t_height = Float.parseFloat(jsonObject.get("t_high").toString());
        // parseInt rejects decimal text such as 3.0 with NumberFormatException.
        baby.h_sensitivity = Integer.parseInt(jsonObject.get("h_sensitivity").toString());

        // With t_unit 0, t_low is kept in 10–30, t_high in 30.1–42 and quilt_sensitivity in 1–9;
        // for example, a t_low of 5 becomes 10.
        if (baby.t_unit == 0) {
            if (baby.t_low < 10.0F) {
                baby.t_low = 10.0F;
            }

            if (baby.t_low > 30.0F) {
                baby.t_low = 30.0F;
            }

            if (baby.t_height < 30.1) {
                baby.t_height = 30.1F;
            }

            if (baby.t_height > 42.0F) {
                baby.t_height = 42.0F;
            }

            if (baby.quilt_sensitivity < 1) {
                baby.quilt_sensitivity = 1;
            }

            if (baby.quilt_sensitivity > 9) {
                baby.quilt_sensitivity = 9;
            }
        } else {
            // For any non-zero t_unit, t_low is kept in 50–90, t_high in 90.1–108 and
            // quilt_sensitivity in 2–18; for example, a quilt_sensitivity of 20 becomes 18.
            if (baby.t_low < 50.0F) {
                baby.t_low = 50.0F;
            }

            if (baby.t_low > 90.0F) {
                baby.t_low = 90.0F;
            }

            if (baby.t_height < 90.1F) {
                baby.t_height = 90.1F;
            }

            if (baby.t_height > 108.0F) {
                baby.t_height = 108.0F;
            }

            if (baby.quilt_sensitivity < 2) {
                baby.quilt_sensitivity = 2;
            }

            if (baby.quilt_sensitivity > 18) {
                baby.quilt_sensitivity = 18;
            }

        }


        // A ParseException is printed and swallowed, which leaves mBirthDate null while birthday
        // still holds the text.
        try {
            baby.mBirthDate = TimeZoneUtils.parse(baby.birthday, TimeZoneUtils.DravaFenDateFormate.SDF1, false);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // diapers_size is required. If it is missing, the exception comes after every other field
        // has been read, and the half-built object is discarded.
        baby.diapers_size = jsonObject.getString("diapers_size");
        return baby;
    }

    /**
     * Leaves out the sensitivities, the temperature settings and the quilt alert.
     */
    @Override
    public String toString() {
        return "ProfileForBaby [diapers_size=" + diapers_size + ", uid=" + uid + ", nick=" + nick
                + ", gender=" + gender + ", avatar_url=" + avatar_url + ", birthday=" + birthday
                + ", is_on_wake_alert=" + is_on_wake_alert + ", is_on_t_alert=" + is_on_t_alert
                + ", is_on_h_alert=" + is_on_h_alert + ", is_on_face_down_alert="
                + is_on_face_down_alert + ", height=" + height + ", weight=" + weight
                + ", mBirthDate=" + mBirthDate + "]";
    }

    /**
     * The map builders only format their arguments with String.valueOf. None of them reads or
     * changes this object's fields, so callers get exactly the values they pass.
     */
    public Map<String, String> getWakeAlertMap(int wake_alert) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_on_null_breath", String.valueOf(wake_alert));
        return map;
    }

    public Map<String, String> getBreathValueMap(int is_on_null_breath, int breath_sensitivity) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("breath_sensitivity", String.valueOf(breath_sensitivity));
        map.put("is_on_null_breath", String.valueOf(is_on_null_breath));
        return map;
    }

    public Map<String, String> getTAlertMap(int t_alert) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_on_t_alert", String.valueOf(t_alert));
        return map;
    }

    public Map<String, String> getKickingMap(int statue) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_on_null_quilt_alert", String.valueOf(statue));
        return map;
    }

    public Map<String, String> getKickingMap(int statue, int temp) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_on_null_quilt_alert", String.valueOf(statue));
        map.put("quilt_sensitivity", String.valueOf(temp));
        return map;
    }

    public Map<String, String> getHMap(int statue, int temp) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_on_h_alert", String.valueOf(statue));
        map.put("h_sensitivity", String.valueOf(temp));
        return map;
    }

    public Map<String, String> getHAlertMap(int h_alert) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_on_h_alert", String.valueOf(h_alert));
        return map;
    }

    /**
     * Takes the upper threshold first and the lower one second, storing them under t_high and
     * t_low; a float such as 36.5F becomes "36.5".
     */
    public Map<String, String> getTempLowMap(float t_height, float t_low) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("t_low", String.valueOf(t_low));
        map.put("t_high", String.valueOf(t_height));
        return map;
    }

    public Map<String, String> getOnBackAlertMap(int onback_alert) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_on_face_down_alert", String.valueOf(onback_alert));
        return map;
    }

    /**
     * Values go into the map as given; the clamping in parseJson applies only when a profile is
     * read.
     */
    public Map<String, String> getUnitMap(int t_unit, float low, float high, int temp) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("t_unit", String.valueOf(t_unit));
        map.put("t_low", String.valueOf(low));
        map.put("t_high", String.valueOf(high));
        map.put("quilt_sensitivity", String.valueOf(temp));
        return map;
    }

    /**
     * With true, the stored text is converted from GMT+8 to the device zone; with false, from the
     * device zone to GMT+8. A ParseException propagates.
     */
    public String getBirthday(boolean isLocalTime) throws ParseException {
        if (isLocalTime) {
            return TimeZoneUtils.convertTimeZoneFromGmt8ToLocal(this.birthday, TimeZoneUtils.DravaFenDateFormate.SDF1);
        } else {
            return TimeZoneUtils.convertTimeZoneFromLocalToGmt8(this.birthday, TimeZoneUtils.DravaFenDateFormate.SDF1);
        }
    }

    /**
     * Unlike getBirthday, true returns the stored text unchanged; false still converts from the
     * device zone to GMT+8.
     */
    public String getBirthday1(boolean isLocalTime) throws ParseException {
        if (isLocalTime) {
            return this.birthday;
        } else {
            return TimeZoneUtils.convertTimeZoneFromLocalToGmt8(this.birthday, TimeZoneUtils.DravaFenDateFormate.SDF1);
        }
    }

    public String getDiapers_size() {
        return diapers_size;
    }

    public String getUid() {
        return uid;
    }

    public void setDiapers_size(String diapers_size) {
        this.diapers_size = diapers_size;
    }

    public String getNick() {
        return nick;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    /**
     * Setting the zone on the shared Calendar means the date parts can differ by zone for the same
     * instant, and that zone stays set for later reads.
     */
    public int getBirth_year(boolean isLocalTime) {
        if (isLocalTime) {
            mBirthDate.setTimeZone(TimeZone.getDefault());
        } else {
            mBirthDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }
        return this.mBirthDate.get(Calendar.YEAR);
    }

    public int getBirth_month(boolean isLocalTime) {
        if (isLocalTime) {
            mBirthDate.setTimeZone(TimeZone.getDefault());
        } else {
            mBirthDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }
        // Calendar.MONTH is zero-based, so adding 1 gives 1–12.
        return this.mBirthDate.get(Calendar.MONTH) + 1;
    }

    public int getBirth_day(boolean isLocalTime) {
        if (isLocalTime) {
            mBirthDate.setTimeZone(TimeZone.getDefault());
        } else {
            mBirthDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }
        return this.mBirthDate.get(Calendar.DAY_OF_MONTH);
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * True only for the exact text "m"; a null gender gives false because equals is called on the
     * literal.
     */
    public boolean isMale() {
        return "m".equals(gender);
    }

    public int getIs_on_wake_alert() {
        return is_on_wake_alert;
    }

    public int getIs_on_t_alert() {
        return is_on_t_alert;
    }

    public int getIs_on_h_alert() {
        return is_on_h_alert;
    }

    public int getIs_on_face_down_alert() {
        return is_on_face_down_alert;
    }

    /**
     * 计算年龄.
     */
    public int getOld() {
        // Whole years of age. A year counts only once the birthday is reached. Someone born
        // 2023-12-31 gives 0 on 2024-01-01. The result is not clamped.
        int old;
        Calendar calendarNow;
        calendarNow = Calendar.getInstance();
        calendarNow.setTimeZone(TimeZone.getDefault());
        // Calling the birth getters with true also resets the shared Calendar to the device zone,
        // as a side effect.
        old = calendarNow.get(Calendar.YEAR) - this.getBirth_year(true);
        int monthNow = calendarNow.get(Calendar.MONTH) + 1;
        int birthMonth = this.getBirth_month(true);
        if (monthNow < birthMonth
                || (monthNow == birthMonth && calendarNow.get(Calendar.DAY_OF_MONTH) < this.getBirth_day(true))) {
            old--;
        }
        return old;
    }

    /**
     * Returns whole months of age, clamped to the range 0–126.
     */
    public int getOldMonth() {
        int old;
        Calendar calendarNow;
        calendarNow = Calendar.getInstance();
        calendarNow.setTimeZone(TimeZone.getDefault());
        // The current MONTH is zero-based while getBirth_month is one-based, and the +1 evens this
        // out. Take a birthday of month 3, day 15, and today two years later at zero-based month
        // 4, day 10: 24 + 4 - 3 + 1 = 26. That drops to 25 below, because day 10 comes before day
        // 15.
        old = (calendarNow.get(Calendar.YEAR) - this.getBirth_year(true)) * 12 + calendarNow.get(Calendar.MONTH) - this.getBirth_month(true) + 1;
        int day = calendarNow.get(Calendar.DAY_OF_MONTH) - this.getBirth_day(true);
        if (day < 0) {
            old--;
        }
        if (old < 0) {
            old = 0;
        }
        // Any value of 127 or more is reported as 126.
        if (old >= 127) {
            old = 126;
        }
        return old;
    }

    /**
     * 获取宝宝的标准睡眠时间
     */
    public int getStandardSleepTime() {
        // 18 is also the result when mBirthDate is null.
        int standardTime = 18;
        if (mBirthDate != null) {

            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTimeZone(TimeZone.getDefault());
            // Month age is computed as in getOldMonth but without its clamping; for example, 6
            // months gives 16 and 25 months gives 11.
            int yearOlder = calendarNow.get(Calendar.YEAR) - this.getBirth_year(true);
            int monthOlder = calendarNow.get(Calendar.MONTH) - this.getBirth_month(true) + 1;
            int older = yearOlder * 12 + monthOlder;
            int dayOlder = calendarNow.get(Calendar.DAY_OF_MONTH) - this.getBirth_day(true);
            if (dayOlder < 0) {
                older = older - 1;
            }

            // The bands are: up to 1 month gives 18, 2–6 months gives 16, 7–12 months gives 14,
            // 13–24 months gives 12, and anything older gives 11. Zero or negative ages also get
            // 18.
            if ((older <= 0)) {
                standardTime = 18;
            } else if (older <= 1) {
                standardTime = 18;
            } else if (older <= 6) {
                standardTime = 16;
            } else if (older <= 12) {
                standardTime = 14;
            } else if (older <= 24) {
                standardTime = 12;
            } else {
                standardTime = 11;
            }
        }
        return standardTime;
    }

    /**
     * Height and weight bounds and defaults as int constants; parseJson does not apply them.
     */
    public static interface BabyDefaultValue {
        public static final int MIN_HEIGHT = 10;
        public static final int MAX_HEIGHT = 90;
        public static final int m_height = 45;
        public static final int MIN_WEIGHT = 2;
        public static final int MIN_WEIGHT_EN = 4;
        public static final int MAX_WEIGHT = 15;
        public static final int MAX_WEIGHT_EN = 30;
        public static final int m_weight = 3;
    }


}
