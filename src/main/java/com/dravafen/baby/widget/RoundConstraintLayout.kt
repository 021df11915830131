/*
 * Rounds the corners of a ConstraintLayout by drawing the whole view, background and children
 * included, into an offscreen layer and then erasing everything outside a rounded-rectangle path.
 * Radii are read once from XML attributes. A nonzero cornerRadius rounds all four corners and
 * overrides the separate top and bottom radii, which are only consulted when it is zero. Every
 * draw() call rebuilds the path from the current width and height, so the shape follows size
 * changes. cornerRadius can also be set at runtime and redraws, while the top and bottom radii
 * only come from XML.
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
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordarel.baby.R

/**
 * @Des:使用离屏缓冲区圆角的ConstraintLayout
 */
class RoundConstraintLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // A ViewGroup with no background is flagged as not drawing itself, and its parent can then
        // skip draw() and call dispatchDraw() directly; a fully transparent background makes sure
        // the overridden draw() and its masking run.
        if (background == null) {
            setBackgroundColor(Color.parseColor("#00000000"))
        }
        if (attrs != null) {
            val typeArray =
                context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout, defStyle, 0)
            cornerRadius =
                typeArray.getDimension(R.styleable.RoundConstraintLayout_corner_radius, 0f)
            upCornerRadius =
                typeArray.getDimension(R.styleable.RoundConstraintLayout_up_corner_radius, 0f)
            downCornerRadius =
                typeArray.getDimension(R.styleable.RoundConstraintLayout_down_corner_radius, 0f)
            typeArray.recycle()
        }

    }

    companion object {
        private const val TAG = "RoundConstraintLayout"
    }

    private val clipPath: Path = Path()
    private val mTempPath: Path = Path()
    /**
     * Radius applied to all four corners; any nonzero value wins over upCornerRadius and
     * downCornerRadius. The setter redraws, and it is also what runs when the constructor assigns
     * the XML value.
     */
    var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }


    /**
     * Radius for the two top corners, and on the next line for the two bottom corners; both are
     * read only when cornerRadius is 0.
     */
    private var upCornerRadius = 0f
    private var downCornerRadius = 0f


    override fun draw(canvas: Canvas?) {
        //离屏缓冲
        val rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        // With a null canvas nothing is drawn at all, not even the children.
        canvas?.let {

            canvas.saveLayer(rect, null) // android 5.0以上使用，必须放在super.draw之前
            super.draw(canvas)
            clipPath.reset()
            when (cornerRadius) {
                0f -> {
                    if (upCornerRadius != 0f && downCornerRadius == 0f) {
                        // The eight values are x and y radii for top-left, top-right, bottom-right
                        // and bottom-left in that order, so up = 12 with down = 0 gives
                        // 12,12,12,12,0,0,0,0 and only the top corners are rounded.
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
                    } else {
                        // All radii are zero: a plain rectangle, so the difference below is empty
                        // and nothing gets erased.
                        clipPath.addRect(rect, Path.Direction.CCW)
                    }
                }
                else ->
                    clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW)

            }

            mTempPath.reset()
            mTempPath.addRect(rect, Path.Direction.CCW)
            // Full bounds minus the rounded shape leaves just the small corner areas that must
            // turn transparent.
            mTempPath.op(clipPath, Path.Op.DIFFERENCE)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.FILL
            // Only the alpha of this colour matters under DST_OUT; full alpha clears the covered
            // pixels completely.
            paint.color = 0xffff0000.toInt()
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) // 关键代码，使用图层的DST_OUT原理
            canvas.drawPath(mTempPath, paint) // 关键代码，挖出4个圆角的区域
            // Composites the layer, now with transparent corners, back onto the parent canvas.
            canvas.restore()
        }

    }

}
