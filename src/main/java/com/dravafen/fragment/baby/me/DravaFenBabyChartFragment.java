/*
 * Shows a baby's sleep data as a horizontally scrolling bar chart (a gallery header) above a list,
 * one page of ChartReq.SHOW_DAY_NUM days at a time. Data requests go through the shared ChartReq,
 * which calls back through the ChartDataCallBack methods; these only post messages to
 * mLocalHandler, whose handleMessage then redraws the chart or list and ends the loading dialog
 * and pull-to-refresh. mCurPageNo tracks the page being navigated to, while mShownPageNo tracks
 * the page last drawn, so a failed load can roll the counter back. The view must be built in
 * getFragmentlistView before onResume runs, because clickChartType uses the gallery adapter and
 * the colour list it sets up.
 */
package com.dravafen.fragment.baby.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.sliding.AbSlidingPlayView;
import com.android.framework.gallery.EcoGallery;
import com.android.framework.gallery.EcoGalleryAdapterView;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.adapter.AchatListAdapter;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.BarModel;
import com.dravafen.baby.model.ProfileForBaby;
import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.model.ThBabyDetailData;
import com.dravafen.baby.server.ChartReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.fragment.CommonTitleFragment;
import com.dravafen.baby.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class DravaFenBabyChartFragment extends CommonTitleFragment implements ChartReq.ChartDataCallBack {

	private LinearLayout mLl_divider;
	private int mBaseChartHeight;
	private int mStaticsHeight;
	private TextView tv_average_desc1;
	private TextView tv_average_desc;
	private int mLeftRight;
	private float mDesity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registration here pairs with the unregister call in onDetach, so ChartReq only reports
		// to this fragment while it is attached.
		mChartData.registerChartDataCallBack(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Each resume sets the chart type to sleep and reloads the current page, since onStop
		// clears ChartReq's list data.
		clickChartType();
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Dropping pending messages stops a callback queued before the stop from touching views
		// after the fragment is hidden.
		mLocalHandler.removeMessages(MSG_GET_DAY_ERROR);
		mLocalHandler.removeMessages(MSG_REFRESH_CHART);
		mLocalHandler.removeMessages(MSG_REFRESH_LIST);
		mChartData.clearListData();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mChartData.UnregisterChartDataCallBack();
	}
	
	private static final int MSG_GET_DAY_ERROR = 1;
	private static final int MSG_REFRESH_CHART = 2;
	private static final int MSG_REFRESH_LIST = 3;
	private LayoutInflater mLayoutInflater;
	private ColorStateList mSleepColorStateList;

	// 页面布局
	private View mLinearLayout = null;
	// 睡眠统计情况
	private TextView sleep_info = null;
	// 宝宝统计列表
	private com.dravafen.baby.adapter.AchatListAdapter myListViewAdapter = null;
	protected AbSlidingPlayView mSlidingPlayView = null;
	// 刷新listview
	private com.ab.view.pullview.AbPullToRefreshView mAbPullToRefreshListView = null;
	// listview
	private ListView mListView = null;

	private ChartReq mChartData = RequestManager.getInstance().getmChartReq();
	private ThBabyDetailData mThDetailData = ServerTransaction.getInstance().getmBabyDetailData();

	/**
	 * Page 0 holds the newest days, and higher numbers reach further back, because the request
	 * range is built from (page + 1) * SHOW_DAY_NUM and page * SHOW_DAY_NUM.
	 */
	private int mCurPageNo = 0;
	private int mShownPageNo = 0;
	private Handler mLocalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GET_DAY_ERROR:
				// A failed load resets the navigation counter to the page still on screen, so the
				// next fling steps from what the user actually sees.
				mCurPageNo = mShownPageNo;
				finshrefresh(msg.arg1);
				break;

			case MSG_REFRESH_CHART:
				refreshChartUI(msg.arg1);
				finshrefresh(msg.arg1);
				break;

			case MSG_REFRESH_LIST:
				refreshListUI(msg.arg1);
				finshrefresh(msg.arg1);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@SuppressLint("InflateParams")
	@Override
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
		// Must run before initHeadView, which sizes the average label and gallery padding from
		// mLeftRight.
		initVaraibles();
		mLayoutInflater = inflater;
		View view = mLayoutInflater.inflate(R.layout.fragment_baby_chart, null);
		mAbPullToRefreshListView = (com.ab.view.pullview.AbPullToRefreshView) view
		.findViewById(R.id.mPullRefreshView);
		sleep_info = (TextView) view.findViewById(R.id.sleep_info);
		mListView = (ListView) view.findViewById(R.id.mListView);
		mAbPullToRefreshListView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// 刷新获取网络数据
				mChartData.getDayInfoBabyFromNetWork(StringUtil.getlastdayTime(( mCurPageNo + 1)* ChartReq.SHOW_DAY_NUM),
						StringUtil.getlastdayTime(mCurPageNo * ChartReq.SHOW_DAY_NUM), mCurPageNo);
			}
		});
		// Only the header refresh is used; older days are reached by flinging the gallery, not by
		// loading more at the bottom.
		mAbPullToRefreshListView.setLoadMoreEnable(false);

		// ------------------------------listview---------------------------------------
		myListViewAdapter = new AchatListAdapter(DravaFenApplication.INSTANCE, R.layout.main_achat_layout, new String[] {
		        "leftshow", "leftinfo", "centershow", "centerinfo", "rightshow", "rightinfo" }, new int[] {
				R.id.left_show, R.id.left_info, R.id.center_show, R.id.center_info, R.id.right_show, R.id.right_info });
		initHeadView();
		mListView.addHeaderView(mLinearLayout);
		mListView.setAdapter(myListViewAdapter);
		
		return view;
	}

	private void initVaraibles() {
		Resources resources = getResources();
		int chart_date_h =  resources.getDimensionPixelSize(R.dimen.chart_date_height);

		mStaticsHeight = resources.getDimensionPixelSize(R.dimen.sense_static_height);
		mStaticsHeight -= chart_date_h;
		// For a static height of 300 px and a date row of 50 px, the statistics area is 250 px and
		// the tallest bar base is 200 px.
		mBaseChartHeight = (int) (mStaticsHeight * 0.8);
		
		// 获取屏幕宽度
		int cellW = resources.getDimensionPixelSize(R.dimen.sense_bar_cell_width);
		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		mDesity = dm.density;
		
		// Half the leftover width after fitting whole cells becomes side spacing; if that is under
		// a quarter cell, half a cell is added. For example, a width of 1080 with 100 px cells
		// gives 40, while a width of 1000 gives 0 and then 50.
		mLeftRight = width%cellW;
		mLeftRight = mLeftRight/2;
		if(mLeftRight < cellW/4){
			mLeftRight += cellW/2 ;
		}
	
		try {
	        // This colour list is held until clickChartType hands it to the gallery adapter; if
	        // loading fails, the field stays null.
	        mSleepColorStateList = ColorStateList.createFromXml(resources,
	                resources.getXml(R.drawable.bar_date_baby_sleep_selector));
        } catch (Resources.NotFoundException e) {
	        e.printStackTrace();
        } catch (XmlPullParserException e) {
	        e.printStackTrace();
        } catch (IOException e) {
	        e.printStackTrace();
        }
	}

	@Override
	public void getdayError(int pageNo) {
		// Callbacks only post messages, so the UI work runs on the handler's thread instead of the
		// thread ChartReq calls from.
		mLocalHandler.obtainMessage(MSG_GET_DAY_ERROR, pageNo, pageNo).sendToTarget();
	}

	@Override
	public void refreshList(int pageNo) {
		mLocalHandler.obtainMessage(MSG_REFRESH_LIST, pageNo, pageNo).sendToTarget();
	}

	@Override
	public void refreshChart(int pageNo) {
		mLocalHandler.obtainMessage(MSG_REFRESH_CHART, pageNo, pageNo).sendToTarget();
	}

	@Override
    public int getSelectedBarPosition() {
		// Before the header is built, this reports the last slot, which matches the selection
		// refreshChartUI sets on each redraw.
		return mEcoGalleryBar != null? mEcoGalleryBar.getSelectedItemPosition() : ChartReq.SHOW_DAY_NUM - 1;
    }

	private void finshrefresh(int pageNo) {
		cancelRoundProcessDialog();
		mAbPullToRefreshListView.onHeaderRefreshFinish();
		myListViewAdapter.refresh(AchatListAdapter.ChartPosture.normal,pageNo);
	}

	private void refreshListUI(int pageNo) {
		cancelRoundProcessDialog();
		myListViewAdapter.refresh(AchatListAdapter.ChartPosture.normal, pageNo);
	}

	private void refreshChartUI(int pageNo) {
		cancelRoundProcessDialog();
		// Each new page starts with its last bar selected.
		mEcoGalleryBar.setSelection(ChartReq.SHOW_DAY_NUM - 1, false);
		mGalleryBarAdapter.refresh(pageNo);
		mShownPageNo = pageNo;
		
		// 18 is the target used when no account or baby profile supplies a standard sleep time.
		int sleep_target = 18;
		Account account = RequestManager.getInstance().getmAccountReq().getAccount();
		if(account!=null){
			ProfileForBaby baby = account.getmProfileForBaby();
			if(baby!=null){
				sleep_target = baby.getStandardSleepTime();
			}
		}
		int average = mChartData.computeAverageLine(sleep_target);
		// An average of 0 hides the divider, keeping its layout space, and skips the label and
		// position updates.
		if (average == 0) {
			mLl_divider.setVisibility(View.INVISIBLE);
		} else {
			if (mLl_divider.getVisibility() != View.VISIBLE) {
				mLl_divider.setVisibility(View.VISIBLE);
			}
			tv_average_desc1.setText(mChartData.getmAverageDesc().toString());
			tv_average_desc.setText(mChartData.getmAverageDesc().toString());

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLl_divider.getLayoutParams();
			// The margin puts the divider at the top of a bar of average height, measured from the
			// top of the statistics area, and raises it by 6 dp. With a statistics height of 250,
			// a base of 200, a bar height of 120 and a density of 2, this gives 200 - 120 - 12 +
			// 50 = 118.
			lp.topMargin = (int) (mBaseChartHeight - mChartData.getScreenHeight(average, mBaseChartHeight) - mDesity*6)
			        + (mStaticsHeight - mBaseChartHeight);
			mLl_divider.setLayoutParams(lp);
		}
	}

	// -----------------------初始化gallery----------------------
	private EcoGallery mEcoGalleryBar;
	private GalleryBarAdapter mGalleryBarAdapter;
	private GestureDetector mGestureDetector;

	private void initHeadView() {
		mLinearLayout = mLayoutInflater.inflate(R.layout.pull_chart, null);
		mLl_divider = (LinearLayout) mLinearLayout.findViewById(R.id.ll_divider);
		tv_average_desc1 = (TextView) mLinearLayout.findViewById(R.id.tv_average_desc1);
		tv_average_desc = (TextView) mLinearLayout.findViewById(R.id.tv_average_desc);
		
		RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) tv_average_desc1.getLayoutParams();
		// The left label takes the same width as the side spacing computed in initVaraibles, and
		// the gallery gets the same right padding.
		vlp.width = mLeftRight;
		tv_average_desc1.setLayoutParams(vlp);
		mEcoGalleryBar = (EcoGallery) mLinearLayout.findViewById(R.id.gallery_bar);
		mEcoGalleryBar.setGravity(Gravity.BOTTOM);
		 mEcoGalleryBar.setUnselectedAlpha( 0.8f);
		mEcoGalleryBar.setPadding(0, 0, mLeftRight, 0);
		mEcoGalleryBar.setOnItemSelectedListener(new EcoGalleryAdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position,
			        long id) {
				// 选择操作
				mThDetailData.setmCurSeletPos(position);
				refreshListUI(mCurPageNo);
			}

			@Override
			public void onNothingSelected(EcoGalleryAdapterView<?> parent) {
			}

		});
		mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			        float velocityY) {
				// A rightward fling while the first bar is selected moves one page further back; a
				// leftward fling on the last bar moves one page newer, but never past page 0.
				if (mEcoGalleryBar.getSelectedItemPosition() == 0 && velocityX > 0) {// 手指向右
					++mCurPageNo;
					// Cached bars are redrawn through the handler without a request; otherwise a
					// network load starts, and its callback or error message updates the page.
					if (mChartData.getCurDates(mCurPageNo) != null) {
						mLocalHandler.obtainMessage(MSG_REFRESH_CHART, mCurPageNo, mCurPageNo).sendToTarget();
					} else {
						showRoundProcessDialog();
						mChartData.getDayInfoBabyFromNetWork(StringUtil.getlastdayTime(( mCurPageNo + 1)* ChartReq.SHOW_DAY_NUM),
								StringUtil.getlastdayTime(mCurPageNo * ChartReq.SHOW_DAY_NUM), mCurPageNo);
					}
				} else if (mEcoGalleryBar.getSelectedItemPosition() == ChartReq.SHOW_DAY_NUM - 1
				        && velocityX < 0 && mCurPageNo > 0) {// 手指向左
					--mCurPageNo;
					if (mChartData.getCurDates(mCurPageNo) != null) {
						mLocalHandler.obtainMessage(MSG_REFRESH_CHART, mCurPageNo, mCurPageNo).sendToTarget();
					} else {
						showRoundProcessDialog();
						mChartData.getDayInfoBabyFromNetWork(StringUtil.getlastdayTime(( mCurPageNo + 1)* ChartReq.SHOW_DAY_NUM),
								StringUtil.getlastdayTime(mCurPageNo * ChartReq.SHOW_DAY_NUM), mCurPageNo);
					}
				}
				return super.onFling(e1, e2, velocityX, velocityY);
			}
		});
		mEcoGalleryBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector's result is returned, so when it reports the event as not handled
				// the gallery still processes the touch for its own scrolling.
				return mGestureDetector.onTouchEvent(event);
			}
		});

		mGalleryBarAdapter = new GalleryBarAdapter(getActivity());
		mEcoGalleryBar.setAdapter(mGalleryBarAdapter);

	}

	/**
	 * Supplies one bar view per day of the current page. Heights come from
	 * ChartReq.getScreenHeight scaled to the base chart height, and bar shape and date colours can
	 * be swapped for the chart type.
	 */
	class GalleryBarAdapter extends BaseAdapter {
		private ArrayList<BarModel> mBarModels;
		private int mShapeResId = R.drawable.bar_sport_rectangle;
		private int mBaseHeight;
		private ColorStateList colorStateList;
		
		public GalleryBarAdapter(Context context){
			Resources resources = context.getResources();
			try {
		        colorStateList = ColorStateList.createFromXml(resources,
		                resources.getXml(R.drawable.bar_date_sleep_selector));
	        } catch (Resources.NotFoundException e) {
		        e.printStackTrace();
	        } catch (XmlPullParserException e) {
		        e.printStackTrace();
	        } catch (IOException e) {
		        e.printStackTrace();
	        }
		}

		public void setmShapeResId(int mShapeResId) {
			this.mShapeResId = mShapeResId;
		}

		public void setColorStateList(ColorStateList colorStateList) {
        	this.colorStateList = colorStateList;
        }

		public void refresh(int pageNo) {
			// The base height is copied when each page is loaded, so bars are scaled against the
			// value initVaraibles computed.
			mBarModels = mChartData.getCurDates(pageNo);
			mBaseHeight = mBaseChartHeight;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Until the first refresh there are no bars, so the gallery shows nothing instead of
			// failing on a null list.
			return mBarModels == null ? 0 : mBarModels.size();
		}

		@Override
		public Object getItem(int position) {
			return mBarModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BarItemHolder barItemHolder;
			// Recycled views keep their holder in the tag, so findViewById runs only when a row
			// view is first inflated.
			if (convertView == null) {
				barItemHolder = new BarItemHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_chart, parent, false);
				barItemHolder.img_bar = (ImageView) convertView.findViewById(R.id.img_chart_bar);
				barItemHolder.tv_chart_date = (TextView) convertView
				        .findViewById(R.id.tv_chart_date);
				convertView.setTag(barItemHolder);
			} else {
				barItemHolder = (BarItemHolder) convertView.getTag();
			}
			BarModel barModel = mBarModels.get(position);
			barItemHolder.img_bar.setImageResource(mShapeResId);
			ViewGroup.LayoutParams lp = barItemHolder.img_bar.getLayoutParams();
			// Each bar's height is recomputed on every bind, because a recycled view may carry the
			// height of another day.
			lp.height = mChartData.getScreenHeight(barModel.getData(), mBaseHeight);
			barItemHolder.img_bar.setLayoutParams(lp);
			barItemHolder.tv_chart_date.setTextColor(colorStateList);
			// The last slot of the newest page is labelled as today, whatever date the model holds.
			if (position == ChartReq.SHOW_DAY_NUM - 1 && mCurPageNo == 0) {
				barItemHolder.tv_chart_date.setText(R.string.day_today);
			} else {
				barItemHolder.tv_chart_date.setText(barModel.getDescBar());
			}
			return convertView;
		}
	}

	class DateItemHolder {
		public TextView tv_date;
	}

	class BarItemHolder {
		public ImageView img_bar;
		public TextView tv_chart_date;
	}

	/**
	 * Besides starting the load with a dialog, this switches the gallery to sleep bar shapes and
	 * the sleep date colours.
	 */
	private void clickChartType() {
		mChartData.setmChartType(ChartReq.ChartType.Sleep);
		showRoundProcessDialog();
		mChartData.getDayInfoBabyFromNetWork(StringUtil.getlastdayTime(( mCurPageNo + 1)* ChartReq.SHOW_DAY_NUM),
		StringUtil.getlastdayTime(mCurPageNo * ChartReq.SHOW_DAY_NUM), mCurPageNo);
		mGalleryBarAdapter.setmShapeResId(R.drawable.bar_baby_sleep_rectangle);
		mGalleryBarAdapter.setColorStateList(mSleepColorStateList);
	}
	
	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		// The left arrow hands back navigation to the host activity, which must be a
		// DravaFenCommonTabActivity, or the cast fails.
		View maintitle = inflater.inflate(R.layout.fragment_chat_title_layout, null);
		ImageView imgv_arrow = (ImageView)maintitle.findViewById(R.id.arrow_left);
		imgv_arrow.setOnClickListener(new View.OnClickListener(){
			@Override
        	public void onClick(View arg0) {
				((DravaFenCommonTabActivity)getActivity()).onBackPressed();
        	}
		});
		return maintitle;
	}
}
