/*
 * Chooses which runtime permissions to ask for and how to present the request. It then hands the
 * actual request to PermissionManager.INSTANCE in one of three styles: a reason dialog, a
 * description dialog built from a PermissionDialogModel, or no dialog at all. The permission set
 * depends on the Android version, for example Bluetooth scan, advertise and connect on API 31 and
 * above, but coarse and fine location below it. For notification and location requests with
 * needTip set, a counter stored through SPUtils decides the dialog style, so the first prompt
 * differs from later ones. The has* methods and checkBlePermission only query XXPermissions and
 * show no UI, while request results reach the caller through its PermissionCallback.
 */
package com.dravafen.baby.permission;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dravafen.baby.R;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.sp.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限适配类
 */
public enum DravafenPermissionManager {
    /**
     * Single enum constant, so every caller shares one instance; besides the key constants it
     * keeps no fields, and all persistent state goes through SPUtils.
     */
    INSTANCE;

    /**
     * Preference key counting how often requestNotification ran with needTip on API 33 and above;
     * a stored value of 0 or less makes the next tipped request show the reason dialog.
     */
    private static final String KEY_NOTIFICATION_COUNT = "KEY_NOTIFICATION_COUNT";
    /**
     * Same counter role for checkLocationPermission when needTip is true.
     */
    private static final String KEY_LOCATION_COUNT = "KEY_LOCATION_COUNT";
    private static final String KEY_BLE_COUNT = "KEY_BLE_COUNT";

    /**
     * 请求通知就使用这个权限请求
     * 这个是没有场景提示 dialog
     */
    public void requestNotification(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        requestNotification(activity, callback, false);
    }

    public void requestNotification(FragmentActivity activity, PermissionManager.PermissionCallback callback, boolean needTip) {
        // POST_NOTIFICATIONS only exists from API 33 (TIRAMISU), so older devices skip the request
        // and report success straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (needTip) {

                //展示场景提示
                int time = SPUtils.getInt(KEY_NOTIFICATION_COUNT);
                // Worked trace: a fresh install reads 0, shows the reason dialog and stores 1; the
                // next tipped call reads 1, shows the description dialog and stores 2; every later
                // call keeps using the description dialog.
                if (time <= 0) {
                    PermissionManager.INSTANCE.requestPermissionWithReasonDialog(activity, callback,
                            activity.getString(R.string.str_permission_dialog_pre_description_notification), Permission.POST_NOTIFICATIONS);
                    // Clamps a negative stored value back to 0, so the increment below always
                    // stores 1 after a first-time prompt.
                    time = 0;
                } else {
                    PermissionDialogModel permissionDialogModel = new PermissionDialogModel();
                    permissionDialogModel.setPermissionType(PermissionManager.PERMISSION_TYPE_NOTIFICATION);
                    permissionDialogModel.setBackgroundColor(Color.parseColor("#82EEF5"));
                    permissionDialogModel.setTitle(activity.getString(R.string.str_permission_dialog_title_notification));
                    permissionDialogModel.setDescription(activity.getString(R.string.str_permission_dialog_description_notification));
                    permissionDialogModel.setImgDescriptionResId(R.mipmap.ic_permission_dialog_notification);
                    PermissionManager.INSTANCE.requestPermissionWithDescriptionDialog(activity, callback, permissionDialogModel, Permission.POST_NOTIFICATIONS);
                }
                // Incremented as soon as a tipped request is started, whatever the user then
                // chooses, so the count tracks prompts rather than grants.
                time++;
                SPUtils.putInt(KEY_NOTIFICATION_COUNT, time);
            } else {
                // Without needTip the counter is neither read nor changed, and no dialog is shown
                // before the system request.
                PermissionManager.INSTANCE.requestPermissionWithoutDialog(activity, callback, Permission.POST_NOTIFICATIONS);
            }
        } else {
            //api 33 版本以下不需要此权限
            if (callback != null) {
                // Null-checked, so callers on older devices may pass no callback.
                callback.onSuccess();
            }
        }
    }

    /**
     * 检查位置权限
     */
    public void checkLocationPermission(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        checkLocationPermission(activity, callback, false);
    }

    /**
     * 检查位置权限，needTip 为 true 时展示场景提示
     */
    public void checkLocationPermission(FragmentActivity activity, PermissionManager.PermissionCallback callback, boolean needTip) {
        // Unlike notifications, there is no version check here; both location permissions are
        // requested on every API level.
        if (needTip) {
            //展示场景提示
            int time = SPUtils.getInt(KEY_LOCATION_COUNT);
            if (time <= 0) {
                // Passed as literal text rather than as a string resource, so it is not localized
                // like the other dialog texts.
                String preDescription = "蓝牙扫描以及摄像头配对";
                PermissionManager.INSTANCE.requestPermissionWithReasonDialog(activity, callback,
                        preDescription, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION);
                time = 0;
            } else {
                PermissionDialogModel permissionDialogModel = new PermissionDialogModel();
                permissionDialogModel.setPermissionType(PermissionManager.PERMISSION_TYPE_LOCATION);
                permissionDialogModel.setBackgroundColor(Color.parseColor("#FFB0BF"));
                permissionDialogModel.setTitle(activity.getString(R.string.str_permission_dialog_title_location));
                permissionDialogModel.setDescription(activity.getString(R.string.str_permission_dialog_description_location));
                permissionDialogModel.setImgDescriptionResId(R.mipmap.ic_permission_dialog_location);
                PermissionManager.INSTANCE.requestPermissionWithDescriptionDialog(activity, callback, permissionDialogModel, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION);
            }
            // Same counter rule as for notifications: a stored 0 yields the reason dialog and then
            // 1, and later calls get the description dialog.
            time++;
            SPUtils.putInt(KEY_LOCATION_COUNT, time);
        } else {
            PermissionManager.INSTANCE.requestPermissionWithoutDialog(activity, callback, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION);
        }
    }


    /**
     * 需要弹出场景提示的ble权限请求
     */
    public void requestBlePermissionWithPreDialog(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        // This version-based Bluetooth permission list is built the same way in this method and
        // four others, so a change to it must be repeated in each.
        List<String> permissionList = new ArrayList<>();
        // API 31 (S) introduced the separate Bluetooth runtime permissions; earlier versions tie
        // BLE scanning to location access, which is why location is requested in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Permission.BLUETOOTH_SCAN);
            permissionList.add(Permission.BLUETOOTH_ADVERTISE);
            permissionList.add(Permission.BLUETOOTH_CONNECT);
        } else {
            //api 30 版本以下
            permissionList.add(Permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Permission.ACCESS_FINE_LOCATION);
        }
        // Always uses the reason dialog; no counter is read, so the dialog appears on every call.
        PermissionManager.INSTANCE.requestPermissionWithReasonDialog(activity, callback,
                activity.getString(R.string.str_permission_dialog_pre_description_ble), permissionList.toArray(new String[0]));
    }

    /**
     * 需要弹出权限被拒的提示
     */
    public void requestBlePermissionWithDenyDialog(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Permission.BLUETOOTH_SCAN);
            permissionList.add(Permission.BLUETOOTH_ADVERTISE);
            permissionList.add(Permission.BLUETOOTH_CONNECT);
        } else {
            //api 30 版本以下
            permissionList.add(Permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Permission.ACCESS_FINE_LOCATION);
        }

        // The model carries the title, description, picture, background colour and type that
        // PermissionManager uses to build the description dialog.
        PermissionDialogModel permissionDialogModel = new PermissionDialogModel();
        permissionDialogModel.setDescription(activity.getString(R.string.str_permission_dialog_description_ble));
        permissionDialogModel.setTitle(activity.getString(R.string.str_permission_dialog_title_ble));
        permissionDialogModel.setImgDescriptionResId(R.mipmap.ic_permission_dialog_ble);
        permissionDialogModel.setBackgroundColor(Color.parseColor("#D5EFFF"));
        permissionDialogModel.setPermissionType(PermissionManager.PERMISSION_TYPE_BLE);
        // No grant check is made here before handing the list to PermissionManager.
        PermissionManager.INSTANCE.requestPermissionWithDescriptionDialog(activity, callback, permissionDialogModel, permissionList.toArray(new String[0]));
    }

    /**
     * 检查ble 权限是否已经授予
     */
    public Boolean checkBlePermission(Activity activity) {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Permission.BLUETOOTH_SCAN);
            permissionList.add(Permission.BLUETOOTH_ADVERTISE);
            permissionList.add(Permission.BLUETOOTH_CONNECT);
        } else {
            //api 30 版本以下
            permissionList.add(Permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Permission.ACCESS_FINE_LOCATION);
        }
        // Same list as hasPermissionBluetooth, but it takes an Activity and returns a boxed
        // Boolean.
        return XXPermissions.isGranted(activity, permissionList);
    }

    /**
     * 请求ble 的权限，不弹提示
     */
    public void requestBlePermissionNormal(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Permission.BLUETOOTH_SCAN);
            permissionList.add(Permission.BLUETOOTH_ADVERTISE);
            permissionList.add(Permission.BLUETOOTH_CONNECT);
        } else {
            //api 30 版本以下
            permissionList.add(Permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Permission.ACCESS_FINE_LOCATION);
        }
        // No dialog and no prior grant check; PermissionManager runs the whole request flow.
        PermissionManager.INSTANCE.requestPermissionWithoutDialog(activity, callback, permissionList.toArray(new String[0]));
    }


    /**
     * 检查获取图库图片的权限
     */
    public void checkStoragePermission(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        // Already granted permissions short-circuit to onSuccess without any request; on this path
        // the callback must not be null, since onSuccess is called on it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android 10.0 以上的做法
            if (XXPermissions.isGranted(activity, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO)) {
                callback.onSuccess();
            } else {
                requestStoragePermissionAfter10(activity, callback);
            }
        } else {
            //android 10.0 以下的做法
            if (XXPermissions.isGranted(activity, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
                callback.onSuccess();
            } else {
                requestStoragePermissionBeforeAndroid10(activity, callback);
            }
        }
    }


    /**
     * android 10 以下 storgae权限
     */
    private void requestStoragePermissionBeforeAndroid10(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        // Asks for the media read permissions together with WRITE_EXTERNAL_STORAGE in one request
        // without a dialog.
        PermissionManager.INSTANCE.requestPermissionWithoutDialog(activity, callback, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO, Permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Android 10 做适配，storage 权限
     */
    private void requestStoragePermissionAfter10(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        // Requests only the two media read permissions, matching the grant check made for API 29
        // and above.
        PermissionManager.INSTANCE.requestPermissionWithoutDialog(activity, callback, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO);
    }

    /**
     * 申请照相机
     */
    public void requestCameraPermission(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        // An already granted camera permission skips the request entirely and reports success at
        // once.
        if (XXPermissions.isGranted(activity, Permission.CAMERA)) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            PermissionManager.INSTANCE.requestPermissionWithoutDialog(activity, callback, Permission.CAMERA);
        }
    }


    /**
     * 申请相册ALBUM
     */
    public void requestGalleryPermission(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        if (XXPermissions.isGranted(activity, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO)) {
            if (callback != null) {
                callback.onSuccess();
            }
            // Uses an early return instead of the else used by the camera and audio methods; the
            // behaviour is the same.
            return;
        }
        PermissionManager.INSTANCE.requestPermissionWithoutDialog(activity, callback, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO);
    }


    /**
     * 申请录音
     */
    public void requestAudioPermission(FragmentActivity activity, PermissionManager.PermissionCallback callback) {
        if (XXPermissions.isGranted(activity, Permission.RECORD_AUDIO)) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            PermissionManager.INSTANCE.requestPermissionWithoutDialog(activity, callback, Permission.RECORD_AUDIO);
        }
    }


    /**
     * 检查是否已经获取了定位权限
     */
    public boolean hasPermissionLocation(Context context) {
        // True only if both coarse and fine location are granted.
        return XXPermissions.isGranted(context, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 检查是否已经获取了相机权限
     */
    public boolean hasPermissionCamera(Context context) {
        return XXPermissions.isGranted(context, Permission.CAMERA);
    }


    /**
     * 检查是否已经获取了通知权限
     */
    public boolean hasPermissionNotification(Context context) {
        // Only queries the grant state of POST_NOTIFICATIONS and does no version check.
        return XXPermissions.isGranted(context, Permission.POST_NOTIFICATIONS);
    }


    /**
     * 检查是否已经获取了录音权限
     */
    public boolean hasPermissionRecord(Context context) {
        return XXPermissions.isGranted(context, Permission.RECORD_AUDIO);
    }

    /**
     * 检查是否已经获取了蓝牙权限
     */
    public boolean hasPermissionBluetooth(Context context) {

        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Permission.BLUETOOTH_SCAN);
            permissionList.add(Permission.BLUETOOTH_ADVERTISE);
            permissionList.add(Permission.BLUETOOTH_CONNECT);
        } else {
            //api 30 版本以下
            permissionList.add(Permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Permission.ACCESS_FINE_LOCATION);
        }
        // Mirrors checkBlePermission but accepts any Context and returns a primitive.
        return XXPermissions.isGranted(context, permissionList);
    }


    /**
     * 检查是否已经获取了图库图片的权限
     */
    public boolean hasPermissionImage(Context context) {
        // From API 33, image access is its own permission; below that, the WRITE_EXTERNAL_STORAGE
        // grant is used for the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return XXPermissions.isGranted(context, Permission.READ_MEDIA_IMAGES);
        }
        return XXPermissions.isGranted(context, Permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * 是否忽略电池优化,true无需电池优化，false需要要电池优化
     */

    public boolean isIgnoringBatteryOptimizations() {
        // Takes the application context from AppContext, so no Activity is needed and the check
        // can run from any component.
        String packageName = AppContext.INSTANCE.getAppContext().getPackageName();
        PowerManager powerManager = (PowerManager) AppContext.INSTANCE.getAppContext().getSystemService(Context.POWER_SERVICE);
        // True means the system already exempts this package from battery optimization, so the
        // caller needs no further action.
        return powerManager.isIgnoringBatteryOptimizations(packageName);
    }


    /**
     * 跳转到系统权限设置页面
     */
    public void startPermissionActivity(Context context, String type) {
        // The type is passed straight to XXPermissions, which opens the matching system settings
        // page for the given context.
        XXPermissions.startPermissionActivity(context, type);
    }

}
