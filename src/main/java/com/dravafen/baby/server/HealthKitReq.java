/*
 * Fetches health-goal data from a remote HTTP API with Volley and reports every outcome through
 * the default EventBus, posting a ServerStatus value under a String tag that names the call that
 * finished. Each public request method checks connectivity, builds a GET carrying a bearer token
 * taken from the shared AccountReq, and queues it. The success listener hands the body to a
 * private parser that clears and refills one of the cached lists. Callers read those lists through
 * the getters after an Ok, then pick the current title or category by index. The four add and
 * remove calls cache nothing and only post a status.
 */
package com.dravafen.baby.server;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.model.RankInfo;
import com.dravafen.baby.model.User;
import com.dravafen.baby.model.health.HealthCatag;
import com.dravafen.baby.model.health.HealthCatagGoal;
import com.dravafen.baby.model.health.HealthTitle;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class HealthKitReq {

    /**
     * Passed as the second argument of EventBus.post; every request posts the same enum type, so
     * subscribers filter on these tags to tell which request a status belongs to.
     */
    public static final String HealthGoalTag = "HealthGoalTag";
    public static final String HealthRankTag = "HealthRankTag";
    public static final String HealthCatagTag = "HealthCatagTag";

    public static final String HealthCatagGoalTag = "HealthCatagGoalTag";

    public static final String AddGoalTag = "AddGoalTag";
    public static final String RemoveGoalTag = "RemoveGoalTag";
    public static final String AddGoodTag = "AddGoodTag";
    public static final String RemoveGoodTag = "RemoveGoodTag";

    /**
     * Outcome posted for each request: Ok on success; ServerError for no network, a Volley error
     * or a result other than 1; ParseError when the body isn't the expected JSON; Empty when a
     * list body is null or exactly "[]".
     */
    public enum ServerStatus {
        Ok,
        ServerError,
        ParseError,
        Empty
    }

    /**
     * Used only to forward Volley errors through reportError before the failure status is posted.
     */
    private final RequestManager mRequestManager;
    /**
     * Its token is read inside each request's getHeaders, when Volley asks for the headers, not
     * when the request object is built.
     */
    private final AccountReq mAccountReq;

    /**
     * Package-private, so instances are created from within this package; both collaborators must
     * be non-null because every request and every error path dereferences them.
     */
    HealthKitReq(RequestManager requestManager, AccountReq req) {
        mRequestManager = requestManager;
        mAccountReq = req;
    }

    /**
     * Copy-on-write, so a reader iterating over the ranking does not hit
     * ConcurrentModificationException while pullRank or parseRank clears and refills it.
     */
    private List<User> mRankUsers = new CopyOnWriteArrayList<User>();

    /**
     * Summary parsed from the same rank response as mRankUsers; replaced whenever the rank body
     * parses as a JSON object, kept as is when the body is empty or not an object.
     */
    private RankInfo mRankInfo;

    /**
     * Returns the live list, not a copy, so a held reference sees parseHealthCatagGoal's clear and
     * refill.
     */
    public List<HealthCatagGoal> getmHealthCatagGoals() {
        return mHealthCatagGoals;
    }

    public List<User> getmRankUsers() {
        return mRankUsers;
    }

    /**
     * Toggles the ranked user's mark state through OppositeGood; an index at or past the end is
     * ignored, but a negative index still throws from get.
     */
    public void oppositeOp(int pos) {
        if (mRankUsers != null && pos < mRankUsers.size()) {
            mRankUsers.get(pos).mRankShoeInfo.OppositeGood();
        }
    }


    /**
     * Categories from the last pullHealthCatag after the product-type filter; setmCurHealthCatag
     * indexes into this filtered list.
     */
    private List<HealthCatag> mHealthCatags = new ArrayList<>();


    /**
     * Set by index; each keeps the object it was given even after the backing list is cleared and
     * refilled, so a later pull can leave it pointing at an item no longer listed.
     */
    private HealthTitle mCurHealthTitle;
    private HealthCatag mCurHealthCatag;

    public List<HealthCatag> getmHealthCatags() {
        return mHealthCatags;
    }

    public HealthTitle getmCurHealthTitle() {
        return mCurHealthTitle;
    }

    /**
     * Position must lie within healthTitles as last parsed; an out-of-range value throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    public void setmCurHealthTitle(int position) {
        this.mCurHealthTitle = healthTitles.get(position);
    }

    /**
     * Same rule as setmCurHealthTitle, but against mHealthCatags.
     */
    public void setmCurHealthCatag(int position) {
        this.mCurHealthCatag = mHealthCatags.get(position);
    }

    public HealthCatag getmCurHealthCatag() {
        return mCurHealthCatag;
    }

    /**
     * The account's goals from pullHealthGoals; with product type 2 only shoe goals are kept, so
     * position 0 here may be the server's third element, not its first.
     */
    private List<HealthTitle> healthTitles = new ArrayList<>();

    public List<HealthTitle> getHealthTitles() {
        return healthTitles;
    }

    /**
     * Goals of one category that are still unchecked and shown, refilled by pullHealthCatagGoals.
     */
    private List<HealthCatagGoal> mHealthCatagGoals = new ArrayList<>();

    /**
     * Fetches the goals of cate_id, appended to the query as given; the result lands in
     * mHealthCatagGoals and is announced under HealthCatagGoalTag.
     */
    public void pullHealthCatagGoals(String cate_id) {
        // Without network the failure is posted at once, so a subscriber waiting on this tag still
        // gets an answer; the user sees a toast and nothing is queued.
        if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
            EventBus.getDefault().post(ServerStatus.ServerError, HealthCatagGoalTag);
            ToastUtil.showCenter(R.string.check_network);
            return;
        }

        String url = "https://m.goalservice.example/api/h-goal/get-cate-goals?cate_id=" + cate_id;
        Listener<String> responseListener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseHealthCatagGoal(response);
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, HTTP or transport, is reported and mapped to ServerError;
                // the cached list is not touched on this path.
                mRequestManager.reportError(error);
                EventBus.getDefault().post(ServerStatus.ServerError, HealthCatagGoalTag);
            }
        };
        StringRequest stringRequest = new StringRequest(url, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + mAccountReq.getmAcceessToken());

                return headers;
            }
        };

        // Queued with this class's name as its tag, the same tag every request here uses.
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
    }

    /**
     * Fetches the account's goals into healthTitles and posts the outcome under HealthGoalTag.
     */
    public void pullHealthGoals() {
        if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
            EventBus.getDefault().post(ServerStatus.ServerError, HealthGoalTag);
            ToastUtil.showCenter(R.string.check_network);
            return;
        }

        String url = "https://m.goalservice.example/api/h-goal/get-user-goals";
        Listener<String> responseListener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseHealthGoal(response);
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestManager.reportError(error);
                EventBus.getDefault().post(ServerStatus.ServerError, HealthGoalTag);
            }
        };
        StringRequest stringRequest = new StringRequest(url, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + mAccountReq.getmAcceessToken());

                return headers;
            }
        };

        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
    }

    /**
     * Fetches the category list into mHealthCatags and posts under HealthCatagTag, with the same
     * network check, header and error handling as the other pulls.
     */
    public void pullHealthCatag() {
        if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
            EventBus.getDefault().post(ServerStatus.ServerError, HealthCatagTag);
            ToastUtil.showCenter(R.string.check_network);
            return;
        }

        String url = "https://m.goalservice.example/api/h-goal/get-cates";
        Listener<String> responseListener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseHealthCatag(response);
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestManager.reportError(error);
                EventBus.getDefault().post(ServerStatus.ServerError, HealthCatagTag);
            }
        };
        StringRequest stringRequest = new StringRequest(url, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + mAccountReq.getmAcceessToken());

                return headers;
            }
        };

        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
    }

    /**
     * Fetches the ranking of goal_id; unlike the other pulls it clears the cached list before
     * sending, so readers see an empty ranking while the request is in flight.
     */
    public void pullRank(String goal_id) {
        if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
            EventBus.getDefault().post(ServerStatus.ServerError, HealthRankTag);
            ToastUtil.showCenter(R.string.check_network);
            return;
        }

        // Cleared only after the network check passes, so with no connection the previous ranking
        // stays in place.
        mRankUsers.clear();

        String url = "https://m.goalservice.example/api/h-goal/get-goal-rank?goal_id="
                + goal_id;
        Listener<String> responseListener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseRank(response);
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestManager.reportError(error);
                EventBus.getDefault().post(ServerStatus.ServerError, HealthRankTag);
            }
        };
        StringRequest stringRequest = new StringRequest(url, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + mAccountReq.getmAcceessToken());

                return headers;
            }
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
    }

    /**
     * Removes goal_id; the body is expected to be a JSON object whose result field is 1 on
     * success.
     */
    public void removeGoal(String goal_id) {
        if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
            EventBus.getDefault().post(ServerStatus.ServerError, RemoveGoalTag);
            ToastUtil.showCenter(R.string.check_network);
            return;
        }

        String url = "https://m.goalservice.example/api/h-goal/remove-health-goal?goal_id="
                + goal_id;
        Listener<String> responseListener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Trace: {"result":1} posts Ok; {"result":0} or {} posts ServerError; a body that
                // isn't an object, or a result that can't be read as an int, makes the JSON calls
                // throw and posts ParseError.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("result")) {
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            EventBus.getDefault().post(ServerStatus.Ok, RemoveGoalTag);
                        } else {
                            EventBus.getDefault().post(ServerStatus.ServerError, RemoveGoalTag);
                        }
                    } else {
                        EventBus.getDefault().post(ServerStatus.ServerError, RemoveGoalTag);
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(ServerStatus.ParseError, RemoveGoalTag);
                }
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestManager.reportError(error);
                EventBus.getDefault().post(ServerStatus.ServerError, RemoveGoalTag);
            }
        };
        StringRequest stringRequest = new StringRequest(url, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + mAccountReq.getmAcceessToken());

                return headers;
            }
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
    }

    /**
     * Adds goal_id with the same result-field handling as removeGoal, posting under AddGoalTag;
     * the cached goal lists are not refreshed here.
     */
    public void addGoal(String goal_id) {
        if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
            EventBus.getDefault().post(ServerStatus.ServerError, AddGoalTag);
            ToastUtil.showCenter(R.string.check_network);
            return;
        }

        String url = "https://m.goalservice.example/api/h-goal/add-health-goal?goal_id="
                + goal_id;
        Listener<String> responseListener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("result")) {
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            EventBus.getDefault().post(ServerStatus.Ok, AddGoalTag);
                        } else {
                            EventBus.getDefault().post(ServerStatus.ServerError, AddGoalTag);
                        }
                    } else {
                        EventBus.getDefault().post(ServerStatus.ServerError, AddGoalTag);
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(ServerStatus.ParseError, AddGoalTag);
                }
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestManager.reportError(error);
                EventBus.getDefault().post(ServerStatus.ServerError, AddGoalTag);
            }
        };
        StringRequest stringRequest = new StringRequest(url, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + mAccountReq.getmAcceessToken());

                return headers;
            }
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
    }

    /**
     * Sends goal_id and uid together as query parameters; the result is read as in removeGoal and
     * posted under AddGoodTag, while the local rank entry is left unchanged and needs a separate
     * call such as oppositeOp.
     */
    public void addGood(String goal_id, String uid) {
        if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
            EventBus.getDefault().post(ServerStatus.ServerError, AddGoodTag);
            ToastUtil.showCenter(R.string.check_network);
            return;
        }

        String url = "https://m.goalservice.example/api/h-goal/add-health-goal-good?goal_id="
                + goal_id + "&uid=" + uid;
        Listener<String> responseListener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("result")) {
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            EventBus.getDefault().post(ServerStatus.Ok, AddGoodTag);
                        } else {
                            EventBus.getDefault().post(ServerStatus.ServerError, AddGoodTag);
                        }
                    } else {
                        EventBus.getDefault().post(ServerStatus.ServerError, AddGoodTag);
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(ServerStatus.ParseError, AddGoodTag);
                }
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestManager.reportError(error);
                EventBus.getDefault().post(ServerStatus.ServerError, AddGoodTag);
            }
        };
        StringRequest stringRequest = new StringRequest(url, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + mAccountReq.getmAcceessToken());

                return headers;
            }
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
    }

    /**
     * Mirror of addGood against the remove endpoint, posting under RemoveGoodTag.
     */
    public void removeGood(String goal_id, String uid) {
        if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
            EventBus.getDefault().post(ServerStatus.ServerError, RemoveGoodTag);
            ToastUtil.showCenter(R.string.check_network);
            return;
        }

        String url = "https://m.goalservice.example/api/h-goal/remove-health-goal-good?goal_id="
                + goal_id + "&uid=" + uid;
        Listener<String> responseListener = new Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("result")) {
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            EventBus.getDefault().post(ServerStatus.Ok, RemoveGoodTag);
                        } else {
                            EventBus.getDefault().post(ServerStatus.ServerError, RemoveGoodTag);
                        }
                    } else {
                        EventBus.getDefault().post(ServerStatus.ServerError, RemoveGoodTag);
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(ServerStatus.ParseError, RemoveGoodTag);
                }
            }
        };
        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mRequestManager.reportError(error);
                EventBus.getDefault().post(ServerStatus.ServerError, RemoveGoodTag);
            }
        };
        StringRequest stringRequest = new StringRequest(url, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + mAccountReq.getmAcceessToken());

                return headers;
            }
        };
        DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
    }

    /**
     * Expects a JSON array of goal objects; the list is cleared first, so a failure or an empty
     * answer leaves it empty rather than stale.
     */
    private void parseHealthGoal(String response) {
        healthTitles.clear();
        // Only the exact text "[]" counts as Empty; a body such as "[ ]" parses to zero items,
        // skips the length branch and posts no event at all.
        if (response != null && !response.equals("[]")) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HealthTitle healthTitle = HealthTitle.parse(jsonArray.getJSONObject(i));
                        // product type 2 only keeps shoe goals
                        if (ProductType.mCurreentProductType == 2) {
                            if (healthTitle.isShoe()) {
                                healthTitles.add(healthTitle);
                            }
                        } else {
                            healthTitles.add(healthTitle);
                        }
                    }
                    // Posted even when the product-type filter drops every item: three goals with
                    // no shoe among them give Ok with healthTitles of size 0.
                    EventBus.getDefault().post(ServerStatus.Ok, HealthGoalTag);
                }
            } catch (JSONException e) {
                // An element that isn't an object also lands here after earlier elements were
                // added, so the list can hold a partial result while ParseError is posted.
                VolleyLog.e("ParseError");
                EventBus.getDefault().post(ServerStatus.ParseError, HealthGoalTag);
            }
        } else {
            EventBus.getDefault().post(ServerStatus.Empty, HealthGoalTag);
        }
    }

    /**
     * Same array flow as parseHealthGoal, but filtered on getChecked() == 0 and isShowItem(); an
     * item with checked 1 is dropped whatever isShowItem returns.
     */
    private void parseHealthCatagGoal(String response) {
        mHealthCatagGoals.clear();
        if (response != null && !response.equals("[]")) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HealthCatagGoal healthCatagGoal = HealthCatagGoal.parse(jsonArray.getJSONObject(i));
                        if (healthCatagGoal.getChecked() == 0 && healthCatagGoal.isShowItem()) {
                            mHealthCatagGoals.add(healthCatagGoal);
                        }
                    }
                    EventBus.getDefault().post(ServerStatus.Ok, HealthCatagGoalTag);
                }
            } catch (JSONException e) {
                VolleyLog.e("ParseError");
                EventBus.getDefault().post(ServerStatus.ParseError, HealthCatagGoalTag);
            }
        } else {
            EventBus.getDefault().post(ServerStatus.Empty, HealthCatagGoalTag);
        }
    }

    /**
     * 关于类别的处理
     */

    private void parseHealthCatag(String response) {
        // Clears before parsing like the other parsers; on JSONException nothing is logged and
        // only ParseError is posted.
        mHealthCatags.clear();
        if (response != null && !response.equals("[]")) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HealthCatag healthCatag = HealthCatag.parse(jsonArray.getJSONObject(i));
                        // product type 2 only keeps shoe categories
                        if (ProductType.mCurreentProductType == 2) {
                            if (healthCatag.isShoe()) {
                                mHealthCatags.add(healthCatag);
                            }
                        } else {
                            mHealthCatags.add(healthCatag);
                        }
                    }

                    // As in parseHealthGoal, Ok follows even if the type-2 filter left
                    // mHealthCatags empty.
                    EventBus.getDefault().post(ServerStatus.Ok, HealthCatagTag);
                }
            } catch (JSONException e) {
                EventBus.getDefault().post(ServerStatus.ParseError, HealthCatagTag);
            }
        } else {
            EventBus.getDefault().post(ServerStatus.Empty, HealthCatagTag);
        }
    }

    /**
     * Unlike the list parsers, expects a JSON object: summary fields read by RankInfo.parseJson
     * plus an optional ranks array of users.
     */
    private void parseRank(String response) {

        mRankUsers.clear();

        // "[]" is still treated as Empty here, so an empty array never reaches new JSONObject,
        // which would throw and report ParseError instead.
        if (response != null && !response.equalsIgnoreCase("[]")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                mRankInfo = RankInfo.parseJson(jsonObject);
                // A missing or empty ranks array is no error: Ok is still posted, with mRankUsers
                // empty and mRankInfo set.
                if (jsonObject.has("ranks")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("ranks");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry goes through parseShoeUser; an entry that fails to parse
                            // ends the loop, and the users before it stay in the list.
                            User user = User.parseShoeUser(jsonArray
                                    .getJSONObject(i));
                            mRankUsers.add(user);
                        }
                    }
                }

                EventBus.getDefault().post(ServerStatus.Ok, HealthRankTag);
            } catch (JSONException e) {
                VolleyLog.e("rank ParseError");
                EventBus.getDefault().post(ServerStatus.ParseError, HealthRankTag);
            }
        } else {
            EventBus.getDefault().post(ServerStatus.Empty, HealthRankTag);
        }
    }
}
