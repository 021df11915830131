/*
 * Resolves a tapped group to a single member device and hands it on to an optional EnvCheck or the
 * next handler. onDeal first checks that the group has devices, using the server count for shared
 * groups and the cached list otherwise. dealGroup then picks a device according to the group type
 * and delegates. When no device can be used, a non-admin gets a toast, while an admin gets a
 * dialog to manage the group or dismiss it. Dismissal runs asynchronously through the mesh service
 * or the group API, and on success notifies the home device service with the group ID.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.AbsDeviceService;
import com.calverex.smart.mesh.BlueMeshService;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.panelcaller.R;
import com.calverex.smart.panelcaller.event.EventDismissGroupManually;
import com.calverex.smart.panelcaller.utils.DevUtils;
import com.calverex.smart.panelcaller.utils.DeviceCoreProxy;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ToastUtil;

import java.util.List;
import java.util.Locale;

public class GroupCheck extends BaseClickDeal<GroupBean> {

    private static final String TAG = "GroupCheck";

    /**
     * Protected so subclasses can use it; it is used for every dialog, toast and route.
     */
    protected Activity mActivity;

    /**
     * Optional; when set it takes priority over getNextDeal() in both dealGroup and toString.
     */
    private EnvCheck mEnvCheck;

    /**
     * Decides between a bare toast and the manage/dismiss dialogs.
     */
    private boolean mIsAdmin;

    public GroupCheck(Activity activity, boolean isAdmin) {
        mActivity = activity;
        mIsAdmin = isAdmin;
    }

    @Override
    public String toString() {
        // Describes the chain as "GroupCheck-" followed by only one successor, the EnvCheck if set
        // and otherwise the next deal.
        StringBuilder sbLinkStr = new StringBuilder();
        sbLinkStr.append("GroupCheck").append("-");
        if (mEnvCheck != null) {
            sbLinkStr.append(mEnvCheck).append("-");
        } else if (getNextDeal() != null) {
            sbLinkStr.append(getNextDeal().toString()).append("-");
        }
        return sbLinkStr.toString();
    }



    /**
     * Returns its argument so the caller can keep configuring the same EnvCheck.
     */
    public EnvCheck setEnvCheck(EnvCheck envCheck) {
        mEnvCheck = envCheck;
        return mEnvCheck;
    }

    @Override
    public int onDeal(final GroupBean groupBean) {
        int res;
        List<DeviceBean> devList = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupDeviceList(groupBean.getId());
        // Shared groups are judged by getDeviceNum and non-shared groups by the cached list size.
        // A null list always fails, even for a shared group whose count is non-zero.
        if (devList == null || (groupBean.isShare() && groupBean.getDeviceNum() == 0) || (!groupBean.isShare() && devList.size() < 1)) {
            // Mesh groups of type 1 or 3 with a mesh ID get the bottom-sheet choice; all others
            // get the confirm dialog.
            if (!TextUtils.isEmpty(groupBean.getMeshId()) && (groupBean.getGroupType() == 1 || groupBean.getGroupType() == 3)) {
                showNoMeshDeviceInGroupDialog(groupBean, mActivity.getString(R.string.group_no_device));
            } else {
                showNoDeviceInGroupDialog(groupBean, mActivity.getString(R.string.group_no_device));
            }
            res = 4;
            RNLog.e("error:", mActivity.getString(R.string.group_no_device) + "--2");
        } else {
            res = dealGroup(groupBean, devList);
        }
        return res;
    }

    private int dealGroup(GroupBean groupBean, List<DeviceBean> devList) {
        int res = 0;
        DeviceBean deviceBean = null;
        // Types 0, 2 and 6, beacon groups and standard SIG mesh groups get their device from
        // DevUtils rather than from a member of the list.
        if (groupBean.getGroupType() == 0 ||
                groupBean.getGroupType() == 2 ||
                groupBean.isBeaconGroup() || isSigMeshStandardGroup(groupBean) || groupBean.getGroupType() == 6) {

            deviceBean = DevUtils.getDeviceBeanIntance(groupBean);

        } else if (groupBean.getGroupType() == 1 ||
                isSigMeshLegacyGroup(groupBean)) {
            if (null != devList) {
                deviceBean = getOnlineDev(devList);
            }
        } else {
            // Unsupported types leave deviceBean null, so they fall through to the no-device
            // dialog and return 4.
            RNLog.e("GroupCheck", String.format(Locale.ENGLISH, "error: Not support groupType: %d yet!", groupBean != null ? groupBean.getGroupType() : -1));
        }
        // Delegation order is the EnvCheck, then the next deal; with neither set, 3 is returned.
        if (null != deviceBean) {
            if (mEnvCheck != null) {
                res = mEnvCheck.deal(deviceBean);
            } else if (getNextDeal() != null) {
                res = getNextDeal().deal(deviceBean);
            } else {
                res = 3;
            }
        } else {
            showNoDeviceInGroupDialog(groupBean, mActivity.getString(R.string.group_no_device));
            res = 4;
            RNLog.e("error:", mActivity.getString(R.string.group_no_device) + "--1");
        }
        return res;
    }

    /**
     * Type 3 is split by isStandard: legacy groups pick a member device, standard groups go
     * through DevUtils.
     */
    protected boolean isSigMeshLegacyGroup(GroupBean groupBean) {
        return isSigMeshGroup(groupBean) && !groupBean.isStandard();
    }

    protected boolean isSigMeshStandardGroup(GroupBean groupBean) {
        return isSigMeshGroup(groupBean) && groupBean.isStandard();
    }

    protected boolean isSigMeshGroup(GroupBean groupBean) {
        return groupBean != null && groupBean.getGroupType() == 3;
    }

    /**
     * Returns the first online non-null device, or else the last non-null one. For [null, A
     * offline, B online, C] it returns B; for [A offline, B offline] it returns B; an empty or
     * all-null list gives null.
     */
    private static DeviceBean getOnlineDev(List<DeviceBean> devList) {
        DeviceBean deviceBean = null;
        for (DeviceBean devBean : devList) {
            if (devBean == null)
                continue;
            deviceBean = devBean;
            if (devBean.getIsOnline())
                break;
        }
        return deviceBean;
    }

    private void showNoDeviceInGroupDialog(final GroupBean groupBean, String title) {
        // A null group shows nothing at all, not even the non-admin toast.
        if (null == groupBean)
            return;

        if (!mIsAdmin) {
            ToastUtil.showToast(mActivity, R.string.group_no_device);
            return;
        }

        // Shared groups only get an informational dialog with a no-op listener, so they cannot be
        // managed or dismissed from here.
        if (groupBean.isShare()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, title, "", new FamilyDialogUtils.ConfirmListener() {
                @Override
                public void onConfirmClick() {
                }
            });
        } else {
            // The confirm callback leads to dismissal and the cancel callback to the group edit
            // screen. Both return true.
            FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, "", title,
                    mActivity.getString(R.string.group_no_device_dismiss),
                    mActivity.getString(R.string.group_no_device_manage),
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object obj) {
                            showConfirmDismissDialog(groupBean.getId());
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object obj) {
                            gotoEditGroupActivity(groupBean.getId());
                            return true;
                        }
                    });
        }
    }

    private void showNoMeshDeviceInGroupDialog(final GroupBean groupBean, String content) {
        if (!mIsAdmin) {
            ToastUtil.showToast(mActivity, R.string.group_no_device);
            return;
        }
        // The order of items must match the position checks below: 0 opens the edit screen, 1 asks
        // to dismiss the mesh group.
        String[] items = {mActivity.getString(R.string.group_no_device_manage), mActivity.getString(R.string.group_no_device_dismiss)};
        FamilyDialogUtils.showBottomChooseDialog(mActivity,
                null,
                content,
                items,
                mActivity.getString(R.string.action_cancel),
                new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int position) {
                        if (position == 0) {
                            gotoEditGroupActivity(groupBean.getId());
                        } else if (position == 1) {
                            showMeshConfirmDismissDialog(groupBean);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    private void showMeshConfirmDismissDialog(final GroupBean meshGroupBean) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity,
                mActivity.getString(R.string.thing_simple_confirm_title),
                mActivity.getString(R.string.group_dismiss_dialog_title),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // If the mesh service is not found, confirming does nothing and no loader
                        // is shown.
                        final BlueMeshService service = (BlueMeshService) MicroContext.getServiceManager().findServiceByInterface(BlueMeshService.class.getName());
                        if (null != service) {
                            // The full-page loader is shown before the async call and hidden in
                            // both callbacks, so it never stays up after a result arrives.
                            ProgressUtils.showLoadingViewFullPage(mActivity);
                            service.getBlueMeshMoreManager().dismissMeshGroup(meshGroupBean, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    ProgressUtils.hideLoadingViewFullPage();
                                    NetworkErrorHandler.showErrorTip(mActivity, code, error);
                                }

                                @Override
                                public void onSuccess() {
                                    ProgressUtils.hideLoadingViewFullPage();
                                    // The home service is notified before the success toast is
                                    // shown.
                                    notifyHomepageUpdateWhenDissolved(meshGroupBean.getId());
                                    ToastUtil.showToast(mActivity, mActivity.getString(R.string.group_dismiss_success));
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * 解散群组成功后通知首页
     */
    private void notifyHomepageUpdateWhenDissolved(long groupId) {
        // The service may be absent; the notification is then skipped silently.
        AbsDeviceService deviceService = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.onGroupDissolved(groupId);
        }
    }

    private void showConfirmDismissDialog(final long groupId) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity,
                mActivity.getString(R.string.thing_simple_confirm_title),
                mActivity.getString(R.string.group_dismiss_dialog_title),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // The manual-dismiss event is posted before the request, so it fires even
                        // if the dismissal later fails.
                        ThingSdk.getEventBus().post(new EventDismissGroupManually(groupId));
                        DeviceCoreProxy.newGroupInstance(groupId)
                                .dismissGroup(new IResultCallback() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtil.showToast(mActivity, mActivity.getString(R.string.group_dismiss_success));
                                        notifyHomepageUpdateWhenDissolved(groupId);
                                    }

                                    @Override
                                    public void onError(String code, String error) {
                                        // On failure only an error tip is shown, and the home
                                        // service is not notified.
                                        NetworkErrorHandler.showErrorTip(mActivity, code, error);
                                    }
                                });
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    private void gotoEditGroupActivity(long groupId) {
        Bundle bundle = new Bundle();
        // The edit screen receives the group ID under "extra_group_id" on the "group" route.
        bundle.putLong("extra_group_id", groupId);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "group").putExtras(bundle));
    }

    @Override
    public void onCancel() {

    }

}
