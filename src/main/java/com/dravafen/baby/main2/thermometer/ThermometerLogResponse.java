/*
 * Holds one page of thermometer history: the total count and the list of log entries, set through
 * the constructor or the setters.
 */
package com.dravafen.baby.main2.thermometer;

import java.util.List;

public class ThermometerLogResponse {

    /**
     * 总数
     */
    private int total;

    /**
     * 历史数据
     */
    private List<ThermometerLogBean> dps;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ThermometerLogBean> getDps() {
        return dps;
    }

    public void setDps(List<ThermometerLogBean> dps) {
        this.dps = dps;
    }

    /**
     * Stores the given list reference as is, without copying, so later changes to that list show
     * through getDps().
     */
    public ThermometerLogResponse(int total, List<ThermometerLogBean> dps) {
        this.total = total;
        this.dps = dps;
    }

}
