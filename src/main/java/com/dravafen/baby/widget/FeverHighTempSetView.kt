/*
 * Draws a vertical Fahrenheit ruler from 108 down to 98 in a single fill colour, with optional
 * dashed dividers and labels, and turns a scroll offset into a selected fever temperature.
 * onMeasure fixes the scale at one degree per third of the width and makes the view 9.4 degrees
 * taller than the parent spec. onSizeChanged, onDraw and both public methods depend on those
 * measured values. setHighAlarmTemperature stores the alarm value and unit and reports the
 * matching scroll offset. setSelectDegreeByScrollY maps an offset back to a temperature, recolours
 * the fill and returns texts through its callback.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dravafen.baby.utils.MyFloat
import com.nordarel.baby.R
import java.math.BigDecimal
import java.text.DecimalFormat

class FeverHighTempSetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * Height after adding the 9.4-degree extension; it is computed in onMeasure and passed to
     * setMeasuredDimension.
     */
    private var measureHeight: Float = 0f
    private var measureWidth: Float = 0f
    /**
     * Pixel height of one Fahrenheit degree. It stays 0 until onMeasure runs, so the scroll
     * methods only give meaningful results after measuring.
     */
    private var degreeHeight: Float = 0f
    /**
     * Half of the height from the parent's spec, taken before the extension is added.
     */
    private var halfHeight: Float = 0f

    var showDividerLine: Boolean = false //横线、和温度游标的显示标记

    private val mainPain = Paint(
        Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
    )  //刻度画笔

    private val textPain = TextPaint(
        Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
    )  //分割线和文字画笔

    /**
     * Alarm threshold in Fahrenheit. setHighAlarmTemperature replaces it, and getColorBySetDegree
     * reads it to pick a colour.
     */
    private var alarmTemp: Float = 104f //高烧报警温度，华氏度

    private var alarmTempUnit: String = TEMP_UNIT_F

    /**
     * The pattern "#.0" always yields exactly one decimal, so 37.777 is formatted as 37.8.
     */
    private val df = DecimalFormat("#.0")

    companion object {
        const val TEMP_UNIT_C = "℃"
        private const val TEMP_UNIT_F = "℉"
    }

    private val dashPath = DashPathEffect(floatArrayOf(5f, 5f), 0f)

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        mainPain.style = Paint.Style.FILL
        mainPain.strokeCap = Paint.Cap.BUTT
        textPain.color = ContextCompat.getColor(context, R.color.white_always)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        textPain.strokeWidth = 2f
        // The text size uses degreeHeight, which onMeasure has already set because measuring comes
        // before the size change in a layout pass. For example, a width of 300 gives degreeHeight
        // 100 and 13 px text.
        textPain.textSize = degreeHeight * 0.13f
        // This dash effect is what makes the divider lines drawn with textPain appear dashed.
        textPain.pathEffect = dashPath
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            // save and restore undo every translate done inside drawDegree, because those
            // translations add up instead of resetting.
            save()
            drawRect(
                0f,
                0f,
                measureWidth,
                halfHeight - degreeHeight,
                mainPain
            ) //画布的上半部分、同时也作为尺子上方的背景色
            // Band offsets add up: 108 sits at 0 and 107 through 99 each sit one degree lower.
            // 98.6 is one degree further and 98 a further 0.4 down, so the 98 band ends 11
            // degreeHeights below the start.
            translate(0f, halfHeight - degreeHeight) //画布下移半个view的高度、因为canvas的原点在左上角,然后再上移一个刻度

            //尺子部分
            drawDegree(this, 108f, 0f, 1f, getColorBySetDegree(), true)
            drawDegree(this, 107f, 1f, 1f, getColorBySetDegree(), true)
            drawDegree(this, 106f, 1f, 1f, getColorBySetDegree(), true)
            drawDegree(this, 105f, 1f, 1f, getColorBySetDegree(), true)
            drawDegree(this, 104f, 1f, 1f, getColorBySetDegree(), true)
            drawDegree(this, 103f, 1f, 1f, getColorBySetDegree(), true)
            drawDegree(this, 102f, 1f, 1f, getColorBySetDegree(), true)
            drawDegree(this, 101f, 1f, 1f, getColorBySetDegree(), true)
            drawDegree(this, 100f, 1f, 1f, getColorBySetDegree(), true)
            drawDegree(this, 99f, 1f, 1f, getColorBySetDegree(), true)
            // The 98.6 band is only 0.4 degree tall and gets no divider or label. The 98 band that
            // follows is shifted by that 0.4 and is 0.6 tall, which keeps the scale linear.
            drawDegree(this, 98.6f, 1f, 0.4f, getColorBySetDegree(), false)
            drawDegree(this, 98f, 0.4f, 0.6f, getColorBySetDegree(), true)
            // Traced in view coordinates, the bottom is halfHeight - degreeHeight +
            // 10.4·degreeHeight + halfHeight = heightSize + 9.4·degreeHeight. That is exactly the
            // measured height, so the fill reaches the bottom edge.
            drawRect(0f, degreeHeight * 0.6f, measureWidth, halfHeight, mainPain) //最后画剩余的下半部分
            restore()
        }
    }

    //画布向Y轴正方向(向下)移动transDegree倍的degreeHeight，然后画drawDegree倍degreeHeight高的实心矩形
    //degree：刻度 transDegree:平移的刻度 drawDegree:绘制的刻度高度占degreeHeight的倍数
    private fun drawDegree(
        canvas: Canvas,
        degree: Float,
        transDegree: Float,
        drawDegree: Float,
        color: Int,
        drawBottomLine: Boolean
    ) {
        // Translations stack on the canvas, so transDegree counts from the previous band's top,
        // not from the ruler's start.
        canvas.translate(0f, transDegree * degreeHeight)
        canvas.drawRect(
            0f, //左
            0f, //上
            measureWidth, //右
            drawDegree * degreeHeight, //下
            mainPain
        )
        //画分割虚线、显示标记
        if (showDividerLine && drawBottomLine) {
            // Each band's divider and label sit on its bottom edge. The text is placed 24 px in
            // from the right and 24 px above the line.
            canvas.drawLine(
                0f, drawDegree * degreeHeight, measureWidth,
                drawDegree * degreeHeight, textPain
            )
            // For example, in Celsius mode the 104 band is labelled 40.0.
            val shownDegree = if (alarmTempUnit == TEMP_UNIT_C) {  //如果当前是摄氏度、要转换，因为数据还是华氏度的形式
                (degree - 32) / 1.8f
            } else {
                degree
            }
            val text = MyFloat.parseFloat(df.format(shownDegree)).toString()
            val hardcodeInterval = 24f
            canvas.drawText(
                text,
                measureWidth - textPain.measureText(text) - hardcodeInterval,
                drawDegree * degreeHeight - hardcodeInterval,
                textPain
            )
        }
    }

    //根据宽度计算刻度高度，并设置控件高度
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        halfHeight = heightSize.toFloat() / 2f
        // Scale example: a width of 360 px gives 120 px per degree.
        degreeHeight = widthSize.toFloat() / 3f
        measureWidth = widthSize.toFloat()
        //控件高度 = 原高度 + 9.4个刻度的高度
        measureHeight = heightSize + 9.4f * degreeHeight
        setMeasuredDimension(widthSize, measureHeight.toInt()) //设置生效
    }

    /**
     * @param onDegreeSet 回调
     * String：  当前单位下一位小数的温度值；
     * Int：     动态展示的颜色值；
     * String：  两位小数的摄氏度；
     * String：  对应的标题
     */
    fun setSelectDegreeByScrollY(y: Int, onDegreeSet: (String, Int, String, String) -> Unit) {
        // This is the inverse of the distance in setHighAlarmTemperature. With degreeHeight 120, y
        // 480 gives 104°F; larger offsets give lower temperatures, and the result is not clamped.
        val degree: Float = 108 - (y / degreeHeight)
        // 102 and above is pink, 100 up to 102 is orange and below 100 is yellow. These are the
        // same cut points as getColorBySetDegree, applied here to the selected value.
        val color: Int = when {
            degree >= 102f -> {
                ContextCompat.getColor(context, R.color.pink_fb7ad8)
            }
            degree >= 100f -> {
                ContextCompat.getColor(context, R.color.orange_ff9446)
            }
            else -> {
                ContextCompat.getColor(context, R.color.yellow_fec82e)
            }
        }
        val title: String = when {
            degree >= 102f -> {
                context.getString(R.string.high_fever)
            }
            degree >= 100f -> {
                context.getString(R.string.moderate_fever)
            }
            else -> {
                context.getString(R.string.mild_fever)
            }
        }
        val temper: Float = (degree - 32) / 1.8f  //摄氏度
        // Celsius, rounded half-up to two places: 100.4°F gives 38.00.
        val temperCelsiusText: String = BigDecimal(temper.toDouble())
            .setScale(2, BigDecimal.ROUND_HALF_UP)  // 进行四舍五入
            .toString()  //摄氏度，两位小数
        // In Celsius mode this two-place value is formatted again to one decimal, so 37.78 is
        // shown as 37.8.
        val temperCelsius: Float = BigDecimal(temper.toDouble())
            .setScale(2, BigDecimal.ROUND_HALF_UP)  // 进行四舍五入
            .toFloat()  //摄氏度，两位小数
        val shownTemper = if (alarmTempUnit == TEMP_UNIT_C) {  //如果当前是摄氏度、要转换，因为数据还是华氏度的形式
            temperCelsius
        } else {
            degree
        }
        // Every band is filled with mainPain, so the whole ruler takes this colour on the next
        // draw.
        mainPain.color = color
        invalidate()
        onDegreeSet.invoke(
            MyFloat.parseFloat(df.format(shownTemper)).toString(),
            color,
            MyFloat.parseFloat(temperCelsiusText).toString(),
            title
        )
    }

    /**
     * Picks the colour from the stored alarm threshold, using the same 102 and 100 cut points as
     * the scroll selection.
     */
    private fun getColorBySetDegree(): Int {
        val color: Int = when {
            alarmTemp >= 102f -> {
                ContextCompat.getColor(context, R.color.pink_fb7ad8)
            }
            alarmTemp >= 100f -> {
                ContextCompat.getColor(context, R.color.orange_ff9446)
            }
            else -> {
                ContextCompat.getColor(context, R.color.yellow_fec82e)
            }
        }
        return color
    }

    fun setHighAlarmTemperature(alarmTemp: Float, alarmTempUnit: String, onScroll: (Int) -> Unit) {
        this.alarmTempUnit = alarmTempUnit
        this.alarmTemp = alarmTemp
        invalidate()
        //计算 高烧报警 报警线所在位置的滚动距离
        val distance = (108 - alarmTemp) * degreeHeight
        // The zero offset for 108 is reported as 1. Passing 1 back to setSelectDegreeByScrollY
        // gives just under 108 (107.99 at 120 px per degree).
        if (distance == 0f) {
            onScroll.invoke(1)
        } else {
            onScroll.invoke(distance.toInt())
        }
    }
}
