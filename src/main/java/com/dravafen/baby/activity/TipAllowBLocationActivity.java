/*
 * Explains why location access is needed before pairing a device, then sends the user on. The
 * static start method packs the device type and subtype into the intent, and onCreate reads them
 * back. The settings button opens the permission settings page. Both the bottom link and onResume
 * forward to the next screen and finish this one: type 7 goes to baby scale pairing, and any other
 * type goes to the child or room chooser.
 */
package com.dravafen.baby.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.main2.babyscale.bind.BabyScalePairingActivity;
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity;
import com.dravafen.baby.utils.PermissionSettingPage;

public class TipAllowBLocationActivity extends BaseActivity {

        private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";

    private static final String EXTRA_DEVICE_SUBTYPE = "EXTRA_DEVICE_SUBTYPE";

    private int deviceType = 1;

    private int deviceSubtype = 101;

    /**
     * Both extras are read back in onCreate, and callers must pass the type that picks the next
     * screen.
     */
    public static void start(Context context, int deviceType, int deviceSubtype) {
        Intent intent = new Intent(context, TipAllowBLocationActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_DEVICE_SUBTYPE, deviceSubtype);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tip_allow_location);
        setStatusBarColor(true);
        setTitle(getString(R.string.str_tip_allow_location_title));

        deviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE, 1);
        // Without the extra the subtype becomes -1, not the field's initial 101, and the type
        // falls back to 1.
        deviceSubtype = getIntent().getIntExtra(EXTRA_DEVICE_SUBTYPE, -1);
        findViewById(R.id.bt_goto_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionSettingPage.start(TipAllowBLocationActivity.this, true);
            }
        });
         // 设置点击事件
        findViewById(R.id.tv_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deviceType == 7){
                    BabyScalePairingActivity.Companion.start(activity);
                }else {
                    ChildOrRoomChooseActivity.Companion.start(TipAllowBLocationActivity.this, deviceType, deviceSubtype, false, 1);
                }
                // Finishing drops the tip screen from the back stack, so going back from the next
                // screen skips it.
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the screen first shows, so if background location is already
        // granted it forwards at once; otherwise it waits for the user to come back from settings.
        boolean isGranted = XXPermissions.isGranted(this, Permission.ACCESS_BACKGROUND_LOCATION);//用户已在设置页面，开启定位权限
            if (isGranted) {
                if(deviceType == 7){
                    BabyScalePairingActivity.Companion.start(this);
                }else {
                    ChildOrRoomChooseActivity.Companion.start(this, deviceType, deviceSubtype, false, 1);
                }
                finish();
            }

    }
}
