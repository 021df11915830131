/*
 * Breathing-alarm popup built on AbsCenterPopup. newInstance puts the model into the arguments
 * under the key that the base onCreate reads. generateContent picks the body layout from the
 * model's device type, alert code, FDA region flags, the Baby4 flag and the bean's deviceType.
 * Device types 1 and 2 number the same alerts differently: fast breathing is 8 under type 1 and 2
 * under type 2, slow is 9 versus 1, posture is 10 versus 7, and wiggling is 11 versus 8. After the
 * base view setup, onViewCreated fills in the posture sentence if the chosen layout has one.
 */
package com.dravafen.baby.popup.center;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;

/**
 * 描述: 透气弹框
 */
public class BreathPopup extends AbsCenterPopup {

    public static BreathPopup newInstance(CenterPopModel centerPopModel) {

        Bundle args = new Bundle();

        BreathPopup fragment = new BreathPopup();
        args.putParcelable("centerModel", centerPopModel);
        fragment.setArguments(args);
        // Also set directly, though onCreate replaces it from the arguments.
        fragment.setCenterPopModel(centerPopModel);
        return fragment;
    }

    @Override
    protected View generateContent() {
        int layoutId;
        Context context = getContext();
        if (context != null) {
            // Default description colour; the wiggling cases override it.
            tv_desc.setTextColor(ContextCompat.getColor(context, R.color.breathing_slow));
        }

        if (centerPopModel.getDeviceType() == 1) {
            switch (centerPopModel.getAlertType()) {
                case 8:
                    // deviceType here comes from the DeviceBean, and 6 switches both
                    // breathing-rate alerts to the fever layout.
                    if (deviceType == 6)
                        layoutId = R.layout.layout_breath_alarm_fever;
                    else
                        layoutId = R.layout.layout_breath_fast;
                    break;
                case 9:
                    if (deviceType == 6)
                        layoutId = R.layout.layout_breath_alarm_fever;
                    else {
                        // The FDA slow layout is chosen in an FDA area, in FDA pre mode, or for
                        // Baby4; the posture case below ignores Baby4.
                        layoutId = LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre() || (deviceBean != null && deviceBean.isBaby4()) ? R.layout.layout_breath_slow_fda : R.layout.layout_breath_slow;
                    }
                    break;
                case 10:
                    layoutId = LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre() ? R.layout.layout_breath_posture_fda : R.layout.layout_breath_posture;
                    break;
                case 11://0x0b
                    if (context != null) {
                        tv_desc.setTextColor(ContextCompat.getColor(context, R.color.temp_low));
                    }
                    layoutId = R.layout.layout_activity_wiggling;
                    break;
                // 48 and 51 share one layout and use the same codes under both device types.
                case 48:
                case 51:
                    layoutId = R.layout.layout_fever_movement_temp;
                    break;
                default:
                    layoutId = R.layout.layout_breath_slow;
                    break;
            }

        } else if (centerPopModel.getDeviceType() == 2) {
            switch (centerPopModel.getAlertType()) {
                case 1://0x01
                    if (deviceType == 6)
                        layoutId = R.layout.layout_breath_alarm_fever;
                    else
                        layoutId = LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre() || (deviceBean != null && deviceBean.isBaby4()) ? R.layout.layout_breath_slow_fda : R.layout.layout_breath_slow;
                    break;
                case 2://0x02
                    if (deviceType == 6)
                        layoutId = R.layout.layout_breath_alarm_fever;
                    else
                        layoutId = R.layout.layout_breath_fast;
                    break;
                case 7://0x07
                    layoutId = LanguageActivity.isFDAArea() || LanguageActivity.isFDAPre() ? R.layout.layout_breath_posture_fda : R.layout.layout_breath_posture;
                    break;
                case 8:
                    if (context != null) {
                        tv_desc.setTextColor(ContextCompat.getColor(context, R.color.temp_low));
                    }
                    layoutId = R.layout.layout_activity_wiggling;
                    break;

                case 48:
                case 51:
                    layoutId = R.layout.layout_fever_movement_temp;
                    break;
                default:
                    layoutId = R.layout.layout_breath_slow;
                    break;
            }
        } else {
            // Unknown device types fall back to the slow-breathing layout.
            layoutId = R.layout.layout_breath_slow;
        }

        // fl_content is passed only for layout params; attach is false because the base class adds
        // the view itself.
        return getLayoutInflater().inflate(layoutId, fl_content, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // The base call must run first; the lookups below search root, which it has already
        // filled.
        super.onViewCreated(view, savedInstanceState);
        TextView tvPostureDesc = root.findViewById(R.id.tv_breath_slow_posture_desc);
        // Layouts without a posture text view need no posture handling.
        if (tvPostureDesc == null) {
            return;
        }
        View tvWhile = root.findViewById(R.id.tv_while);
        if (tvWhile != null) {
            tvWhile.setVisibility(View.VISIBLE);
        }

        // Posture 4 uses the sitting-up text, 1 the on-stomach text, and 2 or 3 the side text.
        // Posture 0 hides both the text and tv_while, and any other value keeps the layout's own
        // text.
        switch (centerPopModel.getPosture()) {
            case 4:
                tvPostureDesc.setText(R.string.str_posture_sittingup_breath_slow);
                break;
            case 1:
                tvPostureDesc.setText(R.string.str_posture_stomaching_breath_slow);
                break;
            case 2:
            case 3:
                tvPostureDesc.setText(R.string.str_posture_side_breath_slow);
                break;
            case 0:
                tvPostureDesc.setVisibility(View.GONE);
                if (tvWhile != null) {
                    tvWhile.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }
    }
}
