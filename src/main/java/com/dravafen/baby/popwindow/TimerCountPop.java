/*
 * Shows a full-screen, transparent popup holding a single timer text in a digit font. showPopup
 * centres it and dims the activity window to 40% alpha. hidePopup restores full alpha and then
 * dismisses, so the two calls should be paired on the same activity. Both calls, and showText,
 * check isShowing first, so repeated calls do not re-dim, re-show or update a hidden view.
 */
package com.dravafen.baby.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.util.FontUtils;
import com.dravafen.baby.R;
import com.dravafen.baby.util.ScreenConfig;

public class TimerCountPop extends PopupWindow {

    private View mContentView;
    private TextView mTextView;

    public TimerCountPop(Context context) {
        super(context);
        init(context);
    }

    public void showPopup(final View parent, Activity activity) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
            //背景变暗
            WindowManager.LayoutParams lp = activity.getWindow()
                    .getAttributes();
            // Alpha on the activity's own window dims everything behind the popup. hidePopup
            // undoes this.
            lp.alpha = 0.4f;
            activity.getWindow().setAttributes(lp);
        }
    }

    public void hidePopup(final View parent, Activity activity) {
        if (isShowing()) {
            //背景变亮
            WindowManager.LayoutParams lp = activity.getWindow()
                    .getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
            dismiss();
        }
    }

    public void showText(String text) {
        if (isShowing()) {
            // Text sent while the popup is hidden is dropped, not stored for the next show.
            mTextView.setText(text);
        }
    }

    private void init(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Size comes from ScreenConfig as it is at construction time, so those values must be
        // filled in before this popup is built.
        setWidth(ScreenConfig.ScreenW);
        setHeight(ScreenConfig.ScreenH);
        mContentView = inflater.inflate(R.layout.pop_timer, null);
        Typeface typeface = FontUtils.getDigitFont(context.getAssets());
        mTextView = (TextView) mContentView.findViewById(R.id.tv_timer);
        mTextView.setTypeface(typeface);
        setContentView(mContentView);
        setFocusable(true);
        // Touches outside do not dismiss the popup, which leaves hidePopup as the way to close it
        // and restore the window's brightness.
        setOutsideTouchable(false);
        update();
        // A fully transparent background, so only the layout's own drawing is visible.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        setBackgroundDrawable(cd);
    }

}
