/*
 * Shows three stacked images in a repeating 1200 ms cycle that brings them in one after another
 * while fading them in. The update listener reads only the animated fraction, which climbs toward
 * 1 during each cycle. The same animator is started, paused, resumed or cancelled as the view or
 * its window changes visibility or the view is detached, so it does not run while the view is
 * hidden.
 */
package com.dravafen.baby.widget.loading

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordarel.baby.R

class BabyLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val ivZ1: ImageView
    private val ivZ2: ImageView
    private val ivZ3: ImageView

    private val alphaValueAnimator: ValueAnimator

    init {
        inflate(context, R.layout.layout_page_loading, this)

        ivZ1 = findViewById(R.id.iv_z1)
        ivZ2 = findViewById(R.id.iv_z2)
        ivZ3 = findViewById(R.id.iv_z3)

        alphaValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART

            interpolator = AccelerateDecelerateInterpolator()
            // For example, at fraction 0.3 the first two images show at alpha 0.3 and the third
            // stays gone. Past 0.5 all three show, and each restart drops back to the first image
            // alone.
            addUpdateListener {
                when {
                    it.animatedFraction < 0.2f -> {
                        ivZ1.visibility = View.VISIBLE
                        ivZ2.visibility = View.GONE
                        ivZ3.visibility = View.GONE
                        ivZ1.alpha = it.animatedFraction
                    }
                    it.animatedFraction < 0.5f -> {
                        ivZ1.visibility = View.VISIBLE
                        ivZ2.visibility = View.VISIBLE
                        ivZ3.visibility = View.GONE
                        ivZ1.alpha = it.animatedFraction
                        ivZ2.alpha = it.animatedFraction
                    }
                    else -> {
                        ivZ1.visibility = View.VISIBLE
                        ivZ2.visibility = View.VISIBLE
                        ivZ3.visibility = View.VISIBLE
                        ivZ1.alpha = it.animatedFraction
                        ivZ2.alpha = it.animatedFraction
                        ivZ3.alpha = it.animatedFraction
                    }
                }
            }

        }

    }

    /**
     * onFinishInflate only runs when the view comes from XML, so a view built in code starts the
     * cycle through the visibility callbacks instead.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        alphaValueAnimator.start()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // The window becoming visible resumes a paused cycle, but only while this view itself is
        // visible.
        if (visibility == VISIBLE) {
            if (getVisibility() == View.VISIBLE) {
                if (alphaValueAnimator.isStarted) {
                    alphaValueAnimator.resume()
                } else {
                    alphaValueAnimator.start()
                }
            }
        } else {
            alphaValueAnimator.pause()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Calls for visibility changes of ancestors are ignored, and only this view's own change
        // restarts or cancels the cycle.
        if (changedView === this) {
            if (visibility == VISIBLE) {
                alphaValueAnimator.start()
            } else {
                alphaValueAnimator.cancel()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        alphaValueAnimator.cancel()
    }

}
