package com.calverex.smart.uispec.list.plug.text.subtitle;

import com.calverex.smart.uispec.list.plug.text.TextBean;

/**
 * 带有点击事件的子标题: a title with a subtitle shown at the row's end.
 */
public class SubTitleClickableBean extends TextBean {

    private String subTitle;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
