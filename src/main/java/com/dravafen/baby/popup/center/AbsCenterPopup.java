/*
 * Full-screen dimmed dialog base for alarm popups. onCreate reads the CenterPopModel from the
 * arguments. onCreateView sizes the window, inflates the shared layout, wires the snooze list and
 * adds the subclass body from generateContent. onViewCreated fills in name, description, time and
 * icon, starts the alarm sound, chooses between the old and new snooze controls, and sets the
 * button listeners. Tapping OK may send a delay to the device over BLE and to the server, whose
 * result AbsCenterPopup$3 logs. delaySecond is the state shared by the snooze list, the dismiss
 * button and that send; dismissing the dialog stops the sound.
 */
package com.dravafen.baby.popup.center;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.adapter.SnoozeAdapter;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.popup.AbsPopup;
import com.dravafen.baby.popup.EventTypeConvert;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.BabyVersionUtils;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.widget.RoundConstraintLayoutByPath;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述: 弹框的基类
 */
public abstract class AbsCenterPopup extends AbsPopup {

    /**
     * Descriptor for the Log.i call in onViewCreated, built once in the static initialiser.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    protected TextView tv_name;
    protected TextView tv_desc;
    protected TextView tv_time;
    protected TextView tv_ok;
    protected ImageView iv_icon_tip;
    protected FrameLayout fl_content;
    protected RoundConstraintLayoutByPath rclPop;
    protected RecyclerView rvList;
    protected LinearLayoutCompat llOptNew;
    protected LinearLayoutCompat llOptOld;
    protected TextView tvOkToSnoozeDefault;
    protected TextView tvSnoozeTimeShow;
    protected ImageView ivSnoozeTimeToSet;
    protected TextView tvDismiss;

    /**
     * Stays 1 when the model has no DeviceBean; otherwise copied from it in onCreate, and
     * subclasses compare it (BreathPopup checks for 6).
     */
    protected int deviceType = 1;

    protected CenterPopModel centerPopModel;
    protected DeviceBean deviceBean;


    /**
     * Delay in seconds sent with the alarm ack. -100 means nothing chosen yet and becomes 300 on
     * send; a snooze pick sets minutes × 60; dismiss sets -1; Baby4 devices force 0.
     */
    private int delaySecond = -100;

    /**
     * Set in onViewCreated; when true, OK skips sending any delay and only calls clickOk.
     */
    private boolean isStationAlarm = false; // 站是否有弹窗

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AbsCenterPopup.java", AbsCenterPopup.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 164);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Done here because the window feature must be requested before the dialog's content view
        // is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Window fills the screen in both directions and dims what lies behind it to half.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);


        // root is the inherited field that subclasses later search in their own onViewCreated.
        root = inflater.inflate(R.layout.layout_popup_center, container, false);
        tv_name = root.findViewById(R.id.tv_name);
        tv_desc = root.findViewById(R.id.tv_desc);
        tv_time = root.findViewById(R.id.tv_time);
        tv_ok = root.findViewById(R.id.tv_ok);
        iv_icon_tip = root.findViewById(R.id.iv_icon_tip);
        fl_content = root.findViewById(R.id.fl_content);
        rclPop = root.findViewById(R.id.rcl_pop);
        rvList = root.findViewById(R.id.rv_list);
        llOptNew = root.findViewById(R.id.ll_pop_opt_new);
        llOptOld = root.findViewById(R.id.ll_pop_opt_old);
        tvOkToSnoozeDefault = root.findViewById(R.id.tv_ok_to_snooze_default);
        tvSnoozeTimeShow = root.findViewById(R.id.tv_snooze_time_show);
        ivSnoozeTimeToSet = root.findViewById(R.id.iv_snooze_time_to_set);
        tvDismiss = root.findViewById(R.id.tv_dismiss);


        // The rounded font is applied only while attached to a context, since the asset manager
        // comes from it.
        if (getContext() != null) {
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Arial_rounded_mt_bold.ttf");
            tv_desc.setTypeface(font);
        }

        // Views are looked up before generateContent runs, so subclasses may already style tv_desc
        // and inflate into fl_content.
        initSnoozeOpt();

        View childView = generateContent();
        // A null body simply leaves fl_content empty.
        if (childView != null) {
            fl_content.addView(childView);
        }
        return root;
    }

    /**
     * Fills the snooze list from SnoozeAdapter's shared time list and makes it single-select. A
     * tap marks every bean whose minutes equal the tapped one, hides the list, and stores the
     * choice in seconds; for example, a 10-minute bean gives delaySecond 600. It also shows the
     * bean's label next to the default snooze button.
     */
    private void initSnoozeOpt() {
        List<SnoozeAdapter.SnoozeBean> timeList = SnoozeAdapter.Companion.getTimeList();
        SnoozeAdapter adapter = new SnoozeAdapter(R.layout.item_baby_alarm_snooze_time, timeList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                for (SnoozeAdapter.SnoozeBean bean : timeList) {
                    bean.setSelect(bean.getMin() == timeList.get(i).getMin());
                }
                baseQuickAdapter.notifyDataSetChanged();
                rclPop.setVisibility(View.GONE);
                // 分钟转换成 秒
                delaySecond = timeList.get(i).getMin() * 60;
                tvSnoozeTimeShow.setText(timeList.get(i).getSnoozeDes());
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry a CenterPopModel under "centerModel" (BreathPopup.newInstance puts
        // it there); without arguments the model set through setCenterPopModel is kept.
        Bundle arguments = getArguments();
        if (arguments != null) {
            centerPopModel = arguments.getParcelable("centerModel");
            deviceBean = centerPopModel.getDeviceBean();
            if (deviceBean != null)
                deviceType = deviceBean.getType();

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // The whole model is serialised with Gson and logged through LogAspect rather than by
            // a direct Log.i call.
            String message = "onViewCreated: 报警弹框创建 " + new Gson().toJson(centerPopModel);
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, TAG, message);
            Conversions.intValue(LogAspect.aspectOf().logAround(new AbsCenterPopup$AjcClosure1(new Object[]{this, TAG, message, joinPoint})
                    .linkClosureAndJoinPoint(4096)));

            tv_name.setText(centerPopModel.getBabyName() == null ? "" : centerPopModel.getBabyName());
            // The description comes from a string resource id stored in the model.
            String labelDesc = AppContext.INSTANCE.getAppContext().getString(centerPopModel.getDescriptionResId());
            tv_desc.setText(labelDesc);
            // The alert timestamp is passed as text to DateUtil for display.
            String jodaNormalFormatTimeByTimeStamp = DateUtil.getJodaNormalFormatTimeByTimeStamp(String.valueOf(centerPopModel.getAlertTime()), true, true);
            tv_time.setText(jodaNormalFormatTimeByTimeStamp);
            iv_icon_tip.setImageResource(centerPopModel.getIconResId());

            int alertType = centerPopModel.getAlertType();
            // The sound keyed by alert type and device id plays until onDismiss stops it.
            SoundModel.INSTANCE.getSoundMessage().startSound(alertType, centerPopModel.getDeviceId());

            // 延迟提醒
            if (alertType == 32 || alertType == 33
                    || alertType == 34 || alertType == 35) {
                // 时间单位：小时
                tv_ok.setText(String.format(AppContext.INSTANCE.getAppContext().getString(R.string.alarm_snooze_hours), 1));
                tvSnoozeTimeShow.setText(String.format(AppContext.INSTANCE.getAppContext().getString(R.string.alarm_snooze_hours), 1));
                // Alert types 32–35 use an hour-based label and count as station alarms, so OK
                // sends no delay for them.
                isStationAlarm = true;
            } else {
                // 时间单位： 分钟
                tv_ok.setText(String.format(AppContext.INSTANCE.getAppContext().getString(R.string.alarm_snooze_mins), 5));
                tvSnoozeTimeShow.setText(String.format(AppContext.INSTANCE.getAppContext().getString(R.string.alarm_snooze_mins), 5));
                // All other alerts get a 5-minute default label, and OK sends the delay before
                // clickOk.
                isStationAlarm = false;
            }
            // Baby4 devices always use the old controls with a dismiss label. Their icon and
            // description tint follows alertType, but the codes shift by one when a station is
            // present: with a station, 4 and 3 get the high-temperature and on-stomach colours;
            // without one, 3 and 2 get the same colours.
            if (deviceBean != null && deviceBean.isBaby4()) {
                tv_ok.setText(getString(R.string.dialog_dismiss));
                llOptNew.setVisibility(View.GONE);
                llOptOld.setVisibility(View.VISIBLE);
                if (StationModel.getInstance().hasStation()) {

                    switch (alertType) {
                        case 4:
                            iv_icon_tip.setColorFilter(ContextCompat.getColor(requireContext(), R.color.temp_high_baby4));
                            break;
                        case 3:
                            iv_icon_tip.setColorFilter(ContextCompat.getColor(requireContext(), R.color.on_stomach_baby4));
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.on_stomach_baby4));
                            break;
                        default:
                            break;
                    }
                } else { // 不带站
                    switch (alertType) {
                        case 3:
                            iv_icon_tip.setColorFilter(ContextCompat.getColor(requireContext(), R.color.temp_high_baby4));
                            break;
                        case 2:
                            iv_icon_tip.setColorFilter(ContextCompat.getColor(requireContext(), R.color.on_stomach_baby4));
                            tv_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.on_stomach_baby4));
                            break;
                        default:
                            break;
                    }
                }

            } else if (BabyVersionUtils.Companion.getInstance().isAccurateTimeDelaySetSupport(centerPopModel.getDeviceId(), isStationAlarm, centerPopModel.getAlertType())) {
                // The newer precise-snooze row is shown only when BabyVersionUtils reports support
                // for this device, station flag and alert type.
                llOptNew.setVisibility(View.VISIBLE);
                llOptOld.setVisibility(View.GONE);
            } else {
                llOptNew.setVisibility(View.GONE);
                llOptOld.setVisibility(View.VISIBLE);
            }


            // OK is the single send path: the default-snooze and dismiss buttons both end up here
            // through performClick.
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isStationAlarm) {
                        // 小时以下才有精准静音
                        stopAlarmAndSetAlarmDelayTime();
                    }
                    clickOk();

                }
            });
            // Reuses the OK path with whatever delaySecond currently holds (-100 if nothing was
            // picked).
            tvOkToSnoozeDefault.setOnClickListener(v -> tv_ok.performClick());

            // Toggles the snooze time list; picking an item also hides it.
            ivSnoozeTimeToSet.setOnClickListener(v -> {
                if (rclPop.getVisibility() == View.VISIBLE) {
                    rclPop.setVisibility(View.GONE);
                } else {
                    rclPop.setVisibility(View.VISIBLE);
                }
            });

            // -1 is set before the click so the send uses it instead of the 300-second default,
            // unless the device is Baby4, which overrides it with 0.
            tvDismiss.setOnClickListener(v -> {
                delaySecond = -1;
                tv_ok.performClick();
            });
        } catch (Throwable thrown) {
            // Rethrows anything raised above without wrapping, including checked exceptions.
            throw rethrow(thrown);
        }

    }

    /**
     * Body that AbsCenterPopup$AjcClosure1.run calls when LogAspect proceeds.
     */
    static final int i_aroundBody0(AbsCenterPopup popup, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        SoundModel.INSTANCE.getSoundMessage().stopSound();
        // Removes the Baby4 tint set in onViewCreated.
        iv_icon_tip.clearColorFilter();
    }

    /**
     * Sends the alarm acknowledgement with delaySecond, which this method may also change. For
     * example, a non-Baby4 BLE model (device type 1) with alert 10 and no pick gets delaySecond
     * 300; the BLE ack goes out as type 9, and the server call gets the station-converted type.
     * Baby4 sends type 0xffff with 0 seconds. Device type 2 only calls the server with the raw
     * type, and any other device type sends nothing. The value written here persists, so a second
     * send no longer sees -100.
     */
    private void stopAlarmAndSetAlarmDelayTime() {
        int alertType = centerPopModel.getAlertType();
        boolean isBaby4 = deviceBean != null && deviceBean.isBaby4();
        if (isBaby4) {
            alertType = 0xffff;
            delaySecond = 0;
        } else if (delaySecond == -100) { // 默认值
            delaySecond = 5 * 60;
        }

        if (centerPopModel.getDeviceType() == 1) {

            // The BLE ack maps alert 10 to 9; all other types go out unchanged.
            BleModel.getInstance().sendBabyAlertAck(2, alertType == 10 ? 9 : alertType, delaySecond, isBaby4);
            // The server uses the station numbering, so the type is converted before the delay
            // request.
            int stationAckAlertType = EventTypeConvert.bleConvertToStation(alertType);
            deviceAlarmDelay(centerPopModel.getDeviceId(), stationAckAlertType);
        } else if (centerPopModel.getDeviceType() == 2) {
            deviceAlarmDelay(centerPopModel.getDeviceId(), alertType);
        }
    }

    /**
     * Server delay request that takes the current delaySecond, passes the alert type as a string,
     * retries on failure through RetryWhenFail, and reports to AbsCenterPopup$3, which only logs.
     */
    private void deviceAlarmDelay(String deviceId, int alertTyp) {
        DeviceModel.getInstance().delayAlarm(deviceId, String.valueOf(alertTyp), delaySecond)
                .retryWhen(new RetryWhenFail(4, 2000L))
                .subscribe(new AbsCenterPopup$3(this));
    }


    public CenterPopModel getCenterPopModel() {
        return centerPopModel;
    }

    /**
     * onCreate replaces this value whenever arguments are present.
     */
    public void setCenterPopModel(CenterPopModel centerPopModel) {
        this.centerPopModel = centerPopModel;
    }

    /**
     * Lets onViewCreated rethrow any Throwable without declaring it; it always throws and never
     * returns.
     */
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
