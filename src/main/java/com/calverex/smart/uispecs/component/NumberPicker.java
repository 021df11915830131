/*
 * Wraps the framework picker's callbacks in adapters so callers implement this class's own
 * Formatter and OnValueChangeListener. disableInput and setInputTextVisible both reach the
 * picker's text field through findInput.
 */
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The panel's number wheel: Android's NumberPicker with its listener and formatter typed on this
 * class, a switch to turn off typing into it, and the input field's visibility.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public interface Formatter {
        String format(int value);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null formatter clears the framework formatter; otherwise each format call goes to the
     * given formatter.
     */
    public void setFormatter(final Formatter formatter) {
        if (formatter == null) {
            super.setFormatter(null);
            return;
        }
        super.setFormatter(new android.widget.NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return formatter.format(value);
            }
        });
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        if (listener == null) {
            super.setOnValueChangedListener(null);
            return;
        }
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                // Passes NumberPicker.this, not the framework picker argument, so the listener
                // gets this subclass's type.
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    /**
     * The wheel is only turned, never typed into.
     */
    public void disableInput() {
        // Blocking descendant focus keeps the inner text field from taking focus, so tapping the
        // wheel does not start typing.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        EditText input = findInput(this);
        if (input != null) {
            input.setFocusable(false);
            input.setFocusableInTouchMode(false);
        }
    }

    /**
     * visibility is a View visibility (View.VISIBLE, View.GONE, ...) for the picker's input field.
     */
    public void setInputTextVisible(int visibility) {
        EditText input = findInput(this);
        if (input != null) {
            input.setVisibility(visibility);
        }
    }

    /**
     * Looks only at direct children and returns the first EditText; when there is none it returns
     * null and both callers do nothing.
     */
    private static EditText findInput(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }
}
