/*
 * Loads one day's sport records and derives chart data from them: per-type calorie totals and
 * calories per 1200-second slot across the day. get_sport_stat_detail queues an authorized GET for
 * the day picked by the cell position. parse_sport_info fills the record list and the per-type
 * sums, and SportDetailData observers are told the result by position. computeSportDetail is a
 * separate step that reads the parsed records: it rebuilds the slots, adds each record's calories
 * to its slot and sets the peak-based Y-axis scale.
 */
package com.dravafen.baby.server;

import android.util.SparseArray;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.SportDetailData;
import com.dravafen.baby.model.SportDetailPackage;
import com.dravafen.baby.model.SportIntervalInfo;
import com.dravafen.baby.model.SportTypeSum;
import com.dravafen.baby.util.TimeZoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SportCellReq {
    private final RequestManager mRequestManager;
    private final SportDetailData mSportDetailData;
    private int mCurPos;
    private  long mStartTime;
    private  long mEndTime;
    private List<SportDetailPackage> mSportDetailPackages = new ArrayList<SportDetailPackage>();
    private List<SportIntervalInfo> mSportIntervalInfo = new ArrayList<SportIntervalInfo>();
    /**
     * Calorie totals keyed by record type; onResponse clears it before each parse.
     */
    private SparseArray<SportTypeSum> mSumSparseArray = new SparseArray<SportTypeSum>();
    public  static final String[] mAxisX = {"06:30","09:30","12:30","15:30","18:30","21:30"};
    /**
     * Slot width is 1200 seconds, so the 16-hour window from 06:00 to 22:00 splits into 57600 /
     * 1200 = 48 slots.
     */
    private static final  int TimeInterval = 1200;
    private static final int STARTH = 6;
    private static final int STARTM = 0;
    private static final int ENDH = 22;
    private static final int ENDM = 0;
    /**
     * Peak slot calories; computeSportDetail only raises it, and parse_sport_info resets it to
     * 0.0.
     */
    private double mMaxCalorie;
    private int mMaxCal;
    private int[] mAxisY = new int[5];

    public int[] getmAxisY() {
        return mAxisY;
    }

    public SparseArray<SportTypeSum> getmSumSparseArray() {
        return mSumSparseArray;
    }

    public List<SportIntervalInfo> getmSportIntervalInfo() {
        return mSportIntervalInfo;
    }

    public void computeSportDetail() {
        // Must run before the fill loop, since it clears and recreates the slots that the records
        // are added to.
        getTimeInterval();
        for (SportDetailPackage sportDetailPackage : mSportDetailPackages) {
            fillTimeInterval(sportDetailPackage);
        }
        for (SportIntervalInfo sportIntervalInfo : mSportIntervalInfo) {
            if (mMaxCalorie < sportIntervalInfo.mCalories)
                mMaxCalorie = sportIntervalInfo.mCalories;
        }
        // The peak is rounded up to the next multiple of 100 and split into quarters. For example,
        // a peak of 250 gives size 3, mMaxCal 300 and axis values 0, 75, 150, 225 and 300, while a
        // peak of 0 still gives a scale of 100.
        int size = (int)(mMaxCalorie / 100) + 1;
        mMaxCal = size *100;
        for (int i=0; i <5;i++) {
            mAxisY[i] = mMaxCal *i/4 ;
        }
    }

    public int getmMaxCal() {
        return mMaxCal;
    }

    private void fillTimeInterval(SportDetailPackage sportDetailPackage) {
        long time = sportDetailPackage.getmLongStartTime();
        // Records outside the window are dropped. The index is the whole number of slots since the
        // start, e.g. start + 2500 gives 2500 / 1200 = 2. A record at exactly mEndTime gives 48,
        // equal to the slot count, and the size check skips it.
        if (time >= mStartTime && time <= mEndTime) {
            long interval = (time - mStartTime) / TimeInterval;
            int i = (int)interval;
            if (i < mSportIntervalInfo.size()) {
                mSportIntervalInfo.get(i).mCalories += sportDetailPackage.mCalorie;
            }
        }
    }

    private void getTimeInterval() {
        mSportIntervalInfo.clear();
        String curDate = TimeZoneUtils.getlastdayTime(Integer.MAX_VALUE-1 - mCurPos, TimeZoneUtils.DravaFenDateFormate.SDF1,true);
        // The day's start value is divided by 1000 and offset by STARTH hours and STARTM minutes
        // in seconds; mEndTime is built the same way from ENDH and ENDM.
        long time = TimeZoneUtils.getLongTimeByString(curDate, TimeZoneUtils.DravaFenDateFormate.SDF1, true)/1000 + STARTH*60*60 + STARTM*60;
        mStartTime = time;
        mEndTime = TimeZoneUtils.getLongTimeByString(curDate,TimeZoneUtils.DravaFenDateFormate.SDF1,true)/1000 + ENDH*60*60+ENDM*60;
        while (time < mEndTime) {
            SportIntervalInfo sportIntervalInfo = new SportIntervalInfo();
            sportIntervalInfo.mFrom = time;
            time +=  TimeInterval;
            sportIntervalInfo.mTo = time;
            mSportIntervalInfo.add(sportIntervalInfo);
        }
    }


    public SportCellReq(RequestManager mRequestManager, SportDetailData mSportDetailData, int position) {
        this.mSportDetailData = mSportDetailData;
        this.mCurPos = position;
        this.mRequestManager = mRequestManager;
    }

    public void get_sport_stat_detail() {
        // The list is created with the object and never replaced, so this always reports success
        // at once, before the fresh request is queued.
        if (mSportDetailPackages != null)   
            mSportDetailData.notifyObserverSuccees(mCurPos);

        String curDate = TimeZoneUtils.getlastdayTime(Integer.MAX_VALUE-1 - mCurPos, TimeZoneUtils.DravaFenDateFormate.SDF1,true);
        String url = RequestManager.SENSE_DOMAIN + "biz/get-comm-stat-with-more?ymd="+curDate;

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Clearing here keeps the per-type sums from adding onto those of the previous
                // response.
                mSumSparseArray.clear();
                if (parse_sport_info(response)) {
                    mSportDetailData.notifyObserverSuccees(mCurPos);
                }
                else {
                    mSportDetailData.notifyObserverError(mCurPos, 1, "parse json error!");

                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mRequestManager.reportError(volleyError);
                mSportDetailData.notifyObserverError(mCurPos, 0, "Server Error!");
            }
        };
        StringRequest stringRequest = new StringRequest(url, listener,
                errorListener) {// 获取一个request对象
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer "
                        + mRequestManager.getmAccountReq().getmAcceessToken());
                return headers;
            }
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, this.getClass().getName());
    }

    private boolean parse_sport_info(final String response) {
        boolean flag = false;
        mSportDetailPackages.clear();
        // Exactly "[]" counts as success with no records and a zero peak. Any other non-null text
        // is parsed, and an array that is empty after parsing, such as "[ ]", leaves flag false.
        if (response != null && !response.equals("[]")) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray != null && jsonArray.length() > 0) {
                    // The peak is reset before the records are parsed.
                    mMaxCalorie =0.0;
                    for (int i = 0 ; i < jsonArray.length(); i++) {
                        SportDetailPackage sportDetailPackage = SportDetailPackage.parseJsonObject(jsonArray.getJSONObject(i));
                        mSportDetailPackages.add(sportDetailPackage);
                        // The first record of a type starts its sum at that record's calories;
                        // later records of the same type add to it.
                        SportTypeSum sumInfo = mSumSparseArray.get(sportDetailPackage.mType);
                        if (sumInfo == null) {
                            sumInfo = new SportTypeSum();
                            sumInfo.type = sportDetailPackage.mType;
                            sumInfo.mSum =0.0;
                            sumInfo.mSum += sportDetailPackage.mCalorie;
                            mSumSparseArray.append(sportDetailPackage.mType, sumInfo);
                        }
                        else  {
                            sumInfo.mSum += sportDetailPackage.mCalorie;
                        }
                    }
                 flag = true;   
                }

            } catch (JSONException e) {
                // A malformed array returns false; records parsed before the failure stay in the
                // list and in the sums.
                e.printStackTrace();
            }
        }
        else if (response != null) {
            mMaxCalorie = 0.0;
            flag = true;
        }
        else
           mSportDetailData.notifyObserverError(mCurPos, 1, "response is null!");

        return flag;
    }
}
