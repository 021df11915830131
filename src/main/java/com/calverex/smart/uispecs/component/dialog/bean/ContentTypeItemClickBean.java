/*
 * Holds title strings and image Uris for an item-click content view; both setters store copies of
 * the given arrays.
 */
package com.calverex.smart.uispecs.component.dialog.bean;

import android.net.Uri;

public class ContentTypeItemClickBean extends AbsContentTypeViewBean {
    private String[] titles;
    private Uri[] imageUri;

    public Uri[] getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri[] imageUri) {
        this.imageUri = imageUri.clone();
    }

    public String[] getTitles() {
        // Returns a copy; calling it before setTitles throws, because the field is still null.
        return titles.clone();
    }

    public void setTitles(String[] titles) {
        this.titles = titles.clone();
    }
}
