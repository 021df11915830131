/*
 * Sends account requests (sign-up, sign-up check, token check, profile fetch and update, sign-in,
 * sign-out) through the application's Volley queue and reports each outcome by posting an
 * AccountTag.AccountCheck value on the default EventBus. Each event carries a string tag such as
 * "register", "verification", "check", "login", "loginprofile" or "information", so subscribers
 * can tell the flows apart. Each public method builds a request, queues it under the class name
 * and returns at once; the Volley listener then hands the body to a parse method. The parse
 * methods set the inherited mAcceessToken and mAccount fields, save credentials through
 * PreviousUserInfo and profile JSON through DataManager. They can also chain an updateProfile call
 * when the account language differs from the app's. updateProfile reads mAcceessToken when it
 * sends, so a login, registration or profile load must have stored a token first.
 */
package com.dravafen.baby.server;

import android.content.res.Configuration;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.GpsData;
import com.dravafen.baby.model.PreviousUserInfo;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.model.ProfileForAdult;
import com.dravafen.baby.model.ProfileForBaby;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.tag.GpsTag;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.SystemUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Uses the inherited mAcceessToken, mAccount and mRequestManager fields; every network call
 * reports back only through EventBus, never through a return value.
 */
public class BaseClipAccountReq extends TargetReq {

    /**
     * The caller's map is posted as the form body unchanged; name and password are only kept so
     * parseRegister can save them when the server returns a token. No retry policy is set, so
     * Volley's default applies.
     */
    public void register(final Map<String, String> params, final String name, final String password) {

        String url = "https://m.wearable.example/api/site/sign-up-validate";
        StringRequest sr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A JSONException is only printed, so a malformed body posts no event
                            // at all and a subscriber waiting on "register" hears nothing.
                            parseRegister(response, name, password);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error, including timeouts, becomes fail with the "register"
                // tag.
                EventBus.getDefault().post(AccountTag.AccountCheck.fail, "register");

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(sr, getClass().getName());
    }

    public void verification(String name) {
        String url = null;
        // The lang query value is "cn" when the app reports Chinese and "en" otherwise; name goes
        // straight into the identifier value.
        if (DravaFenApplication.INSTANCE.isChinese()) {
            url = "https://m.wearable.example/api/site/sign-up" + "?identifier=" + name + "&lang=cn";
        } else {
            url = "https://m.wearable.example/api/site/sign-up" + "?identifier=" + name + "&lang=en";
        }
        StringRequest stringRequest = new StringRequest(url, new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // parseVerication needs a "result" key, and also a "code" key whenever
                            // result is not 1; either missing key throws and is only printed here.
                            parseVerication(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(AccountTag.AccountCheck.fail, "verification");

            }
        });
        // 设置超时时间
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 1, 0f));
        // The retry policy above gives a 25000 ms timeout with one retry, and its backoff
        // multiplier of 0 keeps the retry at 25000 ms. So about 50 s can pass before the error
        // listener fires.
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
    }

    public void check_accesstoken(String token) {
        String url = null;
        url = "https://m.wearable.example/api/site/is-valid-token" +
                "?access_token=" + token;

        StringRequest stringRequest = new StringRequest(url, new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonData;
                        try {
                            jsonData = new JSONObject(response);
                            // getInt throws if "result" is missing, which skips both posts. A
                            // result of 1 means success, and any other integer, for example 0,
                            // posts other.
                            int status = jsonData.getInt("result");
                            if (status == 1) {
                                EventBus.getDefault().post(AccountTag.AccountCheck.success, "check");
                            } else {
                                EventBus.getDefault().post(
                                        AccountTag.AccountCheck.other, "check");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(AccountTag.AccountCheck.fail, "check");

            }
        });
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
    }

    /**
     * Adds device fields into the caller's map, so the map is changed in place and also carries
     * firmware_version, device_os, device_name, app_version, device_lang and device_time_zone when
     * sent. Firmware is added only when a DataManager instance exists and it reports a non-null
     * firmware string.
     */
    public void updateProfile(final Map<String, String> params) {
        DataManager dateManager = DataManager.getInstance();
        if (dateManager != null) {
            DeviceInfo deviceInfo = dateManager.getmDeviceInfo();
            if (deviceInfo.getFireware() != null) {
                params.put("firmware_version", deviceInfo.getFireware());
            }
        }
        String url = "https://m.wearable.example/api/user/update-profile";
        Configuration cfg = DravaFenApplication.INSTANCE.getResources().getConfiguration();
        Locale locale = cfg.locale;
        // The language code of the current resource locale, for example "zh" or "en", is sent as
        // device_lang, separate from the default_lang mapping used in the parse methods.
        String lang = locale.getLanguage();
        params.put("device_os", "Android:" + SystemUtil.getSystemVersion());
        params.put("device_name", SystemUtil.getDeviceBrand() + "   " + SystemUtil.getSystemModel());
        params.put("app_version", AppUtil.getVersion(DravaFenApplication.INSTANCE));
        params.put("device_lang", lang);

        // Sends the zone ID string, such as "Asia/Shanghai", rather than an offset.
        params.put("device_time_zone", TimeZone.getDefault().getID());
        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Type 1 makes parseUpdateInfo parse the reply as the current user's
                            // account and keep the username already stored. A JSONException here
                            // is swallowed and posts no event.
                            parseUpdateInfo(response, 1);
                        } catch (JSONException e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error goes to mRequestManager first, and then fail is posted with the
                // "information" tag.
                mRequestManager.reportError(error);
                EventBus.getDefault().post(AccountTag.AccountCheck.fail, "information");

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // getHeaders runs when Volley builds the request, so the header uses whatever
                // mAcceessToken holds at send time, not at call time.
                headers.put("Authorization", "Bearer " + mAcceessToken);
                return headers;
            }
        };


        DravaFenApplication.INSTANCE.addToRequestQueue(strRequest, getClass().getName());


    }

    /**
     * Same device fields, endpoint and auth header as updateProfile, but the success body is
     * ignored and no EventBus event is posted on either outcome. Errors reach only
     * mRequestManager.
     */
    public void updateProfile1(final Map<String, String> params) {
        String url = null;
        url = "https://m.wearable.example/api/user/update-profile";
        DataManager dateManager = DataManager.getInstance();
        if (dateManager != null) {
            DeviceInfo deviceInfo = dateManager.getmDeviceInfo();
            if (deviceInfo.getFireware() != null) {
                params.put("firmware_version", deviceInfo.getFireware());
            }
        }

        Configuration cfg = DravaFenApplication.INSTANCE.getResources().getConfiguration();
        Locale locale = cfg.locale;
        String lang = locale.getLanguage();
        params.put("device_os", "Android:" + SystemUtil.getSystemVersion());
        params.put("device_name", SystemUtil.getDeviceBrand() + "   " + SystemUtil.getSystemModel());
        params.put("app_version", AppUtil.getVersion(DravaFenApplication.INSTANCE));
        params.put("device_lang", lang);

        params.put("device_time_zone", TimeZone.getDefault().getID());

        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestManager.reportError(error);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + mAcceessToken);
                return headers;
            }
        };

        DravaFenApplication.INSTANCE.addToRequestQueue(strRequest, getClass().getName());
    }

    /**
     * 在登陆页面，通过token获得用户信息
     */
    public void get_myprofile(String token) {
        // The token is copied into a final local so the anonymous request can put it in its
        // header; this path does not read mAcceessToken, since parseProfile sets the field only
        // after a valid reply.
        final String accesstoken = token;

        String url = null;
        url = "https://m.wearable.example/api/user/get-profile";
        StringRequest stringRequest = new StringRequest(url, new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The current product type chooses the parse branch: 1 reads a baby
                            // profile, any other value reads an adult profile and takes the
                            // username from the reply.
                            parseProfile(response, accesstoken, ProductType.mCurreentProductType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors post fail with "loginprofile"; a JSONException in the listener above is
                // only printed.
                EventBus.getDefault().post(AccountTag.AccountCheck.fail, "loginprofile");

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + accesstoken);
                return headers;
            }
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass()
                .getName());

    }

    public void sign_out() {
        // The JPush registration ID is sent as device_token, next to the current access token, in
        // the query string.
        final String pushId = JPushInterface.getRegistrationID(DravaFenApplication.INSTANCE);
        String url = "https://m.wearable.example/api/site/sign-out" +
                "?access_token=" + mAcceessToken +
                "&device_token=" + pushId;

        // Both listeners are empty, so sign-out posts no event and its outcome is never seen by
        // the app.
        StringRequest stringRequest = new StringRequest(url, new
                Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass()
                .getName());

    }

    /**
     * 登录
     */
    public void login(final String name, final String password) {

        String url = "https://m.wearable.example/api/site/sign-in";
        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // parseLogin catches its own JSONExceptions, so no try is needed here.
                        parseLogin(response, name, password);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(AccountTag.AccountCheck.fail, "login");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The map is built inside getParams, so the JPush registration ID is read when
                // Volley sends the request and not when login is called.
                Map<String, String> params = new HashMap<String, String>();
                params.put("identifier", name);
                params.put("password", password);
                String device_token = JPushInterface.getRegistrationID(DravaFenApplication.INSTANCE);
                params.put("device_token", device_token);
                return params;
            }
        };
        // 10000 ms timeout, 3 retries, backoff multiplier 1. Volley doubles each timeout, 10000,
        // 20000, 40000 and 80000 ms over four attempts, so up to about 150 s pass before fail is
        // posted.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                3, 1));
        DravaFenApplication.INSTANCE.addToRequestQueue(strRequest, getClass().getName());
    }

    private void parseRegister(String response, String name, String password) throws JSONException {
        // A null body posts other instead of fail, unlike parseLogin.
        if (response == null) {
            EventBus.getDefault().post(AccountTag.AccountCheck.other, "register");
        } else {
            JSONObject jsonData = new JSONObject(response);
            if (jsonData.has("code")) {
                int status = jsonData.getInt("code");
                // Only code 1001 posts other; any other code posts nothing, so the caller gets no
                // reply for it.
                if (status == 1001) {
                    EventBus.getDefault().post(
                            AccountTag.AccountCheck.other, "register");
                }
            } else if (jsonData.has("access_token")) {
                // The new token and the credentials are saved together, so a later start can reuse
                // name, password and token from PreviousUserInfo.
                mAcceessToken = jsonData.getString("access_token");
                PreviousUserInfo previousUserInfo = new PreviousUserInfo(
                        name, password, mAcceessToken);
                previousUserInfo.savePref();

                // mAccount is cleared so no account from an earlier session stays paired with the
                // new token.
                mAccount = null;
                DataManager.getInstance().setUsername(name);
                EventBus.getDefault().post(
                        AccountTag.AccountCheck.success, "register");
            } else {
                // A reply with neither "code" nor "access_token" ends without any event.
                return;
            }
        }
    }

    private void parseVerication(String response) throws JSONException {
        JSONObject jsonData = new JSONObject(response);
        // result 1 means success. Otherwise code 1003 posts other and any other code posts
        // nothing, while a missing "code" throws back to the caller.
        if (jsonData.getInt("result") == 1) {
            EventBus.getDefault().post(AccountTag.AccountCheck.success, "verification");
        } else if (jsonData.getInt("code") == 1003) {
            EventBus.getDefault().post(AccountTag.AccountCheck.other, "verification");
        }
    }

    //===============================登录数据解析================================================//
    private void parseLogin(String response, String name, String password) {

        // Cleared before parsing, so on every failed path mAccount stays null instead of keeping
        // the previous user's account.
        mAccount = null;
        if (response == null) {
            EventBus.getDefault().post(
                    AccountTag.AccountCheck.fail, "login");
        } else {

            JSONObject jsonData = null;
            // status starts at 1 and a parse error leaves it there, so a body without "result" is
            // not treated as a failed login at this step.
            int status = 1;
            try {
                jsonData = new JSONObject(response);
                status = jsonData.getInt("result");

            } catch (JSONException e) {

            }
            // There is no return after this post. The block below still runs, and if access_token
            // is absent, getString throws and the catch ends the method with only this event
            // posted.
            if (status == 0) {

                EventBus.getDefault().post(
                        AccountTag.AccountCheck.other, "login");
            }
            // The account data is parsed in every case; a failed result simply has no token
            try {
                jsonData = new JSONObject(response);
                mAcceessToken = jsonData.getString("access_token");
                PreviousUserInfo previousUserInfo = new PreviousUserInfo(
                        name, password, mAcceessToken);
                previousUserInfo.savePref();

                // Checked with the new name before DataManager switches users, and acted on
                // further down only when the profile passes the height and weight test.
                boolean isCGA = GpsData.getInstance().isShouldClear(name);
                DataManager dataManager = DataManager.getInstance();
                dataManager.setUsername(name);
                // The product type stored for this name is restored before updateUserInfo, so the
                // saved JSON is filed under that user's type.
                ProductType.mCurreentProductType = DravaFenControl.restoreBabyInt(name, 1);
                dataManager.updateUserInfo(name, response, ProductType.mCurreentProductType);
                // Login uses parseMainJson on the full reply, where the profile paths below use
                // parseJson.
                mAccount = Account.parseMainJson(jsonData.toString());
                ProfileForAdult adult = mAccount.getmProfileForAdult();
                if (adult != null) {
                    int weight = adult.getWeight();
                    int height = adult.getHeight();

                    // Both values must be above zero for success. For example, weight 0 with
                    // height 170 posts other, which marks the profile as incomplete.
                    if (weight <= 0 || height <= 0) {

                        EventBus.getDefault().post(AccountTag.AccountCheck.other, "login");
                    } else {
                        EventBus.getDefault().post(AccountTag.AccountCheck.success, "login");
                        if (isCGA) {
                            GpsData.getInstance().clearGps();
                            EventBus.getDefault().post(GpsTag.GpsRunStatus.dismiss, "GpsIndicator");
                        }
                    }

                    // The app language "zh" maps to "cn" and any other language maps to "en", the
                    // same values verification sends as lang.
                    String lang = null;
                    if (DravaFenApplication.mLang.equals("zh")) {
                        lang = "cn";
                    } else {
                        lang = "en";
                    }
                    // A null server language skips the sync. Otherwise a case-insensitive mismatch
                    // sends default_lang through updateProfile, which also adds device fields and
                    // posts its own "information" event. The local account is updated at once,
                    // without waiting for that reply.
                    if (mAccount.getLang() != null && !mAccount.getLang().equalsIgnoreCase(lang)) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("default_lang", lang);
                        updateProfile(params);
                        mAccount.setLang(lang);

                    }
                } else {
                    // A reply with no adult profile posts Empty, which is distinct from other.
                    EventBus.getDefault().post(AccountTag.AccountCheck.Empty, "login");
                }


            } catch (JSONException e) {
                // Ends silently; events already posted in this block, for example success, still
                // stand.
                return;
            }




        }

    }

    /**
     * 通过accesstoken获取用户信息
     */
    protected void parseProfile(String response, String accessToken, int type)
            throws JSONException {
        // An empty JSON array body is treated like null and posts other.
        if (response == null || response.equals("[]")) {
            EventBus.getDefault().post(AccountTag.AccountCheck.other, "loginprofile");
        } else {
            JSONObject jsonData = null;
            int status = 1;
            jsonData = new JSONObject(response);
            // "result" is optional; if it is absent, status stays 1 and the reply is accepted.
            if (jsonData.has("result"))
                status = jsonData.getInt("result");
            if (status == 0) {

                EventBus.getDefault().post(
                        AccountTag.AccountCheck.other, "loginprofile");
                return;
            }
            DataManager dateManager = DataManager.getInstance();
            // The token is stored in the field only after the status check passes, so a rejected
            // token never replaces the current one.
            mAcceessToken = accessToken;
            if (type == 1) {

                // mAccount is parsed from the raw reply before access_token is added; only the
                // copy saved through DataManager carries the token.
                mAccount = Account.parseJson(response);
                jsonData.put("access_token", accessToken);

                // Type 1 saves under the username already held by DataManager instead of one read
                // from the reply.
                dateManager.updateUserInfo(dateManager.getUsername(),
                        jsonData.toString(), type);
                ProfileForBaby babyProfile = mAccount.getmProfileForBaby();
                int height = babyProfile.getHeight();
                int weight = babyProfile.getWeight();

                // Same rule as login: a height or weight of zero or less posts other, meaning the
                // baby profile is incomplete.
                if (weight <= 0 || height <= 0) {
                    EventBus.getDefault().post(
                            AccountTag.AccountCheck.other, "loginprofile");
                } else {
                    EventBus.getDefault().post(
                            AccountTag.AccountCheck.success, "loginprofile");
                }
            } else {
                // For non-baby types a reply without "user_profile" posts Empty and stops before
                // any username or storage change.
                if (!jsonData.has("user_profile")) {
                    EventBus.getDefault().post(
                            AccountTag.AccountCheck.Empty, "loginprofile");
                    return;
                }

                String userName;
                // getString throws if "email" or "mobile" is missing. An empty email falls back to
                // mobile, so both keys must be present even when one is blank.
                if (jsonData.getString("email").isEmpty()) {
                    userName = jsonData.getString("mobile");
                } else {
                    userName = jsonData.getString("email");
                }
                dateManager.setUsername(userName);

                // The token is added so the stored JSON and the parsed account both carry it.
                jsonData.put("access_token", accessToken);
                dateManager.updateUserInfo(userName, jsonData.toString(),
                        type);
                mAccount = Account.parseJson(jsonData.toString());
                ProfileForAdult adult = mAccount.getmProfileForAdult();
                // A missing adult profile posts other here, whereas login posts Empty in the same
                // case.
                if (adult != null) {
                    int height = adult.getHeight();
                    int weight = adult.getWeight();

                    if (weight <= 0 || height <= 0) {
                        EventBus.getDefault().post(
                                AccountTag.AccountCheck.other, "loginprofile");
                    } else {
                        EventBus.getDefault().post(
                                AccountTag.AccountCheck.success, "loginprofile");
                    }
                } else {
                    EventBus.getDefault().post(
                            AccountTag.AccountCheck.other, "loginprofile");
                }

                // The same default_lang sync as in parseLogin runs only in this non-baby branch,
                // after the events above are posted.
                String lang = null;
                if (DravaFenApplication.mLang.equals("zh")) {
                    lang = "cn";
                } else {
                    lang = "en";
                }
                if (mAccount.getLang() != null && !mAccount.getLang().equalsIgnoreCase(lang)) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("default_lang", lang);
                    updateProfile(params);
                    mAccount.setLang(lang);

                }

            }

        }

    }

    /**
     * 更新用户信息
     */
    protected void parseUpdateInfo(String response, int type)
            throws JSONException {
        // Mirrors parseProfile's empty and status checks, but with the "information" tag.
        if (response == null || response.equals("[]")) {
            EventBus.getDefault().post(AccountTag.AccountCheck.other, "information");
        } else {

            JSONObject jsonData = null;
            int status = 1;

            jsonData = new JSONObject(response);
            if (jsonData.has("result"))
                status = jsonData.getInt("result");
            if (status == 0) {

                EventBus.getDefault().post(
                        AccountTag.AccountCheck.other, "information");
                return;
            }

            DataManager dateManager = DataManager.getInstance();
            String userName;
            // Type 1 keeps DataManager's current username and parses the raw reply; other types
            // derive the username from email or mobile as in parseProfile.
            if (type == 1) {
                mAccount = Account.parseJson(response);
                userName = dateManager.getUsername();
                // The stored JSON gets the current mAcceessToken, since an update reply is not
                // assumed to include one.
                jsonData.put("access_token", mAcceessToken);
                dateManager.updateUserInfo(userName, jsonData.toString(), type);
            } else {

                if (jsonData.getString("email").isEmpty()) {
                    userName = jsonData.getString("mobile");
                } else {
                    userName = jsonData.getString("email");
                }
                dateManager.setUsername(userName);
                jsonData.put("access_token", mAcceessToken);
                dateManager.updateUserInfo(userName, jsonData.toString(), type);
                mAccount = Account.parseJson(jsonData.toString());
            }
            // Success is posted once the status check passes, with no height or weight test,
            // unlike the login and profile paths.
            EventBus.getDefault().post(AccountTag.AccountCheck.success,
                    "information");
        }
    }

    /**
     * Same steps and events as parseUpdateInfo, also tagged "information", so subscribers cannot
     * tell which of the two produced an event.
     */
    protected void parseUpdateInfo1(String response, int type)
            throws JSONException {
        if (response == null || response.equals("[]")) {
            EventBus.getDefault().post(AccountTag.AccountCheck.other, "information");
        } else {

            JSONObject jsonData = null;
            int status = 1;

            jsonData = new JSONObject(response);
            if (jsonData.has("result"))
                status = jsonData.getInt("result");
            if (status == 0) {

                EventBus.getDefault().post(
                        AccountTag.AccountCheck.other, "information");
                return;
            }

            DataManager dateManager = DataManager.getInstance();
            String userName;
            // As in parseUpdateInfo, type 1 leaves the username unchanged while other types reset
            // it from the reply.
            if (type == 1) {
                mAccount = Account.parseJson(response);
                userName = dateManager.getUsername();
                jsonData.put("access_token", mAcceessToken);
                dateManager.updateUserInfo(userName, jsonData.toString(), type);
            } else {

                if (jsonData.getString("email").isEmpty()) {
                    userName = jsonData.getString("mobile");
                } else {
                    userName = jsonData.getString("email");
                }
                dateManager.setUsername(userName);
                jsonData.put("access_token", mAcceessToken);
                dateManager.updateUserInfo(userName, jsonData.toString(), type);
                mAccount = Account.parseJson(jsonData.toString());
            }

            // Posted after storage and parsing succeed; a JSONException above reaches the caller
            // before this line.
            EventBus.getDefault().post(
                    AccountTag.AccountCheck.success, "information");
        }
    }
}
