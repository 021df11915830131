package com.zaldeto.httpservice;

import android.graphics.Bitmap;

/**
 * A fetched image.
 */
public class ImageHttpServiceSuccessfulMsg extends HttpServiceMsg {

    public final Bitmap bitmp;

    public ImageHttpServiceSuccessfulMsg(int statusCode, Bitmap bitmp) {
        super(statusCode);
        this.bitmp = bitmp;
    }
}
