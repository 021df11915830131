/*
 * Adds the two dialogs that open when the floating GPS indicator is tapped, both shown as
 * system-alert windows because a service has no activity window. If the GPS provider is off, the
 * first dialog offers the run map or GPS settings. If it is on, the second dialog hides the
 * indicator while it is open and can open the run map. A "GpsHideDialog" event closes whichever
 * dialog is showing and marks the close as automatic. The dismiss listeners then restore the
 * indicator flag without posting a new show event.
 */
package com.dravafen.app.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.location.LocationManagerProxy;
import com.dravafen.baby.R;
import com.dravafen.baby.tag.GpsTag;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BaseDialogGpsService extends BaseGpsService {
    /**
     * Set by listenHideDialog just before it dismisses a dialog, then read and cleared by the
     * dismiss listeners, so they can tell an event-driven close from a button or back press.
     */
    private boolean isAutoDismiss;
    /**
     * Both dialog fields are replaced with a new instance on every show call, so the button
     * handlers always dismiss the latest one.
     */
    private Dialog mDialog;
    private Dialog mOpenGpsDialog;

    @Override
    protected void showGpsOpenDialog() {
        View v = View.inflate(BaseDialogGpsService.this, R.layout.dialog_open_gps, null);

        // The left button skips GPS and goes straight to the run map; the right button hands off
        // to the base class's openGPS.
        v.findViewById(R.id.bt_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenGpsDialog.dismiss();
                showRunMap();
            }
        });

        v.findViewById(R.id.bt_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenGpsDialog.dismiss();
                openGps();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);
        mOpenGpsDialog = builder.create();
        // The window type must be set before show(); a dialog built with a Service context has no
        // activity token to attach to.
        mOpenGpsDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mOpenGpsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only an automatic close restores isShouldShowIndicator here; a button close
                // leaves the flag unchanged.
                if (isAutoDismiss) {
                    isShouldShowIndicator = true;
                    isAutoDismiss = false;
                }
            }
        });
        mOpenGpsDialog.show();
    }

    @Override
    protected void showGpsSprtDialog() {
        // GPS state is read through the AMap proxy, so a disabled provider gets the enable prompt
        // instead of the run prompt.
        if (!LocationManagerProxy.getInstance(this).isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            showGpsOpenDialog();
        } else {
            // Clearing the flag stops showDesk from re-adding the overlay while this dialog is up,
            // and the event asks "GpsIndicator" listeners to hide it.
            isShouldShowIndicator = false;
            EventBus.getDefault().post(GpsTag.GpsRunStatus.dismiss, "GpsIndicator");
            View v = View.inflate(BaseDialogGpsService.this, R.layout.pop_realtime_run, null);

            v.findViewById(R.id.bt_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            v.findViewById(R.id.bt_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    showRunMap();
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(v);
            mDialog = builder.create();
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Both branches allow the indicator again, but only a user close also posts
                    // show on "GpsIndicator".
                    if(isAutoDismiss){
                        isShouldShowIndicator = true;
                        isAutoDismiss = false;
                    }else{
                        isShouldShowIndicator = true;
                        EventBus.getDefault().post(GpsTag.GpsRunStatus.show, "GpsIndicator");
                    }
                }
            });
            mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            mDialog.show();
        }
    }

    @Subscriber(tag = "GpsHideDialog")
    private void listenHideDialog(String msg){
        // Each dialog is checked on its own, and the flag is set before dismiss() because the
        // dismiss listener reads it.
        if(mDialog != null && mDialog.isShowing()){
            isAutoDismiss = true;
            mDialog.dismiss();
        }
        if(mOpenGpsDialog != null && mOpenGpsDialog.isShowing()){
            isAutoDismiss = true;
            mOpenGpsDialog.dismiss();
        }
    }

    private void openGps() {
        openGPS(this);
    }
}
