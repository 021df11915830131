package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;

/**
 * Footer with a cancel button on the left and a confirm button on the right. With notEmpty set,
 * confirm does nothing while the content's data is empty text (an input dialog that needs a value).
 */
public class FooterConfirmAndCancelManager extends IFooterManager {

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private boolean notEmpty;

    public FooterConfirmAndCancelManager(Context context, String cancel, String confirm, BooleanConfirmAndCancelListener listener) {
        this(context, cancel, confirm, false, listener);
    }

    public FooterConfirmAndCancelManager(Context context, String cancel, String confirm, boolean notEmpty, BooleanConfirmAndCancelListener listener) {
        super(context, listener);
        this.notEmpty = notEmpty;
        mTvCancel = addButton(cancel, R.color.thing_theme_color_b4_n2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });
        mTvConfirm = addButton(confirm, R.color.thing_theme_color_m1_n1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FooterConfirmAndCancelManager.this.notEmpty && TextUtils.isEmpty(getContentData() == null ? null : getContentData().toString().trim())) {
                    return;
                }
                onConfirmClick();
            }
        });
    }

    /**
     * Both are color values, not resource ids.
     */
    public void setConfirmAndCancelColor(int confirmColor, int cancelColor) {
        mTvConfirm.setTextColor(confirmColor);
        mTvCancel.setTextColor(cancelColor);
    }

    public void setConfirmBold(boolean bold) {
        setBold(mTvConfirm, bold);
    }

    public void setCancelBold(boolean bold) {
        setBold(mTvCancel, bold);
    }
}
