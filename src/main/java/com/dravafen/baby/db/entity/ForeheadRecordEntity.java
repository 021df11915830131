/*
 * Holds one temperature measurement and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the twelve fields in one fixed order, with a
 * presence byte ahead of the nullable id, and CREATOR hands the framework that constructor.
 * Mutators pair each assignment with adding the field's name to getModifyField(); getUnit is the
 * one accessor that also writes a field. Upload state and unit are interpreted from the stored int
 * and string instead of separate flags.
 */
package com.dravafen.baby.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.baby.db.annotations.Export;
import com.dravafen.repository.db.entity.BaseEntity;

import java.util.Locale;

/**
 * 体温记录项
 */
@Export(enable = false)
public class ForeheadRecordEntity extends BaseEntity implements Parcelable {

    /**
     * Lets the Parcelable machinery rebuild instances through the protected Parcel constructor and
     * allocate typed arrays of them.
     */
    public static final Creator<ForeheadRecordEntity> CREATOR = new Creator<ForeheadRecordEntity>() {
        @Override
        public ForeheadRecordEntity createFromParcel(Parcel in) {
            return new ForeheadRecordEntity(in);
        }

        @Override
        public ForeheadRecordEntity[] newArray(int size) {
            return new ForeheadRecordEntity[size];
        }
    };
    /**
     * The only nullable numeric field, which is why parceling guards it with a presence byte.
     */
    private Long id;
    /***
     * 测量时间
     */
    private long recordTimestamp;
    /**
     * 测量时间
     */
    @BoxUnique
    private long recordTimestampInLog;
    /***
     * 体温
     */
    private int temp;
    /**
     * 模式
     */
    private String mode;
    /**
     * 是否已分享
     */
    private boolean assigned;
    /***
     * 所分享的角色ID
     */
    private String assignedRoleId;
    /**
     * 测量用户ID
     */
    private String userId;
    /**
     * 单位℉或℃
     */
    private String unit;

    private boolean deleted;
    /**
     * 来自服务器的数据
     */
    private boolean fromServer;
    /**
     * 上传状态
     *
     * @see #isUploaded()
     * @see #isUploading()
     */
    private int status;

    public ForeheadRecordEntity() {
        this.deleted = false;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; adding or reordering one
     * field shifts every later read. A leading 0 byte means the id was null and no long follows.
     */
    protected ForeheadRecordEntity(Parcel in) {
        this.deleted = false;
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        recordTimestamp = in.readLong();
        recordTimestampInLog = in.readLong();
        temp = in.readInt();
        mode = in.readString();
        assigned = in.readByte() != 0;
        assignedRoleId = in.readString();
        userId = in.readString();
        unit = in.readString();
        deleted = in.readByte() != 0;
        this.fromServer = in.readByte() != 0;
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: id 7 writes byte 1 then long 7, while a null id writes only byte 0, which the
        // constructor checks before deciding whether to read a long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeLong(recordTimestamp);
        dest.writeLong(recordTimestampInLog);
        dest.writeInt(temp);
        dest.writeString(mode);
        dest.writeByte((byte) (assigned ? 1 : 0));
        dest.writeString(assignedRoleId);
        dest.writeString(userId);
        dest.writeString(unit);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeByte((byte) (this.fromServer ? 1 : 0));
        dest.writeInt(status);
    }

    /**
     * A null unit counts as Celsius here and as Fahrenheit in isF(), so both can be true at once.
     * Otherwise this is a case-insensitive check for the letter, e.g. "c" or "°C", or for the sign "℃".
     */
    public boolean isC() {
        if (this.unit == null) {
            return true;
        }
        // Locale.ROOT makes the upper-casing independent of the device's default locale.
        return this.unit.toUpperCase(Locale.ROOT).contains("C") || this.unit.contains("℃");
    }

    public boolean isF() {
        if (this.unit == null) {
            return true;
        }
        // Mirrors isC, so a unit holding both letters, such as "CF", passes both checks.
        return this.unit.toUpperCase(Locale.ROOT).contains("F") || this.unit.contains("℉");
    }

    public int getStatus() {
        return status;
    }

    // Each setter records its field, as EntityFieldSetAspect does for the entities that were woven.
    public void setStatus(int status) {
        this.status = status;
        getModifyField().add("status");
    }

    /**
     * Status 2 means uploaded and 1 means uploading; any other value, including the default 0,
     * satisfies neither check.
     */
    public boolean isUploaded() {
        return this.status == 2;
    }

    public boolean isUploading() {
        return this.status == 1;
    }

    public boolean isFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
        getModifyField().add("fromServer");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
        getModifyField().add("deleted");
    }

    public String getUnit() {
        // A null or empty unit is replaced with "℉" and stored, but unlike setUnit this does not
        // add "unit" to getModifyField(). Example: with unit null, isC() returns true; after one
        // getUnit() call the field holds "℉", so isC() then returns false and isF() true.
        if (TextUtils.isEmpty(unit)) {
            this.unit = "℉";
        }
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        getModifyField().add("unit");
    }

    public long getRecordTimestampInLog() {
        return recordTimestampInLog;
    }

    public void setRecordTimestampInLog(long recordTimestampInLog) {
        this.recordTimestampInLog = recordTimestampInLog;
        getModifyField().add("recordTimestampInLog");
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        getModifyField().add("userId");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        getModifyField().add("id");
    }

    public long getRecordTimestamp() {
        return recordTimestamp;
    }

    public void setRecordTimestamp(long timestamp) {
        this.recordTimestamp = timestamp;
        getModifyField().add("recordTimestamp");
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
        getModifyField().add("temp");
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
        getModifyField().add("mode");
    }

    public boolean isAssigned() {
        return assigned;
    }

    /**
     * assigned and assignedRoleId are set independently; neither setter changes or checks the
     * other field.
     */
    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
        getModifyField().add("assigned");
    }

    public String getAssignedRoleId() {
        return assignedRoleId;
    }

    public void setAssignedRoleId(String assignedRoleId) {
        this.assignedRoleId = assignedRoleId;
        getModifyField().add("assignedRoleId");
    }
}
