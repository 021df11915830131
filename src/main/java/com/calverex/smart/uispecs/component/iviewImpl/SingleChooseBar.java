/*
 * A segmented selector of up to three text options over a rounded background; tapping one reports
 * its index and highlights it. setOperators fills one, two or three text views from the list and
 * hides those not needed. setMode is the single place that records the selected position and
 * repaints all three views. The background tint and the unselected text colour both derive from
 * one theme colour. That colour comes from the scb_background_theme_color attribute or a theme
 * default, and setBackgroundThemeColor can change it later.
 */
package com.calverex.smart.uispecs.component.iviewImpl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.iview.IOperatorView;

import java.util.ArrayList;
import java.util.List;

public class SingleChooseBar extends RelativeLayout implements IOperatorView, View.OnClickListener {

    private Context mContext;
    private View mRootview;
    private TextView tv1, tv2, tv3;
    /**
     * Holds the option labels. Only the first three entries are ever shown.
     */
    private List<String> operatos = new ArrayList<>();
    private OnSelectListener mOnSelectListener;
    /**
     * Stays -1 until the first selection, made either by a tap or by setCurrentPosition.
     */
    private int currenytPos = -1;
    private View rootView;


    private int selectedTextColor;
    private int unSelectedTextColor;


    public SingleChooseBar(Context context) {
        super(context);
        initView(context, null);
    }

    public SingleChooseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflating with this as root and attaching returns this view itself, so the background
        // and tint below apply to the whole bar.
        mRootview = LayoutInflater.from(context).inflate(R.layout.uispecs_layout_single_choose_bar, this);
        mRootview.setBackgroundResource(R.drawable.uispecs_bg_operators_radius8);
        tv1 = mRootview.findViewById(R.id.tv_1);
        tv2 = mRootview.findViewById(R.id.tv_2);
        tv3 = mRootview.findViewById(R.id.tv_3);

        // When attrs is null, as with the one-argument constructor, the theme default colour below
        // is used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleChooseBar);
        int bgColor = a.getColor(R.styleable.SingleChooseBar_scb_background_theme_color, ContextCompat.getColor(context, R.color.thing_theme_color_b6));
        a.recycle();
        setBackgroundThemeColor(bgColor);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);

        selectedTextColor = ContextCompat.getColor(context,R.color.thing_theme_color_m1_n1);
        // Recomputes the same value setBackgroundThemeColor just stored from bgColor.
        unSelectedTextColor = ThingTheme.INSTANCE.CustomColor(bgColor).getN2();
    }

    private void setSelectMode(TextView tv) {
        tv.setBackgroundResource(R.drawable.uispecs_single_choose_bar_select_bg);
        tv.setTextColor(selectedTextColor);
    }

    private void setUnSelectMode(TextView tv) {
        // Clearing the background removes the selection drawable set by setSelectMode.
        tv.setBackground(null);
        tv.setTextColor(unSelectedTextColor);
    }

    @Override
    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    @Override
    public void setOperators(List<String> operators) {
        this.operatos = operators;
        resetView();
    }

    private void resetView() {
        // A null or empty list keeps the existing texts and visibilities.
        if (operatos == null || operatos.isEmpty()) {
            return;
        }

        if (operatos.size() == 1) {
            tv1.setText(operatos.get(0));
            tv2.setVisibility(GONE);
            tv3.setVisibility(GONE);
        } else if (operatos.size() == 2) {
            tv1.setText(operatos.get(0));
            tv2.setText(operatos.get(1));
            tv3.setVisibility(GONE);
        } else {
            // With more than three entries, the extras are ignored.
            tv1.setText(operatos.get(0));
            tv2.setText(operatos.get(1));
            tv3.setText(operatos.get(2));
        }
    }

    @Override
    public int getCurrentPosition() {
        return currenytPos;
    }

    @Override
    public void setCurrentPosition(int index) {
        setMode(index);
    }

    /**
     * @param color
     */
    @Override
    public void setBackgroundThemeColor(@ColorInt int color) {

        // The grey variant of the colour becomes the tint. SRC_IN keeps the rounded drawable's
        // shape but replaces its colour.
        int bgColor = ThingTheme.INSTANCE.greyColor(color);
        ViewCompat.setBackgroundTintList(mRootview, ColorStateList.valueOf(bgColor));
        ViewCompat.setBackgroundTintMode(mRootview, PorterDuff.Mode.SRC_IN);

        // Only the stored colour changes here. Views already unselected keep their old text colour
        // until the next setMode repaints them.
        unSelectedTextColor = ThingTheme.INSTANCE.CustomColor(color).getN2();
    }

    @Override
    public void onClick(View v) {
        // The listener runs before setMode, so getCurrentPosition inside onSelect still returns
        // the previous index.
        if (v.getId() == R.id.tv_1) {
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelect(0);
            }
            setMode(0);

        } else if (v.getId() == R.id.tv_2) {
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelect(1);
            }
            setMode(1);
        } else if (v.getId() == R.id.tv_3) {
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelect(2);
            }
            setMode(2);
        }
    }

    /**
     * Only indexes 0 to 2 repaint the views. Any other index is still stored; for example, after
     * setCurrentPosition(5), getCurrentPosition returns 5 while the highlight stays as it was.
     */
    private void setMode(int index) {
        this.currenytPos = index;
        switch (index) {
            case 0:
                setSelectMode(tv1);
                setUnSelectMode(tv2);
                setUnSelectMode(tv3);
                break;
            case 1:
                setUnSelectMode(tv1);
                setSelectMode(tv2);
                setUnSelectMode(tv3);
                break;
            case 2:
                setUnSelectMode(tv1);
                setUnSelectMode(tv2);
                setSelectMode(tv3);
                break;
        }
    }
}
