/*
 * Carries countdown state for a content view: the current time, optional max and min bounds where
 * -1 means unset, whether counting is running and whether it should start. It also keeps the first
 * time value ever set.
 */
package com.calverex.smart.uispecs.component.dialog.bean;

public class ContentTypeCountDownBean extends AbsContentTypeViewBean {

    private int time = -1;  //设置倒计时中的时间
    private int maxTime = -1; //最大延时时间，若不主动赋值，默认无最大延时时间
    private int minTime = -1; //最小延时时间，若不主动赋值，默认无最小延时时间

    private boolean isCounting = false; //是否开始倒计时
    private boolean needStartCounting = true; //是否需要启动倒计时

    public boolean isCounting() {
        return isCounting;
    }

    public void setIsCounting(boolean counting) {
        isCounting = counting;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
        // Only the first setTime call records first; for example, setTime(60) then setTime(45)
        // gives getTime 45 and getFirst 60.
        if (isFirst) {
            this.first = time;
            isFirst = false;
        }
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public boolean isNeedStartCounting() {
        return needStartCounting;
    }

    public void setNeedStartCounting(boolean needStartCounting) {
        this.needStartCounting = needStartCounting;
    }

    public int getMinTime() {
        return minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }



    /**
       记录首次设置的时间。
     */
    private int first;
    private boolean isFirst = true;

    /**
     * Returns 0 if setTime was never called.
     */
    public int getFirst() {
        return first;
    }
}
