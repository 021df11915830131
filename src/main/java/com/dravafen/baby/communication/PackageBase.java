/*
 * Holds the common fields of a parsed device record: recordType, the device stamp, statusType and
 * the receipt time timeline, plus clientId, record, status and display values. Equality uses only
 * the exact runtime class, recordType, stamp and statusType, and hashCode covers the same three
 * fields. Two records of one subclass that differ only in other fields therefore count as
 * duplicates. toJsonString and toJsonString1 return null unless a subclass overrides them.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.utils.time.TimeZoneUtils;

public class PackageBase {
    /**
     * Computed per instance from the runtime class, so a subclass object reports the subclass
     * name. ThPackage declares its own static TAG that hides this field.
     */
    protected String TAG = getClass().getSimpleName();

    public int recordType;
    public long stamp;
    /**
     * 状态里面包含的state
     */
    public int statusType = -1;
    private String clientId;
    /**
     * 记录号和状态（运动包里是运动项目 sport_item_id）
     */
    public int record;
    public int status;
    /**
     * 显示用的时长，各运动包在序列化时写入
     */
    public int showduration;
    /**
     * 累计卡路里（运动包的 getOtherSport 写入 OtherSport）
     */
    public float sumcalories;

    public void setSumcalories(float sumcalories) {
        this.sumcalories = sumcalories;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String toString() {
        return "status|" + "status_time:" + TimeZoneUtils.convertTimeToString2(stamp, TimeZoneUtils.DravaFenDateFormate.SDF2, false) + ",status_type:" + statusType;
    }

    /**
     * 上传用的 JSON；没有上传内容的包返回 null，不会存入上传表
     */
    public String toJsonString() {
        return null;
    }

    public String toJsonString1() {
        return null;
    }

    // 时间
    public long timeline;

    public void setTimeline(long timeline) {
        this.timeline = timeline;
    }

    public long getTimeline() {
        return timeline;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + recordType;
        // Folds the 64-bit stamp into an int by XORing its high and low halves, which keeps
        // hashCode consistent with equals.
        result = prime * result + (int) (stamp ^ (stamp >>> 32));
        result = prime * result + statusType;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PackageBase other = (PackageBase) obj;
        if (recordType != other.recordType)
            return false;
        if (stamp != other.stamp)
            return false;
        if (statusType != other.statusType)
            return false;
        return true;
    }


}
