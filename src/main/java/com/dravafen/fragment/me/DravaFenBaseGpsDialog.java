package com.dravafen.fragment.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenRunMapActivity;

/**
 * A page that offers the real-time run map: with GPS off it asks the user to turn GPS on first (or go
 * to the map all the same), with GPS on it asks whether to start the run map.
 */
public class DravaFenBaseGpsDialog extends Fragment {
    private AlertDialog mDialog;

    protected void showGpsSprtDialog() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsOn = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        View v = View.inflate(getActivity(), gpsOn ? R.layout.pop_realtime_run : R.layout.dialog_open_gps, null);
        v.findViewById(R.id.bt_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                if (!gpsOn) {
                    showRunMap();
                }
            }
        });
        v.findViewById(R.id.bt_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                if (gpsOn) {
                    showRunMap();
                } else {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        });
        mDialog = new AlertDialog.Builder(getActivity()).setView(v).create();
        mDialog.show();
    }

    private void showRunMap() {
        DravaFenRunMapActivity.isFromBackground = false;
        startActivity(new Intent(getActivity(), DravaFenRunMapActivity.class));
    }
}
