/*
 * Draws a paged bar chart of daily sport, sleep or sit values, with a list of figures below it,
 * inside a pull-to-refresh list. Three text tabs switch the chart type, flings on the bar gallery
 * move between pages, and tapping a bar opens a detail fragment for that day. Data comes from the
 * shared ChartReq. clickChartType and the fling handler ask it for a page of days. It answers
 * through getdayError, refreshChart and refreshList, which post messages so the UI work runs in
 * mLocalHandler. The fragment registers with ChartReq in onAttach and unregisters in onDetach.
 */
package com.dravafen.fragment.me;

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
import com.dravafen.fragment.me.detail.DravaFenSitpieChartFragments;
import com.dravafen.fragment.me.detail.DravaFenSportChartFragments;
import com.dravafen.fragment.me.detail.DravaFenThSleepFragments;
import com.dravafen.baby.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class DravaFenChartFragment extends CommonTitleFragment implements
		ChartReq.ChartDataCallBack {
	/**
	 * Message codes for mLocalHandler; arg1 of each message carries the page number it concerns.
	 */
	private static final int MSG_GET_DAY_ERROR = 1;
	private static final int MSG_REFRESH_CHART = 2;
	private static final int MSG_REFRESH_LIST = 3;

	/**
	 * Half of the screen width left over after whole bar cells, used as the gallery's right
	 * padding and as the width of the average label.
	 */
	private int mLeftRight;
	private float mDesity;
	/**
	 * Height of the chart area without the date row; Sit bars use all of it as their full height.
	 */
	private int mStaticsHeight;
	private int color_sport;
	private int color_sleep;
	private int color_sit;
	private int color_gray;

	/**
	 * Full bar height for sport and sleep, 80% of mStaticsHeight.
	 */
	private int mBaseChartHeight;

	private GestureDetector mGestureDetector;
	private ColorStateList mSitColorStateList;
	private ColorStateList mSleepColorStateList;
	private ColorStateList mSportColorStateList;
	private LayoutInflater mLayoutInflater;

	private GalleryBarAdapter mGalleryBarAdapter;
	private EcoGallery mEcoGalleryBar;

	private TextView tv_average_desc;
	private TextView tv_average_desc1;
	private int mChart_nondate_h;

	private LinearLayout mLl_divider;

	private View mLinearLayout = null;
	private TextView sport_info = null;
	private TextView sleep_info = null;
	private TextView sits_info = null;

	private AchatListAdapter myListViewAdapter = null;
	protected AbSlidingPlayView mSlidingPlayView = null;

	private AbPullToRefreshView mAbPullToRefreshListView = null;
	private ListView mListView = null;

	/**
	 * Shared request object, taken once when the fragment is constructed; every fetch and every
	 * cached page goes through it.
	 */
	private ChartReq mChartData = RequestManager.getInstance().getmChartReq();
	private ThDetailData mThDetailData = ServerTransaction.getInstance()
			.getmThDetailData();

	/**
	 * Page being requested: page n covers the days from (n+1)*SHOW_DAY_NUM back to n*SHOW_DAY_NUM
	 * back, so page 0 ends with today.
	 */
	private int mCurPageNo = 0;
	/**
	 * Page last drawn in the gallery, used to undo mCurPageNo when a fetch fails.
	 */
	private int mShownPageNo = 0;

	/**
	 * Created without an explicit Looper, so messages are handled on the thread that built the
	 * fragment, where touching views is allowed.
	 */
	private Handler mLocalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GET_DAY_ERROR:
				// Rolls the requested page back to the one on screen, e.g. a failed fling from
				// page 0 to page 1 leaves mCurPageNo at 0 again.
				mCurPageNo = mShownPageNo;
				cancelRoundProcessDialog();
				finshrefresh();
				break;
			case MSG_REFRESH_CHART:
				cancelRoundProcessDialog();
				refreshChartUI(msg.arg1);
				finshrefresh();
				break;
			case MSG_REFRESH_LIST:
				cancelRoundProcessDialog();
				refreshListUI(msg.arg1);
				finshrefresh();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registers this fragment so ChartReq can call back getdayError, refreshChart and
		// refreshList.
		mChartData.registerChartDataCallBack(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the current type for mCurPageNo each time the fragment resumes; this needs
		// mGalleryBarAdapter, which initHeadView creates while the view is built.
		clickChartType(mChartData.getmChartType());
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pending updates are dropped so no view is touched after the fragment stops.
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
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
		// Must run before initHeadView, since the head view uses mLeftRight and the
		// GalleryBarAdapter constructor reads mStaticsHeight and mBaseChartHeight.
		initVaraibles();

		mLayoutInflater = inflater;
		View view = mLayoutInflater.inflate(R.layout.pull_to_refresh_list, null);
		mAbPullToRefreshListView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
		mAbPullToRefreshListView.setPullRefreshEnable(false);
		sport_info = (TextView) view.findViewById(R.id.sport_info);
		sleep_info = (TextView) view.findViewById(R.id.sleep_info);
		sits_info = (TextView) view.findViewById(R.id.sit_info);

		// Each tab reloads only when its type is not already shown, so tapping the active tab does
		// nothing.
		sport_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mChartData.getmChartType() != ChartReq.ChartType.Sport) {
					clickChartType(ChartReq.ChartType.Sport);
				}
			}
		});
		sleep_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mChartData.getmChartType() != ChartReq.ChartType.Sleep) {
					clickChartType(ChartReq.ChartType.Sleep);
				}
			}
		});
		sits_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mChartData.getmChartType() != ChartReq.ChartType.Sit) {
					clickChartType(ChartReq.ChartType.Sit);
				}
			}
		});

		mListView = (ListView) view.findViewById(R.id.mListView);
		// Requests the same day range as clickChartType for mCurPageNo, but shows no progress
		// dialog; the listener only fires if pull refresh is enabled.
		mAbPullToRefreshListView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// 得到数据
				mChartData.getDayInfoFromNetWork(StringUtil
						.getlastdayTime((mCurPageNo + 1) * ChartReq.SHOW_DAY_NUM),
						StringUtil.getlastdayTime(mCurPageNo * ChartReq.SHOW_DAY_NUM),
						mCurPageNo);
			}
		});

		mAbPullToRefreshListView.setLoadMoreEnable(false);

		// Six keys map in order onto six views of main_achat_layout, forming left, center and
		// right pairs of value and caption.
		myListViewAdapter = new AchatListAdapter(DravaFenApplication.INSTANCE,R.layout.main_achat_layout,
				new String[] { "leftshow","leftinfo", "centershow", "centerinfo", "rightshow", "rightinfo" },
				new int[] { R.id.left_show,R.id.left_info, R.id.center_show, R.id.center_info, R.id.right_show,R.id.right_info });

		// The header is built and added before setAdapter, which older ListView versions require.
		initHeadView();
		mListView.addHeaderView(mLinearLayout);

		mListView.setAdapter(myListViewAdapter);
		return view;
	}

	private void initVaraibles() {
		Resources res = getResources();
		color_sport = res.getColor(R.color.sense_sport);
		color_sleep = res.getColor(R.color.sense_sleep);
		color_sit = res.getColor(R.color.sense_sit);
		color_gray = res.getColor(R.color.sense_gray);

		// Example: a 200px static height and a 40px date row give mStaticsHeight 160 and
		// mBaseChartHeight 128.
		int chart_date_h = res.getDimensionPixelSize(R.dimen.chart_date_height);
		mChart_nondate_h = res.getDimensionPixelSize(R.dimen.chart_date_noncontent);
		mStaticsHeight = res.getDimensionPixelSize(R.dimen.sense_static_height);
		mStaticsHeight -= chart_date_h;
		mBaseChartHeight = (int) (mStaticsHeight * 0.8);

		int cellW = res.getDimensionPixelSize(R.dimen.sense_bar_cell_width);
		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		mDesity = dm.density;
		// Example with cellW 100: a width of 1080 leaves 80, halved to 40, which is at least 25
		// and stays; a width of 1010 leaves 10, halved to 5, below 25, so it becomes 55.
		mLeftRight = width % cellW;
		mLeftRight /= 2;
		if (mLeftRight < cellW / 4)
			mLeftRight += cellW / 2;
		// If a selector fails to load, the error is only printed and that field stays null, so the
		// adapter later gets a null color list for that type.
		try {
			mSportColorStateList = ColorStateList.createFromXml(res,
					res.getXml(R.drawable.bar_date_sport_selector));
			mSleepColorStateList = ColorStateList.createFromXml(res,
					res.getXml(R.drawable.bar_date_sleep_selector));
			mSitColorStateList = ColorStateList.createFromXml(res,
					res.getXml(R.drawable.bar_date_sit_selector));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callbacks from ChartReq post a message instead of touching views, with pageNo in both
	 * arguments.
	 */
	public void getdayError(int pageNo) {
		mLocalHandler.obtainMessage(MSG_GET_DAY_ERROR, pageNo, pageNo)
				.sendToTarget();
	}

	public void refreshList(int pageNo) {
		mLocalHandler.obtainMessage(MSG_REFRESH_LIST, pageNo, pageNo)
				.sendToTarget();

	}

	public void refreshChart(int pageNo) {
		mLocalHandler.obtainMessage(MSG_REFRESH_CHART, pageNo, pageNo)
				.sendToTarget();
	}

	/**
	 * Reports the gallery's selected bar, or the newest slot SHOW_DAY_NUM - 1 before the gallery
	 * exists.
	 */
	@Override
	public int getSelectedBarPosition() {
		return mEcoGalleryBar != null ? mEcoGalleryBar
				.getSelectedItemPosition() : ChartReq.SHOW_DAY_NUM - 1;
	}

	/**
	 * Runs after every handled message, errors included, so the pull header always closes and the
	 * list is redrawn for mCurPageNo.
	 */
	private void finshrefresh() {
		cancelRoundProcessDialog();
		mAbPullToRefreshListView.onHeaderRefreshFinish();
		myListViewAdapter.refresh(AchatListAdapter.ChartPosture.normal, mCurPageNo);
	}

	private void refreshListUI(int pageNo) {
		cancelRoundProcessDialog();
		myListViewAdapter.refresh(AchatListAdapter.ChartPosture.normal, mCurPageNo);
	}

	/**
	 * The parameter hides the field of the same name, so mShownPageNo takes the page from the
	 * message, not the field.
	 */
	private void refreshChartUI(int mCurPageNo) {
		cancelRoundProcessDialog();
		mGalleryBarAdapter.refresh(mCurPageNo);
		mShownPageNo = mCurPageNo;
		// Selects the newest bar of the page without animation; the selection listener then
		// redraws the list.
		mEcoGalleryBar.setSelection(ChartReq.SHOW_DAY_NUM - 1, false);
		int mAcerageValue = mChartData.computeAverageLine(8);

		// An average of zero hides the divider line and its labels.
		if (mAcerageValue == 0) {
			mLl_divider.setVisibility(View.INVISIBLE);
		} else {

			if (mLl_divider.getVisibility() != View.VISIBLE)
				mLl_divider.setVisibility(View.VISIBLE);
			tv_average_desc1.setText(mChartData.getmAverageDesc().toString());
			tv_average_desc.setText(mChartData.getmAverageDesc().toString());
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLl_divider
					.getLayoutParams();
			// For Sit the line sits at a fixed height. For the others it follows the average bar.
			// With static 160, base 128, an average drawn 64px high and density 2, the margin is
			// 128 - 64 - 12 + 32 = 84.
			if (mChartData.getmChartType() == ChartReq.ChartType.Sit) {
				lp.topMargin = mStaticsHeight - mBaseChartHeight
						- mChart_nondate_h;
			} else {

				lp.topMargin = (int) (mBaseChartHeight
						- mChartData.getScreenHeight(mAcerageValue,
								mBaseChartHeight) - 6 * mDesity)
						+ (mStaticsHeight - mBaseChartHeight);
			}
			mLl_divider.setLayoutParams(lp);
		}
	}

	private void initHeadView() {
		mLinearLayout = mLayoutInflater.inflate(R.layout.pull_chart, null);

		mLl_divider = (LinearLayout) mLinearLayout.findViewById(R.id.ll_divider);
		tv_average_desc1 = (TextView) mLinearLayout.findViewById(R.id.tv_average_desc1);
		tv_average_desc = (TextView) mLinearLayout.findViewById(R.id.tv_average_desc);
		RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) tv_average_desc1.getLayoutParams();
		// The average label gets exactly the width of the gallery's right padding, so it fits in
		// that margin.
		vlp.width = mLeftRight;
		tv_average_desc1.setLayoutParams(vlp);
		mEcoGalleryBar = (EcoGallery) mLinearLayout.findViewById(R.id.gallery_bar);

		mEcoGalleryBar.setGravity(Gravity.BOTTOM);
		mEcoGalleryBar.setUnselectedAlpha(0.8f);
		mEcoGalleryBar.setPadding(0, 0, mLeftRight, 0);

		mEcoGalleryBar.setOnItemClickListener(new EcoGalleryAdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(EcoGalleryAdapterView<?> parent, View view,int position, long id) {
				// Each branch turns the tapped bar into a day index of Integer.MAX_VALUE -
				// ((page+1)*SHOW_DAY_NUM - position). With SHOW_DAY_NUM 7, the newest bar of page
				// 0 gives MAX_VALUE - 1, and the first bar of page 1 gives MAX_VALUE - 14.
				if (mChartData.getmChartType() == ChartReq.ChartType.Sleep) {
					DravaFenThSleepFragments senseFragments = new DravaFenThSleepFragments();
					ServerTransaction
							.getInstance()
							.getmThDetailData()
							.setmCurSeletPos(
									(int) (Integer.MAX_VALUE - ((mCurPageNo + 1) * ChartReq.SHOW_DAY_NUM - position)));
					((DravaFenCommonTabActivity) getActivity())
							.addFragmentWithoutBottom(senseFragments,"UThSleepChat", true);
				} else if (mChartData.getmChartType() == ChartReq.ChartType.Sit) {
					DravaFenSitpieChartFragments senseFragments = new DravaFenSitpieChartFragments();
					ServerTransaction
							.getInstance()
							.getmSitDetailData()
							.setmCurDate(
									(int) (Integer.MAX_VALUE - ((mCurPageNo + 1) * ChartReq.SHOW_DAY_NUM - position)));
					((DravaFenCommonTabActivity) getActivity())
							.addFragmentWithoutBottom(senseFragments,"DravaFenSitpieChartFragments", true);
				} else {
					DravaFenSportChartFragments senseFragments = new DravaFenSportChartFragments();
					ServerTransaction
							.getInstance()
							.getmSportDetailData()
							.setmCurDate(
									(int) (Integer.MAX_VALUE - ((mCurPageNo + 1) * ChartReq.SHOW_DAY_NUM - position)));
					((DravaFenCommonTabActivity) getActivity())
							.addFragmentWithoutBottom(senseFragments,"DravaFenSportChartFragments", true);
				}

			}
		});

		// A rightward fling on the first bar moves one page older. A leftward fling on the last
		// bar moves one page newer, but never past page 0. A cached page is redrawn through a
		// message; a missing one is fetched behind a progress dialog.
		mGestureDetector = new GestureDetector(getActivity(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {
						// mCurPageNo is advanced before the fetch, so a failure is undone in
						// MSG_GET_DAY_ERROR.
						if (mEcoGalleryBar.getSelectedItemPosition() == 0 && velocityX > 0) {
							mCurPageNo++;
							if (mChartData.getCurDates(mCurPageNo) == null) {
								showRoundProcessDialog();
								mChartData.getDayInfoFromNetWork(StringUtil
										.getlastdayTime((mCurPageNo + 1)* ChartReq.SHOW_DAY_NUM),StringUtil.getlastdayTime(mCurPageNo* ChartReq.SHOW_DAY_NUM),mCurPageNo);
							} else {
								mLocalHandler.obtainMessage(MSG_REFRESH_CHART,mCurPageNo, mCurPageNo).sendToTarget();
							}
						} else if (mEcoGalleryBar.getSelectedItemPosition() == ChartReq.SHOW_DAY_NUM - 1
								&& velocityX < 0) {
							if (mCurPageNo > 0) {
								mCurPageNo--;
								if ((mChartData.getCurDates(mCurPageNo) == null)) {
									showRoundProcessDialog();
									mChartData.getDayInfoFromNetWork(StringUtil
													.getlastdayTime((mCurPageNo + 1)* ChartReq.SHOW_DAY_NUM),
											StringUtil.getlastdayTime(mCurPageNo* ChartReq.SHOW_DAY_NUM),mCurPageNo);
								} else {
									mLocalHandler.obtainMessage(MSG_REFRESH_CHART, mCurPageNo, mCurPageNo).sendToTarget();
								}
							}
						}
						return super.onFling(e1, e2, velocityX, velocityY);
					}
				});

		// Returning false lets the gallery still scroll; the detector only watches the same
		// events.
		mEcoGalleryBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mGestureDetector.onTouchEvent(event);
				return false;
			}
		});

		// Selecting a bar stores its position in the shared ThDetailData and redraws the list for
		// that day.
		mEcoGalleryBar.setOnItemSelectedListener(new EcoGalleryAdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(EcoGalleryAdapterView<?> parent,View view, int position, long id) {
						mThDetailData.setmCurSeletPos(position);
						refreshListUI(mCurPageNo);
					}

					@Override
					public void onNothingSelected(EcoGalleryAdapterView<?> parent) {
					}
				});

		mGalleryBarAdapter = new GalleryBarAdapter(getActivity());
		mEcoGalleryBar.setAdapter(mGalleryBarAdapter);
	}

	/**
	 * The type is set before the request so ChartReq fetches data for the new type. Tab colors and
	 * bar styles change at once, but the bars are only redrawn when refreshChart arrives.
	 */
	private void clickChartType(ChartReq.ChartType chartType) {
		mChartData.setmChartType(chartType);
		showRoundProcessDialog();
		mChartData.getDayInfoFromNetWork(StringUtil.getlastdayTime((mCurPageNo+1)
				* ChartReq.SHOW_DAY_NUM),StringUtil.getlastdayTime(mCurPageNo
										* ChartReq.SHOW_DAY_NUM), mCurPageNo);
		if (chartType == ChartReq.ChartType.Sport) {
			sport_info.setTextColor(color_sport);
			sleep_info.setTextColor(color_gray);
			sits_info.setTextColor(color_gray);

			mGalleryBarAdapter.setmShapeResId(R.drawable.bar_sport_rectangle);
			mGalleryBarAdapter.setColorStateList(mSportColorStateList);
		} else if (chartType == ChartReq.ChartType.Sleep) {
			sport_info.setTextColor(color_gray);
			sleep_info.setTextColor(color_sleep);
			sits_info.setTextColor(color_gray);

			mGalleryBarAdapter.setmShapeResId(R.drawable.bar_sleep_rectangle);
			mGalleryBarAdapter.setColorStateList(mSleepColorStateList);
		} else {
			sport_info.setTextColor(color_gray);
			sleep_info.setTextColor(color_gray);
			sits_info.setTextColor(color_sit);

			mGalleryBarAdapter.setmShapeResId(R.drawable.bar_sit_rectangle);
			mGalleryBarAdapter.setColorStateList(mSitColorStateList);
		}
	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle = inflater.inflate(R.layout.fragment_chat_title_layout, null);
		ImageView imgv_arrow = (ImageView) maintitle.findViewById(R.id.arrow_left);
		imgv_arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((DravaFenCommonTabActivity) getActivity()).onBackPressed();
			}
		});
		return maintitle;
	}

	/**
	 * Supplies one bar per BarModel of the current page. Bar heights come from getScreenHeight
	 * scaled to mBaseHeight: the full chart height for Sit, 80% of it for the others.
	 */
	class GalleryBarAdapter extends BaseAdapter {
		private ArrayList<BarModel> mBarModels;
		private int mShapeResId = R.drawable.bar_sport_rectangle;
		private ColorStateList colorStateList;
		private int mBaseHeight;

		/**
		 * Picks the first date color list from the chart type at creation; clickChartType later
		 * replaces it with the fragment's preloaded lists.
		 */
		public GalleryBarAdapter(Context context) {
			Resources res = context.getResources();
			if (mChartData.getmChartType() == ChartReq.ChartType.Sit) {
				try {
					colorStateList = ColorStateList.createFromXml(res,
							res.getXml(R.drawable.bar_date_sit_selector));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				mBaseHeight = mStaticsHeight;
			} else {
				mBaseHeight = mBaseChartHeight;

				if (mChartData.getmChartType() == ChartReq.ChartType.Sport) {
					try {
						colorStateList = ColorStateList.createFromXml(res,
								res.getXml(R.drawable.bar_date_sport_selector));
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (XmlPullParserException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					try {
						colorStateList = ColorStateList.createFromXml(res,
								res.getXml(R.drawable.bar_date_sleep_selector));
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (XmlPullParserException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		public void setmShapeResId(int mShapeResId) {
			this.mShapeResId = mShapeResId;
		}

		public void setColorStateList(ColorStateList colorStateList) {
			this.colorStateList = colorStateList;
		}

		/**
		 * Takes the cached models of the page and resets the base height for the current type
		 * before redrawing.
		 */
		public void refresh(int pageNo) {
			mBarModels = mChartData.getCurDates(pageNo);
			if (mChartData.getmChartType() == ChartReq.ChartType.Sit) {
				mBaseHeight = mStaticsHeight;
			} else {
				mBaseHeight = mBaseChartHeight;
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Before the first refresh there are no models, so the gallery stays empty.
			return mBarModels == null ? 0 : mBarModels.size();
		}

		@Override
		public Object getItem(int position) {
			return mBarModels.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int pos, View convertView,ViewGroup parent) {
			BarItemHolder barItemHolder;
			// Recycled views keep their holder in the tag, so the child lookups run only once per
			// inflated bar.
			if (convertView == null) {
				barItemHolder = new BarItemHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_chart,parent, false);
				barItemHolder.img_bar = (ImageView) convertView.findViewById(R.id.img_chart_bar);
				barItemHolder.tv_chart_date = (TextView) convertView.findViewById(R.id.tv_chart_date);
				convertView.setTag(barItemHolder);
			} else {
				barItemHolder = (BarItemHolder) convertView.getTag();
			}
			BarModel barModel = mBarModels.get(pos);
			barItemHolder.img_bar.setImageResource(mShapeResId);
			android.view.ViewGroup.LayoutParams lp = barItemHolder.img_bar.getLayoutParams();
			// Each bar's height is recomputed on every bind, because a recycled view may carry the
			// height of another day.
			lp.height = mChartData.getScreenHeight(barModel.getData(),mBaseHeight);
			barItemHolder.img_bar.setLayoutParams(lp);
			barItemHolder.tv_chart_date.setTextColor(colorStateList);

			// The newest bar of page 0 is labelled as today instead of with its date text.
			if (mCurPageNo == 0 && pos == (ChartReq.SHOW_DAY_NUM - 1)) {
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

	/**
	 * Holds the bar image and date label of one gallery item for reuse.
	 */
	class BarItemHolder {
		public ImageView img_bar;
		public TextView tv_chart_date;
	}

}
