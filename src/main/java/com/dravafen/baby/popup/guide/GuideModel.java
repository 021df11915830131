/*
 * Carries a device id, a guide type code and a title string resource id to AbsGuidePopup as a
 * Parcelable, so it can travel in fragment arguments.
 */
package com.dravafen.baby.popup.guide;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideModel implements Parcelable {
    private String deviceId;
    private int type;
    private int titleRes;

    public GuideModel(String deviceId, int type, int titleRes) {
        this.deviceId = deviceId;
        this.type = type;
        this.titleRes = titleRes;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them, which is deviceId, type,
     * then titleRes. Changing the order on either side would mix up the values.
     */
    protected GuideModel(Parcel in) {
        this.deviceId = in.readString();
        this.type = in.readInt();
        this.titleRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeInt(type);
        dest.writeInt(titleRes);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<GuideModel> CREATOR = new Creator<GuideModel>() {
        @Override
        public GuideModel createFromParcel(Parcel source) {
            return new GuideModel(source);
        }

        @Override
        public GuideModel[] newArray(int size) {
            return new GuideModel[size];
        }
    };

    public int getType() {
        return type;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
