package com.calverex.smart.ipc.panel.api.base.mircoservice;

import java.lang.reflect.Method;

/**
 * Carries out a call on a panel micro-service proxy: which implementation answers it, and what
 * the proxy returns.
 */
public interface IMethodProxyAdapter {

    Object invoke(ServiceMethod serviceMethod, Object proxy, Method method, Object[] args);
}
