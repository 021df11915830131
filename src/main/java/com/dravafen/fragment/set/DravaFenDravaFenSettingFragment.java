/*
 * Shows a device settings screen with a header for the device name and firmware version, a two-row
 * list (battery level and last time), and a footer button that posts a resync event on the
 * EventBus. getFragmentlistView builds the views and fills the rows once through
 * show_setting_list(false). Between onStart and onStop the fragment is registered as an observer
 * of the host DravaFenCommonTabActivity, and confirmAckError rebuilds the rows in place. The row
 * values come from DataManager: real values when an address is stored for the current user and
 * product type, otherwise "N/A" and default label strings.
 */
package com.dravafen.fragment.set;

import android.app.Activity;
import android.content.res.Resources;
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

/**
 * sensu 的界面设置
 *
 */
public class DravaFenDravaFenSettingFragment extends CommonTitleFragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        DravaFenCommonTabActivity.MainActivityObserver {

    /**
     * Back arrow in the title bar; its click handler is set in getMainTitle.
     */
    private ImageView arrow_left = null;

    // 断开，重新连接 按钮
    private Button regisiter_again_icon = null;
    private ListView mListView = null;

    /**
     * Rows backing the adapter; each map uses the keys "itemstitle" and "itemstext", which the
     * adapter binds to the matching view ids.
     */
    private List<Map<String, Object>> list = null;

    private TextListAdapter myListViewAdapter = null;
    private View mfootLinearLayout = null;

    private TextView tv_device_name;

    private TextView tv_device_version;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Registering here and unregistering in onStop limits confirmAckError callbacks to the
        // started state; the cast requires the host to be a DravaFenCommonTabActivity.
        super.onStart();
        ((DravaFenCommonTabActivity) getActivity()).registerActivityObserver(
                this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((DravaFenCommonTabActivity) getActivity())
                .UnregisterActivityObserver(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    protected View getFragmentlistView(LayoutInflater inflater,
                                       Bundle savedInstanceState) {
        View maincon = inflater.inflate(
                R.layout.dravafen_setting_dravafen_fragment_layout, null);

        tv_device_name = (TextView) maincon.findViewById(R.id.tv_device_name);
        tv_device_version = (TextView) maincon
                .findViewById(R.id.tv_device_version);

        mListView = (ListView) maincon.findViewById(R.id.mListView);
        list = new ArrayList<Map<String, Object>>();
        // The two keys pair by index with the two view ids, so their order must match.
        myListViewAdapter = new TextListAdapter(DravaFenApplication.INSTANCE, list,
                R.layout.dravafen_list_layout, new String[]{"itemstitle",
                "itemstext"}, new int[]{R.id.itemstitle, R.id.itemstext});

        mfootLinearLayout = inflater.inflate(R.layout.setting_foot_layout,
                null);

        // 断开重新连接
        regisiter_again_icon = (Button) mfootLinearLayout
                .findViewById(R.id.dravafen_exit);
        // The footer button is relabelled with the resync text; its click posts
        // AccountTag.ExitType.Resync with the tag "exit" for whichever subscriber listens on that
        // tag.
        regisiter_again_icon.setText(R.string.bt_resyc);
        regisiter_again_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(AccountTag.ExitType.Resync,
                        "exit");
            }
        });

        // The footer is added before setAdapter, an order older Android versions require for
        // ListView headers and footers.
        mListView.addFooterView(mfootLinearLayout);
        mListView.setAdapter(myListViewAdapter);

        /**
         * 一进入该界面时对界面上要显示的数据进行显示
         */
        show_setting_list(false);

        return maincon;
    }

    /**
     * With isrefresh false (first build) the list is still empty and the adapter has not drawn, so
     * no clear or notify is needed; with true, the rows are cleared first, otherwise the two new
     * rows would be appended to make four.
     */
    private void show_setting_list(boolean isrefresh) {
        DataManager dataManager = DataManager.getInstance();
        JSONObject address_obj = dataManager.getAddress(
                dataManager.getUsername(), ProductType.mCurreentProductType);
        if (isrefresh) {
            list.clear();
        }
        Map<String, Object> setting_map;
        Resources res;
        if (address_obj != null) {
            DeviceInfo deviceInfo = dataManager.getmDeviceInfo();
            // The name and version labels change only when firmware text is present; otherwise
            // they keep whatever they already show.
            if (deviceInfo.getFireware() != null) {
                tv_device_version
                        .setText(deviceInfo.getFireware());
                tv_device_name.setText(deviceInfo.getShowDeviceName());
            }

            setting_map = new HashMap<String, Object>();
            res = getResources();
            setting_map.put("itemstitle", res.getString(R.string.setting_clip_power));
            // The battery value is shown as a percentage string, e.g. a level of 80 becomes "80%".
            setting_map.put("itemstext", String.valueOf(dataManager
                    .getBattery(ProductType.mCurreentProductType))
                    + "%");
            list.add(setting_map);

            setting_map = new HashMap<String, Object>();
            setting_map.put("itemstitle", res.getString(R.string.setting_clip_time));
            // The stored last time for the current product type is formatted for display by
            // SpannableResources.getDateString.
            long sensu_time = dataManager.getLastTime(ProductType.mCurreentProductType);
            setting_map.put("itemstext", SpannableResources.getDateString(sensu_time));
            list.add(setting_map);

        } else {
            // With no stored address, the labels fall back to default strings and both rows read
            // "N/A".
            tv_device_version
                    .setText(R.string.setting_frag_device_version);
            tv_device_name.setText(R.string.setting_frag_device_name);
            setting_map = new HashMap<String, Object>();
            res = getResources();
            setting_map.put("itemstitle", res.getString(R.string.setting_clip_power));
            setting_map.put("itemstext", "N/A");
            list.add(setting_map);

            setting_map = new HashMap<String, Object>();
            res = getResources();
            setting_map.put("itemstitle", res.getString(R.string.setting_clip_time));
            setting_map.put("itemstext", "N/A");
            list.add(setting_map);
        }
        // Only a refresh needs an explicit notify, because on the first build the adapter is
        // attached afterwards.
        if (isrefresh) {
            myListViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        View view = inflater.inflate(
                R.layout.fragment_setting_dravafen_title_layout, null);
        arrow_left = (ImageView) view.findViewById(R.id.arrow_left);
        arrow_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((DravaFenCommonTabActivity) getActivity()).onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void confirmAckError() {
        // Invoked by the host activity on its registered observers; it rebuilds the rows from the
        // current DataManager state.
        show_setting_list(true);
    }

}
