package com.calverex.smart.ipc.camera.multi.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraMultiLifeCycleUtils;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Setting page of the multi-camera panel: whether the panel wakes its low-power cameras. The
 * choice is kept in the "ipc_multi_wakeup" store, which the panel reads again when it resumes.
 */
public class CameraMultiSetActivity extends BaseCameraActivity {
    private static final String TAG = "CameraMultiSetActivity";
    private static final String KEY_WAKEUP = "camera_multi_wakeup_set";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_multi_set);
        initToolbar();
        initView();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_multi_wakeup_set);
        setDisplayHomeAsUpEnabled(null);
    }

    private void initView() {
        final SharedPreferencesUtil sp = new SharedPreferencesUtil(this,
                SharedPreferencesUtil.SHARE_PREFERENCE_IPC_MULTI_WAKEUP);
        Switch wakeupSwitch = findViewById(R.id.switch_multi_wakeup);
        wakeupSwitch.setChecked(sp.getBooleanValue(KEY_WAKEUP, false));
        wakeupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sp.putBooleanValue(KEY_WAKEUP, isChecked);
                CameraMultiLifeCycleUtils.getInstance().updateSpCache();
            }
        });
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
