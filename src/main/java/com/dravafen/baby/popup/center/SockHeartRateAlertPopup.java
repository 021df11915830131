/*
 * Shows a heart-rate alert. It works like the blood-oxygen popup, but the bounds come from the
 * sock settings of the model's device when they exist. onViewCreated loads those settings first
 * and then displays the reading and bounds. It makes one of the low, normal or high marker groups
 * visible, then shows the old button row with a dismiss label.
 */
package com.dravafen.baby.popup.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.db.entity.SockSettingEntity;

public class SockHeartRateAlertPopup extends AbsCenterPopup {

    public static SockHeartRateAlertPopup newInstance(CenterPopModel model) {
        Bundle bundle = new Bundle();
        SockHeartRateAlertPopup popup = new SockHeartRateAlertPopup();
        bundle.putParcelable("centerModel", model);
        // The model is set directly and also stored in the arguments under "centerModel".
        popup.setCenterPopModel(model);
        popup.setArguments(bundle);
        return popup;
    }


    @Override
    protected View generateContent() {
        // Colors the base popup's description before returning the inflated heart-rate layout.
        tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.breathing_slow));
        View content = getLayoutInflater().inflate(R.layout.layout_sock_heart_rate_alert, fl_content, false);
        return content;
    }

    /**
     * Defaults used only when the device has no current sock setting.
     */
    private int setLow = 90;
    private int setHigh = 160;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The settings must be read before the bounds are written to tv_low and tv_high below.
        // getDeviceId needs the model's deviceBean to be non-null.
        SockSettingEntity sockSetting = DravafenGlobalViewModel.Companion.sockViewModel(centerPopModel.getDeviceId()).getCurrentSetting();
        if (sockSetting != null) {
            setLow = sockSetting.getRateAlertLow();
            setHigh = sockSetting.getRateAlertHigh();
        }
        TextView valueLeft = root.findViewById(R.id.tv_value_left);
        TextView valueCenter = root.findViewById(R.id.tv_value_center);
        TextView valueRight = root.findViewById(R.id.tv_value_right);

        View valueLow = root.findViewById(R.id.ll_value_low);
        View valueNormal = root.findViewById(R.id.ll_value_normal);
        View valueHigh = root.findViewById(R.id.ll_value_high);
        TextView tv_low = root.findViewById(R.id.tv_low);
        TextView tv_high = root.findViewById(R.id.tv_high);

        // The same reading fills all three labels; only the visible marker group shows it.
        valueLeft.setText(centerPopModel.getValue());
        valueCenter.setText(centerPopModel.getValue());
        valueRight.setText(centerPopModel.getValue());
        tv_low.setText(String.valueOf(setLow));
        tv_high.setText(String.valueOf(setHigh));

        // With the default bounds 90 and 160: "85" shows low, "90" and "160" show normal, "161"
        // shows high, and "0" or a negative value hides all three. An empty value leaves the
        // layout defaults, and a non-integer string throws NumberFormatException.
        if (!TextUtils.isEmpty(centerPopModel.getValue())) {
            int value = Integer.parseInt(centerPopModel.getValue());
            if (value <= 0) {
                valueLow.setVisibility(View.INVISIBLE);
                valueNormal.setVisibility(View.INVISIBLE);
                valueHigh.setVisibility(View.INVISIBLE);
            } else if (value < setLow) {
                valueLow.setVisibility(View.VISIBLE);
                valueNormal.setVisibility(View.INVISIBLE);
                valueHigh.setVisibility(View.INVISIBLE);
            } else if (value > setHigh) {
                valueLow.setVisibility(View.INVISIBLE);
                valueNormal.setVisibility(View.INVISIBLE);
                valueHigh.setVisibility(View.VISIBLE);
            }else {
                valueLow.setVisibility(View.INVISIBLE);
                valueNormal.setVisibility(View.VISIBLE);
                valueHigh.setVisibility(View.INVISIBLE);
            }
        }
        // Shows the base popup's old button row and relabels its confirm button as a dismiss
        // action.
        llOptOld.setVisibility(View.VISIBLE);
        tv_ok.setText(getString(R.string.dialog_dismiss));
    }
}
