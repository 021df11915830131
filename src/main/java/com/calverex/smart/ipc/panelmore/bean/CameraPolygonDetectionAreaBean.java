package com.calverex.smart.ipc.panelmore.bean;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * One detection area as the area editor shows it: the device's region (points in percent of the
 * picture, [x, y, x, y, ...]) laid over a picture of width x height pixels, and whether it is the
 * selected one. Moving an anchor writes the new point back into the region, so the region is what
 * gets saved.
 */
public class CameraPolygonDetectionAreaBean {

    /** A new area covers the middle of the picture, from 25 % to 75 % on both axes. */
    private static final int DEFAULT_START = 25;
    private static final int DEFAULT_END = 75;
    private static final int PERCENT = 100;

    private final int width;
    private final int height;
    private final CameraMotionRegionBean cameraMotionRegionBean;
    private boolean selected;

    private CameraPolygonDetectionAreaBean(int width, int height, CameraMotionRegionBean cameraMotionRegionBean) {
        this.width = width;
        this.height = height;
        this.cameraMotionRegionBean = cameraMotionRegionBean;
    }

    /**
     * Null while the picture has no size yet. A region without at least three points gets the
     * default square.
     */
    public static CameraPolygonDetectionAreaBean initWithSize(int width, int height, CameraMotionRegionBean bean) {
        if (width <= 0 || height <= 0 || bean == null) {
            return null;
        }
        Integer[] points = bean.getPoints();
        if (points == null || points.length < 6) {
            bean.setPoints(new Integer[]{DEFAULT_START, DEFAULT_START, DEFAULT_END, DEFAULT_START,
                    DEFAULT_END, DEFAULT_END, DEFAULT_START, DEFAULT_END});
        }
        return new CameraPolygonDetectionAreaBean(width, height, bean);
    }

    public CameraMotionRegionBean getCameraMotionRegionBean() {
        return cameraMotionRegionBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPolygon() {
        return cameraMotionRegionBean.getIspoly() == 1;
    }

    /** The anchors in pixels of the picture. */
    public List<PointF> getAnchorPoints() {
        List<PointF> anchors = new ArrayList<>();
        for (CameraMotionRegionBean.AnchorPoint point : cameraMotionRegionBean.getPointList()) {
            anchors.add(new PointF(point.getX() * width / PERCENT, point.getY() * height / PERCENT));
        }
        return anchors;
    }

    public Path getPath() {
        Path path = new Path();
        List<PointF> anchors = getAnchorPoints();
        for (int i = 0; i < anchors.size(); i++) {
            if (i == 0) {
                path.moveTo(anchors.get(i).x, anchors.get(i).y);
            } else {
                path.lineTo(anchors.get(i).x, anchors.get(i).y);
            }
        }
        path.close();
        return path;
    }

    /** Whether the pixel lies inside the area's bounds. */
    public boolean contains(float x, float y) {
        RectF bounds = new RectF();
        getPath().computeBounds(bounds, true);
        return bounds.contains(x, y);
    }

    /**
     * Moves anchor index to the pixel, kept inside the picture. A rectangle (not a polygon) moves
     * its two neighbour corners along, so it stays a rectangle.
     */
    public void moveAnchor(int index, float x, float y) {
        Integer[] points = cameraMotionRegionBean.getPoints();
        int count = points.length / 2;
        if (index < 0 || index >= count) {
            return;
        }
        int px = Math.round(Math.max(0, Math.min(width, x)) * PERCENT / width);
        int py = Math.round(Math.max(0, Math.min(height, y)) * PERCENT / height);
        Integer[] moved = points.clone();
        if (!isPolygon() && count == 4) {
            // Corners run round the rectangle, so the one before shares x or y with this one and
            // the one after shares the other.
            int previous = (index + count - 1) % count;
            int next = (index + 1) % count;
            if (points[previous * 2].equals(points[index * 2])) {
                moved[previous * 2] = px;
                moved[next * 2 + 1] = py;
            } else {
                moved[previous * 2 + 1] = py;
                moved[next * 2] = px;
            }
        }
        moved[index * 2] = px;
        moved[index * 2 + 1] = py;
        cameraMotionRegionBean.setPoints(moved);
    }

    @Override
    public String toString() {
        return "CameraPolygonDetectionAreaBean{" +
                "region=" + cameraMotionRegionBean +
                ", selected=" + selected +
                '}';
    }
}
