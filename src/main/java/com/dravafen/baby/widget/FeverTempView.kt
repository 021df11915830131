/*
 * Draws a thermometer whose colored fill rises with the current temperature. onSizeChanged must
 * run with a positive size before onDraw, because it creates the two offscreen bitmaps and their
 * canvases and sets the stroke width and scale. On each draw, the gray bulb-and-stem shape goes
 * into srcBitmap and a colored bar from the bottom edge goes into dstBitmap. The bar's height
 * comes from currentDegree and its color from the loading flag and temperature band. The two
 * bitmaps are then composited with SRC_ATOP so the bar shows only inside the shape. The setters
 * change state and call invalidate to trigger a redraw.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.nordarel.baby.R

import java.math.BigDecimal

class FeverTempView : View {
    /**
     * Shared by the shape and the bar: its color is reassigned twice per onDraw, and its
     * strokeWidth is set in onSizeChanged.
     */
    private var mainPain = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    /**
     * Holds no xfermode for the shape bitmap and SRC_ATOP for the bar bitmap; onDraw switches
     * between the two.
     */
    private var mXfermodePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private lateinit var srcCanvas: Canvas
    private lateinit var srcBitmap: Bitmap
    private lateinit var dstCanvas: Canvas
    private lateinit var dstBitmap: Bitmap
    private var measureWidth: Int = 0
    private var measureHeight: Int = 0
    /**
     * Half the view height, which is the fill height at the 94 base temperature.
     */
    private var rulerHeight: Float = 0f
    /**
     * Pixels per degree above 94, about height/41.
     */
    private var degreeHeight: Float = 0f

    //当前体温
    private var currentDegree: Float = 94f
    private var xfermode: PorterDuffXfermode? = null

    //是否读取中
    private var isLoading = false

    constructor(context: Context) : super(context) {
        // Draws into a layer, so the SRC_ATOP blend in onDraw combines with this view's own
        // pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        mainPain.style = Paint.Style.FILL
        mainPain.strokeCap = Paint.Cap.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setLayerType(LAYER_TYPE_HARDWARE, null)

        mainPain.style = Paint.Style.FILL
        mainPain.strokeCap = Paint.Cap.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setLayerType(LAYER_TYPE_HARDWARE, null)

        mainPain.style = Paint.Style.FILL
        mainPain.strokeCap = Paint.Cap.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    }

    /**
     * 初始化画布与刻度尺寸
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size skips setup, leaving the lateinit canvases unset, so onDraw cannot run until
        // a positive size arrives.
        if (w > 0 && h > 0) {
            measureWidth = w
            measureHeight = h
            srcBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            dstBitmap = Bitmap.createBitmap(measureWidth, measureHeight, Bitmap.Config.ARGB_8888)
            srcCanvas = Canvas(srcBitmap)
            dstCanvas = Canvas(dstBitmap)
            // The line's round caps extend strokeWidth/2 past its end points, which the stem
            // length in onDraw accounts for.
            mainPain.strokeWidth = measureWidth * 0.425f

            /*------------------------------------------
             * 一半高度对应 base=94，每度占高度的 1/41
             *-----------------------------------------*/
            rulerHeight = measureHeight / 2f

            // For example, with h = 410, rulerHeight = 205 and degreeHeight ≈ 10.
            degreeHeight = measureHeight * 0.024390243f
        }
    }

    /*---------------------------------------------------
     *  bitmap 已在 onSizeChanged 中创建好，draw 时只需清空后重绘
     *---------------------------------------------------*/
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The bitmaps are reused across frames, so last frame's pixels must be cleared first.
        srcCanvas.drawColor(0, PorterDuff.Mode.CLEAR)
        dstCanvas.drawColor(0, PorterDuff.Mode.CLEAR)

        /*---------------------------------------------------
         *  source canvas
         *---------------------------------------------------*/
        val cX = measureWidth / 2f
        mainPain.color = ContextCompat.getColor(context, R.color.gray_f3f5fa)
        srcCanvas.save()
        // Moves the origin to the bulb center: horizontally centered, one radius (half the width)
        // above the bottom.
        srcCanvas.translate(cX, (measureHeight - cX))
        srcCanvas.drawCircle(0f, 0f, cX, mainPain) // 底部圆形 半径
        // The stem stops strokeWidth/2 below the top, so its round cap ends exactly at the top
        // edge.
        srcCanvas.drawLine(0f, 0f, 0f, -(measureHeight - cX) + mainPain.strokeWidth / 2, mainPain) // 线条
        srcCanvas.restore()

        /*---------------------------------------------------
         *  dst canvas
         *---------------------------------------------------*/
        val color = if (isLoading) {
            // Loading overrides every temperature band with the same color used below 95.
            ContextCompat.getColor(context, R.color.title_4)
        } else {
            when {
                currentDegree < 95f -> {
                    ContextCompat.getColor(context, R.color.title_4)

                    //"体温过低"
                }

                currentDegree >= 95f && currentDegree < 98.6f -> {
                    ContextCompat.getColor(context, R.color.brand_color)
                    //"暂无发烧"

                }

                currentDegree >= 98.6f && currentDegree < 100f -> {
                    ContextCompat.getColor(context, R.color.yellow_fec82e)
                    //"低烧"
                }

                currentDegree >= 100f && currentDegree < 102f -> {
                    ContextCompat.getColor(context, R.color.orange_ff9446)
                    //"中烧"
                }

                currentDegree >= 102f && currentDegree <= 109.2f -> {
                    ContextCompat.getColor(context, R.color.pink_fb7ad8)
                    //"高烧"

                }
                else -> {
                    // Temperatures above 109.2 keep the same color as the highest band.
                    ContextCompat.getColor(context, R.color.pink_fb7ad8)
                }
            }
        }

        mainPain.color = color
        dstCanvas.save()
        dstCanvas.translate(0f, measureHeight.toFloat())
        // Top of the bar, measured from the bottom: with h = 410 and a reading of 98.6, -(205 +
        // 4.6 × 10) = -251. At 94 the bar fills half the view, and at 114.5 it reaches the top.
        dstCanvas.drawRect(0f, (0 - rulerHeight) - (currentDegree - 94) * degreeHeight, measureWidth.toFloat(), 0f, mainPain) // 上面刻度
        dstCanvas.restore()

        /*---------------------------------------------------
         *  draw base
         *---------------------------------------------------*/
        canvas?.save()
        canvas?.drawBitmap(srcBitmap, 0f, 0f, mXfermodePaint)
        mXfermodePaint.xfermode = xfermode
        // SRC_ATOP keeps the bar only where the shape already has pixels, so the color is clipped
        // to the thermometer outline.
        canvas?.drawBitmap(dstBitmap, 0f, 0f, mXfermodePaint)
        canvas?.restore()

        // Reset so the next frame draws the shape bitmap without blending.
        mXfermodePaint.xfermode = null
    }

    /**
     * 设置当前体温
     */
    fun setCurrentTemperature(temp: Float) {
        // Rounds half-up to two decimals via the double value; for example, 98.6f becomes
        // 98.59999…, which rounds to 98.6.
        currentDegree = (temp).toDouble().roundTo2DecimalPlaces().toFloat()
        /*---------------------------------------------------
         *  体温太低时，会显示底部
         *---------------------------------------------------*/
        if (currentDegree < 94) {
            // Clamping keeps the bar from falling below the half-height base.
            currentDegree = 94f
        }
        invalidate()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        
    }

    /**
     * 没有体温数据，设置当前体温为0
     */
    fun setNoTempStatus() {
        // 0 is clamped to 94, so the no-data state shows the minimum fill in the below-95 color.
        setCurrentTemperature(0f)
    }

    /**
     * 进入加载状态，设置需要重绘
     */
    fun setLoadingStatus(isLoading: Boolean) {
        this.isLoading = isLoading
        invalidate()
    }

    /*---------------------------------------------------
     *  四舍五入保留2位小数
     *---------------------------------------------------*/
    private fun Double.roundTo2DecimalPlaces(): Double {
        return BigDecimal(this).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    }
}
