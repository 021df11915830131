/*
 * Shows a settings page whose body is a WebView that loads a fixed store page with JavaScript
 * enabled, under a title bar whose back arrow returns through the host activity. The base
 * CommonTitleFragment asks for the title view and the body view. The list click callbacks here do
 * nothing, and the long-click one returns false so the event is not consumed.
 */
package com.dravafen.fragment.set;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.fragment.CommonTitleFragment;

@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class DravaFenBuySettingFragment extends CommonTitleFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private ImageView arrow_left = null;

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected View getFragmentlistView(LayoutInflater inflater,
			Bundle savedInstanceState) {

		// Inflating with a null parent drops the root's layout parameters, which is why the
		// InflateParams warning is suppressed on the class.
		View view = inflater.inflate(R.layout.dravafen_setting_buy_fragment_layout, null);

		webView = (WebView) view.findViewById(R.id.webView);

		webView.getSettings().setJavaScriptEnabled(true);
		String url = "http://m.shop.example/store/index";
		// URLUtil.isNetworkUrl accepts only http and https addresses, so the constant passes; any
		// other string would leave the WebView blank.
		if (URLUtil.isNetworkUrl(url)) {
			webView.loadUrl(url);
		}
		return view;
	}

	@Override
	protected View getMainTitle(LayoutInflater inflater) {
		View maintitle = inflater.inflate(R.layout.fragment_setting_buy_title_layout, null);
		arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
		// The back arrow reuses the host activity's back handling, and the host must be a
		// DravaFenCommonTabActivity or the cast fails.
		arrow_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((DravaFenCommonTabActivity) getActivity()).onBackPressed();
			}
		});

		return maintitle;
	}

	private WebView webView;

}
