// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.wrapper.api;

import android.app.Application;
import android.content.Context;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.service.RedirectService;

import java.util.ArrayList;
import java.util.List;

/** Starts the route and service framework and tells the app of routes and services it lacks. */
public class ThingWrapper {
    private static RouteEventListener routeEventListener;
    private static ServiceEventListener serviceEventListener;
    private static final List<RedirectService.UrlInterceptor> interceptors = new ArrayList<>();
    private static boolean loggedIn;

    /** Told of a route that no module handles. */
    public interface RouteEventListener {
        void onFaild(int type, UrlBuilder bizData);
    }

    /** Told of a service that nothing implements. */
    public interface ServiceEventListener {
        void onFaild(String serviceName);
    }

    public static void init(Application application, RouteEventListener routeListener, ServiceEventListener serviceListener) {
        MicroContext.setApplication(application);
        routeEventListener = routeListener;
        serviceEventListener = serviceListener;
    }

    public static void onLogin() {
        loggedIn = true;
    }

    public static void onLogout(Context context) {
        loggedIn = false;
    }

    public static synchronized void registerRouter(RedirectService.UrlInterceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    /** Runs the builder through the interceptors in turn; go runs once all let it continue. */
    public static void intercept(UrlBuilder builder, Runnable go) {
        List<RedirectService.UrlInterceptor> list;
        synchronized (ThingWrapper.class) {
            list = new ArrayList<>(interceptors);
        }
        next(list, 0, builder, go);
    }

    private static void next(List<RedirectService.UrlInterceptor> list, int index, UrlBuilder builder, Runnable go) {
        if (index >= list.size()) {
            go.run();
            return;
        }
        list.get(index).forUrlBuilder(builder, new RedirectService.InterceptorCallback() {
            @Override
            public void interceptor(String message) {
            }

            @Override
            public void onContinue(UrlBuilder continued) {
                next(list, index + 1, continued, go);
            }
        });
    }

    public static void routeNotFound(UrlBuilder builder) {
        if (routeEventListener != null) {
            routeEventListener.onFaild(0, builder);
        }
    }

    public static void serviceNotFound(String serviceName) {
        if (serviceEventListener != null) {
            serviceEventListener.onFaild(serviceName);
        }
    }
}
