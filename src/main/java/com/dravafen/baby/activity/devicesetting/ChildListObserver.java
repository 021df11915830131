/*
 * Receives the outcome of refreshing the child list for SenseWindowSettingActivity and rebuilds
 * the activity's childBeansList from ChildModel's stored children. The success argument is
 * ignored: the list is cleared, refilled through a device filter, and then the adapter is
 * refreshed. A failure sends a Log.e call through LogAspect's around advice and then shows the
 * error text as a toast.
 */
package com.dravafen.baby.activity.devicesetting;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ChildListObserver extends UISafeBaseObserver<Boolean, LifecycleOwner> {

    private static JoinPoint.StaticPart ajc$tjp_0;

    final SenseWindowSettingActivity activity;

    static {
        ajc$preClinit();
    }

    // join point for the Log.e call advised by LogAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("SenseWindowSettingActivity.java", ChildListObserver.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 396);
    }

    ChildListObserver(SenseWindowSettingActivity activity, LifecycleOwner owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean booleanBaseResponse) {
        // Cleared first so that repeated refreshes do not duplicate entries; the adapter holds
        // this same list object, so setAdapter at the end only needs to notify.
        activity.childBeansList.clear();
        List<ChildBean> childBeans = ChildModel.getInstance().getAllChild();
        for (int i = 0; i < childBeans.size(); i++) {
            ChildBean childBean = childBeans.get(i);
            List<DeviceBean> deviceBeans = childBean.getDevice();
            // A child whose device list is null is skipped and never appears in the list.
            if(deviceBeans == null) {
                continue;
            }
            // 没有绑定设备--0(孩子不显示绑定的传感器数量，所有没有绑定设备的都显示)
            if (childBean.getDevice().size() == 0) {
                activity.childBeansList.add(childBean);
            } else {
                // A child with devices is kept only when none of them has type 2, 3 or 8. For
                // example, devices of types 1 and 5 keep the child, while types 1 and 3 drop it.
                boolean flag = false;
                for (DeviceBean deviceBean : deviceBeans) {
                    if (deviceBean.getType() == 2 || deviceBean.getType() == 3 || deviceBean.getType() == 8) {
                        flag = true;
                    }
                }
                if (!flag) {
                    activity.childBeansList.add(childBean);
                }
            }

        }
        activity.setAdapter();
    }

    static final int logErrorAroundBody0(ChildListObserver observer, String tag, String msg, Throwable tr, JoinPoint point) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException e) {
        try {
            String tag = activity.TAG;
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null,
                    new Object[]{tag, "onError: 获取baby设备信息失败", e});
            // Same closure pattern as in BindChildObserver: the arguments are saved in the order
            // run unpacks them, and the int result is discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new ChildListObserver$AjcClosure1(new Object[]{this, tag, "onError: 获取baby设备信息失败", e, point})
                    .linkClosureAndJoinPoint(4096)));
            ToastUtil.showMsg(e.getDisplayMessage());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchecked, so onFail need not declare what logAround may throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
