/*
 * Click handler for FullScreenVideoActivity's clarity control. While the camera is recording it
 * only logs, through LogAspect's around advice, that the click is ignored. Otherwise it builds
 * three clarity options from the device's stored video settings and marks the current one. It then
 * shows a CommonOptionDialog whose selection is handled by FullScreenVideoActivity$8$1, which
 * shares the same list.
 */
package com.dravafen.baby.video;

import android.util.Log;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity;
import com.dravafen.baby.dialog.CommonOptionDialog;
import com.dravafen.baby.dialog.OptionDataImpl;
import com.quaderix.aop.LogAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FullScreenVideoActivity$8 implements View.OnClickListener {

    /**
     * Log.i call-site description, built once when the class loads.
     */
    private static JoinPoint.StaticPart logPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FullScreenVideoActivity.java", FullScreenVideoActivity$8.class);
        logPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 906);
    }

    final FullScreenVideoActivity activity;

    FullScreenVideoActivity$8(FullScreenVideoActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        try {
            if (this.activity.cameraFragment.cameraController.isRecording()) {
                String tag = this.activity.TAG;
                // Log.i call routed through LogAspect
                JoinPoint point = Factory.makeJP(logPoint, this, null, tag, "正在录制中，不响应按钮点击操作");
                Object[] closureState = new Object[]{this, tag, "正在录制中，不响应按钮点击操作", point};
                // The aspect decides when to run the closure, which calls i_aroundBody0; the int
                // result is discarded.
                Conversions.intValue(LogAspect.aspectOf().logAround((new FullScreenVideoActivity$8$AjcClosure1(closureState)).linkClosureAndJoinPoint(4096)));
            } else {
                TuyaVideoSettingEntity originSettingInfo = DravafenGlobalViewModel.Companion.videoViewModel(this.activity.devId).getOriginSettingInfo();
                // Null when no stored settings exist, which leaves every option unselected.
                Integer clarity = originSettingInfo != null ? originSettingInfo.getClarity() : null;

                ArrayList<OptionDataImpl> data = new ArrayList();
                // Option values 0, 1 and 2 must match the clarity codes stored in the settings,
                // since the same value marks the selection here and is sent by the handler. For
                // example, stored 1 selects only the second option.
                data.add(new OptionDataImpl(this.activity.getString(R.string.auto), this.activity.getString(R.string.str_auto_desc), 0, clarity != null && clarity == 0));
                data.add(new OptionDataImpl(this.activity.getString(R.string.str_title_higher_picture_quality), this.activity.getString(R.string.str_high_clarity_desc), 1, clarity != null && clarity == 1));
                data.add(new OptionDataImpl(this.activity.getString(R.string.str_title_lower_picture_quality), this.activity.getString(R.string.str_low_clarity_desc), 2, clarity != null && clarity == 2));
                // The handler gets this same list so its index maps back to these options.
                CommonOptionDialog dialog = new CommonOptionDialog(this.activity, data, new FullScreenVideoActivity$8$1(this, data), null);
                dialog.showPopupWindow();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    static final int i_aroundBody0(FullScreenVideoActivity$8 listener, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * Rethrows any Throwable unwrapped, letting checked ones escape onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
