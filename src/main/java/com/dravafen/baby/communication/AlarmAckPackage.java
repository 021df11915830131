/*
 * Holds one alarm acknowledgement decoded from a device message: hour, minute, weekday, tag and
 * event taken from fixed bytes of the payload. getTimeout turns it into display text, looking up
 * the stored alarm for the signed-in account by tag to replace the given title with the alarm's
 * name.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.AlarmItem;

public class AlarmAckPackage extends PackageBase {

    private int hour;
    private int minute;
    private int weekday;
    private int tag;
    private int event;

    /**
     * data needs at least 10 bytes; each field is a signed Java byte widened to int, so a byte
     * above 0x7F comes out negative.
     */
    static AlarmAckPackage createAlarmAckPackage(int uid, int msgid, long time, byte[] data) {
        AlarmAckPackage alarmAckPackage = new AlarmAckPackage();
        alarmAckPackage.record = uid;
        alarmAckPackage.status = msgid;
        alarmAckPackage.stamp = time;
        alarmAckPackage.hour = data[5];
        alarmAckPackage.minute = data[6];
        alarmAckPackage.weekday = data[7];
        alarmAckPackage.tag = data[8];
        alarmAckPackage.event = data[9];
        return alarmAckPackage;
    }

    /**
     * Example: title "Alarm", no stored match, hour 7, minute 5, content "due" gives "Alarm(07:05)
     * due"; hours and minutes below 10 get a leading zero.
     */
    public String getTimeout(String title, String content) {
        StringBuffer txtString = new StringBuffer();
        Account account = RequestManager.getInstance().getmAccountReq().getAccount();
        // With no signed-in account or no alarm for this tag, the caller's title is kept.
        if (account != null) {
            AlarmItem alarmItem = DataManager.getInstance().getAlarmItem(account.getUid(), tag);
            if (alarmItem != null) {
                title = alarmItem.getName();
            }
        }
        txtString.append(title);
        txtString.append("(");
        if (hour < 10) {
            txtString.append("0").append(String.valueOf(hour));
        } else {
            txtString.append(String.valueOf(hour));
        }
        txtString.append(":");
        if (minute < 10) {
            txtString.append("0").append(String.valueOf(minute));
        } else {
            txtString.append(String.valueOf(minute));
        }
        txtString.append(")").append(" ").append(content);
        return txtString.toString();
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getWeekday() {
        return weekday;
    }

    public int getTag() {
        return tag;
    }

    public int getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "AlarmAckPackage [hour=" + hour + ", minute=" + minute + ", weekday=" + weekday
                + ", tag=" + tag + ", event=" + event + "]";
    }

}
