/*
 * Asks the user to confirm deletion in a popup. It then starts the delete request for the
 * activity's device, and DeleteObserver handles the loading indicator, the result and navigation.
 */
package com.dravafen.baby.main2.thermometer;

import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.dialog.iOSStyleRemindDialog;

class DeleteClickListener implements View.OnClickListener {
    final SettingThermometerActivity activity;

    DeleteClickListener(SettingThermometerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The subscription is made inside the dialog callback, so opening the popup sends no
        // request by itself; the callback returns null.
        new iOSStyleRemindDialog(activity, () -> {
            ThermometerModel.getInstance().deleteThermometer(activity.deviceId).subscribe(new DeleteObserver(this, activity));
            return null;
        }).setTitle(activity.getString(R.string.delete_device_remind_title))
                .setContent(activity.getString(R.string.delete_device_confrim))
                .setOkText(activity.getString(R.string.confirm))
                .setCancelText(activity.getString(R.string.cancel))
                .showPopupWindow();
    }
}
