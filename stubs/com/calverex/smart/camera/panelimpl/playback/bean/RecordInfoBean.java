// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.panelimpl.playback.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import java.util.List;

/** One page of a day's recorded time pieces, as the device answers in JSON: the pieces, their count and the day's total. */
public class RecordInfoBean {
    private int count;
    private List<TimePieceBean> items;
    private int totalCnt;
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public List<TimePieceBean> getItems() {
        return items;
    }
    public void setItems(List<TimePieceBean> items) {
        this.items = items;
    }
    public int getTotalCnt() {
        return totalCnt;
    }
    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }
}
