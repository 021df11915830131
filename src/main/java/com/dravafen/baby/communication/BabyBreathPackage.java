/*
 * Decodes a breathing record: the caller supplies the header fields, the parse time becomes
 * timeline, and bytes 5 and 6 give the breath rate and online value.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.utils.number.DigitalUtil;

public class BabyBreathPackage extends PackageBase {
    public int mBreathRate;
    /**
     * Stays -1 until createPackage overwrites it from data[6], which separates unparsed instances
     * from parsed ones.
     */
    public int isOnline = -1;

    public int getBreathRate() {
        return mBreathRate;
    }

    public static BabyBreathPackage createPackage(int recordType, int statusType, long index, byte[] data) {
        BabyBreathPackage baby = new BabyBreathPackage();
        baby.recordType = recordType;
        baby.statusType = statusType;
        baby.stamp = index;
        baby.timeline = System.currentTimeMillis();

        // Both bytes are read as hex and parsed in base 16, giving numeric values; data needs at
        // least 7 bytes.
        baby.mBreathRate = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[5]}), 16);
        baby.isOnline = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[6]}), 16);
        return baby;
    }

    @Override
    public String toString() {
        return "BabyBreathPackage{" +
                "mBreathRate=" + mBreathRate +
                ", isOnline=" + isOnline +
                ", TAG='" + TAG + '\'' +
                ", statusType=" + statusType +
                ", recordType=" + recordType +
                ", stamp=" + stamp +
                ", timeline=" + timeline +
                '}';
    }
}
