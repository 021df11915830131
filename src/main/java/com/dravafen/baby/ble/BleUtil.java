/*
 * Checks a BLE acknowledgement frame: the first 18 bytes are copied, and the result is success
 * only when the second byte is zero; null or empty input counts as failure.
 */
package com.dravafen.baby.ble;

import com.zaldeto.utils.DigitalUtil;

public class BleUtil {
    public static boolean ackData(byte[] mRawdataByte) {
        boolean isSuccess = true;
        byte[] data = null;
        if (mRawdataByte != null && mRawdataByte.length != 0) {
            // Input of 1 to 17 bytes throws ArrayIndexOutOfBoundsException.
            data = new byte[18];
            for (int i = 0; i < data.length; i++) {
                data[i] = mRawdataByte[i];
            }
            String state = DigitalUtil.bytesToHexString(new byte[]{data[1]});
            // The hex round trip turns the byte into 0 to 255, so 0x00 succeeds and 0xFF fails.
            int stateValue = Integer.parseInt(state, 16);
            if (stateValue != 0) {
                isSuccess = false;
            }
        } else
            isSuccess = false;
        return isSuccess;
    }
}
