/*
 * Observes the request that saves the beep sound switch for the fragment's device. onRequestStart
 * shows a saving spinner on the host BaseActivity, and onSuccess or onFail hides it again. Success
 * shows a custom centred toast when the switch was turned on, or a plain success message when it
 * was turned off. Failure logs the ApiException through LogAspect, shows its display message, and
 * restores the previous switch value in both the device setting view model and the fragment's beep
 * control.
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

class BabyStationAtNewHomeFragment$9 extends UISafeBaseObserver<BaseResponse, LifecycleOwner> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Bean whose beep_sound flag is written back in place on failure.
     */
    final /* synthetic */ BabyDeviceSettingResponse.DeviceSettingBean deviceSetting;
    final /* synthetic */ boolean isOpen;
    /**
     * Switch state before this request, used only to roll back in onFail.
     */
    final /* synthetic */ boolean lastIsOpen;
    final /* synthetic */ BabyStationAtNewHomeFragment fragment;

    static {
        ajc$preClinit();
    }

    BabyStationAtNewHomeFragment$9(BabyStationAtNewHomeFragment fragment, LifecycleOwner lifecycleOwner,
                                   boolean isOpen,
                                   BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean, boolean lastIsOpen) {
        super(lifecycleOwner);
        this.fragment = fragment;
        this.isOpen = isOpen;
        this.deviceSetting = deviceSettingBean;
        this.lastIsOpen = lastIsOpen;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        ((BaseActivity) this.fragment.getActivity()).startLoading(this.fragment.getString(R.string.saving));
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        ((BaseActivity) this.fragment.getActivity()).stopLoading();
        // Chooses the feedback by the requested state; baseResponse itself is not read.
        if (this.isOpen) {
            View toastView = View.inflate(this.fragment.requireContext(), R.layout.dialog_beep_play_remind_on, null);
            Toast toast = new Toast(this.fragment.requireContext());
            toast.setView(toastView);
            // The toast is centred with no offset.
            toast.setGravity(Gravity.CENTER, 0, 0);
            // LENGTH_LONG selects the longer of the two standard toast durations.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        ToastUtil.showSuccess(this.fragment.getString(R.string.beep_sound_is_switched_off));
    }

    @Override
    public void onFail(ApiException apiException) {
        try {
            // Captures tag, message and exception for the Log.e(String, String, Throwable) join
            // point described by ajc$tjp_0.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null,
                    new Object[]{this.fragment.TAG,
                            "onFail: 高温报警设置接口调用失败", apiException});
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new BabyStationAtNewHomeFragment$9$AjcClosure1(new Object[]{this, this.fragment.TAG,
                            "onFail: 高温报警设置接口调用失败", apiException, joinPoint}).linkClosureAndJoinPoint(4096)));
            ((BaseActivity) this.fragment.getActivity()).stopLoading();
            ToastUtil.showError(apiException.getDisplayMessage());
            // Roll the setting back to the previous state
            this.deviceSetting.setBeep_sound(this.lastIsOpen ? 1 : 0);
            // Pushes the reverted bean to the view model returned for this device id; for example
            // lastIsOpen true has just set beep_sound to 1, false to 0.
            DravafenGlobalViewModel.Companion.deviceSettingViewModel(this.fragment.deviceBean.getId()).updateSetting(this.deviceSetting);
            // Resets the fragment's own beep control to the pre-request state as well.
            this.fragment.updateBeepByStatus(this.lastIsOpen);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("BabyStationAtNewHomeFragment.java",
                BabyStationAtNewHomeFragment$9.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e",
                        "android.util.Log",
                        "java.lang.String:java.lang.String:java.lang.Throwable",
                        "tag:msg:tr", "", "int"),
                555);
    }

    /**
     * Performs the actual Log.e call when the closure runs; observer and joinPoint are passed
     * along but not read.
     */
    static final int e_aroundBody0(BabyStationAtNewHomeFragment$9 observer, String tag,
                                   String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
