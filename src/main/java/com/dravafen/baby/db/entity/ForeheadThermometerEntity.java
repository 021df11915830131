/*
 * Holds one thermometer's state: radio signal, battery, mode, unit, firmware, ids, MAC/UUID and
 * four temperature readings. Instances are built empty with the public constructor and filled
 * through setters, which share state with BaseEntity through getModifyField. They can also be
 * rebuilt from an Android Parcel, where writeToParcel and the Parcel constructor must use one
 * field order. Unit reads default to ℉, and isC/isF classify the unit string.
 */
package com.dravafen.baby.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.repository.db.entity.BaseEntity;

import java.util.Locale;

/**
 * Parcelable is implemented by hand, so a field added to writeToParcel but not to the Parcel
 * constructor, or added in a different position, shifts every later read and corrupts the rest of
 * the object.
 */
public class ForeheadThermometerEntity extends BaseEntity implements Parcelable {

    /**
     * id is the only boxed field, which is why it alone needs a presence byte in the parcel
     * format.
     */
    private Long id;
    private int bleSignal;
    private int battery;
    private String mode;
    private String name;
    private String temperatureUnit;
    private String firmwareVersion;
    private String deviceId;
    private String clientId;
    @BoxUnique
    private String unique;
    private String childId;
    private long lastSyncTime;
    private String userId;
    private boolean isOpen;
    private boolean hasNewFirmwareVersion;
    private float adultTemp;
    private float childTemp;
    private float earTemp;
    private float objectTemp;
    private boolean online;
    private String mac;
    private String uuid;

    /**
     * A Parcel carries no field names, so values are read back purely by position, in exactly the
     * order writeToParcel wrote them; being protected, it is normally reached through CREATOR.
     */
    protected ForeheadThermometerEntity(Parcel in) {
        // A 0 byte means id was null and no long follows; any other byte means a long follows. For
        // example, id 42 is written as byte 1 then 42 and read back as 42.
        id = in.readByte() == 0 ? null : in.readLong();
        bleSignal = in.readInt();
        battery = in.readInt();
        mode = in.readString();
        name = in.readString();
        temperatureUnit = in.readString();
        firmwareVersion = in.readString();
        deviceId = in.readString();
        clientId = in.readString();
        unique = in.readString();
        childId = in.readString();
        lastSyncTime = in.readLong();
        userId = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        isOpen = in.readByte() != 0;
        hasNewFirmwareVersion = in.readByte() != 0;

        adultTemp = in.readFloat();
        childTemp = in.readFloat();
        earTemp = in.readFloat();
        objectTemp = in.readFloat();

        online = in.readByte() != 0;
        mac = in.readString();
        uuid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Without the flag, writeLong(id) would unbox a null Long and throw NullPointerException.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeInt(bleSignal);
        dest.writeInt(battery);
        dest.writeString(mode);
        dest.writeString(name);
        dest.writeString(temperatureUnit);
        dest.writeString(firmwareVersion);
        dest.writeString(deviceId);
        dest.writeString(clientId);
        dest.writeString(unique);
        dest.writeString(childId);
        dest.writeLong(lastSyncTime);
        dest.writeString(userId);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeByte((byte) (hasNewFirmwareVersion ? 1 : 0));
        dest.writeFloat(adultTemp);
        dest.writeFloat(childTemp);
        dest.writeFloat(earTemp);
        dest.writeFloat(objectTemp);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeString(mac);
        dest.writeString(uuid);
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors; none of the fields are
        // descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR to rebuild instances. newArray returns an array of
     * the given size whose slots are all null.
     */
    public static final Creator<ForeheadThermometerEntity> CREATOR = new Creator<ForeheadThermometerEntity>() {
        @Override
        public ForeheadThermometerEntity createFromParcel(Parcel in) {
            return new ForeheadThermometerEntity(in);
        }

        @Override
        public ForeheadThermometerEntity[] newArray(int size) {
            return new ForeheadThermometerEntity[size];
        }
    };

    public String getUuid() {
        return uuid;
    }

    // Each setter records its field, as EntityFieldSetAspect does for the entities that were woven.
    public void setUuid(String uuid) {
        this.uuid = uuid;
        getModifyField().add("uuid");
    }

    /**
     * Leaves every field at its Java default: id and strings null, numbers 0, booleans false.
     * Until a unit is set, getTemperatureUnit therefore reports ℉.
     */
    public ForeheadThermometerEntity() {
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
        getModifyField().add("mac");
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
        getModifyField().add("online");
    }

    public boolean isHasNewFirmwareVersion() {
        return hasNewFirmwareVersion;
    }

    public void setHasNewFirmwareVersion(boolean hasNewFirmwareVersion) {
        this.hasNewFirmwareVersion = hasNewFirmwareVersion;
        getModifyField().add("hasNewFirmwareVersion");
    }

    public float getAdultTemp() {
        return adultTemp;
    }

    public void setAdultTemp(float adultTemp) {
        this.adultTemp = adultTemp;
        getModifyField().add("adultTemp");
    }

    public float getChildTemp() {
        return childTemp;
    }

    public void setChildTemp(float childTemp) {
        this.childTemp = childTemp;
        getModifyField().add("childTemp");
    }

    public float getEarTemp() {
        return earTemp;
    }

    public void setEarTemp(float earTemp) {
        this.earTemp = earTemp;
        getModifyField().add("earTemp");
    }

    public float getObjectTemp() {
        return objectTemp;
    }

    public void setObjectTemp(float objectTemp) {
        this.objectTemp = objectTemp;
        getModifyField().add("objectTemp");
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
        getModifyField().add("clientId");
    }

    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
        getModifyField().add("unique");
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The recorded name is "isOpen", the field name, not "open", so anything reading
     * getModifyField sees isOpen.
     */
    public void setOpen(boolean open) {
        isOpen = open;
        getModifyField().add("isOpen");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        getModifyField().add("id");
    }

    public int getBleSignal() {
        return bleSignal;
    }

    public void setBleSignal(int bleSignal) {
        this.bleSignal = bleSignal;
        getModifyField().add("bleSignal");
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
        getModifyField().add("battery");
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
        getModifyField().add("mode");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        getModifyField().add("name");
    }

    public String getTemperatureUnit() {
        // A null or empty unit is replaced by ℉ and written back into the field, so later reads
        // also return ℉. This write is not added to getModifyField, unlike a call to
        // setTemperatureUnit.
        if (TextUtils.isEmpty(temperatureUnit)) {
            temperatureUnit = "℉";
        }
        return temperatureUnit;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
        getModifyField().add("temperatureUnit");
    }

    /**
     * Reads the unit through getTemperatureUnit, so a null or empty unit counts as "℉".
     * Matching ignores case, so "c" and "°C" both count.
     */
    public boolean isC() {
        // Locale.ROOT keeps upper-casing independent of the device locale. For example, "°c"
        // becomes "°C" and matches, while the default "℉" has no letter C and gives false.
        return getTemperatureUnit().toUpperCase(Locale.ROOT).contains("C");
    }

    /**
     * Has the same default rule as isC, and also accepts the "℉" symbol. A unit containing both
     * letters makes isC and isF both true.
     */
    public boolean isF() {
        String unit = getTemperatureUnit();
        // ℉ is one symbol character, not the letter F, and upper-casing leaves it unchanged. So
        // only the second check makes the default unit count as Fahrenheit.
        return unit.toUpperCase(Locale.ROOT).contains("F") || unit.contains("℉");
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
        getModifyField().add("firmwareVersion");
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        getModifyField().add("deviceId");
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
        getModifyField().add("childId");
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        getModifyField().add("lastSyncTime");
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        getModifyField().add("userId");
    }
}
