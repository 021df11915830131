/*
 * Shows a function settings list of four fixed rows: activity goal, sit alert, alarm and shake
 * strength. Each row shows a title, an optional subtitle and a current value. The rows are built
 * by MyAdapter from the stored target in DataManager and from the account profile held by
 * AccountReq. Tapping a row pushes the matching detail fragment onto the host
 * DravaFenCommonTabActivity. The host can call refreshAdapter after a detail page changes a
 * setting, so the values are rebuilt and redrawn.
 */
package com.dravafen.fragment.set;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.model.ProfileForAdult;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.fragment.CommonTitleFragment;
import com.dravafen.fragment.alarm.DravaFenAlarmFragment;
import com.dravafen.fragment.moresport.MideaDemoFragment;

import java.util.ArrayList;
import java.util.List;

public class DravaFenFunctionSettingFragment extends CommonTitleFragment {

	/**
	 * Kept so that MyAdapter.getView can inflate row layouts later, outside this method.
	 */
	private LayoutInflater mLayoutInflater;
	private MyAdapter mMyAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		mLayoutInflater = inflater;

		View view = inflater.inflate(
				R.layout.dravafen_setting_function_fragment_layout, null);

		mAbPullToRefreshListView = (AbPullToRefreshView) view
				.findViewById(R.id.mPullRefreshView);
		mListView = (ListView) view.findViewById(R.id.mListView);

		// The list sits inside a pull-to-refresh view, but both pull refresh and load more are
		// turned off, so the list is static.
		mAbPullToRefreshListView.setPullRefreshEnable(false);
		mAbPullToRefreshListView.setLoadMoreEnable(false);

		mMyAdapter = new MyAdapter();
		mListView.setAdapter(mMyAdapter);
		mListView.setDivider(null);

		// Click positions follow the order in which MyAdapter adds its rows, so reordering rows
		// there means changing these branches as well.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (position == 0) {// 设置活动目标
					DravaFenTargetSettingFragment dravaFenTargetSettingFragment = new DravaFenTargetSettingFragment();
					((DravaFenCommonTabActivity) getActivity())
							.addFragmentWithoutBottom(dravaFenTargetSettingFragment, "DravaFenTargetSettingFragment", true);
				} else if (position == 1) {// 久坐提醒设置
					DravaFenFunctionSitSettingFragment dravaFenFunctionSitSettingFragment = new DravaFenFunctionSitSettingFragment();
					((DravaFenCommonTabActivity) getActivity())
							.addFragmentWithoutBottom(dravaFenFunctionSitSettingFragment,"DravaFenFunctionSitSettingFragment", true);
				} else if (position == 2) {// 设置闹钟提醒
					DravaFenAlarmFragment dravaFenAlarmFragment = new DravaFenAlarmFragment();
					((DravaFenCommonTabActivity) getActivity())
							.addFragmentWithoutBottom(dravaFenAlarmFragment,"DravaFenAlarmFragment", true);
				} else if (position == 3) { // 设置震动强度
					DravaFenShakeStrengthSettingFragment dravaFenShakeStrengthSettingFragment = new DravaFenShakeStrengthSettingFragment();
					((DravaFenCommonTabActivity) getActivity())
							.addFragmentWithoutBottom(dravaFenShakeStrengthSettingFragment,"DravaFenShakeStrengthSettingFragment", true);
				}else if (position == 4) { // 测试brush界面
				      MideaDemoFragment mideaDemoFragment = new MideaDemoFragment();
				      ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(mideaDemoFragment, "MideaDemoFragment", true);
				}
			}
		});

		return view;
	}

	/**
	 * mMyAdapter is created in getFragmentlistView, so calling this before the view is built
	 * throws a NullPointerException.
	 */
	public void refreshAdapter() {
		mMyAdapter.refresh();
	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {

		View maintitle = inflater.inflate(
				R.layout.fragment_setting_function_title_layout, null);
		// The back arrow defers to the host activity's back handling, and the host must be a
		// DravaFenCommonTabActivity.
		arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
		// The back arrow hands off to the host's back handling, in the same way as the other
		// setting pages.
		arrow_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((DravaFenCommonTabActivity) getActivity()).onBackPressed();
			}
		});

		return maintitle;

	}

	/**
	 * Holds the four rows in a fixed order. The constructor and refresh build the same rows from
	 * the same sources, so a change to one must be copied to the other.
	 */
	class MyAdapter extends BaseAdapter {

		private List<AdapterItem> mAdapterItems;

		/**
		 * Runs inside getFragmentlistView, while the fragment is attached, so getResources can be
		 * used here.
		 */
		public MyAdapter() {

			DataManager dataManager = DataManager.getInstance();

			Resources resources = getResources();

			Account account = mAccountReq.getAccount();

			ProfileForAdult mProfileForAdult = null;

			// With no account the profile stays null, and the sit alert row then falls back to
			// showing closed.
			if (account != null) {
				mProfileForAdult = account.getmProfileForAdult();
			}

			mAdapterItems = new ArrayList<DravaFenFunctionSettingFragment.AdapterItem>();
			// 设置活动目标
			AdapterItem adapterItem = new AdapterItem();
			adapterItem.title_id = R.string.function_activity_goal_title;
			adapterItem.subtitle_id = R.string.function_activity_goal_desc;
			// The goal is read for the current user and the current product type.
			long target = dataManager.getTarget(dataManager.getUsername(),
					ProductType.mCurreentProductType);
			// The value font is 1.4 times the normal font size, cut to an int. For example, a 20
			// px font_normal gives 28 px.
			adapterItem.value = SpannableResources.getSteps(target,
					resources.getColor(R.color.sense_white23),
					(int) (resources
							.getDimensionPixelSize(R.dimen.font_normal) * 1.4),
					false);
			mAdapterItems.add(adapterItem);

			// 久坐提醒
			AdapterItem adapterItem2 = new AdapterItem();
			adapterItem2.title_id = R.string.function_sit_alert_title;
			adapterItem2.subtitle_id = R.string.function_sit_alert_desc;
			SpannableStringBuilder ssb2 = new SpannableStringBuilder();
			if (mProfileForAdult != null) {
				// Only a flag value of 1 shows open, and any other value shows closed.
				if (mProfileForAdult.getmSitParams().getIs_on_posture_alert() == 1) {
					ssb2.append(resources.getString(R.string.setting_open));
				} else {
					ssb2.append(resources.getString(R.string.setting_closed));
				}
				adapterItem2.value = ssb2;
			} else {
				ssb2.append(resources.getString(R.string.setting_closed));
				adapterItem2.value = ssb2;
			}
			mAdapterItems.add(adapterItem2);

			// 闹钟设置
			SpannableStringBuilder ssb3 = new SpannableStringBuilder();
			AdapterItem adapterItem3 = new AdapterItem();
			adapterItem3.title_id = R.string.function_alarm_alert_title;
			adapterItem3.subtitle_id = R.string.function_alarm_alert_desc;
			// The alarm row has no value text, so getView clears tv_value for it.
			adapterItem3.value = null;
			mAdapterItems.add(adapterItem3);

			// 闹钟震动强度
			AdapterItem adapterItem4 = new AdapterItem();
			adapterItem4.title_id = R.string.function_shake_strength_title;
			// -1 marks a row with no subtitle. getView checks for it instead of passing it as a
			// resource id. The value of this row stays null.
			adapterItem4.subtitle_id = -1;
			mAdapterItems.add(adapterItem4);
		}

		public void refresh() {

			DataManager dataManager = DataManager.getInstance();

			Resources resources = getResources();

			Account account = mAccountReq.getAccount();

			ProfileForAdult mProfileForAdult = null;

			if (account != null) {
				mProfileForAdult = account.getmProfileForAdult();
			}

			// Clearing and refilling the same list keeps the adapter's reference valid, instead of
			// replacing the list.
			mAdapterItems.clear();
			// 设置活动目标
			AdapterItem adapterItem = new AdapterItem();
			adapterItem.title_id = R.string.function_activity_goal_title;
			adapterItem.subtitle_id = R.string.function_activity_goal_desc;

			long target = dataManager.getTarget(dataManager.getUsername(),
					ProductType.mCurreentProductType);

			adapterItem.value = SpannableResources.getSteps(target,
					resources.getColor(R.color.sense_white23),
					(int) (resources
							.getDimensionPixelSize(R.dimen.font_normal) * 1.4),
					false);
			mAdapterItems.add(adapterItem);

			// 久坐提醒
			AdapterItem adapterItem2 = new AdapterItem();
			adapterItem2.title_id = R.string.function_sit_alert_title;
			adapterItem2.subtitle_id = R.string.function_sit_alert_desc;
			SpannableStringBuilder ssb2 = new SpannableStringBuilder();
			if (mProfileForAdult != null) {
				if (mProfileForAdult.getmSitParams().getIs_on_posture_alert() == 1) {
					ssb2.append(resources.getString(R.string.setting_open));
				} else {
					ssb2.append(resources.getString(R.string.setting_closed));
				}
				adapterItem2.value = ssb2;
			} else {
				ssb2.append(resources.getString(R.string.setting_closed));
				adapterItem2.value = ssb2;
			}

			mAdapterItems.add(adapterItem2);

			// 闹钟设置
			SpannableStringBuilder ssb3 = new SpannableStringBuilder();
			AdapterItem adapterItem3 = new AdapterItem();
			adapterItem3.title_id = R.string.function_alarm_alert_title;
			adapterItem3.subtitle_id = R.string.function_alarm_alert_desc;
			adapterItem3.value = null;
			mAdapterItems.add(adapterItem3);

			// 闹钟震动强度
			AdapterItem adapterItem4 = new AdapterItem();
			adapterItem4.title_id = R.string.function_shake_strength_title;
			adapterItem4.subtitle_id = -1;
			mAdapterItems.add(adapterItem4);

			// Without this call the ListView keeps drawing the old rows until something else makes
			// it relayout.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// The guard returns 0 if the list has not been set.
			return null == mAdapterItems ? 0 : mAdapterItems.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions outside 0 to 3 throw IndexOutOfBoundsException from the list.
			return mAdapterItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no ids of their own, so the position serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ItemHolder holder;
			// Recycled rows keep their ItemHolder in the view tag, so findViewById runs only once
			// per inflated row.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(
						R.layout.item_function_setting, parent, false);
				holder = new ItemHolder();
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_subtitle = (TextView) convertView
						.findViewById(R.id.tv_subtitle);
				holder.tv_value = (TextView) convertView
						.findViewById(R.id.tv_value);
				holder.imgv_arrow = (ImageView) convertView
						.findViewById(R.id.imgv_arrow);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			AdapterItem adapterItem = mAdapterItems.get(position);
			holder.tv_title.setText(adapterItem.title_id);
			// A recycled row may still show an earlier subtitle, so the -1 case sets null
			// explicitly to clear it.
			if (adapterItem.subtitle_id != -1) {
				holder.tv_subtitle.setText(adapterItem.subtitle_id);
			} else {
				holder.tv_subtitle.setText(null);
			}
			// A null value clears the text in the same way, which matters for recycled rows.
			holder.tv_value.setText(adapterItem.value);

			return convertView;
		}

	}

	/**
	 * Caches the row's child views so that getView does not look them up again on each bind.
	 */
	class ItemHolder {
		TextView tv_title;
		TextView tv_subtitle;
		TextView tv_value;
		ImageView imgv_arrow;
	}

	/**
	 * title_id and subtitle_id are string resource ids, with -1 in subtitle_id meaning none, and
	 * value is the formatted text shown at the right of the row.
	 */
	class AdapterItem {
		public int title_id;
		public int subtitle_id;
		public SpannableStringBuilder value;
	}

	private AbPullToRefreshView mAbPullToRefreshListView = null;
	private ImageView arrow_left = null;

	private ListView mListView = null;
	/**
	 * Obtained once when the fragment is constructed. Each adapter build still asks it for the
	 * current account, so changes to the account show up on refresh.
	 */
	private AccountReq mAccountReq = RequestManager.getInstance()
			.getmAccountReq();

}
