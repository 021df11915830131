/*
 * Holds the data for a list page: a mutable list of rows, each with an image Uri, a title and a
 * disabled flag, read by whatever draws the page.
 */
package com.calverex.smart.uispecs.component.dialog.bean;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A list page: rows with an image and a title; a disabled row is shown greyed.
 */
public class ContentTypeListItem extends AbsContentTypeViewBean {
    /**
     * Starts empty rather than null, so a page with no rows set reads as zero rows;
     * setListItemBeans stores the caller's list itself, so later changes to that list show here.
     */
    private List<ListItemBean> listItemBeans = new ArrayList<>();

    public List<ListItemBean> getListItemBeans() {
        return listItemBeans;
    }

    public void setListItemBeans(List<ListItemBean> listItemBeans) {
        this.listItemBeans = listItemBeans;
    }

    public static class ListItemBean {
        private Uri image;
        private String title;
        private boolean disabled;

        public Uri getImage() {
            return image;
        }

        public void setImage(Uri image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }
    }
}
