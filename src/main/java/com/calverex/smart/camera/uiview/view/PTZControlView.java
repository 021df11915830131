/*
 * Draws a round pan-tilt pad from bitmaps set in the layout and turns a press on it into one of
 * four direction callbacks. A press works out the touch's angle and distance from the background's
 * centre, picks a quarter sector and stores it in selectId, then calls the matching listener
 * method and redraws. A release or cancel clears selectId and reports the end of the touch. Each
 * draw paints the background and title, then the highlight for the selected sector, then the four
 * arrows, using the pressed bitmap for the selected arrow. Touches are ignored until the first
 * draw has set bgBitmap and a listener is attached.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

public class PTZControlView extends View implements GestureDetector.OnGestureListener {


    /**
     * Returned by whichSector when the touch lies outside the circle. It differs from -1, which
     * means inside the circle but exactly on a sector border, and neither value matches a
     * direction.
     */
    private final static int FAULT_RESULT = -2;
    private final static int FULL_ANGLE = 360;

    private final static int HALF_FULL_ANGLE = 180;


    private final static int HALF_NUM = 2;
    private final static int CHILD_SIZE = 4;
    private final static int DRAWBLE_COUNT = 4;

    /**
     * Sector indices as whichSector returns them, and slots in the three drawable arrays. Screen y
     * grows downward, so atan2 angles run clockwise: with the default offset, sector 0 is right, 1
     * bottom, 2 left and 3 top.
     */
    public final static int RIGHT = 0;
    public final static int BOTTOM = 1;
    public final static int LEFT = 2;
    public final static int TOP = 3;

    /**
     * Each sector is a quarter turn wide, so the four cover the full circle. The offset below
     * centres each sector on its arrow.
     */
    private static final float CHILD_ANGLE = (float) FULL_ANGLE / CHILD_SIZE;


    private static final int TEXT_SIZE = 12;

    private Paint mBgPaint;

    private Paint mArrowPaint;

    private TextPaint mTextPaint;
    private Paint mRoundPaint;

    /**
     * Inset of each arrow from the background's edge, passed through DensityUtil.dip2px in init.
     * The bottom arrow also adds OFSV_Y.
     */
    private final static int OFSV = 20;
    private final static int OFSV_X = 8;
    private final static int OFSV_Y = 8;


    /**
     * Set on every draw from bgDrawable, so it stays null until the first onDraw. onTouchEvent
     * ignores touches until then because the hit-test centre and radius come from its height.
     */
    private Bitmap bgBitmap;

    private float bgLeft;
    private float bgTop;

    private int offsetValue;

    private int offsetYValue;
    /**
     * Start angle of sector 0, minus half a sector (-45 degrees). whichSector moves it to 315, so
     * the right sector spans 315 to 405 degrees and is centred on the positive x axis.
     */
    private float offsetAngle = -CHILD_ANGLE / HALF_NUM;

    /**
     * Sector under the current press: 0 to 3 for a direction, -1 for none or a border hit, -2 for
     * a press outside the circle. The draw methods highlight only 0 to 3.
     */
    private int selectId = -1;
    /**
     * Arrow bitmaps in the normal state, indexed by RIGHT, BOTTOM, LEFT and TOP.
     */
    private BitmapDrawable[] drawables = new BitmapDrawable[DRAWBLE_COUNT];
    /**
     * Arrow bitmaps drawn in place of drawables for the selected direction.
     */
    private BitmapDrawable[] drawables2 = new BitmapDrawable[DRAWBLE_COUNT];
    /**
     * Quarter-pad highlight bitmaps, drawn under the arrows for the selected direction.
     */
    private BitmapDrawable[] drawables3 = new BitmapDrawable[DRAWBLE_COUNT];
    private BitmapDrawable bgDrawable;

    private OnPTZTouchLisenter mOnPTZTouchLisenter;

    private String title;


    /**
     * Every constructor ends here. Each drawable attribute is cast to BitmapDrawable, so a
     * resource of another drawable type throws ClassCastException here, and an unset one leaves a
     * null slot that onDraw dereferences.
     */
    public PTZControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PTZControlView);
        drawables[RIGHT] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_rightDrawable1);
        drawables[BOTTOM] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_bottomDrawable1);
        drawables[LEFT] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_leftDrawable1);
        drawables[TOP] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_topDrawable1);

        drawables2[RIGHT] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_rightDrawable2);
        drawables2[BOTTOM] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_bottomDrawable2);
        drawables2[LEFT] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_leftDrawable2);
        drawables2[TOP] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_topDrawable2);


        drawables3[RIGHT] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_rightDrawable3);
        drawables3[BOTTOM] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_bottomDrawable3);
        drawables3[LEFT] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_leftDrawable3);
        drawables3[TOP] = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_topDrawable3);

        bgDrawable = (BitmapDrawable) a.getDrawable(R.styleable.PTZControlView_bgDrawable);
        title = a.getString(R.styleable.PTZControlView_ptzTitle);
        init(context);
    }

    /**
     * Passes null attributes, so no drawables or title are read from a layout.
     */
    public PTZControlView(Context context) {
        this(context, null);
    }

    public PTZControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the paints and converts the dp offsets once. Because of Align.CENTER, the title is
     * centred on the x value passed to drawText.
     */
    private void init(Context context) {
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(DensityUtil.dip2px(TEXT_SIZE));

        mArrowPaint = new Paint();
        mArrowPaint.setAntiAlias(true);

        mRoundPaint = new Paint();
        mRoundPaint.setAntiAlias(true);

        offsetValue = DensityUtil.dip2px(OFSV);
        offsetYValue = DensityUtil.dip2px(OFSV_Y);

    }

    /**
     * Draw order matters: the highlight must follow the background and come before the arrows,
     * because later bitmaps cover earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawBg(canvas);

        onDrawArc(canvas);

        drawRoundCArrow(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Maps a touch, given relative to the pad centre, to a sector index. The atan2 angle is
     * rounded to whole degrees and moved into 0..360, the offset is moved into 0..360, and then
     * each sector is tested. Example with offset 315: a touch straight below the centre gives 90
     * degrees, tested as 450, which lies in sector 1's range of 405..495, so the result is BOTTOM.
     */
    private int whichSector(double x, double y, double radius) {
        double c = Math.sqrt(x * x + y * y);
        double angle = Math.round(Math.atan2(y, x) / Math.PI * 180);
        if (angle < 0) {
            angle = 360 + angle;
        }

        double offset = offsetAngle % FULL_ANGLE;
        if (offsetAngle % FULL_ANGLE < 0) {
            offset = offsetAngle % FULL_ANGLE + FULL_ANGLE;
        }

        // Distance is checked after the angle work; a point beyond the radius returns -2 whatever
        // its angle.
        if (c > radius) return FAULT_RESULT;

        for (int i = 0; i < CHILD_SIZE; i++) {
            // The angle + 360 test catches sectors that the offset pushes past 360. With offset
            // 330, sector 0 spans 330..420, so a touch at 10 degrees is tested as 370.
            if (isSelect(angle, i, offset) || isSelect(angle + FULL_ANGLE, i, offset)) {
                return i;
            }
        }

        // Reached only for angles exactly on a sector edge, because isSelect uses strict bounds. A
        // rounded 45 degrees becomes 405, which neither sector 0 nor sector 1 includes.
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed (true), so the gesture stays with this view even while it
        // cannot act.
        if (bgBitmap == null) {
            return true;
        }
        if (mOnPTZTouchLisenter == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The pad centre is the horizontal middle of the view and half the background
                // height, which matches where onDrawBg places the bitmap at top 0; the radius is
                // half that height. Only the down event selects, so sliding to another sector does
                // not change the direction.
                selectId = whichSector(event.getX() - (getWidth() / 2f), event.getY() - (bgBitmap.getHeight() / 2f), (bgBitmap.getHeight() / 2f));
                if (selectId == LEFT) {
                    mOnPTZTouchLisenter.onLeft();
                } else if (selectId == RIGHT) {
                    mOnPTZTouchLisenter.onRight();
                } else if (selectId == TOP) {
                    mOnPTZTouchLisenter.onUp();
                } else if (selectId == BOTTOM) {
                    mOnPTZTouchLisenter.onDown();
                }

                invalidate();

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // onTouchEventUp fires on every release or cancel, even when the press hit no sector.
                selectId = -1;
                mOnPTZTouchLisenter.onTouchEventUp();
                invalidate();
                break;
        }
        return true;

    }

    /**
     * Recomputes bgBitmap and bgLeft on every draw, so the pad stays centred after size changes;
     * drawRoundCArrow and onTouchEvent read both. The title's baseline sits at the background's
     * vertical middle.
     */
    private void onDrawBg(Canvas canvas) {
        bgBitmap = bgDrawable.getBitmap();
        bgLeft = ((float) getWidth() / 2) - ((float) bgBitmap.getWidth() / 2);
        bgTop = 0;
        canvas.drawBitmap(bgBitmap, bgLeft, bgTop, mBgPaint);

        Rect rect = new Rect();
        mTextPaint.getTextBounds(title, 0, title.length(), rect);
        canvas.drawText(title, getMeasuredWidth() / 2f,
                bgTop + (bgBitmap.getHeight() / 2f), mTextPaint);
    }

    /**
     * Each highlight is aligned against the pad centre: the left one ends at it, the right one
     * starts at it, the top one ends just above it and the bottom one starts just below it. Each
     * is centred on the other axis.
     */
    private void onDrawArc(Canvas canvas) {
        if (selectId == LEFT) {
            Bitmap bitmap = drawables3[LEFT].getBitmap();
            canvas.drawBitmap(bitmap, (((float) getWidth() / 2) - bitmap.getWidth()),
                    (bgBitmap.getHeight() / 2f) -bitmap.getHeight() / 2f,
                    mRoundPaint);
        } else {
            mRoundPaint.reset();
        }
        if (selectId == TOP) {
            Bitmap bitmap = drawables3[TOP].getBitmap();
            canvas.drawBitmap(bitmap, (((float) getWidth() / 2) - bitmap.getWidth()/2f),
                    (bgBitmap.getHeight() / 2f) -  bitmap.getHeight(),
                    mRoundPaint);
        } else {
            mRoundPaint.reset();
        }
        if (selectId == RIGHT) {
            Bitmap bitmap = drawables3[RIGHT].getBitmap();
            canvas.drawBitmap(bitmap, ((float) getWidth()/2),
                    (bgBitmap.getHeight() / 2f) -bitmap.getHeight()/2f,
                    mRoundPaint);
        } else {
            mRoundPaint.reset();
        }

        if (selectId == BOTTOM) {
            Bitmap bitmap = drawables3[BOTTOM].getBitmap();
            canvas.drawBitmap(bitmap,  (((float) getWidth() / 2) - bitmap.getWidth()/2f),
                    (bgBitmap.getHeight() / 2f) ,
                    mRoundPaint);
        } else {
            mRoundPaint.reset();
        }

    }

    /**
     * Every arrow keeps one position; selection only swaps the normal bitmap for the pressed one.
     * Left and right sit offsetValue inside the background's side edges, top sits offsetValue
     * below its top edge, and bottom sits offsetValue plus offsetYValue above its bottom edge,
     * each centred on the other axis.
     */
    private void drawRoundCArrow(Canvas canvas) {

        if (selectId == LEFT) {
            Bitmap bitmap = drawables2[LEFT].getBitmap();
            canvas.drawBitmap(bitmap,
                    bgLeft + offsetValue,
                    (bgBitmap.getHeight() / 2f) - bitmap.getHeight() / 2f,
                    mArrowPaint);

        } else {
            Bitmap bitmap = drawables[LEFT].getBitmap();
            canvas.drawBitmap(bitmap,
                    bgLeft + offsetValue,
                    (bgBitmap.getHeight() / 2f) - bitmap.getHeight() / 2f,
                    mArrowPaint);
        }


        if (selectId == TOP) {
            Bitmap bitmap = drawables2[TOP].getBitmap();
            canvas.drawBitmap(bitmap,
                    ((float)getWidth() / 2) - bitmap.getWidth() / 2f,
                    bgTop + offsetValue,
                    mArrowPaint);
        } else {
            Bitmap bitmap = drawables[TOP].getBitmap();
            canvas.drawBitmap(bitmap,
                    ((float) getWidth() / 2) - bitmap.getWidth() / 2f,
                    bgTop + offsetValue,
                    mArrowPaint);
        }


        if (selectId == RIGHT) {
            Bitmap bitmap = drawables2[RIGHT].getBitmap();
            canvas.drawBitmap(bitmap,
                    ((float) getWidth() / 2) + bgBitmap.getWidth() / 2f - offsetValue - bitmap.getWidth(),
                    (bgBitmap.getHeight() / 2f) - bitmap.getHeight() / 2f,
                    mArrowPaint);

        } else {
            Bitmap bitmap = drawables[RIGHT].getBitmap();
            canvas.drawBitmap(bitmap,
                    ((float) getWidth() / 2) + bgBitmap.getWidth() / 2f - offsetValue - bitmap.getWidth(),
                    (bgBitmap.getHeight() / 2f) - bitmap.getHeight() / 2f,
                    mArrowPaint);
        }


        if (selectId == BOTTOM) {
            Bitmap bitmap = drawables2[BOTTOM].getBitmap();
            canvas.drawBitmap(bitmap,
                    ((float) getWidth() / 2) - bitmap.getWidth() / 2f,
                    bgBitmap.getHeight() - bitmap.getHeight() - offsetValue - offsetYValue
                    ,
                    mArrowPaint);
        } else {
            Bitmap bitmap = drawables[BOTTOM].getBitmap();
            canvas.drawBitmap(bitmap,
                    ((float) getWidth() / 2) - bitmap.getWidth() / 2f,
                    bgBitmap.getHeight() - bitmap.getHeight() - offsetValue -  offsetYValue
                    ,
                    mArrowPaint);
        }


    }

    /**
     * Without a listener, onTouchEvent returns early, so presses neither select a sector nor
     * redraw.
     */
    public void setmOnPTZTouchLisenter(OnPTZTouchLisenter mOnPTZTouchLisenter) {
        this.mOnPTZTouchLisenter = mOnPTZTouchLisenter;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Clears the highlight and redraws; returning true reports the tap as handled.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        selectId = -1;
        invalidate();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return true;
    }

    /**
     * True when angle lies strictly between the sector's start, childNum times 90 plus the offset,
     * and its end one sector later. Example with offset 315 and childNum 2: the range is 495..585,
     * so a left touch at 180 degrees, tested as 540, matches.
     */
    private boolean isSelect(double angle, int childNum, double angOffset) {
        angOffset = angOffset % FULL_ANGLE;
        if ((angle > childNum * CHILD_ANGLE + angOffset)
                && (angle < (childNum + 1) * CHILD_ANGLE + angOffset)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Each direction method fires once, on the press that hits its sector; onTouchEventUp fires on
     * each release or cancel.
     */
    public interface OnPTZTouchLisenter {
        void onLeft();

        void onUp();

        void onRight();

        void onDown();

        void onTouchEventUp();
    }
}
