/*
 * Carries the data for one alert popup. The constructor fixes the alert identity: type, baby name,
 * time, icons, description and tips. Setters then add the device type, posture, version,
 * temperature type and the reading with its range and unit. To travel in a Bundle, writeToParcel
 * and the Parcel constructor move the same eleven fields in the same order. deviceBean, value,
 * valueFrom, valueTo, valueLow, valueHigh and valueUnit are not parcelled, so an instance rebuilt
 * from a Parcel has them null or zero.
 */
package com.dravafen.baby.popup.center;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravafen.baby.bean.DeviceBean;

public class CenterPopModel implements Parcelable {

    /**
     * Candidate values for tempType; setTempType accepts any int and nothing here checks it
     * against these.
     */
    public final static int TEMP_TYPE_FEELING = 0;
    public final static int TEMP_TYPE_SKIN = 1;

    /**
     * Candidate values for deviceType; setDeviceType stores any int unchecked.
     */
    public final static int TYPE_BLE = 1;
    public final static int TYPE_STATION = 2;

    /**
     * These final fields are assigned once, by whichever constructor runs.
     */
    private final String babyName;
    private final long alertTime;
    private final String alertTimeFormatted;
    private final int iconResId;
    private final int descriptionResId;
    private final int tips;
    private final int alertType;

    /**
     * These stay at their defaults (0 or null) after the public constructor until a setter is
     * called, and they are included in the parcel.
     */
    private int deviceType;
    private int posture;

    private String babyVersion;

    private int tempType;
    /**
     * The reading and its range fields are left out of writeToParcel, so they do not survive a
     * Bundle round trip.
     */
    private String value;
    private float valueFrom;
    private float valueTo;
    private float valueLow;
    private float valueHigh;
    private String valueUnit;


    /**
     * Not parcelled, so it is null in an instance produced by CREATOR.
     */
    private DeviceBean deviceBean;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public float getValueFrom() {
        return valueFrom;
    }

    public void setValueFrom(float valueFrom) {
        this.valueFrom = valueFrom;
    }

    public float getValueTo() {
        return valueTo;
    }

    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
    }

    public float getValueLow() {
        return valueLow;
    }

    public void setValueLow(float valueLow) {
        this.valueLow = valueLow;
    }

    public float getValueHigh() {
        return valueHigh;
    }

    public void setValueHigh(float valueHigh) {
        this.valueHigh = valueHigh;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }

    public CenterPopModel(DeviceBean deviceBean, int alertType, String babyName, long alertTime,
                          String formattedAlertTime, int iconResId, int descriptionResId, int tips) {
        this.deviceBean = deviceBean;
        this.alertType = alertType;
        this.babyName = babyName;
        this.alertTime = alertTime;
        this.alertTimeFormatted = formattedAlertTime;
        this.iconResId = iconResId;
        this.descriptionResId = descriptionResId;
        this.tips = tips;
    }

    /**
     * Reads must follow writeToParcel's order exactly, with alertTimeFormatted last on both sides;
     * moving one read shifts every later value into the wrong field.
     */
    protected CenterPopModel(Parcel in) {
        alertType = in.readInt();
        babyName = in.readString();
        alertTime = in.readLong();
        iconResId = in.readInt();
        descriptionResId = in.readInt();
        tips = in.readInt();
        deviceType = in.readInt();
        posture = in.readInt();
        babyVersion = in.readString();
        tempType = in.readInt();
        alertTimeFormatted = in.readString();

    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alertType);
        dest.writeString(babyName);
        dest.writeLong(alertTime);
        dest.writeInt(iconResId);
        dest.writeInt(descriptionResId);
        dest.writeInt(tips);
        dest.writeInt(deviceType);
        dest.writeInt(posture);
        dest.writeString(babyVersion);
        dest.writeInt(tempType);
        dest.writeString(alertTimeFormatted);
    }

    /**
     * Required by Parcelable; Bundle.getParcelable rebuilds instances through this creator.
     */
    public static final Creator<CenterPopModel> CREATOR = new Creator<CenterPopModel>() {
        @Override
        public CenterPopModel createFromParcel(Parcel in) {
            return new CenterPopModel(in);
        }

        @Override
        public CenterPopModel[] newArray(int size) {
            return new CenterPopModel[size];
        }
    };

    public String getBabyVersion() {
        return babyVersion;
    }

    public void setBabyVersion(String babyVersion) {
        this.babyVersion = babyVersion;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Dereferences deviceBean, so it throws NullPointerException when deviceBean is null, as it is
     * after rebuilding from a Parcel unless setDeviceBean is called.
     */
    public String getDeviceId() {
        return deviceBean.getId();
    }

    public String getBabyName() {
        return babyName;
    }

    public long getAlertTime() {
        return alertTime;
    }

    public String getAlertTimeFormatted() {
        return alertTimeFormatted;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public int getTips() {
        return tips;
    }

    public int getAlertType() {
        return alertType;
    }

    public int getPosture() {
        return posture;
    }

    public void setPosture(int posture) {
        this.posture = posture;
    }

}
