// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.service;

import com.calverex.smart.api.router.UrlBuilder;

/** Route interceptors. */
public class RedirectService {
    /** Answer of an interceptor: stop the route (interceptor) or let it go on (onContinue). */
    public interface InterceptorCallback {
        void interceptor(String message);

        void onContinue(UrlBuilder builder);
    }

    /** Sees each route before it opens. */
    public abstract static class UrlInterceptor {
        public abstract void forUrlBuilder(UrlBuilder builder, InterceptorCallback callback);
    }
}
