package com.calverex.smart.commonbiz.manager;

import com.calverex.smart.commonbiz.bean.IClientParseBean;

/**
 * What the device service needs for one kind of client (a device or a group): the cache key,
 * building and refreshing the parsed display data, the manager that operates it and follows its
 * state, and the listeners for that state.
 *
 * @param <T> the client bean
 * @param <L> the listener for its state
 */
public interface IClientTool<T, L> {

    String generateKey(T data);

    IClientParseBean generateDeviceParseBean(T data);

    void updateClientParseBean(IClientParseBean clientParseBean, T data);

    OperateAndStatusManager generateManager(T data);

    void registerClientStatusListener(L listener);

    void unregisterClientStatusListener(L listener);
}
