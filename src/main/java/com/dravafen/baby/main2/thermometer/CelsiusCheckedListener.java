/*
 * Sets the device to Celsius when the C radio becomes checked, but only while the model reports
 * the thermometer online; otherwise it shows the offline error and sends nothing.
 */
package com.dravafen.baby.main2.thermometer;

import android.widget.CompoundButton;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.ToastUtil;

class CelsiusCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ThermometerInfoObserver observer;

    CelsiusCheckedListener(ThermometerInfoObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener also fires when the radio is unchecked, and only the checked transition
        // should send a unit.
        if (!isChecked) {
            return;
        }
        if (ThermometerModel.getInstance().isOnline()) {
            ThermometerModel.getInstance().setTempUnit(observer.activity.deviceId, "c");
        } else {
            ToastUtil.showError(observer.activity.getString(R.string.title_device_offline));
        }
    }
}
