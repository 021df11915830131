/*
 * Shows a help page whose URL and title come from the fragment arguments (KEY_URL and KEY_TITLE).
 * The URL loads in a WebView with JavaScript enabled, but only when URLUtil treats it as a network
 * URL. A custom client keeps the loading text over the page until the load finishes. A failed load
 * sets mLoadFailed, so the error text stays in place instead of the page. The title bar's back
 * arrow calls the activity's onBackPressed.
 */
package com.dravafen.fragment.moresport;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.fragment.CommonTitleFragment;

public class SportHelpFragment extends CommonTitleFragment {
	public static final String KEY_TITLE = "keytitle";
	public static final String KEY_URL = "keyurl";

	private WebView mWebView;
	private TextView tv_load;

	public SportHelpFragment() {

	}

	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_webview, null);
		mWebView = (WebView) view.findViewById(R.id.webview);
		tv_load = (TextView) view.findViewById(R.id.tv_load);
		mWebView.getSettings().setJavaScriptEnabled(true);

		String url = getArguments().getString(KEY_URL);
		if (URLUtil.isNetworkUrl(url)) {
			mWebView.setWebViewClient(new WebViewClient() {
				// Set by onReceivedError and cleared at each page start, so one failure does not
				// hide a later successful load.
				private boolean mLoadFailed;

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Links open inside this WebView rather than in another app.
					view.loadUrl(url);
					return super.shouldOverrideUrlLoading(view, url);
				}

				@Override
				public void doUpdateVisitedHistory(WebView view, String url,
						boolean isReload) {
					super.doUpdateVisitedHistory(view, url, isReload);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// Skips revealing the WebView when an error was reported during this load, so
					// the error text stays visible.
					if (mLoadFailed) {
						return;
					}
					tv_load.setVisibility(View.GONE);
					mWebView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					mLoadFailed = false;
					tv_load.setVisibility(View.VISIBLE);
					mWebView.setVisibility(View.GONE);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					mLoadFailed = true;
					tv_load.setVisibility(View.VISIBLE);
					tv_load.setText(R.string.load_error);
				}

			});
			mWebView.loadUrl(url);
		}

		return view;
	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle = inflater.inflate(
				R.layout.fragment_setting_help_title_layout, null);
		TextView tv_title = (TextView) maintitle
				.findViewById(R.id.dravafen_friend);
		tv_title.setText(getArguments().getString(KEY_TITLE));
		ImageView arrow_left = (ImageView) maintitle
				.findViewById(R.id.arrow_left);
		arrow_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((DravaFenCommonTabActivity) getActivity()).onBackPressed();
			}
		});

		return maintitle;
	}

}
