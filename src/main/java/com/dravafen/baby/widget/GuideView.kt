/*
 * Shows a dimmed overlay over the whole view, with a hole cut where a target view sits and a
 * finger image at that target's lower-right corner. setSpace must be called after both this view
 * and the target have been measured. It records the target's on-screen position, builds the
 * overlay, hole and finger bitmaps, and calls invalidate. onDraw draws nothing until those bitmaps
 * and the position exist. It then paints the overlay, XORs the hole image at the target position
 * and places the finger.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.dravafen.baby.R

class GuideView : View {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var resBitmap: Bitmap? = null
    private var dstBitmap: Bitmap? = null
    /**
     * XOR clears pixels where both the overlay and the hole image are opaque, which leaves a
     * see-through cutout.
     */
    private var porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
    private var type = 0
    private var spaceView: View? = null
    /**
     * -1 means no position yet; onDraw skips drawing while either coordinate is still -1.
     */
    private var guideViewX = -1f
    private var guideViewY = -1f
    private lateinit var fingerBitmap: Bitmap

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Uses a software layer so the bitmap blending in onDraw is drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (resBitmap == null || dstBitmap == null) {
            return
        }

        if (guideViewX == -1f || guideViewY == -1f) {
            return
        }

        if (spaceView == null) {
            return
        }
        // Draws into an offscreen layer, so the XOR only affects the overlay and not the content
        // beneath this view.
        val saveLayerId = canvas.saveLayer(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        canvas.drawBitmap(resBitmap!!, 0f, 0f, paint)
        paint.xfermode = porterDuffXfermode
        canvas.drawBitmap(dstBitmap!!, guideViewX, guideViewY, paint)
        paint.xfermode = null

        // Aligns the finger's right edge with the target's right edge, clamped at the left edge of
        // the view.
        var fingerGuideX = guideViewX + spaceView!!.width - fingerBitmap.width
        if (fingerGuideX < 0) fingerGuideX = 0f
        // If the target is at least as tall as the finger, the finger's center sits on the
        // target's bottom edge. For example, with a target at y = 1000, height 200 and a finger
        // 136 tall, the finger goes at 1132.
        var fingerGuideY = guideViewY + spaceView!!.height - if (spaceView!!.height >= fingerBitmap.height) fingerBitmap.height / 2f else 0f
        if (fingerGuideY + fingerBitmap.height > measuredHeight) {
            // Shifts the finger up so it ends at the view's bottom. In the example above with
            // measuredHeight = 1200, 1132 + 136 − 1200 = 68, so the finger moves up to 1064.
            fingerGuideY -= fingerGuideY + fingerBitmap.height - measuredHeight
        }
        canvas.drawBitmap(fingerBitmap, fingerGuideX, fingerGuideY, paint)
        canvas.restoreToCount(saveLayerId)
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setSpace(spaceView: View?) {
        if (spaceView == null) {
            return
        }

        this.spaceView = spaceView
        val location = intArrayOf(0, 0)
        // Screen coordinates are used directly as drawing offsets inside this view.
        spaceView.getLocationOnScreen(location)

        Log.i("guide", Unit.toString())
        guideViewX = location[0].toFloat()
        guideViewY = location[1].toFloat()
        // The position is stored even when a size is still zero, but the bitmaps are not, so
        // onDraw keeps returning early.
        if (measuredWidth <= 0 || measuredHeight <= 0 || spaceView.measuredWidth <= 0 || spaceView.measuredHeight <= 0) {
            return
        }

        // 原图
        resBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)

        // 遮罩
        dstBitmap = Bitmap.createBitmap(spaceView.measuredWidth, spaceView.measuredHeight, Bitmap.Config.ARGB_8888)

        dstBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_guide_view_circle_trans), spaceView.measuredWidth, spaceView.measuredHeight, false)

        // 指针
        fingerBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_finger_guide_click), measuredWidth * 56 / 375, (measuredWidth * 56 / 375 * (68f / 56)).toInt(), false)

        //canvas的背景
        val mCanvas = Canvas(resBitmap!!)
        // This color fills the whole overlay, and the XOR hole is cut from it in onDraw.
        mCanvas.drawColor(Color.parseColor("#BC303030"))
        paint.maskFilter = null

        // 刷新视图
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
