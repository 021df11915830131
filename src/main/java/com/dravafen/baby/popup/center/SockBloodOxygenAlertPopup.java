/*
 * Shows a blood-oxygen alert. generateContent colors the base description and inflates the
 * content. onViewCreated writes the reading into three labels, shows the fixed 80 and 100 bounds,
 * and makes at most one of the low, normal and high marker groups visible. It also shows the old
 * button row with a dismiss label.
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

public class SockBloodOxygenAlertPopup extends AbsCenterPopup {

    public static SockBloodOxygenAlertPopup newInstance(CenterPopModel model) {
        Bundle bundle = new Bundle();
        SockBloodOxygenAlertPopup popup = new SockBloodOxygenAlertPopup();
        bundle.putParcelable("centerModel", model);
        popup.setCenterPopModel(model);
        popup.setArguments(bundle);
        return popup;
    }


    @Override
    protected View generateContent() {
        // tv_desc belongs to the base popup and is styled here before the content view is
        // returned.
        tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.breathing_slow));
        View content = getLayoutInflater().inflate(R.layout.layout_sock_blood_oxygen_alert, fl_content, false);
        return content;
    }

    /**
     * Fixed bounds; nothing in this class changes them.
     */
    private int setLow = 80;
    private int setHigh = 100;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // root is used only after super.onViewCreated, which must have set it up with the
        // generated content.
        TextView valueLeft = root.findViewById(R.id.tv_value_left);
        TextView valueCenter = root.findViewById(R.id.tv_value_center);
        TextView valueRight = root.findViewById(R.id.tv_value_right);

        View valueLow = root.findViewById(R.id.ll_value_low);
        View valueNormal = root.findViewById(R.id.ll_value_normal);
        View valueHigh = root.findViewById(R.id.ll_value_high);
        TextView tv_low = root.findViewById(R.id.tv_low);
        TextView tv_high = root.findViewById(R.id.tv_high);

        // The same reading goes into all three labels; the marker groups decide which one is seen.
        valueLeft.setText(centerPopModel.getValue());
        valueCenter.setText(centerPopModel.getValue());
        valueRight.setText(centerPopModel.getValue());
        tv_low.setText(String.valueOf(setLow));
        tv_high.setText(String.valueOf(setHigh));

        // For example, with bounds 80 and 100: "75" shows low, "80" and "100" show normal, "101"
        // shows high, and "0" hides all three. An empty value leaves the layout's own visibility,
        // and a non-integer such as "95.5" makes parseInt throw NumberFormatException.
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
        // llOptOld and tv_ok come from the base popup; the confirm button is relabelled as a
        // dismiss action.
        llOptOld.setVisibility(View.VISIBLE);
        tv_ok.setText(getString(R.string.dialog_dismiss));
    }
}
