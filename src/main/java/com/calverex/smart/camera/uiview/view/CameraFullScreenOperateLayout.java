/*
 * Vertical column of full-screen camera buttons (talk, record and snapshot), built in code from
 * inflated button layouts with each row given equal weight. Record and snapshot reuse one button
 * layout, so their image views get distinct ids, and getChildView maps those ids back to the
 * cached views. The state methods swap the record icon and description, and enable or dim buttons
 * by record, speak or play state. translateOut and translateIn slide the column horizontally
 * through MatrixTranslateUtils, showing it at the start or hiding it at the end.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.MatrixTranslateUtils;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraFullScreenOperateLayout extends LinearLayout {

    private ImageView fullSnapImage;
    private ImageView fullRecordImage;
    private ImageView fullTalkImage;
    /**
     * Talking-state view from the talk layout, returned by getChildView for
     * R.id.camera_full_talking_btn.
     */
    private RippleView fullTalkingImage;
    private View fullSnapLayout;
    private View fullRecordLayout;
    private View fullTalkLayout;

    public CameraFullScreenOperateLayout(Context context) {
        super(context);
        init(context);
    }

    public CameraFullScreenOperateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraFullScreenOperateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Vertical, so the three rows added below stack top to bottom.
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so each row gets its LayoutParams set explicitly below before
        // it is added.
        fullRecordLayout = inflater.inflate(R.layout.camera_newui_full_operate_btn, null);
        fullSnapLayout = inflater.inflate(R.layout.camera_newui_full_operate_btn, null);
        fullTalkLayout = inflater.inflate(R.layout.camera_newui_full_talk_btn, null);

        LinearLayout.LayoutParams recordLp = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 on each of the three rows splits any leftover height equally on top of their
        // wrapped heights.
        recordLp.weight = 1;
        fullRecordLayout.setLayoutParams(recordLp);
        fullRecordImage = fullRecordLayout.findViewById(R.id.operate_btn);
        // The record and snapshot rows inflate the same layout, whose button id is
        // R.id.operate_btn. Giving each its own id lets getChildView and id-based click handling
        // tell them apart.
        fullRecordImage.setId(R.id.camera_full_record_btn);
        // Idle record icon comes from the theme attribute camera_record_video, the same icon
        // recordState(false) sets.
        fullRecordImage.setImageResource(ThemeUtils.getTypedValueByAttribute(getContext(), R.attr.camera_record_video).resourceId);

        LinearLayout.LayoutParams snapLp = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        snapLp.weight = 1;
        fullSnapLayout.setLayoutParams(snapLp);
        fullSnapImage = fullSnapLayout.findViewById(R.id.operate_btn);
        fullSnapImage.setId(R.id.camera_full_snapshot_btn);
        fullSnapImage.setImageResource(ThemeUtils.getTypedValueByAttribute(getContext(), R.attr.camera_snapshot).resourceId);

        LinearLayout.LayoutParams talkLp = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        talkLp.weight = 1;
        fullTalkLayout.setLayoutParams(talkLp);
        fullTalkImage = fullTalkLayout.findViewById(R.id.camera_full_talk_btn);
        fullTalkingImage = fullTalkLayout.findViewById(R.id.camera_full_talking_btn);

        // Initial order from top to bottom: talk, record, snapshot.
        addView(fullTalkLayout);
        addView(fullRecordLayout);
        addView(fullSnapLayout);


    }

    public void makeTalkToCenter() {
        // Removes and re-adds the same cached rows so talk sits between record and snapshot;
        // repeated calls give the same order.
        removeAllViews();
        addView(fullRecordLayout);
        addView(fullTalkLayout);
        addView(fullSnapLayout);
    }


    public View getChildView(int resId) {
        // Returns the cached view for one of the four known ids and null for any other, so callers
        // must check the result.
        return resId == R.id.camera_full_snapshot_btn ? fullSnapImage
                : resId == R.id.camera_full_record_btn ? fullRecordImage
                : resId == R.id.camera_full_talk_btn ? fullTalkImage
                : resId == R.id.camera_full_talking_btn ? fullTalkingImage
                : null;
    }

    public void setLongClickLisener(OnLongClickListener lisener, OnTouchListener listener2) {
        // Both listeners go on the talk button only.
        fullTalkImage.setOnLongClickListener(lisener);
        fullTalkImage.setOnTouchListener(listener2);
    }

    public void recordState(boolean isRecord) {
        if (isRecord) {
            fullRecordImage.setImageResource(R.drawable.camera_recording);
            // The content description is set to this literal string, not looked up as a resource.
            fullRecordImage.setContentDescription("thing_ipc_record_off");
        } else {
            fullRecordImage.setImageResource(ThemeUtils.getTypedValueByAttribute(getContext(), R.attr.camera_record_video).resourceId);
            fullRecordImage.setContentDescription("thing_ipc_record_on");
        }
    }

    public void talkState(boolean isTalk) {

    }

    public void otherControllerEnableByRecordState(boolean enable) {
        // Snapshot and talk change while the record button stays usable; disabled buttons are
        // drawn at 0.5 alpha.
        fullSnapImage.setEnabled(enable);
        fullTalkImage.setEnabled(enable);
        fullSnapImage.setAlpha(enable ? 1f : 0.5f);
        fullTalkImage.setAlpha(enable ? 1f : 0.5f);
    }

    public void otherControllerEnableBySpeakState(boolean enable) {
        // Snapshot and record change while the talk button stays usable.
        fullSnapImage.setEnabled(enable);
        fullRecordImage.setEnabled(enable);
        fullSnapImage.setAlpha(enable ? 1f : 0.5f);
        fullRecordImage.setAlpha(enable ? 1f : 0.5f);
    }

    public void allControllerEnableByPlayState(boolean enable) {
        // Enables or disables all three buttons together.
        fullSnapImage.setEnabled(enable);
        fullTalkImage.setEnabled(enable);
        fullRecordImage.setEnabled(enable);

        fullSnapImage.setAlpha(enable ? 1f : 0.5f);
        fullTalkImage.setAlpha(enable ? 1f : 0.5f);
        fullRecordImage.setAlpha(enable ? 1f : 0.5f);
    }

    public void translateOut() {
        MatrixTranslateUtils matrixTranslateUtils = new MatrixTranslateUtils();
        // Goes through MatrixTranslateUtils.translateOut, so the slide runs 500 ms along X from
        // -46 dp to -20 dp, converted to pixels. The column is made visible at the start.
        matrixTranslateUtils.translateOut(this, new MatrixTranslateUtils.TranslateCallback() {
            @Override
            public void onAnimationStart() {
                CameraFullScreenOperateLayout.this.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd() {
            }
        }, "TranslationX", DensityUtil.dip2px(-46), DensityUtil.dip2px(-20));
    }

    public void translateIn() {
        MatrixTranslateUtils matrixTranslateUtils = new MatrixTranslateUtils();
        // Also goes through translateOut (500 ms), sliding from 0 to 46 dp. The column is set GONE
        // only when the animation ends, so the slide stays visible until then.
        matrixTranslateUtils.translateOut(this, new MatrixTranslateUtils.TranslateCallback() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                CameraFullScreenOperateLayout.this.setVisibility(GONE);
            }
        }, "TranslationX", DensityUtil.dip2px(0), DensityUtil.dip2px(46));
    }
}
