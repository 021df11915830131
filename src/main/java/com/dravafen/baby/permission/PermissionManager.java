/*
 * Wraps XXPermissions runtime permission requests in a single shared enum instance, with three
 * entry points that differ in the UI shown around the system prompt. Each entry point first
 * reports onSuccess at once when no permissions are given or all are already granted. The
 * reason-dialog variant shows a confirmation dialog and requests only from its confirm action. The
 * description-dialog variant requests straight away but wraps the caller's callback so that a
 * denial marked do-not-ask-again opens a dialog that can lead to the system permission settings
 * page. All paths funnel into the private requestPermission, which reports through
 * PermissionCallback.
 */
package com.dravafen.baby.permission;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.dravafen.baby.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;
import com.dravafen.baby.dialog.iOSStyleRemindDialog;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A single enum constant gives one shared instance; the enum holds no instance state, only static
 * constants.
 */
public enum PermissionManager {
    INSTANCE;

    private static final String TAG = "PermissionManager";
    /**
     * Distinct type codes compared against PermissionDialogModel.getPermissionType() in the
     * wrapper's onFail to choose which settings page to open.
     */
    public static final int PERMISSION_TYPE_BLE = 0xff01;
    public static final int PERMISSION_TYPE_LOCATION = 0xff02;
    public static final int PERMISSION_TYPE_NOTIFICATION = 0xff03;

    public void requestPermissionWithoutDialog(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        requestPermission(activity, callback, permissions);
    }

    /**
     * The reason text becomes the dialog content, and the request is started only from the
     * Function0 handed to the dialog, so the system prompt comes after the user acts on the
     * dialog.
     */
    public void requestPermissionWithReasonDialog(FragmentActivity activity, PermissionCallback callback, String reason, String... permissions) {
        if (permissions == null || permissions.length == 0) {
            callback.onSuccess();
            return;
        }
        // Checking here keeps the reason dialog from appearing when there is nothing left to ask
        // for.
        if (XXPermissions.isGranted(activity, permissions)) {
            callback.onSuccess();
            return;
        }
        new iOSStyleRemindDialog(activity, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                requestPermission(activity, callback, permissions);
                // Function0<Unit> called from Java must return something; null carries no data
                // here.
                return null;
            }
        }).setTitle(activity.getString(R.string.app_name))
                .setOkText(activity.getString(R.string.permission_apply))
                .setCancelText(activity.getString(R.string.cancel))
                .setContent(reason)
                .showPopupWindow();
    }

    /**
     * 权限申请
     */
    private void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        // The empty and already-granted checks repeat here because requestPermissionWithoutDialog
        // reaches this method without doing them.
        if (permissions == null || permissions.length == 0) {
            callback.onSuccess();
            return;
        }
        if (XXPermissions.isGranted(activity, permissions)) {
            callback.onSuccess();
            return;
        }
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        Log.i(TAG, "onGranted: 获取授权 " + Arrays.toString(permissions.toArray()));
                        if (callback != null) {
                            // Success is reported only when every requested permission was
                            // granted; for example, asking for two and getting one calls nothing
                            // from this method.
                            if (allGranted) {
                                callback.onSuccess();
                            }
                        } else {
                            Log.i(TAG, "requestPermission: 请求权限,设置的回调是null");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        Log.i(TAG, "onDenied: 未获取授权 " + Arrays.toString(permissions.toArray()));
                        if (callback != null) {
                            // doNotAskAgain is passed through so the receiver can tell a permanent
                            // denial from an ordinary one; PermissionCallbackWrapper relies on it.
                            callback.onFail(doNotAskAgain);
                        } else {
                            Log.i(TAG, "requestPermission: 请求权限,设置的回调是null");
                        }
                    }
                });
    }

    public void requestPermissionWithDescriptionDialog(FragmentActivity activity, PermissionCallback callback, PermissionDialogModel model, String... permissions) {
        if (permissions == null || permissions.length == 0) {
            callback.onSuccess();
            return;
        }
        if (XXPermissions.isGranted(activity, permissions)) {
            callback.onSuccess();
            return;
        }
        // Without a usable model no description dialog can be built, so the request falls back to
        // the plain path with the caller's own callback.
        if (model == null || !model.isValid()) {
            requestPermissionWithoutDialog(activity, callback, permissions);
            return;
        }
        PermissionCallbackWrapper wrapper = new PermissionCallbackWrapper(callback, model, activity, permissions);
        requestPermission(activity, wrapper, permissions);
    }

    /**
     * Decorates the caller's callback: success is forwarded unchanged, while failure is
     * intercepted to show the description dialog and is not forwarded.
     */
    static class PermissionCallbackWrapper implements PermissionCallback {
        private final PermissionCallback proxyInstance;
        final PermissionDialogModel model;
        final FragmentActivity activity;
        String[] permissions;

        public PermissionCallbackWrapper(PermissionCallback proxyInstance, PermissionDialogModel model, FragmentActivity activity, String... permissions) {
            this.proxyInstance = proxyInstance;
            this.model = model;
            this.activity = activity;
            this.permissions = permissions;
        }

        @Override
        public void onSuccess() {
            if (proxyInstance != null) {
                proxyInstance.onSuccess();
            }
        }

        @Override
        public void onFail(boolean doNotAskAgain) {
            // On an ordinary denial nothing happens here, and the wrapped callback's onFail is not
            // called.
            if (doNotAskAgain) {
                PermissionDescriptionDialog descriptionDialog = PermissionDescriptionDialog.newInstance(model);
                descriptionDialog.setListener(new PermissionDescriptionDialog.ClickListener() {
                    @Override
                    public void clickOk() {
                        // Each case opens the settings page for one representative permission
                        // rather than the whole array, which is used only in the log; a type
                        // matching none of the three constants makes the OK click open nothing.
                        switch (model.getPermissionType()) {
                            case PERMISSION_TYPE_BLE:
                                XXPermissions.startPermissionActivity(activity, Manifest.permission.BLUETOOTH_SCAN, new OnPermissionPageCallback() {
                                    @Override
                                    public void onGranted() {
                                        Log.i(TAG, "onGranted: 在设置页将权限打开 " + Arrays.toString(permissions));
                                    }
                                });
                                break;
                            case PERMISSION_TYPE_LOCATION:
                                XXPermissions.startPermissionActivity(activity, Manifest.permission.ACCESS_FINE_LOCATION, new OnPermissionPageCallback() {
                                    @Override
                                    public void onGranted() {
                                        Log.i(TAG, "onGranted: 在设置页将权限打开 " + Arrays.toString(permissions));
                                    }
                                });
                                break;
                            case PERMISSION_TYPE_NOTIFICATION:
                                XXPermissions.startPermissionActivity(activity, Manifest.permission.POST_NOTIFICATIONS, new OnPermissionPageCallback() {
                                    @Override
                                    public void onGranted() {
                                        Log.i(TAG, "onGranted: 在设置页将权限打开 " + Arrays.toString(permissions));
                                    }
                                });
                                break;
                        }
                    }
                });
                // Appending the current time gives each dialog a distinct fragment tag, and
                // showNow commits the fragment transaction at once instead of scheduling it.
                descriptionDialog.showNow(activity.getSupportFragmentManager(), "description_" + System.currentTimeMillis());
            }
        }
    }

    public interface PermissionCallback {
        public void onSuccess();

        /**
         * The empty default lets callers implement only onSuccess, which also keeps the interface
         * usable as a lambda.
         */
        public default void onFail(boolean doNotAskAgain) {
        }
    }
}
