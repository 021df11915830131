/*
 * Dialog that shows how many faces are waiting to be added, sized to the given width less 30dp.
 * Tapping its body runs the caller's listener under a slide-from-bottom transition and closes the
 * dialog, while the close icon only dismisses it. setFaceNum works both before and after the
 * dialog is created.
 */
package com.calverex.smart.ipc.recognition.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.utils.DensityUtil;

public class FaceAddDialog extends AlertDialog {
    private Context context;
    private int faceNum;
    private int width;
    private RelativeLayout relativeLayout;
    private TextView tvShowFaceTip;
    private View.OnClickListener listener;

    public FaceAddDialog(Context context, int themeResId, int width, int face, View.OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.width = width;
        faceNum = face;
        this.listener = listener;
    }

    /**
     * Before onCreate the text view is null, so only the number is stored and onCreate formats it;
     * after that the text is updated at once.
     */
    public void setFaceNum(int faceNum) {
        this.faceNum = faceNum;
        if (tvShowFaceTip != null) {
            tvShowFaceTip.setText(String.format(
                    context.getResources().getString(R.string.ipc_ai_fr_message_content),
                    String.valueOf(faceNum)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.camera_dialog_add_face_list);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_add_list_dialog);
        relativeLayout.getLayoutParams().width =
                width - DensityUtil.dip2px(context, 30.0F);
        tvShowFaceTip = (TextView) findViewById(R.id.tv_add_face_list);
        tvShowFaceTip.setText(String.format(context.getResources().getString(R.string.ipc_ai_fr_message_content), String.valueOf(faceNum)));
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).overridePendingTransition(R.anim.camera_slide_bottom_in,
                        R.anim.camera_slide_bottom_out);
                listener.onClick(v);
                dismiss();
            }
        });
        findViewById(R.id.iv_conceal_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
