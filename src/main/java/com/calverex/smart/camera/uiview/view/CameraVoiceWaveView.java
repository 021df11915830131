/*
 * Scrolling voice-level meter. Each addPerData call turns a 0–100 volume into a bar height and
 * stores it as a byte in a ring buffer sized to the number of bar slots that fit across the width.
 * onDraw walks the ring backwards from the newest entry and places bars from the right edge
 * leftward; once the ring has wrapped, it continues with the older entries after the cursor.
 * addEmptyFrame shifts the whole row left by a fraction of a slot without adding data. reset
 * rewinds the cursor so nothing is drawn until new data arrives.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraVoiceWaveView extends View {

    private Paint mPaint;
    private static final String TAG = CameraVoiceWaveView.class.getSimpleName();

    /**
     * 最大高度
     */
    public static final float MAX_HEIGHT_RATE = 2f;
    /**
     * 最小高度
     */
    public static final float MIN_HEIGHT_RATE = 0.16f;
    private int perDistance;
    private int itemWidth;
    /**
     * Heights stored as a fraction of the view height scaled to 0..255; draw reads them back with
     * & 0xFF because Java bytes are signed.
     */
    private byte[] cacheList;
    private boolean isFullData;
    /**
     * Index of the newest entry; -1 means no data, and onDraw draws nothing in that state.
     */
    private int cursor = -1;
    private int maxHeight;
    private int minHeight;
    /**
     * Leftward shift in bar slots; addPerData sets it back to 0.
     */
    private float frameRate;
    private float radius;

    public CameraVoiceWaveView(Context context) {
        super(context);
        init(context);
    }

    public CameraVoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraVoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        perDistance = (int) context.getResources().getDimension(R.dimen.thing_dp_2);
        itemWidth = (int) context.getResources().getDimension(R.dimen.thing_dp_1);
        radius = (itemWidth * 1.F) / 2;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xFFDC4F34);
        mPaint.setDither(false);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // maxHeight is twice the view height, so the bar reaches full height at input 50: with
        // height 100, 200*50/100 = 100.
        maxHeight = (int) (MAX_HEIGHT_RATE * height);
        minHeight = (int) (MIN_HEIGHT_RATE * height);
        // One entry per slot of gap plus bar; a 300 px width with 3 px slots gives 100 entries.
        cacheList = new byte[(width / (perDistance + itemWidth))];
    }

    /**
     * 初始化矩形的宽度  间距 圆角
     *
     * @param perDistance 间距
     * @param perWidth    矩形的宽度
     */
    public void setSize(int perDistance, int perWidth) {
        // A zero bar width is ignored and the previous sizes are kept.
        if (perWidth == 0) {
            return;
        }
        this.perDistance = perDistance;
        itemWidth = perWidth;
        radius = (itemWidth * 1.F) / 2;
        int width = getWidth();
        if (width != 0) {
            // Unlike onSizeChanged, this subtracts one gap for the right margin: width 300, gap 2,
            // bar 1 gives (300-2)/3 = 99 entries.
            cacheList = new byte[(width - perDistance) / (perDistance + perWidth)];
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Buffer contents are kept. They are overwritten as the cursor restarts at 0, and clearing
        // isFullData stops onDraw from drawing the stale entries past the cursor.
        cursor = -1;
        isFullData = false;
    }

    /**
     * 添加数据
     *
     * @param data 输入音量数据（0~100）
     */
    public void addPerData(int data) {
        int height = getHeight();
        // Before layout the height is 0; the input is dropped because the byte scaling below
        // divides by height.
        if (height == 0) {
            return;
        }
        frameRate = 0;
        // With height 100, maxHeight is 200 and minHeight is 16. Input 5 gives 10, which is raised
        // to 16. Input 80 gives 160, which is clamped to 100 and stored as 100*255/100 = 255.
        int resultData = maxHeight * data / 100;
        resultData = Math.max(minHeight, resultData);
        resultData = Math.min(resultData, height);
        L.d(TAG, "addPerData: inputData: " + data + " resultData: " + resultData + " maxHeight: " + maxHeight +
                " minHeight: " + minHeight +" height: " + height);
        cursor++;
        // When the cursor wraps to 0, the buffer is marked full so onDraw also draws the older
        // entries.
        if (cursor >= cacheList.length) {
            isFullData = true;
            cursor = 0;
        }
        // Values above 127 become negative in the signed byte; draw recovers them with & 0xFF.
        cacheList[cursor] = (byte) (resultData * 255 / height);
        invalidate();
    }


    /**
     * 添加空帧 平移动画
     *
     * @param value 平移的距离（以数据条占位宽度为单位）
     */
    public void addEmptyFrame(float value) {
        frameRate = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        //每个数据条的占位空间
        int dataSpace = perDistance + itemWidth;

        if (cursor == -1 || width == 0 || cacheList == null) {
            return;
        }
        //每次画的位置
        int positionRow = (int) (width - perDistance - dataSpace * frameRate);
        for (int i = cursor; i >= 0; i--) {
            draw(cacheList[i], positionRow, height, canvas);
            positionRow -= dataSpace;
        }
        //如果数据填充满了  先画cursor后面的 保证画布内有足够的数据 即思维逻辑是填满  然后从左侧开始滑出
        if (isFullData) {
            // The entries just after the cursor are the oldest, so they are drawn last at the far
            // left; any that land at negative x fall off the canvas.
            for (int i = cacheList.length - 1; i > cursor; i--) {
                draw(cacheList[i], positionRow, height, canvas);
                positionRow -= dataSpace;
            }
        }
    }


    /**
     * 绘制
     *
     * @param height 当前的数据
     * @param left   left
     * @param canvas canvas
     */
    private void draw(byte height, int left, int viewHeight, Canvas canvas) {
        // left is the bar's right edge; the bar extends itemWidth to the left of it.
        rect.left = left - itemWidth;
        rect.right = left;
        float barHeight = (height & 0xFF) * viewHeight / 255F;
        // Centres the bar vertically, so it grows up and down from the middle.
        rect.top = (viewHeight - barHeight) / 2;
        rect.bottom = rect.top + barHeight;
        canvas.drawRoundRect(rect, radius, radius, mPaint);
    }

    /**
     * A single rectangle reused for every bar, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
}
