/*
 * Reads the low 16 bits of an integer as a set of storage devices, one bit per device. Bit 0 is
 * the SD card and bits 1 to 15 are numbered hard disks. parseSupportDev turns every set bit into a
 * StorageSupportBean with a localized name taken from getDevNameByBit. getDevNameByCurrentValue
 * and getValidBit look only at the lowest set bit, returning its name or its index.
 */
package com.calverex.smart.ipc.panelmore.utils;

import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.StorageSupportBean;

import java.util.ArrayList;
import java.util.List;

public class NVRStorageUtils {
    /**
     * This is the log tag shared by every debug line in the class.
     */
    private static String TAG = "NVRStorageUtils";

    /**
     * parse support devices
     */
    public static List<StorageSupportBean> parseSupportDev(int value) {
        // The list comes back empty, never null, when none of bits 0 to 15 is set. A value of 0
        // gives an empty list.
        List<StorageSupportBean> supportBeans = new ArrayList<>();

        // Only bits 0 to 15 are tested, so any higher bits in value are ignored. For example,
        // 0x10001 yields just the SD card entry.
        for (int i = 0; i < 16; i++) {
            // Math.pow returns a double. Casting it to int is exact for powers of two up to 2^15,
            // so bitValue is 1, 2, 4 … 32768.
            int bitValue = (int) Math.pow(2, i);
            L.d(TAG, "parseSupportDev i=" + i + " bitValue=" + bitValue + " supportValue=" + value);
            // Example: value 5 (binary 101) passes this test at i=0 and i=2. That produces beans
            // (0, SD card name, 1) and (2, hdd2 name, 4), in ascending bit order.
            if ((value & bitValue) != 0) {
                String devName = NVRStorageUtils.getDevNameByBit(i);
                StorageSupportBean storageSupportBean = new StorageSupportBean(i, devName, bitValue);
                L.d(TAG, storageSupportBean.toString());
                supportBeans.add(storageSupportBean);
            }
        }
        return supportBeans;
    }

    /**
     * get devices name by bit
     */
    public static String getDevNameByBit(int bitPosition) {
        switch (bitPosition) {
            case 0:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_sdcard);
            case 1:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd1);
            case 2:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd2);
            case 3:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd3);
            case 4:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd4);
            case 5:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd5);
            case 6:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd6);
            case 7:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd7);
            case 8:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd8);
            case 9:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd9);
            case 10:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd10);
            case 11:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd11);
            case 12:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd12);
            case 13:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd13);
            case 14:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd14);
            case 15:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd15);
            // An index outside 0 to 15, such as -1 from getValidBit, yields an empty string rather
            // than an exception.
            default:
                return "";
        }
    }

    /**
     * get device name by current value
     */
    public static String getDevNameByCurrentValue(int currentValue) {
        for (int i = 0; i < 16; i++) {
            int bitValue = (int) Math.pow(2, i);
            L.d(TAG, "getDevNameBySupportValue i=" + i + " currentValue=" + currentValue + " bitValue=" + bitValue);
            if ((bitValue & currentValue) != 0) {
                return getDevNameByBit(i);
            }
        }
        // The empty string is returned when bits 0 to 15 are all clear, for example for 0 or
        // 0x10000.
        return "";
    }

    /**
     * get valid bit
     */
    public static int getValidBit(int currentValue) {
        for (int i = 0; i < 16; i++) {
            int bitValue = (int) Math.pow(2, i);
            L.d(TAG, "getValidBit i=" + i + " currentValue=" + currentValue + " bitValue=" + bitValue);
            if ((bitValue & currentValue) != 0) {
                return i;
            }
        }
        // A result of -1 means no bit from 0 to 15 is set. Passing that to getDevNameByBit gives
        // an empty name.
        return -1;
    }
}
