/*
 * Keeps one int of flag bits per device, cached in memory and persisted to shared preferences
 * under the device id. Bit 0 means a pre-connect result is known and bit 1 that pre-connect is
 * supported. Bit 2 means a real-connect result is known and bit 3 that it is supported. Bit 4
 * disables optimizing, inverted so the default 0 means enabled. For example,
 * setSupportPreConnect(true) on 0 gives 3, and a later setSupportRealConnect(false) gives 7 with
 * bit 3 clear.
 */
package com.calverex.smart.camera.optimize;

import com.calverex.smart.camera.optimize.api.IOptimizeConfiguration;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class OptimizeConfiguration implements IOptimizeConfiguration {
    private SharedPreferencesUtil mSp;
    private Map<String, Integer> logicMap = new HashMap<>();

    private SharedPreferencesUtil getSp() {
        if (mSp == null) {
            mSp = new SharedPreferencesUtil(null, "CameraConnectOptimizer");
        }
        return mSp;
    }

    /**
     * Loads from preferences on the first request per device and then serves the in-memory copy; a
     * missing entry reads as 0, meaning nothing is known and optimizing is on.
     */
    private int getCapacity(String devId) {
        if (!logicMap.containsKey(devId)) {
            int value = getSp().getIntValue(devId, 0);
            logicMap.put(devId, value);
        }
        Integer capacityObj = logicMap.get(devId);
        return  (capacityObj != null) ? capacityObj : 0;
    }

    @Override
    public boolean isGetPreConnectConfig(String devId) {
        return isBitTrue(getCapacity(devId), 0);
    }

    @Override
    public boolean isSupportPreConnect(String devId) {
        // A support bit counts only with its known bit set, so a stray bit 1 without bit 0 reads
        // as unsupported.
        return isGetPreConnectConfig(devId) && isBitTrue(getCapacity(devId), 1);
    }

    @Override
    public void setSupportPreConnect(String devId, boolean isSupport) {
        int capacity = getCapacity(devId);
        // Setting either answer also marks the result as known, which stops OptimizeAction from
        // probing again.
        capacity = setBitTrue(capacity, 0);
        if (isSupport) {
            capacity = setBitTrue(capacity, 1);
        } else {
            capacity = setBitFalse(capacity, 1);
        }
        set(devId, capacity);
    }

    @Override
    public  boolean isSupportRealConnect(String devId) {
        return isGetRealConnectConfig(devId)  && isBitTrue(getCapacity(devId), 3);
    }

    @Override
    public void setSupportRealConnect(String devId, boolean isSupport) {
        int capacity = getCapacity(devId);
        capacity = setBitTrue(capacity, 2);
        if(isSupport){
            capacity = setBitTrue(capacity, 3);
        }else {
            capacity = setBitFalse(capacity, 3);
        }
        set(devId, capacity);
    }

    @Override
    public boolean isGetRealConnectConfig(String devId) {
        return isBitTrue(getCapacity(devId), 2);
    }

    @Override
    public void setSupportOptimize(String devId, boolean isSupport) {
        int capacity = getCapacity(devId);
        if (isSupport) {
            capacity = setBitFalse(capacity, 4);
        } else {
            capacity = setBitTrue(capacity, 4);
        }
        set(devId, capacity);
    }

    @Override
    public boolean isSupportOptimize(String devId) {
        // A set bit 4 means optimizing is off, so an unset or never-written device counts as
        // supported.
        return !isBitTrue(getCapacity(devId), 4);
    }

    @Override
    public int getConfigValue(String devId) {
        return getCapacity(devId);
    }

    /**
     * Writes the memory cache and preferences together so both hold the same value.
     */
    private void set(String devId, int value) {
        logicMap.put(devId, value);
        getSp().putIntValue(devId, value);
    }

    private boolean isBitTrue(int capacity, int position) {
        int flag = 1 << position;
        // For example, capacity 6 and position 1 give flag 2, and 6 & 2 == 2, so the result is
        // true.
        return (capacity & flag) == flag;
    }

    private int setBitFalse(int capacity, int position) {
        int flag = ~(1 << position);
        return capacity & flag;
    }

    private int setBitTrue(int capacity, int position) {
        int flag = 1 << position;
        return capacity | flag;
    }
}
