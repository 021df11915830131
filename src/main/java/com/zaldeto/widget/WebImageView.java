/*
 * Loads an image for a URL through the application's image HTTP service and shows it when the
 * matching response arrives. The id of each request is kept in requestID, and responses carrying
 * other ids are ignored. A finished or failed request sets requestID to -1, and detaching from the
 * window aborts a request that has not ended. Attaching again requests the stored URL anew.
 */
package com.zaldeto.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.dravafen.baby.DravaFenApplication;
import com.zaldeto.httpservice.HttpRequest;
import com.zaldeto.httpservice.HttpResponseHandler;
import com.zaldeto.httpservice.HttpServiceMsg;
import com.zaldeto.httpservice.ImageHttpServiceSuccessfulMsg;

/**
 * 通过URL自动获取和显示图片的视图
 */
public class WebImageView extends ImageView implements HttpResponseHandler {
	private static final String TAG = "WebImageView";
	private long requestID;
	private String url;

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setNewUrl(String url) {
		this.url = url;
		// Passes a cache time of 0 instead of the 3600 * 1000 used by setUrl(String).
		setUrl((long)0);
	}
	
	public void setUrl(String url) {
		this.url = url;
		setUrl((long) (3600 * 1000));
	}
	
	private void setUrl(long cachTime) {
		if (!TextUtils.isEmpty(url)) {
			HttpRequest request = new HttpRequest.Builder().setType(0).setUrl(url).setCacheTime(cachTime).build();
			// Overwrites the id of any earlier request, so that request's later response no longer
			// matches; a null or empty url sends nothing and keeps the old id.
			requestID = DravaFenApplication.getImageHttpService().execute(request, this);
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Calls the String overload, so a URL set with setNewUrl is fetched again with the 3600 *
		// 1000 cache time.
		setUrl(url);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (requestID != -1)
			DravaFenApplication.getImageHttpService().abort(requestID);
	}

	@Override
	public void onRequestStart(long id) {
		Log.i(TAG, "start to fetch image from " + url + " id=" + id);
	}

	@Override
	public void onRequestFinish(long id, HttpServiceMsg msg) {
		if (id == requestID) {
			// -1 marks that no request is pending, so onDetachedFromWindow skips abort; the bitmap
			// is set only for a successful message with a non-null bitmp.
			requestID = -1;
			if (msg instanceof ImageHttpServiceSuccessfulMsg && ((ImageHttpServiceSuccessfulMsg) msg).bitmp != null) {
				Log.i(TAG, "succeed to fetch image from " + url);
				setImageBitmap(((ImageHttpServiceSuccessfulMsg) msg).bitmp);
			}
		}
	}
	
	@Override
	public void onRequestFailed(long requestID, HttpServiceMsg msg) {
		// The parameter shadows the field, so the field has to be reached as this.requestID.
		if (requestID == this.requestID) {
			this.requestID = -1;
			Log.w(TAG, "fail to fetch image from " + url);
		}
	}
}
