package com.dravafen.baby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its vertical scroll position, so a pull-to-refresh around it can be let
 * on only while the page is at its top.
 */
public class RefreshWebView extends WebView {
    private IScrollListener iScrollListener;

    public interface IScrollListener {
        void onScroll(int scrollY);
    }

    public RefreshWebView(Context context) {
        super(context);
    }

    public RefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIScrollListener(IScrollListener iScrollListener) {
        this.iScrollListener = iScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (iScrollListener != null) {
            iScrollListener.onScroll(t);
        }
    }
}
