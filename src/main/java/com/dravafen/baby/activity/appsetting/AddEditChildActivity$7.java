/*
 * Drives the delete-child flow started by AddEditChildActivity.deleteChild: a deleting indicator
 * shows when the request starts, and after server success local state is torn down in a fixed
 * order. It disconnects Bluetooth if the child's device is a Bluetooth one, deletes the child
 * locally, moves the current selection to the first remaining child or to an empty id, and then
 * either finishes at once or, for a shared child with devices, deletes matching bound-camera rows
 * from the database and asks ThingHomeSdk to drop each received device share. In that last case
 * closing is left to the AddEditChildActivity$7$1 callbacks, which count completions in
 * deleteShareDeviceCount.
 */
package com.dravafen.baby.activity.appsetting;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.quaderix.aop.LogAspect;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AddEditChildActivity$7 extends UISafeBaseObserver<BaseResponse, Activity> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final AddEditChildActivity activity;

    static {
        ajc$preClinit();
    }

    AddEditChildActivity$7(AddEditChildActivity addEditChildActivity, Activity context) {
        super(context);
        this.activity = addEditChildActivity;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        // Shown here and hidden first thing in onSuccess and in onFail, so the indicator spans
        // only the server call.
        this.activity.startLoading(this.activity.getString(R.string.deleting));
    }

    @Override
    public void onSuccess(BaseResponse response) {
        try {
            // Hidden before the local clean-up and share removals, so the screen is usable while
            // those run and until the last share callback closes it.
            this.activity.stopLoading();
            DeviceBean device = BabyModel.getInstance().getBabyDeviceByChildId(this.activity.childBean.getId());
            // A null result means the child had no device; only a Bluetooth device leads to
            // disconnecting the shared BleModel connection.
            if (device != null && device.isBlue()) {
                BleModel.getInstance().disconnect();
            }
            // 删除孩子本地数据
            ChildModel.getInstance().deleteChildByChildId(this.activity.childBean.getId());
            // 处理currentSelectChild
            String currentId = ChildModel.getInstance().getCurrentSelectChildId();
            // The selection moves only when the deleted child was the selected one: with two
            // children left it becomes whichever getAllChild lists first, with none it becomes the
            // empty id.
            if (TextUtils.equals(this.activity.childBean.getId(), currentId)) {
                List<ChildBean> childs = ChildModel.getInstance().getAllChild();
                if (!childs.isEmpty()) {
                    ChildModel.getInstance().setCurrentSelectChildId(childs.get(0).getId());
                } else {
                    // 孩子都已经删除了，置为空
                    ChildModel.getInstance().setCurrentSelectChildId("");
                }
            }
            // 处理共享的Thing设备相关问题
            if (this.activity.childBean == null || !this.activity.childBean.isShare()) {
                this.activity.deleteShareDeviceCount = 0;
                ToastUtil.showSuccess(response.msg);
                this.activity.finish();
            } else {
                // The child's own device list decides the path: empty finishes immediately,
                // otherwise one share removal is sent per device.
                List<DeviceBean> thingDeviceList = this.activity.childBean.getDevice();//所有共享的Thing设备
                DeviceBasicInfoEntity tuya_camera;
                List<DeviceBasicInfoEntity> localTuyaShareList;
                boolean needRemoveTuyaDev;
                if (thingDeviceList.isEmpty()) {
                    String tag = this.activity.TAG;
                    JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, "无共享Tuya设备，直接删除被分享的孩子");
                    Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$7$AjcClosure1(new Object[]{this, tag, "无共享Tuya设备，直接删除被分享的孩子", thisJoinPoint}).linkClosureAndJoinPoint(4096)));
                    this.activity.deleteShareDeviceCount = 0;
                    ToastUtil.showSuccess(response.msg);
                    this.activity.finish();
                    return;
                }
                tuya_camera = new DeviceBasicInfoEntity();
                tuya_camera.setUserId(UserViewModel.getInstance().getUserId());
                localTuyaShareList = DeviceModel.getInstance().getAllBoundCamera();//所有被分享的Thing设备
                // For each shared device, every locally bound camera with the same client id is
                // deleted from the database and dropped from the list through the iterator, which
                // avoids a ConcurrentModificationException while looping.
                for (int i = 0; i < thingDeviceList.size(); i++) {
                    // A null or empty local list skips the database pass, but the share removals
                    // below still run.
                    if (!(localTuyaShareList == null || localTuyaShareList.isEmpty())) {
                        Iterator iterator = localTuyaShareList.iterator();
                        while (iterator.hasNext()) {
                            DeviceBasicInfoEntity one_tuya_camera = (DeviceBasicInfoEntity) iterator.next();
                            needRemoveTuyaDev = one_tuya_camera.getClientId().equals(thingDeviceList.get(i).getClient_id());
                            if (needRemoveTuyaDev) {
                                DBCommonService.INSTANCE.deleteEntity(one_tuya_camera, DeviceBasicInfoEntity.class);
                                iterator.remove();
                            }
                        }
                    }
                }
                // Requests are sent back to back without waiting; each gets its own callback
                // sharing thingDeviceList and response, and the activity closes when the count
                // reaches the list size.
                for (int i = 0; i < thingDeviceList.size(); i++) {
                    ThingHomeSdk.getDeviceShareInstance().removeReceivedDevShare(thingDeviceList.get(i).getClient_id(), new AddEditChildActivity$7$1(this, thingDeviceList, response));
                }
            }
        } catch (Throwable thrown) {
            // The checked Throwable from logAround leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    static final int i_aroundBody0(AddEditChildActivity$7 observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onFail(ApiException e) {
        // A failed delete leaves local data, the selection and the screen untouched; only the
        // indicator is hidden and the error shown.
        this.activity.stopLoading();
        ToastUtil.showError(e.getDisplayMessage());
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AddEditChildActivity.java", AddEditChildActivity$7.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 584);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
