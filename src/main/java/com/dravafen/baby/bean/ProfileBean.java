/*
 * Carries a child's profile between Android components through Parcelable: writeToParcel writes
 * the six strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Every value, weight and height included, is a string, so the
 * number format and the units are left to whoever sets and reads them.
 */
package com.dravafen.baby.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The profile of a child: gender, birthday, and weight and height with their units.
 */
public class ProfileBean implements Parcelable {
    private String gender;
    private String birthday;
    private String weight;
    private String weight_unit;
    private String height;
    private String height_unit;

    public ProfileBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or reordering a field in
     * one place and not the other shifts every later value into the wrong field.
     */
    protected ProfileBean(Parcel in) {
        gender = in.readString();
        birthday = in.readString();
        weight = in.readString();
        weight_unit = in.readString();
        height = in.readString();
        height_unit = in.readString();
    }

    /**
     * The framework finds this field by name to rebuild instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ProfileBean> CREATOR = new Creator<ProfileBean>() {
        @Override
        public ProfileBean createFromParcel(Parcel in) {
            return new ProfileBean(in);
        }

        @Override
        public ProfileBean[] newArray(int size) {
            return new ProfileBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(weight);
        dest.writeString(weight_unit);
        dest.writeString(height);
        dest.writeString(height_unit);
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(String weight_unit) {
        this.weight_unit = weight_unit;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight_unit() {
        return height_unit;
    }

    public void setHeight_unit(String height_unit) {
        this.height_unit = height_unit;
    }
}
