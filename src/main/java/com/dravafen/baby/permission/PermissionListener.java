package com.dravafen.baby.permission;

/**
 * Told how a permission request ended: which permissions were granted, and which were denied.
 */
public interface PermissionListener {
    void onGranted(String[] grantedPermissions);

    void onDenied(String[] deniedPermissions, String[] grantedPermissions);
}
