package com.calverex.smart.camera.uiview.decoration;

/**
 * The lines drawn around one list item: a line for each side that has one.
 */
public class Y_Divider {

    /** One side's line: its colour, width and the paddings at its two ends (dp). */
    static class SideLine {
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }

    final SideLine topSideLine;
    final SideLine rightSideLine;
    final SideLine bottomSideLine;

    Y_Divider(SideLine topSideLine, SideLine rightSideLine, SideLine bottomSideLine) {
        this.topSideLine = topSideLine;
        this.rightSideLine = rightSideLine;
        this.bottomSideLine = bottomSideLine;
    }
}
