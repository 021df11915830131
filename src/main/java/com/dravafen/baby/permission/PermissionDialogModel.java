package com.dravafen.baby.permission;

import android.text.TextUtils;

/**
 * What the dialog shown before a permission request says: why the app asks (title, description,
 * picture and its background), for which kind of permission.
 */
public class PermissionDialogModel {
    private int permissionType;
    private int backgroundColor;
    private String title;
    private String description;
    private int imgDescriptionResId;

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImgDescriptionResId() {
        return imgDescriptionResId;
    }

    public void setImgDescriptionResId(int imgDescriptionResId) {
        this.imgDescriptionResId = imgDescriptionResId;
    }

    /**
     * A dialog is shown only when it has something to say: a title or a description.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(description);
    }
}
