/*
 * Draws a live view of dataPoints as a smoothed, gradient-filled line, following the same clip,
 * translate, x/y mapping and run building as the history chart. Differences are in how far past a
 * gap it looks and in labeling. After a gap it searches up to the 14th following point for a value
 * strictly above the y minimum. It labels every point whose display value ends in "00", with no
 * time spacing, and drops the last three characters. Runs share the paths, scratch points and
 * currentPathPointFList across iterations, and drawChart closes and paints each run.
 */
package com.dravafen.baby.widget.datachart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class BabyRealtimeBreathingBezierLineChartView extends BaseChartView<BaseDataPointEntry> {
    private static final String TAG = "BabyRealtimeBreathingBezierLineChartView";

    private final Path bezierPathBg = new Path();
    private final Path bezierPathLine = new Path();

    private Paint bezierBgPaint;
    private Paint bezierLinePaint;

    PointF startP = new PointF();
    PointF endP = new PointF();
    PointF bezierControlPoint1 = new PointF();
    PointF bezierControlPoint2 = new PointF();
    /**
     * Points of the run now being built; drawChart closes the fill under its first and last
     * entries.
     */
    protected List<PointF> currentPathPointFList = new ArrayList<>();

    public BabyRealtimeBreathingBezierLineChartView(Context context) {
        super(context);
    }

    public BabyRealtimeBreathingBezierLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabyRealtimeBreathingBezierLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPaint() {
        super.initPaint();
        bezierBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bezierBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bezierBgPaint.setColor(chartBgColorStart);

        bezierLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bezierLinePaint.setStyle(Paint.Style.STROKE);
        bezierLinePaint.setStrokeWidth(3.f);
        bezierLinePaint.setColor(lineColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Emptied so each frame starts without segments from the previous one.
        bezierPathBg.reset();
        bezierPathLine.reset();

        bezierBgPaint.setShader(bgLinearGradient);

        int count = canvas.save();
        //设置draw背景色区域，x轴的移动区域 移动 分别为向左向右移动。
        //用clipRect 设置绘制区域 绘制区域外无法绘制
        //往左移动，可以看见超出绘制区域的旧区域显示数据
        //往右移动，数据因为在绘制区域之外，所以没有绘制上去
        canvas.clipRect(yAxisWidth, 0, getWidth(), getHeight());
        //1.准备背景部分 translate移动坐标系
        //使图片左上角与坐标轴一致
        //translate函数使坐标系移动，但移动后需要附加在图片移动区域内
        canvas.translate(yAxisWidth, yAxisTextHeight / 2f);


        // With no data, only what super.onDraw paints appears.
        if (dataPoints.size() > 0) {
            //通过起始点（x、y）跟随缩放和平移插值绘制数据折线、点和文字
            //使用for循环遍历 startPointIndex~endPointIndex 之间的数据点
            //注：startPointIndex、endPointIndex受xOffset位移控制
            for (int i = startPointIndex; i <= endPointIndex; i++) {
                //计算x坐标，x坐标由： i个数据点 * X轴一个数据点的大小 * 缩放比例 + 偏移量
                float x = i * xDistance * scaleFactor + xOffset;
                startP.x = x;
                //画X轴
                drawXAxis(i, canvas, startP.x);

                //绘制Y轴对应数据点位置
                float offset = dataPoints.get(i).getValue() - yAxisEntry.getYAxisMin();
                //不在范围内的数据不绘制 《0
                //大于Y轴的数据不管他
                if (offset < 0) {
                    continue;
                }
                // Example: min 20, max 100, value 60, totalChartYSpace 200 gives 1 - 40/80 = 0.5,
                // y = 100, the middle of the chart.
                float y = (1 - offset / (yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin())) * totalChartYSpace;
                startP.y = y;
                //在绘制数据DataPointEntry之前，先添加百分比的x, y坐标信息
                currentPathPointFList.add(new PointF(x, y));
                // The last visible point closes and draws the open run, then returns.
                if (i == endPointIndex) {
                    drawChart(canvas);
                    //这种方式：Path每次在draw方法中都会绘制到Canvas上，下一次draw的时候，需要reset path，不然就会出现之间path的残影
                    bezierPathBg.reset();
                    bezierPathLine.reset();
                    currentPathPointFList.clear();
                    return;
                }
                int nextIndex = i + 1;
                float nextX = nextIndex * xDistance * scaleFactor + xOffset;
                endP.x = nextX;

                float nextoffset = dataPoints.get(nextIndex).getValue() - yAxisEntry.getYAxisMin();
                // The next point is a gap: label it and search further ahead for an end point.
                if (nextoffset < 0) {
                    drawXAxis(nextIndex, canvas, endP.x);
                    // 尝试确定 endP.y 是否有效
                    boolean foundValid = false;
                    // Checks i + 2 through i + 14, skipping any past the list's end, and labels
                    // each gap it passes. Here only a value strictly above the y minimum ends the
                    // search.
                    for (int attempt = 2; attempt < 15; attempt++) {
                        nextIndex = i + attempt;
                        if (nextIndex < dataPoints.size()) {
                            nextX = nextIndex * xDistance * scaleFactor + xOffset;
                            endP.x = nextX;
                            nextoffset = dataPoints.get(nextIndex).getValue() - yAxisEntry.getYAxisMin();
                            if (nextoffset > 0) {
                                foundValid = true;
                                break; // 找到有效的点，退出循环
                            } else {
                                drawXAxis(nextIndex, canvas, endP.x);
                            }
                        }
                    }
                    if (foundValid) {
                        // Example: i = 10 and the first valid point is 13. The curve joins 10 to
                        // 13, i becomes 12, and the loop's increment lands on 13; points 11 and 12
                        // are labeled but not plotted.
                        nextIndex--;
                    }
                    // No valid point was found: close the run, or mark a lone point with a 4 px
                    // tick and bar.
                    if (!foundValid) {
                        if (currentPathPointFList.size() == 1) {
                            float cX = currentPathPointFList.get(0).x;
                            float cY = currentPathPointFList.get(0).y;
                            // 直接绘制一条线和一个矩形表示
                            canvas.drawLine(cX - 2, cY, cX + 2, cY, bezierLinePaint);
                            canvas.drawRect(cX - 2, cY, cX + 2, totalChartYSpace, bezierBgPaint);
                        } else if (currentPathPointFList.size() > 1) {
                            drawChart(canvas);
                        }
                        // 绘制完一段数据后重置路径
                        bezierPathBg.reset();
                        bezierPathLine.reset();
                        currentPathPointFList.clear();
                        // 跳过无效点，继续下一个循环
                        i = i + 14; // 跳过当前无效点
                        continue; // 跳过本次循环
                    }
                    i = nextIndex; // 更新索引以跳过已处理的点

                }
                float nextY = (1 - nextoffset / (yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin())) * totalChartYSpace;
                endP.y = nextY;
                //在绘制数据DataPointEntry之前，先添加百分比的x, y坐标信息
                currentPathPointFList.add(new PointF(nextX, nextY));

                // Midpoint-x control points at the start and end heights make each curve leave and
                // arrive level.
                bezierControlPoint1.x = (startP.x + endP.x) / 2;
                bezierControlPoint1.y = startP.y;
                bezierControlPoint2.x = (startP.x + endP.x) / 2;
                bezierControlPoint2.y = endP.y;

                //先加补一个moveTo
                if (bezierPathBg.isEmpty()) {
                    bezierPathBg.reset();
                    bezierPathLine.reset();
                    bezierPathBg.moveTo(startP.x, startP.y);
                    bezierPathLine.moveTo(startP.x, startP.y);
                }
                bezierPathBg.cubicTo(bezierControlPoint1.x, bezierControlPoint1.y, bezierControlPoint2.x, bezierControlPoint2.y, endP.x, endP.y);
                bezierPathLine.cubicTo(bezierControlPoint1.x, bezierControlPoint1.y, bezierControlPoint2.x, bezierControlPoint2.y, endP.x, endP.y);

                // Draws the run once the curve reaches the last visible index, then clears state
                // for any later run.
                if (i + 1 >= endPointIndex) {
                    drawChart(canvas);
                    currentPathPointFList.clear();
                    bezierPathBg.reset();
                    bezierPathLine.reset();
                }
            }

        }
        //恢复绘图前的坐标系
        canvas.restoreToCount(count);


    }

    /**
     * 绘制X轴刻度值
     */
    private void drawXAxis(int xIndex, Canvas canvas, float startX) {
        //画X轴数值
        if (dataPoints.get(xIndex).getXDisplayValue().endsWith("00")) {
            // Drops the last three characters; for example "08:00" becomes "08".
            String xDisplayValue = dataPoints.get(xIndex).getXDisplayValue().substring(0, dataPoints.get(xIndex).getXDisplayValue().length() - 3);

            // Every labeled point also gets a vertical grid line, with no spacing filter and no
            // edge alignment.
            canvas.drawLine(startX, 0, startX, getHeight() - yAxisTextHeight * 2, framePaint);

            // The canvas was moved down by yAxisTextHeight / 2, so this baseline sits 4 px above
            // the view's bottom.
            canvas.drawText(xDisplayValue, startX - textPaint.measureText(xDisplayValue) / 2, getHeight() - yAxisTextHeight / 2f - 4, textPaint);
        }
    }

    /**
     * Needs at least one point in currentPathPointFList. It closes only the fill path down to
     * totalChartYSpace and leaves the line path open; callers reset both paths afterwards.
     */
    private void drawChart(Canvas canvas) {

        PointF startPoint = currentPathPointFList.get(0);
        PointF endPoint = currentPathPointFList.get(currentPathPointFList.size() - 1);
        bezierPathBg.lineTo(endPoint.x, totalChartYSpace);
        bezierPathBg.lineTo(startPoint.x, totalChartYSpace);

        bezierPathBg.close();
        canvas.drawPath(bezierPathBg, bezierBgPaint);
        canvas.drawPath(bezierPathLine, bezierLinePaint);

    }
}
