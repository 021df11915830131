package com.calverex.smart.commonbiz.bean;

import android.util.Pair;

import java.util.List;

/**
 * A switch data point: besides the dps it can list the two values with their labels.
 */
public interface IBoolDpParseBean extends IDpParseBean {

    List<Pair<Boolean, String>> getBoolDps();
}
