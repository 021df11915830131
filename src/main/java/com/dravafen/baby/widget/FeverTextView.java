/*
 * Shows a text and colours it by the fever-level string it equals: mild is yellow, moderate
 * orange, and high or too high pink. The placeholder "--" gets its own colour, and any other text
 * a default colour. The two overloads run the same comparison chain, one on a string resource id
 * and one on a plain string.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nordarel.baby.R;

public class FeverTextView extends AppCompatTextView {
    public FeverTextView(Context context) {
        super(context);
    }

    public FeverTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeverTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextWithColorChange(int resId) {
        this.setText(resId);
        // Levels are matched by their resolved text, not by id, so any resource whose string
        // equals a level string gets that level's colour.
        if (TextUtils.equals(getContext().getString(R.string.mild_fever), getContext().getString(resId))) {
            this.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow_fec82e));
        } else if (TextUtils.equals(getContext().getString(R.string.moderate_fever), getContext().getString(resId))) {
            this.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_ff9446));
        } else if (TextUtils.equals(getContext().getString(R.string.high_fever), getContext().getString(resId)) || TextUtils.equals(getContext().getString(R.string.fever_temperature_too_high), getContext().getString(resId))) {
            this.setTextColor(ContextCompat.getColor(getContext(), R.color.pink_fb7ad8));
        } else {
            if (TextUtils.equals("--", getContext().getString(resId))) {
                this.setTextColor(ContextCompat.getColor(getContext(), R.color.title_4));
            } else {
                this.setTextColor(ContextCompat.getColor(getContext(), R.color.title_2));
            }
        }
    }

    /**
     * The text has to equal a level string exactly, in the current locale's wording, to get a
     * level colour.
     */
    public void setTextWithColorChange(String text) {
        this.setText(text);
        if (TextUtils.equals(getContext().getString(R.string.mild_fever), text)) {
            this.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow_fec82e));
        } else if (TextUtils.equals(getContext().getString(R.string.moderate_fever), text)) {
            this.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_ff9446));
        } else if (TextUtils.equals(getContext().getString(R.string.high_fever), text) || TextUtils.equals(getContext().getString(R.string.fever_temperature_too_high), text)) {
            this.setTextColor(ContextCompat.getColor(getContext(), R.color.pink_fb7ad8));
        } else {
            // A null text equals none of the strings and ends in the title_2 branch.
            if (TextUtils.equals("--", text)) {
                this.setTextColor(ContextCompat.getColor(getContext(), R.color.title_4));
            } else {
                this.setTextColor(ContextCompat.getColor(getContext(), R.color.title_2));
            }
        }
    }
}
