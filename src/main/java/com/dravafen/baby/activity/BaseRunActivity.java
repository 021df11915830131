/*
 * Shows a workout summary screen: it binds the time, distance, calories, pace, steps, posture
 * angle, step-frequency and speed views, and fills them from the shared GpsData instance.
 * Subclasses call initshowTv once the layout is set; it styles the views, wires the arrow that
 * toggles the extra-metrics panel, and then calls updateTv. updateTv can be called again to
 * refresh every value. A handler can advance a seconds counter into the time view once a second,
 * and onDestroy drops any pending tick.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.FontUtils;
import com.dravafen.baby.R;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.GpsData;
import com.dravafen.baby.model.ProfileForAdult;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.SpannableResources;

class BaseRunActivity extends Activity {
	
	/**
	 * Each MSG_COUNT_TIME tick adds one second and reschedules itself one second later, so the
	 * loop keeps itself going. It only reschedules after the time view exists; a tick before
	 * initshowTv still counts but stops the loop.
	 */
	private Handler mHandler=new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_COUNT_TIME:
				
				mTimeCount++;
				
				if (tv_time!=null) {
					tv_time.setText(SpannableResources.getStringBySeconds(mTimeCount));
					mHandler.sendEmptyMessageDelayed(MSG_COUNT_TIME, 1000);
				}
				
				
				break;

			default:
				break;
			}
		};
	};
	private static final int MSG_COUNT_TIME=1;
	/**
	 * This is the GpsData singleton taken in onCreate; updateTv reads every shown metric from it.
	 */
	protected GpsData mGpsData;
	private LinearLayout ll_more;
	private TextView tv_time,tv_distance,tv_calories,tv_peisu,tv_walk_num,tv_frontback,tv_walk_freq,tv_sudu;
	private ImageView imgv_indicator;
	
	/**
	 * Holds the last distance in metres from updateTv; for example, 1534 is shown as "1.53"
	 * kilometres.
	 */
	private int distance;
	private long mTimeCount;
	
	private int mFontSize;
	private int mColor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGpsData = GpsData.getInstance();
		mTimeCount=0;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		mHandler.removeMessages(MSG_COUNT_TIME);
		super.onDestroy();
	}
	
	/**
	 * Every view id looked up here must exist in the subclass's layout, which must already be set.
	 * If an id is missing, findViewById returns null and the next call on that view throws.
	 */
	protected void initshowTv() {
		
		Resources resources = getResources();
		// The colour and size read here are only used for the styled posture-angle text built in
		// updateTv.
		mColor = resources.getColor(R.color.sense_white);
		mFontSize = resources.getDimensionPixelSize(R.dimen.font_title1);
		
		ll_more=(LinearLayout) findViewById(R.id.ll_more);
		// The extra-metrics panel starts collapsed, which matches the down arrow that hideMore
		// sets.
		ll_more.setVisibility(View.GONE);
		
		
		tv_time=(TextView) findViewById(R.id.tv_time);
		tv_time.setTypeface(FontUtils.getDigitFont(getAssets()));
		
		tv_distance=(TextView) findViewById(R.id.tv_distance);
		tv_distance.setTypeface(FontUtils.getDigitFont(getAssets()));
		
		tv_calories=(TextView) findViewById(R.id.tv_calories);
		tv_calories.setTypeface(FontUtils.getDigitFont(getAssets()));
		
		tv_peisu=(TextView) findViewById(R.id.tv_peisu);
		tv_peisu.setTypeface(FontUtils.getDigitFont(getAssets()));
		
		tv_walk_num=(TextView) findViewById(R.id.tv_walk_num);
		tv_walk_num.setTypeface(FontUtils.getDigitFont(getAssets()));
		
		// Unlike the other values, the posture-angle view keeps its default typeface, because
		// updateTv gives it styled text.
		tv_frontback=(TextView) findViewById(R.id.tv_frontback);
		
		tv_sudu=(TextView) findViewById(R.id.tv_sudu);
		tv_sudu.setTypeface(FontUtils.getDigitFont(getAssets()));
		
		tv_walk_freq=(TextView) findViewById(R.id.tv_walk_freq);
		tv_walk_freq.setTypeface(FontUtils.getDigitFont(getAssets()));
		
		imgv_indicator=(ImageView) findViewById(R.id.imgv_indicator);
		
		imgv_indicator.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The panel's current visibility decides the toggle, so no separate expanded flag
				// is kept.
				if (ll_more.getVisibility()==View.VISIBLE) {
					hideMore();
				}else {
					showMore();
				}
				
			}
		});
		
		updateTv();
	}
	
	protected void showMore(){
		ll_more.setVisibility(View.VISIBLE);
		imgv_indicator.setImageResource(R.drawable.ic_arrow_up);
	}
	
	protected void hideMore(){
		ll_more.setVisibility(View.GONE);
		imgv_indicator.setImageResource(R.drawable.ic_arrow_down);
	}
	
	protected void updateTv(){
		// The views are only filled when both an account and its adult profile exist; otherwise
		// they keep their previous text. Height, sex and weight from that profile feed the
		// distance and calorie values.
		Account account=RequestManager.getInstance().getmAccountReq().getAccount();
		if (account!=null) {
			ProfileForAdult mProfileForAdult=account.getmProfileForAdult();
			if (mProfileForAdult!=null) {
				tv_time.setText(SpannableResources.getStringBySeconds(mGpsData.getShowDuration()));
				distance=mGpsData.getShowRealDistance(mProfileForAdult.getHeight(),
						mProfileForAdult.isMale());
				 tv_distance.setText(String.format("%.2f",distance
						/ 1000f));
				 tv_calories.setText(mGpsData
							.getShowCalories(mProfileForAdult.getWeight()));
				 tv_peisu.setText(mGpsData.getShowPeisu());
				 
				 tv_walk_num.setText(mGpsData.getShowSteps());
				 
				 
				 tv_frontback.setText(SpannableResources.getSitokAngle(mGpsData.getShowFrontBack(), mFontSize, mColor, false));
				 
				 tv_walk_freq.setText(mGpsData.getShowWalkFreq());
				 
				 tv_sudu.setText(mGpsData.getmShowSpeed());
			}
		}
		
		
		
		
		
	}
	
	

}
