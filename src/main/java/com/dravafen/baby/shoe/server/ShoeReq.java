/*
 * Loads the account's daily sport summary from the server, keeps it in mSssInfo, and may seed one
 * walk or run row from it into the local ShoeWalkRun table. get_day_sportinfo queues an authorized
 * GET for a date. parse_sport_info fills mSssInfo, writes the row when DataManager.isNull returns
 * true for the uid, and reports to the init listener inherited from BaseInitReq. A request error,
 * a null body, a JSON error or isNull returning false ends in checkFail; the remaining path ends
 * in checkSuccess.
 */
package com.dravafen.baby.shoe.server;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.model.DravaFenData;
import com.dravafen.baby.model.SssInfo;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.database.ShoeWalkRun;
import com.dravafen.baby.storage.database.ShoeWalkRunDao;
import com.dravafen.baby.util.TimeZoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoeReq extends BaseInitReq{


	/**
	 * 运动信息
	 */
	public static final int SPORT_INFO_ID = 0;

	/**
	 * 睡眠信息
	 */
	public static final int SLEEP_INFO_ID = 1;

	/**
	 * 坐姿信息
	 */
	public static final int SIT_INFO_ID = 2;
	
	private int mCurrentInfoId = SPORT_INFO_ID;
	
	
	private SssInfo mSssInfo = new SssInfo();

	
	private ArrayList<DravaFenData> mDravaFenDatas = new ArrayList<DravaFenData>();
	
	private DravaFenData mDravaFenData;



	
	public DravaFenData getmDravaFenData() {
		return mDravaFenData;
	}

	public void setmDravaFenData(DravaFenData mDravaFenData) {
		this.mDravaFenData = mDravaFenData;
	}

	private String fromtime = null;
	
	public ShoeReq(RequestManager requestManager)
	{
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

	public void setCurrentInfoId(int currentinfoid) {
		mCurrentInfoId = currentinfoid;
	}

	

	/**
	 * The list is emptied in place, so a list already obtained from getmDravaFenDatas is emptied
	 * too.
	 */
	public void clearData() {
		mDravaFenDatas.clear();
	}
	public ArrayList<DravaFenData> getmDravaFenDatas() {
		return mDravaFenDatas;
	}


	/**
	 * A null time defaults to the current time formatted with SDF1, so callers can pass null to
	 * mean today.
	 */
	public void get_day_sportinfo(String time) {
		StringBuffer urlbuffer = new StringBuffer("https://m.app.example");
		if (time == null) {
			time = TimeZoneUtils.convertTimeToString2(
					System.currentTimeMillis(),
					TimeZoneUtils.DravaFenDateFormate.SDF1, false);
		}
		urlbuffer.append("/api/biz/get-comm-stat").append("?ymd=").append(time);
		String url = urlbuffer.toString();
		Response.Listener<String> listener = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				parse_sport_info(response);
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// reportError runs first, then checkFail, so an init sequence waiting on this
				// request is told that it failed.
				mRequestManager.reportError(error);
				if (mInitStackListener != null) {
					mInitStackListener.checkFail();
				}
			}
		};

		StringRequest stringRequest = new StringRequest(url, listener,
				errorListener) {
			@Override
			public Map<String, String> getHeaders() {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", "Bearer "
						+ mAccountReq.getmAcceessToken());
				return headers;
			}

		};
		DravaFenApplication.INSTANCE.addToRequestQueue(stringRequest, this
				.getClass().getName());

	}

	private void parse_sport_info(String response) {
		mSssInfo.setSport(0, 0, 0, 0);
		if (response != null) {
			try {
				JSONObject sportinfo = new JSONObject(response);
				// distance, calorie, duration and steps are required, and a missing one throws
				// JSONException and ends in checkFail; walk_steps and run_steps are optional and
				// default to 0.
				mSssInfo.setSport_info_center_info((float) sportinfo
						.getDouble("distance"));
				mSssInfo.setSport_info_left_info((float) sportinfo
						.getDouble("calorie"));
				mSssInfo.setSport_info_right_info(sportinfo.getInt("duration"));
				mSssInfo.setSport_info_step(sportinfo.getInt("steps"));

				int walk_steps = 0;
				int run_steps = 0;

				if (sportinfo.has("walk_steps")) {
					walk_steps = sportinfo.getInt("walk_steps");
				}

				if (sportinfo.has("run_steps")) {
					run_steps = sportinfo.getInt("run_steps");
				}

				DataManager baseManager = DataManager.getInstance();
				ShoeWalkRun shoeWalkRun = new ShoeWalkRun();
				ShoeWalkRunDao shoeWalkRunDao = baseManager
						.getShoeWalkRunDao();
				// A row is written and checkSuccess is sent only when isNull returns true for this
				// uid.
				boolean isNull = baseManager.isNull(mAccountReq.getAccount()
						.getUid());
				if (isNull) {
					// Only one row is inserted, and walk wins when both counts are positive:
					// walk_steps 1200 with run_steps 300 gives a walk row with 1200 steps plus the
					// summary's calorie and duration, and the run count is dropped. Walk rows copy
					// calorie and duration, while run rows store 0 for both.
					if (walk_steps > 0) {
						shoeWalkRun.setCalorie(mSssInfo
								.getSport_info_left_info());
						shoeWalkRun.setDuration((float) mSssInfo
								.getSport_info_right_info());
						shoeWalkRun.setCompany(1);
						shoeWalkRun.setBack_step(0);
						// Start and end are both set to now, and isFromserver and upload_status
						// are both set true.
						shoeWalkRun.setStart_time(System.currentTimeMillis());
						shoeWalkRun.setEnd_time(System.currentTimeMillis());
						shoeWalkRun.setFront_step(0);
						shoeWalkRun.setIsFromserver(true);
						// sport item 3: walk
						shoeWalkRun
								.setSport_item_id(3);
						shoeWalkRun.setSteps(walk_steps);
						shoeWalkRun.setUid(mAccountReq.getAccount().getUid());
						shoeWalkRun.setUpload_status(true);
						shoeWalkRunDao.insert(shoeWalkRun);
					} else if (run_steps > 0) {
						shoeWalkRun.setCalorie(0F);
						shoeWalkRun.setDuration(0F);
						shoeWalkRun.setCompany(1);
						shoeWalkRun.setBack_step(0);
						shoeWalkRun.setStart_time(System.currentTimeMillis());
						shoeWalkRun.setEnd_time(System.currentTimeMillis());
						shoeWalkRun.setFront_step(0);
						shoeWalkRun.setIsFromserver(true);
						// sport item 4: run
						shoeWalkRun.setSport_item_id(4);
						shoeWalkRun.setSteps(run_steps);
						shoeWalkRun.setUid(mAccountReq.getAccount().getUid());
						shoeWalkRun.setUpload_status(true);
						shoeWalkRunDao.insert(shoeWalkRun);
					}
					// The listener is optional; when none is attached, the result is only stored.
					if (mInitStackListener != null) {
						mInitStackListener.checkSuccess();
					}
				}
				else
				{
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
}
