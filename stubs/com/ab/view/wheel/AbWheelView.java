/*
 * Stands in for AndBase (com.ab, a jar-only library that no repository serves). A wheel of an adapter's
 * items: it draws and scrolls through the com.gynb.view WheelView stand-in inside it, over the centre
 * drawable that marks the chosen row.
 */
package com.ab.view.wheel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.gynb.view.views.WheelAdapter;
import com.gynb.view.views.WheelView;

public class AbWheelView extends FrameLayout {
    private final WheelView wheel;
    private final View centerMark;
    private AbWheelAdapter adapter;

    public AbWheelView(Context context) {
        this(context, null);
    }

    public AbWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerMark = new View(context);
        addView(centerMark, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()),
                Gravity.CENTER_VERTICAL));
        wheel = new WheelView(context);
        wheel.setVisibleItems(5);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdapter(final AbWheelAdapter adapter) {
        this.adapter = adapter;
        wheel.setAdapter(adapter == null ? null : new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            public String getItem(int index) {
                return adapter.getItem(index);
            }

            @Override
            public int indexOf(String item) {
                for (int i = 0; i < adapter.getItemsCount(); i++) {
                    if (adapter.getItem(i).equals(item)) {
                        return i;
                    }
                }
                return -1;
            }
        });
    }

    public AbWheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        wheel.setCurrentItem(index);
    }

    public int getCurrentItem() {
        return wheel.getCurrentItem();
    }

    public void setCyclic(boolean cyclic) {
        wheel.setCyclic(cyclic);
    }

    /** The size of the items' text, in sp. */
    public void setValueTextSize(int size) {
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
    }

    /** The size of the label's text, in sp. */
    public void setLabelTextSize(int size) {
        wheel.setLabelTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
    }

    public void setLabelTextColor(int color) {
        wheel.setLabelColor(color);
    }

    public void setCenterSelectDrawable(Drawable drawable) {
        centerMark.setBackground(drawable);
    }

    /** Told of each settled change; AbWheelUtil uses it to fit the days to the month. */
    void setOnItemChangeListener(WheelView.OnItemSelectedListener listener) {
        wheel.setOnItemSelectedListener(listener);
    }
}
