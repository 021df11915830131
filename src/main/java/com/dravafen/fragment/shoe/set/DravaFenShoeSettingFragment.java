/*
 * Shows the running-shoe settings screen: a title bar with a back arrow, device name and firmware
 * labels, and a two-row list of battery level and last-sync time, with a footer button that posts
 * an exit event. The list is built in getFragmentlistView when the view is created. It is rebuilt
 * in place whenever the host activity calls confirmAckError, which it can only do while the
 * fragment is started and registered as an observer. Whether real device data or placeholders are
 * shown depends on whether the data store holds an address for the current user and product type.
 */
package com.dravafen.fragment.shoe.set;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.adapter.TextListAdapter;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.fragment.CommonTitleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class DravaFenShoeSettingFragment extends CommonTitleFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		DravaFenCommonTabActivity.MainActivityObserver {

	private ImageView arrow_left = null;
	private Button regisiter_again_icon = null;

	private ListView mListView = null;
	/**
	 * Backing rows for the adapter; each map holds an "itemstitle" and an "itemstext" entry, and
	 * show_setting_list mutates this same list in place rather than replacing it.
	 */
	private List<Map<String, Object>> list = null;
	private TextListAdapter myListViewAdapter = null;
	
	private TextView tv_device_name = null;
	private TextView tv_device_version = null;
	
	private View mfootLinearLayout = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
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
		// Registering here and unregistering in onStop means confirmAckError only arrives while
		// the fragment is started. The cast requires the host to be a DravaFenCommonTabActivity.
		super.onStart();
		((DravaFenCommonTabActivity)getActivity()).registerActivityObserver(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		((DravaFenCommonTabActivity)getActivity()).UnregisterActivityObserver(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shoe_setting, null);;
		tv_device_name = (TextView)view.findViewById(R.id.tv_device_name);
		tv_device_version = (TextView)view.findViewById(R.id.tv_device_version);
		mListView = (ListView) view.findViewById(R.id.mListView);

		list = new ArrayList<Map<String, Object>>();
		
		// The adapter reads the two keys of each row map into the views with matching ids in the
		// row layout, so the keys used in show_setting_list must match these strings.
		myListViewAdapter = new TextListAdapter(DravaFenApplication.INSTANCE, list,
				R.layout.dravafen_list_layout,
				new String[] { "itemstitle","itemstext" }, new int[] {R.id.itemstitle,R.id.itemstext});
		
		mfootLinearLayout = inflater.inflate(
				R.layout.setting_foot_layout, null);
		
		regisiter_again_icon = (Button) mfootLinearLayout
				.findViewById(R.id.dravafen_exit);
		regisiter_again_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts a Resync exit type on the default bus under the tag "exit"; only
				// subscribers registered for that tag and type receive it.
				EventBus.getDefault().post(AccountTag.ExitType.Resync, "exit");
			}
		});

		// The footer is added before setAdapter, which older Android list views require; it stays
		// below the two data rows.
		mListView.addFooterView(mfootLinearLayout);
		
		mListView.setAdapter(myListViewAdapter);

		// The first fill passes false because the list is new and the adapter reads it when the
		// list is first laid out, so no clear or notify is needed.
		show_setting_list(false);

		return view;
	}
	
	/**
	 * Always leaves exactly two rows, power then time. With isrefresh true it clears the old rows
	 * first and notifies the adapter afterwards.
	 */
	private void show_setting_list(boolean isrefresh) {

		DataManager mDataManager = DataManager.getInstance();
		JSONObject address = mDataManager.getAddress(mDataManager.getUsername(), ProductType.mCurreentProductType);
		// Without this clear, each refresh would append two more rows to the ones already shown.
		if(isrefresh) list.clear();

		Map<String, Object> map = null;
		if (address != null) {
			
			DeviceInfo mDeviceList_Info  = mDataManager.getmDeviceInfo();
			// The labels change only when firmware text is known; otherwise they keep whatever
			// they showed before.
			if(mDeviceList_Info.getFireware() != null){
				tv_device_version.setText(mDeviceList_Info.getFireware());
				tv_device_name.setText(mDeviceList_Info.getDevice()); 	
			}
			
			map = new HashMap<String, Object>();
			map.put("itemstitle", getResources().getString(R.string.setting_clip_power));
			int battery = mDataManager.getBattery(ProductType.mCurreentProductType);
			// A stored battery of 0 is shown as "N/A". For example, 0 gives "N/A" and 57 gives
			// "57%".
			if(battery == 0){
				map.put("itemstext", "N/A");
			}else{
				map.put("itemstext", String.valueOf(battery)+"%");
			}
			list.add(map);
			
			map = new HashMap<String, Object>();
			map.put("itemstitle", getResources().getString(R.string.setting_clip_time));
			map.put("itemstext", SpannableResources.getDateString(mDataManager.getLastTime(ProductType.mCurreentProductType)));
			list.add(map);
			
		} else {
			
			// With no stored address, both labels revert to their placeholder strings and both
			// rows show "N/A".
			tv_device_version.setText(R.string.setting_frag_device_version);
			tv_device_name.setText(R.string.setting_frag_device_name); 
			
			map = new HashMap<String, Object>();
			map.put("itemstitle", getResources().getString(R.string.setting_clip_power));
			map.put("itemstext", "N/A");
			list.add(map);
			
			Map<String, Object> map_temp = new HashMap<String, Object>();
			map_temp.put("itemstitle", getResources().getString(R.string.setting_clip_time));
			map_temp.put("itemstext", "N/A");
			list.add(map_temp);
		}

		if(isrefresh) myListViewAdapter.notifyDataSetChanged();
	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle = inflater.inflate(
				R.layout.fragment_setting_dravafen_title_layout, null);
		
		((TextView) maintitle.findViewById(R.id.dravafen_friend)).setText(R.string.title_shoes);;

		arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
		// The back arrow hands off to the activity's own back handling instead of popping the
		// fragment directly.
		arrow_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((DravaFenCommonTabActivity)getActivity()).onBackPressed();
			}
		});
		
		return maintitle;
	}

	@Override
	public void confirmAckError() {
		show_setting_list(true);
	}
}
