/*
 * Sets up a one-line dialog title on a layout inflated by ITitleManager, with the same rule as
 * TitleAndTipManager. When bold is true, the title gets 16dp, the primary title color and
 * fake-bold text; otherwise it gets 14dp and the secondary color.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;

public class TitleManager extends ITitleManager {

    private String title;   //标题文案
    private boolean bold;   //标题字体样式
    private TextView mTvTitle;

    public TitleManager(Context activity, String title, boolean bold) {
        super(activity, R.layout.uipsecs_layout_family_dialog_title);
        this.title = title;
        this.bold = bold;
        initView();
    }

    private void initView() {
        mTvTitle = mContentView.findViewById(R.id.tv_title);
        // A null or empty title leaves the text as inflated; unlike TitleAndTipManager, the view
        // is never hidden.
        if(!TextUtils.isEmpty(title)){
            mTvTitle.setText(title);
        }

        TextPaint paint = mTvTitle.getPaint();
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,bold?16:14);
        mTvTitle.setTextColor(activityWeakReference.get().getResources().getColor(bold?R.color.uispecs_text_color_title:R.color.uispecs_text_color_title_second));
        paint.setFakeBoldText(bold);
    }
}
