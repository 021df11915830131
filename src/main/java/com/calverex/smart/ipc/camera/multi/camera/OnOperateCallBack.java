/*
 * Fans operation results out to registered listeners. Callers register OnOperateListener
 * instances, and each do method reports a mute, snapshot, record or talk outcome to every listener
 * registered when it is called. The list is created lazily on the first add and holds each
 * listener at most once. clearListenerList drops the whole list, after which do calls are silent
 * until a listener is added again.
 */
package com.calverex.smart.ipc.camera.multi.camera;

import java.util.ArrayList;
import java.util.List;

public class OnOperateCallBack {
    /**
     * Null until the first addOperateListener call and again after clearListenerList; every
     * dispatch method checks for null first.
     */
    private List<OnOperateListener> onOperateListenerList;

    public static final int ACTION_START_SUC = 0x01;
    public static final int ACTION_START_FAIL = 0x02;
    public static final int ACTION_END_SUC = 0x03;
    public static final int ACTION_END_FAIL = 0x04;

    /**
     * Every callback has an empty body, so subclasses override only the events they care about.
     */
    public static class OnOperateListener {
        public void onRecord(String devId, int sus) {
        }

        public void onSnapshot(String devId, boolean sus) {
        }

        public void onTalk(boolean sus) {
        }

        public void onMuteView(int mute, boolean sus) {

        }
    }

    public void doMuteView(int mute, boolean sus){
        if (onOperateListenerList != null) {
            // Iterating over a copy lets a listener add or remove listeners inside its callback
            // without a ConcurrentModificationException on the live list; such changes take effect
            // from the next dispatch.
            List<OnOperateListener> tempDestListeners = new ArrayList<>(onOperateListenerList);
            for (OnOperateListener destListener : tempDestListeners) {
                destListener.onMuteView(mute, sus);
            }
        }
    }

    public void doSnapshot(String devId, boolean sus) {
        if (onOperateListenerList != null) {
            List<OnOperateListener> tempDestListeners = new ArrayList<>(onOperateListenerList);
            for (OnOperateListener destListener : tempDestListeners) {
                destListener.onSnapshot(devId, sus);
            }
        }
    }

    public void doRecord(String devId, int status) {
        if (onOperateListenerList != null) {
            List<OnOperateListener> tempDestListeners = new ArrayList<>(onOperateListenerList);
            for (OnOperateListener destListener : tempDestListeners) {
                destListener.onRecord(devId, status);
            }
        }
    }

    public void doTalk(boolean status) {
        if (onOperateListenerList != null) {
            List<OnOperateListener> tempDestListeners = new ArrayList<>(onOperateListenerList);
            for (OnOperateListener destListener : tempDestListeners) {
                destListener.onTalk(status);
            }
        }
    }

    public void addOperateListener(OnOperateListener onOperateListener) {
        if (onOperateListenerList == null) {
            onOperateListenerList = new ArrayList<>();
        }
        // contains uses equals, so registering the same listener twice is ignored; null is ignored
        // too.
        if (onOperateListener != null && !onOperateListenerList.contains(onOperateListener)) {
            onOperateListenerList.add(onOperateListener);
        }
    }

    public void removeOperateListener(OnOperateListener onOperateListener) {
        if (onOperateListenerList != null && onOperateListener != null) {
            onOperateListenerList.remove(onOperateListener);
        }
    }

    public void clearListenerList() {
        onOperateListenerList = null;
    }

}
