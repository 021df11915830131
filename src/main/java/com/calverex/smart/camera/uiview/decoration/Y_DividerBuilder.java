/*
 * Collects up to three side lines, top, right and bottom, through chained setters and hands them
 * to a Y_Divider on create; there is no left side.
 */
package com.calverex.smart.camera.uiview.decoration;

/**
 * Builds a {@link Y_Divider}: each side line is on or off, with its colour, width and end
 * paddings in dp.
 */
public class Y_DividerBuilder {

    private Y_Divider.SideLine topSideLine;
    private Y_Divider.SideLine rightSideLine;
    private Y_Divider.SideLine bottomSideLine;

    public Y_DividerBuilder setTopSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        // isHave false clears the side to null, and a side never set stays null, which the
        // decoration reads as no line and no offset.
        topSideLine = isHave ? new Y_Divider.SideLine(color, widthDp, startPaddingDp, endPaddingDp) : null;
        return this;
    }

    public Y_DividerBuilder setRightSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        rightSideLine = isHave ? new Y_Divider.SideLine(color, widthDp, startPaddingDp, endPaddingDp) : null;
        return this;
    }

    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottomSideLine = isHave ? new Y_Divider.SideLine(color, widthDp, startPaddingDp, endPaddingDp) : null;
        return this;
    }

    public Y_Divider create() {
        // Reuses the current lines, so calling create twice gives dividers that share the same
        // SideLine objects.
        return new Y_Divider(topSideLine, rightSideLine, bottomSideLine);
    }
}
