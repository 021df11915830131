/*
 * Binds main-title rows. It claims only TitleTextBean items, inflates the title layout, wraps each
 * view in a TitleTextViewHolder and passes every bind to the holder's update. It returns no
 * operator, so no listeners are attached for these rows.
 */
package com.calverex.smart.uispec.list.plug.text.title;

import android.content.Context;
import android.view.View;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispecs.R;

/**
 * 主标题
 */
public class TitleTextUIDelegate extends BaseUIDelegate<TitleTextBean, TitleTextViewHolder> {

    public TitleTextUIDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean dataBean) {
        return dataBean instanceof TitleTextBean;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselist_delegate_text_title;
    }

    @Override
    protected void updateViewHolder(TitleTextViewHolder viewHolder, TitleTextBean dataBean) {
        viewHolder.update(dataBean);
    }

    @Override
    protected TitleTextViewHolder generateViewHolder(View view) {
        return new TitleTextViewHolder(view);
    }

    @Override
    protected IOperator generateOperator() {
        return null;
    }

}
