package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;

/**
 * One full-width button under a bottom sheet (mostly "Cancel"). Its tap goes to the listener's
 * onConfirm.
 */
public class FooterBottomManager extends IFooterManager {

    private TextView mTvButton;

    public FooterBottomManager(Context context, String text, BooleanConfirmAndCancelListener listener) {
        this(context, text, false, listener);
    }

    public FooterBottomManager(Context context, String text, boolean bold, BooleanConfirmAndCancelListener listener) {
        super(context, listener);
        mTvButton = addButton(text, R.color.uispecs_text_color_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });
        setBold(mTvButton, bold);
    }

    /**
     * color is a color value; size is in dp.
     */
    public FooterBottomManager(Context context, String text, boolean bold, int color, float size, BooleanConfirmAndCancelListener listener) {
        this(context, text, bold, listener);
        mTvButton.setTextColor(color);
        mTvButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
