package com.calverex.smart.commonbiz.bean;

import com.calverex.smart.sdk.bean.ProductBean;

import java.util.List;
import java.util.Map;

/**
 * The card data of a device or group, parsed from its product schema and data point values: the
 * points it shows and can operate, its main switch, and whether it counts as closed.
 *
 * @param <T> the shown data points
 * @param <K> all parsed data points
 */
public interface IClientParseBean<T, K> {

    void update(ProductBean productBean, Map<String, Object> dps, Map<String, String> dpName);

    List<T> getDpDisplayBeanList();

    List<K> getDpParseBeanList();

    boolean hasDpOperate();

    boolean hasSwitch();

    int getSwitchType();

    String getSwitchDpId();

    int getSwitchStatus();

    IMultiBoolDpParseBean getSwitchDpParseBean();

    boolean isDeviceClose();
}
