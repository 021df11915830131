/*
 * Holds image URI strings for an image-choice content view, plus whether a color filter applies to
 * them, which defaults to true.
 */
package com.calverex.smart.uispecs.component.dialog.bean;

public class ContentTypeChooseImageBean extends AbsContentTypeViewBean{
    private String[] imageUris;

    private boolean needColorFilter = true;

    public String[] getImageUris() {
        // Both the getter and the setter copy the array; calling the getter before any set throws,
        // because the field is still null.
        return imageUris.clone();
    }

    public void setImageUris(String[] iconUris) {
        this.imageUris = iconUris.clone();
    }

    public boolean isNeedColorFilter() {
        return needColorFilter;
    }

    public void setNeedColorFilter(boolean needColorFilter) {
        this.needColorFilter = needColorFilter;
    }
}
