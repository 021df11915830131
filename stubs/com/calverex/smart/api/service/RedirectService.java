// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.service;

import com.calverex.smart.api.router.UrlBuilder;

public class RedirectService {
    public interface InterceptorCallback {
        public default void interceptor(String p0) {
        }
        public default void onContinue(UrlBuilder p0) {
        }
    }

    public static class UrlInterceptor {
        public void forUrlBuilder(UrlBuilder p0, RedirectService.InterceptorCallback p1) {
        }
    }

}
