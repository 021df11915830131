/*
 * A progress dialog built in code: a spinner above a centred row holding one white text.
 * Builder.create is the only way to make one; setMsgText sets the text, and showContent and
 * hideContent toggle the row, using GONE so the spinner alone stays centred. The dialog can't be
 * cancelled by the user, so its caller must dismiss it.
 */
package com.dravafen.baby.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The wait dialog of a screen: a spinner with an optional message under it (the content), which
 * can be hidden so only the spinner shows.
 */
public class LoadingDialog extends Dialog {

    private final LinearLayout contentView;

    private final TextView msgText;

    private LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(new ProgressBar(context));
        contentView = new LinearLayout(context);
        contentView.setGravity(Gravity.CENTER);
        msgText = new TextView(context);
        msgText.setTextColor(Color.WHITE);
        // The text sits in its own row so hiding the row removes the text without leaving empty
        // space.
        contentView.addView(msgText);
        root.addView(contentView);
        setContentView(root);
        // Neither the back key nor a touch outside closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // A transparent window background, so only the spinner and text show over the screen.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMsgText(String msg) {
        msgText.setText(msg);
    }

    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        contentView.setVisibility(View.GONE);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog create() {
            return new LoadingDialog(context);
        }
    }
}
