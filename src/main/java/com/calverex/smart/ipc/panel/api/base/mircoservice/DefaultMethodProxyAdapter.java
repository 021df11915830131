/*
 * Sends one proxied service call to two possible targets. The call goes first to the microservice
 * object held by the ServiceMethod. Only when that call gives null, or a Response whose
 * isConsume() is false, is the default implementation called and its result used. Reflection
 * errors are printed and swallowed. A call with no result ends as Response.NULL rather than null.
 */
package com.calverex.smart.ipc.panel.api.base.mircoservice;

import com.calverex.smart.android.common.utils.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DefaultMethodProxyAdapter implements IMethodProxyAdapter {

    private String TAG="DefaultMethodProxyAdapter";
    @Override
    public Object invoke(ServiceMethod serviceMethod, Object proxy, Method method, Object[] args) {
        Response response = null;
        L.i(TAG,"ServiceMethod invoke: "+method.getName());
        // hasUnresolvableType throws IllegalArgumentException instead of returning true when the
        // return type is not Response, so that exception leaves this method uncaught.
        boolean hasUnresolvableType = serviceMethod.hasUnresolvableType(method);
        if(!hasUnresolvableType){
            try {
                if(serviceMethod.getMicroServiceImpl()!=null){
                    response = (Response) method.invoke(serviceMethod.getMicroServiceImpl(),args);
                }
                // For example, if the microservice gives a Response with isConsume() false and a
                // default implementation exists, the default's Response replaces it; with no
                // default, the unconsumed Response is returned.
                if(response==null||!response.isConsume()){
                    if(serviceMethod.getDefaultServiceImpl()!=null)
                        response = (Response) method.invoke(serviceMethod.getDefaultServiceImpl(),args);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // If the microservice call throws, control jumps here, so the default
                // implementation is not tried for that call.
                e.printStackTrace();
            }

        }

        if(response==null){
            response=Response.NULL;
        }
        L.i(TAG, method.getName()+" return: "+response);

        return response;
    }
}
