/*
 * Shows a row title and a SwitchButton whose checked state follows a SwitchTextBean. update tags
 * the switch with the bean so the delegate's shared listener can tell which item toggled. It also
 * sets the title and moves the switch only when its state differs from the bean.
 */
package com.calverex.smart.uispec.list.plug.text.switchbt;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.SwitchButton;

/**
 * 文字显示开关
 */
public class SwitchTextViewHolder extends AbsTextViewHolder<SwitchTextBean> {

    private final TextView titleView;
    private final SwitchButton sSb;

    public SwitchTextViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.menu_list_title);
        sSb = view.findViewById(R.id.sb_subtitle);
    }

    public void updateSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        sSb.setOnCheckedChangeListener(listener);
    }

    @Override
    public void update(SwitchTextBean dataBean) {
        super.update(dataBean);
        // Re-tagged on every bind, so a recycled view points at its current bean rather than the
        // previous one.
        sSb.setTag(dataBean);
        titleView.setText(dataBean.getText());

        //仅在状态不一致时才更新开关
        if (dataBean.isOpen()) {
            // Example: bean open and switch unchecked calls setCheckedImmediately(true); bean open
            // and switch already checked changes nothing.
            if (!sSb.isChecked()) {
                sSb.setCheckedImmediately(dataBean.isOpen());
            }
        } else {
            if (sSb.isChecked()) {
                sSb.setCheckedImmediately(dataBean.isOpen());
            }
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public SwitchButton getsSb() {
        return sSb;
    }
}
