/*
 * Builds a help screen from two pieces supplied to CommonTitleFragment: getMainTitle makes a title
 * bar whose back arrow calls the host's onBackPressed, and getFragmentlistView makes a list with
 * an app-upgrade header row above rows titled from the frag_help_list string array. Each
 * navigating tap creates a new fragment and pushes it through the host's addFragmentWithoutBottom
 * with a tag and true, so those taps need the host to be a DravaFenCommonTabActivity. Row taps are
 * dispatched by list position, and the header shifts every adapter row down by one.
 */
package com.dravafen.fragment.set;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.dfu.DfuDelegate;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.fragment.CommonTitleFragment;

public class DravaFenHelpSettingFragment extends CommonTitleFragment implements OnItemClickListener, OnItemLongClickListener {

	private ImageView arrow_left = null;
	private ListView mListView;

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dravafen_setting_help_fragment_layout, null);
		mListView = (ListView) view.findViewById(R.id.lv_help);

		// Inflating against mListView with attachToRoot false gives the header the list's layout
		// params without adding it as a child; addHeaderView attaches it below.
		View headerview = inflater.inflate(R.layout.fragment_help_header, mListView, false);
		headerview.findViewById(R.id.rl_app_upgrade).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The DFU delegate's check listener is cleared before the upgrade screen is
				// pushed.
				DfuDelegate.getInstance().clearCheckListener();
				SenseUupGradeFragment senseUupGradeFragment = new SenseUupGradeFragment();
				((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(senseUupGradeFragment,
						"senseUupGradeFragment", true);
			}
		});
		// 创建Adapter
		MyHelpAdapter myHelpAdapter = new MyHelpAdapter(getActivity());

		// The header is added before setAdapter, an order older ListView versions require. It
		// takes position 0, so adapter row i reaches the click listener as position i + 1.
		mListView.addHeaderView(headerview);
		mListView.setDivider(null);
		mListView.setAdapter(myHelpAdapter);

		// position 0 is the header view
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 1, 2 and 3 are the first three string-array rows. A tap on the header
				// (0) or on any later row falls to default and does nothing.
				switch (position) {
				case 1:
					onClickManual();
					break;
				case 2:
					onClickFeedBack();
					break;
				case 3:
					onClickHide();
					break;

				default:
					break;
				}
			}
		});

		TextView tv_app_version = (TextView) view.findViewById(R.id.tv_app_version);
		// Joins the app name and the version from AppUtil with one space, e.g. version "1.2" shows
		// as the name followed by " 1.2".
		tv_app_version.setText(getResources().getString(R.string.app_name) + " " + AppUtil.getVersion(getActivity()));
		return view;
	}

	private void onClickFeedBack() {
		DravaFenFeedbackFragment dravaFenFeedbackFragment = new DravaFenFeedbackFragment();
		((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(dravaFenFeedbackFragment,
				"dravaFenFeedbackFragment", true);

	}

	private void onClickManual() {
		DravaFenManulFragment manulFragment = new DravaFenManulFragment();
		((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(manulFragment, "manulFragment", true);
	}

	private void onClickHide() {
		DravaFenHideAndagreeFragment manulFragment = new DravaFenHideAndagreeFragment();
		((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(manulFragment, "DravaFenHideFragment", true);

	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle = inflater.inflate(R.layout.fragment_setting_help_title_layout, null);

		// arrow
		arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
		arrow_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((DravaFenCommonTabActivity) getActivity()).onBackPressed();
			}
		});
		return maintitle;
	}

	/**
	 * Adapter over the frag_help_list titles. The item id is just the position, and getCount does
	 * not include the header.
	 */
	class MyHelpAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater;

		private String[] mTtitls;

		public MyHelpAdapter(Context context) {
			mLayoutInflater = LayoutInflater.from(context);
			mTtitls = context.getResources().getStringArray(R.array.frag_help_list);
		}

		@Override
		public int getCount() {
			return mTtitls.length;
		}

		@Override
		public Object getItem(int position) {
			return mTtitls[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled rows keep their ItemHolder in the view tag, so findViewById runs only when a
		 * row is first inflated. Only the title text is rebound for each position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder itemHolder = null;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.item_help, parent, false);
				itemHolder = new ItemHolder();
				itemHolder.tv_title = (TextView) convertView.findViewById(R.id.itemsTitle);
				itemHolder.imgv_arrow = (ImageView) convertView.findViewById(R.id.itemsGo);
				convertView.setTag(itemHolder);
			} else {
				itemHolder = (ItemHolder) convertView.getTag();
			}
			itemHolder.tv_title.setText(mTtitls[position]);

			return convertView;
		}
	}

	class ItemHolder {
		TextView tv_title;
		ImageView imgv_arrow;
	}

}
