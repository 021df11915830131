/*
 * Fetches multi-day sport, sleep, sit and baby-sleep statistics with Volley and turns each
 * response into a page of SHOW_DAY_NUM chart bars plus one detail list per day. A request picks
 * its endpoint from the current ChartType. Its response handler starts one worker thread per chart
 * type. The worker walks the page's days from oldest to newest, parses each day into the shared
 * day_* fields or the static per-activity holders, records a bar and tracks the page maximum. The
 * UI hears about progress through ChartDataCallBack: refreshList when the selected day is parsed,
 * refreshChart when the page is done, and getdayError on failure. computeAverageLine must run
 * after a page is parsed because it reads mCurMax, and getScreenHeight scales bar values against
 * the baseline it sets.
 */
package com.dravafen.baby.server;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.AverageDesc;
import com.dravafen.baby.model.BarModel;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ChartReq
 * <p/>
 * Just get data for chart
 */
public class ChartReq {

    /**
     * Number of days, and so bars, on one page. Page n covers day offsets n*SHOW_DAY_NUM up to
     * n*SHOW_DAY_NUM+SHOW_DAY_NUM-1, so with 14 page 1 spans offsets 14 to 27. It is a mutable
     * static shared by every instance, and every worker and parser depends on it.
     */
    public static int SHOW_DAY_NUM = 14;

    /**
     * Receiver for chart events. refreshChart and refreshList are called from a background worker
     * thread, so an implementation that touches views has to post that work to the main thread
     * itself.
     */
    public interface ChartDataCallBack {
        /**
         * Called once per page, after all its bars are in the page's bar list and mCurMax holds
         * their maximum, and only if the chart type still matches the worker.
         */
        public void refreshChart(int pageNO);

        /**
         * Called with the requested page when no network is available or the request fails; no
         * bars are built for that page in either case.
         */
        public void getdayError(int pageNO);

        /**
         * Called while a page is still being parsed, as soon as the day whose bar index equals
         * getSelectedBarPosition has its detail list stored.
         */
        public void refreshList(int pageNo);

        /**
         * Bar index from 0 to SHOW_DAY_NUM-1 within a page. It is the key into the detail-list
         * arrays and is polled once for every parsed day.
         */
        public int getSelectedBarPosition();
    }

    /**
     * Decides which endpoint, parser, bar array and detail array the methods use; the baby chart
     * reuses the Sleep slots and callbacks.
     */
    public enum ChartType {
        Sport, Sleep, Sit
    }

    /**
     * Supplies the access token for the Authorization header and receives request errors.
     */
    private final RequestManager mRequestManager;

    /**
     * Read when a request is built and again when its response is processed, so the value at
     * response time decides which worker and which storage are used.
     */
    private ChartType mChartType = ChartType.Sport;

    // The data About Sleep
    private int day_sleep_time = 0;
    /**
     * Sleep fields are written by the sleep parsers for one day at a time and read by the worker
     * right after the parse call; day_sleep_time divided by 60 becomes that day's bar value.
     */
    private int day_deepsleep_time = 0;
    private int day_lowsleep_time = 0;

    /**
     * Set only by the baby parser, from the day's active_time, and shown in the right slot of its
     * detail row.
     */
    private int day_active_time = 0;

    /**
     * Awake time is added into the total by the regular sleep parser but left out by the baby
     * parser.
     */
    private int day_awakesleep_time = 0;
    /**
     * Start and stop strings are reset to empty before each day. The regular parser fills them
     * from the first segment's from and the last segment's to.
     */
    private String day_startsleep_time = null;
    private String day_stopsleep_time = null;

    // The data About Sit
    private int day_sit_time = 0;
    /**
     * Sit fields for the day being parsed, read from total, ok and ng. The bar value is ok scaled
     * to 1440 over total: ok 90 with total 120 gives 90*24*60/120 = 1080. A zero total gives a
     * zero bar.
     */
    private int day_sitok_time = 0;
    private int day_sitng_time = 0;

    /**
     * Detail lists keyed by bar index within a page (0 to SHOW_DAY_NUM-1), not by page. Parsing
     * another page therefore replaces the entries at the same indexes, since SparseArray.append
     * overwrites an existing key.
     */
    private SparseArray<ArrayList<Map<String, Object>>> mSportSparseArray = new SparseArray<ArrayList<Map<String, Object>>>();

    /**
     * Sleep detail lists, keyed and replaced the same way as the sport ones; baby and regular
     * sleep both write here.
     */
    private SparseArray<ArrayList<Map<String, Object>>> mSleepSparseArray = new SparseArray<ArrayList<Map<String, Object>>>();

    /**
     * Sit detail lists, keyed by bar index like the other two arrays.
     */
    private SparseArray<ArrayList<Map<String, Object>>> mSitSparseArray = new SparseArray<ArrayList<Map<String, Object>>>();

    /**
     * Bar lists keyed by page number. Each worker registers an empty list for its page before
     * filling it day by day, so a reader during parsing can see a partly filled list.
     */
    private SparseArray<ArrayList<BarModel>> mSportBarSparseArray = new SparseArray<ArrayList<BarModel>>();
    /**
     * Sit bar lists per page, each value being the ok time scaled to 1440 over the day's total.
     */
    private SparseArray<ArrayList<BarModel>> mSitBarSparseArray = new SparseArray<ArrayList<BarModel>>();
    /**
     * Sleep bar lists per page, each value day_sleep_time/60 with integer division; showBabyChart
     * fills this array too.
     */
    private SparseArray<ArrayList<BarModel>> mSleepBarSparseArray = new SparseArray<ArrayList<BarModel>>();

    /**
     * Largest bar value of the most recently parsed page of any type. It is reset to 0 at the
     * start of each worker and read by computeAverageLine.
     */
    private int mCurMax = 0;
    /**
     * Set only by computeAverageLine. Until that runs, or after a worker resets it to 0,
     * getScreenHeight returns 0.
     */
    private int mBaseLine = 0; // the histogram baseline, scope in <mCurMax, mTargetDigit>;
    /**
     * For Sport this comes from DataManager; for Sleep it is sleep_target times 60.
     */
    private int mTargetDigit; // is the real target which is set by user.

    /**
     * One worker slot per chart type. A slot stays non-null from the moment a response starts its
     * worker until that worker finishes. showChart starts nothing for a type while its slot is
     * set, so a response arriving then is not parsed.
     */
    private Thread mSportThread = null;
    private Thread mSleepThread = null;
    private Thread mSitThread = null;
    /**
     * Null until registerChartDataCallBack is called; every call site checks it for null before
     * use.
     */
    private ChartDataCallBack mChartDataCallBack;
    /**
     * A single reused object; computeAverageLine overwrites its digit and unit on each call.
     */
    private AverageDesc mAverageDesc = new AverageDesc();
    // Held by every worker while it parses a page, since they share mCurMax and mBaseLine.
    private final Object mParseLock = new Object();

    /**
     * Built with the RequestManager that owns it, which is used for tokens and error reporting.
     */
    protected ChartReq(RequestManager requestManager) {
        this.mRequestManager = requestManager;
    }

    /**
     * Returns the shared instance, so its contents change on the next computeAverageLine call.
     */
    public AverageDesc getmAverageDesc() {
        return mAverageDesc;
    }

    /**
     * Only one callback is kept; registering again replaces the previous one.
     */
    public void registerChartDataCallBack(ChartDataCallBack chartDataCallBack) {
        mChartDataCallBack = chartDataCallBack;
    }

    /**
     * After this, workers and listeners still run but skip every callback, and getCurrentListData
     * returns null.
     */
    public void UnregisterChartDataCallBack() {
        mChartDataCallBack = null;
    }

    /**
     * Empties the detail and bar arrays of every chart type. A worker running at the time keeps
     * filling the list it already registered and still appends its detail entries.
     */
    public void clearListData() {
        mSportSparseArray.clear();
        mSleepSparseArray.clear();
        mSitSparseArray.clear();
        mSportBarSparseArray.clear();
        mSitBarSparseArray.clear();
        mSleepBarSparseArray.clear();
    }

    public ChartType getmChartType() {
        return mChartType;
    }

    /**
     * Changing the type does not stop a running worker. It only changes which storage the getters
     * read and whether that worker fires its callbacks.
     */
    public void setmChartType(ChartType mChartType) {
        this.mChartType = mChartType;
    }

    /**
     * Looks up the detail list for the selected bar in the current type's array. pageNo is not
     * used, because those arrays are keyed by bar index only. Returns null when no callback is
     * registered or that index has not been parsed.
     */
    public ArrayList<Map<String, Object>> getCurrentListData(int pageNo) {

        ArrayList<Map<String, Object>> curShowDatass = null;
        if (mChartDataCallBack == null) return curShowDatass;

        int key = mChartDataCallBack.getSelectedBarPosition();
        if (mChartType == ChartType.Sport) {
            curShowDatass = mSportSparseArray.get(key);
        } else if (mChartType == ChartType.Sleep) {
            curShowDatass = mSleepSparseArray.get(key);
        } else
            curShowDatass = mSitSparseArray.get(key);

        return curShowDatass;
    }

    /**
     * Builds a fresh zero-valued list for the current type, with the same keys and labels as the
     * parsed lists, so something can be shown before data arrives.
     */
    public ArrayList<Map<String, Object>> getCurrentTemplateListData() {
        ArrayList<Map<String, Object>> curTemplateShowDatass = null;

        if (mChartType == ChartType.Sport) {
            curTemplateShowDatass = getSportTemplate();
        } else if (mChartType == ChartType.Sleep) {
            curTemplateShowDatass = getSleepTemplate();
        } else
            curTemplateShowDatass = getSitTemplate();

        return curTemplateShowDatass;
    }

    /**
     * Returns the bar list for pageNO in the current type, or null if no worker has registered
     * that page yet. For Sleep this may hold baby bars if showBabyChart filled that page last.
     */
    public ArrayList<BarModel> getCurDates(int pageNO) {
        if (mChartType == ChartType.Sport) {
            return mSportBarSparseArray.get(pageNO);
        } else if (mChartType == ChartType.Sleep) {
            return mSleepBarSparseArray.get(pageNO);
        } else if (mChartType == ChartType.Sit) {
            return mSitBarSparseArray.get(pageNO);
        }
        return null;
    }

    /**
     * Scales a bar value to a pixel height relative to mBaseLine. With baseline 10000, value 5000
     * and screenMax 400 the result is (5000/10000)*400 = 200. A zero baseline returns 0 instead of
     * dividing.
     */
    public int getScreenHeight(double realdigit, int screenMax) {
        return mBaseLine == 0 ? 0 : (int) ((realdigit / mBaseLine) * screenMax);
    }

    /**
     * compute the baseline and Average_line;
     */
    public int computeAverageLine(int sleep_target) {
        // tmp starts at seven eighths of the page maximum and the baseline at the maximum itself.
        // Each branch then raises the baseline to the target when needed and picks the line value
        // and its label.
        int tmp = mCurMax * 7 / 8;
        mBaseLine = mCurMax;
        if (mChartType == ChartType.Sport) {
            final DataManager dm = DataManager.getInstance();
            // The sport target is read for the current user and the current product type on every
            // call.
            mTargetDigit = dm.getTarget(dm.getUsername(), ProductType.mCurreentProductType);
            // The baseline becomes the larger of the page maximum and the target, so both the
            // tallest bar and the target fit: maximum 9000 with target 10000 gives baseline 10000.
            if (mCurMax < mTargetDigit) {
                mBaseLine = mTargetDigit;
            }
            // Targets of 1000 or more are labelled in thousands, truncated: 10500 gives digit 10,
            // unit k and a line at 10000. Below 1000 the label shows seven eighths of the page
            // maximum with no unit, so a maximum of 800 gives 700.
            if (mTargetDigit / 1000 > 0) {
                final int v = mTargetDigit / 1000;
                mAverageDesc.setDigit(v);
                mAverageDesc.setUnit("k");
                tmp = v * 1000;
            } else {
                mAverageDesc.setDigit(tmp);
                mAverageDesc.setUnit(null);
            }

        } else if (mChartType == ChartType.Sleep) {
            // sleep_target is multiplied by 60 before being compared with the page maximum. A
            // target of 8 gives 480, which becomes the line value and also the baseline when the
            // maximum is smaller, while the label shows 8 h.
            mTargetDigit = 60 * sleep_target;
            if (mCurMax < mTargetDigit) {
                mBaseLine = mTargetDigit;
            }
            mAverageDesc.setDigit(sleep_target);
            mAverageDesc.setUnit("h");
            tmp = mTargetDigit;
        } else {
            // For Sit the baseline stays at the page maximum and the label is fixed at 80 %. The
            // line sits at four fifths of the maximum, so a maximum of 1000 gives 800.
            mAverageDesc.setDigit(80);
            mAverageDesc.setUnit("%");
            tmp = mCurMax * 4 / 5;
        }

        return tmp;
    }

    /**
     * Starts the worker for the current type unless that type already has one. The method is
     * synchronized, as is showBabyChart, so two responses cannot both see an empty slot and start
     * two workers for the same slot.
     */
    private synchronized void showChart(final String response, final int pageNo) {

        if (mChartType == ChartType.Sport) {

            if (mSportThread == null) {
                mSportThread = new Thread() {

                    int index;

                    @Override
                    public void run() {
                        // Holds the parse lock for the whole page because mCurMax, mBaseLine and
                        // the static activity holders are shared by all workers.
                        synchronized (mParseLock) {
                        // Clearing the baseline makes getScreenHeight return 0 until
                        // computeAverageLine runs for this page.
                        mBaseLine = 0;
                        mCurMax = 0;
                        ArrayList<BarModel> sDates = new ArrayList<BarModel>();

                        // The list is registered before it is filled, so getCurDates for this page
                        // returns it while it grows.
                        mSportBarSparseArray.append(pageNo, sDates);
                        // Day offsets for this page start at pageNo*SHOW_DAY_NUM. i counts down
                        // from SHOW_DAY_NUM-1 to 0, so index 0 is the oldest day: on page 0 with
                        // 14 days, index 0 is offset 13 and index 13 is offset 0.
                        int paging_start_days = pageNo * SHOW_DAY_NUM;
                        final int paging_end_days = SHOW_DAY_NUM - 1;
                        BarModel sb;
                        for (int i = paging_end_days; i >= 0; --i) {

                            index = paging_end_days - i;
                            // Parses this day into the static holders and stores its detail list
                            // at index. The bar value below is read from SumSport right after, so
                            // these two steps must stay in this order.
                            parse_sport_chat_list(StringUtil.getlastdayTime(i + paging_start_days), index, response);
                            sb = new BarModel();

                            sb.setData(SumSport.day_steps);
                            sb.setDescBar(StringUtil.getlastdayTime1(i + paging_start_days));
                            sDates.add(sb);

                            // Running maximum of the page's bars, used later by
                            // computeAverageLine.
                            mCurMax = (int) (mCurMax < sb.getData() ? sb.getData() : mCurMax);

                            // Lets the detail list update as soon as the selected day is ready,
                            // but only while Sport is still the current type.
                            if (mChartDataCallBack != null && mChartDataCallBack.getSelectedBarPosition() == index && mChartType == ChartType.Sport) {
                                mChartDataCallBack.refreshList(pageNo);
                            }
                        }

                        // Skipped if the type changed during parsing; the bars stay stored for
                        // this page either way.
                        if (mChartType == ChartType.Sport && mChartDataCallBack != null) {
                            mChartDataCallBack.refreshChart(pageNo);
                        }

                        // Freed inside the lock, so a later response for this type can start a new
                        // worker.
                        mSportThread = null;
                        }
                    }
                };
                mSportThread.start();
            }

        } else if (mChartType == ChartType.Sleep) {

            if (mSleepThread == null) {
                mSleepThread = new Thread() {

                    @Override
                    public void run() {
                        synchronized (mParseLock) {

                        mCurMax = 0;
                        mBaseLine = 0;
                        ArrayList<BarModel> sDates = new ArrayList<BarModel>();

                        mSleepBarSparseArray.append(pageNo, sDates);
                        int paging_start_days = pageNo * SHOW_DAY_NUM;
                        final int paging_end_days = SHOW_DAY_NUM - 1;
                        int index;
                        BarModel sb;
                        for (int i = paging_end_days; i >= 0; --i) {

                            index = paging_end_days - i;
                            // Fills the day_* sleep fields and stores the detail list at index;
                            // those fields feed the bar value below.
                            parse_sleep_chat_list(StringUtil.getlastdayTime(i + (paging_start_days)), index, response);
                            sb = new BarModel();
                            // Integer division: a day total of 315 gives a bar of 5.
                            sb.setData(day_sleep_time / 60);

                            sb.setDescBar(StringUtil.getlastdayTime1(i + paging_start_days));
                            sDates.add(sb);

                            mCurMax = (int) (mCurMax < sb.getData() ? sb.getData() : mCurMax);

                            // The same selected-day refresh as the sport worker, gated on Sleep
                            // being the current type.
                            if (mChartDataCallBack != null && mChartDataCallBack.getSelectedBarPosition() == index && mChartType == ChartType.Sleep) {
                                mChartDataCallBack.refreshList(pageNo);
                            }
                        }

                        if (mChartType == ChartType.Sleep && mChartDataCallBack != null) {
                            mChartDataCallBack.refreshChart(pageNo);
                        }

                        // This is also the slot that showBabyChart checks, so regular and baby
                        // sleep pages never parse at the same time.
                        mSleepThread = null;
                        }
                    }
                };
                mSleepThread.start();
            }
        } else {

            if (mSitThread == null) {
                mSitThread = new Thread() {

                    int index;

                    @Override
                    public void run() {
                        synchronized (mParseLock) {

                        mCurMax = 0;
                        mBaseLine = 0;
                        ArrayList<BarModel> sDates = new ArrayList<BarModel>();

                        mSitBarSparseArray.append(pageNo, sDates);
                        int paging_start_days = pageNo * SHOW_DAY_NUM;
                        final int paging_end_days = SHOW_DAY_NUM - 1;
                        BarModel sb;
                        for (int i = paging_end_days; i >= 0; --i) {
                            index = paging_end_days - i;
                            // Fills day_sit_time, day_sitok_time and day_sitng_time and stores the
                            // detail list at index.
                            parse_sit_chat_list(StringUtil.getlastdayTime(i + paging_start_days), index, response);
                            sb = new BarModel();
                            // A zero total, whether reported or left by a failed parse, yields a
                            // zero bar and avoids dividing by zero.
                            if (day_sit_time == 0) {
                                sb.setData(0);
                            } else {
                                // Integer arithmetic: ok 45 with total 100 gives 45*1440/100 =
                                // 648.
                                sb.setData(day_sitok_time * 24 * 60 / day_sit_time);
                            }

                            sb.setDescBar(StringUtil.getlastdayTime1(i + paging_start_days));
                            sDates.add(sb);

                            mCurMax = (int) (mCurMax < sb.getData() ? sb.getData() : mCurMax);

                            if (mChartDataCallBack != null && mChartDataCallBack.getSelectedBarPosition() == index && mChartType == ChartType.Sit) {
                                mChartDataCallBack.refreshList(pageNo);
                            }
                        }

                        // Fires only if Sit is still the current type once the whole page is
                        // built.
                        if (mChartType == ChartType.Sit && mChartDataCallBack != null) {
                            mChartDataCallBack.refreshChart(pageNo);
                        }

                        mSitThread = null;
                        }
                    }
                };
                mSitThread.start();
            }
        }
    }


    /**
     * Walks the page the same way as the Sleep worker in showChart but with the baby parser. It
     * shares mSleepThread, mSleepBarSparseArray and the Sleep callbacks, and starts regardless of
     * mChartType.
     */
    private synchronized void showBabyChart(final String response, final int pageNo) {
        if (mSleepThread == null) {
            mSleepThread = new Thread() {

                int index;

                @Override
                public void run() {
                    synchronized (mParseLock) {

                    mCurMax = 0;
                    mBaseLine = 0;
                    ArrayList<BarModel> sDates = new ArrayList<BarModel>();

                    mSleepBarSparseArray.append(pageNo, sDates);
                    int paging_start_days = pageNo * SHOW_DAY_NUM;
                    final int paging_end_days = SHOW_DAY_NUM - 1;
                    BarModel sb;
                    for (int i = paging_end_days; i >= 0; --i) {
                        index = paging_end_days - i;
                        // Sets deep, light, awake, active and from/to, computes day_sleep_time as
                        // deep plus light, and stores the two-slot detail list at index.
                        parse_baby_sleep_chart_list(StringUtil.getlastdayTime(i + paging_start_days), index, response);
                        sb = new BarModel();
                        sb.setData(day_sleep_time / 60);
                        sb.setDescBar(StringUtil.getlastdayTime1(i + paging_start_days));
                        sDates.add(sb);

                        mCurMax = (int) (mCurMax < sb.getData() ? sb.getData() : mCurMax);

                        // Refreshes the detail list only when Sleep is the current type, since
                        // baby data is shown through the Sleep slots.
                        if (mChartDataCallBack != null && mChartDataCallBack.getSelectedBarPosition() == index && mChartType == ChartType.Sleep) {
                            mChartDataCallBack.refreshList(pageNo);
                        }
                    }

                    if (mChartType == ChartType.Sleep && mChartDataCallBack != null) {
                        mChartDataCallBack.refreshChart(pageNo);
                    }

                    mSleepThread = null;
                    }
                }
            };
            mSleepThread.start();
        }
    }

    /**
     * Requests baby sleep statistics for the range fromtime to totime and hands the response body
     * to showBabyChart for pageNo. Each day of the page is then looked up by the key built from
     * its day offset; days missing from the response parse as zeros.
     */
    public void getDayInfoBabyFromNetWork(String fromtime, String totime, final int pageNo) {
        // Without a network the error callback fires at once and no request is queued.
        if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
            if (mChartDataCallBack != null) {
                mChartDataCallBack.getdayError(pageNo);
            }
        } else {
            String url = "https://m.wearable-service.example/api/baby/get-multi-day-sleep-stat?from=" + fromtime + "&to=" + totime;
            // Volley delivers the body to this listener; parsing then happens on the worker thread
            // that showBabyChart starts.
            StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    showBabyChart(response, pageNo);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error goes to the RequestManager first, and then the page is reported as
                    // failed.
                    mRequestManager.reportError(error);
                    if (mChartDataCallBack != null) {
                        mChartDataCallBack.getdayError(pageNo);
                    }

                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + mRequestManager.getmAccountReq().getmAcceessToken());
                    return headers;
                }
            };
            // Queued through the application instance, with the class name passed as the tag.
            DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
        }
    }

    /**
     * Same flow as the baby request, but the endpoint depends on mChartType and the response goes
     * to showChart.
     */
    public void getDayInfoFromNetWork(String fromtime, String totime, final int pageNo) {
        if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
            if (mChartDataCallBack != null) {
                mChartDataCallBack.getdayError(pageNo);
            }
        } else {
            String url = null;
            // Each chart type has its own statistics endpoint for the same from/to range.
            if (mChartType == ChartType.Sport) {
                url = "https://m.wearable-service.example/api/biz/get-multi-day-comm-stat?from=" + fromtime + "&to=" + totime;
            }

            if (mChartType == ChartType.Sleep) {
                url = "https://m.wearable-service.example/api/biz/get-multi-day-sleep-stat?from=" + fromtime + "&to=" + totime;
            }

            if (mChartType == ChartType.Sit) {
                url = "https://m.wearable-service.example/api/biz/get-multi-day-posture-stat?from=" + fromtime + "&to=" + totime;
            }

            StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // showChart reads mChartType again here, so the worker it starts follows the
                    // type at response time.
                    showChart(response, pageNo);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mRequestManager.reportError(error);
                    if (mChartDataCallBack != null) {
                        mChartDataCallBack.getdayError(pageNo);
                    }

                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer " + mRequestManager.getmAccountReq().getmAcceessToken());
                    return headers;
                }
            };
            DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());
        }
    }

    /**
     * Parses one day's sport object, keyed by time, out of the whole response, fills the static
     * holders, sums them into SumSport and stores the day's detail list at index. The full
     * response string is parsed again for each day of the page.
     */
    private void parse_sport_chat_list(String time, int index, String response) {
        final int sport_color = DravaFenApplication.INSTANCE.getResources().getColor(R.color.black);

        // Every holder is reset first, so a missing day, or an activity missing from a day, shows
        // zeros rather than values left from the previous day.
        SumSport.reset();
        Wallk.reset();
        Run.reset();
        Stair.reset();
        Hwalk.reset();
        Jogging.reset();
        Rope.reset();
        JackJumps.reset();
        Pullup.reset();
        PushUp.reset();
        Plank.reset();
        Situp.reset();
        DeepSquat.reset();

        String tmps;
        // A null response skips parsing but still stores a list with the zero SumSport row.
        if (response != null) {
            try {
                JSONObject Achat = new JSONObject(response);
                // Throws JSONException if the day key is absent. The catch then skips sum(), so
                // the totals row shows zeros.
                JSONObject sportjson = Achat.getJSONObject(time);

                // ###### walk data
                if (sportjson.has(String.valueOf(3))) {
                    // Each activity sits under its own numeric key. getString coerces a nested
                    // object to its JSON text, which is parsed back here, so the value may be
                    // either a nested object or a JSON string.
                    tmps = sportjson.getString(String.valueOf(3));
                    if (tmps != null) {
                        JSONObject walkjson = new JSONObject(tmps);
                        // parse throws if any of its fields is missing. That jumps to the catch,
                        // which skips the remaining activities and the sum while keeping the
                        // activities already parsed.
                        Wallk.parse(walkjson);
                    }
                }

                // ###### run data
                if (sportjson.has(String.valueOf(4))) {
                    tmps = sportjson.getString(String.valueOf(4));
                    if (tmps != null) {
                        JSONObject runjson = new JSONObject(tmps);
                        Run.parse(runjson);
                    }
                }

                // ###### Stair data
                if (sportjson.has(String.valueOf(7))) {
                    tmps = sportjson.getString(String.valueOf(7));
                    if (tmps != null) {
                        JSONObject stairjson = new JSONObject(tmps);
                        Stair.parse(stairjson);
                    }
                }

                // ###### Pullup_time data
                if (sportjson.has(String.valueOf(18))) {
                    tmps = sportjson.getString(String.valueOf(18));
                    if (tmps != null) {
                        JSONObject stairjson = new JSONObject(tmps);
                        Pullup.parse(stairjson);
                    }
                }

                // ###### PushUp_time data
                if (sportjson.has(String.valueOf(12))) {
                    tmps = sportjson.getString(String.valueOf(12));
                    if (tmps != null) {
                        JSONObject stairjson = new JSONObject(tmps);
                        PushUp.parse(stairjson);
                    }
                }


                // ###### situp_time data
                if (sportjson.has(String.valueOf(13))) {
                    tmps = sportjson.getString(String.valueOf(13));
                    if (tmps != null) {
                        JSONObject stairjson = new JSONObject(tmps);
                        Situp.parse(stairjson);
                    }
                }

                // ###### plank_time data
                if (sportjson.has(String.valueOf(20))) {
                    tmps = sportjson.getString(String.valueOf(20));
                    if (tmps != null) {
                        JSONObject stairjson = new JSONObject(tmps);
                        Plank.parse(stairjson);
                    }
                }

                // ###### DeepSquat data
                if (sportjson.has(String.valueOf(19))) {
                    tmps = sportjson.getString(String.valueOf(19));
                    if (tmps != null) {
                        JSONObject stairjson = new JSONObject(tmps);
                        DeepSquat.parse(stairjson);
                    }
                }

                // ###### jackjumps_time data
                if (sportjson.has(String.valueOf(17))) {
                    tmps = sportjson.getString(String.valueOf(17));
                    if (tmps != null) {
                        JSONObject stairjson = new JSONObject(tmps);
                        JackJumps.parse(stairjson);

                    }
                }

                // ###### chealth walk data
                if (sportjson.has(String.valueOf(16))) {
                    tmps = sportjson.getString(String.valueOf(16));
                    if (tmps != null) {
                        JSONObject stairjson = new JSONObject(tmps);
                        Hwalk.parse(stairjson);
                    }
                }

                // ###### Jogging data
                if (sportjson.has(String.valueOf(21))) {
                    tmps = sportjson.getString(String.valueOf(21));
                    if (tmps != null) {
                        JSONObject stairjson = new JSONObject(tmps);
                        Jogging.parse(stairjson);
                    }
                }

                // ###### The skipping rope_time data
                if (sportjson.has(String.valueOf(11))) {
                    tmps = sportjson.getString(String.valueOf(11));
                    if (tmps != null) {
                        JSONObject stairjson = new JSONObject(tmps);
                        Rope.parse(stairjson);
                    }
                }

                // --==== Sum all Sport
                SumSport.sum();

            } catch (JSONException e1) {
                // The error is only logged; the detail list below is still built from whatever the
                // holders contain.
                e1.printStackTrace();
            }
        }

        final Resources res = DravaFenApplication.INSTANCE.getResources();
        // The value font is the small font dimension times 1.4, truncated to int, and is used for
        // every value span in the rows.
        final int fontsize = (int) (res.getDimensionPixelSize(R.dimen.font_small) * 1.4);
        ArrayList<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();

        // The totals row always comes first. After it comes one row per activity with data, in
        // this fixed order, which differs from the parse order above.
        tmp.add(SumSport.getMap(res, sport_color, fontsize));

        // For the step-based activities, hasData means a step count above zero.
        if (Wallk.hasData()) {
            tmp.add(Wallk.getMap(res, sport_color, fontsize));
        }

        if (Run.hasData()) {
            tmp.add(Run.getMap(res, sport_color, fontsize));
        }

        if (Hwalk.hasData()) {
            tmp.add(Hwalk.getMap(res, sport_color, fontsize));
        }

        if (Jogging.hasData()) {
            tmp.add(Jogging.getMap(res, sport_color, fontsize));
        }

        if (Stair.hasData()) {
            tmp.add(Stair.getMap(res, sport_color, fontsize));
        }

        if (JackJumps.hasData()) {
            tmp.add(JackJumps.getMap(res, sport_color, fontsize));
        }

        if (Rope.hasData()) {
            tmp.add(Rope.getMap(res, sport_color, fontsize));
        }

        if (DeepSquat.hasData()) {
            tmp.add(DeepSquat.getMap(res, sport_color, fontsize));
        }

        if (Plank.hasData()) {
            tmp.add(Plank.getMap(res, sport_color, fontsize));
        }

        if (Situp.hasData()) {
            tmp.add(Situp.getMap(res, sport_color, fontsize));
        }

        if (PushUp.hasData()) {
            tmp.add(PushUp.getMap(res, sport_color, fontsize));
        }

        if (Pullup.hasData()) {
            tmp.add(Pullup.getMap(res, sport_color, fontsize));
        }

        // Replaces any entry already stored at this bar index.
        mSportSparseArray.append(index, tmp);
    }

    /**
     * A single zero row with distance on the left, steps in the center and calories on the right.
     */
    private ArrayList<Map<String, Object>> getSportTemplate() {
        final Resources res = DravaFenApplication.INSTANCE.getResources();
        final int sport_color = res.getColor(R.color.black);
        final int fontsize = (int) (res.getDimensionPixelSize(R.dimen.font_small) * 1.4);

        Map<String, Object> map;
        ArrayList<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();

        // #### For Day In total
        map = new HashMap<String, Object>();
        map.put("leftshow", res.getString(R.string.day_distance));
        map.put("leftinfo", SpannableResources.getDistance(0.0, sport_color, fontsize, false));

        map.put("centershow", res.getString(R.string.day_steps));
        map.put("centerinfo", SpannableResources.getSteps(0L, sport_color, fontsize, false));

        map.put("rightshow", res.getString(R.string.day_clos));
        map.put("rightinfo", SpannableResources.getAccurateCalorie(0.0, sport_color, fontsize, false));

        tmp.add(map);

        return tmp;
    }


    /**
     * Reads one day's object with deep, light, awake, from, to and active_time. A missing day or
     * field throws JSONException, which is logged, and the fields not yet read keep their reset
     * values.
     */
    private void parse_baby_sleep_chart_list(String time, int index, String response) {
        final int sleep_color = DravaFenApplication.INSTANCE.getResources().getColor(R.color.black);
        final int fontsize = (int) (DravaFenApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.font_small) * 1.4);
        day_deepsleep_time = 0;
        day_lowsleep_time = 0;
        day_awakesleep_time = 0;
        // Reset to empty strings; this parser sets them but does not display them.
        day_startsleep_time = "";
        day_stopsleep_time = "";
        day_active_time = 0;

        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject != null) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject(time);
                    if (jsonObject1 != null) {
                        day_deepsleep_time = jsonObject1.getInt("deep");
                        day_lowsleep_time = jsonObject1.getInt("light");
                        day_awakesleep_time = jsonObject1.getInt("awake");
                        day_startsleep_time = jsonObject1.getString("from");
                        day_stopsleep_time = jsonObject1.getString("to");
                        day_active_time = jsonObject1.getInt("active_time");
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        ArrayList<Map<String, Object>> tmp = new ArrayList<>();
        final Resources res = DravaFenApplication.INSTANCE.getResources();
        // The total here is deep plus light only, leaving awake time out: deep 300 and light 120
        // give 420 and a bar of 7.
        day_sleep_time = day_deepsleep_time + day_lowsleep_time;
        Map<String, Object> map = new HashMap<>();
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // The left slot shows total sleep and the right slot shows active time; this row has no
        // center slot.
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_sleep_time, sleep_color, fontsize, false);
        map.put("leftshow", res.getString(R.string.day_baby_sleep_time));
        map.put("leftinfo", ssb);

        ssb = new SpannableStringBuilder();
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_active_time, sleep_color, fontsize, false);
        map.put("rightshow", res.getString(R.string.day_baby_active_time));
        map.put("rightinfo", ssb);

        tmp.add(map);
        mSleepSparseArray.append(index, tmp);
    }

    /**
     * Reads the day's value as an array of sleep segments and sums them. A null response counts as
     * an empty array, which still stores a row of zeros. A JSON error leaves sleepArray null, so
     * nothing is stored at this index and any earlier entry there remains.
     */
    private void parse_sleep_chat_list(String time, int index, String response) {
        final int sleep_color = DravaFenApplication.INSTANCE.getResources().getColor(R.color.black);
        final int fontsize = (int) (DravaFenApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.font_small) * 1.4);
        JSONArray sleepArray = null;

        if (response == null) {
            sleepArray = new JSONArray();
        } else {

            try {
                JSONObject Achat = new JSONObject(response);
                sleepArray = Achat.getJSONArray(time);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        ArrayList<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();
        final Resources res = DravaFenApplication.INSTANCE.getResources();
        // The fields are reset after the parse attempt but before summing, so every outcome starts
        // from zero.
        day_sleep_time = 0;
        day_deepsleep_time = 0;
        day_lowsleep_time = 0;
        day_awakesleep_time = 0;
        day_startsleep_time = "";
        day_stopsleep_time = "";
        if (null != sleepArray) {

            // Start comes from the first segment's from and stop from the last segment's to; the
            // loop below sets them the same way.
            if (sleepArray.length() > 0) {
                try {
                    JSONObject sleepjson = sleepArray.getJSONObject(0);
                    day_startsleep_time = sleepjson.getString("from");
                    sleepjson = sleepArray.getJSONObject(sleepArray.length() - 1);
                    day_stopsleep_time = sleepjson.getString("to");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A segment missing a field is logged, and any of its fields read before the failure
            // are still added.
            for (int t = 0; t < sleepArray.length(); ++t) {
                try {
                    JSONObject sleepjson = sleepArray.getJSONObject(t);
                    day_deepsleep_time += sleepjson.getInt("deep");
                    day_lowsleep_time += sleepjson.getInt("light");
                    day_awakesleep_time += sleepjson.getInt("awake");
                    if (t == 0) day_startsleep_time = sleepjson.getString("from");
                    day_stopsleep_time = sleepjson.getString("to");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The total includes awake time. Segments with deep 60, light 120, awake 10 and deep
            // 30, light 90, awake 5 sum to 90, 210 and 15, a total of 315, so the bar is 5.
            day_sleep_time = day_deepsleep_time + day_lowsleep_time + day_awakesleep_time;
            Map<String, Object> map = new HashMap<String, Object>();
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_sleep_time, sleep_color, fontsize, false);
            map.put("leftshow", res.getString(R.string.day_sleep_time));
            map.put("leftinfo", ssb);

            // Converts the stored time text from the SDF2 format to the SDHM format for display,
            // with the value font at 90 percent of the usual size.
            String tmpstr = TimeZoneUtils.convertDateFormateLocal1(day_startsleep_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                    TimeZoneUtils.DravaFenDateFormate.SDHM, true);
            map.put("centershow", res.getString(R.string.day_startsleep_time));
            map.put("centerinfo", SpannableResources.getSpecialTime(tmpstr, sleep_color, (int) (fontsize * 0.9), false));

            tmpstr = TimeZoneUtils.convertDateFormateLocal1(day_stopsleep_time, TimeZoneUtils.DravaFenDateFormate.SDF2,
                    TimeZoneUtils.DravaFenDateFormate.SDHM, true);
            map.put("rightshow", res.getString(R.string.day_stopsleep_time));
            map.put("rightinfo", SpannableResources.getSpecialTime(tmpstr, sleep_color, (int) (fontsize * 0.9), false));

            tmp.add(map);


            // The second row breaks the total into deep, light and awake time.
            map = new HashMap<String, Object>();
            ssb = new SpannableStringBuilder();
            SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_deepsleep_time, sleep_color, fontsize, false);
            map.put("leftshow", res.getString(R.string.day_deepsleep_time));
            map.put("leftinfo", ssb);

            map.put("centershow", res.getString(R.string.day_lowsleep_time));
            ssb = new SpannableStringBuilder();
            SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_lowsleep_time, sleep_color, fontsize, false);
            map.put("centerinfo", ssb);

            map.put("rightshow", res.getString(R.string.day_awakesleep_time));
            ssb = new SpannableStringBuilder();
            SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_awakesleep_time, sleep_color, fontsize, false);
            map.put("rightinfo", ssb);

            tmp.add(map);
            mSleepSparseArray.append(index, tmp);
        }
    }

    /**
     * Two zero rows matching the parsed sleep layout, with N/A in place of the start and stop
     * times.
     */
    private ArrayList<Map<String, Object>> getSleepTemplate() {
        final Resources res = DravaFenApplication.INSTANCE.getResources();
        final int sleep_color = res.getColor(R.color.black);
        final int fontsize = (int) (res.getDimensionPixelSize(R.dimen.font_small) * 1.4);

        Map<String, Object> map;
        ArrayList<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();
        map = new HashMap<String, Object>();
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, 0, sleep_color, fontsize, false);
        map.put("leftshow", res.getString(R.string.day_sleep_time));
        map.put("leftinfo", ssb);

        map.put("centershow", res.getString(R.string.day_startsleep_time));
        map.put("centerinfo", SpannableResources.getSpecialTime("N/A", sleep_color, (int) (fontsize * 0.9), false));

        map.put("rightshow", res.getString(R.string.day_stopsleep_time));
        map.put("rightinfo", SpannableResources.getSpecialTime("N/A", sleep_color, (int) (fontsize * 0.9), false));

        tmp.add(map);

        map = new HashMap<String, Object>();
        ssb = new SpannableStringBuilder();
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, 0, sleep_color, fontsize, false);
        map.put("leftshow", res.getString(R.string.day_deepsleep_time));
        map.put("leftinfo", ssb);

        map.put("centershow", res.getString(R.string.day_lowsleep_time));
        ssb = new SpannableStringBuilder();
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, 0, sleep_color, fontsize, false);
        map.put("centerinfo", ssb);

        map.put("rightshow", res.getString(R.string.day_awakesleep_time));
        ssb = new SpannableStringBuilder();
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, 0, sleep_color, fontsize, false);
        map.put("rightinfo", ssb);

        tmp.add(map);

        return tmp;
    }

    /**
     * Reads total, ok and ng for the day. A missing day or field is logged and leaves the fields
     * not yet read at zero.
     */
    private void parse_sit_chat_list(String time, int index, String response) {
        final int sit_color = DravaFenApplication.INSTANCE.getResources().getColor(R.color.black);
        final int fontsize = (int) (DravaFenApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.font_small) * 1.4);

        day_sit_time = 0;
        day_sitok_time = 0;
        day_sitng_time = 0;
        if (response != null) {
            try {
                JSONObject sitjson = new JSONObject(response);

                JSONObject sitjson1 = sitjson.getJSONObject(time);
                day_sit_time = sitjson1.getInt("total");
                day_sitok_time = sitjson1.getInt("ok");
                day_sitng_time = sitjson1.getInt("ng");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        final Resources res = DravaFenApplication.INSTANCE.getResources();
        ArrayList<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();

        Map<String, Object> map = new HashMap<String, Object>();
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        map.put("centershow", res.getString(R.string.day_sitok_time));
        // The formatter's int return values for ok and ng are kept and reused for the left slot.
        int ok = SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_sitok_time, sit_color, fontsize, false);
        map.put("centerinfo", ssb);

        ssb = new SpannableStringBuilder();
        int ng = SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_sitng_time, sit_color, fontsize, false);

        // The ng value is shown in the right slot under the up_number label.
        map.put("rightshow", res.getString(R.string.up_number));
        map.put("rightinfo", ssb);

        ssb = new SpannableStringBuilder();
        // The left slot shows (ok + ng) * 60 built from those returned values, not from
        // day_sit_time.
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, (ok + ng) * 60, sit_color, fontsize, false);
        map.put("leftshow", res.getString(R.string.day_sit_time));
        map.put("leftinfo", ssb);

        tmp.add(map);
        mSitSparseArray.append(index, tmp);

    }

    /**
     * A single zero row with the same three slots as parse_sit_chat_list.
     */
    private ArrayList<Map<String, Object>> getSitTemplate() {
        final Resources res = DravaFenApplication.INSTANCE.getResources();
        final int sit_color = res.getColor(R.color.black);
        final int fontsize = (int) (res.getDimensionPixelSize(R.dimen.font_small) * 1.4);

        Map<String, Object> map;

        ArrayList<Map<String, Object>> tmp = new ArrayList<Map<String, Object>>();

        map = new HashMap<String, Object>();
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, 0, sit_color, fontsize, false);
        map.put("leftshow", res.getString(R.string.day_sit_time));
        map.put("leftinfo", ssb);

        map.put("centershow", res.getString(R.string.day_sitok_time));

        ssb = new SpannableStringBuilder();
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, 0, sit_color, fontsize, false);
        map.put("centerinfo", ssb);

        map.put("rightshow", res.getString(R.string.up_number));

        ssb = new SpannableStringBuilder();
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, 0, sit_color, fontsize, false);
        map.put("rightinfo", ssb);

        tmp.add(map);
        return tmp;
    }

    /**
     * Day totals across all activities. Like every holder below, it is static, so all ChartReq
     * instances share it, and its values only hold between one reset, parse and sum sequence.
     */
    private static class SumSport {

        private static double day_distance = 0;
        private static int day_steps = 0;
        private static double day_clos = 0;

        private static void reset() {
            day_distance = 0;
            day_steps = 0;
            day_clos = 0;
        }

        /**
         * Distance and steps add only the five step-based activities, while calories add all
         * twelve activities.
         */
        private static void sum() {
            day_distance = Wallk.day_walk_distance + Run.day_run_distance + Stair.day_stair_distance + Hwalk.day_hwalk_distance + Jogging.day_jogging_distance;
            day_steps = Wallk.day_walk_step + Run.day_run_step + Stair.day_stair_step + Hwalk.day_hwalk_step + Jogging.day_jogging_step;
            day_clos = Wallk.day_walk_clos + Run.day_run_clos + Stair.day_stair_clos + Hwalk.day_hwalk_clos + Jogging.day_jogging_clos + Rope.day_rope_clos + JackJumps.day_jackjumps_clos + PushUp.day_pushup_clos + Pullup.day_pullup_clos + Plank.day_plank_clos + Situp.day_situp_clos + DeepSquat.day_deepsquat_clos;
        }

        /**
         * Calories go on the left, steps in the center and distance on the right.
         */
        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_distance));
            map.put("rightinfo", SpannableResources.getDistance(day_distance, sport_color, fontsize, false));

            map.put("centershow", res.getString(R.string.day_steps));
            map.put("centerinfo", SpannableResources.getSteps(day_steps, sport_color, fontsize, false));

            map.put("leftshow", res.getString(R.string.day_clos));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Step-based holder: it keeps distance, duration, calorie and steps for one day and counts as
     * having data only when steps are above zero. Run, Stair, Hwalk and Jogging follow the same
     * pattern.
     */
    private static class Wallk {
        private static double day_walk_distance = 0;
        private static int day_walk_time = 0;
        private static double day_walk_clos = 0;
        private static int day_walk_step = 0;

        private static void reset() {
            day_walk_distance = 0;
            day_walk_time = 0;
            day_walk_clos = 0;
            day_walk_step = 0;
        }

        /**
         * Reads four required fields; a missing one throws and leaves the fields read before it
         * set.
         */
        private static void parse(JSONObject jsonObject) throws JSONException {
            day_walk_distance = jsonObject.getDouble("distance");
            day_walk_time = jsonObject.getInt("duration");
            day_walk_clos = jsonObject.getDouble("calorie");
            day_walk_step = jsonObject.getInt("steps");
        }

        /**
         * A day with distance or calories but zero steps gets no row.
         */
        private static boolean hasData() {
            return day_walk_step > 0;
        }

        /**
         * The left slot pairs the activity title with its calories, the center shows duration and
         * the right shows distance.
         */
        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_normal_distance));
            map.put("rightinfo", SpannableResources.getDistance(day_walk_distance, sport_color, fontsize, false));
            map.put("centershow", res.getString(R.string.day_normal_time));

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_walk_time, sport_color, fontsize, false);
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.status_type_walk));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_walk_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Same fields, rules and slot layout as Wallk, for the run values.
     */
    private static class Run {
        private static double day_run_distance = 0;
        private static int day_run_time = 0;
        private static double day_run_clos = 0;
        private static int day_run_step = 0;

        private static void reset() {
            day_run_distance = 0;
            day_run_time = 0;
            day_run_clos = 0;
            day_run_step = 0;
        }

        private static void parse(JSONObject jsonObject) throws JSONException {
            day_run_distance = jsonObject.getDouble("distance");
            day_run_time = jsonObject.getInt("duration");
            day_run_clos = jsonObject.getDouble("calorie");
            day_run_step = jsonObject.getInt("steps");
        }

        private static boolean hasData() {
            return day_run_step > 0;
        }

        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_normal_distance));
            map.put("rightinfo", SpannableResources.getDistance(day_run_distance, sport_color, fontsize, false));

            map.put("centershow", res.getString(R.string.day_normal_time));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_run_time, sport_color, fontsize, false);
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.status_type_run));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_run_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Same fields, rules and slot layout as Wallk, for the stair values.
     */
    private static class Stair {
        private static double day_stair_distance = 0;
        private static int day_stair_time = 0;
        private static double day_stair_clos = 0;
        private static int day_stair_step = 0;

        private static void reset() {
            day_stair_distance = 0;
            day_stair_time = 0;
            day_stair_clos = 0;
            day_stair_step = 0;
        }

        private static void parse(JSONObject jsonObject) throws JSONException {
            day_stair_distance = jsonObject.getDouble("distance");
            day_stair_time = jsonObject.getInt("duration");
            day_stair_clos = jsonObject.getDouble("calorie");
            day_stair_step = jsonObject.getInt("steps");
        }

        private static boolean hasData() {
            return day_stair_step > 0;
        }

        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_normal_distance));
            map.put("rightinfo", SpannableResources.getDistance(day_stair_distance, sport_color, fontsize, false));

            map.put("centershow", res.getString(R.string.day_normal_time));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_stair_time, sport_color, fontsize, false);
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.stair_title));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_stair_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Same fields, rules and slot layout as Wallk, under the health-walk title.
     */
    private static class Hwalk {
        private static double day_hwalk_distance = 0;
        private static int day_hwalk_time = 0;
        private static double day_hwalk_clos = 0;
        private static int day_hwalk_step = 0;

        private static void reset() {
            day_hwalk_distance = 0;
            day_hwalk_time = 0;
            day_hwalk_clos = 0;
            day_hwalk_step = 0;
        }

        private static void parse(JSONObject jsonObject) throws JSONException {
            day_hwalk_distance = jsonObject.getDouble("distance");
            day_hwalk_time = jsonObject.getInt("duration");
            day_hwalk_clos = jsonObject.getDouble("calorie");
            day_hwalk_step = jsonObject.getInt("steps");
        }

        private static boolean hasData() {
            return day_hwalk_step > 0;
        }

        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_normal_distance));
            map.put("rightinfo", SpannableResources.getDistance(day_hwalk_distance, sport_color, fontsize, false));

            map.put("centershow", res.getString(R.string.day_normal_time));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_hwalk_time, sport_color, fontsize, false);
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.healthwalk_title));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_hwalk_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Same fields, rules and slot layout as Wallk, under the jogging title.
     */
    private static class Jogging {
        private static double day_jogging_distance = 0;
        private static int day_jogging_time = 0;
        private static double day_jogging_clos = 0;
        private static int day_jogging_step = 0;

        private static void reset() {
            day_jogging_distance = 0;
            day_jogging_time = 0;
            day_jogging_clos = 0;
            day_jogging_step = 0;
        }

        private static void parse(JSONObject jsonObject) throws JSONException {
            day_jogging_distance = jsonObject.getDouble("distance");
            day_jogging_time = jsonObject.getInt("duration");
            day_jogging_clos = jsonObject.getDouble("calorie");
            day_jogging_step = jsonObject.getInt("steps");
        }

        private static boolean hasData() {
            return day_jogging_step > 0;
        }

        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_normal_distance));
            map.put("rightinfo", SpannableResources.getDistance(day_jogging_distance, sport_color, fontsize, false));

            map.put("centershow", res.getString(R.string.day_normal_time));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_jogging_time, sport_color, fontsize, false);
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.jogging_title));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_jogging_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Count-based holder with duration, calorie and cnt; it counts as having data only when cnt is
     * above zero.
     */
    private static class Rope {
        private static int day_rope_time = 0;
        private static double day_rope_clos = 0;
        private static int day_rope_cnt = 0;

        private static void reset() {
            day_rope_time = 0;
            day_rope_clos = 0;
            day_rope_cnt = 0;
        }

        private static void parse(JSONObject jsonObject) throws JSONException {
            day_rope_time = jsonObject.getInt("duration");
            day_rope_clos = jsonObject.getDouble("calorie");
            day_rope_cnt = jsonObject.getInt("cnt");
        }

        private static boolean hasData() {
            return day_rope_cnt > 0;
        }

        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_normal_count));
            // The count is formatted with getRopes, as it is for every count-based activity.
            map.put("rightinfo", SpannableResources.getRopes(day_rope_cnt, sport_color, fontsize, false));

            map.put("centershow", res.getString(R.string.day_normal_time));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Durations below 30 use the formatter that includes seconds; 30 and above use the one
            // that drops them.
            if (day_rope_time < 30) {
                SpannableResources.getSpecialTimeDigitSeconds(ssb, day_rope_time, sport_color, fontsize, false);
            } else {
                SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_rope_time, sport_color, fontsize, false);
            }
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.rope_title));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_rope_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Same fields, rules and slot layout as Rope, under the jumping-jack title.
     */
    private static class JackJumps {
        private static int day_jackjumps_time = 0;
        private static double day_jackjumps_clos = 0;
        private static int day_jackjumps_cnt = 0;

        private static void reset() {
            day_jackjumps_time = 0;
            day_jackjumps_clos = 0;
            day_jackjumps_cnt = 0;
        }

        static void parse(JSONObject jsonObject) throws JSONException {
            day_jackjumps_time = jsonObject.getInt("duration");
            day_jackjumps_clos = jsonObject.getDouble("calorie");
            day_jackjumps_cnt = jsonObject.getInt("cnt");
        }

        private static boolean hasData() {
            return day_jackjumps_cnt > 0;
        }

        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_normal_count));
            map.put("rightinfo", SpannableResources.getRopes(day_jackjumps_cnt, sport_color, fontsize, false));

            map.put("centershow", res.getString(R.string.day_normal_time));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (day_jackjumps_time < 30) {
                SpannableResources.getSpecialTimeDigitSeconds(ssb, day_jackjumps_time, sport_color, fontsize, false);
            } else {
                SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_jackjumps_time, sport_color, fontsize, false);
            }
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.jumpjacks_title));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_jackjumps_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Same fields, rules and slot layout as Rope, under the push-up title.
     */
    private static class PushUp {
        private static int day_pushup_time = 0;
        private static double day_pushup_clos = 0;
        private static int day_pushup_cnt = 0;

        private static void reset() {
            day_pushup_time = 0;
            day_pushup_clos = 0;
            day_pushup_cnt = 0;
        }

        private static void parse(JSONObject jsonObject) throws JSONException {
            day_pushup_time = jsonObject.getInt("duration");
            day_pushup_clos = jsonObject.getDouble("calorie");
            day_pushup_cnt = jsonObject.getInt("cnt");
        }

        private static boolean hasData() {
            return day_pushup_cnt > 0;
        }

        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_normal_count));
            map.put("rightinfo", SpannableResources.getRopes(day_pushup_cnt, sport_color, fontsize, false));

            map.put("centershow", res.getString(R.string.day_normal_time));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (day_pushup_time < 30) {
                SpannableResources.getSpecialTimeDigitSeconds(ssb, day_pushup_time, sport_color, fontsize, false);
            } else {
                SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_pushup_time, sport_color, fontsize, false);
            }
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.pushups_title));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_pushup_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Same fields, rules and slot layout as Rope, under the pull-up title.
     */
    private static class Pullup {
        private static int day_pullup_time = 0;
        private static double day_pullup_clos = 0;
        private static int day_pullup_cnt = 0;

        private static void reset() {
            day_pullup_time = 0;
            day_pullup_clos = 0;
            day_pullup_cnt = 0;
        }

        private static void parse(JSONObject jsonObject) throws JSONException {
            day_pullup_time = jsonObject.getInt("duration");
            day_pullup_clos = jsonObject.getDouble("calorie");
            day_pullup_cnt = jsonObject.getInt("cnt");
        }

        private static boolean hasData() {
            return day_pullup_cnt > 0;
        }

        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_normal_count));
            map.put("rightinfo", SpannableResources.getRopes(day_pullup_cnt, sport_color, fontsize, false));

            map.put("centershow", res.getString(R.string.day_normal_time));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (day_pullup_time < 30) {
                SpannableResources.getSpecialTimeDigitSeconds(ssb, day_pullup_time, sport_color, fontsize, false);
            } else {
                SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_pullup_time, sport_color, fontsize, false);
            }
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.pullups_title));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_pullup_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Same fields, rules and slot layout as Rope, under the crunch title.
     */
    private static class Situp {
        private static int day_situp_time = 0;
        private static double day_situp_clos = 0;
        private static int day_situp_cnt = 0;

        private static void reset() {
            day_situp_time = 0;
            day_situp_clos = 0;
            day_situp_cnt = 0;
        }

        private static void parse(JSONObject jsonObject) throws JSONException {
            day_situp_time = jsonObject.getInt("duration");
            day_situp_clos = jsonObject.getDouble("calorie");
            day_situp_cnt = jsonObject.getInt("cnt");
        }

        private static boolean hasData() {
            return day_situp_cnt > 0;
        }

        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_normal_count));
            map.put("rightinfo", SpannableResources.getRopes(day_situp_cnt, sport_color, fontsize, false));

            map.put("centershow", res.getString(R.string.day_normal_time));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (day_situp_time < 30) {
                SpannableResources.getSpecialTimeDigitSeconds(ssb, day_situp_time, sport_color, fontsize, false);
            } else {
                SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_situp_time, sport_color, fontsize, false);
            }
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.crunch_title));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_situp_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Same fields, rules and slot layout as Rope, under the squat title.
     */
    private static class DeepSquat {
        private static int day_deepsquat_time = 0;
        private static double day_deepsquat_clos = 0;
        private static int day_deepsquat_cnt = 0;

        private static void reset() {
            day_deepsquat_time = 0;
            day_deepsquat_clos = 0;
            day_deepsquat_cnt = 0;
        }

        private static void parse(JSONObject jsonObject) throws JSONException {
            day_deepsquat_time = jsonObject.getInt("duration");
            day_deepsquat_clos = jsonObject.getDouble("calorie");
            day_deepsquat_cnt = jsonObject.getInt("cnt");
        }

        private static boolean hasData() {
            return day_deepsquat_cnt > 0;
        }

        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("rightshow", res.getString(R.string.day_normal_count));
            map.put("rightinfo", SpannableResources.getRopes(day_deepsquat_cnt, sport_color, fontsize, false));

            map.put("centershow", res.getString(R.string.day_normal_time));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (day_deepsquat_time < 30) {
                SpannableResources.getSpecialTimeDigitSeconds(ssb, day_deepsquat_time, sport_color, fontsize, false);
            } else {
                SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_deepsquat_time, sport_color, fontsize, false);
            }
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.squat_title));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_deepsquat_clos, sport_color, fontsize, false));

            return map;
        }
    }

    /**
     * Keeps only duration and calories, and counts as having data when the duration is above zero.
     */
    private static class Plank {
        private static int day_plank_time = 0;
        private static double day_plank_clos = 0;

        private static void reset() {
            day_plank_time = 0;
            day_plank_clos = 0;
        }

        private static void parse(JSONObject jsonObject) throws JSONException {
            day_plank_time = jsonObject.getInt("duration");
            day_plank_clos = jsonObject.getDouble("calorie");
        }

        private static boolean hasData() {
            return day_plank_time > 0;
        }

        /**
         * There is no right slot: the map holds only the center duration and the left calories.
         */
        private static Map<String, Object> getMap(Resources res, int sport_color, int fontsize) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("centershow", res.getString(R.string.day_normal_time));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (day_plank_time < 30) {
                SpannableResources.getSpecialTimeDigitSeconds(ssb, day_plank_time, sport_color, fontsize, false);
            } else {
                SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, day_plank_time, sport_color, fontsize, false);
            }
            map.put("centerinfo", ssb);

            map.put("leftshow", res.getString(R.string.plank_title));
            map.put("leftinfo", SpannableResources.getAccurateCalorie(day_plank_clos, sport_color, fontsize, false));

            return map;
        }
    }
}
