/*
 * A footer with one bold confirm button whose tap goes through the base class's onConfirmClick, so
 * the content's data reaches the listener's onConfirm.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;

/**
 * Footer with a single confirm button.
 */
public class FooterConfirmManager extends IFooterManager {

    private TextView mTvConfirm;

    /**
     * Unlike the other footers, this constructor takes the listener before the button text.
     */
    public FooterConfirmManager(Context context, BooleanConfirmAndCancelListener listener, String confirm) {
        super(context, listener);
        mTvConfirm = addButton(confirm, R.color.thing_theme_color_m1_n1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });
        setBold(mTvConfirm, true);
    }
}
