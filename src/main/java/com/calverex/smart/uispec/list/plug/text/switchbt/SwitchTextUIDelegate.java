/*
 * Binds rows that show a title next to a switch. One change listener serves every row: the holder
 * tags its switch with the bound SwitchTextBean, and on a toggle the listener reads that tag,
 * writes the new state and the button into the bean, then calls the optional OnSwitchListener. The
 * operator handed to the base class attaches this shared listener to each holder through
 * updateSwitchListener.
 */
package com.calverex.smart.uispec.list.plug.text.switchbt;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispecs.R;

/**
 * 文字显示开关
 */
public class SwitchTextUIDelegate extends BaseUIDelegate<SwitchTextBean, SwitchTextViewHolder> {

    //需要考虑上层有没有监听的问题
    private OnSwitchListener mOnSwitchListener = null;

    //开关状态变化时同步到数据并回调上层
    private CompoundButton.OnCheckedChangeListener mSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Depends on SwitchTextViewHolder.update having tagged the switch with its bean; the
            // cast assumes the tag is a SwitchTextBean.
            SwitchTextBean argBean = (SwitchTextBean) buttonView.getTag();
            // The bean is written before the callback, so the receiver already sees the new state
            // and the button that changed.
            argBean.setOpen(isChecked);
            argBean.setmButton(buttonView);

            if (mOnSwitchListener != null) {
                mOnSwitchListener.onSwitchChanged(argBean);
            }
        }
    };

    private IOperator mOperator = new IOperator<SwitchTextViewHolder>() {

        @Override
        public void listenerBind(SwitchTextViewHolder viewHolder) {
            // mSwitchListener is initialised above this field and never reassigned in this class,
            // so the check holds whenever this runs.
            if (mSwitchListener != null) {
                viewHolder.updateSwitchListener(mSwitchListener);
            }
        }

    };

    public SwitchTextUIDelegate(Context context) {
        super(context);
    }

    /**
     * May be null; toggles then still update the bean but notify no one.
     */
    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        mOnSwitchListener = onSwitchListener;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean dataBean) {
        return dataBean instanceof SwitchTextBean;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselist_delegate_text_switch;
    }

    @Override
    protected void updateViewHolder(SwitchTextViewHolder viewHolder, SwitchTextBean dataBean) {
        viewHolder.update(dataBean);
    }

    @Override
    protected SwitchTextViewHolder generateViewHolder(View view) {
        return new SwitchTextViewHolder(view);
    }

    @Override
    protected IOperator generateOperator() {
        return mOperator;
    }
}
