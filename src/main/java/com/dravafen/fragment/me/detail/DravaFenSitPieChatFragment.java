/*
 * Shows one day's sitting-posture split as a two-slice pie chart, with percentage labels above a
 * list, using the shared sit detail data from ServerTransaction. The page registers as a
 * SitDetailObserver when its view is built and again in onStart, and unregisters in onStop.
 * Callbacks carry a position, and the page acts on one only when that position equals mPos, which
 * is read from the ARG_KEY argument. A successful fetch hides the loading panel and calls
 * refreshSit, which reads the cell for mPos and redraws the chart, the side labels and the list
 * adapter; an error shows a message instead.
 */
package com.dravafen.fragment.me.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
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
import com.dravafen.baby.customview.DravaFenPieChart;
import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.model.SitDetailData;
import com.dravafen.baby.model.SitDetailObserver;
import com.dravafen.baby.model.SitPostureInfo;
import com.dravafen.baby.server.SitCellReq;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.fragment.CommonTitleFragment;

public class DravaFenSitPieChatFragment extends CommonTitleFragment implements SitDetailObserver{
	/**
	 * Argument key for the int position; getMainTitle turns it into the title date, and the
	 * observer callbacks compare against it.
	 */
	public  static final String ARG_KEY = "POS";
	
	/**
	 * What-code handled by mLocalHandler; onStop removes any message of this code that is still
	 * queued.
	 */
	private static final int MSG_REFRESH_SIT_PIE = 1;
	
	private DravaFenPieChart mDravaFenPieChart;
	private ListView mListView;
	private LinearLayout mLinearLoad;
	private TextView mTextViewServer;
	
	private AchatListAdapter myListViewAdapter = null;
	/**
	 * 服务器事务处理类
	 */
	private ServerTransaction mServerTransaction = ServerTransaction.getInstance();
	/**
	 * 存放当前lis item 对应的tag
	 */
	private int mPos = 2147483646; 
	
	
	private TextView tv_sit_left_percent;
	private TextView tv_sit_left;
	private TextView tv_sit_right_percent;
	private TextView tv_sit_right;
	private int mFontLargentSize;
	
	/**
	 * 主线程中的Handler ,运行在主线程中
	 */
	@SuppressLint("HandlerLeak")
	private Handler mLocalHandler = new Handler()
	{

		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			// Only MSG_REFRESH_SIT_PIE is handled; other what codes do nothing.
			switch (msg.what) 
			{
			case MSG_REFRESH_SIT_PIE:
				refreshSit();
				break;
			}
		}
		
	};
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState)
	{
		View mainView = inflater.inflate(R.layout.fragment_uthsleep, null);
		mListView = (ListView) mainView.findViewById(R.id.mListView);
		
		mLinearLoad = (LinearLayout)mainView.findViewById(R.id.ll_load);
		
		
		 // The spinner inside ll_load keeps rotating until fetchDataSuccess or reportServerError
		 // hides that panel.
		 Animation animation=AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_all_time);
		 mainView.findViewById(R.id.imgv_loading).startAnimation(animation);
		
			
		mTextViewServer = (TextView)mainView.findViewById(R.id.tv_report_server);
		View headerView = inflater.inflate(R.layout.header_fragment_usit_piechart, null);
		
		// initHeadView caches the chart and the four text views that refreshSit writes to, so it
		// has to run before any refresh.
		initHeadView(headerView);
		 headerView.findViewById(R.id.tv_desc_temp1);
		 
		// The four keys bind in order to the four text ids of item_uthsleep; refreshSit later
		// calls refresh on this adapter with ChartPosture.sit.
		myListViewAdapter = new AchatListAdapter(DravaFenApplication.INSTANCE,
				R.layout.item_uthsleep,
				new String[] { "leftshow", "leftinfo", "rightshow",
						"rightinfo" }, new int[] { R.id.left_show,
						R.id.left_info, R.id.right_show, R.id.right_info });
		// The header is added before setAdapter; older Android versions require addHeaderView to
		// come first.
		mListView.addHeaderView(headerView);
		mListView.setAdapter(myListViewAdapter);
		
		mServerTransaction.getmSitDetailData().registerObservers(this);
		
		Bundle bundle = getArguments();
		if(bundle!=null)
		{
			// If the key is missing, mPos becomes 0 here.
			mPos = bundle.getInt(ARG_KEY, 0);
		}
		
		return mainView;
	}
	
	
	@Override
	protected View getMainTitle(LayoutInflater inflater)
	{
		View maintitle = inflater.inflate(R.layout.fragment_chat_title_layout, null);
		ImageView imgv_arrow = (ImageView)maintitle.findViewById(R.id.arrow_left);
		imgv_arrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The back arrow pops the top back stack entry, which leaves this page.
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		
		TextView dravafen_title = (TextView)maintitle.findViewById(R.id.dravafen_title);
		Bundle bundle = getArguments();
		if(bundle!=null)
		{
			// For example, a position of 2147483644 passes an offset of 2 to getlastdayTime, and
			// 2147483646 passes 0.
			mPos = bundle.getInt(ARG_KEY, 2147483646);
			// positions count down from 2147483646 (today) to earlier days
			dravafen_title.setText(TimeZoneUtils.getlastdayTime(2147483646 - mPos,TimeZoneUtils.DravaFenDateFormate.SDF1,true));
		}
		
		
		
		return maintitle;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// The view may be kept across a stop, so register again here; a second register after
		// getFragmentlistView is refused, so no entry is added twice.
		mServerTransaction.getmSitDetailData().registerObservers(this);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		// Unregistering and dropping queued refreshes stops callbacks from updating this page's
		// views once it is stopped. A later onStart registers again.
		mServerTransaction.getmSitDetailData().UnregisterObservers(this);
		mLocalHandler.removeMessages(MSG_REFRESH_SIT_PIE);
	}
	
	private void initHeadView(View headerView)
	{
		
		Resources resources = getResources();
		// Side length for ll_circle: the screen width minus twice the sum of 10 times ScreenDesity
		// and sit_desc_width. For example, a 1080-pixel width, density 3 and a 100-pixel
		// sit_desc_width give 1080 - (30 + 100) * 2 = 820.
		int pieRadius = (int)(ScreenConfig.ScreenW - (10*ScreenConfig.ScreenDesity + resources.getDimensionPixelSize(R.dimen.sit_desc_width)) *2);
		// Large font size in pixels, used by refreshSit for the emphasised percentage digits.
		mFontLargentSize = resources.getDimensionPixelSize(R.dimen.font_largest);
		
		mDravaFenPieChart = (DravaFenPieChart)headerView.findViewById(R.id.piechart);
		
		View ll_circle = headerView.findViewById(R.id.ll_circle);
		LinearLayout.LayoutParams factLayoutParams = (LinearLayout.LayoutParams)ll_circle.getLayoutParams();
		// Width and height are set to the same value, so the circle area is square.
		factLayoutParams.height = pieRadius;
		factLayoutParams.width = pieRadius;
		ll_circle.setLayoutParams(factLayoutParams);
		
		tv_sit_left = (TextView)headerView.findViewById(R.id.tv_sit_left);
		tv_sit_left_percent = (TextView)headerView.findViewById(R.id.tv_sit_left_percent);
		tv_sit_right = (TextView)headerView.findViewById(R.id.tv_sit_right);
		tv_sit_right_percent = (TextView)headerView.findViewById(R.id.tv_sit_right_percent);
		
	}

	@Override
	public void fetchDataSuccess(int position) {
		// Data for any other position leaves this page unchanged.
		if(position == mPos)
		{
			// Shows the list and hides both the spinner and any earlier error text before drawing.
			mListView.setVisibility(View.VISIBLE);
			mLinearLoad.setVisibility(View.GONE);
			mTextViewServer.setVisibility(View.GONE);
			refreshSit();
		}
	}

	@Override
	public void reportServerError(int position, int errorCode, String errorDesc) {
		if (position == mPos)
		{
			mListView.setVisibility(View.VISIBLE);
			mLinearLoad.setVisibility(View.GONE);
			// Code 0 shows the generic server error text; any other code shows the empty-data
			// text. The list stays visible either way, so its header stays on screen.
			if(errorCode==0)
				mTextViewServer.setText(R.string.server_error);
			else
				mTextViewServer.setText(R.string.server_th_empty);
			mTextViewServer.setVisibility(View.VISIBLE);
				
		}
	}
	
	private void refreshSit()
	{
		
		// Reads the cell for mPos from the shared data after the fetch for that position has
		// succeeded.
		SitDetailData thDetailData = mServerTransaction.getmSitDetailData();
		SitCellReq thCell = thDetailData.getThCell(mPos);
		SitPostureInfo sitPostureInfo = thCell.getmSitPostureInfo();
		
		Resources resources = getResources();
	    // Clearing first keeps the chart at exactly these two slices on each refresh, instead of
	    // adding more.
	    mDravaFenPieChart.clearPieChartItem();
	    // Slice 0 is the not-ok share and slice 1 the ok share; each gets its label, its percent
	    // digits as text and its angle.
	    mDravaFenPieChart.addPieChartItem(resources.getString(R.string.sit_notok_desc), String.valueOf(sitPostureInfo.getNotOkPercentDigit()), sitPostureInfo.getNotOkAngel(), 0);
	    mDravaFenPieChart.addPieChartItem(resources.getString(R.string.sit_ok_desc), String.valueOf(sitPostureInfo.getOkPercentDigit()), sitPostureInfo.getOkAngel(), 1);
	    // invalidate schedules a redraw with the new items.
	    mDravaFenPieChart.invalidate();
		
		// The right label and percent are written only when the not-ok percent is non-null and its
		// angle lies strictly between 0 and 72. For example, an angle of 50 passes, while 0 or 72
		// do not. In that case these views keep whatever they already show.
		if(sitPostureInfo.getNotOkPercent()!=null
				&& sitPostureInfo.getNotOkAngel()>0 && sitPostureInfo.getNotOkAngel()<72)
		{
			tv_sit_right.setText(R.string.sit_notok_desc);
			
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
			SpannableResources.getSpecialPercent(spannableStringBuilder, sitPostureInfo.getNotOkPercentDigit(), mFontLargentSize, false);
			tv_sit_right_percent.setText(spannableStringBuilder);
		}
		// The same rule applies to the ok share, which is written to the left label and percent.
		if(sitPostureInfo.getOkPercent()!=null
				&& sitPostureInfo.getOkAngel()>0&&sitPostureInfo.getOkAngel()<72)
		{
			tv_sit_left.setText(R.string.sit_ok_desc);
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
			SpannableResources.getSpecialPercent(spannableStringBuilder, sitPostureInfo.getOkPercentDigit(), mFontLargentSize, false);
			tv_sit_left_percent.setText(spannableStringBuilder);
		}
		
		// The list rows are then refreshed through the adapter for the sit chart type.
		myListViewAdapter.refresh(AchatListAdapter.ChartPosture.sit, 0);
	}
	
}
