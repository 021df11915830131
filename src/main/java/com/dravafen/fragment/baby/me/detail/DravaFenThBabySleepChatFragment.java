/*
 * Shows one day's temperature and humidity curve and its sleep charts, for the day chosen by the
 * position stored under ARG_KEY in the fragment arguments. The fragment registers as an observer
 * on the shared ThBabyDetailData from ServerTransaction in onAttach and unregisters in onDetach.
 * That data object calls fetchDataSuccess or reportServerError with a position, and only calls
 * that match mPos change the UI. A successful fetch posts a message to the local Handler, which
 * runs refreshTh and then refreshSleep. Both copy the cached cell for mPos into the header labels,
 * the curve and the sleep views.
 */
package com.dravafen.fragment.baby.me.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.adapter.AchatListAdapter;
import com.dravafen.baby.customview.LightDeepView;
import com.dravafen.baby.customview.SleepPostureView;
import com.dravafen.baby.customview.ThCurveView;
import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.model.ThBabyCelReq;
import com.dravafen.baby.model.ThBabyDetailData;
import com.dravafen.baby.model.ThObserver;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.ArrayList;

//体温湿度 睡眠	
public class DravaFenThBabySleepChatFragment extends CommonTitleFragment
		implements ThObserver
{

	/**
	 * getFragmentlistView and getMainTitle both read this key with the same default, so mPos ends
	 * up the same whichever of them runs first.
	 */
	static public final String ARG_KEY = "POS";
	/**
	 * The only message code the local Handler reacts to; onDetach removes any pending copies of
	 * it.
	 */
	private static final int MSG_REFRESH_TEMP_HUMIDITY = 1;
	private ListView mListView = null; 
	private AchatListAdapter myListViewAdapter =  null;
	private ServerTransaction mServerTransaction = ServerTransaction.getInstance();
	/**
	 * Keeps the default when the arguments are missing or have no ARG_KEY, and every observer
	 * callback is compared against it.
	 */
	private int mPos =  2147483646;
	/**
	 * Becomes visible with an error text when reportServerError matches mPos, and is hidden again
	 * on a matching success.
	 */
	private TextView mTextViewServer = null;
	/**
	 * Loading panel with the spinning image, hidden as soon as either callback matches mPos.
	 */
	private LinearLayout mLinearLoad=null;

	//============坐标的值============================
	private TextView tv_desc_temp1;
	/**
	 * Together with tv_desc_temp1 these form the six temperature axis labels, which refreshTh
	 * fills in reverse list order.
	 */
	private TextView tv_desc_temp2;
	private TextView tv_desc_temp3;
	private TextView tv_desc_temp4;
	private TextView tv_desc_temp5;
	private TextView tv_desc_temp6;
	
	/**
	 * Six humidity axis labels, filled the same reversed way as the temperature labels.
	 */
	private TextView tv_desc_humidity1;
	private TextView tv_desc_humidity2;
	private TextView tv_desc_humidity3;
	private TextView tv_desc_humidity4;
	private TextView tv_desc_humidity5;
	private TextView tv_desc_humidity6;
	
	private TextView tv_start_date;
	private TextView tv_end_date;
	/**
	 * Chart views from the header; their current pixel size is passed in when points and segments
	 * are computed.
	 */
	private ThCurveView mThCurveView;
	private SleepPostureView mSleepPostureView;
	private LightDeepView mLightDeepView;
	
	//======消息机制 刷新ui==========================
	private Handler mLocalHandler = new Handler()
	{
		// The no-argument Handler binds to the Looper of the thread that builds the fragment, so
		// refreshes run there and not on the callback's thread.
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what) 
			{
			case MSG_REFRESH_TEMP_HUMIDITY:
				//温湿度 回来
				refreshTh();
				// Runs after refreshTh; both look up the same cell for mPos independently.
				refreshSleep();
				break;

			default:
				break;
			}
		}
	}; 
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		// Registration is paired with UnregisterObservers in onDetach, so callbacks can arrive for
		// as long as the fragment is attached.
		mServerTransaction.getmBabyDetailData().registerObservers(this);
	}
	@Override
	public void fetchDataSuccess(int position)
	{
		//体温湿度 只有是我当前显示的pos 才刷新ui 否则不管						
		if (position==mPos&&mListView.getHeaderViewsCount()>0)
		{
			mListView.setVisibility(View.VISIBLE);
			mLinearLoad.setVisibility(View.GONE);
			mTextViewServer.setVisibility(View.GONE);
			// The redraw is posted through the Handler and not run here; a repeat success simply
			// queues one more refresh.
			mLocalHandler.sendEmptyMessage(MSG_REFRESH_TEMP_HUMIDITY);
		}
	}
	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) 
	{
		View mainView = inflater.inflate(R.layout.fragment_uthsleep, null);
		mListView = (ListView)mainView.findViewById(R.id.mListView);
		mLinearLoad= (LinearLayout)mainView.findViewById(R.id.ll_load);
		View imgv_loading = mainView.findViewById(R.id.imgv_loading);
		// The spinner keeps rotating until a callback hides the loading panel.
		Animation loadAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_all_time);
		imgv_loading.startAnimation(loadAnim);
		mTextViewServer = (TextView)mainView.findViewById(R.id.tv_report_server);
		View headerView = inflater.inflate(R.layout.header_fragment_uthsleep,null);
		initHeadView(headerView);

		headerView.findViewById(R.id.tv_desc_temp1);

		myListViewAdapter=new AchatListAdapter(DravaFenApplication.INSTANCE,
				R.layout.item_uthsleep,new String[]{"leftshow","leftinfo",
				"rightshow","rightinfo"},new int[]{R.id.left_show,R.id.left_info,
				R.id.right_show,R.id.right_info});


		// The header is added before setAdapter, which older Android versions require for ListView
		// headers.
		mListView.addHeaderView(headerView);
		mListView.setAdapter(myListViewAdapter);
		Bundle bundle = this.getArguments();
		if (null!=bundle) 
		{
			// With mPos = 2147483646 - n, the title below shows the date n days back, so
			// 2147483644 gives two days back.
			mPos = bundle.getInt(ARG_KEY,2147483646);
		}
		return mainView;
	}
	private void initHeadView(View headerView)
	{
		// Caches every header widget; refreshTh and refreshSleep rely on these fields being set.
		mThCurveView=(ThCurveView)headerView.findViewById(R.id.thcurveView);
		mSleepPostureView=(SleepPostureView)headerView.findViewById(R.id.sleeppostureview);
		mLightDeepView=(LightDeepView)headerView.findViewById(R.id.lightdeepview);
		//设置具体数值
		tv_desc_temp1 = (TextView)headerView.findViewById(R.id.tv_desc_temp1);
		tv_desc_temp2= (TextView)headerView.findViewById(R.id.tv_desc_temp2);
		tv_desc_temp3= (TextView)headerView.findViewById(R.id.tv_desc_temp3);
		tv_desc_temp4= (TextView)headerView.findViewById(R.id.tv_desc_temp4);
		tv_desc_temp5= (TextView)headerView.findViewById(R.id.tv_desc_temp5);
		tv_desc_temp6= (TextView)headerView.findViewById(R.id.tv_desc_temp6);
		
		tv_desc_humidity1= (TextView)headerView.findViewById(R.id.tv_desc_humidity1);
		tv_desc_humidity2= (TextView)headerView.findViewById(R.id.tv_desc_humidity2);
		tv_desc_humidity3= (TextView)headerView.findViewById(R.id.tv_desc_humidity3);
		tv_desc_humidity4= (TextView)headerView.findViewById(R.id.tv_desc_humidity4);
		tv_desc_humidity5= (TextView)headerView.findViewById(R.id.tv_desc_humidity5);
		tv_desc_humidity6= (TextView)headerView.findViewById(R.id.tv_desc_humidity6);
		tv_start_date=(TextView)headerView.findViewById(R.id.tv_start_date);
		tv_end_date=(TextView)headerView.findViewById(R.id.tv_end_date);
	}
	@Override
	protected View getMainTitle(LayoutInflater inflater) 
	{
		final View maintitle = inflater.inflate(
				R.layout.fragment_chat_title_layout, null);
		ImageView imgv_arrow = (ImageView)maintitle.findViewById(R.id.arrow_left);
		imgv_arrow.setOnClickListener(
				new View.OnClickListener() 
				{

					@Override
					public void onClick(View v) 
					{
						// The back arrow pops this fragment off the activity's back stack.
						getActivity().getSupportFragmentManager().popBackStack();
					}
				});
		TextView dravafen_title = (TextView)maintitle.findViewById(R.id.dravafen_title);
		Bundle bundle = this.getArguments();
		if (null!=bundle) 
		{
			this.mPos = bundle.getInt(ARG_KEY,2147483646);
			// mPos counts up to 2147483646 for today, so the difference is the number of days back
			String ymd =TimeZoneUtils.getlastdayTime(2147483646 - mPos,TimeZoneUtils.DravaFenDateFormate.SDF1,true);		
			dravafen_title.setText(ymd);
		}

		return maintitle;
	}  
	@Override
	public void onDetach() 
	{
		super.onDetach();
		mServerTransaction.getmBabyDetailData().UnregisterObservers(this);//解除观察者模式
		// Drops a refresh that was queued but has not run yet, so it cannot touch the views after
		// detach.
		mLocalHandler.removeMessages(MSG_REFRESH_TEMP_HUMIDITY);
	}
	@Override
	public void reportServerError(int position,int type, String msg) 
	{	
		if (position == mPos) 
		{
			mListView.setVisibility(View.VISIBLE);
			mLinearLoad.setVisibility(View.GONE);
			// Type 0 selects the server error text; any other type selects the no-data text.
			if (type == 0)
			{
				mTextViewServer.setText(R.string.server_error);					
			}
			else 
			{
				mTextViewServer.setText(R.string.server_th_empty);				
			}
			mTextViewServer.setVisibility(View.VISIBLE);
		}
	} 
	//测站次的 体温湿度
	private void refreshTh()
	{
		ThBabyDetailData thDetailData = mServerTransaction.getmBabyDetailData();
		// Returns the cached cell for mPos; when it is null nothing on screen changes.
		ThBabyCelReq thCell = thDetailData.getThCell(mPos);		
		if (null!=thCell) 
		{
			int index=0;
	        ArrayList<String> templist = thCell.getTempList();
	        
	        // The index counts down from 5, so label 1 gets entry 5 and label 6 gets entry 0. Each
	        // list needs at least six entries, otherwise get throws IndexOutOfBoundsException.
	        index=5;
	        tv_desc_temp1.setText(templist.get(index--));
	        tv_desc_temp2.setText(templist.get(index--));
	        tv_desc_temp3.setText(templist.get(index--));
	        tv_desc_temp4.setText(templist.get(index--));
	        tv_desc_temp5.setText(templist.get(index--));
	        tv_desc_temp6.setText(templist.get(index--));

	        ArrayList<String> humiditylist = thCell.getHumidityList();	        
	        index=5;
	        
	        tv_desc_humidity1.setText(humiditylist.get(index--));
	        tv_desc_humidity2.setText(humiditylist.get(index--));
	        tv_desc_humidity3.setText(humiditylist.get(index--));
	        tv_desc_humidity4.setText(humiditylist.get(index--));
	        tv_desc_humidity5.setText(humiditylist.get(index--));
	        tv_desc_humidity6.setText(humiditylist.get(index--));
			//开启computeThAxisPoints
	        thCell.computeThAxisPoints(mThCurveView.getWidth(), mThCurveView.getHeight());	        
	        mThCurveView.setPoints(thCell.getmPointsTemp(),thCell.getmPointsHumidity(),thCell.getmTempVirtual(),thCell.getmHumidityVirtual());
		} 
	}
	private void refreshSleep()
	{
		ThBabyDetailData thDetailData = mServerTransaction.getmBabyDetailData();
		ThBabyCelReq thCell = thDetailData.getThCell(mPos);		
		if (null!=thCell) 
		{
			 // Segments are sized from mLightDeepView alone, and the posture view is given
			 // segments from the same computation.
			 thCell.computeSleep(mLightDeepView.getWidth(),
					 mLightDeepView.getHeight());
			 mLightDeepView.setmTimeWidthSegs(thCell.getmSleepPoses());
			 mSleepPostureView.setmTimeWidthSegs(thCell.getmSleepPosturePoses());
			 //开始 结束日期			 
			 tv_start_date.setText(thCell.getShowStart());
			 tv_end_date.setText(thCell.getShowEnd());
			 //=========更新睡姿
			 if (mListView.getHeaderViewsCount()>0)
			 {
				 // Only the posture rows of the adapter are refreshed, with argument 0.
				 myListViewAdapter.refresh(AchatListAdapter.ChartPosture.posture,0);					
			}
		}		
	} 
}
