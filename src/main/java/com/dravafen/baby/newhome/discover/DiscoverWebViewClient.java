/*
 * Reacts to the discover web view's page events. When a page finishes it ends the pull-to-refresh
 * spinner. For each loaded resource it logs the current and start addresses, then shows the title
 * back arrow only when the current page differs from the start page. Load errors are logged with
 * their error code. Each log call goes through LogAspect's around advice, using a join point part
 * built once at class load and a closure that calls the matching static log method.
 */
package com.dravafen.baby.newhome.discover;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DiscoverWebViewClient extends WebViewClient {
    /**
     * These static parts are shared by every instance and filled once by initJoinPoints.
     */
    private static JoinPoint.StaticPart loadResourceLogPart;
    private static JoinPoint.StaticPart receivedErrorLogPart;

    final DiscoverFragment fragment;

    static {
        initJoinPoints();
    }

    // join points describing the Log.i calls that are routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("DiscoverFragment.java", DiscoverWebViewClient.class);
        loadResourceLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 51);
        receivedErrorLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 66);
    }

    DiscoverWebViewClient(DiscoverFragment discoverFragment){
        this.fragment = discoverFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The spinner is stopped only if a refresh is running, so a page that finishes without a
        // pull leaves the layout alone.
        if (fragment.binding.srlRefresh.isRefreshing()) {
            fragment.binding.srlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            super.onLoadResource(view, url);
            String tag = fragment.TAG;
            // view.getUrl() is the page being shown, not the resource url argument, so the arrow
            // follows the page rather than each image or script.
            String msg = "onLoadResource->url:" + view.getUrl() + " startUrl:" + fragment.startUrl;
            JoinPoint point = Factory.makeJP(loadResourceLogPart, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new LogLoadResourceClosure(new Object[]{this, tag, msg, point}).linkClosureAndJoinPoint(4096)));

            //动态控制 导航栏返回键
            if (TextUtils.equals(view.getUrl().replaceAll("/",""),fragment.startUrl.replaceAll("/",""))){
                // This branch is reached when the two addresses match after every '/' is removed,
                // so "a/b/" and "a/b" count as equal; INVISIBLE hides the arrow but keeps its
                // space in the title bar.
                if (fragment.binding.commonTitle.imgvBack.getVisibility()!= View.INVISIBLE){
                    fragment.binding.commonTitle.imgvBack.setVisibility(View.INVISIBLE);
                }
            }else {
                // Any other page shows the arrow; checking the current visibility first skips
                // calls when the arrow is already shown.
                if (fragment.binding.commonTitle.imgvBack.getVisibility()!= View.VISIBLE){
                    fragment.binding.commonTitle.imgvBack.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * LogLoadResourceClosure calls this when the aspect proceeds; it performs the actual Log.i and
     * returns its result.
     */
    static final int logLoadResource(DiscoverWebViewClient client, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            super.onReceivedError(view, request, error);
            String tag = fragment.TAG;
            // Only the numeric error code is logged; the request address and the error description
            // are left out.
            String msg = "onReceivedError code:" + error.getErrorCode();
            JoinPoint point = Factory.makeJP(receivedErrorLogPart, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new LogReceivedErrorClosure(new Object[]{this, tag, msg, point}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * LogReceivedErrorClosure calls this when the aspect proceeds; it performs the actual Log.i
     * for load errors.
     */
    static final int logReceivedError(DiscoverWebViewClient client, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    // rethrows any Throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
