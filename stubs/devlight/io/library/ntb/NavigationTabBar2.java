/*
 * Stands in for NavigationTabBar (devlight.io:navigationtabbar, devlight.io.library.ntb), which Maven Central
 * does not serve; NavigationTabBar2 is the variant bound to a ViewPager2. A View drawn in code: one cell a
 * model, with its title, the active cell filled with its model's colour. A tap shows that cell's page,
 * and the pager's page changes move the active cell and go on to the OnPageChangeListener.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar2 extends View {

    public static class Model {
        private final Drawable icon;
        private final int color;
        private final String title;

        private Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
            title = builder.title;
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getColor() {
            return color;
        }

        public String getTitle() {
            return title;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }

    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();
    private final List<Model> models = new ArrayList<>();
    private ViewPager2 viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int modelIndex;

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            modelIndex = position;
            invalidate();
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public NavigationTabBar2(Context context) {
        this(context, null);
    }

    public NavigationTabBar2(Context context, AttributeSet attrs) {
        // The attributes go only to View. This stub reads none of the bar's own XML attributes,
        // unlike the library, which reads its own attributes such as colours and whether titles
        // are shown.
        super(context, attrs);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setModels(List<Model> models) {
        this.models.clear();
        this.models.addAll(models);
        invalidate();
    }

    public List<Model> getModels() {
        return models;
    }

    public void setViewPager(ViewPager2 viewPager, int index) {
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(pageCallback);
        modelIndex = index;
        viewPager.setCurrentItem(index, false);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public int getModelIndex() {
        return modelIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only the titles and the active cell's rounded fill are drawn. Each model's icon is kept but
     * never drawn, unlike the library, which draws every model's icon.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (models.isEmpty()) {
            return;
        }
        float width = getWidth() / (float) models.size();
        float radius = getHeight() / 2f;
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            boolean active = i == modelIndex;
            if (active) {
                cellPaint.setColor(model.getColor());
                cell.set(i * width, 0, (i + 1) * width, getHeight());
                canvas.drawRoundRect(cell, radius, radius, cellPaint);
            }
            if (model.getTitle() != null) {
                titlePaint.setColor(active ? Color.WHITE : Color.GRAY);
                float baseline = getHeight() / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f;
                canvas.drawText(model.getTitle(), i * width + width / 2f, baseline, titlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && !models.isEmpty()) {
            int index = (int) (event.getX() / (getWidth() / (float) models.size()));
            if (index >= 0 && index < models.size()) {
                modelIndex = index;
                invalidate();
                if (viewPager != null) {
                    viewPager.setCurrentItem(index, true);
                }
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
