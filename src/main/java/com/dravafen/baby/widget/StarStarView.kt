/*
 * Draws ten twinkling star bitmaps scattered over the view and tries to keep them out of an anchor
 * area. Each star's animator runs 0 to 1 and back, and its updates invalidate the view; onDraw
 * then uses the current value as that star's scale. Positions come from generateCoordinate, which
 * runs on size change and whenever an anchor is set, and only works once the view has a size.
 * Animators start on attach and are cancelled on detach.
 */
package com.dravafen.baby.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.dravafen.baby.utils.ScreenUtils
import com.nordarel.baby.R
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

class StarStarView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : View(context, attrs, defStyleAttr) {
    private val stars = ArrayList<Star>()
    private val matrix = Matrix()

    private var anchorView : View?= null
    private var anchorRect : Rect? = null

    /**
     * inSampleSize 2 decodes the resource at half width and height, and this one bitmap is shared
     * by every star.
     */
    private val starBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_splash_star, BitmapFactory.Options().apply {
        this.outWidth = 10
        this.outHeight = 10
        this.inSampleSize = 2
    })
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)


    init {
        for (i in 0 until 10){
            val animator = ObjectAnimator.ofFloat(0f, 1f)
            // Infinite reverse repeats make the scale grow and shrink once per second, forever.
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
            animator.duration = 1000
            // The delay is 500 ms times i times a random factor from 0.5 to 1.5, so star 0 starts
            // at once and star 4 starts between 1000 and 3000 ms.
            animator.startDelay = (1000 * (0.5f + Math.random() * 1f).toFloat() * i * 0.5f).toLong()
            animator.addUpdateListener { invalidate() }
            stars.add(Star(0f, 0f, starBitmap, animator))
        }
    }

    fun setAnchor(view : View){
        anchorView = view
        generateCoordinate()
        postInvalidate()
    }

    fun setAnchorRect(rect: Rect){
        anchorRect = rect
        generateCoordinate()
        postInvalidate()
    }

    private fun generateCoordinate() {
        val w = width
        val h = height
        // Before layout the size is zero, and nextInt(0) would throw, so the method returns here.
        // onSizeChanged calls it again once a size exists.
        if (w <= 0 || h <= 0) return
        val time = System.currentTimeMillis()
        val rX = Random(time)
        val rY = Random(time)

        var anchor = Rect()

        // A rect from setAnchorRect wins over the anchor view, whose bounds are in its parent's
        // coordinates. If neither is set, the anchor stays empty.
        if (anchorRect == null) {
            if (anchorView != null) {
                anchor.left = anchorView!!.left
                anchor.right = anchorView!!.right
                anchor.top = anchorView!!.top
                anchor.bottom = anchorView!!.bottom
            }
        } else {
            anchor = anchorRect!!
        }

        // The fallback anchor is a centred 300 dp square. For a 1080 px wide view where 300 dp is
        // 900 px, it spans x from 90 to 990.
        if(anchor.isEmpty){
            anchor = (
                    Rect((getWidth() - ScreenUtils.dp2px(
                        context,
                        300f
                    )) / 2,
                        (getHeight() - ScreenUtils.dp2px(
                            context,
                            300f
                        )) / 2,
                        (getWidth() - ScreenUtils.dp2px(
                            context,
                            300f
                        )) / 2 + ScreenUtils.dp2px(
                            context,
                            300f
                        ),
                        (getHeight() - ScreenUtils.dp2px(
                            context,
                            300f
                        )) / 2 + ScreenUtils.dp2px(
                            context,
                            300f
                        )
                    )
                    )
        }

        for (i in 0 until 10) {
            val x = rX.nextInt(w)
            var y = rY.nextInt(h)
            // Only stars strictly inside the anchor are moved, and only vertically.
            if (x > anchor.left && x < anchor.right) {
                //避开指定区域
                if (y > anchor.top && y < anchor.bottom) {
                    // Upper half: y is raised to at least the bitmap height, shifted by -250 to
                    // 249 and capped at anchor.top minus the bitmap height. For example, top 500,
                    // height 40, y 600 and shift 100 give min(700, 460) = 460.
                    y = if (y <= anchor.centerY()) {
                        min(
                            max(
                                y,
                                starBitmap.height
                            ) + rY.nextInt(-250, 250),
                            anchor.top - starBitmap.height
                        )
                    } else {
                        // Lower half: y is raised to at least anchor.bottom plus the bitmap
                        // height, shifted the same way and capped at the view height minus the
                        // bitmap height.
                        min(
                            max(
                                y,
                                anchor.bottom + starBitmap.height
                            ) + rY.nextInt(-250, 250),
                            height - starBitmap.height
                        )
                    }
                }
            }
            stars[i].left = x.toFloat()
            stars[i].top = y.toFloat()
        }
    }

    fun startAnimation() {
        if (stars.isNotEmpty()) {
            // Shuffling changes the draw order and which star takes each position on the next
            // generateCoordinate.
            Collections.shuffle(stars)
            for (star in stars) {
                star.animator.start()
            }
        }
    }

    fun stopAnimation() {
        if (stars.isNotEmpty()) {
            for (star in stars) {
                if (star.animator.isRunning) {
                    star.animator.cancel()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This is the first point where generateCoordinate has a size to work with.
        generateCoordinate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if(canvas==null) return
        canvas.drawColor(Color.TRANSPARENT)
        for (star in stars) {
            matrix.reset()
            // The bitmap is scaled by the animated value about its centre, moved to the star's
            // position, then shrunk by 0.7 about the star's centre. A 40 px bitmap at value 0.5
            // and left 100 spans 110 to 130, then 113 to 127.
            matrix.postScale(star.animator.animatedValue as Float, star.animator.animatedValue as Float, star.bitmap.width / 2f, star.bitmap.height / 2f)
            matrix.postTranslate(star.left, star.top)
            matrix.postScale(0.7f, 0.7f, star.left + starBitmap.width / 2, star.top + starBitmap.height / 2)
            canvas.drawBitmap(star.bitmap, matrix, paint)
        }
    }

    companion object {
        private const val TAG = "StarStarView"
    }
}
