/*
 * Binds sub-heading list rows. It claims only SubHeadingTextBean items, inflates the sub-heading
 * layout, wraps each view in a SubHeadingViewHolder and forwards every bind to the holder's update
 * along with the stored Context. No operator is supplied for this item type.
 */
package com.calverex.smart.uispec.list.plug.text.subheading;

import android.content.Context;
import android.view.View;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispecs.R;

/**
 * @Title: SubHeadingDelegate
 * @Description: 子标题UI类<p>
 */
public class SubHeadingDelegate extends BaseUIDelegate<SubHeadingTextBean, SubHeadingViewHolder> {

    private Context mContext;

    public SubHeadingDelegate(Context context){
        super(context);
        mContext = context;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean dataBean){
        return dataBean instanceof SubHeadingTextBean;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselist_delegate_subheading;
    }

    @Override
    protected void updateViewHolder(SubHeadingViewHolder viewHolder, SubHeadingTextBean dataBean) {
        // The holder needs the Context to turn the bean's dp paddings into pixels through
        // ThingSizeUtils.dip2px.
        viewHolder.update(mContext, dataBean);
    }

    @Override
    protected SubHeadingViewHolder generateViewHolder(View view) {
        return new SubHeadingViewHolder(view);
    }

    @Override
    protected IOperator generateOperator() {
        return null;
    }

}
