/*
 * Drives a pull-to-refresh header that scrubs a Lottie pull animation as the user drags, then
 * cross-fades from a first panel to a second once the drag passes the view's height, and can take
 * over the release to scroll the parent to the bottom. The parent layout calls onPrepare, onMove,
 * onRelease and onComplete, and each swaps the animation file through startAni. The status field
 * links onPrepare to onComplete. Phase-two fading runs only when the parent is a
 * SwipeToLoadLayout2 with its second pull enabled. All thresholds come from dimension resources
 * that are read lazily on first use.
 */
package com.calverex.smart.uispecs.component.swipetoloadlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.uispecs.R
import com.calverex.smart.uispecs.component.SwipeToLoadLayout2

class MultiPullHeaderLayout :
    SwipeRefreshHeaderLayout,
    SwipeTrigger2 {

    companion object {
        private const val TAG = "PhaseTwoHeaderLayout"
        private const val ANI_PULL = "homepage_ani_refresh_pull.json"
        private const val ANI_REFRESH = "homepage_ani_refresh_refresh.json"
        private const val ANI_DONE = "homepage_ani_refresh_done.json"
        private const val STATUS_INIT = 0
        private const val STATUS_START = 1
        private const val STATUS_COMPLETE = 2
    }

    /**
     * Used in two places: as the drag range that the pull animation is scrubbed over, and as the
     * first term of the release threshold.
     */
    private val headerHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.uispecs_refresh_pull_offset)
    }

    private val distanceA by lazy {
        resources.getDimensionPixelSize(R.dimen.phase_two_distance_a)
    }

    private val distanceB by lazy {
        resources.getDimensionPixelSize(R.dimen.phase_two_distance_b)
    }

    private val distanceC by lazy {
        resources.getDimensionPixelSize(R.dimen.phase_two_distance_c)
    }

    private val distanceR by lazy {
        resources.getDimensionPixelSize(R.dimen.phase_two_distance_r)
    }

    private lateinit var animationView: LottieAnimationView

    private lateinit var phaseOne: View

    private lateinit var phaseTwo: View

    @Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
    var animationListener: MultiPullAnimationListener? = null

    /**
     * onPrepare sets this to STATUS_START. onComplete plays the done animation only while it is
     * STATUS_START and then moves it to STATUS_COMPLETE, so a repeated onComplete without a new
     * onPrepare does nothing.
     */
    private var status = STATUS_INIT

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(
        context,
        attrs,
        defStyleAttr,
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        phaseOne = findViewById(R.id.phase_one)
        phaseTwo = findViewById(R.id.phase_two)
        phaseTwo.visibility = View.INVISIBLE
        // Resolved once here, and the value callback below returns this captured colour.
        val color1 = ContextCompat.getColor(context, R.color.thing_theme_color_b1_n1)
        // animationView is assigned only when the iv_load view is found. Once the composition
        // loads, each resolved key path that matches the named stroke layer at depth 2 gets its
        // stroke colour replaced.
        findViewById<LottieAnimationView>(R.id.iv_load)?.run {
            animationView = this
            setAnimation(ANI_PULL)
            repeatCount = LottieDrawable.INFINITE
            addLottieOnCompositionLoadedListener {
                val resolveKey = resolveKeyPath(KeyPath("**"))
                for (keyPath in resolveKey) {
                    if (keyPath.matches("Thing Theme Stroke 1", 2)) {
                        addValueCallback(
                            keyPath,
                            LottieProperty.STROKE_COLOR
                        ) {
                            color1
                        }
                    }
                }
            }
        }
    }

    override fun onMove(y: Int, isComplete: Boolean, automatic: Boolean) {
        if (!isComplete) {
            // oneAlpha falls from 1 at y = height + A to 0 at y = height + A + B. twoAlpha rises
            // from 0 at y = height + A + B + 10R to 1 after another C. With height 100, A 20, B
            // 40, R 5 and C 60, y = 140 gives oneAlpha 0.5 and twoAlpha -70/60, which setViewAlpha
            // clamps to 0.
            if (y >= height) {
                // Past the header: fade phase one out and phase two in
                val oneAlpha = (distanceB - y + height + distanceA) * 1.0F / distanceB
                // The ten-times distanceR leaves a gap between phase one fading out and phase two
                // starting to fade in.
                val multi = distanceR * 10
                val twoAlpha = (y - height - distanceA - distanceB - multi) * 1.0F / distanceC
                transAlpha(oneAlpha, twoAlpha)
            } else if (y < headerHeight) {
                animationView.setMinAndMaxProgress(
                    (y - 1) * 1F / headerHeight,
                    y * 1.0F / headerHeight
                )
                animationView.resumeAnimation()
            }
        }
    }

    private fun startAni(fileName: String, isLoop: Boolean) {
        // Cancels first so the previous file's playback stops before the new composition is set.
        // The non-looping case sets a single repeat.
        animationView.cancelAnimation()
        animationView.setAnimation(fileName)
        if (isLoop) {
            animationView.repeatCount = LottieDrawable.INFINITE
        } else {
            animationView.repeatCount = 1
        }
        animationView.playAnimation()
    }

    override fun onPrepare() {
        L.d(TAG, "onPrepare")
        animationListener?.onPrepare()
        startAni(ANI_PULL, false)
        status = STATUS_START
    }

    override fun onRefresh() {
        L.d(TAG, "onRefresh")
    }

    override fun onRelease() {
        L.d(TAG, "onRelease")
        startAni(ANI_REFRESH, true)
    }

    override fun onComplete() {
        L.d(TAG, "onComplete")
        if (status == STATUS_START) {
            startAni(ANI_DONE, false)
            status = STATUS_COMPLETE
        }
    }

    override fun onRestoreState() {
        phaseOne.alpha = 1.0F
        phaseTwo.alpha = 0.0F
        phaseTwo.visibility = View.GONE
    }

    override fun onHitBottom() {
        animationListener?.onHitBottom()
    }

    private fun transAlpha(oneAlpha: Float, twoAlpha: Float) {
        // When phase two is unavailable, the panels are reset instead of faded, so a deep drag
        // never shows phase two.
        if (!isPhaseTwoEnabled()) {
            onRestoreState()
            return
        }
        setViewAlpha(phaseOne, oneAlpha)
        setViewAlpha(phaseTwo, twoAlpha)
    }

    private fun isPhaseTwoEnabled(): Boolean {
        val parent = parent
        if (parent !is SwipeToLoadLayout2) {
            return false
        }
        return parent.isSecondPullEnabled()
    }

    /**
     * Forces visibility on, because phaseTwo starts INVISIBLE and onRestoreState sets it GONE. The
     * alpha is clamped to the range 0 to 1, since the formulas in onMove run past both ends.
     */
    private fun setViewAlpha(view: View, alpha: Float) {
        view.visibility = View.VISIBLE
        if (alpha > 1.0F) {
            view.alpha = 1.0F
        } else if (alpha < 0.0F) {
            view.alpha = 0.0F
        } else {
            view.alpha = alpha
        }
    }

    override fun onRefreshRelease(layout: SwipeToLoadLayout2, distance: Int): Boolean {
        // 拉起超过阈值就要截胡
        return if (distance > headerHeight + distanceA + distanceB + distanceC + distanceR * 10) {
            val duration = 500
            animationListener?.onStartScroll2Bottom(duration)
            layout.scrollTop2Bottom(duration)
            L.d(TAG, "onRefreshRelease: intercept yes")
            true
        } else {
            L.d(TAG, "onRefreshRelease: intercept no")
            false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeightSize = MeasureSpec.getSize(heightMeasureSpec)
        // A zero size, as with an unspecified spec, falls back to the default measuring.
        if (parentWidthSize <= 0 || parentHeightSize <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Each child is measured EXACTLY at the full size offered by the parent, so the panels
        // overlap and fill the header.
        val childWidthMeasureSpec =
            MeasureSpec.makeMeasureSpec(parentWidthSize, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec =
            MeasureSpec.makeMeasureSpec(parentHeightSize, MeasureSpec.EXACTLY)

        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            }
        }
        setMeasuredDimension(childWidthMeasureSpec, childHeightMeasureSpec)
    }
}
