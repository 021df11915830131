package com.calverex.smart.uispec.list.plug.text.title;

import com.calverex.smart.uispec.list.plug.text.TextBean;

/**
 * 主标题
 */
public class TitleTextBean extends TextBean {
}
