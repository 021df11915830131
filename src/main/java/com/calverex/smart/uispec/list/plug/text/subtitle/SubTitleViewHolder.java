/*
 * Holds the title and subtitle views of a clickable subtitle row. The constructor looks both views
 * up once and places the "more" drawable beside the subtitle, tinted with the theme's B6 N6 color
 * through TextViewDrawableShader. update then writes the bean's text to the title and its subtitle
 * to the subtitle view.
 */
package com.calverex.smart.uispec.list.plug.text.subtitle;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.TextViewDrawableShader;

public class SubTitleViewHolder extends AbsTextViewHolder<SubTitleClickableBean> {

    private TextView title;
    private TextView subTitle;

    public SubTitleViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.menu_list_title);
        subTitle = itemView.findViewById(R.id.menu_list_sub_title);
        // In the usual compound-drawable order (left, top, right, bottom) only the third slot is
        // filled, so the drawable sits to the right of the subtitle text.
        TextViewDrawableShader.setDrawable(subTitle,
                new Drawable[]{null, null, ContextCompat.getDrawable(itemView.getContext(), R.drawable.baselist_text_more), null}
                , ColorStateList.valueOf(ThingTheme.INSTANCE.B6().getN6()));
    }

    @Override
    public void update(SubTitleClickableBean dataBean) {
        super.update(dataBean);
        title.setText(dataBean.getText());
        // A null or empty subtitle is written as an empty string, so a recycled row never keeps
        // the previous item's subtitle.
        if (TextUtils.isEmpty(dataBean.getSubTitle())) {
            subTitle.setText("");
        } else {
            subTitle.setText(dataBean.getSubTitle());
        }
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getSubTitle() {
        return subTitle;
    }
}
