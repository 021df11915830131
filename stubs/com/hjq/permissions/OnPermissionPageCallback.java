/*
 * Stands in for XXPermissions (com.github.getActivity:XXPermissions, com.hjq.permissions), which Maven Central
 * does not serve. Called when the user comes back from the settings page having granted the permission.
 */
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();
}
