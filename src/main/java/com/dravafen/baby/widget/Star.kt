/*
 * Holds one star's position, its bitmap and its scaling animator.
 */
package com.dravafen.baby.widget

import android.animation.ValueAnimator
import android.graphics.Bitmap

data class Star(var left: Float, var top: Float, val bitmap: Bitmap, val animator: ValueAnimator)
