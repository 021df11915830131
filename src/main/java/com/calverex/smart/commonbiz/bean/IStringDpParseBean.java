package com.calverex.smart.commonbiz.bean;

/**
 * A text data point, with the longest text it takes.
 */
public interface IStringDpParseBean extends IDpParseBean {

    int getMaxLen();
}
