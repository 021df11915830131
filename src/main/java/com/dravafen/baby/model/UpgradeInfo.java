/*
 * Carries an upgrade's description, icon resource id and current version between Android
 * components as a Parcelable. The reading constructor and writeToParcel must keep the same order:
 * string, int, string.
 */
package com.dravafen.baby.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeInfo implements Parcelable {

    public String description;
    public int iconResId;
    public String currentVersion;

    public UpgradeInfo() {
    }

    protected UpgradeInfo(Parcel in) {
        description = in.readString();
        iconResId = in.readInt();
        currentVersion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeInt(iconResId);
        dest.writeString(currentVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * the requested size filled with nulls.
     */
    public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>() {
        @Override
        public UpgradeInfo createFromParcel(Parcel in) {
            return new UpgradeInfo(in);
        }

        @Override
        public UpgradeInfo[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    };
}
