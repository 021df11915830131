/*
 * A mutable schedule record for a power strip that can be passed between Android components as a
 * Parcelable. Values go in through the setters and are flattened by writeToParcel. They are
 * rebuilt either by CREATOR through the Parcel constructor or by readFromParcel on an existing
 * instance. Both readers take the values in exactly the order writeToParcel writes them, which is
 * not declaration order: value comes after status, and startTimerId comes before the two timer
 * statuses.
 */
package com.dravafen.baby.main2.plug.schedule;

import android.os.Parcel;
import android.os.Parcelable;

public class PowerStripScheduleBean implements Parcelable {

    private String scheduleId;
    private String device_id;
    private String title;
    private String start_at;
    private String end_at;
    private String week;
    private int status;
    private String value;

    private int startTimerStatus;
    private int endTimerStatus;

    /**
     * A boxed Long, unlike the int fields, so a freshly built bean holds null here rather than
     * zero.
     */
    private Long startTimerId;
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStartTimerStatus() {
        return startTimerStatus;
    }

    public void setStartTimerStatus(int startTimerStatus) {
        this.startTimerStatus = startTimerStatus;
    }

    public int getEndTimerStatus() {
        return endTimerStatus;
    }

    public void setEndTimerStatus(int endTimerStatus) {
        this.endTimerStatus = endTimerStatus;
    }

    public Long getStartTimerId() {
        return startTimerId;
    }

    public void setStartTimerId(Long startTimerId) {
        this.startTimerId = startTimerId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    public int describeContents() {
        // Zero means no special contents such as file descriptors are part of the flattened data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.scheduleId);
        dest.writeString(this.device_id);
        dest.writeString(this.title);
        dest.writeString(this.start_at);
        dest.writeString(this.end_at);
        dest.writeString(this.week);
        dest.writeInt(this.status);
        dest.writeString(this.value);
        dest.writeLong(this.startTimerId);
        dest.writeInt(this.startTimerStatus);
        dest.writeInt(this.endTimerStatus);
    }

    /**
     * Refills this existing instance from a parcel positioned at the start of data from
     * writeToParcel, repeating the Parcel constructor's sequence step for step.
     */
    public void readFromParcel(Parcel source) {
        this.scheduleId = source.readString();
        this.device_id = source.readString();
        this.title = source.readString();
        this.start_at = source.readString();
        this.end_at = source.readString();
        this.week = source.readString();
        this.status = source.readInt();
        this.value = source.readString();
        this.startTimerId =source.readLong();
        this.startTimerStatus = source.readInt();
        this.endTimerStatus = source.readInt();
    }

    /**
     * Lets callers build an empty bean and fill it with setters, since the Parcel constructor is
     * protected.
     */
    public PowerStripScheduleBean() {
    }

    protected PowerStripScheduleBean(Parcel in) {
        this.scheduleId = in.readString();
        this.device_id = in.readString();
        this.title = in.readString();
        this.start_at = in.readString();
        this.end_at = in.readString();
        this.week = in.readString();
        this.status = in.readInt();
        this.value = in.readString();
        this.startTimerId = in.readLong();
        this.startTimerStatus = in.readInt();
        this.endTimerStatus  =in.readInt();
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field to rebuild
     * instances. newArray only allocates an array of the requested size whose slots are all null.
     */
    public static final Creator<PowerStripScheduleBean> CREATOR = new Creator<PowerStripScheduleBean>() {
        @Override
        public PowerStripScheduleBean createFromParcel(Parcel source) {
            return new PowerStripScheduleBean(source);
        }

        @Override
        public PowerStripScheduleBean[] newArray(int size) {
            return new PowerStripScheduleBean[size];
        }
    };
}
