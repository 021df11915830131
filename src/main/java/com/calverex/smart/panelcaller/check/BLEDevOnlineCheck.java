/*
 * Requires coarse location permission before the chain opens a panel for a device that is
 * single-Bluetooth and offline, acting as one node of the click-handling chain. onDeal skips the
 * check on the two home activities and fails when the app lacks BLE support. Otherwise it has
 * PermissionChecker either send the system request or show a dialog leading to the app's settings
 * page. Before that page opens, this node is installed as the global ActivityCompat delegate. When
 * an activity result is then handed to the global delegate, the wrapper in mDelegate rechecks the
 * permission, resumes the chain or reports an error, and restores the delegate it replaced.
 */
package com.calverex.smart.panelcaller.check;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.proxy.api.AbsHomeProxyService;
import com.calverex.smart.home.proxy.api.PermissionResultCallback;
import com.calverex.smart.panelcaller.R;
import com.calverex.smart.panelcaller.utils.ConfigUtil;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.utils.PermissionUtil;

import java.util.Locale;

/**
 * 单蓝牙设备离线时，检查并申请定位权限
 */
public class BLEDevOnlineCheck extends BaseClickDeal<DeviceBean> implements ActivityCompat.PermissionCompatDelegate,
        ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = "BLEDevOnlineCheck";

    /**
     * Tested by substring against the activity's local class name, so a local name of exactly this
     * text matches.
     */
    private static final String PAGE_HOME_ACTIVITY = "hometab.activity.FamilyHomeActivity";
    /**
     * 经典首页
     */
    private static final String PAGE_DEVICELIST_ACTIVITY = "homepage.view.classic.activity.DeviceListActivity";
    // 只会申请这个权限
    private static final String REQ_PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Used both for the system permission request and for launching the settings page for a
     * result, so the wrapper can pick out its own result by this code.
     */
    private static final int REQUEST_CODE_FOR_PERMISSION = 0xde;

    private Activity mActivity;

    /**
     * Rebuilt on every onDeal, so it wraps whichever global delegate is installed at that moment
     * (or, when that is this node, the delegate it replaced) and holds the current device. It
     * stays null until the first onDeal, and until then the
     * delegate callbacks below return false.
     */
    private PermissionCompatDelegate mDelegate;
    /**
     * One instance for the node's life: it remembers the last dialog so onCancel can dismiss it,
     * and every wrapper built in onDeal reuses it to recheck the permission.
     */
    private PermissionChecker mCheckPermission;


    /**
     * The activity is kept for class-name matching, toasts, permission checks, dialogs and the
     * settings launch.
     */
    public BLEDevOnlineCheck(Activity activity) {
        super();
        mActivity = activity;
        mCheckPermission = new PermissionChecker(this);
    }

    @Override
    public int onDeal(DeviceBean deviceBean) {
        // Default only; every branch below assigns its own value.
        int ret = DEAL_WAITING_FOR;
        ActivityCompat.PermissionCompatDelegate original = ActivityCompat.getPermissionCompatDelegate();
        // When an earlier dialog confirm installed this node globally, wrapping it again would
        // make the wrapper forward results back to itself and recurse without end. The previous
        // wrapper's original delegate is reused instead, or null if no wrapper exists yet.
        if (original == this) {
            original = (mDelegate != null) ? mDelegate.getOriginalDelegate() : null;
        }
        mDelegate = new PermissionCompatDelegate(original, this, mCheckPermission, deviceBean);
        // getLocalClassName gives the class name relative to the package, and the test below
        // passes when that name is a substring of either constant.
        String curActivity = mActivity.getLocalClassName();
        if (PAGE_HOME_ACTIVITY.contains(curActivity) || PAGE_DEVICELIST_ACTIVITY.contains(curActivity)) {
            // 新首页和经典首页不需要走这一步
            ret = DEAL_WAITING_NEXT;
        } else if (!ConfigUtil.hasSupportBLE(mActivity)) {
            // deal() treats this as a final result, ends the flow and hides the loading indicator.
            ret = DEAL_OPEN_ERROR;
            ToastUtil.shortToast(mActivity, "app not support BLE device.");
            RNLog.e("error:", "app not support BLE device.");
        } else {
            boolean isBluetooth = deviceBean.isSingleBle();
            RNLog.i(TAG, String.format("isOnlyBluetooth: %b", isBluetooth));
            boolean isOffline = !deviceBean.getIsOnline();
            RNLog.i(TAG, String.format("isOffline: %b", isOffline));
            // Only an offline single-BLE device needs the permission; online or non-single-BLE
            // devices pass straight to the next node.
            if (isBluetooth && isOffline) {
                boolean granted = mCheckPermission.checkSinglePermission(mActivity, REQ_PERMISSION);
                if (!granted) {
                    RNLog.i(TAG, String.format("no permission {%s}", REQ_PERMISSION));
                    // PermissionChecker decides the result: DEAL_WAITING_FOR while the settings
                    // dialog is up, DEAL_WAITING_NEXT when the activity or device data is
                    // unusable, and DEAL_OPEN_ERROR once the system request has been sent.
                    ret = mCheckPermission.requestPermission(mActivity, REQ_PERMISSION, REQUEST_CODE_FOR_PERMISSION, deviceBean);
                } else {
                    ret = DEAL_WAITING_NEXT;
                }
            } else {
                ret = DEAL_WAITING_NEXT;
            }
        }
        return ret;
    }

    @Override
    public void onCancel() {
        // 检测中断也需要将流程终结
        RNLog.w(TAG, "onCancel");
        // Dismisses a visible settings dialog; the wrapper and any installed global delegate are
        // left untouched.
        mCheckPermission.finishCheck();
    }

    @Override
    public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        RNLog.i(TAG, "requestPermissions");
        // Forwarded to the wrapper, which passes the request to the delegate it replaced; false
        // from either lets ActivityCompat carry out the request itself.
        PermissionCompatDelegate delegate = this.mDelegate;
        if (delegate != null) {
            return delegate.requestPermissions(activity, permissions, requestCode);
        }
        return false;
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        RNLog.i(TAG, "onActivityResult");
        // While this node is the global delegate, activity results go to the current wrapper,
        // which also restores the previous delegate.
        PermissionCompatDelegate delegate = this.mDelegate;
        if (delegate != null) {
            return delegate.onActivityResult(activity, requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * Checks and requests the permission for the node and owns the settings dialog. mBaseClickDeal
     * is the node that resumes the chain when the user skips, and the one installed as global
     * delegate before settings opens.
     */
    private static class PermissionChecker {
        private static final String TAG = "PermissionChecker";
        private BaseClickDeal mBaseClickDeal;
        private Dialog dialog;

        PermissionChecker(BaseClickDeal baseClickDeal) {
            mBaseClickDeal = baseClickDeal;
        }

        /**
         * Only a dialog that is still showing is dismissed; a null or already closed dialog needs
         * nothing.
         */
        void finishCheck() {
            RNLog.i(TAG, "finishCheck");
            if (dialog != null) {
                if (dialog.isShowing()) {
                    RNLog.i(TAG, "dismiss dialog.");
                    dialog.dismiss();
                }
            }
        }

        boolean checkSinglePermission(Activity activity, String perm) {
            return PermissionUtil.hasPermission(activity, perm);
        }

        /**
         * 申请权限。当 activity 是 FragmentActivity 时，通过 AbsHomeProxyService 注册回调获取申请结果，
         * 被拒绝时弹出引导去设置页的对话框
         */
        int requestPermission(final Activity activity, final String perm, final int reqCode, final DeviceBean argsBean) {
            // Missing activity or device data skips the check and lets the chain continue rather
            // than stall it.
            if (activity == null || activity.isFinishing() || argsBean == null || argsBean.getProductBean() == null) {
                return DEAL_WAITING_NEXT;
            }
            // True when the user has denied the permission before, so the settings dialog is shown
            // instead of another system prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                RNLog.i(TAG, "shouldShowRationale.");
                shouldShowRationale(activity, reqCode, argsBean);
                return DEAL_WAITING_FOR;
            } else {
                // The result callback is registered only for a FragmentActivity and only when the
                // home proxy service is found; for other cases the request is sent with nothing
                // here listening for its outcome.
                if (activity instanceof FragmentActivity) {
                    AbsHomeProxyService service = MicroContext.findServiceByInterface(AbsHomeProxyService.class.getName());
                    if (service != null) {
                        service.registerPermissionCallback(new PermissionResultCallback() {
                            @Override
                            public void onRequestPermissionsResult(FragmentActivity permActivity, int requestCode, String[] permissions, int[] grantResults) {
                                RNLog.i(TAG, "onRequestPermissionsResult.");
                                // Unregistered before anything else, so the callback runs at most
                                // once whatever the result.
                                service.unregisterPermissionCallback(this);
                                // Only a denial of this permission under this request code opens
                                // the settings dialog; every other result is just logged as
                                // granted.
                                if (reqCode == requestCode) {
                                    int foundIndex = findPermissionIndex(permissions, perm);
                                    if (foundIndex >= 0 && perm.equals(permissions[foundIndex])) {
                                        if (grantResults[foundIndex] == PackageManager.PERMISSION_DENIED) {
                                            RNLog.i(TAG, String.format("permission{%s} DENIED", perm));
                                            shouldShowRationale(activity, reqCode, argsBean);
                                            return;
                                        }
                                    }
                                }
                                RNLog.i(TAG, String.format("permission{%s} GRANTED", perm));
                            }
                        });
                    } else {
                        RNLog.e(TAG, "error: what? that's so crazy, why can't find AbsHomepageTriggerService? pls check it.");
                    }
                }
                ActivityCompat.requestPermissions(activity, new String[]{perm}, reqCode);
            }
            // deal() treats this value as final and hides the loading indicator.
            return DEAL_OPEN_ERROR;
        }

        /**
         * Returns the first index whose entry equals perm, or -1 for null input or no match; for
         * {"a", perm, perm} it returns 1.
         */
        private int findPermissionIndex(String[] permissions, String perm) {
            int foundIndex = -1;
            if (permissions == null || perm == null) {
                return foundIndex;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (perm.equals(permissions[i])) {
                    foundIndex = i;
                    break;
                }
            }
            return foundIndex;
        }

        /**
         * The dialog is kept in the field so finishCheck can close it; a second call replaces the
         * reference, so only the latest dialog can be dismissed that way.
         */
        void shouldShowRationale(final Activity activity, final int reqCode, final DeviceBean argsBean) {
            dialog = FamilyDialogUtils.showBottomConfirmAndCancelDialog(activity,
                    activity.getString(R.string.panel_caller_location_permission_check_title),
                    activity.getString(R.string.panel_caller_location_permission_check_tip),
                    activity.getString(R.string.panel_caller_location_permission_check_settings),
                    activity.getString(R.string.panel_caller_location_permission_check_skip),
                    ContextCompat.getColor(activity, R.color.thing_theme_color_b4_n1),
                    ContextCompat.getColor(activity, R.color.thing_theme_color_b4_n2),
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            RNLog.i(TAG, "shouldShowRationale onConfirm");
                            // Installing the node as global delegate is what routes the settings
                            // page's activity result back to the wrapper.
                            if (mBaseClickDeal instanceof ActivityCompat.PermissionCompatDelegate) {
                                // 跳转设置页前将 Delegate 设置为当前检测节点
                                RNLog.i(TAG, "setPermissionCompatDelegate");
                                ActivityCompat.setPermissionCompatDelegate((ActivityCompat.PermissionCompatDelegate) mBaseClickDeal);
                            }
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                intent.setData(uri);
                                // The same request code lets the wrapper recognise the return from
                                // settings; a failed launch is only printed.
                                activity.startActivityForResult(intent, reqCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            RNLog.i(TAG, "shouldShowRationale onCancel");
                            // Skip continues the chain from the next node without the permission.
                            mBaseClickDeal.dealNext(argsBean);
                            return true;
                        }
                    });
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Captures the global delegate found when onDeal ran, together with the node, checker and
     * device, so a result from the settings page can resume the chain for that device.
     */
    private static class PermissionCompatDelegate implements ActivityCompat.PermissionCompatDelegate {
        private static final String TAG = "PermissionCompatDelegate";
        private BaseClickDeal mBaseClickDeal;
        private ActivityCompat.PermissionCompatDelegate mOriginalDelegate;
        private PermissionChecker mCheckPermission;
        private DeviceBean mData;

        PermissionCompatDelegate(ActivityCompat.PermissionCompatDelegate originalDelegate, BaseClickDeal baseClickDeal, PermissionChecker checker, DeviceBean data) {
            this.mOriginalDelegate = originalDelegate;
            this.mBaseClickDeal = baseClickDeal;
            this.mCheckPermission = checker;
            this.mData = data;
        }

        ActivityCompat.PermissionCompatDelegate getOriginalDelegate() {
            return mOriginalDelegate;
        }

        @Override
        public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
            RNLog.i(TAG, String.format("requestPermissions, reqCode: %d", requestCode));
            // With no original delegate this returns false, leaving the request to
            // ActivityCompat's normal handling.
            return ((mOriginalDelegate != null) && (mOriginalDelegate.requestPermissions(activity, permissions, requestCode)));
        }

        @Override
        public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            boolean ret = false;
            RNLog.i(TAG, String.format(Locale.ENGLISH, "onActivityResult, reqCode: %d, resultCode: %d", requestCode, resultCode));
            // Only results carrying this node's request code drive the chain; other codes are only
            // forwarded.
            if (requestCode == REQUEST_CODE_FOR_PERMISSION) {
                boolean granted = mCheckPermission.checkSinglePermission(activity, REQ_PERMISSION);
                RNLog.i(TAG, String.format("permission{%s} granted? %b", REQ_PERMISSION, granted));
                if (granted) {
                    try {
                        // Resumes at the node after this one, so the offline check is not run
                        // again; any exception, including one from a missing next node, is logged
                        // and dropped.
                        mBaseClickDeal.getNextDeal().deal(mData);
                    } catch (Exception e) {
                        RNLog.e(TAG, "error: deal() " + e.getMessage());
                    }
                } else {
                    // The permission is still missing, so the flow stops and error code 1001 is
                    // shown through the global loading display.
                    mBaseClickDeal.onWaitingForNextInterrupted(
                            "1001",
                            null,
                            "PermissionCompatDelegate granted == false");
                }
            }

            if (mOriginalDelegate != null) {
                // 将请求处理流程交给原来的 Delegate
                ret = mOriginalDelegate.onActivityResult(activity, requestCode, resultCode, data);
            }

            // 自身的任务已经执行完毕，重置为接管前的 Delegate
            RNLog.i(TAG, "reset ActivityCompat.PermissionCompatDelegate.");
            // Restored for every result whatever its request code, so the takeover lasts for a
            // single activity result.
            ActivityCompat.setPermissionCompatDelegate(mOriginalDelegate);
            return ret;
        }
    }
}
