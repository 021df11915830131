/*
 * Decodes a battery record: caller-supplied header fields, timeline from the local clock, and
 * payload bytes 5 and 6 as flag and percentage.
 */
package com.dravafen.baby.communication;

import com.dravafen.baby.utils.number.DigitalUtil;

public class BatteryPackage extends PackageBase {
    public long battery_flag;
    public long battery_percent;


    public static BatteryPackage createPackage(int recordType, int statusType, long index, byte[] data, boolean isAlert) {
        BatteryPackage battery = new BatteryPackage();
        battery.recordType = recordType;
        battery.statusType = statusType;
        battery.stamp = index;
        battery.timeline = System.currentTimeMillis();

        // Each parsed int is widened into a long field; data must hold at least 7 bytes.
        battery.battery_flag = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[5]}), 16);
        battery.battery_percent = Integer.parseInt(DigitalUtil.bytesToHexString(new byte[]{data[6]}), 16);

        return battery;
    }
}
