/*
 * Day-history reply that Gson reads through HistoryDataByDayAdapter, as the JsonAdapter annotation
 * directs, rather than by reflection.
 */
package com.dravafen.baby.api.response;

import com.google.gson.annotations.JsonAdapter;
import com.dravafen.net.BaseResponse;

@JsonAdapter(HistoryDataByDayAdapter.class)
public class HistoryByDayResponse extends BaseResponse {

    private HistoryByDayDTO data;

    public HistoryByDayDTO getData() {
        return data;
    }

    public void setData(HistoryByDayDTO data) {
        this.data = data;
    }
}
