/*
 * Abstract base for fragments that show one child and that child's paired device. onCreate reads a
 * child id from the arguments, and initBaseInfo resolves childBean through ChildModel and
 * deviceBean through BabyModel; onResume repeats that lookup. Every Log.i call goes through
 * LogAspect.logAround, together with a closure and a join point built from a static descriptor.
 * onViewCreated registers with EventBus only when both beans resolved, and onDestroyView
 * unregisters and also leaves AppFrontBackHelper, which initEvent joined. The remaining methods
 * render battery, signal and last-update views and a delayed connection-help icon.
 */
package com.dravafen.baby.main2.baby;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.base.BaseFragment;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.ProfileBean;
import com.dravafen.baby.event.FirmwareUpdateEvent;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.popup.top.SimpleTopPopup;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.platform.AppFrontBackHelper;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseBabyFragment<T extends ViewBinding> extends BaseFragment<T> implements IBaseBabyView, IBabyBizzView, AppFrontBackHelper.OnAppStatusListener {

    /**
     * Argument key read in onCreate; its value is the child id passed to initBaseInfo.
     */
    public static final String EXTRA_CHILD_ID = "EXTRA_CHILD_ID";
    public static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";

    /**
     * There is one static descriptor per Log.i call site, tjp_0 to tjp_5 in call order. They are
     * filled by ajc$preClinit from the static initializer, so they exist before any instance
     * passes them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;

    /**
     * Set by initBaseInfo and left null when the id is empty or no child matches. In that case
     * onViewCreated skips EventBus registration and the base setup.
     */
    public ChildBean childBean;

    /**
     * Looked up by the child's id in initBaseInfo. It is overwritten on every successful child
     * lookup, so a later lookup that finds no device sets it back to null.
     */
    public DeviceBean deviceBean;

    protected ImageView ivQuestion;
    protected TextView tvTemperature;
    protected TextView tvTempUnit;

    /**
     * Holds the pending five-second timer from showOrHideConnectIssueQuestion, so a new show or a
     * hide can cancel it.
     */
    protected Disposable connectIssueDisposable;

    public static String TEMP_UNIT_C = "℃";
    public static String TEMP_UNIT_F = "℉";

    public static int TEMP_BODY = 1;
    public static int TEMP_AMBIENT = 0;

    protected OnSenseUsedBabyStatusChange onSenseUsedBabyStatusChange;
    
    protected SimpleTopPopup batteryLowPopup;
    
    protected SimpleTopPopup bleSignalWeakPopup;

    static {
        ajc$preClinit();
    }

    // Join point descriptors for the Log.i calls routed through LogAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseBabyFragment.java", BaseBabyFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 88);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 91);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 93);
        ajc$tjp_3 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 96);
        ajc$tjp_4 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 99);
        ajc$tjp_5 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 278);
    }


    public void setOnBabyStatusChange(OnSenseUsedBabyStatusChange onSenseUsedBabyStatusChange) {
        this.onSenseUsedBabyStatusChange = onSenseUsedBabyStatusChange;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            initBaseInfo(bundle.getString(EXTRA_CHILD_ID));
        }
    }


    /**
     * Resolves the child first, then the device, and logs one message for each outcome. If the
     * child is not found, childBean becomes null but deviceBean keeps whatever value it had
     * before.
     */
    private void initBaseInfo(String childId) {
        try {
            if (!TextUtils.isEmpty(childId)) {
                childBean = ChildModel.getInstance().getChildByChildId(childId);
                if (childBean != null) {
                    String tag = TAG;
                    String msg = "基本信息初始化 -> BabyFragment 初始化孩子信息成功:" + new Gson().toJson(childBean);
                    // Each log site follows the same pattern. It builds a join point from its
                    // descriptor and arguments, wraps the same values in the matching closure and
                    // hands that to LogAspect.logAround. The int that comes back is unwrapped and
                    // dropped.
                    JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
                    Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFragment$AjcClosure1(
                            new Object[]{this, tag, msg, point}).linkClosureAndJoinPoint(4096)));
                    // Keyed by the resolved child's own id rather than the raw argument string.
                    deviceBean = BabyModel.getInstance().getBabyDeviceByChildId(childBean.getId());

                    if (deviceBean == null) {
                        String deviceTag = TAG;
                        String deviceMsg = "异常数据 -> 初始化相关页面基础数据: 设备对象为空, 孩子参数为:" + childId;
                        JoinPoint devicePoint = Factory.makeJP(ajc$tjp_1, this, null, deviceTag, deviceMsg);
                        Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFragment$AjcClosure3(
                                new Object[]{this, deviceTag, deviceMsg, devicePoint}).linkClosureAndJoinPoint(4096)));
                    } else {
                        String deviceTag = TAG;
                        String deviceMsg = "基本信息初始化 -> BabyFragment 初始化设备信息成功:" + new Gson().toJson(deviceBean);
                        JoinPoint devicePoint = Factory.makeJP(ajc$tjp_2, this, null, deviceTag, deviceMsg);
                        Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFragment$AjcClosure5(
                                new Object[]{this, deviceTag, deviceMsg, devicePoint}).linkClosureAndJoinPoint(4096)));
                    }
                } else {
                    String tag = TAG;
                    String msg = "异常数据 -> 初始化相关页面基础数据: 初始化孩子为空";
                    JoinPoint point = Factory.makeJP(ajc$tjp_3, this, null, tag, msg);
                    Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFragment$AjcClosure7(
                            new Object[]{this, tag, msg, point}).linkClosureAndJoinPoint(4096)));
                }
            } else {
                String tag = TAG;
                String msg = "异常数据 -> 初始化相关页面基础数据:孩子id为空";
                JoinPoint point = Factory.makeJP(ajc$tjp_4, this, null, tag, msg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFragment$AjcClosure9(
                        new Object[]{this, tag, msg, point}).linkClosureAndJoinPoint(4096)));
            }
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is rethrown unchanged instead of
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Performs the actual Log.i for the first call site; AjcClosure1.run calls it with the values
     * it captured. Each i_aroundBodyN below pairs the same way with AjcClosureN+1.
     */
    static final int i_aroundBody0(BaseBabyFragment fragment, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(BaseBabyFragment fragment, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody4(BaseBabyFragment fragment, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody6(BaseBabyFragment fragment, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody8(BaseBabyFragment fragment, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody10(BaseBabyFragment fragment, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }


    /**
     * Returns true when the profile is missing. Otherwise it returns false only when the gender
     * string equals "2", so a null or any other gender also yields true.
     */
    protected boolean isChildBoy() {
        ProfileBean profileBean = childBean.getProfile();
        if (profileBean == null)
            return true;

        return !TextUtils.equals(profileBean.getGender(), "2");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both beans must have resolved; otherwise neither EventBus registration nor the base
        // class's onViewCreated runs.
        if (childBean != null && deviceBean != null) {
            EventBus.getDefault().register(this);
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        // Registration in onViewCreated is conditional, so this checks before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pairs with the register call made in initEvent.
        AppFrontBackHelper.getInstance().unRegister(this);
        super.onDestroyView();
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Observed with the fragment as lifecycle owner. tvTempUnit must already be assigned when
        // a unit value arrives.
        DravafenGlobalViewModel.Companion.tempUnitViewModel().getTempUnitLiveData().observe(this, unitName -> {
            tvTempUnit.setText(unitName);
        });
        AppFrontBackHelper.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both beans from the models on every resume, but only after the first resolution
        // succeeded. This picks up changes made while the fragment was paused.
        if (childBean != null && deviceBean != null) {
            initBaseInfo(childBean.getId());
        }
    }

    public abstract void alertSwitch();

    public abstract void setBabyScaleStatus(int status);



    @Override
    public void onShowSuccess(String content) {
        ((BaseActivity) getActivity()).showSuccessMsg(content);
    }

    @Override
    public void onShowFail(String content) {
        ((BaseActivity) getActivity()).showErrorMsg(content);
    }


    public void destroyBaby() {

    }



    @Override
    public void onElectricChangeCallback(long electric, boolean isCharging, TextView tvElectric, ImageView ivElectric) {
        tvElectric.setVisibility(View.VISIBLE);
        // For example, 57 shows "57%". 0 while charging shows "100%". 0, or 150, while not
        // charging hides the label.
        if (electric > 0 && electric <= 100) {
            tvElectric.setText(String.format(Locale.ROOT, "%d%%", electric));
        } else if (isCharging) {
            tvElectric.setText(String.format(Locale.ROOT, "%d%%", 100));
        } else {
            tvElectric.setVisibility(View.GONE);
        }
        // The icon is updated in every branch, including the one that hides the text.
        ivElectric.setImageResource(ResourceUtil.Companion.getInstance().getBatteryIconByLevel(electric, isCharging, false));
    }


    @Override
    public void onBleSingleChangeCallback(int bleSignal, boolean isDeviceFindAlert, TextView tvBle, ImageView ivBle) {
        ivBle.setVisibility(View.VISIBLE);
        // The dBm label stays hidden but its text is still kept current; for example, -70 becomes
        // "-70dBm".
        tvBle.setVisibility(View.GONE);
        tvBle.setText(String.format(Locale.ROOT, "%ddBm", bleSignal));
        ivBle.setImageResource(ResourceUtil.Companion.getInstance().getBleSignalIconByLevel(bleSignal, isDeviceFindAlert));
    }


    @Override
    public void onInitViewWithSetting(BabyDeviceSettingResponse.DeviceSettingBean settingBean) {

    }

    @Override
    public void onAlarmTimeUpdateAfterReceiveBabyAlarm(int retryAlarmIndex) {
    }

    public void showAlarmLastUpdateTime() {


    }


    /**
     * Shows the help icon at once or after five seconds, and hides it at once. It does nothing
     * while ivQuestion is null.
     */
    protected void showOrHideConnectIssueQuestion(boolean isShow, boolean isImmediately) {
        if (ivQuestion == null)
            return;
        if (isShow) {
            // Cancels an earlier pending timer so that at most one delayed show is outstanding.
            if (connectIssueDisposable != null && !connectIssueDisposable.isDisposed()) {
                connectIssueDisposable.dispose();
            }
            if (isImmediately) {
                ivQuestion.setVisibility(View.VISIBLE);
            } else {
                // Waits five seconds off the main thread, then sets visibility on the main thread.
                // The returned Disposable lets a later hide cancel it.
                connectIssueDisposable = Observable.timer(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            ivQuestion.setVisibility(View.VISIBLE);
                        }, Throwable::printStackTrace);
            }
        } else {
            ivQuestion.setVisibility(View.GONE);
            // Hiding also cancels a pending timer; without this, the icon would reappear up to
            // five seconds after being hidden.
            if (connectIssueDisposable != null && !connectIssueDisposable.isDisposed()) {
                connectIssueDisposable.dispose();
            }
        }
    }


    @Subscribe
    public void subscribeFirmwareUpdateEvent(FirmwareUpdateEvent event) {
        try {
            String tag = TAG;
            String msg = "subscribeFirmwareUpdateEvent: 收到eventbus更新本地变量事件";
            JoinPoint point = Factory.makeJP(ajc$tjp_5, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new BaseBabyFragment$AjcClosure11(
                    new Object[]{this, tag, msg, point}).linkClosureAndJoinPoint(4096)));
            // Only reloads when the event names this fragment's device, and then fetches the
            // device again by its id.
            if (TextUtils.equals(deviceBean.getId(), event.getDeviceId())) {
                deviceBean = BabyModel.getInstance().getDeviceById(deviceBean.getId());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    protected void updateLastBabyDataUpdateTime(TextView timeTextView, String deviceId) {
        String babyDataUpdateTime = BabyModel.getInstance().getBabyDataLastUpdateTime(deviceId);
        // A null or empty time uses INVISIBLE, which keeps the view's layout space, rather than
        // GONE. Otherwise the time is shown and the showAlarmLastUpdateTime hook runs.
        if (TextUtils.isEmpty(babyDataUpdateTime)) {
            timeTextView.setVisibility(View.INVISIBLE);
        } else {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(babyDataUpdateTime);
            showAlarmLastUpdateTime();
        }
    }

    // Rethrows a checked throwable from the aspect without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the throwable is rethrown as is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
        // sees the method end.
        throw (E) thrown;
    }

}
