/*
 * Holds a code, a message string and a list of schedule entries, and moves them between Android
 * components through Parcel. writeToParcel writes code, msg and data in that order. The Parcel
 * constructor and readFromParcel both read them back in that same order, so all three must stay in
 * step. The nested ScheduleBean follows the same pattern for its nine fields. The outer list holds
 * ScheduleBean elements, so they are rebuilt through ScheduleBean's CREATOR.
 */
package com.dravafen.baby.setting.schedule.baby;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BabyScheduleListBean2 implements Parcelable {

    /**
     * Boxed so that a missing code stays null; writeValue and readValue carry that null through a
     * parcel.
     */
    private Integer code;
    private String msg;
    /**
     * Can be null while set that way, but after a parcel round trip it is always a non-null
     * ArrayList.
     */
    private List<ScheduleBean> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ScheduleBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as given, so later edits to that list show through
     * getData().
     */
    public void setData(List<ScheduleBean> data) {
        this.data = data;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeInt because code may be null. It writes a type tag
        // before the value, so it must be read back with readValue.
        dest.writeValue(this.code);
        dest.writeString(this.msg);
        // writeList writes the element count, or -1 for a null list, then each element through
        // writeValue. ScheduleBean elements are written as Parcelables along with their class
        // name.
        dest.writeList(this.data);
    }

    /**
     * Refills an existing instance, reading in exactly the order writeToParcel wrote. Every field
     * is replaced, and data becomes a new list even if one was already set.
     */
    public void readFromParcel(Parcel source) {
        this.code = (Integer) source.readValue(Integer.class.getClassLoader());
        this.msg = source.readString();
        // A fresh list is needed because readList appends into the list it is given. If a null
        // list was written, the count read is -1 and the list stays empty.
        this.data = new ArrayList<ScheduleBean>();
        // The ScheduleBean class loader lets readList find ScheduleBean's CREATOR when it meets
        // the Parcelable elements.
        source.readList(this.data, ScheduleBean.class.getClassLoader());
    }

    public BabyScheduleListBean2() {
    }

    /**
     * Called by CREATOR. It repeats readFromParcel, so constructing and refilling decode the same
     * layout.
     */
    protected BabyScheduleListBean2(Parcel in) {
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.msg = in.readString();
        this.data = new ArrayList<ScheduleBean>();
        in.readList(this.data, ScheduleBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<BabyScheduleListBean2> CREATOR = new Parcelable.Creator<BabyScheduleListBean2>() {
        @Override
        public BabyScheduleListBean2 createFromParcel(Parcel source) {
            return new BabyScheduleListBean2(source);
        }

        @Override
        public BabyScheduleListBean2[] newArray(int size) {
            return new BabyScheduleListBean2[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * One schedule entry. All of its fields are strings except id, and it is parceled field by
     * field in declaration order.
     */
    public static class ScheduleBean implements Parcelable {

        /**
         * Boxed and written with writeValue, so a null id survives the round trip.
         */
        private Integer id;
        private String device_id;
        private String title;
        private String status;
        private String start_at;
        private String end_at;
        private String week;
        private String time_zone;
        private String created_at;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getTime_zone() {
            return time_zone;
        }

        public void setTime_zone(String time_zone) {
            this.time_zone = time_zone;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here is id, device_id, title, status, start_at, end_at, week, time_zone,
            // created_at. Both readers follow it, so a new field must go at the same position in
            // all three places.
            dest.writeValue(this.id);
            dest.writeString(this.device_id);
            dest.writeString(this.title);
            dest.writeString(this.status);
            dest.writeString(this.start_at);
            dest.writeString(this.end_at);
            dest.writeString(this.week);
            dest.writeString(this.time_zone);
            dest.writeString(this.created_at);
        }

        /**
         * Overwrites all nine fields of this instance, starting from the parcel's current
         * position.
         */
        public void readFromParcel(Parcel source) {
            this.id = (Integer) source.readValue(Integer.class.getClassLoader());
            this.device_id = source.readString();
            this.title = source.readString();
            this.status = source.readString();
            this.start_at = source.readString();
            this.end_at = source.readString();
            this.week = source.readString();
            this.time_zone = source.readString();
            this.created_at = source.readString();
        }

        public ScheduleBean() {
        }

        /**
         * Called from CREATOR.createFromParcel, and mirrors readFromParcel field for field.
         */
        protected ScheduleBean(Parcel in) {
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.device_id = in.readString();
            this.title = in.readString();
            this.status = in.readString();
            this.start_at = in.readString();
            this.end_at = in.readString();
            this.week = in.readString();
            this.time_zone = in.readString();
            this.created_at = in.readString();
        }

        public static final Parcelable.Creator<ScheduleBean> CREATOR = new Parcelable.Creator<ScheduleBean>() {
            @Override
            public ScheduleBean createFromParcel(Parcel source) {
                return new ScheduleBean(source);
            }

            @Override
            public ScheduleBean[] newArray(int size) {
                return new ScheduleBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }
    }
}
