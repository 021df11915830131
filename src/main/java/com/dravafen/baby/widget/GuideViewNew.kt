/*
 * Draws a dimmed full-view overlay with a see-through shape over a chosen target view, plus
 * arrows, decorations and, for one type, a centred tip text. Callers set the mode with setType and
 * then call setSpace once the target and this view are measured. setSpace records the target's
 * on-screen position and builds every bitmap it needs: the dark overlay, the hole-shaped bitmap
 * and the scaled arrows and decorations. onDraw then draws the overlay into an offscreen layer,
 * XORs the hole shape into it at the recorded position, and draws the extras for the current type.
 */
package com.dravafen.baby.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.dravafen.baby.utils.ScreenUtils
import com.nordarel.baby.R

class GuideViewNew : View {
    /**
     * Mode code chosen by setType. Only 0–6 and 44 get a hole and extras in onDraw. Any other
     * value still lets setSpace build bitmaps, but onDraw then draws only the plain overlay.
     */
    private var type = 0
    /**
     * Target view whose size sets the hole and decoration sizes. Only setSpace assigns it.
     */
    private var spaceView: View? = null
    /**
     * These lateinit bitmaps are filled by setSpace after its size check. onDraw reaches them only
     * once dstBitmap is non-null, which needs that same check to pass.
     */
    private lateinit var arrow02Bitmap: Bitmap
    private lateinit var arrow03Bitmap: Bitmap
    private lateinit var arrow04Bitmap: Bitmap
    private lateinit var arrow01Bitmap: Bitmap
    /**
     * Scaled in setSpace as fixed fractions of the target's measured height or width, so they grow
     * with the target.
     */
    private lateinit var decoration01Bitmap: Bitmap
    private lateinit var decoration02Bitmap: Bitmap
    private lateinit var decoration03Bitmap: Bitmap
    private lateinit var decoration04Bitmap: Bitmap
    private lateinit var decoration05Bitmap: Bitmap
    private lateinit var decoration06Bitmap: Bitmap
    /**
     * Assigned only when setSpace runs with type 4 or 44, which are also the only onDraw branches
     * that read it.
     */
    private lateinit var decoration07Bitmap:Bitmap
    private lateinit var decoration08Bitmap:Bitmap
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Draws this view through a software layer, which is the setting the saveLayer and XOR
        // drawing in onDraw run under.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        textPaint.isAntiAlias = true
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Copied into locals so the null checks smart-cast. The mutable fields could not be
        // smart-cast.
        val resBitmap = resBitmap
        val dstBitmap = dstBitmap ?: return
        if (resBitmap == null) {
            return
        }
        val spaceView = spaceView
        // -1 is the unset marker for the position. A target lying exactly at screen x or y of -1
        // would also skip drawing.
        if (guideViewX == -1f || guideViewY == -1f || spaceView == null) {
            return
        }
        // The offscreen layer keeps the XOR blend limited to the overlay drawn into it. Without
        // it, the blend would also act on whatever is already on the canvas underneath.
        val layerID = canvas.saveLayer(0F, 0F, measuredWidth.toFloat(),
                measuredHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        canvas.drawBitmap(resBitmap, 0f, 0f, paint)
        // XOR gives alpha Sa+Da−2·Sa·Da. Where dstBitmap is opaque (Sa=1) the overlay's alpha 0xBC
        // flips to about 0x43, so the shape shows through the dimming.
        paint.xfermode = porterDuffXfermode
        when (type) {
            0 -> {
                canvas.drawBitmap(dstBitmap, guideViewX, guideViewY, paint)
            }
            1 -> {
                // Centres the square image on the target. Example: target 300×200 with a 200×200
                // bitmap gives offsets 150−100=50 and 100−100=0.
                canvas.drawBitmap(dstBitmap, guideViewX + (spaceView.width / 2f
                        - dstBitmap.width / 2), guideViewY + (spaceView.height / 2f
                        - dstBitmap.height / 2), paint)
            }
            2 -> {
                canvas.drawBitmap(dstBitmap, guideViewX, guideViewY, paint)
            }
            3 -> {
                // setSpace makes the type 3 hole 1.4× the target's height, so shifting it up by
                // 0.2× makes it stick out evenly. Example: height 100 gives a 140-tall hole
                // spanning y−20 to y+120.
                canvas.drawBitmap(dstBitmap, guideViewX, guideViewY - spaceView.height * 0.2f, paint)
            }
            4 -> {
                canvas.drawBitmap(dstBitmap, guideViewX, guideViewY, paint)
            }
            5 -> {
                canvas.drawBitmap(dstBitmap, guideViewX, guideViewY, paint)
            }
            6 -> {
                canvas.drawBitmap(dstBitmap, guideViewX, guideViewY, paint)
            }
            44 -> {
                canvas.drawBitmap(dstBitmap, guideViewX, guideViewY, paint)
            }
        }
        // Cleared so the arrows and decorations below draw normally instead of XORing with the
        // overlay.
        paint.xfermode = null
        if(type == 0){
            // Places the arrow with its bottom edge 0.1× its height above the hole, so 80% of its
            // width lies left of the hole's right edge.
            canvas.drawBitmap(arrow01Bitmap,guideViewX+ dstBitmap.width-arrow01Bitmap.width*0.8f,guideViewY-arrow01Bitmap.height*1.1f,paint)
            canvas.drawBitmap(decoration01Bitmap,guideViewX+ dstBitmap.width-decoration01Bitmap.width*8f/39f,
                    guideViewY-decoration01Bitmap.height*14.5f/41.0f,paint)
        }else if(type == 1){
            canvas.drawBitmap(arrow03Bitmap,guideViewX+ (spaceView.width/2f - dstBitmap.width/2)
                    -spaceView.height*2/3.0f,guideViewY-spaceView.height,paint)
            canvas.drawBitmap(decoration05Bitmap,guideViewX+ (spaceView.width/2f - dstBitmap.width/2)-decoration05Bitmap.width*8f/24,
                    guideViewY+decoration02Bitmap.height*10/24f,paint)
        }else if(type == 2){
            canvas.drawBitmap(arrow02Bitmap,guideViewX+ dstBitmap.width/2f -arrow02Bitmap.width,guideViewY+dstBitmap.height+20,paint)
            canvas.drawBitmap(decoration02Bitmap,guideViewX+ decoration02Bitmap.width*24f/33,guideViewY- decoration02Bitmap.height/2f,paint)
            canvas.drawBitmap(decoration03Bitmap,guideViewX, guideViewY+decoration03Bitmap.height*26f/36,paint)
            canvas.drawBitmap(decoration04Bitmap,guideViewX+ dstBitmap.width-decoration04Bitmap.width-decoration04Bitmap.width*19f/54,
                    guideViewY,paint)
        }else if(type == 3){
            canvas.drawBitmap(arrow04Bitmap,guideViewX+ dstBitmap.width-arrow04Bitmap.width*0.3f,guideViewY+dstBitmap.height*1.3f,paint)
            canvas.drawBitmap(decoration06Bitmap,guideViewX+ dstBitmap.width,
                    guideViewY-dstBitmap.height*(1.0f/7)-decoration06Bitmap.height*20.5f/51,paint)
        }else if(type == 4){
            // Type 4 anchors to the screen rather than the target vertically. The decoration sits
            // right-aligned with its top at one third of the screen height, and the arrow starts
            // 20px below the decoration's height.
            canvas.drawBitmap(arrow02Bitmap,guideViewX-dstBitmap.width,ScreenUtils.getScreenH(context)/3f+decoration07Bitmap.height+20,paint)

            canvas.drawBitmap(decoration07Bitmap,(ScreenUtils.getScreenW(context)-decoration07Bitmap.width).toFloat(),
                    ScreenUtils.getScreenH(context)/3f,paint)
        }else if(type == 44){
            // Type 44 puts the arrow left of the hole, 1.5× the hole's height below its top. The
            // decoration goes below the arrow, right-aligned to the screen width.
            canvas.drawBitmap(arrow01Bitmap,
                    guideViewX-dstBitmap.width-arrow01Bitmap.width,
                    guideViewY+dstBitmap.height*1.5f,paint)
            canvas.drawBitmap(decoration07Bitmap,(ScreenUtils.getScreenW(context)-decoration07Bitmap.width).toFloat(),
                    guideViewY+dstBitmap.height*1.5f+arrow01Bitmap.height+20,paint)
        }else if(type == 5){
            canvas.drawBitmap(arrow04Bitmap,
                    guideViewX+ dstBitmap.width/2f,
                    guideViewY+arrow04Bitmap.height*1.8f,paint)
            textPaint.color =  ContextCompat.getColor(context,R.color.white_always)
            textPaint.textSize = ScreenUtils.dp2px(context, 18F).toFloat()
            // Wraps the tip text to the target's width, centred, in 18dp white. The 1000 width is
            // used only if the field is null.
            val staticLayout = StaticLayout(context.getString(R.string.room_edit_tips), textPaint,
                    this.spaceView?.width ?: 1000, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true)
            canvas.save()
            // Moves the origin so the text starts below where the arrow is drawn, at the target's
            // left edge.
            canvas.translate(guideViewX, guideViewY+arrow04Bitmap.height*1.8f+ arrow02Bitmap.height * 1.2f)
            staticLayout.draw(canvas)
            canvas.restore()
        }else if(type == 6){
            canvas.drawBitmap(decoration08Bitmap,guideViewX,guideViewY,paint)
        }
        // Composites the offscreen layer, holding the overlay, hole and extras, back onto the
        // view's canvas.
        canvas.restoreToCount(layerID)
        return
    }

    /**
     * Screen coordinates of the target's top-left corner, from getLocationOnScreen. onDraw uses
     * them directly as drawing coordinates.
     */
    private var guideViewX = -1f
    private var guideViewY = -1f

    /**
     * Must be called before setSpace. setSpace reads type to choose the hole shape, source image
     * and decoration07 size, and onDraw reads it again.
     */
    fun setType(type: Int) {
        this.type = type
    }

    /**
     * Returns false for a null target, or while either view has a zero measured size. A false
     * return leaves nothing new to draw, so callers can retry after layout. Returns true after
     * building all bitmaps and requesting a redraw.
     */
    fun setSpace(spaceView: View?): Boolean {
        spaceView ?: return false
        this.spaceView = spaceView
        val location = IntArray(2){0}
        // The target and position are stored before the size check, so they update even when this
        // call returns false.
        spaceView.getLocationOnScreen(location)
        Log.i("devlog", Unit.toString())
        guideViewX = location[0].toFloat()
        guideViewY = location[1].toFloat()
        if (measuredWidth <= 0 || measuredHeight <= 0 || spaceView.measuredWidth <= 0
                || spaceView.measuredHeight <= 0) {
            return false
        }
        // The overlay covers this whole view. It is tinted at the end of this method.
        resBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight
                , Bitmap.Config.ARGB_8888)
        // Type 3 gets a hole 1.4× the target's height, which onDraw shifts up by 0.2× the height.
        if(type == 3){
            dstBitmap = Bitmap.createBitmap(spaceView.measuredWidth, (spaceView.measuredHeight*1.4f).toInt()
                    , Bitmap.Config.ARGB_8888)
        }else{
            dstBitmap = Bitmap.createBitmap(spaceView.measuredWidth, spaceView.measuredHeight
                    , Bitmap.Config.ARGB_8888)
        }
        val dstBitmap = dstBitmap!!
        // Picks the image used as the hole shape for types 1, 2, 4, 6 and 44. Types 0, 3 and 5
        // draw a path instead and do not use it.
        var srcBitmap = when (type) {
            0 -> {
                BitmapFactory.decodeResource(resources,R.mipmap.bg_guide_breath)
            }
            1 -> {
                BitmapFactory.decodeResource(resources,R.mipmap.bg_guide_temp)
            }
            2 -> {
                BitmapFactory.decodeResource(resources,R.mipmap.bg_guide_position)
            }
            3 -> {
                BitmapFactory.decodeResource(resources,R.mipmap.bg_guide_breath)
            }
            4 -> {
                BitmapFactory.decodeResource(resources,R.mipmap.bg_guide_temp)
            }
            6 -> {
                //场景
                BitmapFactory.decodeResource(resources,R.mipmap.bg_guide_temp)
            }
            44 ->{
                BitmapFactory.decodeResource(resources,R.mipmap.bg_guide_temp)
            }
            else -> {
                BitmapFactory.decodeResource(resources, R.mipmap
                        .ic_guide_view_circle_trans)
            }
        }
        // Only the path branches (0, 3, 5) draw onto this freshly allocated bitmap. The image
        // branches replace dstBitmap altogether.
        val canvas = Canvas(dstBitmap)
        // Opaque white, so the path is fully opaque and the XOR clears the most overlay alpha
        // there.
        paint.color = ContextCompat.getColor(context, R.color.white_always)
        when (type) {
            0 -> {
                val spaceViewHeight = spaceView.measuredHeight
                val spaceViewWidth = spaceView.measuredWidth.toFloat()
                val path = Path()
                // Radii go in pairs: top-left, top-right, bottom-right, bottom-left. Only the
                // right corners get rounded. Example: height 200 gives 50px corners.
                val radius = spaceViewHeight/4.0f
                val radius1 = 0.0f
                path.addRoundRect(RectF(0f, 0f, spaceViewWidth, spaceViewHeight.toFloat()),
                        floatArrayOf(radius1, radius1, radius, radius, radius, radius, radius1, radius1),
                        Path.Direction.CW)
                canvas.drawPath(path, paint)
            }
            1 -> {
                var maxWidth = spaceView.measuredWidth
                // Side is the smaller dimension, so the square image fits inside the target.
                // onDraw centres it.
                if (maxWidth > spaceView.measuredHeight) {
                    maxWidth = spaceView.measuredHeight
                }
                srcBitmap = Bitmap.createScaledBitmap(srcBitmap, maxWidth, maxWidth, false)
                // The hole shape becomes the image's own alpha, so its transparent pixels leave
                // the overlay untouched.
                this.dstBitmap = srcBitmap
            }
            2 -> {
                val spaceViewHeight = spaceView.measuredHeight
                srcBitmap = Bitmap.createScaledBitmap(srcBitmap, spaceView.measuredWidth, spaceViewHeight, false)
                this.dstBitmap = srcBitmap
            }
            3 -> {
                val spaceViewHeight = spaceView.measuredHeight*1.4f
                val spaceViewWidth = spaceView.measuredWidth.toFloat()
                val path = Path()
                val radius = spaceViewHeight/4.0f
                val radius1 = 0.0f
                path.addRoundRect(RectF(0f, 0f, spaceViewWidth, spaceViewHeight.toFloat()),
                        floatArrayOf(radius1, radius1, radius, radius, radius, radius, radius1, radius1),
                        Path.Direction.CW)
                canvas.drawPath(path, paint)
            }
            4 -> {
                srcBitmap = Bitmap.createScaledBitmap(srcBitmap, spaceView.measuredWidth, spaceView.measuredHeight, false)
                this.dstBitmap = srcBitmap
            }
            44 -> {
                srcBitmap = Bitmap.createScaledBitmap(srcBitmap, spaceView.measuredWidth, spaceView.measuredHeight, false)
                this.dstBitmap = srcBitmap
            }
            6 -> {
                //场景新手引导
                srcBitmap = Bitmap.createScaledBitmap(srcBitmap, spaceView.measuredWidth, spaceView.measuredHeight, false)
                this.dstBitmap = srcBitmap
            }
            5 -> {
                //房间
                val spaceViewHeight = spaceView.measuredHeight
                val spaceViewWidth = spaceView.measuredWidth.toFloat()
                val path = Path()
                val radius = spaceViewHeight/4.0f
                // Type 5 rounds all four corners by a quarter of the target's height.
                path.addRoundRect(RectF(0f, 0f, spaceViewWidth, spaceViewHeight.toFloat()),
                        floatArrayOf(radius, radius, radius, radius, radius, radius,
                                radius, radius), Path.Direction.CW)
                canvas.drawPath(path, paint)
            }
        }
        // Every arrow has the same fixed 92×78dp size, whatever the target's size.
        arrow01Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,
                R.mipmap.ic_guide_at_new_home_arrow_04),
                ScreenUtils.dp2px(context,92f),ScreenUtils.dp2px(context,78f),false)
        arrow02Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,
                R.mipmap.ic_guide_at_new_home_arrow_01),
                ScreenUtils.dp2px(context,92f),ScreenUtils.dp2px(context,78f),false)
        arrow03Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,
                R.mipmap.ic_guide_at_new_home_arrow_03),
                ScreenUtils.dp2px(context,92f),ScreenUtils.dp2px(context,78f),false)
        arrow04Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,
                R.mipmap.ic_guide_at_new_home_arrow_02),
                ScreenUtils.dp2px(context,92f),ScreenUtils.dp2px(context,78f),false)

        // Ratios keep each artwork's aspect ratio. Example: a 143px-tall target gives decoration01
        // at 39×41px. Sizes truncate with toInt, and createScaledBitmap rejects a zero width or
        // height, so very small targets throw here.
        decoration01Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,
                R.mipmap.ic_guide_at_new_home_decoration_01),(spaceView.measuredHeight*39.0f/143).toInt()
                ,(spaceView.measuredHeight*41.0f/143).toInt(),false)
        decoration02Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,
                R.mipmap.ic_guide_at_new_home_decoration_04),(spaceView.measuredWidth*33.0f/274).toInt()
                ,(spaceView.measuredWidth*37.0f/274).toInt(),false)
        decoration03Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,
                R.mipmap.ic_guide_at_new_home_decoration_06),(spaceView.measuredWidth*29.0f/274).toInt()
                ,(spaceView.measuredWidth*36.0f/274).toInt(),false)
        decoration04Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,
                R.mipmap.ic_guide_at_new_home_decoration_05),(spaceView.measuredWidth*54.0f/274).toInt()
                ,(spaceView.measuredWidth*35.0f/274).toInt(),false)
        decoration05Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,
                R.mipmap.ic_guide_at_new_home_decoration_02),(spaceView.measuredHeight*24.0f/168).toInt()
                ,(spaceView.measuredHeight*24.0f/168).toInt(),false)
        decoration06Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources,
                R.mipmap.ic_guide_at_new_home_decoration_07),(spaceView.measuredHeight*41.0f/54).toInt()
                ,(spaceView.measuredHeight*51.0f/54).toInt(),false)
        val bitmap =
                BitmapFactory.decodeResource(resources,
                R.mipmap.ic_guide_swich_old_home)
        // Types 4 and 44 scale the same image to different sizes. Other types leave decoration07
        // unset, which their onDraw branches never read.
        when (type) {
            4 -> {
                decoration07Bitmap = Bitmap.createScaledBitmap(bitmap,(spaceView.measuredHeight*208.0f/46).toInt()
                    ,(spaceView.measuredHeight*77.0f/46).toInt(),false)
            }
            44 -> {
                decoration07Bitmap = Bitmap.createScaledBitmap(bitmap,(spaceView.measuredHeight*313.0f/46).toInt()
                    ,(spaceView.measuredHeight*116.0f/46).toInt(),false)
            }
        }
        decoration08Bitmap = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(
            resources,
            R.mipmap.ic_scenes_guide_new),spaceView.measuredWidth,spaceView.measuredHeight,false)
        // Fills the overlay with a translucent dark grey that the hole later cuts into.
        Canvas(resBitmap!!).apply {
            drawColor(Color.parseColor("#BC303030"))
        }
        paint.maskFilter = null
        // Requests onDraw so the new bitmaps and position appear.
        invalidate()
        return true
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
    private var resBitmap: Bitmap? = null
    private var dstBitmap: Bitmap? = null
    private val textPaint = TextPaint()

    /**
     * Uses View's default measuring, so the measured sizes setSpace checks come straight from the
     * layout params.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
