/*
 * Tracks the connection and preview state of one P2P session per device and lets callers check
 * whether a step may run in order. Each call to createCurCounterP2p registers a newer generation
 * for the device id in a shared static map. The can* checks compare the instance's baseIndex with
 * the currently registered one, so once a newer instance exists an older one is refused by most
 * checks. Flags are guarded by a per-instance lock, and the map by the class lock.
 */
package com.calverex.smart.ipc.camera.multi.camera;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录P2p的状态，用于顺序操作
 */
public class CounterP2p {

    public static final String PARENT_TAG = "MultiCamera";
    private final Object LOCK_OBJECT = new Object();

    /**
     * Keyed by device id; each value is the latest generation for that device. Guarded by the
     * CounterP2p.class monitor.
     */
    private static Map<String, CounterP2p> sCounterP2pMap = new HashMap<>();

    /**
     * Generation number: the first instance for a device gets 2, and each later one gets the
     * previous value plus 1.
     */
    private volatile int baseIndex;

    private volatile boolean isConnect;
    private volatile boolean isDisconnect;

    private volatile boolean isStartPreview;
    private volatile boolean isStopPreview;

    private volatile boolean isOver;

    private final String devId;
    private DeviceBean mDeviceBean;

    public CounterP2p(DeviceBean deviceBean) {
        this.mDeviceBean = deviceBean;
        this.devId = deviceBean.getDevId();
    }

    // 生成当前设备队列标志
    public static CounterP2p createCurCounterP2p(DeviceBean devId) {
        // Reading the previous generation and putting the new one happen under one class lock, so
        // two concurrent creations cannot get the same index. Example: with no entry the index is
        // 1 + 1 = 2; a second call for that device gives 3 and replaces the entry.
        String pageDevId = devId.getDevId();
        synchronized (CounterP2p.class) {
            CounterP2p preCounterP2p = getCurCounterP2p(pageDevId);
            int preBaseIndex = preCounterP2p == null ? 1 : preCounterP2p.baseIndex;
            CounterP2p counterP2p = new CounterP2p(devId);
            counterP2p.baseIndex = preBaseIndex + 1;
            sCounterP2pMap.put(pageDevId, counterP2p);
            return counterP2p;
        }
    }

    public int getBaseIndex() {
        synchronized (LOCK_OBJECT) {
            return baseIndex;
        }
    }

    public boolean isConnect() {
        synchronized (LOCK_OBJECT) {
            return isConnect;
        }
    }

    public boolean isDisconnect() {
        synchronized (LOCK_OBJECT) {
            return isDisconnect;
        }
    }

    public boolean isStartPreview() {
        synchronized (LOCK_OBJECT) {
            return isStartPreview;
        }
    }

    public boolean isStopPreview() {
        synchronized (LOCK_OBJECT) {
            return isStopPreview;
        }
    }

    public boolean isOver() {
        synchronized (LOCK_OBJECT) {
            return isOver;
        }
    }

    public void connect(boolean value) {
        synchronized (LOCK_OBJECT) {
            this.isConnect = value;
        }
    }

    public void disconnect() {
        synchronized (LOCK_OBJECT) {
            this.isDisconnect = true;
        }
    }

    public void startPreview(boolean value) {
        synchronized (LOCK_OBJECT) {
            this.isStartPreview = value;
        }
    }

    public void setStopPreview(boolean value) {
        synchronized (LOCK_OBJECT) {
            isStopPreview = value;
        }
    }

    public void setOver(boolean value) {
        synchronized (LOCK_OBJECT) {
            this.isOver = value;
        }
    }

    public void resetToStartPreview() {
        synchronized (LOCK_OBJECT) {
            isOver = false;
            isStartPreview = false;
            isStopPreview = false;
        }
    }

    /**
     * True only for the current generation that has not yet connected, disconnected or finished.
     * Example: after a second createCurCounterP2p, the first instance (index 2) is refused because
     * the map now holds index 3.
     */
    public boolean canConnect() {
        synchronized (LOCK_OBJECT) {
            CounterP2p currentCounterP2p = getCurCounterP2p(devId);
            return currentCounterP2p != null && currentCounterP2p.getBaseIndex() == baseIndex
                    && !isConnect && !isDisconnect && !isOver;
        }
    }

    /**
     * Checks only the registered instance, not this one: a new session may start if none is
     * registered or the current one has disconnected or finished.
     */
    public boolean canNewConnect() {
        synchronized (LOCK_OBJECT) {
            CounterP2p currentCounterP2p = getCurCounterP2p(devId);
            return currentCounterP2p == null || currentCounterP2p.isDisconnect || currentCounterP2p.isOver;
        }
    }

    /**
     * Like canConnect, but still true when this instance is already connected.
     */
    public boolean canRepeatConnect() {
        synchronized (LOCK_OBJECT) {
            CounterP2p currentCounterP2p = getCurCounterP2p(devId);
            return currentCounterP2p != null && currentCounterP2p.getBaseIndex() == baseIndex
                    && !isDisconnect && !isOver;
        }
    }

    /**
     * No generation check: an older connected instance may disconnect, but not while the
     * registered instance is connected and not finished.
     */
    public boolean canDisconnect() {
        synchronized (LOCK_OBJECT) {
            CounterP2p currentCounterP2p = getCurCounterP2p(devId);
            return currentCounterP2p != null && isConnect && !isDisconnect &&
                    (currentCounterP2p.isOver || !currentCounterP2p.isConnect);
        }
    }

    /**
     * Needs the current generation, a live connection, and no preview started or stopped yet.
     */
    public boolean canStartPreview() {
        synchronized (LOCK_OBJECT) {
            CounterP2p currentCounterP2p = getCurCounterP2p(devId);
            return currentCounterP2p != null && currentCounterP2p.getBaseIndex() == baseIndex
                    && !isStartPreview && !isStopPreview && isConnect && !isDisconnect && !isOver;
        }
    }

    /**
     * No generation check, so an older instance can still stop a preview it started.
     */
    public boolean canStopPreview() {
        synchronized (LOCK_OBJECT) {
            CounterP2p currentCounterP2p = getCurCounterP2p(devId);
            return currentCounterP2p != null && isStartPreview && !isStopPreview;
        }
    }

    public boolean canContinue() {
        synchronized (LOCK_OBJECT) {
            CounterP2p currentCounterP2p = getCurCounterP2p(devId);
            return currentCounterP2p != null && currentCounterP2p.baseIndex == baseIndex
                    && !isOver;
        }
    }

    /**
     * Only the finished flag matters, so release is allowed for any generation.
     */
    public boolean canRelease() {
        synchronized (LOCK_OBJECT) {
            return !isOver;
        }
    }

    public boolean canCommonOperator() {
        synchronized (LOCK_OBJECT) {
            CounterP2p currentCounterP2p = getCurCounterP2p(devId);
            return currentCounterP2p != null && currentCounterP2p.baseIndex == baseIndex
                    && isConnect && !isDisconnect && !isOver;
        }
    }

    /**
     * Uses the class-level lock, the same monitor as createCurCounterP2p and removeCurCounterP2p.
     * Instance checks call it while holding their own lock.
     */
    public static synchronized CounterP2p getCurCounterP2p(String devId) {
        return sCounterP2pMap.get(devId);
    }

    /**
     * Removes whatever entry is registered for the given id, which may be a newer generation than
     * this instance.
     */
    public void removeCurCounterP2p(String devId) {
        synchronized (CounterP2p.class) {
            if (sCounterP2pMap != null) {
                sCounterP2pMap.remove(devId);
            }
        }
    }

    public static synchronized void clear() {
        sCounterP2pMap.clear();
    }

    @Override
    public String toString() {
        return "CounterP2p{" +
                "baseIndex=" + baseIndex +
                ", isConnect=" + isConnect +
                ", isDisconnect=" + isDisconnect +
                ", isStartPreview=" + isStartPreview +
                ", isStopPreview=" + isStopPreview +
                ", isOver=" + isOver +
                ", devId='" + devId + '\'' +
                ", mDeviceBean=" + mDeviceBean.getName() +
                '}';
    }
}
