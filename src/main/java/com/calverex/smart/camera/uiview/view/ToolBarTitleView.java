package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the landscape panel: a title between a left and a right arrow. It shows either the
 * title alone or the title with both arrows.
 */
public class ToolBarTitleView extends LinearLayout {

    private final ImageView mLeftArrow;
    private final TextView mTitle;
    private final ImageView mRightArrow;

    public ToolBarTitleView(Context context) {
        this(context, null);
    }

    public ToolBarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftArrow = new ImageView(context);
        mLeftArrow.setImageResource(android.R.drawable.ic_media_previous);
        addView(mLeftArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mRightArrow = new ImageView(context);
        mRightArrow.setImageResource(android.R.drawable.ic_media_next);
        addView(mRightArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleView(String title) {
        mTitle.setText(title);
    }

    public void setOnLeftArrowClickListener(OnClickListener listener) {
        mLeftArrow.setOnClickListener(listener);
    }

    public void setOnRightArrowClickListener(OnClickListener listener) {
        mRightArrow.setOnClickListener(listener);
    }

    public void showAllView() {
        mLeftArrow.setVisibility(VISIBLE);
        mTitle.setVisibility(VISIBLE);
        mRightArrow.setVisibility(VISIBLE);
    }

    public void showTitleView() {
        mLeftArrow.setVisibility(GONE);
        mTitle.setVisibility(VISIBLE);
        mRightArrow.setVisibility(GONE);
    }
}
