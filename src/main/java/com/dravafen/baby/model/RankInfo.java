/*
 * Holds one ranking entry, read by parseJson from the rank and real_value keys of a JSON object.
 * Both values are kept as strings, and a missing key throws JSONException.
 */
package com.dravafen.baby.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排名信息.
 */
public class RankInfo {
    public String rank;
    public String real_value;

    public static RankInfo parseJson(JSONObject jsonObject) throws JSONException {
        RankInfo rankInfo = new RankInfo();
        rankInfo.rank = jsonObject.getString("rank");
        rankInfo.real_value = jsonObject.getString("real_value");
        return rankInfo;
    }
}
