/*
 * A LinearLayout with rounded corners and a disabled look. draw() renders the background and
 * children into an offscreen layer and erases the area outside a rounded-rectangle path with
 * DST_OUT. The path comes from a single radius or from separate top and bottom radii read from
 * XML. When the view is disabled, dispatchDraw lays a half-transparent mask over the children.
 * Because dispatchDraw runs inside draw()'s layer, the mask is cut to the same corners, and
 * onInterceptTouchEvent keeps touches away from the children.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.nordarel.baby.R

/**
 * @Des:使用离屏缓冲区圆角的LinearLayout
 */
class RoundLinearLayout : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // A transparent background keeps the parent from skipping the overridden draw(), which a
        // ViewGroup with no background would otherwise allow.
        if (background == null) {
            setBackgroundColor(Color.parseColor("#00000000"))
        }
        if (attrs != null) {
            val typeArray =
                context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout, defStyle, 0)
            cornerRadius = typeArray.getDimension(R.styleable.RoundLinearLayout_corner_radius, 0f)
            upCornerRadius =
                typeArray.getDimension(R.styleable.RoundLinearLayout_up_corner_radius, 0f)
            downCornerRadius =
                typeArray.getDimension(R.styleable.RoundLinearLayout_down_corner_radius, 0f)
            typeArray.recycle()
        }

        // One paint is reused for every frame; its xfermode is set in draw() just before use.
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = 0xffff0000.toInt()

    }

    companion object {
        private const val TAG = "RoundRelativeLayout"
    }

    private val clipPath: Path = Path()
    private val mTempPath: Path = Path()
    /**
     * Overrides the top and bottom radii whenever it is nonzero; the setter redraws.
     */
    var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Top-pair and bottom-pair radii, used only while cornerRadius is 0 and set only from XML.
     */
    private var upCornerRadius = 0f
    private var downCornerRadius = 0f

    private lateinit var paint: Paint

    override fun draw(canvas: Canvas?) {
        //离屏缓冲
        val rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        canvas?.let {
            canvas.saveLayer(rect, null) // android 5.0以上使用，必须放在super.draw之前
            super.draw(canvas)
            // No rounding was requested, so the layer is closed without masking anything.
            if (cornerRadius == 0f && upCornerRadius == 0f && downCornerRadius == 0f) {
                canvas.restore()
            } else {
                clipPath.reset()
                when (cornerRadius) {
                    0f -> {
                        if (upCornerRadius != 0f && downCornerRadius == 0f) {
                            // Radii go in x,y pairs for top-left, top-right, bottom-right and
                            // bottom-left, so up = 8 with down = 0 gives 8,8,8,8,0,0,0,0 and
                            // leaves the bottom corners square.
                            clipPath.addRoundRect(
                                rect,
                                floatArrayOf(
                                    upCornerRadius,
                                    upCornerRadius,
                                    upCornerRadius,
                                    upCornerRadius,
                                    0f,
                                    0f,
                                    0f,
                                    0f
                                ),
                                Path.Direction.CCW
                            )
                        } else if (upCornerRadius == 0f && downCornerRadius != 0f) {
                            clipPath.addRoundRect(
                                rect,
                                floatArrayOf(
                                    0f,
                                    0f,
                                    0f,
                                    0f,
                                    downCornerRadius,
                                    downCornerRadius,
                                    downCornerRadius,
                                    downCornerRadius
                                ),
                                Path.Direction.CCW
                            )
                        } else if (upCornerRadius != 0f && downCornerRadius != 0f) {
                            // Both radii are set, for example up = 8 and down = 4: the top corners
                            // use 8 and the bottom corners use 4. The case where both are zero was
                            // already handled above, so clipPath is never left empty here.
                            clipPath.addRoundRect(
                                rect,
                                floatArrayOf(
                                    upCornerRadius,
                                    upCornerRadius,
                                    upCornerRadius,
                                    upCornerRadius,
                                    downCornerRadius,
                                    downCornerRadius,
                                    downCornerRadius,
                                    downCornerRadius
                                ),
                                Path.Direction.CCW
                            )
                        }
                    }
                    else ->
                        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW)

                }

                mTempPath.reset()
                mTempPath.addRect(rect, Path.Direction.CCW)
                // Bounds minus the rounded shape are the corner areas to clear; the paint's red
                // colour is irrelevant, and only its full alpha decides how much is erased.
                mTempPath.op(clipPath, Path.Op.DIFFERENCE)


                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) // 关键代码，使用图层的DST_OUT原理


                canvas.drawPath(mTempPath, paint) // 关键代码，挖出4个圆角的区域
                canvas.restore()

            }

        }

    }


    /**
     * Children are drawn first so the disabled mask lies on top of them.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        if (!this.isEnabled) {
            canvas?.apply {
                val mask = Paint()
                // A ColorDrawable background lends its colour at alpha 128, about half opacity.
                // Any other background uses the disable_mask_white colour resource as it is.
                if (background != null && background is ColorDrawable) {
                    mask.color = (background as ColorDrawable).color
                    mask.alpha = 128
                } else {
                    mask.color = ContextCompat.getColor(
                        context, R.color.disable_mask_white
                    );
                }

                // Covers the full bounds; the corner areas are cleared afterwards by draw()'s
                // DST_OUT pass, since this runs inside super.draw.
                canvas.drawRect(
                    0f, 0f, this@RoundLinearLayout.width.toFloat(),
                    this@RoundLinearLayout.height.toFloat(), mask
                )
            }
        }
    }

    /**
     * Returning true while disabled sends the whole gesture to this layout's own onTouchEvent, so
     * no child receives it; while enabled, normal interception applies.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!this.isEnabled) {
            //不让子控件处理事件
            return true
        }
        return super.onInterceptTouchEvent(ev)

    }


}
