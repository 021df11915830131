package com.calverex.smart.commonbiz.bean;

/**
 * A data point that takes one of a set of values.
 */
public interface IEnumDpParseBean extends IDpParseBean {
}
