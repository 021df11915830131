/*
 * Shows the privacy policy and terms page in an in-app WebView, opened through start. onCreate
 * sets up the WebView and, only when the fixed address is a network URL, attaches a client that
 * drives the loading label and then loads the page. The client keeps a load-failed flag.
 * onPageStarted clears it and shows the label, and onReceivedError sets it and shows the error
 * text. onPageFinished reveals the WebView only if the flag is still clear, so a failed page keeps
 * the error message on screen.
 */
package com.dravafen.baby.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;

/**
 * @功能:查看网页 隐私政策和同意条件
 */
public class DravaFenHideAndagreeActivity extends BaseActivity {
    /**
     * Launches with a plain explicit intent and passes no extras, because the page address is
     * fixed inside onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DravaFenHideAndagreeActivity.class);
        context.startActivity(intent);
    }
    /**
     * WebView
     */
    private WebView mWebView;
    private TextView tv_load;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_webview);
        setTitle(getResources().getString(R.string.help_terms));
        showBack(true);
        mWebView = (WebView) findViewById(R.id.webview);
        tv_load = (TextView) findViewById(R.id.tv_load);
        WebSettings webSettings = mWebView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // SINGLE_COLUMN reflows content to the screen width, working with wide viewport and
        // overview mode so the page fits without zooming.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        // 缩放操作
        webSettings.setSupportZoom(false); //设置为true，WebView才能接受手势缩放，默认是true
        webSettings.setBuiltInZoomControls(false); //设置为false,就不能手势缩放了
        /**
         * url
         */
        String url = "https://help.example/hc/en-us/articles/privacy-policy";
        //设置WebViewClient，使页面中的链接在当前WebView中打开
        if (URLUtil.isNetworkUrl(url)) {
            // Links clicked in the page are handled by this client, so they stay in this view and
            // the loading label keeps tracking them.
            mWebView.setWebViewClient(new WebViewClient() {
                // Set for each page load and read by onPageFinished, which the WebView calls even
                // after an error, to decide whether to reveal the page.
                private boolean mLoadFailed;

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loads the requested link in this same WebView rather than handing it to
                    // another app.
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                    super.doUpdateVisitedHistory(view, url, isReload);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The WebView is shown only after a page finishes loading without an error.
                    if (mLoadFailed) {
                        return;
                    }
                    mWebView.setVisibility(View.VISIBLE);
                    tv_load.setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Reset at each start so an error from an earlier load does not keep a later,
                    // successful page hidden.
                    mLoadFailed = false;
                    tv_load.setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Defers to the default handler, which cancels the load when the certificate
                    // check fails.
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Setting the flag stops the onPageFinished that follows from swapping the
                    // error text for the WebView.
                    mLoadFailed = true;
                    tv_load.setVisibility(View.VISIBLE);
                    tv_load.setText(R.string.load_error);

                }
            });

            // Loading starts only after the client is attached, so the first onPageStarted already
            // updates the label.
            mWebView.loadUrl(url);


        }
    }

}
