/*
 * Builds the row in code, with no layout file: horizontal and vertically centred, with 16 dp
 * padding on every side and one dark grey 15 sp text view. The whole row is clickable, so taps
 * land on the row and not the text.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row showing its key text across the row; the whole row is tapped.
 */
public class CustomKeyValueView extends LinearLayout {
    private final TextView tvKey;

    public CustomKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        tvKey = new TextView(context);
        tvKey.setTextColor(Color.parseColor("#333333"));
        tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 lets the key take all the width left in the row.
        addView(tvKey, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setKey(String key) {
        tvKey.setText(key);
    }
}
