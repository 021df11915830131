/*
 * Decodes a lying-posture record from one payload byte. The header values come from the caller,
 * timeline takes the current clock, and layStatus is read back through its getter or toString.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.utils.number.DigitalUtil;

public class BabyGesturePackage extends PackageBase {
    /**
     * Protected rather than private, so subclasses outside this package can read or set it
     * directly.
     */
    protected int layStatus;

    public int getLayStatus() {
        return layStatus;
    }

    public void setLayStatus(int layStatus) {
        this.layStatus = layStatus;
    }

    /**
     *
     * 0,仰睡： x向量（b7，b6，b5|b4，b3，b2，b1，b0）为正
     * 1,趴睡： x向量（b7，b6，b5|b4，b3，b2，b1，b0）为负
     * 2,侧睡： y向量（b7，b6，b5|b4，b3，b2，b1，b0）大于B0 Byte[5]
     * 3,静止： 三轴角速度同时为零，持续时间1秒 Byte[6]
     * 4,激烈运动： 三轴角速度在1秒内同时 5%的概率为震动 Byte[7]
     * 5,稳动： 三轴角速度同时为正
     * 6,侧向：z向量是负值
     * **** 无效值: 9
     */
    public static BabyGesturePackage createPackage(int recordType, int statusType, long index, byte[] data) {
        BabyGesturePackage baby = new BabyGesturePackage();
        baby.recordType = recordType;
        baby.statusType = statusType;
        baby.stamp = index;
        baby.timeline = System.currentTimeMillis();

        // Only data[5] is read, so data needs at least 6 bytes; its hex form parsed in base 16
        // yields a numeric code.
        baby.setLayStatus(Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[5]}), 16));
        return baby;
    }

    @Override
    public String toString() {
        return "BabyGesturePackage{" +
                "layStatus=" + layStatus +
                ", TAG='" + TAG + '\'' +
                ", statusType=" + statusType +
                ", recordType=" + recordType +
                ", stamp=" + stamp +
                ", timeline=" + timeline +
                '}';
    }
}
