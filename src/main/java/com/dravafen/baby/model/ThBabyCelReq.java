/*
 * Fetches one day's temperature/humidity readings and sleep records for a page position, parses
 * them into lists and ranges, and converts them into pixel coordinates and summary rows for
 * charts. get_sleep_stat_with_more queues an authorized request, and its listener runs parseJson
 * and then tells the owning ThObject, by position, whether it succeeded. computeThAxisPoints and
 * computeSleep must be called after a successful parse, with the chart size, because they read the
 * parsed lists, time window and temperature range. Getters hand out the live lists, so callers see
 * every later clear and refill.
 */
package com.dravafen.baby.model;

import android.content.res.Resources;
import android.graphics.PointF;
import android.text.SpannableStringBuilder;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.util.TimeZoneUtils.DravaFenDateFormate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of baby sleep data (or, for ThCelReq, an adult's), keyed by its position. It fetches the day's temperature/humidity
 * and sleep records and turns them into chart coordinates and posture summary rows.
 */
public class ThBabyCelReq {
	/**
	 * Window start and end as returned under "from" and "to", in the SDF2 format; every x
	 * coordinate is measured from mStart and scaled by the mStart-to-mEnd span.
	 */
	private String mStart;
	private String mEnd;
	private long mRealStart, mRealEnd;
	private ArrayList<PointF> mPointsTemp = new ArrayList<PointF>();
	private ArrayList<PointF> mPointsHumidity = new ArrayList<PointF>();
	private ArrayList<SleepData> mSleepDatas = new ArrayList<SleepData>();
	private ArrayList<TemperatureHumidity> mTemperatureHumidities = new ArrayList<TemperatureHumidity>();
	private ArrayList<TimeWidthSeg> mSleepPoses = new ArrayList<TimeWidthSeg>();
	private ArrayList<TimeWidthSeg> mSleepPosturePoses = new ArrayList<TimeWidthSeg>();
	private ArrayList<Map<String, Object>> mArrayListPosture = new ArrayList<Map<String, Object>>();
	/**
	 * Lowest and highest parsed temperature; computeThAxisPoints and getTempList round them out to
	 * multiples of DIVIDERS_NUM.
	 */
	private double mLowTemp = 0;
	private double mHighTemp = 0;
	/**
	 * Pixel y of the two temperature limit lines (-1 for a limit outside the parsed range) and of
	 * the two humidity limit lines, filled by computeThAxisPoints.
	 */
	private int[] mTempVirtual = new int[2];
	private int[] mHumidityVirtual = new int[2];
	/**
	 * Page key reported back with every success or error notification.
	 */
	private int mCurSeletPos = 0;
	/**
	 * Posture durations from "posture_stat"; computeSleep labels index 0 on back, 1 on stomach, 2
	 * left side and 3 right side.
	 */
	private long[] mPostureStat = new long[4];
	private final ThObject mThDetailData;
	private final RequestManager mRequestManager;
	/**
	 * The API of the day's data, and whether its records are a baby's (owner under "baby_id").
	 */
	private final String mApi;
	private final boolean mBaby;
	/**
	 * Baby page: uses ThBabyDetailData's API and the baby record parsers.
	 */
	public ThBabyCelReq(RequestManager requestManager,ThBabyDetailData thDetailData,int curPos){
		this(requestManager, thDetailData, curPos, ThBabyDetailData.api, true);
	}

	/**
	 * Lets a caller choose the API path and whether parseJson uses the baby or the plain parsers
	 * of TemperatureHumidity and SleepData.
	 */
	protected ThBabyCelReq(RequestManager requestManager, ThObject thDetailData, int curPos, String api, boolean baby) {
		mThDetailData = thDetailData;
		mCurSeletPos = curPos;
		mRequestManager = requestManager;
		mApi = api;
		mBaby = baby;
	}
	/*************************
	 * GETTER AND SETTER More Information*
	 *************************/

	public int getmCurSeletPos() {
		return mCurSeletPos;
	}

	public int[] getmTempVirtual() {
		return mTempVirtual;
	}

	public int[] getmHumidityVirtual() {
		return mHumidityVirtual;
	}

	public double getmLowTemp() {
		return mLowTemp;
	}

	public double getmHighTemp() {
		return mHighTemp;
	}

	public ArrayList<Map<String, Object>> getmArrayListPosture() {
		return mArrayListPosture;
	}

	public String getmStart() {
		return mStart;
	}

	public String getmEnd() {
		return mEnd;
	}

	/**
	 * Reformats mStart from SDF2 into SDHM for display; getShowEnd does the same for mEnd.
	 */
	public String getShowStart() {
		return TimeZoneUtils.convertDateFormateLocal1(mStart,DravaFenDateFormate.SDF2,DravaFenDateFormate.SDHM,true);
	}

	public String getShowEnd() {
		return TimeZoneUtils.convertDateFormateLocal1(mEnd,DravaFenDateFormate.SDF2,DravaFenDateFormate.SDHM,true);
	}
	public ArrayList<SleepData> getmSleepDatas() {
		return mSleepDatas;
	}

	public ArrayList<TemperatureHumidity> getmTemperatureHumidities() {
		return mTemperatureHumidities;
	}

	public ArrayList<TimeWidthSeg> getmSleepPoses() {
		return mSleepPoses;
	}

	public ArrayList<TimeWidthSeg> getmSleepPosturePoses() {
		return mSleepPosturePoses;
	}
	public ArrayList<PointF> getmPointsTemp() {
		return mPointsTemp;
	}

	public ArrayList<PointF> getmPointsHumidity() {
		return mPointsHumidity;
	}

	/**
	 * Maps each reading to a point: x is its time after mStart, divided by TIME_UNIT, times width
	 * over the window length; y is measured down from the top, with height at the rounded low
	 * temperature and 0 at the rounded high.
	 */
	public void computeThAxisPoints(int width, int height) {
		int start = (int) (TimeZoneUtils.getLongTimeByString(mStart,DravaFenDateFormate.SDF2,false) / ThBabyDetailData.TIME_UNIT);
		int end = (int) (TimeZoneUtils.getLongTimeByString(mEnd,DravaFenDateFormate.SDF2,false) / ThBabyDetailData.TIME_UNIT);
		int realw = end - start;
		int hight = getCeil(mHighTemp);
		// Example: temperatures 27.3 to 33.0 give lowt 25 and hight 35, so a height of 200 makes
		// htk 20 pixels per degree.
		int lowt = getFloor(mLowTemp);
		int realth = hight - lowt;
		float wk = width * 1.0f / realw;
		float htk = height * 1.0f / realth;
		// A limit line gets a position only if it lies within the raw parsed range; in the
		// example, limit 32 lands at y = 200 - 20 * (32 - 25) = 60.
		if (ThDetailData.TempLimit[0] >= mLowTemp && ThDetailData.TempLimit[0] <= mHighTemp) {
			mTempVirtual[0] = (int) (height - htk * (ThDetailData.TempLimit[0] - lowt));
		} else {
			mTempVirtual[0] = -1;
		}
		if (ThDetailData.TempLimit[1] >= mLowTemp && ThDetailData.TempLimit[1] <= mHighTemp) {
			mTempVirtual[1] = (int) (height - htk * (ThDetailData.TempLimit[1] - lowt));
		} else {
			mTempVirtual[1] = -1;
		}
		// Humidity is a 0..1 fraction over the full height, so limit 0.50 at height 200 gives y =
		// 100.
		mHumidityVirtual[0] = (int) ((1 - ThDetailData.HumidityLimit[0]) * height);
		mHumidityVirtual[1] = (int) ((1 - ThDetailData.HumidityLimit[1]) * height);
		if (mTemperatureHumidities != null && mTemperatureHumidities.size() > 0) {
			// Points are rebuilt only when readings exist; otherwise the previous points remain.
			mPointsTemp.clear();
			mPointsHumidity.clear();
			long time;
			for (TemperatureHumidity temperatureHumidity : mTemperatureHumidities) {
				PointF pointFt = new PointF();
				time = TimeZoneUtils.getLongTimeByString(temperatureHumidity.getRecord_time(),DravaFenDateFormate.SDF2,false) / ThBabyDetailData.TIME_UNIT;
				pointFt.x = (time-start) * wk;
				pointFt.y = height - (float) ((temperatureHumidity.getTemperature() - lowt) * htk);
				mPointsTemp.add(pointFt);

				PointF pointFh = new PointF();
				// Each humidity point shares the x of the temperature point from the same reading.
				pointFh.x = pointFt.x;
				if (temperatureHumidity.getHunmidity() > 1.00) {
					pointFh.y = 1;
				} else if (temperatureHumidity.getHunmidity() < 0) {
					pointFh.y = 0;
				} else {
					pointFh.y = (float) (height - temperatureHumidity.getHunmidity() * height);
				}
				mPointsHumidity.add(pointFh);
			}
		}
	}

	/**
	 * Axis labels run from the rounded low to the rounded high temperature in DIVIDERS_NUM steps:
	 * 25 and 35 give k = 2 and labels 25℃, 27℃ ... 35℃, six in all.
	 */
	public ArrayList<String> getTempList() {
		int hight = getCeil(mHighTemp);
		int lowt = getFloor(mLowTemp);
		ArrayList<String> tmp = new ArrayList<String>();
		// When both bounds round to the same value, the labels fall back to 0 through
		// DIVIDERS_NUM.
		if (hight == lowt) {
			for (int i = 0; i < ThBabyDetailData.DIVIDERS_NUM + 1; i++) {
				tmp.add(String.valueOf(i) + "℃");
			}
		} else {
			int k = (hight - lowt) / ThBabyDetailData.DIVIDERS_NUM;
			for (int i = lowt; i <= hight; i += k) {
				tmp.add(String.valueOf(i) + "℃");
			}
		}
		return tmp;
	}

	/**
	 * Fixed labels matching the 0..1 scale used for humidity points, 0% first.
	 */
	public ArrayList<String> getHumidityList() {
		ArrayList<String> tmp = new ArrayList<String>();
		tmp.add("0%");
		tmp.add("20%");
		tmp.add("40%");
		tmp.add("60%");
		tmp.add("80%");
		tmp.add("100%");
		return tmp;
	}

	/**
	 * Builds sleep-type and posture bars, then the two posture summary rows. Records are taken in
	 * list order; each run of consecutive records sharing a sleep type becomes one segment from
	 * the run's first start time to the next run's start, and the last run reaches mEnd. Posture
	 * runs are tracked separately, so the two bar lists break at different records.
	 */
	public void computeSleep(int width, int height) {
		// All three outputs are cleared first, so repeated calls replace rather than append.
		mArrayListPosture.clear();
		mSleepPoses.clear();
		mSleepPosturePoses.clear();
		if (mSleepDatas != null && mSleepDatas.size() > 0) {
			SleepData startsleepDataSleep = mSleepDatas.get(0);
			SleepData sleepData = startsleepDataSleep;
			SleepData startsleepDataSleepPosture = startsleepDataSleep;
			TimeZoneUtils.getLongTimeByString(startsleepDataSleep.getStart_time(),DravaFenDateFormate.SDF2,false);
			long start = TimeZoneUtils.getLongTimeByString(mStart,DravaFenDateFormate.SDF2, true);
			long end = TimeZoneUtils.getLongTimeByString(mEnd, DravaFenDateFormate.SDF2,true);
			long sumtime = (end - start);
			long starttime;
			for (int i = 1; i < mSleepDatas.size(); i++) {
				sleepData = mSleepDatas.get(i);
				if (sleepData.getSleep_type() != startsleepDataSleep.getSleep_type()) {
					TimeWidthSeg timeWidthSegSleep = new TimeWidthSeg();
					starttime = TimeZoneUtils.getLongTimeByString(startsleepDataSleep.getStart_time(),DravaFenDateFormate.SDF2,true);
					// Pixel offset = elapsed time * width / window length; with width 600 and a
					// 12-hour window, a run starting 3 hours in and lasting 2 hours gives startPos
					// 150 and width 100.
					timeWidthSegSleep.setStartPos((int) ((starttime - start) * width / sumtime));
					long duration = TimeZoneUtils.getLongTimeByString(sleepData.getStart_time(),DravaFenDateFormate.SDF2,true) - starttime;
					timeWidthSegSleep.setWidth((int) (width * duration / sumtime));
					timeWidthSegSleep.setType(startsleepDataSleep.getSleep_type());
					// The record that changed the type starts the next run.
					startsleepDataSleep = sleepData;
					mSleepPoses.add(timeWidthSegSleep);
				}
				if (sleepData.getPosture_type() != startsleepDataSleepPosture.getPosture_type()) {
					TimeWidthSeg timeWidthSegSleepPosture = new TimeWidthSeg();
					starttime = TimeZoneUtils.getLongTimeByString(startsleepDataSleepPosture.getStart_time(),DravaFenDateFormate.SDF2,true);
					timeWidthSegSleepPosture.setStartPos((int) ((starttime - start) * width / sumtime));
					long duration = TimeZoneUtils.getLongTimeByString(sleepData.getStart_time(),DravaFenDateFormate.SDF2,true) - starttime;
					timeWidthSegSleepPosture.setWidth((int) (width * duration / sumtime));
					timeWidthSegSleepPosture.setType(startsleepDataSleepPosture.getPosture_type());
					startsleepDataSleepPosture = sleepData;
					mSleepPosturePoses.add(timeWidthSegSleepPosture);
				}
			}
			// Closes the run still open after the loop, extending it to the window end.
			if (startsleepDataSleep != null) {
				TimeWidthSeg timeWidthSegSleep = new TimeWidthSeg();
				starttime = TimeZoneUtils.getLongTimeByString(startsleepDataSleep.getStart_time(),DravaFenDateFormate.SDF2,true);
				timeWidthSegSleep.setStartPos((int) ((starttime - start) * width / sumtime));
				long duration = end - starttime;
				timeWidthSegSleep.setWidth((int) (width * duration / sumtime));
				timeWidthSegSleep.setType(startsleepDataSleep.getSleep_type());
				mSleepPoses.add(timeWidthSegSleep);
			}
			if (startsleepDataSleepPosture != null) {
				TimeWidthSeg timeWidthSegSleepPosture = new TimeWidthSeg();
				starttime = TimeZoneUtils.getLongTimeByString(startsleepDataSleepPosture.getStart_time(),DravaFenDateFormate.SDF2,true);
				timeWidthSegSleepPosture.setStartPos((int) ((starttime - start) * width / sumtime));
				long duration = end - starttime;
				timeWidthSegSleepPosture.setWidth((int) (width * duration / sumtime));
				timeWidthSegSleepPosture.setType(startsleepDataSleepPosture.getPosture_type());
				mSleepPosturePoses.add(timeWidthSegSleepPosture);
			}
		}
		// The summary rows are built even without sleep records, from whatever mPostureStat holds.
		Resources res = DravaFenApplication.INSTANCE.getResources();
		int sit_color = res.getColor(R.color.black);
		int fontzie = (int) (res.getDimensionPixelSize(R.dimen.font_small) * 1.4);
		// Row one pairs right side (index 3) with on back (index 0); row two pairs left side
		// (index 2) with on stomach (index 1). Keys leftshow/rightshow hold labels and
		// leftinfo/rightinfo the formatted durations.
		Map<String, Object> map = new HashMap<String, Object>();
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// Each duration is cast to int and written into its own builder in black at 1.4 times the
		// small font size.
		SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb,
				(int) mPostureStat[3], sit_color, fontzie, false);
		map.put("leftshow", res.getString(R.string.th_posture_right_side));
		map.put("leftinfo", ssb);
		SpannableStringBuilder ssb1 = new SpannableStringBuilder();
		SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb1,
				(int) mPostureStat[0], sit_color, fontzie, false);
		map.put("rightshow", res.getString(R.string.th_posture_on_back));
		map.put("rightinfo", ssb1);
		mArrayListPosture.add(map);
		Map<String, Object> map1 = new HashMap<String, Object>();
		SpannableStringBuilder ssb2 = new SpannableStringBuilder();
		SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb2,
				(int) mPostureStat[2], sit_color, fontzie, false);
		map1.put("leftshow", res.getString(R.string.th_posture_left_side));
		map1.put("leftinfo", ssb2);
		map1.put("rightshow", res.getString(R.string.th_posture_on_stomach));
		SpannableStringBuilder ssb3 = new SpannableStringBuilder();
		SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb3,
				(int) mPostureStat[1], sit_color, fontzie, false);
		map1.put("rightinfo", ssb3);
		mArrayListPosture.add(map1);
	}
	/**
	 * Reports cached chart data at once if any was computed, then fetches the day again
	 * regardless. The listener re-parses and notifies success, or error type 1 on a failed parse;
	 * a network failure is reported to RequestManager and notified as error type 0.
	 */
	public void get_sleep_stat_with_more(){
		if(mPointsTemp.size()>0 || 
				mPointsHumidity.size()>0 ||
				mSleepPoses.size()>0 ||
				mSleepPosturePoses.size()>0){
			//already in local exsit
			mThDetailData.notifyObserverSuccees(mCurSeletPos);
		}
		// The day offset is how far this position sits below Integer.MAX_VALUE - 1, so the
		// starting position asks for offset 0 and each lower position one more.
		String ymd = TimeZoneUtils.getlastdayTime(Integer.MAX_VALUE-1-mCurSeletPos, DravaFenDateFormate.SDF1, true);
		String url = "https://m.babymonitor.example/api/" + mApi + "ymd="
				+ ymd;
		Response.Listener<String> listener = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if(parseJson(response)){
					mThDetailData.notifyObserverSuccees(mCurSeletPos);
				}else{
					//parse json error
					mThDetailData.notifyObserverError(mCurSeletPos, 1, "parse json error!");
				}
				
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mRequestManager.reportError(error);
				mThDetailData.notifyObserverError(mCurSeletPos, 0, "Server Error!");
			}
		};
		StringRequest stringRequest = new StringRequest(url, listener,
				errorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put(
						"Authorization",
						"Bearer "
								+ mRequestManager.getmAccountReq()
										.getmAcceessToken());
				return headers;
			}
		};
		// Requests are tagged with this class name in the app queue.
		DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest,
				this.getClass().getName());
	}
	/**
	 * Synchronized so only one parse at a time mutates the shared lists. Null or "[]" returns
	 * false and leaves earlier data untouched; otherwise all lists and stats are reset before
	 * parsing, so a later JSONException returns false with them empty or partly filled.
	 */
	private synchronized boolean parseJson(String json){
		if (json == null || json.equals("[]")) {
			return false;
		}
		boolean success;
		mPointsTemp.clear();
		mPointsHumidity.clear();
		mTemperatureHumidities.clear();
		mSleepDatas.clear();
		mSleepPoses.clear();
		mSleepPosturePoses.clear();
		mArrayListPosture.clear();
		for (int i = 0; i < 4; i++) {
			mPostureStat[i] = 0;
		}
		success = false;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// "from", "to" and "th" are required; a missing one throws and fails the parse.
			mStart = jsonObject.getString("from");
			mEnd = jsonObject.getString("to");
			JSONArray th = jsonObject.getJSONArray("th");
			if (th.length() > 0) {
				mTemperatureHumidities.clear();
				JSONObject tmp = th.getJSONObject(0);
				TemperatureHumidity temperatureHumidity = mBaby ? TemperatureHumidity
						.parseBabyJsonObject(tmp) : TemperatureHumidity.parseJsonObject(tmp);
				mTemperatureHumidities.add(temperatureHumidity);
				// Seeds the low/high temperature and the earliest/latest record time from the
				// first reading, then updates them from the rest.
				mLowTemp = temperatureHumidity.getTemperature();
				mHighTemp = mLowTemp;
				mRealStart = TimeZoneUtils.getLongTimeByString(temperatureHumidity.getRecord_time(),DravaFenDateFormate.SDF2,false);
				mRealEnd = mRealStart;
				for (int i = 1; i < th.length(); i++) {
					temperatureHumidity = mBaby ? TemperatureHumidity
							.parseBabyJsonObject(th.getJSONObject(i)) : TemperatureHumidity.parseJsonObject(th.getJSONObject(i));
					mTemperatureHumidities.add(temperatureHumidity);
					if (mLowTemp > temperatureHumidity.getTemperature()) {
						mLowTemp = temperatureHumidity.getTemperature();
					} else if (mHighTemp < temperatureHumidity
							.getTemperature()) {
						mHighTemp = temperatureHumidity.getTemperature();
					}

					long time = TimeZoneUtils.getLongTimeByString(temperatureHumidity.getRecord_time(), DravaFenDateFormate.SDF2,false);
					if (mRealStart > time) {
						mRealStart = time;
					} else if (mRealEnd < time) {
						mRealEnd = time;
					}
				}
			}
			// Sleep records and posture_stat are read only when a "sleep" key is present;
			// posture_stat entries beyond four are ignored.
			if (jsonObject.has("sleep")) {
				JSONArray sleep = jsonObject.getJSONArray("sleep");
				if (sleep != null && sleep.length() > 0) {
					for (int i = 0; i < sleep.length(); i++) {
						JSONObject tmp = sleep.getJSONObject(i);
						SleepData sleepData = mBaby ? SleepData
								.parseBabyJsonObject(tmp) : SleepData.parseJsonObject(tmp);
						mSleepDatas.add(sleepData);
					}
				}
				if (jsonObject.has("posture_stat")) {
					JSONArray posstat = jsonObject.getJSONArray("posture_stat");
					if (posstat != null && posstat.length() > 0) {
						int len = posstat.length();
						if (len > 4) {
							len = 4;
						}
						for (int i = 0; i < len; i++) {
							mPostureStat[i] = posstat.getLong(i);
						}
					}
				}
			}
			// Success means the JSON parsed, even when "th" or "sleep" was empty.
			success = true;
		} catch (JSONException e) {
		}
		return success;
	}
	/**
	 * Rounds down to a multiple of DIVIDERS_NUM after truncation: 27.3 gives 25.
	 */
	private int getFloor(double digit) {
		return ((int) digit / ThBabyDetailData.DIVIDERS_NUM) * ThBabyDetailData.DIVIDERS_NUM;
	}

	/**
	 * Gives the next multiple of DIVIDERS_NUM above the truncated value: 31.8 gives 35, and an
	 * exact 30 also gives 35.
	 */
	private int getCeil(double digit) {
		return ((int) digit / ThBabyDetailData.DIVIDERS_NUM + 1) * ThBabyDetailData.DIVIDERS_NUM;
	}
}
