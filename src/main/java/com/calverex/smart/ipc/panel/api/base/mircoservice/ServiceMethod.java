/*
 * Pairs a service interface with two targets: a default implementation passed in, and a
 * microservice implementation found by name through MicroContext. The constructor checks that each
 * non-null target's class directly declares the interface. hasUnresolvableType enforces the
 * Response return type that the dispatching adapter casts to.
 */
package com.calverex.smart.ipc.panel.api.base.mircoservice;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;

import java.lang.reflect.Method;

public class ServiceMethod{
    private String TAG= "ServiceMethod";
    private Object defaultServiceImpl;
    private Object microServiceImpl;

    public ServiceMethod(Class<?> serviceClass,String mircoServiceName,Object defaultImpl){

        defaultServiceImpl = defaultImpl;
        // May be null when nothing is registered under this name; dispatch then goes only to the
        // default.
        microServiceImpl = MicroContext.findServiceByInterface(mircoServiceName);
        if(defaultServiceImpl!=null){
            checkInterface(serviceClass,defaultServiceImpl);
        }
        if(microServiceImpl!=null){
            checkInterface(serviceClass,microServiceImpl);
        }
    }

    public Object getDefaultServiceImpl() {
        return defaultServiceImpl;
    }

    public Object getMicroServiceImpl() {
        return microServiceImpl;
    }

    private void checkInterface(Class<?> serviceClass, Object impl) {
        // getInterfaces lists only interfaces declared by the object's own class, so an
        // implementation that inherits the interface from a superclass fails this check.
        Class<?>[] impls = impl.getClass().getInterfaces();
        boolean flag = false;
        if(impls!=null && impls.length > 0){
            for(Class<?> clazz:impls){
                L.i(TAG, "checkInterface: "+clazz.getName());
                // The match is by name, so an interface with the same name from another class
                // loader also passes.
                if(clazz.getName().equals(serviceClass.getName())){
                    flag = true;
                    break;
                }
            }
        }
        if(!flag)
            throw new IllegalArgumentException("Impl Object must be implements "+serviceClass);
    }

    boolean hasUnresolvableType(Method method) {
        // Every service method must return Response; anything else is rejected.
        Class<?> returnType = method.getReturnType();
        L.e(TAG, "hasUnresolvableType: "+returnType);
        if(returnType==null){
            throw new IllegalArgumentException("Service methods "+method.getName()+" must has return with type Response");
        }
        if(returnType!=Response.class){
            throw new IllegalArgumentException("Service methods "+method.getName()+" return type must be Response");
        }
        // Never returns true: any method whose return type is not Response throws above.
        return false;
    }
}
