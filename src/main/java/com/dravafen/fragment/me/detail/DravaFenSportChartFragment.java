/*
 * Shows one day's sport detail: a SportView chart sized from the screen width and, below it, a
 * grid of per-type calorie totals built in code. Data comes from the shared SportDetailData in
 * ServerTransaction. The page registers as a SportDetailObserver when its view is built and again
 * in onStart, and unregisters in onStop. A callback is acted on only when its position equals
 * mPos, read from the ARG_KEY argument. Success, and a server error with a non-zero code, both
 * hide the loading panel and call refreshSport, which computes the cell's detail, feeds the chart
 * and rebuilds the grid.
 */
package com.dravafen.fragment.me.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.customview.SportView;
import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.model.SportDetailData;
import com.dravafen.baby.model.SportDetailObserver;
import com.dravafen.baby.model.SportTypeSum;
import com.dravafen.baby.server.SportCellReq;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.fragment.CommonTitleFragment;

public class DravaFenSportChartFragment extends CommonTitleFragment  implements SportDetailObserver{

	/**
	 * Argument key for the int position; it is used for the title date and matched against
	 * callback positions.
	 */
	public  static final String ARG_KEY = "POS";
	
	/**
	 * What-code handled by mLocalHandler; onStop removes any such message still queued.
	 */
	private static final int MSG_REFRESH_SPORT = 1; 
	
	
	
	/**
	 * 存放当前lis item 对应的tag
	 */
	private int mPos = 2147483646; 
	
	private LinearLayout mlinearContent;
	private LinearLayout mLinearLoad;
	private TextView mTextViewServer;
	
	private SportView mSportView;
	private ServerTransaction mServerTransaction = ServerTransaction.getInstance();
	
	
	private ImageView imgv_divider1;
	private ImageView imgv_divider2;
	private LinearLayout ll_sport;
	
	/**
	 * mColor colours the value text and the calorie span; mNormalColor colours the type labels.
	 */
	private int mColor;
	private int mNormalColor;
	/**
	 * Pixel font sizes read once; the large size goes into the calorie span, and the normal size
	 * is set on both text views of each cell.
	 */
	private int mFontLargentSize;
	private int mFontNomalSize;
	
	/**
	 * 主线程中的Handler ,运行在主线程中
	 */
	@SuppressLint("HandlerLeak")
	private Handler mLocalHandler = new Handler()
	{

		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			// Only MSG_REFRESH_SPORT is handled; other what codes do nothing.
			switch (msg.what) 
			{
			case MSG_REFRESH_SPORT:
				refreshSport();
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
	

	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_sport_detail, null);
		
		ll_sport = (LinearLayout)mainView.findViewById(R.id.ll_sport);
		
		mlinearContent = (LinearLayout) mainView.findViewById(R.id.ll_content);
		mLinearLoad = (LinearLayout) mainView.findViewById(R.id.ll_load);

		// The spinner in ll_load rotates until a matching callback hides that panel.
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_all_time);
		mainView.findViewById(R.id.imgv_loading).startAnimation(animation);

		mTextViewServer = (TextView) mainView.findViewById(R.id.tv_report_server);
		
		imgv_divider1 = (ImageView)mainView.findViewById(R.id.imgv_divider1);
		imgv_divider2 = (ImageView)mainView.findViewById(R.id.imgv_divider2);
		mSportView = (SportView)mainView.findViewById(R.id.sportview);
		Resources resources = getResources();
		// Colours and font sizes are read once here, so every refresh reuses them.
		mColor = resources.getColor(R.color.sense_white3);
		mNormalColor = resources.getColor(R.color.sense_white12);
		mFontLargentSize = resources.getDimensionPixelSize(R.dimen.font_largest);
		mFontNomalSize= resources.getDimensionPixelSize(R.dimen.font_normal);
		
		
		LinearLayout.LayoutParams factLayoutParams = (LinearLayout.LayoutParams) mSportView
				.getLayoutParams();
		// Chart height is 70 percent of the screen width; a 1080-pixel width gives (int) 756.0 =
		// 756 pixels. The width from the layout is left as it is.
		factLayoutParams.height = (int) (0.7 * ScreenConfig.ScreenW);
		mSportView.setLayoutParams(factLayoutParams);
		
		
		
		// Registered as soon as the view exists; onStop removes it.
		mServerTransaction.getmSportDetailData().registerObservers(this);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// If the key is missing, mPos becomes 0 here.
			mPos = bundle.getInt(ARG_KEY, 0);
		}
		return mainView;
	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle = inflater.inflate(R.layout.fragment_chat_title_layout,
				null);
		ImageView imgv_arrow = (ImageView) maintitle
				.findViewById(R.id.arrow_left);
		imgv_arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The back arrow pops the top back stack entry, which leaves this page.
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});

		TextView dravafen_title = (TextView) maintitle
				.findViewById(R.id.dravafen_title);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// For example, a position of 2147483640 passes an offset of 6 to getlastdayTime.
			mPos = bundle.getInt(ARG_KEY, 2147483646);
			// positions count down from 2147483646 (today) to earlier days
			dravafen_title.setText(TimeZoneUtils.getlastdayTime(2147483646 - mPos,
					TimeZoneUtils.DravaFenDateFormate.SDF1, true));
		}

		return maintitle;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Registers again after onStop; a register while already registered is refused.
		mServerTransaction.getmSportDetailData().registerObservers(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// After this, no callback or queued refresh touches the views. A later onStart
		// registers again.
		mServerTransaction.getmSportDetailData().UnregisterObservers(this);
		mLocalHandler.removeMessages(MSG_REFRESH_SPORT);
	}

	@Override
	public void fetchDataSuccess(int position) 
	{
		// Data for any other position leaves this page unchanged.
		if (position == mPos) 
		{
			// Shows the content, hides the spinner and any earlier error text, then draws.
			mlinearContent.setVisibility(View.VISIBLE);
			mLinearLoad.setVisibility(View.GONE);
			mTextViewServer.setVisibility(View.GONE);
			refreshSport();
		}

	}

	@Override
	public void reportServerError(int position, int errorCode,
			String errorDesc) {
		if (position == mPos)
		{
			mlinearContent.setVisibility(View.VISIBLE);
			mLinearLoad.setVisibility(View.GONE);
			// Code 0 sets the server error text. Any other code is handled like a success: the
			// error text is hidden and the page draws from whatever the cell holds.
			if(errorCode==0)
				mTextViewServer.setText(R.string.server_error);
			else
			{
				mTextViewServer.setVisibility(View.GONE);
				refreshSport();
			}
		}
	}
	
	private void refreshSport()
	{
		SportDetailData sportDetailData = mServerTransaction.getmSportDetailData();
		SportCellReq sportCellReq = sportDetailData.getThCell(mPos);
		// computeSportDetail is called on every refresh, ahead of the three getters whose results
		// go to SportView.
		sportCellReq.computeSportDetail();
		mSportView.initData(sportCellReq.getmSportIntervalInfo(), sportCellReq.getmAxisY(),sportCellReq.getmMaxCal());
		// invalidate schedules a redraw with the new data.
		mSportView.invalidate();
		
		
		// SparseArray keeps its entries sorted by key, so valueAt walks the totals in ascending
		// key order and the grid follows that order.
		SparseArray<SportTypeSum> mSparseArray= sportCellReq.getmSumSparseArray();
		int nSize = mSparseArray.size();
		// A non-empty array shows the grid and both dividers and rebuilds the grid; an empty one
		// hides them in the else branch.
		if(nSize>0)
		{
			imgv_divider1.setVisibility(View.VISIBLE);
			imgv_divider2.setVisibility(View.VISIBLE);
			ll_sport.setVisibility(View.VISIBLE);
			
			// All old children are removed first, so a repeated refresh rebuilds the grid instead
			// of appending a second copy.
			ll_sport.removeAllViews();
			
			LinearLayout linearLayout = null;
			
			// More than three totals are laid out three per row. For example, five totals give a
			// row of three, a divider, then a row of two whose cells each take half the width.
			// Three or fewer share one row with no divider.
			if(nSize>3)
			{
				SportTypeSum sportTypeSum;
				
				// three entries per row, rows separated by a divider
				for(int i= 0;i<nSize;i++)
				{
					// Every third index, starting at 0, begins a new horizontal row.
					if(i%3==0)
					{
						linearLayout = new LinearLayout(getActivity());
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						
						// Rows after the first get a list_divider image above them. layoutParams
						// is replaced by the divider's params, so the new row is also added with
						// top and bottom margins of 8 times ScreenDesity pixels.
						if(i>0)
						{
							ImageView imageView = new ImageView(getActivity());
							imageView.setBackgroundResource(R.drawable.list_divider);
							layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							layoutParams.topMargin = (int)(8*ScreenConfig.ScreenDesity);
							layoutParams.bottomMargin = (int)(8*ScreenConfig.ScreenDesity);
							ll_sport.addView(imageView, layoutParams);
						}
						
						ll_sport.addView(linearLayout, layoutParams);
					}
					sportTypeSum = mSparseArray.valueAt(i);
					
					LinearLayout innerLinearLayout = new LinearLayout(getActivity());
					innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
					// Width 0 with weight 1 gives every cell in a row an equal share of its width.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
					layoutParams.weight =1;
					linearLayout.addView(innerLinearLayout, layoutParams);
					
					TextView tv_desc = new TextView(getActivity());
					tv_desc.setTextColor(mNormalColor);
					tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontNomalSize);
					
					TextView tv_value = new TextView(getActivity());
					tv_value.setTextColor(mColor);
					tv_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontNomalSize);
					
					// Known type codes map to their title strings; a type not listed here leaves
					// tv_desc with no text, while its value is still shown.
					if(sportTypeSum.type ==3)
					{
						tv_desc.setText(R.string.sport_detail_walk_desc);
					}
					else if(sportTypeSum.type ==4)
					{
						tv_desc.setText(R.string.sport_detail_run_desc);
					}
					else if(sportTypeSum.type ==7)
					{
						tv_desc.setText(R.string.sport_detail_climp_desc);
					}
					else if(sportTypeSum.type ==16)
					{
						tv_desc.setText(R.string.sport_detail_hwalk_desc);
					}
					else if(sportTypeSum.type ==21)
					{
						tv_desc.setText(R.string.sport_detail_jogging_desc);
					}
					else if(sportTypeSum.type ==11)
					{
						tv_desc.setText(R.string.sport_detail_rope_jump_desc);
					}
					else if(sportTypeSum.type ==17)
					{
						tv_desc.setText(R.string.jumpjacks_title);
					}
					else if(sportTypeSum.type ==20)
					{
						tv_desc.setText(R.string.plank_title);
					}
					else if(sportTypeSum.type ==18)
					{
						tv_desc.setText(R.string.pullups_title);
					}
					else if(sportTypeSum.type ==12)
					{
						tv_desc.setText(R.string.pushups_title);
					}
					else if(sportTypeSum.type ==13)
					{
						tv_desc.setText(R.string.crunch_title);
					}
					else if(sportTypeSum.type ==19)
					{
						tv_desc.setText(R.string.squat_title);
					}

					
					// The value is a span from getAccurateCalorie, built from mSum with the value
					// colour and the large font size.
					tv_value.setText(SpannableResources.getAccurateCalorie(sportTypeSum.mSum, mColor,  mFontLargentSize,false));
					
					
					// Label and value are each centred horizontally in the cell, and the value
					// gets a top margin of 8 times ScreenDesity pixels.
					LinearLayout.LayoutParams  linearLayoutContentParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);;
					linearLayoutContentParams.gravity=Gravity.CENTER_HORIZONTAL;
					innerLinearLayout.addView(tv_desc, linearLayoutContentParams);
					linearLayoutContentParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);;
					linearLayoutContentParams.topMargin = (int)(8*ScreenConfig.ScreenDesity);
					linearLayoutContentParams.gravity=Gravity.CENTER_HORIZONTAL;
					innerLinearLayout.addView(tv_value, linearLayoutContentParams);
					
				}
			}
			else
			{
				// A single row holds all one to three totals, with no divider.
				linearLayout = new LinearLayout(getActivity());
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				ll_sport.addView(linearLayout, layoutParams);
				
				SportTypeSum sportTypeSum;
				
				for(int i= 0;i<nSize;i++)
				{
					sportTypeSum = mSparseArray.valueAt(i);
					
					
					LinearLayout innerLinearLayout = new LinearLayout(getActivity());
					innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
					// Equal weights split the row: two totals take half each, three take a third
					// each.
					LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
					layoutParams1.weight =1;
					linearLayout.addView(innerLinearLayout, layoutParams1);
					
					TextView tv_desc = new TextView(getActivity());
					tv_desc.setTextColor(mNormalColor);
					tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontNomalSize);
					
					TextView tv_value = new TextView(getActivity());
					tv_value.setTextColor(mColor);
					tv_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontNomalSize);
					
					// Same type-to-title mapping as the multi-row branch; unlisted types get no
					// label.
					if(sportTypeSum.type ==3)
					{
						tv_desc.setText(R.string.sport_detail_walk_desc);
					}
					else if(sportTypeSum.type ==4)
					{
						tv_desc.setText(R.string.sport_detail_run_desc);
					}
					else if(sportTypeSum.type ==7)
					{
						tv_desc.setText(R.string.sport_detail_climp_desc);
					}
					else if(sportTypeSum.type ==16)
					{
						tv_desc.setText(R.string.sport_detail_hwalk_desc);
					}
					else if(sportTypeSum.type ==21)
					{
						tv_desc.setText(R.string.sport_detail_jogging_desc);
					}
					else if(sportTypeSum.type ==11)
					{
						tv_desc.setText(R.string.sport_detail_rope_jump_desc);
					}
					else if(sportTypeSum.type ==17)
					{
						tv_desc.setText(R.string.jumpjacks_title);
					}
					else if(sportTypeSum.type ==20)
					{
						tv_desc.setText(R.string.plank_title);
					}
					else if(sportTypeSum.type ==18)
					{
						tv_desc.setText(R.string.pullups_title);
					}
					else if(sportTypeSum.type ==12)
					{
						tv_desc.setText(R.string.pushups_title);
					}
					else if(sportTypeSum.type ==13)
					{
						tv_desc.setText(R.string.crunch_title);
					}
					else if(sportTypeSum.type ==19)
					{
						tv_desc.setText(R.string.squat_title);
					}

					
					// Same calorie span as in the multi-row branch.
					tv_value.setText(SpannableResources.getAccurateCalorie(sportTypeSum.mSum, mColor, mFontLargentSize, false));
					
					LinearLayout.LayoutParams  linearLayoutContentParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					linearLayoutContentParams.gravity=Gravity.CENTER_HORIZONTAL;
					innerLinearLayout.addView(tv_desc, linearLayoutContentParams);
					
					linearLayoutContentParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					linearLayoutContentParams.topMargin = (int)(8*ScreenConfig.ScreenDesity);
					linearLayoutContentParams.gravity=Gravity.CENTER_HORIZONTAL;
					innerLinearLayout.addView(tv_value, linearLayoutContentParams);
					
				}

			}
		}
		else
		{
			// With no totals, the grid area and both dividers are hidden. Old grid children are
			// not removed here, only hidden with their container.
			ll_sport.setVisibility(View.GONE);
			imgv_divider1.setVisibility(View.GONE);
			imgv_divider2.setVisibility(View.GONE);
		}
		
		
	}
	
}
