/*
 * Renders a sub-heading whose root item view must itself be a TextView, setting its text and, when
 * asked for, its top and left padding.
 */
package com.calverex.smart.uispec.list.plug.text.subheading;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.base.utils.ThingSizeUtils;

public class SubHeadingViewHolder extends RecyclerView.ViewHolder {

    public SubHeadingViewHolder(View itemView) {
        super(itemView);
    }

    public void update(Context mContext, SubHeadingTextBean subHeadingTextBean) {
        // If the item view is not a TextView, nothing is updated.
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(subHeadingTextBean.getText());

            // Padding is applied only when top or bottom padding is nonzero, and a left padding
            // alone does not trigger it. Right and bottom are always set to 0. Example: top 8,
            // bottom 4, left 16 gives (16dp, 8dp, 0, 0) in pixels.
            if (subHeadingTextBean.getBottomPadding() != 0 || subHeadingTextBean.getTopPadding() != 0) {
                ((TextView) itemView).setPadding(ThingSizeUtils.dip2px(mContext, subHeadingTextBean.getLeftPadding()), ThingSizeUtils.dip2px(mContext, subHeadingTextBean.getTopPadding()), 0, 0);
            }
        }
    }
}
