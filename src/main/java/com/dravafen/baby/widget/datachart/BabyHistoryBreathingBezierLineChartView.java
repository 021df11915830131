/*
 * Draws dataPoints from BaseChartView as a smoothed line with a gradient fill beneath it, clipped
 * to the area right of the y axis. Each visible index gets an x from its index, xDistance,
 * scaleFactor and xOffset, and a y from where its value sits between the y-axis min and max.
 * Values below the min become gaps. A run of consecutive valid points is built as cubic curves in
 * two paths. drawChart then closes the fill path down to the chart bottom and paints both paths.
 * Hour labels go under points whose display value ends in "00", thinned to one per six hours
 * through lastDrawAxisTimeStamp.
 */
package com.dravafen.baby.widget.datachart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.dravafen.baby.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BabyHistoryBreathingBezierLineChartView extends BaseChartView<BaseDataPointEntry> {
    private static final String TAG = "BabyRealtimeBreathingBezierLineChartView";

    private final Path bezierPathBg = new Path();
    private final Path bezierPathLine = new Path();

    private Paint bezierBgPaint;
    private Paint bezierLinePaint;

    /**
     * Scratch points overwritten for every segment; currentPathPointFList holds the points of the
     * run now in the paths, and drawChart uses its first and last entries to close the fill.
     */
    PointF startP = new PointF();
    PointF endP = new PointF();
    PointF bezierControlPoint1 = new PointF();
    PointF bezierControlPoint2 = new PointF();
    protected List<PointF> currentPathPointFList = new ArrayList<>();

    /**
     * Parses display values; only those ending in "00", minute zero, reach it.
     */
    private SimpleDateFormat hoursAxisDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Epoch millis of the last hour label drawn in this pass; 0 means no label has been drawn yet.
     */
    private Long lastDrawAxisTimeStamp = 0L;

    public BabyHistoryBreathingBezierLineChartView(Context context) {
        super(context);
    }

    public BabyHistoryBreathingBezierLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabyHistoryBreathingBezierLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPaint() {
        super.initPaint();

        bezierBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bezierBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The shader set in onDraw then supplies the fill.
        bezierBgPaint.setColor(chartBgColorStart);

        bezierLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bezierLinePaint.setStyle(Paint.Style.STROKE);
        bezierLinePaint.setStrokeWidth(3.f);
        bezierLinePaint.setColor(lineColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Emptied so a new frame does not redraw segments left over from the previous one.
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


        if (dataPoints.size() > 0) {
            // Restarts the six-hour label spacing from the first label of this pass.
            lastDrawAxisTimeStamp = 0L;
            //通过起始点（x、y）跟随缩放和平移插值绘制数据折线、点和文字
            //使用for循环遍历 startPointIndex~endPointIndex 之间的数据点
            //注：startPointIndex、endPointIndex受xOffset位移控制
            for (int i = startPointIndex; i <= endPointIndex; i++) {
                //计算x坐标，x坐标由： i个数据点 * X轴一个数据点的大小 * 缩放比例 + 偏移量
                float x = i * xDistance * scaleFactor + xOffset;
                startP.x = x;
                //画X轴
                drawBigBreathXAxis(i, canvas, startP.x);

                //绘制Y轴对应数据点位置
                float offset = dataPoints.get(i).getValue() - yAxisEntry.getYAxisMin();
                //不在范围内的数据不绘制 《0
                //大于Y轴的数据不管他
                if (offset < 0) {
                    // The point is left out of any curve, but its label was already drawn above.
                    continue;
                }
                // Example: min 0, max 60, value 45, totalChartYSpace 300 gives offset 45, 1 -
                // 45/60 = 0.25, y = 75, so larger values sit nearer the top.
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
                // The next point is a gap, so its label is drawn here before the search ahead.
                if (nextoffset < 0) {
                    drawBigBreathXAxis(nextIndex, canvas, endP.x);
                    // 尝试确定 endP.y 是否有效
                    boolean foundValid = false;
                    // Runs once, so only i + 2 is examined, and only if it is inside the list.
                    for (int attempt = 2; attempt < 3; attempt++) {
                        nextIndex = i + attempt;
                        if (nextIndex < dataPoints.size()) {
                            nextX = nextIndex * xDistance * scaleFactor + xOffset;
                            endP.x = nextX;
                            nextoffset = dataPoints.get(nextIndex).getValue() - yAxisEntry.getYAxisMin();
                            if (nextoffset >= 0) {
                                foundValid = true;
                                break; // 找到有效的点，退出循环
                            } else {
                                drawBigBreathXAxis(nextIndex, canvas, endP.x);
                            }
                        }
                    }
                    if (foundValid) {
                        // Example: i = 4, point 5 is a gap, point 6 is valid. A curve joins 4 to
                        // 6, i becomes 5, and the loop's increment moves to 6.
                        nextIndex--;
                    }
                    // Nothing valid within reach: a run holding only point i is shown as a 4 px
                    // tick and bar to the bottom; a longer run is closed and drawn.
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
                        i = i + 2; // 跳过当前无效点
                        continue; // 跳过本次循环
                    }
                    i = nextIndex; // 更新索引以跳过已处理的点

                }
                // Same mapping as for the start point, applied to the point chosen as the curve's
                // end.
                float nextY = (1 - nextoffset / (yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin())) * totalChartYSpace;
                endP.y = nextY;
                //在绘制数据DataPointEntry之前，先添加百分比的x, y坐标信息
                currentPathPointFList.add(new PointF(nextX, nextY));

                // Both control points share the midpoint x, one at the start height and one at the
                // end height. From (0,100) to (40,20) they are (20,100) and (20,20), so the curve
                // leaves and arrives level.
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

                // Draws the piece once i + 1 reaches or passes endPointIndex, the last visible index.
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
     * 绘制大呼吸X轴刻度值
     */
    private void drawBigBreathXAxis(int xIndex, Canvas canvas, float startX) {
        debugLog(TAG, "drawXAxis: " + xIndex + " 时间: " + dataPoints.get(xIndex).getXDisplayValue() + " value: " + dataPoints.get(xIndex).getValue());

        //画X轴数值
        if (dataPoints.get(xIndex).getXDisplayValue().endsWith("00")) {
            try {
                Date date = hoursAxisDateFormat.parse(dataPoints.get(xIndex).getXDisplayValue());
                debugLog(TAG, "xDisplayValue:" + dataPoints.get(xIndex).getXDisplayValue());
                if (date != null) {
                    //过滤不需要绘制坐标轴的值
                    if (lastDrawAxisTimeStamp == 0 || date.getTime() - lastDrawAxisTimeStamp >= 6 * 60 * 60 * 1000) {
                        lastDrawAxisTimeStamp = date.getTime();
                        debugLog(TAG, "lastDrawAxisTimeStamp:" + hoursAxisDateFormat.format(new Date(lastDrawAxisTimeStamp)));
                    } else {
                        debugLog(TAG, "compare, 小于6小时: current:" + hoursAxisDateFormat.format(date) + " record:" + hoursAxisDateFormat.format(new Date(lastDrawAxisTimeStamp)));
                        return;
                    }
                }

                // Takes DateUtil's text for the time, with spaces removed, and keeps what comes
                // before the first comma.
                String xAxisTextToDraw = DateUtil.getJodaNormalFormatTimeByTimeStamp(String.valueOf(date.getTime()), true, false).replaceAll(" ", "");
                xAxisTextToDraw = xAxisTextToDraw.split(",")[0];
                debugLog(TAG, "xAxisTextToDraw:" + DateUtil.getJodaNormalFormatTimeByTimeStamp(String.valueOf(date.getTime()), true, false));
                // The first data point's label starts at x, the last one's ends at x, and others
                // are centered with a grid line, so edge labels stay inside the view.
                if (xIndex == 0) {
                    // The canvas was moved down by yAxisTextHeight / 2, so this baseline lands 4
                    // px above the view's bottom.
                    canvas.drawText(xAxisTextToDraw, startX, getHeight() - yAxisTextHeight / 2f - 4, textPaint);
                    debugLog(TAG, "xAxisTextToDraw: drawFirst");

                } else if (xIndex == dataPoints.size() - 1) {
                    canvas.drawText(xAxisTextToDraw, startX - textPaint.measureText(xAxisTextToDraw), getHeight() - yAxisTextHeight / 2f - 4, textPaint);
                    debugLog(TAG, "xAxisTextToDraw: drawLast");

                } else {
                    canvas.drawText(xAxisTextToDraw, startX - textPaint.measureText(xAxisTextToDraw) / 2, getHeight() - yAxisTextHeight / 2f - 4, textPaint);
                    canvas.drawLine(startX, 0, startX, getHeight() - yAxisTextHeight * 2, framePaint);
                    debugLog(TAG, "xAxisTextToDraw: drawNormal");
                }
            } catch (ParseException e) {
                // A value ending in "00" that does not match the pattern aborts the draw with an
                // unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Needs a non-empty currentPathPointFList. Only the fill path is closed down to
     * totalChartYSpace, below the last and then the first point; the line path stays open so only
     * the curve is stroked. Callers reset both paths afterwards.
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

    private void debugLog(String tag, String content) {
    }
}
