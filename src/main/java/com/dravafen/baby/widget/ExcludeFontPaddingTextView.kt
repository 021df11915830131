/*
 * A text view that drops font padding in every constructor and wraps each text passed to setText
 * in a spannable. The spannable carries a LineHeightSpan that trims the line's ascent and descent
 * toward the measured glyph bounds, so the line box hugs the glyphs more closely than the font's
 * full metrics.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.abs

/**
 * Description: Ios风格的字体大小
 */
class ExcludeFontPaddingTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        includeFontPadding = false
    }

    /**
     * Text set through this overload is rewrapped by getCustomText before it is stored.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(getCustomText(text), type)
    }

    /**
     * Null stays null. Otherwise the glyph bounds are measured once here with the current paint,
     * and the span below keeps using them.
     */
    private fun getCustomText(text: CharSequence?): SpannableStringBuilder? {
        if (text == null) {
            return null
        }

        val rect = Rect()
        paint.getTextBounds(text.toString(), 0, text.length, rect)

        val ssb = SpannableStringBuilder(text)

        val span: LineHeightSpan = object : LineHeightSpan {
            override fun chooseHeight(
                text: CharSequence,
                start: Int,
                end: Int,
                spanstartv: Int,
                lineHeight: Int,
                fm: Paint.FontMetricsInt
            ) {
                // Example: ascent -30, descent 8, text size 28 and glyph bounds -22 to 6. The
                // origin height is 38, the real height is 28 and the gap is 10. The top slack is 8
                // and the bottom slack is 2, so the offset of 5 is not below 2, and the else
                // branch sets descent to 6 and ascent to -22.
                val originHeight = fm.descent - fm.ascent

                // The line is never made shorter than the text size.
                val realHeight = Math.max( textSize.toInt(), rect.bottom - rect.top)
                val gapHeight = originHeight - realHeight

                val topgap: Int = abs(fm.ascent - rect.top)
                val bottomgap: Int = fm.descent - rect.bottom

                val minGap = Math.min(topgap, bottomgap)

                val offset = gapHeight / 2
                // If half the gap fits inside both slacks, both sides are trimmed evenly.
                // Otherwise the side with less slack is pinned to the glyph edge and the real
                // height is measured from there.
                if (offset < minGap) {
                    fm.ascent += offset
                    fm.descent -= offset
                } else {
                    if (topgap < bottomgap) {
                        fm.ascent = rect.top
                        fm.descent = fm.ascent + realHeight
                    } else {
                        fm.descent = rect.bottom
                        fm.ascent = fm.descent - realHeight
                    }
                }
            }
        }
        // The span covers the whole text, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // end out of it.
        ssb.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

}
