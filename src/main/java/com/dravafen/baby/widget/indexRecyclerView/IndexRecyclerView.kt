/*
 * Draws an index bar along the list's right edge, with one equal-height cell per section of a
 * SectionIndexer adapter, and turns touches on it into scrolls. setAdapter reads the sections, and
 * draw paints the bar over the rows. The touch methods claim a gesture that begins on the bar, map
 * its y to a section and scroll to that section's first row. currentSection is the section under
 * the finger during such a gesture and -1 otherwise; it picks the highlighted label.
 */
package com.dravafen.baby.widget.indexRecyclerView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.SectionIndexer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView with an index bar along its right edge. The bar shows the sections of an adapter
 * that is a SectionIndexer; touching a section scrolls the list to that section's first row.
 */
class IndexRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barRect = RectF()
    /**
     * The sections are read only in setAdapter, so sections that change later are not shown until
     * setAdapter runs again.
     */
    private var sections: Array<out Any> = emptyArray()
    private var indexTextSizeSp = 12
    private var barColor = Color.parseColor("#cdced2")
    private var barTextColor = Color.BLACK
    private var highLightTextColor = Color.parseColor("#FF4081")
    private var highLightTextVisible = false
    private var barAlpha = 0.6f
    private var barVisible = true
    private var currentSection = -1
    private var touchingBar = false

    init {
        textPaint.textAlign = Paint.Align.CENTER
        // This runs in init so the text paint has its size before the first draw and the first hit
        // test, since barWidth is derived from it.
        setIndexTextSize(indexTextSizeSp)
    }

    fun setIndexTextSize(sizeSp: Int) {
        indexTextSizeSp = sizeSp
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat(), resources.displayMetrics)
        invalidate()
    }

    fun setIndexBarColor(color: String) {
        barColor = Color.parseColor(color)
        invalidate()
    }

    fun setIndexBarTextColor(color: String) {
        barTextColor = Color.parseColor(color)
        invalidate()
    }

    fun setIndexbarHighLateTextColor(color: String) {
        highLightTextColor = Color.parseColor(color)
        invalidate()
    }

    fun setIndexBarHighLateTextVisibility(visible: Boolean) {
        highLightTextVisible = visible
        invalidate()
    }

    /**
     * Opacity of the bar's background, 0 (clear) to 1 (solid).
     */
    fun setIndexBarTransparentValue(value: Float) {
        barAlpha = value.coerceIn(0f, 1f)
        invalidate()
    }

    fun setIndexBarVisibility(visible: Boolean) {
        barVisible = visible
        invalidate()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // An adapter that is null, is not a SectionIndexer, or returns null sections gives an
        // empty array. That hides the bar and sends every touch to the list.
        sections = (adapter as? SectionIndexer)?.sections ?: emptyArray()
        invalidate()
    }

    private fun sectionLabel(section: Any): String =
        if (section is Map.Entry<*, *>) section.key.toString() else section.toString()

    /**
     * The bar is twice the label size wide. Example: 12sp text at a scaled density of 2 is 24px,
     * which gives a 48px bar.
     */
    private fun barWidth(): Float = textPaint.textSize * 2

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (!barVisible || sections.isEmpty()) return
        barRect.set(width - barWidth(), 0f, width.toFloat(), height.toFloat())
        barPaint.color = barColor
        barPaint.alpha = (255 * barAlpha).toInt()
        canvas.drawRect(barRect, barPaint)
        val cellHeight = height.toFloat() / sections.size
        for (i in sections.indices) {
            textPaint.color = if (highLightTextVisible && i == currentSection) highLightTextColor else barTextColor
            // This centres each label in its cell. Because ascent is negative, (cellHeight -
            // descent - ascent) / 2 puts the middle of the text at the middle of the cell.
            val baseline = cellHeight * i + (cellHeight - textPaint.descent() - textPaint.ascent()) / 2
            canvas.drawText(sectionLabel(sections[i]), barRect.centerX(), baseline, textPaint)
        }
    }

    private fun onBar(e: MotionEvent): Boolean = barVisible && sections.isNotEmpty() && e.x >= width - barWidth()

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // A touch that starts on the bar is kept from the rows under it.
        if (e.actionMasked == MotionEvent.ACTION_DOWN && onBar(e)) return true
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            // Only a touch that starts on the bar drives the index; any other goes to the list.
            touchingBar = onBar(e)
        }
        if (!touchingBar) return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Example: with 26 sections and a view 520px tall, y 130 gives 130 / 520 * 26 =
                // 6.5, so section 6. coerceIn holds a finger dragged past either end on the first
                // or last section.
                val section = (e.y / height * sections.size).toInt().coerceIn(0, sections.size - 1)
                // The list scrolls only when the section changes, not on every move within one
                // cell.
                if (section != currentSection) {
                    currentSection = section
                    scrollToSection(section)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchingBar = false
                currentSection = -1
                invalidate()
            }
        }
        return true
    }

    /**
     * A LinearLayoutManager puts the section's first row at the top. Other layout managers only
     * bring it into view. A section the indexer rejects with IndexOutOfBoundsException leaves the
     * list where it is.
     */
    private fun scrollToSection(section: Int) {
        val indexer = adapter as? SectionIndexer ?: return
        val position = try {
            indexer.getPositionForSection(section)
        } catch (e: IndexOutOfBoundsException) {
            return
        }
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) ?: scrollToPosition(position)
    }
}
