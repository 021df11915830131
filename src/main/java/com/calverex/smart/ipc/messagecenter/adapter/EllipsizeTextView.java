/*
 * Rebuilds the shown text so that a fixed clickable suffix, clickStr, follows the visible text
 * when the view truncates it. Before each draw, onDraw reads the current Layout, picks cut points
 * from the visible line ends and passes them to getSpannable, which returns the kept prefix,
 * optional dots and the suffix. onDraw then puts clickableSpan over the suffix and calls setText.
 * setClickableSpan must first supply a non-empty suffix, or the text is left as it is. After the
 * rewrite the text ends with the suffix, so the next draw leaves it alone.
 */
package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizeTextView extends AppCompatTextView {

    private static final String THREE_DOTS = "...";
    private static final int THREE_DOTS_LENGTH = THREE_DOTS.length();
    /**
     * Reused between draws: getSpannable clears and refills this one builder, and it is the object
     * later handed to setText.
     */
    private SpannableStringBuilder spannableStringBuilder;
    private ClickableSpan clickableSpan;
    /**
     * When false, onDraw draws the current text without rewriting it.
     */
    private volatile boolean enableEllipsizeWorkaround = true;
    private String clickStr =null;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * clickStr is the appended suffix, and clickableSpan will cover exactly its last
     * clickStr.length() characters; a span set without a suffix is never applied because
     * getSpannable returns null.
     */
    public void setClickableSpan(ClickableSpan clickableSpan,String clickStr) {
        this.clickableSpan = clickableSpan;
        this.clickStr = clickStr;
    }

    public void setEnableEllipsizeWorkaround(boolean enableEllipsizeWorkaround) {
        this.enableEllipsizeWorkaround = enableEllipsizeWorkaround;
    }

    // Rebuilds the text so that the clickable suffix stays visible after truncation.
    @Override
    protected void onDraw(Canvas canvas) {
        if (enableEllipsizeWorkaround) {
            Layout layout = getLayout();
            int length = 0;
            if(clickStr ==null){
                length = 0;
            }else{
                length = clickStr.length();
            }
            // At or past the line limit the cut is made on the last allowed line (isMaxLine true).
            // The capacity guess is the first line's end times maxLines minus the suffix length,
            // for example 20 * 3 - 4 = 56.
            if (layout.getLineCount()>=getMaxLines()) {
                spannableStringBuilder = getSpannable(getText(), getMaxLines()-1>0?layout.getLineVisibleEnd(0)*getMaxLines()-length:layout.getLineVisibleEnd(getMaxLines()-1), layout.getLineVisibleEnd(getMaxLines()-1),true);
            } else {
                // Fewer lines than the limit: the cut point is the end of the real last line and
                // no dots are forced, though the capacity guess still multiplies by getMaxLines().
                spannableStringBuilder = getSpannable(getText(), layout.getLineCount()-1>0?layout.getLineVisibleEnd(0)*getMaxLines()-length:layout.getLineVisibleEnd(layout.getLineCount()-1), layout.getLineVisibleEnd(layout.getLineCount()-1),false);
            }

            if(spannableStringBuilder != null) {

                if (clickableSpan != null) {
                    // The builder always ends with clickStr here, so the span range is just the
                    // suffix, for example characters 56 to 60 for a 4-character suffix in a
                    // 60-character result.
                    spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - clickStr.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // setText causes a new layout and draw. On that pass the text already ends with
                // clickStr, so getSpannable returns null and the rewrite stops.
                setText(spannableStringBuilder);
            }
        }

        super.onDraw(canvas);
    }

    /**
     * maxCharDown is the estimated number of characters the allowed lines can hold, and
     * lastCharDown is where the visible text ends. Returns null when there is no suffix or the
     * text already ends with it, which tells onDraw to keep the current text.
     */
    private SpannableStringBuilder getSpannable(CharSequence sourceCharSequence, int maxCharDown, int lastCharDown,boolean isMaxLine) {
        int length = 0;
        if(clickStr ==null){
            length = 0;
        }else{
            length = clickStr.length();
        }
        if(length ==0||
           sourceCharSequence.toString().endsWith(clickStr)){
            return null;
        }

        if(spannableStringBuilder ==null){
            spannableStringBuilder = new SpannableStringBuilder();
        }else{
            spannableStringBuilder.clear();
        }
        // Truncation happens only when at least three characters are visible and text plus suffix
        // exceed the estimate. Against a capacity of 56, a 50-character text with a 4-character
        // suffix makes 54, so it is kept whole.
        if (lastCharDown >= THREE_DOTS_LENGTH && sourceCharSequence.length()+length >maxCharDown) {
            if(sourceCharSequence instanceof String){
                String visibleText = ((String)sourceCharSequence).substring(0,lastCharDown);
                // Text with a line break is cut with no dots; on the last allowed line room is
                // left for the suffix.
                if(visibleText.contains("\n")){
                    int end = isMaxLine ? Math.max(lastCharDown - length, 0) : lastCharDown;
                    spannableStringBuilder.append(sourceCharSequence.subSequence(
                            0, end ));
                }else {
                    if(isMaxLine){
                        // Leaves room for the dots and the suffix inside the visible end. With
                        // lastCharDown 60 and suffix 4, it keeps 53 characters, and 53 + 3 + 4 =
                        // 60. If the result is zero or less, it falls back to the first three
                        // characters.
                        int end = lastCharDown - THREE_DOTS_LENGTH - length;
                        if(end >0){
                            spannableStringBuilder.append(sourceCharSequence.subSequence(
                                    0, end)).append(THREE_DOTS);
                        }else{
                            spannableStringBuilder.append(sourceCharSequence.subSequence(
                                    0, THREE_DOTS_LENGTH)).append(THREE_DOTS);
                        }
                    }else{
                        // Below the line limit the visible part is kept without dots, and the
                        // suffix follows it.
                        spannableStringBuilder.append(sourceCharSequence.subSequence(
                                0, lastCharDown ));
                    }
                }
                spannableStringBuilder.append(clickStr);

            }else{
                // Handles a non-String source, such as styled text from an earlier setText, the
                // same way. The one difference is that below the line limit the whole source is
                // appended rather than cut at lastCharDown.
                String visibleText = sourceCharSequence.toString().substring(0,lastCharDown);
                if(visibleText.contains("\n")){
                    int end = isMaxLine ? Math.max(lastCharDown - length, 0) : lastCharDown;
                    spannableStringBuilder.append(sourceCharSequence.subSequence(
                            0, end ));
                }else {
                    if(isMaxLine){
                        int end = lastCharDown - THREE_DOTS_LENGTH - length;
                        if(end >0) {
                            spannableStringBuilder.append(sourceCharSequence.subSequence(
                                    0, end)).append(THREE_DOTS);
                        }else{
                            spannableStringBuilder.append(sourceCharSequence.subSequence(
                                    0, THREE_DOTS_LENGTH)).append(THREE_DOTS);
                        }
                    }else{
                        spannableStringBuilder.append(sourceCharSequence);
                    }
                }
                spannableStringBuilder.append(clickStr);
            }

        } else {
            // Everything fits, so the full text is followed directly by the suffix.
            spannableStringBuilder.append(sourceCharSequence).append(clickStr);
        }

        return spannableStringBuilder;
    }
}
