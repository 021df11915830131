/*
 * Observes a device-setting request for the fragment, bound to a lifecycle owner through
 * UISafeBaseObserver. Request start shows a saving indicator on the host BaseActivity, and both
 * success and failure stop it. On success it shows a centered custom toast if the requested state
 * is on, or a success toast if it is off. On failure it logs the ApiException through LogAspect
 * with a closure over e_aroundBody0 and shows the error's display message. It then restores the
 * pre-request beep state in the bean, in the device's settings view model and in the fragment.
 */
package com.dravafen.baby.newhome.baby;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyBleAtNewHomeFragment$7 extends UISafeBaseObserver<BaseResponse, LifecycleOwner> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final BabyDeviceSettingResponse.DeviceSettingBean deviceSetting;
    final BabyBleAtNewHomeFragment fragment;
    /**
     * State before the request; onFail writes it back.
     */
    final boolean currentIsOpen;
    /**
     * Requested state; it picks which toast onSuccess shows.
     */
    final boolean openStatusToSet;


    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BabyBleAtNewHomeFragment.java", BabyBleAtNewHomeFragment$7.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 544);
    }

    /**
     * openStatusToSet is the requested state and currentIsOpen the current one. Their order here
     * differs from the field order.
     */
    BabyBleAtNewHomeFragment$7(BabyBleAtNewHomeFragment fragment, LifecycleOwner lifecycleOwner, boolean openStatusToSet, BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean, boolean currentIsOpen) {
        super(lifecycleOwner);
        this.fragment = fragment;
        this.openStatusToSet = openStatusToSet;
        this.deviceSetting = deviceSettingBean;
        this.currentIsOpen = currentIsOpen;
    }

    /**
     * Casts getActivity() to BaseActivity, so the fragment must be attached to one; otherwise this
     * call throws.
     */
    public void onRequestStart() {
        super.onRequestStart();
        ((BaseActivity) this.fragment.getActivity()).startLoading(this.fragment.getString(R.string.saving));
    }

    public void onSuccess(BaseResponse baseResponse) {
        ((BaseActivity) this.fragment.getActivity()).stopLoading();
        // A true request shows the custom layout as a centered long toast and returns; false falls
        // through to the success toast.
        if (this.openStatusToSet) {
            View inflate = View.inflate(this.fragment.requireContext(), R.layout.dialog_beep_play_remind_on, null);
            Toast toast = new Toast(this.fragment.requireContext());
            toast.setView(inflate);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        ToastUtil.showSuccess(this.fragment.getString(R.string.beep_sound_is_switched_off));
    }

    static final int e_aroundBody0(BabyBleAtNewHomeFragment$7 observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public void onFail(ApiException apiException) {
        try {
            String tag = this.fragment.TAG;
            // Join point with this observer as its this-object, no target, and tag, message and
            // exception as arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, new Object[]{tag, "onFail: 高温报警设置接口调用失败", apiException});
            // Logging goes through LogAspect first. The state slot order must match the casts in
            // the closure's run().
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyBleAtNewHomeFragment$7$AjcClosure1(new Object[]{this, tag, "onFail: 高温报警设置接口调用失败", apiException, joinPoint}).linkClosureAndJoinPoint(4096)));
            ((BaseActivity) this.fragment.getActivity()).stopLoading();
            ToastUtil.showError(apiException.getDisplayMessage());
            // Rolls beep_sound back to the pre-request state: currentIsOpen true gives 1, false
            // gives 0.
            this.deviceSetting.setBeep_sound(this.currentIsOpen ? 1 : 0);
            // Pushes the restored bean into the settings view model for the fragment's device id.
            DravafenGlobalViewModel.Companion.deviceSettingViewModel(this.fragment.deviceBean.getId()).updateSetting(this.deviceSetting);
            // Then redraws the fragment's beep state from the same restored value.
            this.fragment.updateBeepByStatus(this.currentIsOpen);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
