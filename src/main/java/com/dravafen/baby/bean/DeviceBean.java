/*
 * A device bound to a child, carried across an Android Parcel as twenty-six values whose order is
 * shared by the Parcel constructor and writeToParcel. Most members store server fields as they
 * are. Some getters derive their result instead: getStatus asks BleModel when the device is
 * flagged as Bluetooth, getName fills in and keeps a default name, getSub_type parses a string,
 * and getChild_name looks the child up in ChildModel. The is… predicates sort devices by the
 * integer type code and, for some, the sub type or firmware version.
 */
package com.dravafen.baby.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.utils.DeviceDefaultNameUnit;
import com.dravafen.baby.utils.str.StringUtil;

public class DeviceBean implements Parcelable {
    private String userId;
    private String id;
    private String client_id;
    private int status;
    private int active;
    private String created_at;
    private String hardware_ver;
    private String firmware_ver;
    private String is_blue;
    private String child_id;
    private int isBaseStation;
    private int type;
    private String name;
    private String batchVersion;
    private boolean isCurrDevice;
    private String mac;

    private String uuid;

    //蓝牙广播码
    private String ble_code;

    /**
     * Stored as text as received; setSub_type takes a string, while getSub_type returns it parsed
     * to an int.
     */
    private String sub_type;

    private String manufacture;

    private String software;

    private String last_at;

    private String ip;

    private String time_zone;

    private String percent;

    private String can_update;

    public String getLast_at() {
        return last_at;
    }

    public void setLast_at(String last_at) {
        this.last_at = last_at;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getCan_update() {
        return can_update;
    }

    public void setCan_update(String can_update) {
        this.can_update = can_update;
    }

    /**
     * Only the exact string "1" counts; null or anything else means false.
     */
    public boolean canUpdate() {
        return "1".equals(can_update);
    }

    /**
     * Not stored in the bean: each call looks the child up in ChildModel by child_id. It returns
     * "" when no child matches, but can still return null if the child's nickname is null.
     */
    public String getChild_name() {
        ChildBean childBean = ChildModel.getInstance().getChildByChildId(this.child_id);
        return childBean == null ? "" : childBean.getNickname();
    }

    public String getSoftware() {
        return software;
    }

    public void setSoftware(String software) {
        this.software = software;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBle_code() {
        return ble_code;
    }

    public void setBle_code(String ble_code) {
        this.ble_code = ble_code;
    }

    public DeviceBean() {
    }

    /**
     * Reads the twenty-six values in the same order writeToParcel writes them. Adding a field
     * means inserting it at the same position in both methods, or every later field is misread.
     */
    protected DeviceBean(Parcel in) {
        userId = in.readString();
        id = in.readString();
        client_id = in.readString();
        status = in.readInt();
        active = in.readInt();
        created_at = in.readString();
        hardware_ver = in.readString();
        firmware_ver = in.readString();
        is_blue = in.readString();
        child_id = in.readString();
        isBaseStation = in.readInt();
        type = in.readInt();
        // May come back null; getName fills in a default name later when needed.
        name = in.readString();
        batchVersion = in.readString();
        // Read back as a byte, where nonzero means true.
        isCurrDevice = in.readByte() != 0;
        mac = in.readString();
        uuid = in.readString();
        ble_code = in.readString();
        sub_type = in.readString();
        manufacture = in.readString();
        software = in.readString();
        last_at = in.readString();
        ip = in.readString();
        time_zone = in.readString();
        percent = in.readString();
        can_update = in.readString();
    }

    /**
     * Besides direct unparceling, ChildBean uses this CREATOR to rebuild its device list.
     */
    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) {
            return new DeviceBean(in);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };

    /**
     * Only the exact string "1" marks the device as Bluetooth. That flag changes how getStatus
     * works.
     */
    public boolean isBlue() {
        return "1".equals(is_blue);
    }

    /**
     * Passes -1 to StringUtil.safeParseInt as the fallback value. The results are compared with
     * 102 in isBabyLite and with 103 in isBaby4.
     */
    public int getSub_type() {
        return StringUtil.safeParseInt(sub_type, -1);
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public boolean isCurrDevice() {
        return isCurrDevice;
    }

    public void setCurrDevice(boolean currDevice) {
        isCurrDevice = currDevice;
    }

    public String getBatchVersion() {
        return batchVersion;
    }

    public void setBatchVersion(String batchVersion) {
        this.batchVersion = batchVersion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    /**
     * For a Bluetooth device the stored status is ignored, and the result is 1 or 0 from
     * BleModel's paired-connection state. For every other device the stored field is returned.
     */
    public int getStatus() {
        if (isBlue()) {
            String log = "获取设备状态:当前连接的是蓝牙设备,使用蓝牙是否连接状态判断:" + BleModel.getInstance().isBlePairedConnected();
            Log.i("getStatus", log);
            return BleModel.getInstance().isBlePairedConnected() ? 1 : 0;
        }
        return status;
    }

    /**
     * Reads the field directly rather than calling getStatus, so for a Bluetooth device this shows
     * the stored value, not the live Bluetooth connection.
     */
    public boolean isOnLine() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getHardware_ver() {
        return hardware_ver;
    }

    public void setHardware_ver(String hardware_ver) {
        this.hardware_ver = hardware_ver;
    }

    public String getFirmware_ver() {
        return firmware_ver;
    }

    public void setFirmware_ver(String firmware_ver) {
        this.firmware_ver = firmware_ver;
    }

    public String getIs_blue() {
        return is_blue;
    }

    public void setIs_blue(String is_blue) {
        this.is_blue = is_blue;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public int getIsBaseStation() {
        return isBaseStation;
    }

    public void setIsBaseStation(int isBaseStation) {
        this.isBaseStation = isBaseStation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * When name is null or empty, a default is built from type and the parsed sub type and saved
     * back into the field. After that, writeToParcel sends the default name rather than null. If
     * the default is also empty, it is rebuilt on each call.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            name = DeviceDefaultNameUnit.getDefaultName(type, getSub_type());
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses the same three codes that ChildBean.hasCamera checks, so keep the two in step.
     */
    public boolean isCamera() {
        return type == 2 || type == 3 || type == 8;
    }


    public boolean isLowPowerDevice() {
        return type == 8;
    }

    /**
     * True for four type codes: 12, 5, 4 and 11. Code 12 also satisfies isPowerStrip.
     */
    public boolean isTuyaDeviceAndDealwithSp() {
        return type == 12 || type == 5 || type == 4 || type == 11;
    }

    public boolean isPowerStrip() {
        return type == 12;
    }

    public boolean isBaby() {
        return type == 1;
    }

    public boolean isFever() {
        return type == 6;
    }

    public boolean isSock() {
        return type == 13;
    }

    /**
     * Needs type 1 plus either a firmware version beginning "4." or sub type 102. For example,
     * type 1 with firmware "4.1.0" and sub_type "103" passes through the firmware branch. That
     * same device also satisfies isBaby4, since sub type 103 is the code isBaby4 checks, so the
     * two checks can both be true.
     */
    public boolean isBabyLite() {
        return type == 1 && ((!TextUtils.isEmpty(getFirmware_ver()) && getFirmware_ver().startsWith("4.")) || getSub_type() == 102);
    }

    public boolean isBaby4() {
        return type == 1 && getSub_type() == 103;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order defines the Parcel layout that the Parcel constructor reads back; change
     * both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(id);
        dest.writeString(client_id);
        dest.writeInt(status);
        dest.writeInt(active);
        dest.writeString(created_at);
        dest.writeString(hardware_ver);
        dest.writeString(firmware_ver);
        dest.writeString(is_blue);
        dest.writeString(child_id);
        dest.writeInt(isBaseStation);
        dest.writeInt(type);
        // Writes the field as it stands, so a default name is sent only if getName has already
        // filled it in.
        dest.writeString(name);
        dest.writeString(batchVersion);
        // Stored as a byte of 1 or 0 to match the read in the Parcel constructor.
        dest.writeByte((byte) (isCurrDevice ? 1 : 0));
        dest.writeString(mac);
        dest.writeString(uuid);
        dest.writeString(ble_code);
        dest.writeString(sub_type);
        dest.writeString(manufacture);
        dest.writeString(software);
        dest.writeString(last_at);
        dest.writeString(ip);
        dest.writeString(time_zone);
        dest.writeString(percent);
        dest.writeString(can_update);
    }

}
