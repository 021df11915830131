/*
 * Month-history reply that Gson reads through HistoryDataAdapter, as the JsonAdapter annotation
 * directs, leaving one HistoryDataByMonthDTO in data.
 */
package com.dravafen.baby.api.response;

import com.google.gson.annotations.JsonAdapter;
import com.dravafen.net.BaseResponse;

@JsonAdapter(HistoryDataAdapter.class)
public class HistoryResponse extends BaseResponse {

    private HistoryDataByMonthDTO data;

    public HistoryDataByMonthDTO getData() {
        return data;
    }

    public void setData(HistoryDataByMonthDTO data) {
        this.data = data;
    }


}
