/*
 * Handles a choice in the clarity dialog opened by FullScreenVideoActivity$8. Here data holds the
 * options and index picks one. A new clarity is sent only when it differs from the stored setting.
 */
package com.dravafen.baby.video;

import android.view.View;

import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity;
import com.dravafen.baby.dialog.OptionDataImpl;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

class FullScreenVideoActivity$8$1 implements Function1<Integer, Object> {

    final FullScreenVideoActivity$8 outer;
    final ArrayList data;

    FullScreenVideoActivity$8$1(FullScreenVideoActivity$8 outer, ArrayList data) {
        this.outer = outer;
        this.data = data;
    }

    public Object invoke(Integer index) {
        OptionDataImpl optionData = (OptionDataImpl)this.data.get(index);
        TuyaVideoSettingEntity originSettingInfo = DravafenGlobalViewModel.Companion.videoViewModel(this.outer.activity.devId).getOriginSettingInfo();
        // Null stored settings or an unchanged value do nothing. Otherwise the clarity label is
        // hidden and the loading bar shown before the request is made.
        if (originSettingInfo != null && originSettingInfo.getClarity() != optionData.getValue()) {
            this.outer.activity.binding.llClarityInfo.setVisibility(View.INVISIBLE);
            this.outer.activity.binding.pbClarityLoading.setVisibility(View.VISIBLE);
            this.outer.activity.videoLoginModel.setVideoClarity(optionData.getValue());
        }
        return null;
    }
}
