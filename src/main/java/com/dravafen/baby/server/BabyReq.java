/*
 * Fetches the baby's timeline events and sleep statistics with bearer-authenticated GET requests
 * and parses them into the cached mDravaFenDatas list and mBabySleepInfo. Each outcome is a
 * BabyTag.ServerStatus posted on "refresh_latest_event" or "refresh_sleep_info". The token and
 * account come from the AccountReq taken from the RequestManager at construction.
 * get_latest_events refreshes or extends the event list alone. pullAllActivitiesAndLastEvents also
 * fetches statistics and shares a counter so only the last of its two answers posts. fromtime
 * keeps the start time of the last parsed event, and getmDemoDravaFenDatas fills the list with one
 * fixed sleep entry.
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
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForBaby;
import com.dravafen.baby.model.DravaFenData;
import com.dravafen.baby.model.baby.BabySleepInfo;
import com.dravafen.baby.model.baby.BabyTag;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class BabyReq {

	private RequestManager mRequestManager;
	private final AccountReq mAccountReq;

	/**
	 * The getters hand out this same list object, so callers see it change when a non-append
	 * refresh clears and refills it.
	 */
	private ArrayList<DravaFenData> mDravaFenDatas = new ArrayList<DravaFenData>();
	private BabySleepInfo mBabySleepInfo = new BabySleepInfo();
	/**
	 * Set during parse_latest_events to the last reached entry's "from" or "start_time", whatever
	 * its type; null until then.
	 */
	private String fromtime = null;


	protected BabyReq(RequestManager requestManager) {
		mRequestManager = requestManager;
		// Taken once here; every later header and account lookup uses this reference.
		mAccountReq = requestManager.getmAccountReq();
	}

	public BabySleepInfo getmBabySleepInfo() {
		return mBabySleepInfo;
	}

	public ArrayList<DravaFenData> getmDravaFenDatas(){
		return mDravaFenDatas;
	}

	/**
	 * Replaces the cached list with one fixed demo entry; this is the same list getmDravaFenDatas
	 * returns.
	 */
	public ArrayList<DravaFenData> getmDemoDravaFenDatas(){

		mDravaFenDatas.clear();
		mDravaFenDatas.add(getData());
		return mDravaFenDatas;
	}

	private DravaFenData getData(){

		SpannableStringBuilder value;

		DravaFenData dravaFenData = null;
		int black = DravaFenApplication.INSTANCE.getResources().getColor(R.color.black);
		int sen2_font = DravaFenApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.font_large);

		int white1 = DravaFenApplication.INSTANCE.getResources().getColor(R.color.sense_white1);
		int font = DravaFenApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.font_normal);

		dravaFenData = new DravaFenData();

		dravaFenData.status_type_id = R.drawable.ic_sleep;
		// 8 is the status type parse_latest_events hands to parseBabySleep.
		dravaFenData.status_type = 8;
		dravaFenData.status_time = "2015-09-05 21:46:14";

		dravaFenData.from = "2015-09-05 21:46:14";
		dravaFenData.to = "2015-09-06 08:28:26";

		// 144*60+59 and the two below give 8699, 27137 and 2696. Each is then replaced by what
		// getSpecialTimeDigitIgnoreSeconds returns after writing its text into value.
		int deep_time_value = 144*60 + 59;
		int light_time_value = 452*60 + 17;
		int active_time_value = 44*60 + 56;

		value = new SpannableStringBuilder();
		deep_time_value = SpannableResources.getSpecialTimeDigitIgnoreSeconds(value, deep_time_value, white1, font, false);
		dravaFenData.desc_left = DravaFenApplication.INSTANCE.getResources().getString(R.string.deep_sleep);
		dravaFenData.value_left = value;

		value = new SpannableStringBuilder();
		light_time_value = SpannableResources.getSpecialTimeDigitIgnoreSeconds(value, light_time_value, white1, font, false);
		dravaFenData.desc_center = DravaFenApplication.INSTANCE.getResources().getString(R.string.shallow_sleep);
		dravaFenData.value_center = value;

		value = new SpannableStringBuilder();
		active_time_value = SpannableResources.getSpecialTimeDigitIgnoreSeconds(value, active_time_value, white1, font, false);

		dravaFenData.desc_right = DravaFenApplication.INSTANCE.getResources().getString(R.string.th_get_up);
		dravaFenData.value_right = value;

		value = new SpannableStringBuilder();
		// The duration is the sum of the three returned values times 60, formatted in black at the
		// larger font.
		int duration = deep_time_value + light_time_value + active_time_value;
		duration = duration * 60 ;
		SpannableResources.getSpecialTimeDigitIgnoreSeconds(value, duration, black,sen2_font, false);
		dravaFenData.desc_duration = value;
		dravaFenData.desc_status = DravaFenApplication.INSTANCE.getResources().getString(R.string.status_type_sleep);
		// The fixed from and to give "21:46-08:28"; a ParseException would leave desc_from unset.
		if(dravaFenData.from!=null&&dravaFenData.to!=null){
			SimpleDateFormat parsedate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			try {
				Date from = parsedate.parse(dravaFenData.from);
				Date to = parsedate.parse(dravaFenData.to);
				dravaFenData.desc_from = format.format(from)+"-"+format.format(to);
			} catch (ParseException e) {
			}
		}
		return dravaFenData;

	}

	public void get_latest_events(String fromtime,final boolean isAdd) {

		// When offline, Error is posted and a toast shown, and no request is queued.
		if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
			EventBus.getDefault().post(BabyTag.ServerStatus.Error,
					"refresh_latest_event");
			ToastUtil.showCenter(R.string.check_network);
			return;
		}

		String time;
		String url = null;
		// The fromtime parameter is read here, not the field. With no start time, the current time
		// formatted by TimeZoneUtils with SDF2 is used instead. Either way the value is
		// URL-encoded into status_time. Every Java platform must support UTF-8, so the catches are
		// not reached in practice.
		if(fromtime == null){

			String TODAYTIME = TimeZoneUtils.convertTimeToString2(System.currentTimeMillis(), TimeZoneUtils.DravaFenDateFormate.SDF2, true);
			try {
				time = URLEncoder.encode(TODAYTIME,"utf-8");
				url = "https://m.vendor.example/api/baby/get-events?status_time="+time;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}else {
			try {
				time = URLEncoder.encode(fromtime,"utf-8");
				url = "https://m.vendor.example/api/baby/get-events?status_time="+time;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		StringRequest  stringRequest = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				// Success is posted after every answer, even one parse_latest_events could not
				// read. With isAdd and "[]", NoMoreData is posted first and Success follows.
				parse_latest_events(response,isAdd);
				EventBus.getDefault().post(BabyTag.ServerStatus.Success, "refresh_latest_event");

			}


		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				// A network failure is only reported; nothing is posted on "refresh_latest_event".
				mRequestManager.reportError(error);
			}
		}){
			@Override
			public Map<String, String> getHeaders ( ) 
			{
				Map<String, String> headers = new HashMap<String, String>();
				// The token is read from AccountReq when Volley builds the headers.
				headers.put( "Authorization", "Bearer " + mAccountReq.getmAcceessToken() );
				return headers;
			} 
		};

		DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, getClass().getName());

	}

	/**
	 * RequestNum must equal the number of requests sharing it, here 2. Each answer or error
	 * decrements it, and only the one reaching 0 posts, with its own outcome. Example: statistics
	 * succeed (2 to 1, no post), then events fail (1 to 0), so Error is posted although the
	 * statistics were stored.
	 */
	public void pullAllActivitiesAndLastEvents(String fromtime,final AtomicInteger RequestNum) {

		// When offline, the counter is left unchanged and nothing is queued.
		if (!AppUtil.isNetworkAvailable(DravaFenApplication.INSTANCE)) {
			EventBus.getDefault().post(BabyTag.ServerStatus.Error,
					"refresh_latest_event");
			ToastUtil.showCenter(R.string.check_network);
			return;
		}

		String time;
		String lateventurl = null;
		String url;
		if(fromtime == null){

			String OBJECITTIME = TimeZoneUtils.convertTimeToString2(System.currentTimeMillis(),
					TimeZoneUtils.DravaFenDateFormate.SDF1, true);
			String TODAYTIME = TimeZoneUtils.convertTimeToString2(System.currentTimeMillis(), TimeZoneUtils.DravaFenDateFormate.SDF2, true);
			try {
				time = URLEncoder.encode(TODAYTIME,"utf-8");
				lateventurl = "https://m.vendor.example/api/baby/get-events?status_time="+time;

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}else {
			try {
				time = URLEncoder.encode(fromtime,"utf-8");
				lateventurl = "https://m.vendor.example/api/baby/get-events?status_time="+time;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// The statistics request takes no time parameter; only the events request uses the start
		// time.
		url = "https://m.vendor.example/api/baby/get-comm-stat";

		StringRequest sleepstringRequest = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				parse_sleep_info(response);
				if(RequestNum.decrementAndGet()==0)EventBus.getDefault().post(BabyTag.ServerStatus.Success, "refresh_latest_event");
			}


		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				mRequestManager.reportError(error);
				if(RequestNum.decrementAndGet()==0)EventBus.getDefault().post(BabyTag.ServerStatus.Error, "refresh_latest_event");
			}
		}){
			@Override
			public Map<String, String> getHeaders ( ) 
					throws AuthFailureError
			{
				Map<String, String> headers = new HashMap<String, String>();
				headers.put( "Authorization", "Bearer " + mAccountReq.getmAcceessToken() );
				return headers;
			} 
		};

		final StringRequest lasteventstringRequest = new StringRequest(lateventurl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				// Events are parsed with isAdd false, so the cached list is replaced rather than
				// extended.
				parse_latest_events(response,false);
				if(RequestNum.decrementAndGet()==0){
					EventBus.getDefault().post(BabyTag.ServerStatus.Success, "refresh_latest_event");
				}

			}


		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				mRequestManager.reportError(error);
				if(RequestNum.decrementAndGet()==0){
					EventBus.getDefault().post(BabyTag.ServerStatus.Error, "refresh_latest_event");
				}

			}
		}){
			@Override
			public Map<String, String> getHeaders ( ) throws AuthFailureError
			{
				Map<String, String> headers = new HashMap<String, String>();
				headers.put( "Authorization", "Bearer " + mAccountReq.getmAcceessToken() );
				return headers;
			} 
		};

		// Both requests are queued together, so either answer may arrive first.
		DravaFenApplication.INSTANCE.addToRequestQueue(sleepstringRequest, getClass().getName());
		DravaFenApplication.INSTANCE.addToRequestQueue(lasteventstringRequest, getClass().getName());

	}

	/**
	 * Null entries are ignored and duplicates, by DravaFenData.equals, are skipped.
	 */
	private void addDravaFenData(DravaFenData dravaFenData) {
		if(dravaFenData != null ){
			if(mDravaFenDatas.indexOf(dravaFenData)== -1){
				mDravaFenDatas.add(dravaFenData);
			}
		}
	}

	private void parse_latest_events(String response,boolean isAdd) {
		if (isAdd) {
			// Only a null or exact "[]" answer posts NoMoreData; parsing continues afterwards
			// either way.
			if (response == null || response.equalsIgnoreCase("[]"))   {
				EventBus.getDefault()
				.post(BabyTag.ServerStatus.NoMoreData,
						"refresh_latest_event");
			}
		}
		// The list is cleared before parsing, so with isAdd false an unreadable answer leaves it
		// empty.
		if (!isAdd) {
			mDravaFenDatas.clear();
		}

		try {
			JSONArray info = new JSONArray(response);

			if(info.length() > 0 ){

				for (int i = 0; i < info.length(); i++) {

					JSONObject jsonObject = info.getJSONObject(i);
					// A missing status_type or time throws and ends the loop, keeping entries
					// already added. fromtime is updated before the type check, so skipped types
					// move it too.
					int status_type = jsonObject.getInt("status_type");
					if (jsonObject.has("from"))
						fromtime = jsonObject.getString("from");
					else fromtime = jsonObject.getString("start_time");

					DravaFenData dravaFenData;
					// Only types 8 and 6 become entries, through parseBabySleep and
					// parseBabyMotion; others are skipped.
					if(status_type == 8) {
						dravaFenData = DravaFenData.parseBabySleep(jsonObject);
						addDravaFenData(dravaFenData);
					}else if(status_type == 6) {
						dravaFenData = DravaFenData.parseBabyMotion(jsonObject);
						addDravaFenData(dravaFenData);
					}

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();	
		}

	}


	private void parse_sleep_info(String response) {

		// Cleared first, so an empty or unreadable answer leaves no earlier statistics behind.
		mBabySleepInfo.clear();

		if(response == null || response.equalsIgnoreCase("[]") ){

			EventBus.getDefault()
			.post(BabyTag.ServerStatus.NoMoreData,
					"refresh_sleep_info");

		}else{
			try {

				JSONObject sleepinfo = new JSONObject(response);
				Account account = mAccountReq.getAccount();
				// Values are stored in order. A JSONException from a missing key keeps those
				// already set and posts nothing on "refresh_sleep_info".
				mBabySleepInfo.setActivity_time(sleepinfo.getInt("active_time"));
				// The profile's standard sleep time is passed with sleep_time. With an account but
				// no profile, sleep_time is not stored; with no account, 18 is passed instead.
				if(account != null){
					ProfileForBaby mProfileForBaby = account.getmProfileForBaby();
					if(mProfileForBaby != null)mBabySleepInfo.setSleep_time(sleepinfo.getInt("sleep_time"),mProfileForBaby.getStandardSleepTime());
				}else{
					mBabySleepInfo.setSleep_time(sleepinfo.getInt("sleep_time"),18);
				}

				mBabySleepInfo.setSleep_posture(sleepinfo.getInt("max_posture"));

				EventBus.getDefault()
				.post(BabyTag.ServerStatus.Success,
						"refresh_sleep_info");

			} catch (JSONException e) {
			}


		}			


	}

	/**
	 * Returns the field set by parse_latest_events, not any fromtime argument.
	 */
	public String getFromtime() {
		return fromtime;
	}



}
