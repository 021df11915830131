/*
 * Sends token-authorized Volley requests to the server for activity events, daily sport, sleep and
 * posture stats, location packages, push templates, version checks and ads, and turns each reply
 * into state held on this object or in storage. A request method builds a URL and queues a
 * StringRequest, and its response callback hands the body to a private parser. The parser fills
 * mSssInfo, mDravaFenDatas, mLocationPackages or mAdvertisementItem, and then the matching
 * listener is told or an EventBus event is posted. The four listener fields each hold one
 * listener, and callbacks check for null, so removing a listener before a reply arrives just drops
 * that notification. mCurrentInfoId chooses which stat pullActivitiy fetches, and
 * pullAllActivitiesAndLastEvents shares a caller-owned counter across its three requests to learn
 * when all have answered.
 */
package com.dravafen.baby.server;

import android.content.res.Resources;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.communication.LocationPackage;
import com.dravafen.baby.model.JpushTemplate;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.model.DravaFenData;
import com.dravafen.baby.model.SssInfo;
import com.dravafen.baby.model.health.AdvertisementItem;
import com.dravafen.baby.shoe.server.BaseInitReq;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.storage.DravaFenPreferences;
import com.dravafen.baby.storage.database.Sport;
import com.dravafen.baby.storage.database.SportDao;
import com.dravafen.baby.storage.database.WalkRun;
import com.dravafen.baby.storage.database.WalkRunDao;
import com.dravafen.baby.util.TimeZoneUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Holds the results of the latest pulls until the UI reads them through the getters. Those getters
 * return the live objects, not copies, so a later pull changes what an earlier caller already
 * holds in mDravaFenDatas, mLocationPackages and mSssInfo.
 */
public class CommonReq extends BaseInitReq {
    /**
     * Values for mCurrentInfoId. The sport, sleep and sit paths pass the same 0, 1 and 2 to
     * CommonReqListener.show.
     */
    public static final int SPORT_INFO_ID = 0;
    public static final int SLEEP_INFO_ID = 1;
    public static final int SIT_INFO_ID = 2;
    /**
     * Starts at SPORT_INFO_ID, and reset sets it back there. pullActivitiy reads it to choose the
     * request, and any value other than the three constants makes pullActivitiy send nothing.
     */
    private int mCurrentInfoId = 0;
    /**
     * One SssInfo is shared by the sport, sleep and sit parsers. Each parser zeroes and then
     * refills only its own part, so the three stats can arrive in any order without overwriting
     * each other.
     */
    private SssInfo mSssInfo = new SssInfo();
    /**
     * Tags for EventBus posts, so a subscriber for ad deletion does not receive ad pull results
     * and the other way round.
     */
    public static final String TAG_DELETE_ADS="TAG_DELETE_ADS";
    public static final String TAG_PULL_ADS="TAG_PULL_ADS";
    /**
     * Event list built by parse_latest_events. A fresh pull replaces its contents and an appended
     * page grows it, while addDravaFenData keeps duplicates out.
     */
    private ArrayList<DravaFenData> mDravaFenDatas = new ArrayList<DravaFenData>();
    /**
     * Time string of the last event element parsed, taken from its "from" key or else its
     * "start_time" key. It is null until events arrive and becomes null again after reset.
     */
    private String fromtime = null;
    private CommonReqListener mCommonReqListener;
    private ClipUpgradeCheckListener mClipUpgradeCheckListener;
    private AppUpgrqadeCheckListener mAppUpgrqadeCheckListener;
    private LocationPullLister mLocationPullLister;
    /**
     * Last ad parsed by pullAds. deletAds sends its id and sets the field back to null once the
     * server confirms the removal.
     */
    private AdvertisementItem mAdvertisementItem;

    private DravaFenData mDravaFenData;

    public DravaFenData getmDravaFenData() {
        return mDravaFenData;
    }

    public void setmDravaFenData(DravaFenData mDravaFenData) {
        this.mDravaFenData = mDravaFenData;
    }

    /**
     * parseLocation clears and refills this list in place, and getmLocationPackages hands out this
     * same list.
     */
    private List<LocationPackage> mLocationPackages = new ArrayList<LocationPackage>();

    public List<LocationPackage> getmLocationPackages() {
        return mLocationPackages;
    }

    public CommonReq(RequestManager requestManager) {
        super(requestManager);
    }

    public String getFromtime() {
        return fromtime;
    }

    public SssInfo getmSssInfo() {
        return mSssInfo;
    }

    public int getCurrentInfoId() {
        return mCurrentInfoId;
    }

    /**
     * There is no range check here; pullActivitiy simply sends nothing for values outside 0 to 2.
     */
    public void setCurrentInfoId(int currentinfoid) {
        this.mCurrentInfoId = currentinfoid;
    }

    /**
     * Callbacks for the event and stat pulls. Onrefresh comes after events are parsed, and
     * OnNoMoreData when an appended page is empty. OnPullFinish marks the end of a stat pull or
     * grouped pull, success or not. show receives 0 for sport (sent without any request), 1 after
     * sleep is parsed and 2 after sit is parsed.
     */
    public static interface CommonReqListener {
        public void OnPullFinish();

        public void Onrefresh();

        public void OnNoMoreData();

        public void show(int type);
    }

    /**
     * Called through the inherited mInitStackListener by get_day_sportinfo and parse_sport_info.
     * checkSuccess follows a parsed day for an account that DataManager.isNull accepts. checkFail
     * follows a network error, a null body, a JSON error, or isNull returning false.
     */
    public static interface InitStackListener {
        public void checkSuccess();

        public void checkFail();
    }

    /**
     * reportError receives "latest" when the server answers result 1, or a fixed error text when
     * the request fails. upgrade receives the available version and URL when the result is 0.
     */
    public static interface ClipUpgradeCheckListener {
        public void reportError(String error);

        public void upgrade(String lastest_ver, String upgrade_url);
    }

    /**
     * appUpgrade fires on result 0. appReportError receives "latest" for any other result, and
     * "Server Error!" for a null body or a network failure.
     */
    public static interface AppUpgrqadeCheckListener {
        public void appReportError(String error);

        public void appUpgrade(String lastest_ver, String upgrade_url);
    }

    /**
     * notifyPullLocationFailure receives "server error", "JSONException" or "empty", depending on
     * where the location pull stopped.
     */
    public static interface LocationPullLister {
        public void notifyPullLocationSucc();

        public void notifyPullLocationFailure(String message);
    }

    /**
     * Replaces any listener already set, so only one listener receives these callbacks at a time.
     */
    public void addCommonReqListener(CommonReqListener commonReqListener) {
        mCommonReqListener = commonReqListener;
    }

    public void removeCommonReqListener() {
        mCommonReqListener = null;
    }

    public void addmClipUpgradeCheckListener(ClipUpgradeCheckListener clipUpgradeCheckListener) {
        mClipUpgradeCheckListener = clipUpgradeCheckListener;
    }

    public void removemClipUpgradeCheckListener() {
        mClipUpgradeCheckListener = null;
    }

    public void addmAppUpgrqadeCheckListener(
            AppUpgrqadeCheckListener appUpgrqadeCheckListener) {
        mAppUpgrqadeCheckListener = appUpgrqadeCheckListener;
    }

    public void removemAppUpgrqadeCheckListener() {
        mAppUpgrqadeCheckListener = null;
    }

    public void addmLocationPullLister(LocationPullLister locationPullLister) {
        mLocationPullLister = locationPullLister;
    }

    public void removemLocationPullLister() {
        mLocationPullLister = null;
    }

    /**
     * Returns all pull state to its starting view: stats are zeroed through SssInfo.reset, the
     * paging time is dropped, the stat choice goes back to sport and the events are emptied.
     * clearData empties only the event list and keeps fromtime. Either way the next
     * get_latest_events starts from the current time, because an empty list makes it ignore the
     * time it is given.
     */
    public void reset() {
        mSssInfo.reset();
        fromtime = null;
        mCurrentInfoId = 0;
        mDravaFenDatas.clear();
    }

    public void clearData() {
        mDravaFenDatas.clear();
    }

    public ArrayList<DravaFenData> getmDravaFenDatas() {
        return mDravaFenDatas;
    }

    /**
     * Queues a GET for events at the given status_time, which is URL-encoded into the query. To
     * fetch a further page, a caller passes a later time string, such as the one getFromtime
     * returns, together with isAdd true.
     */
    public void get_latest_events(String time, final boolean isAdd) {
        // With no events held there is nothing to continue from, so a passed time is discarded and
        // the current time, formatted with SDF2, is used instead.
        if (mDravaFenDatas.size() == 0) {
            time = null;
        }
        String url = null;
        // Both branches build the same URL and differ only in where status_time comes from. UTF-8
        // is a charset every Java platform must support, so the catch blocks are not reached in
        // practice.
        if (time == null) {
            String dateString = TimeZoneUtils.convertTimeToString2(
                    System.currentTimeMillis(),
                    TimeZoneUtils.DravaFenDateFormate.SDF2,true);

            try {
                url = "https://m.babyclip.example/api/biz/get-events?status_time=" +
                        URLEncoder.encode(dateString, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                url = "https://m.babyclip.example/api/biz/get-events?status_time=" +
                        URLEncoder.encode(time, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // A successful reply calls Onrefresh and not OnPullFinish, while the error path calls only
        // OnPullFinish. A listener therefore has to treat either callback as the end of this pull.
        StringRequest stringRequest1 = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // isAdd true appends a further page to mDravaFenDatas. false replaces the
                        // list with this response.
                        parse_latest_events(response, isAdd);
                        if (mCommonReqListener != null) {
                            mCommonReqListener.Onrefresh();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mRequestManager.reportError(error);
                        if (mCommonReqListener != null) {
                            mCommonReqListener.OnPullFinish();
                        }
                    }
                }) {
            // Volley calls getHeaders when it sends the request, so the bearer token is read at
            // send time rather than when the request object is built. The same holds for every
            // request in this class that overrides it.
            public Map<String, String> getHeaders() {
                HashMap<String, String> header = new HashMap<String, String>();
                String accestoken = "Bearer " + mAccountReq.getmAcceessToken();
                header.put("Authorization", accestoken);
                return header;
            };
        };

        // Every request in this class is queued under the class name as its tag.
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest1,
                this.getClass().getName());

    }


    /**
     * Fetches location packages between from and to, with both values URL-encoded. The reply goes
     * to parseLocation, which reports to the location listener. A network error reports "server
     * error" and leaves mLocationPackages as it was.
     */
    public void pullLocations(String from, String to)  {
        try {
            String url = "https://m.babyclip.example/api/biz/get-locations" +
                    "?from=" + URLEncoder.encode(from, "utf-8") + "&to=" + URLEncoder.encode(to, "utf-8");
            StringRequest stringRequest1 = new StringRequest(url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseLocation(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mRequestManager.reportError(error);
                            if (mLocationPullLister != null) {
                                mLocationPullLister.notifyPullLocationFailure("server error");
                            }
                        }
                    }) {
                public Map<String, String> getHeaders() {
                    HashMap<String, String> header = new HashMap<String, String>();
                    String accestoken = "Bearer " + mAccountReq.getmAcceessToken();
                    header.put("Authorization", accestoken);
                    return header;
                }
            };

            DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest1,
                    this.getClass().getName());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the day's summary stats for the ymd value, which defaults to today formatted with
     * SDF1. Unlike the status_time queries, this value is appended without URL encoding.
     * parse_sport_info chooses between checkSuccess and checkFail, and a network error goes
     * straight to checkFail.
     */
    @Override
    public void get_day_sportinfo(String time) {
        String url;
        if (time == null) {
            time = TimeZoneUtils.convertTimeToString2(
                    System.currentTimeMillis(),
                    TimeZoneUtils.DravaFenDateFormate.SDF1,true);
        }
        url = "https://m.babyclip.example/api/biz/get-comm-stat?ymd=" + time;

        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parse_sport_info(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mRequestManager.reportError(error);
                        if (mInitStackListener != null) {
                            mInitStackListener.checkFail();
                        }
                    }
                }) {

            public Map<String, String> getHeaders() {
                HashMap<String, String> header = new HashMap<>();
                String accestoken = "Bearer " + mAccountReq.getmAcceessToken();
                header.put("Authorization", accestoken);
                return header;
            };
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest,
                this.getClass().getName());
    }

    /**
     * Loads the single stat that mCurrentInfoId names, for the ymd time or for today when time is
     * null. Sport sends no request and only calls show(0), so that branch never calls
     * OnPullFinish. Sleep and sit call OnPullFinish after a success, a parse failure or a network
     * error.
     */
    public void pullActivitiy(String time) {
        String url;
        if (time == null) {
            time = TimeZoneUtils.convertTimeToString2(
                    System.currentTimeMillis(),
                    TimeZoneUtils.DravaFenDateFormate.SDF1,true);
        }

        StringRequest stringRequest = null;
        if (mCurrentInfoId == SPORT_INFO_ID) {
            if (mCommonReqListener != null) {
                mCommonReqListener.show(0);
            }
        } else if (mCurrentInfoId == SLEEP_INFO_ID) {
            url = "https://m.babyclip.example/api/biz/get-sleep-stat?ymd=" + time;
            stringRequest = new StringRequest(url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // parse_sleep_info throws only when the body is not a JSON array. That
                            // case still ends the pull, but it skips show(1) and leaves the sleep
                            // figures at the zeros set before the throw.
                            try {
                                parse_sleep_info(response);
                            } catch (JSONException e) {
                                if (mCommonReqListener != null) {
                                    mCommonReqListener.OnPullFinish();
                                }
                                return;
                            }
                            if (mCommonReqListener != null) {
                                mCommonReqListener.OnPullFinish();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mRequestManager.reportError(error);
                            if (mCommonReqListener != null) {
                                mCommonReqListener.OnPullFinish();
                            }
                        }
                    }) {

                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<String, String>();
                    String accestoken = "Bearer " + mAccountReq.getmAcceessToken();
                    header.put("Authorization", accestoken);
                    return header;
                };
            };
        } else if (mCurrentInfoId == SIT_INFO_ID) {
            url = "https://m.babyclip.example/api/biz/get-posture-stat?ymd=" + time;
            stringRequest = new StringRequest(url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parse_sit_info(response);
                            if (mCommonReqListener != null) {
                                mCommonReqListener.OnPullFinish();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mRequestManager.reportError(error);
                            if (mCommonReqListener != null) {
                                mCommonReqListener.OnPullFinish();
                            }
                        }
                    }) {

                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<String, String>();
                    String accestoken = "Bearer " + mAccountReq.getmAcceessToken();
                    header.put("Authorization", accestoken);
                    return header;
                };
            };
        }
        // Null here means the sport branch or an unknown id, and neither has anything to send.
        if (stringRequest != null) {
            DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest,
                    this.getClass().getName());
        }
    }

    // RequestNum counts outstanding requests; OnPullFinish fires when it reaches zero.
    public void pullAllActivitiesAndLastEvents(String time, final AtomicInteger RequestNum) {
        String sitUrl;
        String sleepUrl;
        String lateventurl = null;
        if (mCommonReqListener != null) {
            mCommonReqListener.show(0);
        }
        // The sport share of the counter is spent at once, because sport data are only shown here
        // and never requested. The counter therefore needs a starting value of 4 for the three
        // requests below to finish it. The 4 drops to 3 here, then to 2, 1 and 0 as sit, sleep and
        // events reply in any order, and only the reply that reaches 0 calls OnPullFinish.
        RequestNum.decrementAndGet();
        // With no time given, ymd uses today formatted with SDF1 and status_time uses now
        // formatted with SDF2. With a time given, the same string goes into both queries.
        if (time == null) {
            time = TimeZoneUtils.convertTimeToString2(
                    System.currentTimeMillis(),
                    TimeZoneUtils.DravaFenDateFormate.SDF1,true);

            String dateString = TimeZoneUtils.convertTimeToString2(
                    System.currentTimeMillis(),
                    TimeZoneUtils.DravaFenDateFormate.SDF2,true);

            try {
                lateventurl = "https://m.babyclip.example/api/biz/get-events?status_time=" +
                        URLEncoder.encode(dateString, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                lateventurl = "https://m.babyclip.example/api/biz/get-events?status_time=" +
                        URLEncoder.encode(time, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Each sit, sleep and event outcome decrements the counter exactly once, whether it is a
        // success, a parse error or a network error. So given the start value above, no single
        // failure can keep OnPullFinish from firing.
        sitUrl = "https://m.babyclip.example/api/biz/get-posture-stat?ymd=" + time;
        StringRequest sitstringRequest = new StringRequest(sitUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parse_sit_info(response);
                        if (RequestNum.decrementAndGet() == 0) {
                            if (mCommonReqListener != null) {
                                mCommonReqListener.OnPullFinish();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mRequestManager.reportError(error);
                        if (RequestNum.decrementAndGet() == 0) {
                            if (mCommonReqListener != null) {
                                mCommonReqListener.OnPullFinish();
                            }
                        }
                    }
                }) {

            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                String accestoken = "Bearer " + mAccountReq.getmAcceessToken();
                header.put("Authorization", accestoken);
                return header;
            };
        };

        sleepUrl="https://m.babyclip.example/api/biz/get-sleep-stat?ymd=" + time;
        StringRequest sleepstringRequest = new StringRequest(sleepUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            parse_sleep_info(response);
                        } catch (JSONException e) {
                            if (RequestNum.decrementAndGet() == 0) {
                                if (mCommonReqListener != null) {
                                    mCommonReqListener.OnPullFinish();
                                }
                            }
                            return;
                        }
                        if (RequestNum.decrementAndGet() == 0) {
                            if (mCommonReqListener != null) {
                                mCommonReqListener.OnPullFinish();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mRequestManager.reportError(error);
                        if (RequestNum.decrementAndGet() == 0) {
                            if (mCommonReqListener != null) {
                                mCommonReqListener.OnPullFinish();
                            }
                        }
                    }
                }) {

            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                String accestoken = "Bearer " + mAccountReq.getmAcceessToken();
                header.put("Authorization", accestoken);
                return header;
            };
        };


        // The events reply always replaces mDravaFenDatas, because isAdd is false here. It calls
        // Onrefresh before spending its share of the counter.
        StringRequest lasteventstringRequest = new StringRequest(
                lateventurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parse_latest_events(response, false);
                        if (mCommonReqListener != null) {
                            mCommonReqListener.Onrefresh();
                        }

                        if (RequestNum.decrementAndGet() == 0) {
                            if (mCommonReqListener != null) {
                                mCommonReqListener.OnPullFinish();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mRequestManager.reportError(error);
                        if (RequestNum.decrementAndGet() == 0) {
                            if (mCommonReqListener != null) {
                                mCommonReqListener.OnPullFinish();
                            }
                        }
                    }

                }) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                String accestoken = "Bearer " + mAccountReq.getmAcceessToken();
                header.put("Authorization", accestoken);
                return header;
            };

        };

        // All three requests are queued together and may answer in any order, which the shared
        // counter allows for.
        DravaFenApplication.INSTANCE.addToRequestQueue(sitstringRequest,
                this.getClass().getName());
        DravaFenApplication.INSTANCE.addToRequestQueue(sleepstringRequest,
                this.getClass().getName());
        DravaFenApplication.INSTANCE.addToRequestQueue(lasteventstringRequest,
                this.getClass().getName());
    }
    /**
     * Asks for push templates newer than the stored template_version, sending "0" when none is
     * stored. A body that holds a "result" key is left alone. Any other body is read whole as a
     * JpushTemplate; its version is stored so the next call sends it, and the object is saved
     * through DravaFenPreferences. Network and JSON errors are dropped, and no Authorization
     * header is sent.
     */
    public void  getJpushTemplate(){
        String url = null;
        try {
            url = "https://m.babyclip.example/api/template/sync?ver=" +
                    URLEncoder.encode(DravaFenControl.restoreString("template_version","0"), "utf-8");
            StringRequest stringRequest = new StringRequest(url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if (response != null) {
                                    JSONObject jo = new JSONObject(response);
                                    if (jo.has("result")) {
                                        if (jo.getString("result").equalsIgnoreCase("0")) {

                                        }
                                    } else {
                                        Gson gs = new Gson();
                                        JpushTemplate jpushTemplate = gs.fromJson(response, JpushTemplate.class);
                                        DravaFenControl.saveString("template_version", jpushTemplate.getVersion());
                                        DravaFenPreferences.saveObject(jpushTemplate);
                                    }
                                }
                            } catch (JSONException e) {

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });

            DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest,
                    this.getClass().getName());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the device-check endpoint whether an upgrade is available for the given app and device
     * details. All five values are URL-encoded into the query.
     */
    public void checkClipIfUpgrade(String app_ver, String device_ver,
                                   String device_type, String device_hardware_ver, String app_type) {

        String url = null;
        try {
            url = "https://m.babyclip.example/api/version/device-check?app_ver="
                    + URLEncoder.encode(app_ver, "utf-8") + "&device_ver=" + URLEncoder.encode(device_ver, "utf-8")
                    + "&device_type=" + URLEncoder.encode(device_type, "utf-8")
                    + "&device_hardware_ver=" + URLEncoder.encode(device_hardware_ver, "utf-8")
                    + "&app_type=" + URLEncoder.encode(app_type, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            VolleyLog.e("UnsupportedEncodingException");
        }
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonData = new JSONObject(response);
                    int result = jsonData.getInt("result");
                    // Only results 1 and 0 are acted on. Any other value, or a JSON error, reaches
                    // no listener, so the caller hears nothing back for that check.
                    if (result == 1) {
                        if (mClipUpgradeCheckListener != null) {
                            mClipUpgradeCheckListener.reportError("latest");
                        }
                    } else if (result == 0) {
                        String available_ver = jsonData.getString("available_ver");
                        String upgrade_url = jsonData.getString("upgrade_url");

                        if (mClipUpgradeCheckListener != null) {
                            mClipUpgradeCheckListener.upgrade(available_ver, upgrade_url);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mClipUpgradeCheckListener != null) {
                    mClipUpgradeCheckListener.reportError("checkClipIfUpgrade error");
                }
            }
        };

        StringRequest stringAgedRequest = new StringRequest(url, listener, errorListener) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                String accestoken = "Bearer " + mAccountReq.getmAcceessToken();
                header.put("Authorization", accestoken);
                return header;
            }
        };

        DravaFenApplication.INSTANCE.addToRequestQueue(stringAgedRequest, this.getClass()
                .getName());
    }

    public AdvertisementItem getmAdvertisementItem() {
        return mAdvertisementItem;
    }

    /**
     * Fetches the current ad. A null body or a literal "[]" posts Empty. For an object with an
     * "ad" array, each element is parsed into mAdvertisementItem in turn and Ok is posted for each
     * one, so two elements give two Ok posts and leave the field holding the second. An object
     * without "ad", or an empty array, posts nothing, and malformed JSON posts ParseError.
     */
    public void pullAds(){
        String url= "https://m.babyclip.example/api/biz/get-ad";
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                    if(response==null||response.equalsIgnoreCase("[]")){
                        EventBus.getDefault().post(HealthKitReq.ServerStatus.Empty,TAG_PULL_ADS);
                    }else {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.has("ad")){
                                JSONArray jsonArray=jsonObject.getJSONArray("ad");
                                if(jsonArray==null||jsonArray.equals("[]")){

                                }else{
                                    for (int i=0;i<jsonArray.length();i++){
                                        jsonObject=jsonArray.getJSONObject(i);
                                        mAdvertisementItem=AdvertisementItem.parse(jsonObject);
                                        EventBus.getDefault().post(HealthKitReq.ServerStatus.Ok,TAG_PULL_ADS);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            EventBus.getDefault().post(HealthKitReq.ServerStatus.ParseError,TAG_PULL_ADS);
                        }
                    }

                }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(HealthKitReq.ServerStatus.ServerError,TAG_PULL_ADS);
            }
        };

        StringRequest stringRequest = new StringRequest(url,
                listener, errorListener) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                String accestoken = "Bearer " + mAccountReq.getmAcceessToken();
                header.put("Authorization", accestoken);
                return header;
            }
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest,
                this.getClass().getName());
    }
    /**
     * Asks the server to remove the ad held in mAdvertisementItem, sending its id as the POST form
     * field ad_id. getParams reads the field when Volley builds the body, so it must be non-null
     * at send time; pullAds is the method here that sets it. Result "1" clears the field and posts
     * Ok, another result or a missing key posts ServerError, and a null body posts Empty. A JSON
     * error posts nothing.
     */
    public void deletAds(){
        String url= "https://m.babyclip.example/api/biz/del-ad";
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                    if(response==null){
                        EventBus.getDefault().post(HealthKitReq.ServerStatus.Empty,TAG_DELETE_ADS);
                    }else{
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.has("result")){
                                if(jsonObject.getString("result").equals("1")){
                                    mAdvertisementItem=null;
                                    EventBus.getDefault().post(HealthKitReq.ServerStatus.Ok,TAG_DELETE_ADS);
                                }else{
                                    EventBus.getDefault().post(HealthKitReq.ServerStatus.ServerError,TAG_DELETE_ADS);}
                            }else{
                                EventBus.getDefault().post(HealthKitReq.ServerStatus.ServerError,TAG_DELETE_ADS);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(HealthKitReq.ServerStatus.ServerError,TAG_DELETE_ADS);
            }
        };

        StringRequest stringRequest = new StringRequest(Request.Method.POST,url,
                listener, errorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("ad_id", mAdvertisementItem.getId());
                return map;
            }
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                String accestoken = "Bearer " + mAccountReq.getmAcceessToken();
                header.put("Authorization", accestoken);
                return header;
            }
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest,
                this.getClass().getName());

    }

    /**
     * Checks for a newer app version. device_type and app_type are fixed values in the query, and
     * unlike the other endpoints in this class, no Authorization header is added.
     */
    public void checkAppUpgrade(String appversion) {
        String url = null;
        try {
            url="https://m.babyclip.example/api/version/app-check?app_ver=" +
                    URLEncoder.encode(appversion, "utf-8") + "&device_type=baby&app_type=android";
            Log.e("hu",url);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(response==null){
                    if(mAppUpgrqadeCheckListener!=null){
                        mAppUpgrqadeCheckListener.appReportError("Server Error!");
                    }
                }else{
                try {
                   JSONObject jsonObject=new JSONObject(response);
                    Log.e("hu","resopen"+response);
                    if(jsonObject!=null){
                        // A body without "result" reaches no listener. Result 0 reports an
                        // upgrade, and every other value is reported as "latest".
                        if(jsonObject.has("result")){
                   int result=jsonObject.getInt("result");
                        if(result==0){
                            String available_ver=jsonObject.getString("available_ver");
                            String upgrade_url=jsonObject.getString("upgrade_url");
                            if(mAppUpgrqadeCheckListener!=null){
                                mAppUpgrqadeCheckListener.appUpgrade(available_ver,upgrade_url);
                            }
                        }else {
                            if(mAppUpgrqadeCheckListener!=null){
                                mAppUpgrqadeCheckListener.appReportError("latest");
                            }
                        }
                    }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
               }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mAppUpgrqadeCheckListener != null) {
                    mAppUpgrqadeCheckListener.appReportError("Server Error!");
                }
            }
        };

        StringRequest stringRequest = new StringRequest(url, listener, errorListener);

        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, this.getClass()
                .getName());

    }

    /**
     * Fills the sport part of mSssInfo from the day's stats and may store the walk and run step
     * counts as local rows. The outcome goes to mInitStackListener when one is set.
     */
    private void parse_sport_info(String sport_info) {
        // Zeroed first, so a null body, or one that fails on its first key, leaves zeros instead
        // of the previous figures. Keys read before a failing key keep their new values.
        mSssInfo.setSport(0, 0, 0,0);
        if (sport_info != null) {
            try {
                JSONObject sport_info_json = new JSONObject(sport_info);
                // distance, calorie, duration and steps fill the center, left, right and step
                // slots, and all four are required. A missing one throws and ends in checkFail.
                mSssInfo.setSport_info_center_info((float) sport_info_json.getDouble("distance"));
                mSssInfo.setSport_info_left_info((float) sport_info_json.getDouble("calorie"));
                mSssInfo.setSport_info_right_info(sport_info_json.getInt("duration"));
                mSssInfo.setSport_info_step(sport_info_json.getInt("steps"));

                int sport_walk_count = 0;
                int sport_run_count = 0;
                // walk_steps and run_steps are optional and count as 0 when absent.
                if (sport_info_json.has("walk_steps")) {
                    sport_walk_count = sport_info_json.getInt("walk_steps");
                }
                if (sport_info_json.has("run_steps")) {
                    sport_run_count = sport_info_json.getInt("run_steps");
                }

                DataManager mda = DataManager.getInstance();
                // Local rows are written only when DataManager.isNull holds for the account uid.
                // When it does not, the parsed figures stay in mSssInfo but checkFail is reported.
                if (mda.isNull(mAccountReq.getAccount().getUid())) {
                    Sport sport = new Sport();
                    sport.setCalorie(mSssInfo.getSport_info_left_info());
                    sport.setDuration((float) mSssInfo.getSport_info_right_info());
                    sport.setIsFromserver(true);
                    sport.setSport_item_id(3);
                    // Start times are the moment of parsing, not a time taken from the reply.
                    sport.setStart_time(System.currentTimeMillis());
                    sport.setSteps(sport_walk_count);
                    sport.setUpload_status(true);
                    sport.setUid(mAccountReq.getAccount().getUid());
                    WalkRun walkRun = null;
                    if (sport_run_count > 0) {
                        walkRun = new WalkRun();
                        walkRun.setCalorie(0.0F);
                        walkRun.setDuration(0.0F);
                        walkRun.setStart_time(System.currentTimeMillis());
                        walkRun.setEnd_time(System.currentTimeMillis());
                        walkRun.setIsFromserver(true);
                        walkRun.setSport_item_id(21);
                        walkRun.setSteps(sport_run_count);
                        walkRun.setUid(mAccountReq.getAccount().getUid());
                        walkRun.setUpload_status(true);
                    }
                    SportDao SportDao = mda.getSportDao();
                    // A sport row is inserted only when walk steps are above 0, and the run row
                    // only together with it. For example, walk 0 with run 500 stores nothing,
                    // while walk 1200 with run 500 stores both. checkSuccess follows in either
                    // case.
                    if (sport.getSteps() > 0) {
                        SportDao.insert(sport);
                        if (walkRun != null) {
                            WalkRunDao WalkRunDao = mda.getWalkRunDao();
                            WalkRunDao.insert(walkRun);
                        }
                    }
                    if (mInitStackListener != null) {
                        mInitStackListener.checkSuccess();
                    }
                } else {
                    if (mInitStackListener != null) {
                        mInitStackListener.checkFail();
                    }
                }
            } catch (JSONException e) {
                if (mInitStackListener != null) {
                    mInitStackListener.checkFail();
                }
            }
        } else {
            if (mInitStackListener != null) {
                mInitStackListener.checkFail();
            }
        }
    }


    /**
     * Sums deep, light and awake over every element of the array reply. For example, {deep 30,
     * light 50, awake 5} and {deep 10, light 20, awake 0} give 40, 70 and 5. An element that fails
     * part way keeps what it added before the failing key, so one with deep 10 and no light adds
     * 10 to deep only.
     */
    private void parse_sleep_info(String sleep_info) throws JSONException {
        // Zeroed before parsing, so a null body, or one that is not an array and throws below,
        // leaves zeros.
        mSssInfo.setSleep(0, 0, 0);
        if (sleep_info != null) {
            JSONArray result = new JSONArray(sleep_info);
            int deep_count = 0;
            int light_count = 0;
            int wake_count = 0;
            for (int i = 0; i < result.length(); i++) {
                try {
                    JSONObject sleep_info_json = result.getJSONObject(i);
                    deep_count += sleep_info_json.getInt("deep");
                    light_count += sleep_info_json.getInt("light");
                    wake_count += sleep_info_json.getInt("awake");
                } catch (JSONException e) {
                }
            }
            mSssInfo.setSleep(deep_count, light_count, wake_count);
        }

        // show(1) is reached for a null body too, with zeros, but not when the array parse throws.
        if (mCommonReqListener != null) {
            mCommonReqListener.show(1);
        }

    }

    /**
     * Sets the total, ok and ng posture counts in one call, so a missing key leaves all three at
     * the zeros set first. show(2) is called whatever happened, so the UI can be shown zeros after
     * a bad reply.
     */
    private void parse_sit_info(String sit_info) {
        mSssInfo.setSit(0, 0, 0);
        if (sit_info != null) {
            JSONObject sit_info_json = null;
            try {
                sit_info_json = new JSONObject(sit_info);
                mSssInfo.setSit(sit_info_json.getInt("total"), sit_info_json.getInt("ok"),
                        sit_info_json.getInt("ng"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (mCommonReqListener != null) {
            mCommonReqListener.show(2);
        }

    }

    /**
     * OnNoMoreData is raised only on the appending path. A fresh load that returns "[]" just
     * leaves the list empty without that callback.
     */
    private void parse_latest_events(String events, boolean isAdd) {
        if (isAdd == true) {
            if (events == null || events
                    .equalsIgnoreCase("[]")) {
                if (mCommonReqListener != null) {
                    mCommonReqListener.OnNoMoreData();
                }
            }
        } else {
            mDravaFenDatas.clear();
        }

        JSONArray jsonObject = null;
        try {
            // Elements are handled in reply order. A JSON error stops at that element and keeps
            // the events added before it.
            jsonObject = new JSONArray(events);
            if (jsonObject.length() > 0) {
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONObject temp = jsonObject.getJSONObject(i);
                    int status = temp.getInt("status_type");
                    DravaFenData dravaFenData;
                    // fromtime is overwritten for every element before its status is checked.
                    // After the loop it therefore holds the last element's time even when that
                    // event is dropped. An element with neither key throws here and ends the loop.
                    if (temp.has("from")) {
                        fromtime = temp.getString("from");
                    } else {
                        fromtime = temp.getString("start_time");
                    }


                    // Product type 2 accepts only statuses 3, 4, 17, 16, 21 and 11, while other
                    // product types accept a wider set. A status not listed, and 5 and 9, which
                    // are named explicitly, add nothing to the list.
                    if (ProductType.mCurreentProductType == 2) {
                        if (status == 3) {
                            dravaFenData = DravaFenData
                                    .parseWalk(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 4) {
                            dravaFenData = DravaFenData
                                    .parseRun(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 17) {
                            dravaFenData = DravaFenData
                                    .parseJackjump(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 16) {
                            dravaFenData = DravaFenData
                                    .parseHealthWalk(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 21) {
                            dravaFenData = DravaFenData
                                    .parseJogging(temp, mAccountReq.getAccount());
                            addDravaFenData(dravaFenData);
                        } else if (status == 11) {
                            dravaFenData = DravaFenData
                                    .parseRope(temp);
                            addDravaFenData(dravaFenData);
                        }
                    } else {
                        if (status == 3) {
                            dravaFenData = DravaFenData
                                    .parseWalk(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 4) {
                            dravaFenData = DravaFenData
                                    .parseRun(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 5) {
                            // ignored
                        } else if (status == 6) {
                            dravaFenData = DravaFenData
                                    .parseSit(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 7) {
                            dravaFenData = DravaFenData
                                    .parseFloor(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 8) {
                            dravaFenData = DravaFenData
                                    .parseSleep(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 9) {
                            // ignored
                        } else if (status == 17) {
                            dravaFenData = DravaFenData
                                    .parseJackjump(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 19) {
                            dravaFenData = DravaFenData
                                    .parseDeepSquat(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 20) {
                            dravaFenData = DravaFenData
                                    .parsePlank(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 13) {
                            dravaFenData = DravaFenData
                                    .parseSitup(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 12) {
                            dravaFenData = DravaFenData
                                    .parsePushup(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 18) {
                            dravaFenData = DravaFenData
                                    .parsePullup(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 16) {
                            dravaFenData = DravaFenData
                                    .parseHealthWalk(temp);
                            addDravaFenData(dravaFenData);
                        } else if (status == 21) {
                            dravaFenData = DravaFenData
                                    .parseJogging(temp, mAccountReq.getAccount());
                            addDravaFenData(dravaFenData);
                        } else if (status == 11) {
                            dravaFenData = DravaFenData
                                    .parseRope(temp);
                            addDravaFenData(dravaFenData);
                        }
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addDravaFenData(DravaFenData dravaFenData) {

        // A null from a parse method is dropped rather than stored.
        if (dravaFenData == null) {
            return;
        }

        // Duplicates are found with indexOf, which compares by DravaFenData.equals. An event
        // repeated across overlapping pages is skipped only as far as equals matches it. Each add
        // scans the whole list.
        if (mDravaFenDatas.indexOf(dravaFenData) == -1) {
            mDravaFenDatas.add(dravaFenData);
        }

    }

    /**
     * Formats a duration in seconds as hour, minute and second parts, using the walk_hour,
     * walk_minu and walk_second strings as unit labels and leaving out leading zero parts. 45
     * gives 45 and walk_second. 125 gives 2, walk_minu, 5 and walk_second. 3600 keeps its inner
     * zeros as 1 hour, 0 minutes, 0 seconds. Negative values fall into the seconds branch.
     */
    public String prase_time_info(int last_time) {

        String prase_time_info;

        Resources res = DravaFenApplication.INSTANCE.getResources();

        if (last_time < 60) {
            prase_time_info = last_time + res.getString(R.string.walk_second);
        } else if (last_time >= 60 && last_time < 3600) {
            prase_time_info = (last_time / 60) + res.getString(R.string.walk_minu)
                    + (last_time % 60) + res.getString(R.string.walk_second);
        } else {
            int last_hour = last_time / 3600;
            // Minutes within the hour. For 3725, 3725 / 60 = 62, and 62 less 1 * 60 gives 2, with
            // 3725 % 60 = 5 seconds.
            int last_min = (last_time / 60) - last_hour * 60;
            int last_second = last_time % 60;
            prase_time_info = last_hour + res.getString(R.string.walk_hour)
                    + last_min + res.getString(R.string.walk_minu)
                    + last_second + res.getString(R.string.walk_second);
        }
        return prase_time_info;
    }

    /**
     * Clearing first means every outcome replaces the previous packages. Success refills the list,
     * while null or "[]" leaves it empty and reports "empty". A JSON error keeps only the packages
     * parsed before it and reports "JSONException".
     */
    private void parseLocation(String location_package_info) {
        mLocationPackages.clear();
        if (location_package_info != null && !location_package_info.equalsIgnoreCase("[]")) {
            try {
                JSONArray array = new JSONArray(location_package_info);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    LocationPackage locationPackage = LocationPackage.parseJson(json);
                    mLocationPackages.add(locationPackage);
                }
                if (mLocationPullLister != null) {
                    mLocationPullLister.notifyPullLocationSucc();
                }
            } catch (JSONException e) {
                if (mLocationPullLister != null) {
                    mLocationPullLister.notifyPullLocationFailure("JSONException");
                }
            }
        } else {
            if (mLocationPullLister != null) {
                mLocationPullLister.notifyPullLocationFailure("empty");
            }
        }
    }

}
