/*
 * A child entry that can be passed through an Android Parcel, carrying its own device list, an
 * optional nested Station and a ProfileBean. The Parcel constructor, readFromParcel and
 * writeToParcel all handle the same thirteen values in one fixed order. getDevice returns the
 * bean's own list, or a DeviceModel lookup by id when that list is null or empty. hasCamera,
 * hasDevice and hasDeviceByType all read through getDevice, so they also see the looked-up list.
 */
package com.dravafen.baby.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.setting.child.GroupType;

import java.util.ArrayList;
import java.util.List;

public class ChildBean implements Parcelable {
    private String id;
    private String nickname;
    private String avatar;
    private String created_at;
    /**
     * The default is the child group type, so a bean built with the no-arg constructor passes
     * isRealChild until setType changes it.
     */
    private String type = GroupType.Companion.getGROUP_TYPE_CHILD();
    private int selected;
    private boolean isCurrentUser;
    /**
     * Starts as an empty list, which getDevice treats the same as null and answers with a
     * DeviceModel lookup instead.
     */
    private List<DeviceBean> device = new ArrayList<>();
    private String is_share;

    public Station station;
    private ProfileBean profile;
    public boolean useless;

    /**
     * Reads values in exactly the order writeToParcel writes them. A new field must go in at the
     * same position here, in readFromParcel and in writeToParcel, or every later value is read
     * into the wrong field.
     */
    protected ChildBean(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        created_at = in.readString();
        type = in.readString();
        selected = in.readInt();
        // The boolean is stored as a byte: any nonzero byte reads as true, matching the 1 or 0
        // written.
        isCurrentUser = in.readByte() != 0;
        // Rebuilds the list through DeviceBean.CREATOR, pairing with writeTypedList in
        // writeToParcel.
        device = in.createTypedArrayList(DeviceBean.CREATOR);
        is_share = in.readString();
        // Each nested parcelable is read with its own class's loader so the matching CREATOR can
        // be found.
        station = in.readParcelable(Station.class.getClassLoader());
        profile = in.readParcelable(ProfileBean.class.getClassLoader());
        useless = in.readByte() != 0;
        // index is declared further down but is still parceled last; keep it last on both sides.
        index = in.readInt();
    }

    public ChildBean() {

    }

    public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
        @Override
        public ChildBean createFromParcel(Parcel in) {
            return new ChildBean(in);
        }

        @Override
        public ChildBean[] newArray(int size) {
            return new ChildBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(created_at);
        dest.writeString(type);
        dest.writeInt(selected);
        dest.writeByte((byte) (isCurrentUser ? 1 : 0));
        dest.writeTypedList(device);
        dest.writeString(is_share);
        dest.writeParcelable(station, flags);
        dest.writeParcelable(profile, flags);
        dest.writeByte((byte) (useless ? 1 : 0));
        dest.writeInt(index);
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        this.isCurrentUser = currentUser;
    }

    /**
     * The constant is the receiver of equals, so a null type gives false rather than an exception.
     */
    public boolean isRealChild() {
        return GroupType.Companion.getGROUP_TYPE_CHILD().equals(type);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Nothing is cached here. When the stored list is null or empty, each call asks DeviceModel
     * for the devices bound to this id, so the caller can get a list that this bean does not hold.
     */
    public List<DeviceBean> getDevice() {
        if (device == null || device.isEmpty()) {
            return DeviceModel.getInstance().getAllBoundDevicesByChildId(id);
        }
        return device;
    }

    /**
     * Returns the stored field with no fallback, so the result may be null or empty; use this when
     * the bean's own list is needed.
     */
    public List<DeviceBean> getDevice4Update() {
        return device;
    }

    public void setDevice(List<DeviceBean> device) {
        this.device = device;
    }

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    /**
     * Only the exact string "1" counts as shared; null or any other text gives false.
     */
    public boolean isShare() {
        return "1".equals(is_share);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Station getStation() {
        return station;
    }

    public void setStation(Station station) {
        this.station = station;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    /**
     * A flat record nested in ChildBean, parceled with the same fixed-order rule as its outer
     * class.
     */
    public static class Station implements Parcelable {
        public int id;
        public String client_id;
        public String user_id;
        public int status;
        public String hardware_ver;
        public String firmware_ver;
        public String batch;
        public String time_zone;
        public int group_id;

        /**
         * The nine values are read in the same order writeToParcel writes them.
         */
        protected Station(Parcel in) {
            id = in.readInt();
            client_id = in.readString();
            user_id = in.readString();
            status = in.readInt();
            hardware_ver = in.readString();
            firmware_ver = in.readString();
            batch = in.readString();
            time_zone = in.readString();
            group_id = in.readInt();
        }

        public Station() {

        }

        public static final Creator<Station> CREATOR = new Creator<Station>() {
            @Override
            public Station createFromParcel(Parcel in) {
                return new Station(in);
            }

            @Override
            public Station[] newArray(int size) {
                return new Station[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(client_id);
            dest.writeString(user_id);
            dest.writeInt(status);
            dest.writeString(hardware_ver);
            dest.writeString(firmware_ver);
            dest.writeString(batch);
            dest.writeString(time_zone);
            dest.writeInt(group_id);
        }
    }

    /**
     * Repeats the Parcel constructor's read sequence but overwrites the fields of an existing
     * bean. All three parcel methods must change together.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        created_at = in.readString();
        type = in.readString();
        selected = in.readInt();
        isCurrentUser = in.readByte() != 0;
        device = in.createTypedArrayList(DeviceBean.CREATOR);
        is_share = in.readString();
        station = in.readParcelable(Station.class.getClassLoader());
        profile = in.readParcelable(ProfileBean.class.getClassLoader());
        useless = in.readByte() != 0;
        index = in.readInt();
    }

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean hasCamera() {
        // Goes through getDevice, so devices found by the DeviceModel fallback are checked as
        // well.
        List<DeviceBean> devices = getDevice();
        if (devices != null) {
            // Null elements are skipped, and the method returns at the first camera code. For
            // example, a list with types 1 and 8 returns true on the second element.
            for (DeviceBean bean : devices) {
                // 类型 2、8、3 为摄像头设备
                if (bean != null && (bean.getType() == 2 || bean.getType() == 8 || bean.getType() == 3)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasDevice() {
        // True when either the stored list or the fallback lookup has at least one entry.
        List<DeviceBean> devices = getDevice();
        if (devices != null && !devices.isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean hasDeviceByType(int type) {
        List<DeviceBean> devices = getDevice();
        if (devices != null && !devices.isEmpty()) {
            // Returns true at the first device whose type equals the argument, and false for a
            // null or empty list.
            for (DeviceBean device : devices) {
                if (device.getType() == type) {
                    return true;
                }
            }

        }
        return false;
    }

    // 没有 profile 时按男孩处理
    public boolean isBoy() {
        // The literal is the receiver of equalsIgnoreCase, so a profile with a null gender gives
        // false.
        return profile == null || "1".equalsIgnoreCase(profile.getGender());
    }
}
