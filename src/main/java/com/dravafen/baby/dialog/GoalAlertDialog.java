/*
 * A hand-built dialog for a health goal. builder() creates the views and the Dialog, fillBlank
 * sets the texts and the title colour, and show or dismiss follow. builder() must run before every
 * other method except isShowing, because the rest use the views and dialog without a null check.
 */
package com.dravafen.baby.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravafen.baby.R;

/**
 * The message of a health goal: its title, subtitle and text, the title green once the goal is
 * complete and grey while it is not, and a button that closes it.
 */
public class GoalAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView subtitle;
    private TextView content;

    public GoalAlertDialog(Context context) {
        this.context = context;
    }

    public GoalAlertDialog builder() {
        // Converts 16 dp to pixels and truncates. At density 2.0 this gives 32 px, and at 1.5 it
        // gives 24 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // With no unit given, this size is read as scaled pixels (sp).
        title.setTextSize(18);
        subtitle = new TextView(context);
        subtitle.setTextColor(Color.DKGRAY);
        content = new TextView(context);
        content.setTextColor(Color.BLACK);
        // Integer halving of the padding: 32 gives 16 px above and below the text, and an odd
        // value such as 25 gives 12.
        content.setPadding(0, padding / 2, 0, padding / 2);
        Button ok = new Button(context);
        ok.setText(R.string.confirm);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(title);
        layout.addView(subtitle);
        layout.addView(content);
        layout.addView(ok);
        // Replaced on each builder() call, so calling it twice drops the first dialog's reference.
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        return this;
    }

    public GoalAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void fillBlank(String titleText, String subtitleText, String contentText, boolean isComplete) {
        title.setText(titleText);
        // The complete colour is a fixed RGB value. The incomplete colour is the platform's grey
        // constant.
        title.setTextColor(isComplete ? Color.rgb(0x2E, 0x7D, 0x32) : Color.GRAY);
        subtitle.setText(subtitleText);
        content.setText(contentText);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
