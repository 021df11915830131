/*
 * Device settings screen that shows the device name, the firmware version and two list rows,
 * battery and last sync time, read from DataManager. A footer button ends the paired BLE
 * connection and posts a Resync exit event on EventBus under the tag "exit". show_setting_list
 * builds the rows once when the view is created. It rebuilds them, after clearing the old ones,
 * when the host activity calls confirmAckError. The fragment observes the host
 * DravaFenCommonTabActivity only between onStart and onStop, so that refresh can only arrive while
 * the fragment is started.
 */
package com.dravafen.fragment.baby.set;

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
import com.dravafen.baby.dfu.BleProxy;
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

public class DravaFenBabyDeviceFragment extends CommonTitleFragment implements
AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, DravaFenCommonTabActivity.MainActivityObserver
{

	private TextView tv_device_name = null;
	private TextView tv_device_version = null;
	private ImageView arrow_left = null;
	private Button regisiter_again_icon = null;
	private ListView mListView = null;

	/**
	 * Backing list shared with the adapter; show_setting_list changes it in place so the adapter
	 * sees the new rows.
	 */
	private List<Map<String, Object>> list = null;
	private TextListAdapter myListViewAdapter = null;
	private View mfootLinearLayout = null;
	
	public DravaFenBabyDeviceFragment() {

	}
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}
    /**
     * Observer is active only between onStart and onStop. The cast fails if the host is not a
     * DravaFenCommonTabActivity.
     */
    @Override
    public void onStart() {
    	super.onStart();
        DravaFenCommonTabActivity dravafenTabActivity = (DravaFenCommonTabActivity)getActivity();
        dravafenTabActivity.registerActivityObserver(this);
    }

    @Override
    public void onStop() {
    	super.onStop();

    	// Unregisters the same host it registered with in onStart; the cast fails if the host is
    	// some other activity.
    	DravaFenCommonTabActivity activity = (DravaFenCommonTabActivity) getActivity();
    	activity.UnregisterActivityObserver(this);
    }
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);

	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) 
	{
		// Returning false leaves long clicks unconsumed.
		return false;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
	{
	}
	@Override
	public void confirmAckError() {
		// A callback from the host activity; passing true clears the old rows first and then tells
		// the adapter to redraw.
		show_setting_list(true);
	}
	
	//===设置========================
	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_baby_device, null);

		tv_device_name = (TextView) view.findViewById(R.id.tv_device_name);
		tv_device_version = (TextView) view.findViewById(R.id.tv_device_version);
		mListView = (ListView) view.findViewById(R.id.mListView);

		list = new ArrayList<Map<String, Object>>();

		myListViewAdapter = new TextListAdapter(
				DravaFenApplication.INSTANCE,
				list,
				R.layout.dravafen_list_layout,
				new String[] { "itemstitle", "itemstext" },
				new int[] { R.id.itemstitle, R.id.itemstext });

		// The footer is inflated with no parent and attached through addFooterView, and its button
		// text is replaced with the resync label.
		mfootLinearLayout = inflater.inflate(R.layout.setting_head_device_msg_layout, null);

		regisiter_again_icon = (Button)mfootLinearLayout.findViewById(R.id.dravafen_exit);
		regisiter_again_icon.setText(R.string.bt_resyc);
		regisiter_again_icon.setOnClickListener(new 
				View.OnClickListener() 
		{

			@Override
			public void onClick(View v) {
				// The paired connection is ended first, and the Resync event is posted afterwards.
				BleProxy.getInstance().terminateConnectionPaired(false, "reSync");
				EventBus.getDefault().post(
						AccountTag.ExitType.Resync,
						"exit");
			}
		});
		// The footer is added before setAdapter, which older Android versions require for ListView
		// footers.
		mListView.addFooterView(mfootLinearLayout);
		mListView.setAdapter(myListViewAdapter);

		// On first build the list is empty and the adapter has just been set, so there is no need
		// to clear it or notify the adapter.
		show_setting_list(false);
		return view;
	}

	//显示列表 ---------------------------
	private void show_setting_list(boolean isrefresh)
	{
		DataManager datamanager = DataManager.getInstance();
		// Decides between real device values and placeholders: a null result means nothing is
		// stored for the current user and product type.
		JSONObject jsonObject = datamanager.getAddress(datamanager.getUsername(),ProductType.mCurreentProductType);
		
		if (isrefresh)
		{
			// Without this clear, each refresh would append a second battery row and a second time
			// row.
			list.clear();
		}
		if (null != jsonObject) 
		{ 
			
			DeviceInfo mDeviceInfo = datamanager.getmDeviceInfo();
			// Name and version change only when firmware is non-null; otherwise the labels keep
			// whatever they last showed.
			if (null != mDeviceInfo.getFireware())
			{
				tv_device_version.setText(mDeviceInfo.getFireware());
				tv_device_name.setText(mDeviceInfo.getShowDeviceName());
			}
			// 电量
			Map<String, Object> mtmpmap = new HashMap<String, Object>();
			mtmpmap.put("itemstitle",getResources().getString(R.string.setting_clip_power));
			int battery = datamanager.getBattery(ProductType.mCurreentProductType);
			// Any value of zero or below shows as N/A; for example 85 becomes "85%" and 0 becomes
			// "N/A".
			if (battery > 0)
			{
				mtmpmap.put("itemstext",String.valueOf(battery)+"%" );
			} 
			else 
			{
				mtmpmap.put("itemstext", "N/A");
			}
			list.add(mtmpmap);
			
			// 同步时间
			mtmpmap = new HashMap<String, Object>();
			mtmpmap.put("itemstitle",getResources().getString(R.string.setting_clip_time));							
			// Last sync time for the current product type, formatted by
			// SpannableResources.getDateString.
			mtmpmap.put("itemstext",SpannableResources.getDateString(datamanager.getLastTime(ProductType.mCurreentProductType)));
			list.add(mtmpmap);		
			
		} 
		else 
		{
			
			// No stored device: placeholder strings for name and version, and N/A in both rows.
			tv_device_version.setText(R.string.setting_frag_device_version);
			tv_device_name.setText(R.string.setting_frag_device_name);

			// 电量
			Map<String, Object> mtmpmap = new HashMap<String, Object>();
			mtmpmap.put("itemstitle",getResources().getString(R.string.setting_clip_power));
			mtmpmap.put("itemstext", "N/A");
			list.add(mtmpmap);
			
			// 同步时间
			mtmpmap = new HashMap<String, Object>();
			mtmpmap.put("itemstitle",getResources().getString(R.string.setting_clip_time));
			mtmpmap.put("itemstext", "N/A");
			list.add(mtmpmap);		
			
		}

		if (isrefresh)
		{
			// Notifying is needed only on a refresh, because the initial build happens before the
			// list is first drawn.
			myListViewAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected View getMainTitle(LayoutInflater inflater)
	{
		final View maintitle = inflater.inflate(
				R.layout.fragment_setting_dravafen_title_layout, null);
		arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
		arrow_left.setOnClickListener(
				new View.OnClickListener()
		{
			// The back arrow hands off to the host's onBackPressed, with the cast assuming
			// DravaFenCommonTabActivity.
			@Override
			public void onClick(View v)
			{
				((DravaFenCommonTabActivity) getActivity()).onBackPressed();

			}
		});
		return maintitle;
	}
}
