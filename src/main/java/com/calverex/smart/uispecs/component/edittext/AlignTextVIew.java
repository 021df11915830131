/*
 * Draws the view's text either centered or, when it wraps past five lines and the left flag is
 * set, justified so each line except the last spans the padded width. onDraw picks the path from
 * the framework Layout, and drawScaledText spreads each line's leftover width evenly between its
 * characters. The flag set by setIsOnLeft is only read during drawing, so it takes effect on the
 * next draw.
 */
package com.calverex.smart.uispecs.component.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 当文字超过5行,显示在左侧时将对齐子文本框内文字。
 */
public class AlignTextVIew extends AppCompatTextView {

    private boolean isOnLeft = true;

    private Paint mPaint;

    public AlignTextVIew(Context context) {
        super(context);
    }

    public AlignTextVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsOnLeft(boolean isLeft){
        isOnLeft = isLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        // mPaint and getPaint() are the same TextPaint object, so the color and size set here also
        // apply to every later getPaint() call in this draw.
        mPaint = textPaint;
        textPaint.setColor(getCurrentTextColor());
        mPaint.setTextSize(getTextSize());

        CharSequence charSequence = getText();

        // Substrings are cut from the text below, so any non-String text, such as a Spanned value,
        // is drawn by the stock TextView instead.
        if (!(charSequence instanceof String)) {
            super.onDraw(canvas);
            return;
        }
        String text = (String) charSequence;

        Layout layout = getLayout();
        // Until the framework has built a layout, nothing is drawn.
        if (null == layout) {
            return;
        }

        // The text is laid out again at the full view width with centered alignment and no extra
        // spacing, then drawn from the canvas origin.
        if (layout.getLineCount() <= 5 || !isOnLeft){
            StaticLayout myStaticLayout = new StaticLayout(getText(), getPaint(), getWidth(), Layout.Alignment.ALIGN_CENTER, getLineSpacingMultiplier(), 0, false);
            myStaticLayout.draw(canvas);
            return;
        }


        for (int i = 0; i < layout.getLineCount(); i++) {
            // Layout baselines are relative to the text area, so the top padding is added to place
            // the line inside the view.
            int lineBaseLine = layout.getLineBaseline(i) + getPaddingTop();

            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);

            if (layout.getLineCount() == 1) {
                String line = text.substring(lineStart, lineEnd);

                float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                drawScaledText(canvas, line, lineBaseLine, width);
            } else {
                // The last line is drawn at its natural spacing from the left padding and is not
                // stretched.
                if (i == layout.getLineCount() - 1) {
                    String line = text.substring(lineStart);
                    canvas.drawText(line, getPaddingLeft(), lineBaseLine, getPaint());
                    break;
                }

                String line = text.substring(lineStart, lineEnd);
                float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                drawScaledText(canvas, line, lineBaseLine, width);
            }
        }

    }

    /**
     * 绘制文字 Canvas
     */
    private void drawScaledText(Canvas canvas, String line, float lineBaseLine, float lineWidth) {
        if (line.length() < 1) {
            return;
        }
        float x = getPaddingLeft();
        // A line ending in a newline closes a paragraph and is left unjustified, as is a single
        // character, which has no gaps.
        boolean isLastSpecialChar = line.charAt(line.length() - 1) == '\n';

        int gaps = line.length() - 1;

        if (isLastSpecialChar || gaps == 0) {
            canvas.drawText(line, x, lineBaseLine, getPaint());
            return;
        }

        // Leftover width is shared evenly across the gaps; e.g. a measured width of 300, padding
        // of 10 on each side, a line width of 250 and 11 characters give (300 - 250 - 20) / 10 = 3
        // extra pixels per gap.
        float textMore = (getMeasuredWidth() - lineWidth - getPaddingLeft() - getPaddingRight()) / gaps;

        for (int i = 0; i < line.length(); i++) {

            String c = String.valueOf(line.charAt(i));
            // Each character advances x by its own width plus the shared gap, so the last
            // character ends near the right padding edge.
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, lineBaseLine, getPaint());
            x += cw + textMore;
        }
    }
}
