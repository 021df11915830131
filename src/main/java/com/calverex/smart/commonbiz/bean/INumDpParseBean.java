package com.calverex.smart.commonbiz.bean;

/**
 * A numeric data point.
 */
public interface INumDpParseBean extends IDpParseBean {
}
