/*
 * Computes what percentage of a view's height is visible, using a Rect that the caller supplies
 * and this code fills with the view's local visible rectangle.
 */
package com.dravafen.baby.widget

import android.graphics.Rect
import android.view.View

fun View.getVisibilityPercents(currentView: View?, rect: Rect): Int {
    if (currentView == null) {
        return 0
    }
    var percents = 0
    // A false result means no part of the view is visible, so percents stays 0.
    if (currentView.getLocalVisibleRect(rect)) {
        val height = currentView.height
        percents = when {
            // For example, height 200 and rect.top 50 give (200 - 50) * 100 / 200 = 75, and
            // integer division truncates.
            viewIsPartiallyHiddenTop(rect) -> (height - rect.top) * 100 / height
            // The top check runs first, so a view clipped at both ends uses the top formula. For
            // example, bottom 120 of height 200 gives 60.
            viewIsPartiallyHiddenBottom(rect, height) -> rect.bottom * 100 / height
            else -> 100
        }
    }
    return percents
}

private fun viewIsPartiallyHiddenBottom(rect: Rect, height: Int): Boolean = rect.bottom in 1 until height

private fun viewIsPartiallyHiddenTop(rect: Rect): Boolean = rect.top > 0
