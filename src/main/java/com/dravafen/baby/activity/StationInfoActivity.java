/*
 * Screen showing one station's device information. start packs the station id, share flag and name
 * into the intent; onCreate inflates the binding, reads the id, sets up long-press copying on the
 * firmware, device id and last-sync fields, then requests station info, and StationInfoActivity$1
 * fills the views from the reply. A long press shows a reused CopyRemindDialog whose callback
 * copies that field's current text to the clipboard. binding and canUpdate are package-private
 * because the observer writes them.
 */
package com.dravafen.baby.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.ActivityStationInfoBinding;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.popup.CopyRemindDialog;

public class StationInfoActivity extends BaseActivity {
    private static final String EXTRA_IS_SHARE = "EXTRA_IS_SHARE";
    private static final String EXTRA_STATION_ID = "EXTRA_STATION_ID";
    private static final String EXTRA_STATION_NAME = "EXTRA_STATION_NAME";

    /**
     * Package-private so StationInfoActivity$1 can fill its views.
     */
    ActivityStationInfoBinding binding;
    private String stationId;
    /**
     * Set by the observer from the response's can_update; stays false until data arrives.
     */
    boolean canUpdate = false;
    private CopyRemindDialog copyRemindDialog;


    public static void start(Context context, String stationId, String stationName) {
        // Defaults isShare to false.
        start(context, stationId, false, stationName);
    }

    public static void start(Context context, String stationId, boolean isShare, String stationName) {
        Intent intent = new Intent(context, StationInfoActivity.class);
        intent.putExtra(EXTRA_STATION_ID, stationId);
        intent.putExtra(EXTRA_IS_SHARE, isShare);
        intent.putExtra(EXTRA_STATION_NAME, stationName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initView and before the observer writes to its views.
        binding = ActivityStationInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.device_info));
        // Must be read before initData, which passes it to getStationInfoByStationId.
        stationId = getIntent().getStringExtra(EXTRA_STATION_ID);
        initView();
        initData();
    }

    private void initData() {
        // The observer keeps a reference to this activity and writes its fields when the response
        // arrives.
        StationModel.getInstance().getStationInfoByStationId(stationId).subscribe(new StationInfoActivity$1(this));
    }

    private void initView() {
        findViewById(R.id.imgvBack).setVisibility(View.VISIBLE);
        binding.tvFirmware.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickText(binding.tvFirmware);
                // Returning true consumes the long press, so no further long-click handling runs
                // for the view.
                return true;
            }
        });
        binding.tvDeviceId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickText(binding.tvDeviceId);
                return true;
            }
        });
        binding.tvLastSync.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickText(binding.tvLastSync);
                return true;
            }
        });
    }
    
    private void longClickText(TextView textView) {
        // Created lazily on the first long press and reused for later ones.
        if (copyRemindDialog == null) {
            copyRemindDialog = new CopyRemindDialog(this);
        }
        // A dialog that is already open is dismissed first, so the single instance is reopened for
        // the new field rather than shown twice.
        if (copyRemindDialog.isShowing()) {
            copyRemindDialog.dismiss(false);
        }
        // The callback reads the field's text when it runs, not when the press happens; it returns
        // null to satisfy the callback's return type.
        copyRemindDialog.show(textView, () -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("Label", textView.getText().toString());
            cm.setPrimaryClip(data);
            return null;
        });
    }

}
