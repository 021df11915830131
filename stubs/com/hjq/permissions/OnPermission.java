/*
 * Stands in for XXPermissions (com.github.getActivity:XXPermissions, com.hjq.permissions), which Maven Central
 * does not serve. The result callback of the old API (before OnPermissionCallback).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** The permissions granted; isAll when every one asked for was granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** The permissions denied; quick when the system will no longer ask for some of them. */
    void noPermission(List<String> denied, boolean quick);
}
