/*
 * Supplies the title bar and list body for the "me" screen. The title shows a progress bar while a
 * device is known but not paired, and a pairing icon. It also has chat and settings buttons that
 * push new fragments onto the host activity without its bottom bar. A red dot on the settings
 * button comes from a per-account flag, read when the title is built and again whenever a
 * "newmessage" event arrives. getMainTitle must run before any such event, because the badge code
 * uses the settings view it finds.
 */
package com.dravafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.android.framework.customview.smoothprogressbar.SmoothProgressBar;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.fragment.me.DravaFenChartFragment;

import org.simple.eventbus.Subscriber;

public class DravaFenMyFragment extends DravaFenBaseMyFragment{
	
    private LayoutInflater mLayoutInflater;
    private BGABadgeImageView mBGAsettings;
    private ImageView chat_icon;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DravaFenApplication.isBackground();
		
	}
	
	@Override
	protected void refreshListData() {
		
	}
	
	@Override
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState){
		mLayoutInflater=inflater;
		View view = inflater.inflate(R.layout.pull_to_refresh__me_list, null);
		mViewStub=(ViewStub) view.findViewById(R.id.viewstup_promot);
		
		initHeaderView(view);
		return view;
	}
	

	@Override
	protected View getMainTitle(LayoutInflater inflater){
		View maintitle=inflater.inflate(R.layout.fragment_my_title_layout, null);
		
		mSmoothProgressBar=(SmoothProgressBar) maintitle.findViewById(R.id.loading_progressbar);
		
		mDivider = maintitle.findViewById(R.id.my_divider);
		
		// The bar animates only when a device exists but is not paired. When the device is paired
		// or there is none, the divider shows instead. This is decided once, when the title is
		// built.
		if(mBleSendProxy.isPaired() || mBleSendProxy.isNullDevice()){
			mSmoothProgressBar.setVisibility(View.INVISIBLE);
			mDivider.setVisibility(View.VISIBLE);
		}else{
			mSmoothProgressBar.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.INVISIBLE);
		}
	
		mSmoothProgressBar.setSmoothProgressDrawableColors(getResources().getIntArray(R.array.gplus_colors));
		mSmoothProgressBar.setSmoothProgressDrawableSeparatorLength(0);
		mSmoothProgressBar.setSmoothProgressDrawableSpeed(2.0f);
		
		chat_icon=(ImageView) maintitle.findViewById(R.id.chat_icon);
		
		chat_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The shared receive protocol's stack is cleared on each tap before a new chart
				// fragment is pushed under the tag "chatFragment".
				ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();
				mReceiveProtocol.clearStack();
		    	DravaFenChartFragment fragment = new DravaFenChartFragment();
				((DravaFenCommonTabActivity)getActivity()).addFragmentWithoutBottom(fragment, "chatFragment",true);
			}
		});
		
		devicestatus=(ImageView) maintitle.findViewById(R.id.devicestatus);
		
		// The icon shows the pairing state at the time the title is built, and nothing here
		// updates it later.
		if(mBleSendProxy.isPaired()){
			devicestatus.setImageResource(R.drawable.device_status);
		}else{
			devicestatus.setImageResource(R.drawable.device_status_gray);
		}
		
		devicestatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		
		mBGAsettings=(BGABadgeImageView) maintitle.findViewById(R.id.imgv_setting);
		
		// Must come after mBGAsettings is assigned, because checkMessage calls badge methods on
		// it.
		checkMessage();
		
		mBGAsettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DravaFenSettingFragment dravaFenSettingFragment = new DravaFenSettingFragment();
				((DravaFenCommonTabActivity)getActivity()).addFragmentWithoutBottom(dravaFenSettingFragment, "dravaFenSettingFragment",true);
			}
		});
		
		return maintitle;
	}
	
	/**
	 * Re-reads the stored flag on every event tagged "newmessage". The message text itself is
	 * ignored.
	 */
	@Subscriber(tag = "newmessage")
	private void newmessage(String msg){
		checkMessage();
	}
		
	/**
	 * The badge shows only when an account exists and the flag stored under its uid is true.
	 * DravaFenSettingFragment clears that flag when the message screen is opened.
	 */
	private void checkMessage(){
		Account mAccount = RequestManager.getInstance().getmAccountReq().getAccount();
		if(mAccount!=null && DravaFenControl.restoreBoolean(mAccount.getUid(),false)){
			mBGAsettings.showCirclePointBadge();
		}else{
			mBGAsettings.hiddenBadge();
		}
	}
	

}
