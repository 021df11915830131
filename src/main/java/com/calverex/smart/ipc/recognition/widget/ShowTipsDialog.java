/*
 * Confirmation dialog: the cancel text only dismisses it, while the confirm text runs the caller's
 * listener and then dismisses it.
 */
package com.calverex.smart.ipc.recognition.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

/**
 * Dialog asking to confirm deleting a face
 */

public class ShowTipsDialog extends AlertDialog {
    private View.OnClickListener listener;
    private TextView tvConcealDialog, tvAffirmDelete;

    public ShowTipsDialog(Context context, int themeResId, View.OnClickListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.camera_dialog_sure_delete_face);
        tvConcealDialog = (TextView) findViewById(R.id.tv_camera_conceal_delete_warning);
        tvAffirmDelete = (TextView) findViewById(R.id.tv_camera_affirm_delete);
        // Listeners are attached only after setContentView, since the text views do not exist
        // before then.
        init();
    }

    private void init() {
        tvConcealDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvAffirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must not be null; it receives the tapped view before the dialog closes.
                listener.onClick(v);
                dismiss();
            }
        });
    }
}
