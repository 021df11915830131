package com.calverex.smart.ipc.panelmore.bean;

/**
 * The motion detection area of the motion_area data point: how many regions it holds and the
 * first region, in hundredths of the picture's width and height.
 */
public class CameraMotionDesignatedScreenBean {

    private int num;
    private Region region0;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Region getRegion0() {
        return region0;
    }

    public void setRegion0(Region region0) {
        this.region0 = region0;
    }

    /** A rectangle: its left and top edges and its width and height, each 0 to 100. */
    public static class Region {
        private float x;
        private float y;
        private float xlen;
        private float ylen;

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

        public float getXlen() {
            return xlen;
        }

        public void setXlen(float xlen) {
            this.xlen = xlen;
        }

        public float getYlen() {
            return ylen;
        }

        public void setYlen(float ylen) {
            this.ylen = ylen;
        }
    }
}
