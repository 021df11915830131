/*
 * Builds the face-down posture alert. newInstance stores the model both in the arguments and on
 * the popup. generateContent looks up the model's device in DeviceModel and reads its firmware
 * version. It then inflates the face-down layout and replaces the tips text unless the version
 * matched.
 */
package com.dravafen.baby.popup.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.model.DeviceModel;

public class PosturePopup extends AbsCenterPopup {
    public static PosturePopup newInstance(CenterPopModel model) {
        Bundle bundle = new Bundle();
        PosturePopup popup = new PosturePopup();
        // The model goes into the arguments under "centerModel" and is also set directly for use
        // before any restore.
        bundle.putParcelable("centerModel", model);
        popup.setArguments(bundle);
        popup.setCenterPopModel(model);
        return popup;
    }

    @Override
    protected View generateContent() {
        boolean isV2 = false;
        // firmware 3.5 / 3.7 keeps the layout's default tips text
        if (centerPopModel != null) {
            // These checks use prefix matching, so "3.50" also counts as a match. A null model, an
            // unknown device id, or an empty version all lead to the replacement tips text.
            String deviceId = centerPopModel.getDeviceId();
            DeviceBean deviceBean = DeviceModel.getInstance().getDeviceByDevId(deviceId);
            if (deviceBean != null) {
                String firmwareVersion = deviceBean.getFirmware_ver();
                if (!TextUtils.isEmpty(firmwareVersion) && (firmwareVersion.startsWith("3.5") || firmwareVersion.startsWith("3.7"))) {
                    isV2 = true;
                }
            }
        }
        // attachToRoot is false, so fl_content only supplies layout params and the returned view
        // is not yet added to it.
        View content_v1 = getLayoutInflater().inflate(R.layout.layout_posture_face_down, fl_content, false);
        TextView tv_tips = content_v1.findViewById(R.id.tv_tips);
        if (!isV2) {
            tv_tips.setText(R.string.str_face_down_tips02);
        }

        return content_v1;
    }
}
