/*
 * Shows a paged bar chart of day values with a list under it, driven by the shared ChartReq
 * request object. While attached, the fragment is ChartReq's data callback. Each resume, pull-down
 * or page fling asks ChartReq for one page of SHOW_DAY_NUM days. ChartReq answers through
 * getdayError, refreshList or refreshChart, which only post messages to mLocalHandler. The handler
 * then redraws the bars, the average divider and the list for mCurPageNo, and closes the progress
 * dialog and the pull header. Page 0 holds the newest days and each higher page steps further
 * back.
 */
package com.dravafen.fragment.shoe.me;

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
import com.dravafen.baby.model.BarModel;
import com.dravafen.baby.model.ServerTransaction;
import com.dravafen.baby.model.ThDetailData;
import com.dravafen.baby.server.ChartReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.fragment.CommonTitleFragment;
import com.dravafen.fragment.me.detail.DravaFenSportChartFragments;
import com.dravafen.baby.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class DravaFenShoeChartFragment extends CommonTitleFragment implements ChartReq.ChartDataCallBack {

	private View mLinearLayout = null;
	private TextView sport_info = null;
	private AchatListAdapter myListViewAdapter = null;

	protected AbSlidingPlayView mSlidingPlayView = null;

	private AbPullToRefreshView mAbPullToRefreshListView = null;
	private ListView mListView = null;

	/**
	 * Both objects come from process-wide singletons, so the data they hold is shared with other
	 * screens, such as the detail fragment opened from a bar click.
	 */
	private ChartReq mChartData = RequestManager.getInstance().getmChartReq();
	private ThDetailData mThDetailData = ServerTransaction.getInstance()
			.getmThDetailData();

	/**
	 * Side margin in pixels, derived from the screen width in initVaraibles. It sets the gallery's
	 * right padding and the width of the left average label.
	 */
	private int mLeftRight;
	// 页码
	private int mCurPageNo = 0;
	/**
	 * The page actually drawn by refreshChartUI. mCurPageNo moves ahead as soon as a fling starts
	 * a load, so on a load error it is reset to this value.
	 */
	private int mShownPageNo = 0;
	private float mDesity;

	private ColorStateList mSportColorStateList;
	private EcoGallery mEcoGalleryBar;
	private TextView tv_average_desc1;
	private TextView tv_average_desc;
	private LinearLayout mLl_divider;
	private LayoutInflater mLayoutInflater;
	private GalleryBarAdapter mGalleryBarAdapter;
	private GestureDetector mGestureDetector;

	private int mChart_nondate_h;
	/**
	 * Chart area height: the static area minus the date row. mBaseChartHeight is 80% of it and is
	 * the height that a bar value scales into.
	 */
	private int mStaticsHeight;
	private int mBaseChartHeight;

	private static final int MSG_GET_DAY_ERROR = 1;
	private static final int MSG_REFRESH_CHART = 2;
	private static final int MSG_REFRESH_LIST = 3;
	/**
	 * The ChartReq callbacks only post here, so all view changes happen on the thread that owns
	 * this handler. Each case renders mCurPageNo, not the page number carried in the message.
	 */
	private Handler mLocalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_GET_DAY_ERROR:
				mCurPageNo = mShownPageNo;
				finshrefresh(mCurPageNo);
				break;
			case MSG_REFRESH_CHART:
				refreshChartUI(mCurPageNo);
				finshrefresh(mCurPageNo);
				break;
			case MSG_REFRESH_LIST:
				refreshListUI(mCurPageNo);
				finshrefresh(mCurPageNo);
				break;
			default:
				break;
			}
			// finshrefresh runs after every case, so the dialog and the pull header are closed
			// whether the load succeeded or failed.
			super.handleMessage(msg);

		}

	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registration happens before onResume triggers the first request, so that request's
		// answer can reach this fragment.
		mChartData.registerChartDataCallBack(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the current page each time the fragment becomes visible, because onStop drops
		// the cached list data and any pending messages.
		clickChartType();
	};

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();

		// Dropping queued messages stops a late answer from redrawing views after the fragment has
		// stopped.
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

	@SuppressLint("InflateParams")
	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		// Must run before initHeadView, which reads mLeftRight. mLayoutInflater must also be set
		// before the header and the bar views are inflated.
		initVaraibles();
		mLayoutInflater = inflater;
		View view = mLayoutInflater.inflate(R.layout.fragment_shoe_chart, null);

		mAbPullToRefreshListView = (AbPullToRefreshView) view
				.findViewById(R.id.mPullRefreshView);

		sport_info = (TextView) view.findViewById(R.id.sport_info);
		sport_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A tap reloads only when the chart type is not already Sport, and clickChartType
				// sets it back to Sport.
				if (mChartData.getmChartType() != ChartReq.ChartType.Sport) {
					clickChartType();
				}
			}
		});

		mListView = (ListView) view.findViewById(R.id.mListView);
		mAbPullToRefreshListView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						// The pull-down requests the span of the page currently shown.
						mChartData
								.getDayInfoFromNetWork(
										StringUtil
												.getlastdayTime((mCurPageNo + 1)
														* ChartReq.SHOW_DAY_NUM),
										StringUtil
												.getlastdayTime(mCurPageNo
														* ChartReq.SHOW_DAY_NUM), mCurPageNo);
					}
				});

		// Only pull-down refresh is offered; older pages are reached by flinging the bar gallery.
		mAbPullToRefreshListView.setLoadMoreEnable(false);

		// 使用自定义的Adapter
		myListViewAdapter = new AchatListAdapter(DravaFenApplication.INSTANCE,
				R.layout.main_achat_layout, new String[] { "leftshow",
						"leftinfo", "centershow", "centerinfo", "rightshow",
						"rightinfo" }, new int[] { R.id.left_show,
						R.id.left_info, R.id.center_show, R.id.center_info,
						R.id.right_show, R.id.right_info });

		initHeadView();

		// 将布局mLinearLayout加入ListView
		mListView.addHeaderView(mLinearLayout);
		mListView.setAdapter(myListViewAdapter);
		return view;
	}

	private void initVaraibles() {
		Resources resources = getResources();
		int chart_date_h = resources
				.getDimensionPixelSize(R.dimen.chart_date_height);
		mChart_nondate_h = resources
				.getDimensionPixelSize(R.dimen.chart_date_noncontent);

		mStaticsHeight = resources
				.getDimensionPixelSize(R.dimen.sense_static_height);
		// mStaticsHeight is the static height minus the date row.
		mStaticsHeight -= chart_date_h;

		mBaseChartHeight = (int) (mStaticsHeight * 0.8);

		int cellW = resources
				.getDimensionPixelSize(R.dimen.sense_bar_cell_width);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		mDesity = dm.density;

		// Half of the width left over after whole bar cells; if that is under a quarter cell, half
		// a cell is added. For example, width 1080 and cell 100 leave 80, giving 40, which stays.
		// Width 1000 leaves 0, which becomes 50.
		mLeftRight = width % cellW;
		mLeftRight /= 2;
		if (mLeftRight < cellW / 4) {
			mLeftRight += cellW / 2;
		}

		try {
			// If this parse fails, the exception is printed and mSportColorStateList stays null.
			// clickChartType then passes that null to the adapter.
			mSportColorStateList = ColorStateList
					.createFromXml(
							resources,
							resources
									.getXml(R.drawable.bar_date_sport_selector));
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
		mLocalHandler.obtainMessage(MSG_GET_DAY_ERROR, pageNo, pageNo)
				.sendToTarget();
	}

	@Override
	public void refreshList(int pageNo) {
		mLocalHandler.obtainMessage(MSG_REFRESH_LIST, pageNo, pageNo)
				.sendToTarget();
	}

	@Override
	public void refreshChart(int pageNo) {
		mLocalHandler.obtainMessage(MSG_REFRESH_CHART, pageNo, pageNo)
				.sendToTarget();
	}

	@Override
	public int getSelectedBarPosition() {
		if (null != mEcoGalleryBar)
			return mEcoGalleryBar.getSelectedItemPosition();

		return ChartReq.SHOW_DAY_NUM - 1;
	}

	private void finshrefresh(int pageNo) {
		// Ends both the modal dialog and the pull-to-refresh header, whichever of the two started
		// the load, and redraws the list for that page.
		cancelRoundProcessDialog();
		mAbPullToRefreshListView.onHeaderRefreshFinish();
		myListViewAdapter.refresh(AchatListAdapter.ChartPosture.normal, pageNo);
	}

	private void refreshListUI(int pageNo) {
		cancelRoundProcessDialog();
		myListViewAdapter.refresh(AchatListAdapter.ChartPosture.normal, pageNo);
	}

	private void refreshChartUI(int pageNo) {
		cancelRoundProcessDialog();
		// Each newly drawn page starts with its last, newest bar selected, without animation.
		mEcoGalleryBar.setSelection(ChartReq.SHOW_DAY_NUM - 1, false);
		mGalleryBarAdapter.refresh(pageNo);
		mShownPageNo = pageNo;

		// A zero average hides the divider instead of placing it.
		int average = mChartData.computeAverageLine(8);
		if (average == 0) {
			mLl_divider.setVisibility(View.INVISIBLE);
		} else {
			if (mLl_divider.getVisibility() != View.VISIBLE) {
				mLl_divider.setVisibility(View.VISIBLE);
			}
			tv_average_desc1.setText(mChartData.getmAverageDesc().toString());
			tv_average_desc.setText(mChartData.getmAverageDesc().toString());

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLl_divider
					.getLayoutParams();

			// The margin puts the divider at the average's bar top, measured from the chart's top,
			// raised by 6 dp. Example: statics 200, base 160, average bar 80 px, density 2:
			// (int)((160 - 80) - 12) + (200 - 160) = 108.
			lp.topMargin = (int) ((mBaseChartHeight - mChartData.getScreenHeight(
					average, mBaseChartHeight)) - 6 * mDesity)
					+ (mStaticsHeight - mBaseChartHeight);
			mLl_divider.setLayoutParams(lp);
		}
	}

	private void initHeadView() {
		// Bar gallery header: it holds the average divider and its two labels above the bars.
		mLinearLayout = mLayoutInflater.inflate(R.layout.pull_chart,
				null);

		mLl_divider = (LinearLayout) mLinearLayout
				.findViewById(R.id.ll_divider);
		tv_average_desc1 = (TextView) mLinearLayout
				.findViewById(R.id.tv_average_desc1);
		tv_average_desc = (TextView) mLinearLayout
				.findViewById(R.id.tv_average_desc);
		RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) tv_average_desc1
				.getLayoutParams();
		vlp.width = mLeftRight;
		tv_average_desc1.setLayoutParams(vlp);

		mEcoGalleryBar = (EcoGallery) mLinearLayout
				.findViewById(R.id.gallery_bar);
		mEcoGalleryBar.setPadding(0, 0, mLeftRight, 0);
		mEcoGalleryBar.setGravity(Gravity.BOTTOM);
		mEcoGalleryBar.setUnselectedAlpha(0.8f);

		mEcoGalleryBar.setOnItemClickListener(new EcoGalleryAdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
					EcoGalleryAdapterView<?> parent,
					View view, int position, long id) {
				DravaFenSportChartFragments senseFragments = new DravaFenSportChartFragments();
				// Converts the bar to a day offset, subtracted from Integer.MAX_VALUE. If
				// SHOW_DAY_NUM were 7, the last bar of page 0 gives MAX_VALUE - (7 - 6) =
				// MAX_VALUE - 1, and the first bar of page 1 gives MAX_VALUE - 14.
				ServerTransaction.getInstance()
						.getmSportDetailData()
						.setmCurDate(
								Integer.MAX_VALUE
										- ((mCurPageNo + 1)
												* ChartReq.SHOW_DAY_NUM - position));
				((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(
						senseFragments, "DravaFenSportChartFragments",true);
			}
		});

		mEcoGalleryBar
				.setOnItemSelectedListener(new EcoGalleryAdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(
							EcoGalleryAdapterView<?> parent,
							View view, int position, long id) {
						// Stores the selected bar in the shared detail data before the list is
						// redrawn, so the list can follow the chosen day.
						mThDetailData.setmCurSeletPos(position);
						refreshListUI(mCurPageNo);
					}

					@Override
					public void onNothingSelected(EcoGalleryAdapterView<?> parent) {
					}
				});

		// Flinging past the first or last bar pages to older or newer days
		mGestureDetector = new GestureDetector(getActivity(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1,
							MotionEvent e2, float velocityX, float velocityY) {

						// Only a rightward fling while the first (oldest) bar is selected moves to
						// an older page. Only a leftward fling on the last bar moves to a newer
						// one, and never below page 0.
						if (mEcoGalleryBar.getSelectedItemPosition() == 0
								&& velocityX > 0) {
							mCurPageNo++;
							// A page that ChartReq already holds is drawn from its cache through
							// the handler. Otherwise it is fetched, and mCurPageNo is already
							// advanced while the request runs.
							if (mChartData.getCurDates(mCurPageNo) != null) {
								mLocalHandler.obtainMessage(
										MSG_REFRESH_CHART, mCurPageNo,
										mCurPageNo).sendToTarget();
							} else {
								showRoundProcessDialog();
								mChartData.getDayInfoFromNetWork(
										StringUtil
												.getlastdayTime((mCurPageNo + 1)
														* ChartReq.SHOW_DAY_NUM),
										StringUtil
												.getlastdayTime(mCurPageNo
														* ChartReq.SHOW_DAY_NUM),
										mCurPageNo);
							}
						} else if (mEcoGalleryBar.getSelectedItemPosition() == ChartReq.SHOW_DAY_NUM - 1
								&& velocityX < 0 && mCurPageNo > 0) {
							mCurPageNo--;
							if (mChartData.getCurDates(mCurPageNo) != null) {
								mLocalHandler.obtainMessage(
										MSG_REFRESH_CHART, mCurPageNo,
										mCurPageNo).sendToTarget();
							} else {
								showRoundProcessDialog();
								mChartData.getDayInfoFromNetWork(
										StringUtil
												.getlastdayTime((mCurPageNo + 1)
														* ChartReq.SHOW_DAY_NUM),
										StringUtil
												.getlastdayTime(mCurPageNo
														* ChartReq.SHOW_DAY_NUM),
										mCurPageNo);
							}
						}
						// SimpleOnGestureListener returns false here, so the fling is not marked
						// consumed and the gallery still scrolls as usual.
						return super.onFling(e1, e2, velocityX, velocityY);
					}

				}
				);

		mEcoGalleryBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch goes to the detector first. Its result decides whether the gallery
				// sees the event as consumed.
				return mGestureDetector.onTouchEvent(event);
			}
		});

		mGalleryBarAdapter = new GalleryBarAdapter(getActivity());
		mEcoGalleryBar.setAdapter(mGalleryBarAdapter);
	}

	private void clickChartType() {
		// Sets the chart type, shows the progress dialog and requests the current page. The bar
		// shape and date colours are set on the adapter after the request starts.
		mChartData.setmChartType(ChartReq.ChartType.Sport);
		showRoundProcessDialog();
		mChartData.getDayInfoFromNetWork(
				StringUtil.getlastdayTime((mCurPageNo + 1)
						* ChartReq.SHOW_DAY_NUM), StringUtil
						.getlastdayTime(mCurPageNo * ChartReq.SHOW_DAY_NUM),
				mCurPageNo);
		mGalleryBarAdapter.setmShapeResId(R.drawable.bar_sport_rectangle);
		mGalleryBarAdapter.setColorStateList(mSportColorStateList);
	}

	/**
	 * Turns one page of BarModel values from ChartReq into bar views. Each bar's height is scaled
	 * by ChartReq from its value and the base chart height.
	 */
	class GalleryBarAdapter extends BaseAdapter {
		private int mShapeResId = R.drawable.bar_sport_rectangle;
		private ColorStateList colorStateList;
		private ArrayList<BarModel> mBarModels;

		private int mBaseHeight;

		public GalleryBarAdapter(Context context) {
			Resources resources = context.getResources();
			try {
				colorStateList = ColorStateList.createFromXml(resources,
						resources.getXml(R.drawable.bar_date_sport_selector));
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

		/**
		 * Takes ChartReq's list for the page and the current base height. Before the first refresh
		 * the list is null, so getCount returns 0 and getView is never called.
		 */
		public void refresh(int pageNo) {
			mBarModels = mChartData.getCurDates(pageNo);
			mBaseHeight = mBaseChartHeight;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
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
			// Rows are recycled: the bar image and the date text are looked up once and kept in
			// the tag through a BarItemHolder.
			if (convertView == null) {
				barItemHolder = new BarItemHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_chart, parent,
						false);
				barItemHolder.img_bar = (ImageView) convertView
						.findViewById(R.id.img_chart_bar);
				barItemHolder.tv_chart_date = (TextView) convertView
						.findViewById(R.id.tv_chart_date);
				convertView.setTag(barItemHolder);
			} else {
				barItemHolder = (BarItemHolder) convertView.getTag();
			}

			final BarModel barModel = mBarModels.get(position);

			barItemHolder.img_bar.setImageResource(mShapeResId);
			ViewGroup.LayoutParams lp = barItemHolder.img_bar
					.getLayoutParams();
			lp.height = mChartData.getScreenHeight(
					barModel.getData(), mBaseHeight);
			barItemHolder.img_bar.setLayoutParams(lp);

			barItemHolder.tv_chart_date.setTextColor(colorStateList);
			// Only the last bar of page 0 is labelled as today; every other bar shows its model's
			// date text.
			if (mCurPageNo == 0 && position == (ChartReq.SHOW_DAY_NUM - 1)) {
				barItemHolder.tv_chart_date.setText(R.string.day_today);
			} else {
				barItemHolder.tv_chart_date.setText(barModel.getDescBar());
			}
			return convertView;
		}
	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle = inflater.inflate(R.layout.fragment_chat_title_layout,
				null);

		ImageView imgv_arrow = (ImageView) maintitle
				.findViewById(R.id.arrow_left);
		// The arrow goes through the activity's back handling, the same as the system back key.
		imgv_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((DravaFenCommonTabActivity) getActivity()).onBackPressed();
			}
		});
		return maintitle;
	}

	/**
	 * Views cached per bar row so that recycled rows skip findViewById.
	 */
	class BarItemHolder {
		public ImageView img_bar;
		public TextView tv_chart_date;
	}

	class DateItemHolder {
		public TextView tv_date;
	}
}
