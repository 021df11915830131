/*
 * Binds clickable subtitle rows. It claims only SubTitleClickableBean items, inflates the
 * clickable-subtitle layout, creates SubTitleViewHolder instances and forwards each bind to the
 * holder's update. Click handling goes through a single Clickable held by the delegate:
 * setOnTextItemClickListener hands the listener to it, and the operator the base class asks for is
 * produced by it too.
 */
package com.calverex.smart.uispec.list.plug.text.subtitle;

import android.content.Context;
import android.view.View;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.calverex.smart.uispec.list.plug.text.clickable.Clickable;
import com.calverex.smart.uispec.list.plug.text.clickable.IClickAble;
import com.calverex.smart.uispecs.R;

/**
 * @description: 带有点击事件的子标题
 */
public class SubTitleClickableUIDelegate extends BaseUIDelegate<SubTitleClickableBean, SubTitleViewHolder> {

    /**
     * One instance per delegate, shared by every row it binds, so the listener and the generated
     * operator both live in this object.
     */
    private IClickAble mClickable = new Clickable() ;

    public SubTitleClickableUIDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean dataBean) {
        return dataBean instanceof SubTitleClickableBean;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselist_delegate_text_clickable_subtitle;
    }

    public void setOnTextItemClickListener(OnTextItemClickListener onTextItemClickListener) {
        mClickable.setOnTextItemClickListener(onTextItemClickListener);
    }

    @Override
    protected IOperator generateOperator() {
        return mClickable.generateOperator();
    }

    @Override
    protected void updateViewHolder(SubTitleViewHolder viewHolder, SubTitleClickableBean dataBean) {
        viewHolder.update(dataBean);
    }

    @Override
    protected SubTitleViewHolder generateViewHolder(View view) {
        return new SubTitleViewHolder(view);
    }
}
