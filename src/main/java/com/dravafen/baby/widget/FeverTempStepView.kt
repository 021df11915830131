/*
 * Draws a vertical, colour-stepped Fahrenheit scale along the right edge, with a marker and label
 * for the alarm temperature and step labels at 95, 98.6, 100 and 102 in the current unit.
 * onSizeChanged derives all geometry from the view height, and onDraw moves the origin to the
 * bottom edge so that upward positions are negative. Bands are drawn bottom to top: a fading grey
 * lead-in below 95, solid bands for 95–98.6, 98.6–100 and 100–102, then a pink band above 102 that
 * fades out. isLoading swaps the band colours for greys, and step labels that would overlap the
 * alarm label are skipped. setHighAlarmTemperature and the isLoading setter both trigger a redraw.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dravafen.baby.utils.MyFloat
import com.nordarel.baby.R
import java.text.DecimalFormat

/**
 * 高烧温度的阶梯尺
 * 按95、98.6、100、102(华氏度)分段绘制，并标出报警温度
 */
class FeverTempStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * Set in onSizeChanged. onMeasure only delegates, so the size follows the layout parameters.
     */
    private var measureHeight: Int = 0
    private var measureWidth: Int = 0
    /**
     * One Fahrenheit degree is a 31st of the height, so a height of 620 gives 20 px.
     */
    private var degreeHeight: Float = 0f
    /**
     * At 620 px this is 330, so 95 sits 330 px above the bottom, which is 290 px from the top.
     */
    private var rulerHeight: Float = 0f

    private val mainPain = Paint(
        Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
    )  //刻度画笔

    private val textPain = TextPaint(
        Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
    )  //文字画笔

    /**
     * Assigning this directly skips the rounding and the redraw that setHighAlarmTemperature
     * performs.
     */
    var alarmTemp: Float = 102f //高烧报警温度，华氏度

    var isLoading: Boolean = true //是否是加载状态
        set(value) {
            field = value
            invalidate()
        }

    private var alarmTempUnit: String = TEMP_UNIT_F

    private val df = DecimalFormat("#.0")

    companion object {
        private const val TEMP_UNIT_C = "℃"
        private const val TEMP_UNIT_F = "℉"
    }

    init {
        // 开启硬件加速图层
        setLayerType(LAYER_TYPE_HARDWARE, null)
        mainPain.style = Paint.Style.FILL
        mainPain.strokeCap = Paint.Cap.BUTT
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        measureWidth = w
        measureHeight = h
        // The ruler line's thickness is a twentieth of the width.
        mainPain.strokeWidth = w / 20f
        degreeHeight = measureHeight * 0.032258064f //= measureHeight / 31
        rulerHeight = measureHeight / 2f + degreeHeight //95所在位置到控件底部的距离
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // w/40 is half of the w/20 stroke, so with butt caps the stroke's right edge meets the
        // view's right edge.
        val rulerX = measureWidth - measureWidth / 40f //尺子的x坐标，距右侧1/40宽度

        canvas?.save()
        // The gradient coordinates are in the bottom-origin system set by the next translate,
        // because the shader is evaluated in the canvas's local space at draw time. The colour is
        // transparent at -h/4 and solid from 20% of the way up.
        mainPain.shader = getShader(
            0f,
            -measureHeight / 4f,
            0f,
            -rulerHeight + 2f,
            if (isLoading) {
                intArrayOf(
                    Color.TRANSPARENT,
                    ContextCompat.getColor(context, R.color.gray_e5e5e5),
                    ContextCompat.getColor(context, R.color.gray_e5e5e5)
                )
            } else {
                intArrayOf(
                    Color.TRANSPARENT,
                    ContextCompat.getColor(context, R.color.gray_cccccc),
                    ContextCompat.getColor(context, R.color.gray_cccccc)
                )
            },
            floatArrayOf(0f, 0.2f, 1f)
        )
        canvas?.translate(0f, measureHeight.toFloat())    //原点移到控件底部，向上为负
        // At 620 px this line runs from -155 to -328, leaving a 2 px gap below the 95 band.
        canvas?.drawLine(rulerX, -measureHeight / 4f, rulerX, -rulerHeight + 2f, mainPain) //95以下的渐变段
        // The shader is cleared so the solid bands that follow use the plain paint colour.
        mainPain.shader = null
        //画报警线
        textPain.color = if (isLoading) {
            ContextCompat.getColor(context, R.color.title_3)
        } else {
            // Values below 95, at or above 113, or NaN all fall to title_4.
            when { //按华氏度所处区间设置不同的颜色
                alarmTemp < 95f -> {
                    ContextCompat.getColor(context, R.color.title_4)
                }
                alarmTemp >= 95f && alarmTemp < 98.6f -> {
                    ContextCompat.getColor(context, R.color.brand_color)
                }
                alarmTemp >= 98.6f && alarmTemp < 100f -> {
                    ContextCompat.getColor(context, R.color.yellow_fec82e)
                }
                alarmTemp >= 100f && alarmTemp < 102f -> {
                    ContextCompat.getColor(context, R.color.orange_ff9446)
                }
                alarmTemp >= 102f && alarmTemp < 113f -> {
                    ContextCompat.getColor(context, R.color.pink_fb7ad8)
                }
                else -> {
                    ContextCompat.getColor(context, R.color.title_4)
                }
            }
        }

        textPain.strokeWidth = 4f
        // Example: at 620 px an alarm of 102 gives -330 - 7·20 = -470. That is 150 px below the
        // top and the same y as the 102 step.
        val alarmTempHeight = -rulerHeight - (alarmTemp - 95) * degreeHeight
        canvas?.drawLine(
            measureWidth - mainPain.strokeWidth - 40, //最左侧的点
            alarmTempHeight,
            measureWidth - mainPain.strokeWidth - 10,
            alarmTempHeight,
            textPain
        )
        //报警温度文字
        textPain.textSize = degreeHeight * 1.5f
        textPain.color = ContextCompat.getColor(context, R.color.title_3)
        val alarmTempStr =
            if (alarmTempUnit == TEMP_UNIT_F) {  //如果当前是华氏度、则直接拿alarmTemp
                // Fahrenheit uses Float.toString, giving e.g. "102.0". Celsius goes through the
                // one-decimal format, so 102 gives 38.9.
                alarmTemp.toString()
            } else {
                df.format((alarmTemp - 32) / 1.8f) //如果当前是摄氏度、则是转换后的数值
            }

        val alarmTextRectF = getAlarmRecF(alarmTempStr, alarmTempHeight)    //高烧报警文字的实际占用空间
        canvas?.drawText(
            alarmTempStr,
            alarmTextRectF.left,
            alarmTempHeight - (textPain.ascent() + textPain.descent()) / 2f,
            textPain
        )
        mainPain.color = if (isLoading) {
            ContextCompat.getColor(context, R.color.gray_dedede)
        } else {
            ContextCompat.getColor(context, R.color.brand_color)
        } //画95到98.6的段
        // The bands start at 95. Each drawLine trims 2 px at both ends, which leaves visible gaps
        // between bands.
        val y1 = -rulerHeight
        canvas?.drawLine(
            rulerX,
            y1 - 2f,
            rulerX,
            y1 - degreeHeight * 3.6f + 2f, //两端各留2像素间隔
            mainPain
        )
        textPain.textSize = degreeHeight * 1f
        textPain.color = ContextCompat.getColor(context, R.color.title_4)
        textPain.strokeWidth = 2f
        var text: String = if (alarmTempUnit == TEMP_UNIT_F) {
            "95.0"
        } else {
            "35.0"
        }
        drawStepText(text, y1, alarmTextRectF, canvas)
        if (isLoading) {
            mainPain.color = ContextCompat.getColor(
                context,
                R.color.gray_cccccc
            )
        } else {
            mainPain.color = ContextCompat.getColor(context, R.color.yellow_fec82e)
        }

        // 3.6 degrees above 95 is 98.6.
        val y2 = y1 - 3.6f * degreeHeight  //98.6的所在的坐标
        canvas?.drawLine(
            rulerX,
            y2 - 2f,
            rulerX,
            y2 - degreeHeight * 1.4f + 2f,
            mainPain
        )

        text = if (alarmTempUnit == TEMP_UNIT_F) {
            "98.6"
        } else {
            "37.0"
        }
        drawStepText(text, y2, alarmTextRectF, canvas)

        // 100水平阶梯尺
        if (isLoading) {
            mainPain.color = ContextCompat.getColor(context, R.color.gray_cccccc)
        } else {
            mainPain.color = ContextCompat.getColor(context, R.color.orange_ff9446)
        }
        // Another 1.4 degrees reaches 100, and the next band spans the 2 degrees up to 102.
        val y3 = y2 - 1.4f * degreeHeight
        canvas?.drawLine(
            rulerX,
            y3 - 2f,
            rulerX,
            y3 - degreeHeight * 2f + 2f,
            mainPain
        )

        text = if (alarmTempUnit == TEMP_UNIT_F) {
            "100.0"
        } else {
            "37.8"
        }
        drawStepText(text, y3, alarmTextRectF, canvas)

        //102以上的渐变段
        val y4 = y3 - 2f * degreeHeight
        // Solid pink covers the first 80% from 102 towards the top, then fades to transparent 2 px
        // below the top edge. At 620 px the band spans 148 px.
        mainPain.shader = getShader(
            0f,
            y4 - 2f,
            0f,
            -measureHeight + 2f,
            if (isLoading) {
                intArrayOf(
                    ContextCompat.getColor(context, R.color.gray_cccccc),
                    ContextCompat.getColor(context, R.color.gray_cccccc),
                    Color.TRANSPARENT
                )
            } else {
                intArrayOf(
                    ContextCompat.getColor(context, R.color.pink_fb7ad8),
                    ContextCompat.getColor(context, R.color.pink_fb7ad8),
                    Color.TRANSPARENT
                )
            },
            floatArrayOf(0f, 0.8f, 1f) //安照预期渐变占比、其他占位透明
        )
        canvas?.drawLine(rulerX, y4 - 2f, rulerX, -measureHeight + 2f, mainPain)
        //画102那条线上面的标记
        text = if (alarmTempUnit == TEMP_UNIT_F) {
            "102.0"
        } else {
            "38.9"
        }
        drawStepText(text, y4, alarmTextRectF, canvas)
        //恢复画布
        canvas?.restore()
    }

    //高烧报警字体的范围
    private fun getAlarmRecF(alarmTempStr: String, alarmTempHeight: Float): RectF {
        // The box covers the text width to the left of a point 50 px inside the stroke, padded 10
        // px above and below. It is only used for overlap tests.
        return RectF(
            measureWidth - mainPain.strokeWidth - 50 - textPain.measureText(alarmTempStr),
            alarmTempHeight - 10 + (textPain.ascent() + textPain.descent()) / 2f,   //上下各留10像素
            measureWidth - mainPain.strokeWidth - 50,
            alarmTempHeight + 10 - (textPain.ascent() + textPain.descent()) / 2f
        )
    }

    private fun drawStepText(
        text: String,
        y: Float,
        alarmTextRectF: RectF,
        canvas: Canvas?
    ) {
        // This box ends 30 px inside the stroke, while the alarm box ends 50 px inside. A step
        // label wider than 20 px therefore shares horizontal space with the alarm box, and the
        // vertical extents decide the overlap.
        val rectFText: RectF =
            RectF(
                measureWidth - mainPain.strokeWidth - 30 - textPain.measureText(text),
                //文字右侧距尺子30像素
                y + (textPain.ascent() + textPain.descent()) / 2f,
                measureWidth - mainPain.strokeWidth - 30,
                y - (textPain.ascent() + textPain.descent()) / 2f
            )
        //与报警温度文字不重叠时才绘制
        if (!RectF.intersects(alarmTextRectF, rectFText)) {
            // The short tick runs from 20 to 10 px inside the stroke, using textPain's current 2
            // px width.
            canvas?.drawLine(
                measureWidth - mainPain.strokeWidth - 20,
                y,
                measureWidth - mainPain.strokeWidth - 10,
                y,
                textPain
            )
            canvas?.drawText(
                text,
                rectFText.left,
                y - (textPain.ascent() + textPain.descent()) / 2f,
                textPain
            )
        }
    }

    //设置报警温度和单位
    fun setHighAlarmTemperature(alarmTemp: Float, alarmTempUnit: String) {
        this.alarmTempUnit = alarmTempUnit
        // The value goes through the one-decimal format before storage, so the stored value and
        // the Fahrenheit label carry one decimal.
        this.alarmTemp = MyFloat.parseFloat(df.format(alarmTemp))
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Only the y values differ in the calls here, so the gradient is vertical. CLAMP extends the
     * end colours beyond the endpoints.
     */
    private fun getShader(
        x0: Float,
        y0: Float,
        x1: Float,
        y1: Float,
        colorArray: IntArray,
        stepArray: FloatArray
    ): LinearGradient {
        //线性渐变
        return LinearGradient(
            x0,
            y0,
            x1,
            y1,
            colorArray,  //颜色渐变
            stepArray,
            Shader.TileMode.CLAMP
        )
    }
}
