package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * The doorbell's remote unlock setting ("ipc_doorbell_remote_unlock"): its row opens the list of
 * door locks to bind; a lock bound there is confirmed here.
 */
public class DoorbellRemoteUnlockActivity extends BaseCameraActivity {
    private static final String TAG = "DoorbellRemoteUnlockActivity";
    private static final int REQUEST_BIND = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_doorbell_remote_unlock);
        initToolbar();
        findViewById(R.id.tv_remote_unlock_bind).setOnClickListener(v -> {
            Intent intent = new Intent(this, DoorbellRemoteUnlockBindActivity.class);
            intent.putExtra("extra_camera_uuid", mDevId);
            startActivityForResult(intent, REQUEST_BIND);
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_remote_unlock_hint);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, R.string.success, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
