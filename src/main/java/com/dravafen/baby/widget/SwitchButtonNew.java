/*
 * Wraps an inflated layout that holds a clickable overlay, an inner SwitchButton and two
 * ProgressBars, so that a tap toggles the switch and shows a loading spinner on the side it moves
 * toward. The overlay's click handler sets spinner visibility, clicks the inner switch, then calls
 * the listener stored by setOnClickListener. Checked-state changes from the inner switch pass
 * through onCheckedChanged to the listener set here. Spinners stay visible until setChecked or
 * hideProgress clears them, and tags are kept on the overlay rather than on this frame.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.nordarel.baby.R;

public class SwitchButtonNew extends FrameLayout implements CompoundButton.OnCheckedChangeListener {
    /**
     * Overlay view that takes the taps and holds this widget's tags.
     */
    View rlSwitch;
    SwitchButton switchButton;
    ProgressBar pbLeftLoading;
    ProgressBar pbRightLoading;
    private View.OnClickListener onClickListener;
    private OnCheckedChangeListener listener;
    private boolean isInterceptTouchEvent;

    /**
     * Delegates to the attribute constructor, which inflates the layout and builds the child
     * views.
     */
    public SwitchButtonNew(Context context) {
        this(context, null);
    }

    public SwitchButtonNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views as children of this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.view_switch_button, this);
        rlSwitch = view.findViewById(R.id.v_switch);
        switchButton = view.findViewById(R.id.sb_status_indicator);
        pbLeftLoading = view.findViewById(R.id.pb_loading_left);
        pbRightLoading = view.findViewById(R.id.pb_loading_right);
        rlSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked switch is about to turn on, so the right spinner shows; a checked
                // one is about to turn off, so the left one shows.
                if (!switchButton.isChecked()) {
                    pbRightLoading.setVisibility(VISIBLE);
                    pbLeftLoading.setVisibility(INVISIBLE);
                } else {
                    pbRightLoading.setVisibility(INVISIBLE);
                    pbLeftLoading.setVisibility(VISIBLE);
                }
                // Toggles the inner switch, which fires onCheckedChanged if a listener is
                // registered, before the host's click callback runs.
                switchButton.performClick();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Only stores the listener, so it runs from overlay taps after the toggle rather than from
     * clicks on the frame itself.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public void setTag(int tag) {
        rlSwitch.setTag(tag);
    }

    /**
     * Sets the state without animation and hides both spinners, ending any loading shown by a tap.
     */
    public void setChecked(boolean isChecked) {
        switchButton.setChecked(isChecked, false);
        pbRightLoading.setVisibility(INVISIBLE);
        pbLeftLoading.setVisibility(INVISIBLE);
    }
    public void setChecked(boolean isChecked,boolean animate) {
        switchButton.setChecked(isChecked,animate);
        pbRightLoading.setVisibility(INVISIBLE);
        pbLeftLoading.setVisibility(INVISIBLE);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        // Registers this object on the inner switch so every change is routed through
        // onCheckedChanged before reaching the stored listener.
        switchButton.setOnCheckedChangeListener(this);
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    public void setTag(Object object) {
        rlSwitch.setTag(object);
    }

    public Object getTag() {
        return rlSwitch.getTag();
    }

    @Override
    public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        setCheckedNew(isChecked);
        listener.onCheckedChanged(switchButton, isChecked);
    }
    private void setCheckedNew(boolean isChecked) {
       switchButton.setChecked(isChecked,false);
    }

    public void hideProgress() {
        pbRightLoading.setVisibility(INVISIBLE);
        pbLeftLoading.setVisibility(INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the flag is set, every touch stops at this frame and the children, including the
        // overlay, get none.
        return isInterceptTouchEvent || super.onInterceptTouchEvent(ev);
    }

    public void interceptTouchEvent(){
        // The flag is never cleared, so the interception lasts for this view's lifetime.
        isInterceptTouchEvent = true;
    }
}
