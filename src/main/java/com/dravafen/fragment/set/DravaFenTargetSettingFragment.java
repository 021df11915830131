/*
 * Lets the user pick a daily step goal on a wheel, sends it to the server, and applies it locally
 * only after the server confirms. Each wheel index stands for the goal index*1000+5000. mWeelIndex
 * holds the index of the stored goal and newdata holds the current selection. The OK button is
 * enabled only while the two differ. Clicking OK posts a "wait" event and calls
 * AccountReq.updatetarget. The reply arrives on the EventBus tag "uodatetarget", which is
 * delivered only while the fragment is registered, between onResume and onPause.
 */
package com.dravafen.fragment.set;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenTargetSettingFragment extends CommonTitleFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private Button popup_errormode_ok = null;
	private ImageView arrow_left = null;
	/**
	 * Wheel index of the goal that was stored when the view was built; the selection is compared
	 * against it to decide whether there is anything to submit.
	 */
	private int mWeelIndex;
	private AbstractWheel day = null;
	/**
	 * Currently selected wheel index. The reply handler reads it too, so the goal it saves is the
	 * wheel position at the moment the reply arrives.
	 */
	private int newdata = 0;
	
	private AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dravafen_setting_target_fragment_layout, null);
		

		// Step goals from 5000 to 50000 in steps of 1000
		String[] cities = new String[46];
		// Builds 46 labels: index 0 is "5000" and index 45 is 45*1000+5000 = "50000".
		for (int i = 0; i < 46; i++)
		{
			cities[i] = String.valueOf(i * 1000 + 5000);
		}
		DataManager dataManager = DataManager.getInstance();
		// Converts the stored goal to an index, e.g. 12000 gives (12000-5000)/1000 = 7, and 12500
		// also gives 7 because integer division drops the remainder. Goals below 4001 give a
		// negative index, clamped just below; goals of 4001 to 4999 truncate toward zero and also
		// give 0.
		mWeelIndex = ((int) dataManager.getTarget(dataManager.getUsername(), ProductType.mCurreentProductType) - 5000) / 1000;
		if (mWeelIndex < 0)
		{
			mWeelIndex = 0;
		}
		
		newdata = mWeelIndex;
		
		day = (AbstractWheel) view.findViewById(R.id.day);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(DravaFenApplication.INSTANCE, cities);
		adapter.setTextSize(30);
		day.setViewAdapter(adapter);
		day.setCurrentItem(mWeelIndex);
		day.setVisibleItems(5);
		// Added after setCurrentItem, so moving the wheel to the stored goal is not reported here;
		// the button field it toggles is assigned further down.
		day.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue)
			{
				newdata = newValue;
				if(newdata == mWeelIndex){
					popup_errormode_ok.setEnabled(false);
				}else{
					popup_errormode_ok.setEnabled(true);
				}
			}
		});

		popup_errormode_ok = (Button) view.findViewById(R.id.popup_errormode_ok);
		// Starts disabled because the wheel initially shows the stored goal.
		popup_errormode_ok.setEnabled(false);
		popup_errormode_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (newdata != mWeelIndex) {
					// Shows a waiting state; updateTargetListener cancels it with cancel_waitting
					// on every reply.
					EventBus.getDefault().post(AccountTag.WaitType.waitting, "wait");
					DataManager dataManager = DataManager.getInstance();
					Map<String,String> map = new HashMap();
					map.put("goal_name", "跑步");
					// The goal id comes from DataManager for the current user and product type, so
					// the server updates an existing goal entry.
					map.put("user_exercise_goal_id", String.valueOf(dataManager.getTargetid(dataManager.getUsername(), ProductType.mCurreentProductType)));
					map.put("goal_freq", "day");
					// Maps the index back to a step count, e.g. index 7 gives "12000".
					map.put("goal_value", String.valueOf(newdata * 1000 + 5000));
					mAccountReq.updatetarget(map);
				}
			}
		});

		return view;
	}
	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle = inflater.inflate(R.layout.fragment_setting_target_title_layout, null);
		arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
		arrow_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((DravaFenCommonTabActivity) getActivity()).onBackPressed();
			}
		});
		return maintitle;
	}
    /**
     * Handles the server reply. Success saves the goal and closes the screen, fail shows a network
     * toast and leaves the screen open with OK still enabled for a retry, and other does nothing.
     */
    @Subscriber(tag = "uodatetarget")
    private void updateTargetListener(AccountTag.AccountCheck accountCheck){
		EventBus.getDefault().post(AccountTag.WaitType.cancel_waitting, "wait");
		if(accountCheck == AccountTag.AccountCheck.success){
			DataManager dataManager = DataManager.getInstance();
			dataManager.updateTarget(dataManager.getUsername(),  newdata * 1000 + 5000,  ProductType.mCurreentProductType);
			// The function-setting fragment is found by the tag the activity supplies; when it
			// exists, it is refreshed so it shows the new goal.
			Fragment tempFragment = getActivity().getSupportFragmentManager().findFragmentByTag(((DravaFenCommonTabActivity) getActivity()).getTag("functionFragment"));
			if (tempFragment != null)
			{
				DravaFenFunctionSettingFragment functionSettingFragment = (DravaFenFunctionSettingFragment) tempFragment;
				functionSettingFragment.refreshAdapter();
			}
			BleProxy sendProxy = BleProxy.getInstance();
			// startLeaningdata is sent only when the BLE proxy reports a paired device.
			if(sendProxy.isPaired()){
				sendProxy.startLeaningdata();
			}
			((DravaFenCommonTabActivity) getActivity()).onBackPressed();
		}else if(accountCheck == AccountTag.AccountCheck.fail){
			ToastUtil.showCenter(R.string.check_network);
		}else if(accountCheck == AccountTag.AccountCheck.other){
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		   // Registration here and unregistration in onPause limit reply handling to the resumed
		   // state.
		   EventBus.getDefault().register(this);
	}
	@Override

	public void onPause() {
		super.onPause();
		  EventBus.getDefault().unregister(this);

	}



}
