/*
 * Lets the user pick one of their devices for feedback and returns that choice to the calling
 * activity. onCreate reads a JSON list of DeviceBean from shared preferences, parses it with Gson,
 * and shows it in a three-column grid through SelectedDeviceAdapter. A tap builds a result intent.
 * It holds a display label, chosen by the device's numeric type and usually combined with the
 * child's name, plus the device id as a string. The activity then finishes with RESULT_OK. The
 * list field must keep the adapter's order, because clicks are resolved by position.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravafen.baby.R;
import com.dravafen.baby.adapter.SelectedDeviceAdapter;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.layout.databinding.ActivitySelectDeviceBinding;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.utils.DeviceDefaultNameUnit;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.widget.GridSpacingItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

public class SelectDevice4FeedbackActivity extends BaseActivity {
    private ActivitySelectDeviceBinding binding;
    /**
     * The caller receives the chosen device in onActivityResult under the given request code, with
     * the extras deviceType and deviceId.
     */
    public static void startActivityForResult(Activity activity, int code) {
        Intent intent = new Intent(activity, SelectDevice4FeedbackActivity.class);
        activity.startActivityForResult(intent, code);
    }
    /**
     * Starts empty so the grid shows no items when no saved list exists. Otherwise it is replaced
     * by the parsed list before the adapter is built, so the adapter and click handler share one
     * list.
     */
    private List<DeviceBean> deviceList = new ArrayList<>();
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.select_your_device));
        showBack(true);
        Gson gson = new Gson();
        // The stored value is the JSON text of the whole device list. When StringUtil.isEmpty
        // reports it empty, parsing is skipped and the list stays empty.
        String all_device_str = SPUtils.getString("ALL_DEVICE_BB_AND_TUYA");
        if (!StringUtil.isEmpty(all_device_str)) {
            // The TypeToken keeps the generic element type, so Gson builds DeviceBean objects
            // rather than plain maps.
            Type type = new TypeToken<List<DeviceBean>>() {
            }.getType();
            deviceList = gson.fromJson(all_device_str, type);
            DeviceModel.getInstance().getAllBoundDevices();
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceBean deviceBean = deviceList.get(i);
                if (!StringUtil.isEmpty(deviceBean.getChild_id())) {
                    deviceList.set(i, deviceBean);
                }
            }
        }
        binding.recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration's column count of 3 must match the layout manager's span count so the
        // gaps line up. The 10 dp spacing is converted to pixels for this screen.
        binding.recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dp2px(this, 10), true));
        SelectedDeviceAdapter adapter = new SelectedDeviceAdapter(deviceList, this);
        // The listener is a field initialized when the activity is constructed, so it already
        // exists when onCreate hands it to the adapter.
        adapter.setOnItemClickListener(onItemClickListener);
        binding.recyclerview.setAdapter(adapter);
    }

    SelectedDeviceAdapter.OnItemClickListener onItemClickListener = new SelectedDeviceAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The position indexes the same list that was handed to the adapter.
            DeviceBean deviceBean = deviceList.get(position);
            Intent intent = new Intent();
            // The type picks the label format. For example, type 5 fills the smoke-sensor string
            // with the child's name, while types 7, 9, 11 and 12 use a fixed title without it.
            int type = deviceBean.getType();
            if (type == 1) {
                // Type 1 pairs the child name with a default name derived from both type and
                // sub-type, joined by formatObjectBelong.
                String fullName = ResourceUtil.Companion.getInstance().formatObjectBelong(deviceBean.getChild_name(), DeviceDefaultNameUnit.getDefaultName(type, deviceBean.getSub_type()));
                intent.putExtra("deviceType", fullName);

            } else if (type == 2 || type == 3 || type == 8) {
                // Types 2, 3 and 8 share one label format with the child name inserted.
                intent.putExtra("deviceType", String.format(getResources().getString(R.string.childname_device_video), deviceBean.getChild_name()));
            } else if (type == 5) {
                intent.putExtra("deviceType", String.format(getResources().getString(R.string.baby_smoke_sensor_2), deviceBean.getChild_name()));
            } else if (type == 4) {
                intent.putExtra("deviceType", String.format(getResources().getString(R.string.baby_window_sensor_2), deviceBean.getChild_name()));
            }else if (type == 7) {
                intent.putExtra("deviceType", getResources().getString(R.string.baby_scale));
            } else if (type == 11) {
                intent.putExtra("deviceType", getResources().getString(R.string.smart_plug_title));
            } else if (type == 12) {
                intent.putExtra("deviceType", getResources().getString(R.string.power_strip_title));
            } else if (type == 6) {
                // Types 6 and 13 also use formatObjectBelong, but with a fixed resource string in
                // place of the type-derived default name.
                String fullName = ResourceUtil.Companion.getInstance().formatObjectBelong(deviceBean.getChild_name(), getResources().getString(R.string.thermometer));
                intent.putExtra("deviceType", fullName);

            }else if (type == 13) {
                String fullName = ResourceUtil.Companion.getInstance().formatObjectBelong(deviceBean.getChild_name(), getResources().getString(R.string.sock_smart_sock_band));
                intent.putExtra("deviceType", fullName);
            }else if (type == 9) {
                intent.putExtra("deviceType", getResources().getString(R.string.infrared_thermometer));
            }
            // A type not matched above adds no deviceType extra, so the caller may get only
            // deviceId. Appending an empty string passes the id as text.
            intent.putExtra("deviceId", deviceBean.getId() + "");
            // The result is set before finish so the caller receives it when this screen closes.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };
}
