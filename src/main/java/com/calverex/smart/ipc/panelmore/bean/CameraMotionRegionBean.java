/*
 * Holds a polygon region as a flag plus a flat coordinate array, and keeps a derived list of
 * AnchorPoint pairs built from that array. setPoints rebuilds the list at once, and getPointList
 * rebuilds it lazily when it is null or empty, so the list follows points as long as the array is
 * replaced through the setter. The list is excluded from fastjson serialization, so only ispoly
 * and points are written out.
 */
package com.calverex.smart.ipc.panelmore.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraMotionRegionBean {

    private int ispoly; //是否为多边形
    private Integer[] points; //多边形的点   [x,y,x,y,x,y.....]
    /**
     * 由 points 生成的锚点
     */
    @JSONField(serialize=false)
    private List<AnchorPoint> pointList;

    public int getIspoly() {
        return ispoly;
    }

    public void setIspoly(int ispoly) {
        this.ispoly = ispoly;
    }

    public Integer[] getPoints() {
        return points;
    }

    public void setPoints(Integer[] points) {
        this.points = points;
        updatePointList();
    }

    @Override
    public String toString() {
        return "CameraMotionRegionBean{" +
                "ispoly=" + ispoly +
                ", points=" + Arrays.toString(points) +
                '}';
    }

    /**
     * Pairs consecutive values as (x, y): [10, 20, 30, 40] yields (10,20) and (30,40), while an
     * odd trailing value, as in [10, 20, 30], is dropped. Null or empty points leave an empty,
     * non-null list.
     */
    private void updatePointList() {
        this.pointList = new ArrayList<>();
        if (this.points == null || this.points.length == 0) {
            return;
        }
        for (int n = 0; n < this.points.length; n ++) {
            if (n % 2 == 1 && n > 0) {
                // Integer elements are unboxed to float here, so a null element inside points
                // throws NullPointerException.
                pointList.add(new AnchorPoint(this.points[n - 1], this.points[n]));
            }
        }
    }

    /**
     *  获取锚点
     * @return  锚点列表
     */
    public List<AnchorPoint> getPointList() {
        // An empty list is recomputed on every call, which for empty or null points simply yields
        // another empty list.
        if (pointList == null || pointList.isEmpty()) {
            updatePointList();
        }

        return pointList;
    }

    /**
     * 绘制锚点
     */
    public static class AnchorPoint {

        private float x;

        private float y;

        public AnchorPoint() {
        }

        public AnchorPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "AnchorPoint{" +
                    "x=" + x +
                    ", y=" + y +
                    '}';
        }
    }

}
