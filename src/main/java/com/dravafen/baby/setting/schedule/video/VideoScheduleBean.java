/*
 * Holds one video schedule entry with a status string, plus the id and status int of a start timer
 * and of an end timer, and moves it through Parcel. writeToParcel writes the seven strings first,
 * then the two timer ids as longs, then the two timer statuses as ints. The Parcel constructor and
 * readFromParcel read them in that same order. Strings may be null across a round trip, but the
 * timer ids are unboxed when written.
 */
package com.dravafen.baby.setting.schedule.video;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoScheduleBean implements Parcelable {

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

    /**
     * Primitive ints, so an unset status is 0, and that 0 is what a parcel round trip carries.
     */
    private int startTimerStatus;
    private int endTimerStatus;

    public Long getStartTimerId() {
        return startTimerId;
    }

    public void setStartTimerId(Long startTimerId) {
        this.startTimerId = startTimerId;
    }

    /**
     * Boxed Long that starts null. writeToParcel unboxes it, so it must be set before the bean is
     * parceled.
     */
    private Long startTimerId;

    public Long getEndTimerId() {
        return endTimerId;
    }

    public void setEndTimerId(Long endTimerId) {
        this.endTimerId = endTimerId;
    }

    private Long endTimerId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    private String scheduleId;

    private String device_id;
    private String title;
    private String start_at;
    private String end_at;
    private String week;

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
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the strings in this order, then the ids, then the statuses. readFromParcel and
        // the Parcel constructor depend on this exact sequence.
        dest.writeString(this.scheduleId);
        dest.writeString(this.device_id);
        dest.writeString(this.title);
        dest.writeString(this.start_at);
        dest.writeString(this.end_at);
        dest.writeString(this.week);
        dest.writeString(this.status);
        // writeLong takes a primitive, so startTimerId and endTimerId are unboxed here. A null in
        // either throws NullPointerException.
        dest.writeLong(this.startTimerId);
        dest.writeLong(this.endTimerId);
        dest.writeInt(this.startTimerStatus);
        dest.writeInt(this.endTimerStatus);
    }

    /**
     * Overwrites every field from the parcel's current position, in writeToParcel's order.
     */
    public void readFromParcel(Parcel source) {
        this.scheduleId = source.readString();
        this.device_id = source.readString();
        this.title = source.readString();
        this.start_at = source.readString();
        this.end_at = source.readString();
        this.week = source.readString();
        this.status = source.readString();
        // readLong returns a primitive that is autoboxed, so both timer ids are non-null after a
        // read. For example, a written 42 comes back as Long 42.
        this.startTimerId = source.readLong();
        this.endTimerId = source.readLong();
        this.startTimerStatus = source.readInt();
        this.endTimerStatus = source.readInt();
    }

    public VideoScheduleBean() {
    }

    /**
     * Decoding path used by CREATOR. Its reads must match readFromParcel and writeToParcel step
     * for step.
     */
    protected VideoScheduleBean(Parcel in) {
        this.scheduleId = in.readString();
        this.device_id = in.readString();
        this.title = in.readString();
        this.start_at = in.readString();
        this.end_at = in.readString();
        this.week = in.readString();
        this.status = in.readString();
        this.startTimerId = in.readLong();
        this.endTimerId = in.readLong();
        this.startTimerStatus = in.readInt();
        this.endTimerStatus = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field to rebuild beans, and arrays of them, from a
     * parcel.
     */
    public static final Creator<VideoScheduleBean> CREATOR = new Creator<VideoScheduleBean>() {
        @Override
        public VideoScheduleBean createFromParcel(Parcel source) {
            return new VideoScheduleBean(source);
        }

        @Override
        public VideoScheduleBean[] newArray(int size) {
            return new VideoScheduleBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero is returned.
        return 0;
    }
}
