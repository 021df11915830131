/*
 * Draws a horizontal row of dot images, one per item, with the current item's dot using a
 * different drawable from the rest. Each setter stores its value and then rebuilds the whole row,
 * so the two can be called in any order.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import com.nordarel.baby.R

class ViewPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    private var mItemCount = 0
    private var mCurrentItem = 0

    fun setItemCount(itemCount: Int) {
        mItemCount = itemCount
        updateView()
    }

    fun setCurrentItem(currentItem: Int) {
        mCurrentItem = currentItem
        updateView()
    }

    /**
     * Rebuilds the row from scratch by removing every child and adding mItemCount new ImageViews.
     * A zero or negative count leaves the row empty, and a current index outside 0 until count
     * highlights no dot. For example, count 3 and current 1 give gray, blue, gray.
     */
    private fun updateView() {
        removeAllViews()
        for (i in 0 until mItemCount) {
            val iv = ImageView(context)
            if (i == mCurrentItem) {
                iv.setImageResource(R.drawable.shape_blue_dot)
            } else {
                iv.setImageResource(R.drawable.shape_gray2_dot)
            }
            // Each dot is 15 by 15 raw pixels with a margin of 10 on each side, so neighbouring
            // dots sit 20 apart.
            val params = LayoutParams(15, 15)
            params.leftMargin = 10
            params.rightMargin = 10
            addView(iv, params)
        }
    }
}
