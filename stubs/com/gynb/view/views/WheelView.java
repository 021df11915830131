/*
 * Stands in for WheelView of com.gynb.view (a widget library no repository serves). A View drawn in code:
 * it shows the adapter's items around the current one, which sits between two divider lines, with the
 * label after it. A drag scrolls the items and settles on the nearest one; a tap above or below the middle
 * moves one item. Each settled change is reported to the OnItemSelectedListener.
 */
package com.gynb.view.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class WheelView extends View {

    public enum DividerType {
        FILL,
        WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private int visibleItems = 7;

    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    @SuppressWarnings("rawtypes")
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;
    private String label;
    private boolean cyclic = true;
    private int currentItem;
    private float itemHeight;
    private float scrollOffset;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        outPaint.setTextSize(textSize);
        outPaint.setColor(Color.rgb(0xA8, 0xA8, 0xA8));
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize * 1.1f);
        centerPaint.setColor(Color.rgb(0x2A, 0x2A, 0x2A));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.rgb(0xD5, 0xD5, 0xD5));
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(centerPaint.getColor());
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemHeight = textSize * 2.2f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Raw, as in the library, so that Kotlin callers can pass items to getAdapter().indexOf(). */
    @SuppressWarnings("rawtypes")
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("rawtypes")
    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        scrollOffset = 0;
        invalidate();
    }

    /** The index of the item between the dividers, kept within the adapter's items. */
    public int getCurrentItem() {
        return clamp(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** How many items show at once (the other wheel stand-ins set it); an even number shows one more. */
    public void setVisibleItems(int visibleItems) {
        this.visibleItems = Math.max(1, visibleItems | 1);
        requestLayout();
        invalidate();
    }

    /** The size in pixels of the items' text (the other wheel stand-ins set it). */
    public void setTextSize(float textSize) {
        outPaint.setTextSize(textSize);
        centerPaint.setTextSize(textSize * 1.1f);
        itemHeight = textSize * 2.2f;
        requestLayout();
        invalidate();
    }

    /** The colour of the label after the current item (the other wheel stand-ins set it). */
    public void setLabelColor(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    /** The size in pixels of the label (the other wheel stand-ins set it). */
    public void setLabelTextSize(float textSize) {
        labelPaint.setTextSize(textSize);
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    /** The text shown for the item at index, or null where a non-cyclic wheel has no item. */
    protected String textAt(int index) {
        int count = count();
        if (count == 0 || (!cyclic && (index < 0 || index >= count))) {
            return null;
        }
        Object item = adapter.getItem(clamp(index));
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * visibleItems) + getPaddingTop() + getPaddingBottom();
        float widest = centerPaint.measureText("00");
        for (int i = 0; i < Math.min(count(), 200); i++) {
            widest = Math.max(widest, centerPaint.measureText(textAt(i)));
        }
        if (label != null) {
            widest += 2 * (labelPaint.measureText(label) + centerPaint.measureText(" "));
        }
        int width = (int) Math.ceil(widest + itemHeight) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int selected = getCurrentItem();
        String current = textAt(selected);
        float half = itemHeight / 2f;
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && current != null) {
            float width = centerPaint.measureText(current);
            left = centerX - width / 2f - half / 2f;
            right = centerX + width / 2f + half / 2f;
        }
        canvas.drawLine(left, centerY - half, right, centerY - half, dividerPaint);
        canvas.drawLine(left, centerY + half, right, centerY + half, dividerPaint);
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            String text = textAt(selected + i);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            Paint paint = Math.abs(y - centerY) < half ? centerPaint : outPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
        }
        if (label != null && current != null) {
            float x = centerX + centerPaint.measureText(current) / 2f + centerPaint.measureText(" ");
            canvas.drawText(label, x, centerY - (labelPaint.descent() + labelPaint.ascent()) / 2f, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy(event.getY() - lastY);
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    int steps = Math.round(scrollOffset / itemHeight);
                    settle(currentItem - steps);
                } else {
                    float fromCenter = event.getY() - getHeight() / 2f;
                    settle(currentItem + Math.round(fromCenter / itemHeight));
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(currentItem - Math.round(scrollOffset / itemHeight));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void scrollBy(float dy) {
        scrollOffset += dy;
        if (!cyclic) {
            float min = -(count() - 1 - currentItem) * itemHeight;
            float max = currentItem * itemHeight;
            scrollOffset = Math.max(min, Math.min(max, scrollOffset));
        }
        invalidate();
    }

    private void settle(int index) {
        int before = getCurrentItem();
        scrollOffset = 0;
        currentItem = clamp(index);
        invalidate();
        if (currentItem != before && listener != null) {
            listener.onItemSelected(currentItem);
        }
    }
}
