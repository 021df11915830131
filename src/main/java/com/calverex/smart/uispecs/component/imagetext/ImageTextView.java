/*
 * A text view that shows a string with an optional image at its end, both read from XML
 * attributes. Each onDraw rebuilds a SpannableStringBuilder from mText. With no positive line
 * limit, the image span covers the text's last character. Otherwise reSizeString breaks the text
 * by hand, measuring character by character against the width recorded in onSizeChanged, cuts the
 * last allowed line with "..." and appends a placeholder character for the image.
 * setImageClickable then wraps each image span in a ClickableSpan that reports to the listener.
 */
package com.calverex.smart.uispecs.component.imagetext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calverex.smart.uispecs.R;

public class ImageTextView extends AppCompatTextView {

    private int maxWidth;  //最大宽度
    private int maxLines;   // 最大行数
    private int resourceId;

    /**
     * init overwrites this with the attribute value, which is null when itText is absent; the
     * isEmpty checks below treat null and empty alike.
     */
    private String mText = "";


    private CenteredImageSpan imageSpan = null;
    private SpannableStringBuilder stringBuilder;

    private ImageSpan[] mImageSpans;
    private String[] mImageUrls;
    private ImageClickListener mImageClickListener;
    private Context mContext;

    public ImageTextView(@NonNull Context context) {
        // This constructor skips init, so the view has no image and the text stays empty until
        // setImageText is called.
        super(context, null);
    }

    public ImageTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context,attrs);
    }

    public ImageTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }
    private void init(Context context, @Nullable AttributeSet attrs){
        mContext = context;

        @SuppressLint("CustomViewStyleable")
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.ImageTextView);

        mText = array.getString(R.styleable.ImageTextView_itText);

        resourceId = array.getResourceId(R.styleable.ImageTextView_itImageView, -1);
        // The resource id defaults to -1, so only a configured drawable creates the image span.
        if (resourceId > 0){
            imageSpan = new CenteredImageSpan(mContext, resourceId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // maxWidth is the full view width, padding included, and reSizeString uses it for breaking
        // lines.
        maxWidth = w;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (TextUtils.isEmpty(mText)){
            setText(mText);
            return;
        }

        CharSequence charSequence = mText;
        maxLines = getMaxLines();

        // A missing line limit is reported either as a non-positive value or as Integer.MAX_VALUE,
        // and both mean no manual breaking or truncation.
        if (maxLines <= 0 || maxLines >= Integer.MAX_VALUE) {
            stringBuilder = new SpannableStringBuilder(charSequence);
            if (imageSpan != null) {
                // The image span replaces the text's last character, so that character is shown as
                // the image instead of as text.
                stringBuilder.setSpan(imageSpan, charSequence.length() - 1, charSequence.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                setImageClickable(stringBuilder);
                setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明，否则会一直出现高亮
            }
        } else {
            reSizeString();
        }
        setText(stringBuilder);

    }

    private void reSizeString() {
        float dot = 0;
        if (imageSpan != null) {
            Drawable d = imageSpan.getDrawable();
            Rect rect = d.getBounds();
            dot = rect.width();
        }

        float textSize = getTextSize();
        // Room is reserved for the image and roughly one character for the ellipsis; e.g. a width
        // of 600, an image 40 wide and a text size of 30 leave 530.
        float mmaxWidth = maxWidth - dot - textSize;

        SpannableStringBuilder builder  ;
        StringBuilder sb = new StringBuilder();
        // Carriage returns are removed so that CRLF text splits into paragraphs on the newline
        // alone.
        String text = mText.replaceAll("\r", "");
        String[] ss = text.split("\n");
        TextPaint textPaint = getPaint();

        boolean firstParagraph = true;
        for (String value : ss) {
            // Each paragraph after the first starts on a new line.
            if (!firstParagraph) {
                sb.append("\n");
            }
            firstParagraph = false;
            float width = 0;
            // The line count restarts for each paragraph, so the maxLines cut applies to each
            // paragraph separately.
            int line = 0;
            for (int j = 0; j != value.length(); j++) {
                char ch = value.charAt(j);
                float chWidth = textPaint.measureText(String.valueOf(ch));
                width += chWidth;
                // A character that starts a line is always taken, even when it is wider than the view.
                if (width <= maxWidth || width == chWidth) {
                    // On the last allowed line, once the width reaches the reserved limit, "..."
                    // replaces the rest of the paragraph.
                    if (line == maxLines - 1 && width >= mmaxWidth) {
                        sb.append("...");
                        break;
                    }
                    // When a paragraph's final character leaves no room for the image width, a
                    // newline is added after it.
                    if (j == value.length() - 1 && width + dot >= maxWidth) {
                        sb.append(ch).append("\n");
                        break;
                    }
                    sb.append(ch);
                } else {
                    // On overflow a line break is inserted and j steps back, so the same character
                    // is measured again as the first one on the new line.
                    sb.append("\n");
                    line++;
                    width = 0;
                    j = j - 1;
                }
            }
        }

        if (imageSpan != null){
            // The placeholder character gives the image span a character to cover at the end of
            // the text.
            sb.append(".");
        }
        builder = new SpannableStringBuilder(sb);
        if (imageSpan != null){
            builder.setSpan(imageSpan,sb.length() - 1,sb.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            setImageClickable(builder);
            setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明，否则会一直出现高亮
        }

        stringBuilder = builder;
    }

    /**
     * @param text 文本
     */
    public void setImageText(final String text) {
        // Unchanged text skips the redraw; otherwise invalidate leads to onDraw, which rebuilds
        // the spans from the new text.
        if (TextUtils.equals(text,mText)){
            return;
        }
        this.mText = text;

        invalidate();
    }

    public String getImageText(){
        return mText;
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        this.mImageClickListener = listener;
    }

    /**
     * 使图片可以点击
     */
    private void setImageClickable(SpannableStringBuilder stringBuilder) {
        // 获取imageSpan
        int end = stringBuilder.length();
        // Every ImageSpan in the builder is collected, and its source is kept at the same index so
        // a click can report both the tapped image and the full list.
        mImageSpans = stringBuilder.getSpans(0, end, ImageSpan.class);
        mImageUrls = new String[mImageSpans.length];
        for (int i = 0; i < mImageUrls.length; i++) {
            mImageUrls[i] = mImageSpans[i].getSource();
        }
        for (int i = 0; i < mImageSpans.length; i++) {
            int start = stringBuilder.getSpanStart(mImageSpans[i]);
            end = stringBuilder.getSpanEnd(mImageSpans[i]);
            final int imageIndex = i;
            // The clickable span covers the same range as the image it wraps, so tapping the image
            // triggers it.
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mImageClickListener != null) {
                        mImageClickListener.onImageClick(mImageUrls[imageIndex], mImageUrls, imageIndex);
                    }
                }

            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // A LinkMovementMethod is required for ClickableSpan taps to reach onClick.
        setMovementMethod(LinkMovementMethod.getInstance());

    }


    public interface ImageClickListener {
        void onImageClick(String clickUrl, String[] imageUrls, int clickIndex);
    }

}
