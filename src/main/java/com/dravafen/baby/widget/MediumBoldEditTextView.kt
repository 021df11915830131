/*
 * Thickens the text by stroking each glyph's outline as well as filling it. onDraw switches the
 * shared text paint before the normal drawing.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The input field of MediumBoldTextView's look: its glyphs are thickened by a 1 px stroke.
 */
class MediumBoldEditTextView : AppCompatEditText {

    constructor(context: Context) : this(context, null)

    /**
     * Passing editTextStyle keeps the platform's edit text styling, which a default style of 0
     * would drop.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 1f
        super.onDraw(canvas)
    }
}
