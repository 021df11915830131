/*
 * Builds the baby home screen for a tab-host activity, made of a list body and a title bar. The
 * list body comes from a layout holding a view stub and a ViewPager, and the ViewPager is passed
 * to the header setup. The title bar shows the baby profile's nickname, or the stored user name
 * when there is no profile. It reflects Bluetooth pairing through a progress bar, a divider and a
 * status icon. Its chat and settings icons push new fragments onto the host activity.
 */
package com.dravafen.fragment.baby;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.framework.customview.smoothprogressbar.SmoothProgressBar;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForBaby;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.fragment.baby.me.DravaFenBabyChartFragment;

public class DravaFenMyBabyFragment extends DravaFenBaseMyBabyFragment {

	protected LayoutInflater mLayoutInflater;
	View maintitle;
	TextView tv_deviceStatus;

	public DravaFenMyBabyFragment() {
		super();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		// The inflater is stored before initVariables runs, so anything that setup needs from
		// mLayoutInflater is already set.
		mLayoutInflater = inflater;
		initVariables();

		View view = inflater.inflate(R.layout.pull_to_refresh__me_list, null);
		// mViewStub is not declared in this class, so it is a superclass field; it is only looked
		// up here and is not inflated.
		mViewStub = (ViewStub) view.findViewById(R.id.viewstup_promot);

		ViewPager viewPager = (ViewPager) view.findViewById(R.id.my_viewpager);

		initHeaderView(viewPager);

		return view;
	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		maintitle = inflater.inflate(R.layout.fragment_my_baby_title, null);
		mSmoothProgressBar = (SmoothProgressBar) maintitle
				.findViewById(R.id.loading_progressbar);
		tv_deviceStatus = (TextView) maintitle
				.findViewById(R.id.tv_devicestatus);

		// The title text has two cases: with no baby profile it falls back to DataManager's stored
		// user name, otherwise it uses the profile's nickname.
		AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();
		Account mAccount = mAccountReq.getAccount();
		DataManager dataManager = DataManager.getInstance();
		ProfileForBaby profileForBaby = mAccount.getmProfileForBaby();
		if (profileForBaby == null) {
			tv_deviceStatus.setText(dataManager.getUsername());
		} else {
			tv_deviceStatus.setText(profileForBaby.getNick());
		}

		mDivider = maintitle.findViewById(R.id.my_divider);
		// Pairing decides which of the two views shows; they always take opposite visibilities, so
		// when paired the divider is shown and the loading bar is hidden.
		if (mBleSendProxy.isPaired()) {
			mSmoothProgressBar.setVisibility(View.INVISIBLE);
			mDivider.setVisibility(View.VISIBLE);
		} else {
			mSmoothProgressBar.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.INVISIBLE);
		}

		// Colours come from the gbaby_colors array, with a separator length of 0 and a speed of
		// 2.0, which fixes the bar's look whatever its visibility.
		mSmoothProgressBar.setSmoothProgressDrawableColors(getResources()
				.getIntArray(R.array.gbaby_colors));
		mSmoothProgressBar.setSmoothProgressDrawableSeparatorLength(0);
		mSmoothProgressBar
				.setSmoothProgressDrawableSpeed(2.0F);
		devicestatus = (ImageView) maintitle.findViewById(R.id.devicestatus);
		// isPaired is read a second time here to pick the status icon, so the icon and the bar
		// agree only if pairing does not change between the two reads.
		if (mBleSendProxy.isPaired()) {
			devicestatus
					.setImageResource(R.drawable.ic_baby_device_connected);
		} else {
			devicestatus.setImageResource(R.drawable.device_status_gray);
		}

		devicestatus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
			}
		});

		// chat_icon

		maintitle.findViewById(R.id.chat_icon).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View arg0) {
						// The receive protocol's stack is cleared before the chart fragment opens,
						// so the new screen starts from an empty stack; the cast requires the host
						// to be DravaFenCommonTabActivity.
						ReceiveProtocol receiveProtocol = ClipProtocol
								.getInstance().getmReceiveProtocol();
						receiveProtocol.clearStack();
						DravaFenBabyChartFragment chatFragment = new DravaFenBabyChartFragment();
						((DravaFenCommonTabActivity) getActivity())
								.addFragmentWithoutBottom(chatFragment,
										"babychatFragment", true);

					}
				});
		maintitle.findViewById(R.id.imgv_setting).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						DravaFenSettingBabyFragment dravaFenSettingBabyFragment = new DravaFenSettingBabyFragment();
						((DravaFenCommonTabActivity) getActivity())
								.addFragmentWithoutBottom(
										dravaFenSettingBabyFragment,
										"dravaFenSettingBabyFragment", true);
					}
				});
		return maintitle;
	}


	@Override
	protected void refreshListData() {
	}

	/**
	 * Overwrites the title text; tv_deviceStatus is set only in getMainTitle, so this must run
	 * after the title bar is built.
	 */
	public void setReshName(String userName) {
		tv_deviceStatus.setText(userName);
	}

	/**
	 * Returns true only when the bar is VISIBLE; INVISIBLE or GONE both give false, which at setup
	 * means the device was not paired.
	 */
	public boolean getmSmoothProgressBar() {
		if (mSmoothProgressBar.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

}
