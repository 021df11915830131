/*
 * Draws text centred on a point by subtracting half its measured width from x and setting the
 * baseline from the paint's font metrics.
 */
package com.calverex.smart.camera.uiview.extend

import android.graphics.Canvas
import android.graphics.Paint

fun Canvas.drawTextWithCenter(
    text: String, centerX: Float, centerY: Float, paint: Paint
) {
    val textWidth = paint.measureText(text)
    val fontMetrics = paint.fontMetrics
    val textHeight = fontMetrics.bottom - fontMetrics.top
    // The baseline is centerY + (bottom - top) / 2 - bottom, which places the box from top to
    // bottom midway on centerY.
    drawText(
        text, centerX - textWidth / 2, centerY + textHeight / 2 - fontMetrics.bottom, paint
    )
}
