/*
 * Shows one device's details. onCreate reads the device id from the launching Intent, loads the
 * cached DeviceBean, wires the views, then subscribes DeviceInfoCallback to the info request; the
 * callback later fills the views through updateView. The callback reads vb and deviceBean
 * directly, so both are shared with it and must be set before the subscription.
 */
package com.dravafen.baby.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.UpdateBabyBean;
import com.dravafen.baby.layout.databinding.ActivityDeviceInfoBinding;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.popup.CopyRemindDialog;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.net.BaseObserver;

public class DeviceInfoActivity extends BaseActivity {
    /**
     * The key start writes the device id under and onCreate reads it back with.
     */
    private static final String EXTRA_BABY_ID = "EXTRA_BABY_ID";
    /**
     * Built with this activity at construction, so responses land on the same instance whose views
     * they update.
     */
    private final BaseObserver<UpdateBabyBean> callback = new DeviceInfoCallback(this);
    ActivityDeviceInfoBinding vb;
    DeviceBean deviceBean;
    private CopyRemindDialog copyRemindDialog;

    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, DeviceInfoActivity.class);
        starter.putExtra(EXTRA_BABY_ID, deviceId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = ActivityDeviceInfoBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        setTitle(getString(R.string.device_info));
        String deviceId = getIntent().getStringExtra(EXTRA_BABY_ID);
        // initView and the callback both dereference deviceBean, so this lookup must yield a
        // non-null bean for the given id.
        deviceBean = DeviceModel.getInstance().getDeviceByDevId(deviceId);
        // Runs before the request is subscribed, so the icon and copy handlers are in place before
        // any response arrives.
        initView();
        DeviceModel.getInstance().getDeviceInfoById(deviceId)
                .subscribe( callback);
    }

    private void initView() {
        showBack(true);
        // The icon is chosen from the cached bean's type and sub_type, not from the server
        // response.
        vb.ivIcon.setImageResource(ResourceUtil.Companion.getInstance().getDeviceIconByType(deviceBean.getType(),deviceBean.getSub_type()));
        vb.tvDeviceId.setOnLongClickListener(v -> {
                    longClickText(vb.tvDeviceId);
                    return true;
                }
        );

        vb.tvFirmware.setOnLongClickListener(v -> {
                    longClickText(vb.tvFirmware);
                    return true;
                }
        );

        vb.tvDeviceId.setOnLongClickListener(v -> {
                    longClickText(vb.tvDeviceId);
                    return true;
                }
        );

        vb.tvLastSync.setOnLongClickListener(v -> {
                    longClickText(vb.tvLastSync);
                    return true;
                }
        );

        vb.tvBatteryLevel.setOnLongClickListener(v -> {
                    longClickText(vb.tvBatteryLevel);
                    return true;
                }
        );
    }

    /**
     * Reuses one lazily created dialog across all long-pressed fields; an open one is dismissed
     * first, then it is re-shown anchored to the pressed view, and confirming copies that view's
     * current text to the clipboard.
     */
    private void longClickText(TextView textView) {
        if( copyRemindDialog == null){
            copyRemindDialog = new CopyRemindDialog(this);
        }
        if (copyRemindDialog.isShowing()) {
            copyRemindDialog.dismiss(false);
        }
        copyRemindDialog.show(textView,
                () -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", textView.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    return null;
                }
        );
    }

    /**
     * The battery text depends on upload_at rather than on battery itself: battery "85" with a
     * non-empty sync time shows "85%", while an empty sync time leaves the field blank.
     */
    final void updateView(String version, String battery, String deviceID, String upload_at,  String deviceName) {
        vb.tvFirmware.setText(version);
        vb.tvLastSync.setText( upload_at);
        vb.tvDeviceId.setText(deviceID);
        if( !StringUtil.isEmpty(upload_at) ){
            vb.tvBatteryLevel.setText(battery + "%");
        } else {
            vb.tvBatteryLevel.setText("");
        }
    }
}
