/*
 * Builds an adult user profile from a JSON object, filling the fields inherited from BaseProfile
 * (nick, gender, avatar_url, height, weight and their units) as well as its own alert,
 * sensitivity, temperature, language and sleep settings. parseJson clamps the temperature
 * thresholds and quilt sensitivity into one of two sets of ranges chosen by t_unit. It assembles a
 * birthday string from three numeric keys and parses it into a Calendar, then hands the same
 * object to BestComplete and SitParams. The birth-date getters share that one Calendar and set its
 * time zone before each read, so the zone they leave behind also affects getOld. parseJson is
 * package-private, so only code in this package can build a profile from JSON.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.util.TimeZoneUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileForAdult extends BaseProfile {
    public static final String TAG = "user_profile";
    private String default_lang;
    /**
     * Stays 0 when the JSON has no is_on_fall_alert key or holds null there.
     */
    private int is_on_fall_alert = 0;

    private int is_on_null_quilt_alert = 0;
    private String time_zone;// 时区
    /**
     * Starts as "cn" and is replaced by default_lang whenever that key is present.
     */
    private String lang = "cn";// 语言
    private String sleep_from;// 开始睡觉时间
    private String sleep_to;// 醒来的时间
    /**
     * Birthday text as built in parseJson, and the input to the GMT+8 and local conversions in
     * getBirthday.
     */
    private String mBirthday;
    /**
     * Parsed from mBirthday and stays null when parsing fails; the birth getters and getOld need
     * it to be set.
     */
    private Calendar mBirthDate;
    /**
     * A value of 0 selects the first set of clamping ranges in parseJson, and any other value
     * selects the second.
     */
    private int t_unit;
    private float t_low;//下限
    /**
     * Upper threshold, read from the JSON key t_high rather than t_height.
     */
    private float t_height;//上限
    private int breath_sensitivity;
    private int h_sensitivity;
    private BestComplete bestComplete;
    private SitParams mSitParams;

    private int quilt_sensitivity;

    public ProfileForAdult() {
    }

    public int getT_unit() {
        return t_unit;
    }

    public void setT_unit(int t_unit) {
        this.t_unit = t_unit;
    }


    public int getH_sensitivity() {
        return h_sensitivity;
    }

    public void setH_sensitivity(int h_sensitivity) {
        this.h_sensitivity = h_sensitivity;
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

    public float getT_low() {
        return t_low;
    }

    public void setT_low(float t_low) {
        this.t_low = t_low;
    }

    public float getT_height() {
        return t_height;
    }

    public void setT_height(float t_height) {
        this.t_height = t_height;
    }

    public int getBreath_sensitivity() {
        return breath_sensitivity;
    }

    public void setBreath_sensitivity(int breath_sensitivity) {
        this.breath_sensitivity = breath_sensitivity;
    }

    /**
     * Required keys are read with getString or getInt, which throw JSONException when a key is
     * missing, so a partial object yields no profile. Of the keys read directly here, avatar_url,
     * is_on_fall_alert and time_zone may be left out.
     */
    static ProfileForAdult parseJson(JSONObject jsonObject) throws JSONException {
        ProfileForAdult userProfile = new ProfileForAdult();
        userProfile.nick = jsonObject.getString("nick");
        userProfile.gender = jsonObject.getString("gender");
        // isNull is true both for an absent key and for a JSON null, so in either case avatar_url
        // keeps its inherited value.
        if (!jsonObject.isNull("avatar_url")) {
            userProfile.avatar_url = jsonObject.getString("avatar_url");
        }
        int birth_year = jsonObject.getInt("birth_year");
        int birth_month = jsonObject.getInt("birth_month");
        int birth_day = jsonObject.getInt("birth_day");
        userProfile.height = jsonObject.getInt("height");
        userProfile.weight = jsonObject.getInt("weight");
        userProfile.h_unit = jsonObject.getString("h_unit");
        userProfile.w_unit = jsonObject.getString("w_unit");
        // Going through get().toString() accepts the value as either a JSON number or a numeric
        // string; any other text throws NumberFormatException.
        userProfile.t_low = Float.parseFloat(jsonObject.get("t_low").toString());
        userProfile.t_height = Float.parseFloat(jsonObject.get("t_high").toString());
        userProfile.breath_sensitivity = jsonObject.getInt("breath_sensitivity");
        userProfile.is_on_null_quilt_alert = jsonObject.getInt("is_on_null_quilt_alert");
        userProfile.quilt_sensitivity = jsonObject.getInt("quilt_sensitivity");
        userProfile.t_unit = jsonObject.getInt("t_unit");
        // Integer.parseInt on the text form throws NumberFormatException for a decimal such as
        // 3.0, which getInt would have truncated.
        userProfile.h_sensitivity = Integer.parseInt(jsonObject.get("h_sensitivity").toString());
        // %02d zero-pads the month and day, so month 3 and day 7 become "03" and "07"; the year is
        // printed as is.
        userProfile.mBirthday = String.format("%d-%02d-%02d", birth_year, birth_month, birth_day);

        // With t_unit 0, t_low is kept in 10–30, t_high in 30.1–42 and quilt_sensitivity in 1–9.
        // For example, a t_low of 5 becomes 10 and a t_high of 45 becomes 42. The low and high
        // ranges do not overlap.
        if (userProfile.t_unit == 0) {
            if (userProfile.t_low < 10.0F) {
                userProfile.t_low = 10.0F;
            }

            if (userProfile.t_low > 30.0F) {
                userProfile.t_low = 30.0F;
            }

            if (userProfile.t_height < 30.1) {
                userProfile.t_height = 30.1F;
            }

            if (userProfile.t_height > 42.0F) {
                userProfile.t_height = 42.0F;
            }

            if (userProfile.quilt_sensitivity < 1) {
                userProfile.quilt_sensitivity = 1;
            }

            if (userProfile.quilt_sensitivity > 9) {
                userProfile.quilt_sensitivity = 9;
            }
        } else {
            // For any non-zero t_unit, t_low is kept in 50–90, t_high in 90.1–108 and
            // quilt_sensitivity in 2–18. For example, a t_low of 40 becomes 50 and a
            // quilt_sensitivity of 20 becomes 18.
            if (userProfile.t_low < 50.0F) {
                userProfile.t_low = 50.0F;
            }

            if (userProfile.t_low > 90.0F) {
                userProfile.t_low = 90.0F;
            }

            if (userProfile.t_height < 90.1F) {
                userProfile.t_height = 90.1F;
            }

            if (userProfile.t_height > 108.0F) {
                userProfile.t_height = 108.0F;
            }

            if (userProfile.quilt_sensitivity < 2) {
                userProfile.quilt_sensitivity = 2;
            }

            if (userProfile.quilt_sensitivity > 18) {
                userProfile.quilt_sensitivity = 18;
            }

        }

        // A ParseException is swallowed, which leaves mBirthDate null while mBirthday still holds
        // the text.
        try {
            userProfile.mBirthDate = TimeZoneUtils.parse(userProfile.mBirthday, TimeZoneUtils.DravaFenDateFormate.SDF1, false);
        } catch (ParseException e) {
        }


        // default_lang is required here, because getString throws when it is missing before the
        // has check below is ever reached.
        userProfile.default_lang = jsonObject.getString("default_lang");
        if (!jsonObject.isNull("is_on_fall_alert")) {
            userProfile.is_on_fall_alert = jsonObject.getInt("is_on_fall_alert");
        }

        // Replaces the "cn" starting value of lang with this same default_lang value.
        if (jsonObject.has("default_lang")) {
            userProfile.lang = jsonObject.getString("default_lang");
        }
        // time_zone stays null when the key is absent.
        if (jsonObject.has("time_zone")) {
            userProfile.time_zone = jsonObject.getString("time_zone");
        }
        userProfile.sleep_from = jsonObject.getString("sleep_from");
        userProfile.sleep_to = jsonObject.getString("sleep_to");

        // Both nested parsers receive the same top-level object rather than a sub-object.
        userProfile.bestComplete = BestComplete.parseJson(jsonObject);
        userProfile.mSitParams = SitParams.parse(jsonObject);
        return userProfile;
    }

    /**
     * With true, the stored text is converted from GMT+8 to the device zone; with false, from the
     * device zone to GMT+8. Both use TimeZoneUtils with the SDF1 pattern, and a ParseException
     * propagates.
     */
    public String getBirthday(boolean isLocalTime) throws ParseException {
        if (isLocalTime) {
            return TimeZoneUtils.convertTimeZoneFromGmt8ToLocal(this.mBirthday, TimeZoneUtils.DravaFenDateFormate.SDF1);
        } else {
            return TimeZoneUtils.convertTimeZoneFromLocalToGmt8(this.mBirthday, TimeZoneUtils.DravaFenDateFormate.SDF1);
        }
    }

    /**
     * Setting the zone on the shared Calendar makes its fields be recomputed, so the same instant
     * can fall on a different date in each zone. The zone stays set afterwards, and getOld reads
     * with it.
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

    public String getDefault_lang() {
        return default_lang;
    }

    public int getIs_on_fall_alert() {
        return is_on_fall_alert;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSleep_from() {
        return sleep_from;
    }

    public String getSleep_to() {
        return sleep_to;
    }

    public BestComplete getBestComplete() {
        return bestComplete;
    }

    public void setBestComplete(BestComplete bestComplete) {
        this.bestComplete = bestComplete;
    }

    @Override
    public String toString() {
        return "ProfileForAdult [default_lang=" + default_lang + ", is_on_fall_alert=" + is_on_fall_alert
                + ", time_zone=" + time_zone + ", lang=" + lang + ", sleep_from=" + sleep_from + ", sleep_to=" + sleep_to + ", mBirthday=" + mBirthday + ", mBirthDate="
                + mBirthDate + ", bestComplete=" + bestComplete + ", mSitParams=" + mSitParams + "]";
    }

    public SitParams getmSitParams() {
        return mSitParams;
    }

    /**
     * Constant default heights and weights, grouped by m_ and f_ prefixes; nothing in this class
     * reads them.
     */
    public static interface AdultDefaultValue {
        public static final int m_height = 170;
        public static final int m_weight = 70;
        public static final int f_height = 160;
        public static final int f_weight = 60;
    }

    /**
     * 计算年龄.
     */
    public int getOld() {
        // Compares the birth month and day, read in whatever zone the Calendar was last given,
        // with today in GMT+8, and takes one year off while the birthday is still ahead. For a
        // birthday on month 5, day 20, with today month 5, day 19 twenty-four years later, the
        // result is 23.
        int old;
        Calendar calendarNow;
        calendarNow = Calendar.getInstance();
        calendarNow.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        if (mBirthDate.get(Calendar.MONTH) < calendarNow.get(Calendar.MONTH)) {
            old = calendarNow.get(Calendar.YEAR) - mBirthDate.get(Calendar.YEAR);
        } else if (mBirthDate.get(Calendar.MONTH) == calendarNow.get(Calendar.MONTH)) {
            if (mBirthDate.get(Calendar.DAY_OF_MONTH) <= calendarNow.get(Calendar.DAY_OF_MONTH)) {
                old = calendarNow.get(Calendar.YEAR) - mBirthDate.get(Calendar.YEAR);
            } else {
                old = calendarNow.get(Calendar.YEAR) - mBirthDate.get(Calendar.YEAR) - 1;
            }
        } else {
            old = calendarNow.get(Calendar.YEAR) - mBirthDate.get(Calendar.YEAR) - 1;
        }
        // A birth date in the future gives a negative difference, which is reported as 0.
        if (old < 0) {
            old = 0;
        }
        return old;
    }


}
