/*
 * Screen offering two device rows, each shown only when isExclude returns false for its group,
 * with -1 as the second value. Tapping a row calls selectBaby, which first logs the choice through
 * LogAspect. It then either opens BindThermometerActivity or hands the group to checkHasStation,
 * after checking for an already bound device. The static initializer fills logJoinPointPart once
 * per class load, and selectBaby, LogAroundClosure and logI rely on it to describe and perform the
 * Log.i call.
 */
package com.dravafen.baby.activity.choosedevice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.layout.databinding.ActivityLayoutChooseThermometerBinding;
import com.dravafen.baby.main2.thermometer.BindThermometerActivity;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.ViewUtilKt;
import com.quaderix.aop.LogAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class ChooseThermometer2BindActivity extends ChooseDevice2BindBaseActivity<ActivityLayoutChooseThermometerBinding> {

    /**
     * Static description of the Log.i call site, shared by every instance and filled before any
     * selectBaby call can run.
     */
    private static JoinPoint.StaticPart logJoinPointPart;

    static {
        initJoinPoints();
    }

    // 描述被 LogAspect 拦截的 Log.i 调用点
    private static void initJoinPoints() {
        // The signature below describes a static Log.i call that takes tag and msg strings and
        // returns int; the file name and class mark where the join point sits.
        Factory factory = new Factory("ChooseThermometer2BindActivity.java", ChooseThermometer2BindActivity.class);
        logJoinPointPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 102);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseThermometer2BindActivity.class));
    }

    @Override
    protected ActivityLayoutChooseThermometerBinding initViewBinding() {
        return ActivityLayoutChooseThermometerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.title_bind_thermometer));
        showBack(true);

        // Group 6 controls llSenseFever and group 9 controls llThermometer; a row is hidden
        // whenever isExclude returns true for its group.
        if (!isExclude(6,-1)){
            binding.llSenseFever.setVisibility(View.VISIBLE);
        }else {
            binding.llSenseFever.setVisibility(View.GONE);
        }
        if (!isExclude(9,-1)){
            binding.llThermometer.setVisibility(View.VISIBLE);
        }else {
            binding.llThermometer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        // The handlers map llThermometer to group 9 and llSenseFever to group 6, and the
        // learn-more links pass the same groups with -1.
        ViewUtilKt.onClick(binding.llThermometer, new Function1<RelativeLayout, Unit>() {
            @Override
            public Unit invoke(RelativeLayout relativeLayout) {
                selectBaby(9);
                return null;
            }
        });
        ViewUtilKt.onClick(binding.tvThermometerLearnMore, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView textView) {
                learnMore(9,-1);
                return null;
            }
        });
        // 选中了Sense Fever 设备类型
        ViewUtilKt.onClick(binding.llSenseFever, new Function1<LinearLayout, Unit>() {
            @Override
            public Unit invoke(LinearLayout linearLayout) {
                selectBaby(6);
                return null;
            }
        });
        // 查看Sense Fever 更多信息
        ViewUtilKt.onClick(binding.tvFeverLearnMore, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView textView) {
                learnMore(6,-1);
                return null;
            }
        });
    }

    /**
     * Performs the actual Log.i and returns its int. activity and joinPoint are accepted only to
     * match the argument order that LogAroundClosure unpacks, and package visibility lets the
     * closure call it.
     */
    static final int logI(ChooseThermometer2BindActivity activity, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // 选择设备
    private void selectBaby(int peripheralGroupType) {
        // Tag and message are built once and placed in both the JoinPoint and the closure state,
        // so the aspect and the final Log.i see the same values; for the llSenseFever row, msg
        // ends with 6.
        String tag = TAG;
        String msg = "selectBaby: " + "点击绑定设备 " + peripheralGroupType;
        JoinPoint joinPoint = Factory.makeJP(logJoinPointPart, this, null, tag, msg);
        try {
            // Log.i 经由 LogAspect 执行
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new LogAroundClosure(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, leaves this method as-is rather than
            // being wrapped.
            throw rethrow(throwable);
        }
        // Group 9 checks only ThermometerModel, and every other group (6 here) checks BabyModel
        // instead; each failing check shows an error toast and returns without navigating.
        if (peripheralGroupType == 9) {
            boolean result = ThermometerModel.getInstance().hasThermometer();
            // 判断是否存在温度计，如果有不能再次添加。
            if (result) {
                ToastUtil.showError(getString(R.string.bind_scale_remind));
                return; // 存在温度计
            }
            // 去绑定温度计
            BindThermometerActivity.start(this);

        } else {
            // 判断是否添加Baby设备
            // 如果已经添加过 Baby 设备了，提示删除后再添加
            if (BabyModel.getInstance().getBleDevice() != null) {
                ToastUtil.showError(getResources().getString(R.string.please_delete_baby));
                return;
            }
            // -1 is passed as the second value, matching the -1 these groups use in isExclude and
            // learnMore.
            checkHasStation(peripheralGroupType, -1);

        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw rethrow(...) so the compiler
     * treats the branch as ended.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
