/*
 * Plain data holder for one page of a family dialog's pager: the tab's label and icon, which kind
 * of content page it is, the bean with that page's data, and whether the footer shows. The getters
 * and setters only store and return values, and no field has a default beyond Java's, so
 * showFooter starts false.
 */
package com.calverex.smart.uispecs.component.dialog.bean;

import android.net.Uri;
import android.text.Spanned;

/**
 * One page of a family dialog's pager: its tab (title, icon font or icon), its kind and what it
 * shows.
 */
public class ContentViewPagerBean {
    private String title;
    private Spanned iconFont;
    private Uri iconUri;
    /**
     * Nothing here ties contentType to the class of contentTypeViewBean; the two are set
     * separately.
     */
    private ContentTypeEnum contentType;
    private AbsContentTypeViewBean contentTypeViewBean;
    private boolean showFooter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Spanned getIconFont() {
        return iconFont;
    }

    public void setIconFont(Spanned iconFont) {
        this.iconFont = iconFont;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public void setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
    }

    public ContentTypeEnum getContentType() {
        return contentType;
    }

    public void setContentType(ContentTypeEnum contentType) {
        this.contentType = contentType;
    }

    public AbsContentTypeViewBean getContentTypeViewBean() {
        return contentTypeViewBean;
    }

    public void setContentTypeViewBean(AbsContentTypeViewBean contentTypeViewBean) {
        this.contentTypeViewBean = contentTypeViewBean;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }
}
