/*
 * Holds a heading row's data: the text fields come from TextBean, and this class adds three
 * paddings with plain accessors that do no checking or conversion.
 */
package com.calverex.smart.uispec.list.plug.text.subheading;

import com.calverex.smart.uispec.list.plug.text.TextBean;

/**
 * 子标题: a section heading; its paddings are in dp.
 */
public class SubHeadingTextBean extends TextBean {

    /**
     * All three paddings are 0 until set, since int fields start at zero.
     */
    private int leftPadding;
    private int topPadding;
    private int bottomPadding;

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }
}
