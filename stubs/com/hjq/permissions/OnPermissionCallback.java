/*
 * Stands in for XXPermissions (com.github.getActivity:XXPermissions, com.hjq.permissions), which Maven Central
 * does not serve. The result callback of a request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; allGranted when every one asked for was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions denied; doNotAskAgain when the system will no longer ask for some of them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
