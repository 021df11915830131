/*
 * Gives each camera item a worker thread slot in round-robin order when it is constructed. It also
 * tracks, through a shared generation counter, whether an item was marked as not to be released in
 * the latest round. autoSetNoReleaseIndex advances the counter, setNoReleaseIndex tags an item,
 * and noNeedRelease compares the two.
 */
package com.calverex.smart.ipc.camera.multi.camera.bean;

import com.calverex.smart.ipc.camera.multi.camera.CameraCacheManager;
import com.calverex.smart.sdk.bean.DeviceBean;

public class MultiCameraBean {
    //每创建一个对象循环计数,用于分配线程
    private static int sThreadIndex;
    //用于检查是否需要释放的索引
    private static int sCurNoReleaseIndex;
    //分配到的线程索引
    private int threadId;
    protected DeviceBean mDeviceBean;
    //与sCurNoReleaseIndex相同时不需要释放
    private int noReleaseIndex = -1;
    private int pageIndex;


    public MultiCameraBean() {
        synchronized (MultiCameraBean.class) {
            // The increment happens before the wrap check, so with a limit of 4 successive objects
            // get ids 1, 2, 3, 0, 1. The class lock keeps concurrent constructors from taking the
            // same step.
            sThreadIndex++;
            if (sThreadIndex == CameraCacheManager.getInstance().threadCountLimit) {
                sThreadIndex = 0;
            }
            threadId = sThreadIndex;
        }
    }

    public DeviceBean getDeviceBean() {
        return mDeviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        mDeviceBean = deviceBean;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    //自增并返回当前索引,达到上限后归零
    public static synchronized int autoSetNoReleaseIndex() {
        sCurNoReleaseIndex++;
        // Wrapping to 0 keeps the counter non-negative, so it never equals the default
        // noReleaseIndex of -1.
        if (sCurNoReleaseIndex == Integer.MAX_VALUE) {
            sCurNoReleaseIndex = 0;
        }
        return sCurNoReleaseIndex;
    }

    public void setNoReleaseIndex(int index) {
        noReleaseIndex = index;
    }

    public boolean noNeedRelease() {
        // True only while no later autoSetNoReleaseIndex call has moved the shared counter past
        // this item's tag.
        return sCurNoReleaseIndex == noReleaseIndex;
    }

    @Override
    public String toString() {
        return "MultiCameraBean{" +
                "name=" + mDeviceBean.getName() +
                ", devId=" + mDeviceBean.getDevId() +
                ", threadId=" + threadId +
                ", pageIndex=" + pageIndex +
                ", noReleaseIndex=" + noReleaseIndex +
                '}';
    }
}
