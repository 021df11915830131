/*
 * Fetches the sitting-posture totals for one day and turns them into display data for one list
 * cell. The day comes from the cell position passed at construction. get_sit_stat queues an
 * authorized GET, and parse_sit_info stores the ok, ng and total counts and builds a single row of
 * labelled spans. The outcome is reported to SitDetailData under that same position.
 */
package com.dravafen.baby.server;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.SitDetailData;
import com.dravafen.baby.model.SitPostureInfo;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.baby.util.TimeZoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SitCellReq {
    private final RequestManager mRequestManager;
    private final SitDetailData mSitDetailData;
    /**
     * Position of the cell; it selects the day and is passed back on each observer call.
     */
    private int mCurPos;
    private SitPostureInfo mSitPostureInfo;
    /**
     * Holds at most one row after a successful parse, with left, center and right label/value
     * pairs.
     */
    private ArrayList<Map<String, Object>> mArrayList = new ArrayList<Map<String, Object>>();

    public SitCellReq(RequestManager mRequestManager, SitDetailData mStepDetailData, int position) {      
        this.mSitDetailData= mStepDetailData;
        this.mCurPos = position;
        this.mRequestManager = mRequestManager;
    }

    public SitPostureInfo getmSitPostureInfo() {
        return mSitPostureInfo;
    }

    public ArrayList<Map<String, Object>> getListData() {
        return mArrayList;
    }
    
    public void get_sit_stat() {
        // Earlier parsed data is announced at once so the cell can show it; the request below
        // still runs and announces again when it succeeds.
        if (mSitPostureInfo != null)   
            mSitDetailData.notifyObserverSuccees(mCurPos);

        // The offset is Integer.MAX_VALUE - 1 minus the position, so position 0 passes
        // Integer.MAX_VALUE - 1 and each later position one less.
        String curDate = TimeZoneUtils.getlastdayTime(Integer.MAX_VALUE-1 - mCurPos, TimeZoneUtils.DravaFenDateFormate.SDF1,true);
        String url = RequestManager.SENSE_DOMAIN + "biz/get-posture-stat?ymd="+curDate;

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (parse_sit_info(response)) {
                    mSitDetailData.notifyObserverSuccees(mCurPos);
                }
                else {
                    // Error code 1 marks a response that could not be parsed, and code 0 below
                    // marks a failed request.
                    mSitDetailData.notifyObserverError(mCurPos, 1, "parse json error!");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error also goes to RequestManager, so a 401 can trigger the app-wide
                // authorization handler before the cell is told.
                mRequestManager.reportError(volleyError);
                mSitDetailData.notifyObserverError(mCurPos, 0, "Server Error!");
            }
        };
        StringRequest stringRequest = new StringRequest(url, listener,
                errorListener) {// 获取一个request对象
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token is read when Volley builds the headers, not when the request object is
                // created.
                headers.put("Authorization", "Bearer "
                        + mRequestManager.getmAccountReq().getmAcceessToken());
                 return headers;
            }
        };
        // Queued with this class's name as its tag.
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, this.getClass().getName());
    }


    private boolean parse_sit_info(final String response) {
        boolean flag = false;
        if (response != null) {
            try {
                JSONObject sitinfo = new JSONObject(response);
                mSitPostureInfo = new SitPostureInfo();
                // getInt throws JSONException for a missing or non-numeric key. mSitPostureInfo
                // has already been replaced by then, and the method returns false with the earlier
                // row still in mArrayList.
                mSitPostureInfo.sitok = sitinfo.getInt("ok");
                mSitPostureInfo.sitnotok = sitinfo.getInt("ng");          
                mSitPostureInfo.sittotal = sitinfo.getInt("total");
                
                mArrayList.clear();
                int sit_color = DravaFenApplication.INSTANCE.getResources().getColor(R.color.black);
                // Values use 1.4 times the small font size, truncated to whole pixels; for example
                // 20 px becomes 28.
                int fontsize = (int)(1.4*DravaFenApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.font_small));
                Resources res = DravaFenApplication.INSTANCE.getResources();
                Map<String, Object> map = new HashMap<String, Object>();
                SpannableStringBuilder ss = new SpannableStringBuilder();
                // Left holds the ok count, center the total and right the ng count, each passed
                // through getSpecialTimeDigitIgnoreSeconds in black at that size.
                SpannableResources.getSpecialTimeDigitIgnoreSeconds(ss, mSitPostureInfo.sitok, sit_color, fontsize, false);
                map.put("leftshow", res.getString(R.string.day_sitok_time));
                map.put("leftinfo", ss);
               
                map.put("centershow", res.getString(R.string.day_sit_time));
                SpannableStringBuilder ss1 = new SpannableStringBuilder();
                SpannableResources.getSpecialTimeDigitIgnoreSeconds(ss1, mSitPostureInfo.sittotal, sit_color, fontsize, false);
                map.put("centerinfo", ss1);

                map.put("rightshow", res.getString(R.string.up_number));
                SpannableStringBuilder ss2 = new SpannableStringBuilder();
                SpannableResources.getSpecialTimeDigitIgnoreSeconds(ss2, mSitPostureInfo.sitnotok, sit_color, fontsize, false);
                map.put("rightinfo", ss2);
                mArrayList.add(map);

               
                flag = true;

            } catch (JSONException e) {
                flag = false;
            }
        }
        return flag;
    }
}
