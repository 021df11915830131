/*
 * Shows a main title by using the row's root view as the TextView. The constructor casts the root,
 * so the layout's root must be a TextView, and update writes the bean's text into it.
 */
package com.calverex.smart.uispec.list.plug.text.title;

import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.calverex.smart.uispec.list.plug.text.TextBean;

/**
 * 主标题
 */
public class TitleTextViewHolder extends AbsTextViewHolder {
    private TextView mTextView;

    public TitleTextViewHolder(View view) {
        super(view);
        mTextView = (TextView) view;
    }

    @Override
    public void update(TextBean dataBean) {
        super.update(dataBean);
        mTextView.setText(dataBean.getText());
    }
}
