package com.dravafen.baby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A switch for settings that are saved on the server. A tap flips the switch, shows a loading
 * spinner and reports the new state; the caller hides the spinner with {@link #hideProgress()}
 * once the request is answered (and sets the saved state with {@link #setChecked(boolean)}).
 * Taps are ignored while the spinner shows.
 */
public class AwesomeSwitch extends FrameLayout {

    private final SwitchButton switchButton;
    private final ProgressBar progressBar;
    private OnCheckedListener onCheckedListener;

    public interface OnCheckedListener {
        void onChecked(boolean isChecked);
    }

    public AwesomeSwitch(Context context) {
        this(context, null);
    }

    public AwesomeSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwesomeSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        switchButton = new SwitchButton(context);
        // The frame takes the taps, so the switch only shows the state.
        switchButton.setClickable(false);
        switchButton.setFocusable(false);
        addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int size = (int) (20 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));

        setOnClickListener(v -> {
            if (progressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            boolean checked = !switchButton.isChecked();
            switchButton.setChecked(checked, true);
            progressBar.setVisibility(View.VISIBLE);
            if (onCheckedListener != null) {
                onCheckedListener.onChecked(checked);
            }
        });
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.onCheckedListener = listener;
    }

    /**
     * Shows the state without reporting it.
     */
    public void setChecked(boolean checked) {
        switchButton.setChecked(checked, false);
    }

    /**
     * Shows the state without reporting it; with animate the thumb slides there.
     */
    public void setChecked(boolean checked, boolean animate) {
        switchButton.setChecked(checked, animate);
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
