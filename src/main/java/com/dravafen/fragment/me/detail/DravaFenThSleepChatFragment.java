/*
 * Shows one day's temperature and humidity curve and its sleep charts, picked by the integer
 * position mPos taken from the "POS" argument. onAttach registers the fragment as an observer of
 * the shared ThDetailData, and onDetach unregisters it. When fetchDataSuccess reports a matching
 * position, the loading view is hidden and a handler message runs refreshTh and then refreshSleep.
 * Both methods read the ThCelReq cell for mPos and push its labels, points and segments into the
 * header views. reportServerError shows a server or empty-data message in place of the charts.
 */
package com.dravafen.fragment.me.detail;

import android.annotation.SuppressLint;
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
import com.dravafen.baby.model.ThDetailData;
import com.dravafen.baby.model.ThObserver;
import com.dravafen.baby.server.ThCelReq;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.ArrayList;

public class DravaFenThSleepChatFragment extends CommonTitleFragment implements ThObserver {

	/**
	 * Argument key for the position. Both getFragmentlistView and getMainTitle read it with the
	 * same 0x7FFFFFFE default, so a fragment created without arguments still has a usable mPos.
	 */
	static final String ARG_KEY = "POS";

	private ThCurveView mThCurveView;
	private TextView tv_desc_temp1;
	private TextView tv_desc_temp2;
	private TextView tv_desc_temp3;
	private TextView tv_desc_temp4;
	private TextView tv_desc_temp5;
	private TextView tv_desc_temp6;
	private TextView tv_desc_humidity1;
	private TextView tv_desc_humidity2;
	private TextView tv_desc_humidity3;
	private TextView tv_desc_humidity4;
	private TextView tv_desc_humidity5;
	private TextView tv_desc_humidity6;
	private TextView tv_start_date;
	private TextView tv_end_date;

	private LightDeepView mLightDeepView;
	private SleepPostureView mSleepPostureView;
	private ListView mListView;
	private TextView mTextViewServer;
	private LinearLayout mLinearLoad;

	private AchatListAdapter myListViewAdapter = null;
	private ServerTransaction mServerTransaction = ServerTransaction
			.getInstance();
	/**
	 * Position this fragment displays. Observer callbacks for any other position are ignored, and
	 * the same value selects the cell in refreshTh and refreshSleep.
	 */
	private int mPos = 0x7FFFFFFE;

	private static final int MSG_REFRESH_TEMP_HUMIDITY = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registering here and unregistering in onDetach limits the shared data's callbacks to the
		// time the fragment is attached.
		mServerTransaction.getmThDetailData().registerObservers(this);
	}

	@SuppressLint("InflateParams")
	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_uthsleep, null);
		mListView = (ListView) mainView.findViewById(R.id.mListView);
		mLinearLoad = (LinearLayout) mainView.findViewById(R.id.ll_load);
		View imgvLoading = mainView.findViewById(R.id.imgv_loading);
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_all_time);
		// The spinner keeps rotating until one of the two observer callbacks hides mLinearLoad.
		imgvLoading.startAnimation(animation);
		mTextViewServer = (TextView) mainView
				.findViewById(R.id.tv_report_server);

		View headerView = inflater.inflate(R.layout.header_fragment_uthsleep,
				null);
		// The header's child views must be looked up before the header is attached, because the
		// refresh methods write into those fields.
		this.initHeadView(headerView);

		myListViewAdapter = new AchatListAdapter(DravaFenApplication.INSTANCE,
				R.layout.item_uthsleep, new String[] { "leftshow", "leftinfo",
						"rightshow", "rightinfo" }, new int[] {
						R.id.left_show, R.id.left_info, R.id.right_show,
						R.id.right_info });

		// The header is added before setAdapter, since older Android versions throw if
		// addHeaderView is called after an adapter is set. The callbacks also use a nonzero header
		// count as proof that this view was built.
		mListView.addHeaderView(headerView);
		mListView.setAdapter(myListViewAdapter);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mPos = bundle.getInt(ARG_KEY, 0x7FFFFFFE);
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
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		TextView dravafen_title = (TextView) maintitle
				.findViewById(R.id.dravafen_title);

		Bundle bundle = getArguments();
		if (bundle != null) {
			mPos = bundle.getInt(ARG_KEY, 0x7FFFFFFE);
			// The title date is derived from the gap between the default and the position: with
			// the default mPos of 0x7FFFFFFE the first argument is 0, and with mPos 0x7FFFFFFD it
			// is 1.
			String ymd = TimeZoneUtils.getlastdayTime(0x7FFFFFFE - mPos,
					TimeZoneUtils.DravaFenDateFormate.SDF1, true);
			dravafen_title.setText(ymd);
		}
		return maintitle;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops any queued refresh so that refreshTh and refreshSleep cannot run against the views
		// after the fragment leaves its activity.
		mLocalHandler.removeMessages(MSG_REFRESH_TEMP_HUMIDITY);
		mServerTransaction.getmThDetailData().UnregisterObservers(this);
	}

	private void initHeadView(View headerView) {
		mThCurveView = (ThCurveView) headerView.findViewById(R.id.thcurveView);
		mSleepPostureView = (SleepPostureView) headerView
				.findViewById(R.id.sleeppostureview);

		mLightDeepView = (LightDeepView) headerView
				.findViewById(R.id.lightdeepview);

		tv_desc_temp1 = (TextView) headerView.findViewById(R.id.tv_desc_temp1);
		tv_desc_temp2 = (TextView) headerView.findViewById(R.id.tv_desc_temp2);
		tv_desc_temp3 = (TextView) headerView.findViewById(R.id.tv_desc_temp3);
		tv_desc_temp4 = (TextView) headerView.findViewById(R.id.tv_desc_temp4);
		tv_desc_temp5 = (TextView) headerView.findViewById(R.id.tv_desc_temp5);
		tv_desc_temp6 = (TextView) headerView.findViewById(R.id.tv_desc_temp6);

		tv_desc_humidity1 = (TextView) headerView
				.findViewById(R.id.tv_desc_humidity1);
		tv_desc_humidity2 = (TextView) headerView
				.findViewById(R.id.tv_desc_humidity2);
		tv_desc_humidity3 = (TextView) headerView
				.findViewById(R.id.tv_desc_humidity3);
		tv_desc_humidity4 = (TextView) headerView
				.findViewById(R.id.tv_desc_humidity4);
		tv_desc_humidity5 = (TextView) headerView
				.findViewById(R.id.tv_desc_humidity5);
		tv_desc_humidity6 = (TextView) headerView
				.findViewById(R.id.tv_desc_humidity6);

		tv_start_date = (TextView) headerView.findViewById(R.id.tv_start_date);
		tv_end_date = (TextView) headerView.findViewById(R.id.tv_end_date);
	}

	@Override
	public void fetchDataSuccess(int position) {
		// A callback acts only when it is for this fragment's position and the list already has
		// its header, so results for other days, or results that arrive before the view exists,
		// change nothing.
		if ((position == mPos) && (mListView.getHeaderViewsCount() > 0)) {
			mListView.setVisibility(View.VISIBLE);
			mLinearLoad.setVisibility(View.GONE);
			mTextViewServer.setVisibility(View.GONE);
			// The chart update is queued on mLocalHandler rather than run inline, so it runs later
			// as a message on that handler's looper.
			mLocalHandler.sendEmptyMessage(MSG_REFRESH_TEMP_HUMIDITY);
		}
	}

	@Override
	public void reportServerError(int position, int type, String msg) {
		if ((position == mPos) && (mListView.getHeaderViewsCount() > 0)) {
			mListView.setVisibility(View.VISIBLE);
			mLinearLoad.setVisibility(View.GONE);
			// Type 0 is reported as a server error. Every other type is treated as "no
			// temperature/humidity data".
			if (type == 0)
				mTextViewServer.setText(R.string.server_error);
			else
				mTextViewServer.setText(R.string.server_th_empty);
			mTextViewServer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A Handler built with no Looper argument binds to the looper of the thread that constructs
	 * the fragment. Its only message is MSG_REFRESH_TEMP_HUMIDITY.
	 */
	private Handler mLocalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_TEMP_HUMIDITY:
				refreshTh();
				refreshSleep();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Does nothing when the cell for mPos is missing. Otherwise each list needs at least six
	 * entries, because indexes 5 down to 0 are read and a shorter list throws
	 * IndexOutOfBoundsException.
	 */
	private void refreshTh() {
		ThDetailData thDetailData = mServerTransaction.getmThDetailData();
		ThCelReq thCell = thDetailData.getThCell(mPos);
		if (thCell != null) {
			// labels are filled from the sixth entry of each list backwards
			ArrayList<String> templist = thCell.getTempList();
			int index = 5;
			tv_desc_temp1.setText(templist.get(index--));
			tv_desc_temp2.setText(templist.get(index--));
			tv_desc_temp3.setText(templist.get(index--));
			tv_desc_temp4.setText(templist.get(index--));
			tv_desc_temp5.setText(templist.get(index--));
			tv_desc_temp6.setText(templist.get(index--));

			index = 5;
			templist = thCell.getHumidityList();
			tv_desc_humidity1.setText(templist.get(index--));
			tv_desc_humidity2.setText(templist.get(index--));
			tv_desc_humidity3.setText(templist.get(index--));
			tv_desc_humidity4.setText(templist.get(index--));
			tv_desc_humidity5.setText(templist.get(index--));
			tv_desc_humidity6.setText(templist.get(index--));

			// Points are scaled to the curve view's current size. View.getWidth and getHeight
			// return 0 before layout, so a refresh that runs that early computes against a
			// zero-sized area.
			thCell.computeThAxisPoints(mThCurveView.getWidth(),
					mThCurveView.getHeight());
			mThCurveView.setPoints(thCell.getmPointsTemp(),
					thCell.getmPointsHumidity(), thCell.getmTempVirtual(),
					thCell.getmHumidityVirtual());
		}
	}

	/**
	 * Sleep segments are sized to the light/deep view's dimensions, and the posture view receives
	 * segments from the same computeSleep call.
	 */
	private void refreshSleep() {
		ThDetailData thDetailData = mServerTransaction.getmThDetailData();
		ThCelReq thCell = thDetailData.getThCell(mPos);
		if (thCell != null) {
			thCell.computeSleep(mLightDeepView.getWidth(),
					mLightDeepView.getHeight());
			mLightDeepView.setmTimeWidthSegs(thCell.getmSleepPoses());
			mSleepPostureView.setmTimeWidthSegs(thCell.getmSleepPosturePoses());
			tv_start_date.setText(thCell.getShowStart());
			tv_end_date.setText(thCell.getShowEnd());

			// The list rows are refreshed for posture only once the header exists, matching the
			// guard in the observer callbacks.
			if (mListView.getHeaderViewsCount() > 0)
				myListViewAdapter.refresh(AchatListAdapter.ChartPosture.posture, 0);
		}
	}
}
