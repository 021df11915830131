/*
 * Defines alarm type codes as strings and answers whether a code, given as a String or an Integer,
 * is one the app recognises. Each check fills its own static list on its first call, while that
 * list is empty, and then tests membership with contains. The string list is built from the
 * constants here. The integer list is a separate set of literal values.
 */
package com.dravafen.baby.alert;

import java.util.ArrayList;
import java.util.List;

public class AlertTypeFlag {

    public static final String ALERT_TYPE_BERATHING_WEAK = "1";
    public static final String ALERT_TYPE_BREATHING_FAST = "2";
    public static final String ALERT_TYPE_ON_STOMACH = "3";
    public static final String ALERT_TYPE_TEMP_HIGH = "4";
    public static final String ALERT_TYPE_TEMP_LOW = "5";
    public static final String ALERT_TYPE_TEMP_DROP = "6";
    public static final String ALERT_TYPE_ONSTOMACH_BREATH_SLOW = "7";//俯卧睡姿呼吸减慢

    /**
     * 湿度过高
     */
    public static final String ALERT_TYPE_HUMIDITY_HIGH = "34";

    /**
     * 运动报警
     */
    public static final String ALERT_MOTION_DECTION = "8";//运动报警
    /**
     * Fever Pad电池电量不足
     */
    public static final String ALERT_FEVER_BATTERY_LOW = "48";
    /**
     * Fever pad电池电量消耗过快
     */
    public static final String ALERT_FEVER_BATTERY_FAST = "51";

    public static final String ALERT_ACTIVE = "11";

    // window monitor
    public static final String ALERT_BATTERY_LOW = "16";//电池电量不足
    public static final String ALERT_WINDOW_OPEN = "17";
    public static final String ALERT_WINDOW_CLOSED = "18";
    public static final String ALERT_WINDOW_BATTERY_LOW = "19";

    //smoke alarm
    public static final String ALERT_SMOKE_ALARM = "20";
    public static final String ALERT_SMOKE_NORMAL = "21";
    public static final String ALERT_SMOKE_BATTERY_LOW = "22";

    /**
     * Base station temperature and humidity
     */
    public static final String ALERT_BASESTATION_ENV_HIGH_TEMP = "32";
    public static final String ALERT_BASESTATION_ENV_LOW_TEMP = "33";
    /**
     * Shares the value 34 with ALERT_TYPE_HUMIDITY_HIGH, so a string check cannot tell the two
     * apart.
     */
    public static final String ALERT_BASESTATION_ENV_HIGH_HUMI = "34";
    public static final String ALERT_BASESTATION_ENV_LOW_HUMI = "35";


    /**
     * Built lazily by isKnownAlarmTypeInStringList and empty until that method's first call.
     */
    private static final List<String> alarmTypeStringList = new ArrayList<>();
    /**
     * Built lazily by isKnownAlarmTypeInIntList; its values do not come from the string constants
     * above.
     */
    private static final List<Integer> alarmTypeIntList = new ArrayList<>();

    /**
     * Matches by exact string equality, so "34" is known but "034" or " 34" are not. A null
     * argument returns false because no null is ever added.
     */
    public static boolean isKnownAlarmTypeInStringList(String alarmType) {
        // The list is empty only before the first call, so the constants are added once. The value
        // 34 goes in twice, which does not change what contains returns.
        if (alarmTypeStringList.isEmpty()) {
            alarmTypeStringList.add(ALERT_TYPE_BERATHING_WEAK);
            alarmTypeStringList.add(ALERT_TYPE_BREATHING_FAST);
            alarmTypeStringList.add(ALERT_TYPE_ON_STOMACH);
            alarmTypeStringList.add(ALERT_TYPE_TEMP_HIGH);
            alarmTypeStringList.add(ALERT_TYPE_TEMP_LOW);
            alarmTypeStringList.add(ALERT_TYPE_TEMP_DROP);
            alarmTypeStringList.add(ALERT_TYPE_HUMIDITY_HIGH);
            alarmTypeStringList.add(ALERT_TYPE_ONSTOMACH_BREATH_SLOW);
            alarmTypeStringList.add(ALERT_MOTION_DECTION);
            alarmTypeStringList.add(ALERT_ACTIVE);
            alarmTypeStringList.add(ALERT_BATTERY_LOW);
            alarmTypeStringList.add(ALERT_WINDOW_OPEN);
            alarmTypeStringList.add(ALERT_WINDOW_CLOSED);
            alarmTypeStringList.add(ALERT_WINDOW_BATTERY_LOW);
            alarmTypeStringList.add(ALERT_SMOKE_ALARM);
            alarmTypeStringList.add(ALERT_SMOKE_NORMAL);
            alarmTypeStringList.add(ALERT_SMOKE_BATTERY_LOW);

            alarmTypeStringList.add(ALERT_BASESTATION_ENV_HIGH_TEMP);
            alarmTypeStringList.add(ALERT_BASESTATION_ENV_LOW_TEMP);
            alarmTypeStringList.add(ALERT_BASESTATION_ENV_HIGH_HUMI);
            alarmTypeStringList.add(ALERT_BASESTATION_ENV_LOW_HUMI);
            alarmTypeStringList.add(ALERT_FEVER_BATTERY_LOW);
            alarmTypeStringList.add(ALERT_FEVER_BATTERY_FAST);
        }
        return alarmTypeStringList.contains(alarmType);
    }

    /**
     * Compares with Integer.equals, so 9 is known here even though no string constant is "9" and
     * the string check for "9" returns false. A null argument returns false.
     */
    public static boolean isKnownAlarmTypeInIntList(Integer alarmType) {
        // Filled once on the first call. Several values, such as 2, 3, 4, 7 and 8, are added more
        // than once, which contains ignores.
        if (alarmTypeIntList.isEmpty()) {
            alarmTypeIntList.add(2);
            alarmTypeIntList.add(9);
            alarmTypeIntList.add(8);
            alarmTypeIntList.add(10);
            alarmTypeIntList.add(19);
            alarmTypeIntList.add(12);
            alarmTypeIntList.add(13);
            alarmTypeIntList.add(3);
            alarmTypeIntList.add(4);
            alarmTypeIntList.add(7);
            alarmTypeIntList.add(11);

            alarmTypeIntList.add(14);
            alarmTypeIntList.add(17);
            alarmTypeIntList.add(16);
            alarmTypeIntList.add(51);
            alarmTypeIntList.add(48);

            alarmTypeIntList.add(64);
            alarmTypeIntList.add(80);
            alarmTypeIntList.add(65);
            alarmTypeIntList.add(52);
            alarmTypeIntList.add(53);
            alarmTypeIntList.add(54);
            alarmTypeIntList.add(7);

            alarmTypeIntList.add(1);
            alarmTypeIntList.add(2);
            alarmTypeIntList.add(19);
            alarmTypeIntList.add(3);
            alarmTypeIntList.add(4);
            alarmTypeIntList.add(5);
            alarmTypeIntList.add(6);
            alarmTypeIntList.add(8);
            alarmTypeIntList.add(12);
            alarmTypeIntList.add(13);
            alarmTypeIntList.add(14);
            alarmTypeIntList.add(17);
            alarmTypeIntList.add(15);
            alarmTypeIntList.add(16);

            alarmTypeIntList.add(48);
            alarmTypeIntList.add(51);
            alarmTypeIntList.add(64);
            alarmTypeIntList.add(80);
            alarmTypeIntList.add(65);
            alarmTypeIntList.add(52);
            alarmTypeIntList.add(53);
            alarmTypeIntList.add(54);

            alarmTypeIntList.add(33);
            alarmTypeIntList.add(32);
            alarmTypeIntList.add(34);
            alarmTypeIntList.add(35);
        }
        return alarmTypeIntList.contains(alarmType);
    }
}
