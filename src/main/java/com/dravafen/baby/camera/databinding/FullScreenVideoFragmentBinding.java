/*
 * Binds the views of the full_screen_video_fragment layout to typed, final fields so callers can
 * reach them without calling findViewById themselves. The inflate overloads inflate the layout and
 * then hand the new root to bind. bind looks up each required child by resource id, in
 * field-declaration order, and passes them all to the private constructor, which only stores them.
 * The root itself must be a RelativeLayout and is stored twice, as rootView and as rlVideo. If any
 * looked-up child is absent, bind stops at the first missing id and throws a NullPointerException
 * naming that id's resource name, so no partially filled binding is ever returned.
 */
package com.dravafen.baby.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.camera.R;
import com.dravafen.baby.camera.widget.VideoRecordRulerView;
import com.dravafen.baby.widget.CenterDrawableTextView;

/**
 * Immutable holder of view references: every field is final and set once by the constructor, and
 * the only ways to get an instance are the static inflate and bind methods below.
 */
public final class FullScreenVideoFragmentBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; it is the same object as rlVideo, because bind
     * takes both from the view passed in.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flCamera;

    @NonNull
    public final ImageView imgLoadStatus;

    @NonNull
    public final ImageView ivBabyAlarm;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCloseTempHumi;

    @NonNull
    public final ImageView ivControlBg;

    @NonNull
    public final ImageView ivSelectTimeLeft;

    @NonNull
    public final ImageView ivSelectTimeRight;

    @NonNull
    public final ImageView ivWirelessBattery;

    @NonNull
    public final LinearLayout llBabyAlarm;

    @NonNull
    public final LinearLayout llBabyControl;

    /**
     * Typed ConstraintLayout even though its name starts with ll, so code that treats it as a
     * LinearLayout would fail with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llClarity;

    @NonNull
    public final LinearLayout llClarityInfo;

    @NonNull
    public final LinearLayout llPlugControl;

    @NonNull
    public final LinearLayout llPrivateMode;

    @NonNull
    public final LinearLayout llRateUnit;

    @NonNull
    public final LinearLayout llRightFlag;

    @NonNull
    public final LinearLayout llStationInfo;

    @NonNull
    public final ProgressBar pbClarityLoading;

    @NonNull
    public final ProgressBar proBarVideo;

    @NonNull
    public final LinearLayout progressVideoBar;

    /**
     * Typed FrameLayout despite the rl prefix, matching what the layout declares for rl_baby_info.
     */
    @NonNull
    public final FrameLayout rlBabyInfo;

    @NonNull
    public final RelativeLayout rlOrientationBg;

    @NonNull
    public final RelativeLayout rlOrientationControl;

    @NonNull
    public final RelativeLayout rlPrivateMode;

    @NonNull
    public final RelativeLayout rlTime;

    /**
     * Not found by id like the others: bind casts the root view itself into this field, so it is
     * always identical to rootView.
     */
    @NonNull
    public final RelativeLayout rlVideo;

    /**
     * Custom view type from the widget package; bind's generic lookup casts the found view to this
     * class, so the layout must declare exactly this view type or a subclass.
     */
    @NonNull
    public final VideoRecordRulerView rvRuler;

    @NonNull
    public final ScrollView svSwitch;

    @NonNull
    public final TextView tvAlarm;

    @NonNull
    public final TextView tvAlarmSub;

    @NonNull
    public final CenterDrawableTextView tvBabyAlert;

    @NonNull
    public final TextView tvLoadVideo;

    @NonNull
    public final CenterDrawableTextView tvMovementAlert;

    @NonNull
    public final TextView tvPrivateMode;

    @NonNull
    public final TextView tvPrivateModeOff;

    @NonNull
    public final TextView tvRateUnit;

    @NonNull
    public final TextView tvRealtimeRate;

    @NonNull
    public final TextView tvReplay;

    @NonNull
    public final CenterDrawableTextView tvRolloverAlert;

    @NonNull
    public final TextView tvRoomHumi;

    @NonNull
    public final TextView tvRoomTemp;

    @NonNull
    public final TextView tvSelectTime;

    @NonNull
    public final TextView tvShared;

    @NonNull
    public final TextView tvSignal;

    @NonNull
    public final CenterDrawableTextView tvSwitch1;

    @NonNull
    public final CenterDrawableTextView tvSwitch2;

    @NonNull
    public final CenterDrawableTextView tvSwitchUsb;

    @NonNull
    public final CenterDrawableTextView tvTempAlert;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final CenterDrawableTextView tvTotalSwitch;

    @NonNull
    public final TextView tvVideoMode;

    @NonNull
    public final TextView tvWirelessBatterDesc;

    @NonNull
    public final ImageView vBottom;

    @NonNull
    public final ImageView vLeft;

    @NonNull
    public final ImageView vRight;

    @NonNull
    public final ImageView vTop;

    /**
     * Private so that instances only come from bind, which has already checked every view for
     * null. All parameters are positional and many share a type, so swapping two ImageView or
     * TextView arguments here or in the call at the end of bind still compiles but silently wires
     * the wrong view to a field.
     */
    private FullScreenVideoFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flCamera, @NonNull ImageView imgLoadStatus,
            @NonNull ImageView ivBabyAlarm, @NonNull ImageView ivBack,
            @NonNull ImageView ivCloseTempHumi, @NonNull ImageView ivControlBg,
            @NonNull ImageView ivSelectTimeLeft, @NonNull ImageView ivSelectTimeRight,
            @NonNull ImageView ivWirelessBattery, @NonNull LinearLayout llBabyAlarm,
            @NonNull LinearLayout llBabyControl, @NonNull ConstraintLayout llClarity,
            @NonNull LinearLayout llClarityInfo, @NonNull LinearLayout llPlugControl,
            @NonNull LinearLayout llPrivateMode, @NonNull LinearLayout llRateUnit,
            @NonNull LinearLayout llRightFlag, @NonNull LinearLayout llStationInfo,
            @NonNull ProgressBar pbClarityLoading, @NonNull ProgressBar proBarVideo,
            @NonNull LinearLayout progressVideoBar, @NonNull FrameLayout rlBabyInfo,
            @NonNull RelativeLayout rlOrientationBg, @NonNull RelativeLayout rlOrientationControl,
            @NonNull RelativeLayout rlPrivateMode, @NonNull RelativeLayout rlTime,
            @NonNull RelativeLayout rlVideo, @NonNull VideoRecordRulerView rvRuler,
            @NonNull ScrollView svSwitch, @NonNull TextView tvAlarm, @NonNull TextView tvAlarmSub,
            @NonNull CenterDrawableTextView tvBabyAlert, @NonNull TextView tvLoadVideo,
            @NonNull CenterDrawableTextView tvMovementAlert, @NonNull TextView tvPrivateMode,
            @NonNull TextView tvPrivateModeOff, @NonNull TextView tvRateUnit,
            @NonNull TextView tvRealtimeRate, @NonNull TextView tvReplay,
            @NonNull CenterDrawableTextView tvRolloverAlert, @NonNull TextView tvRoomHumi,
            @NonNull TextView tvRoomTemp, @NonNull TextView tvSelectTime, @NonNull TextView tvShared,
            @NonNull TextView tvSignal, @NonNull CenterDrawableTextView tvSwitch1,
            @NonNull CenterDrawableTextView tvSwitch2, @NonNull CenterDrawableTextView tvSwitchUsb,
            @NonNull CenterDrawableTextView tvTempAlert, @NonNull TextView tvTime,
            @NonNull CenterDrawableTextView tvTotalSwitch, @NonNull TextView tvVideoMode,
            @NonNull TextView tvWirelessBatterDesc, @NonNull ImageView vBottom,
            @NonNull ImageView vLeft, @NonNull ImageView vRight, @NonNull ImageView vTop) {
        // Plain field assignments in parameter order; no view is touched, measured or configured
        // here.
        this.rootView = rootView;
        this.flCamera = flCamera;
        this.imgLoadStatus = imgLoadStatus;
        this.ivBabyAlarm = ivBabyAlarm;
        this.ivBack = ivBack;
        this.ivCloseTempHumi = ivCloseTempHumi;
        this.ivControlBg = ivControlBg;
        this.ivSelectTimeLeft = ivSelectTimeLeft;
        this.ivSelectTimeRight = ivSelectTimeRight;
        this.ivWirelessBattery = ivWirelessBattery;
        this.llBabyAlarm = llBabyAlarm;
        this.llBabyControl = llBabyControl;
        this.llClarity = llClarity;
        this.llClarityInfo = llClarityInfo;
        this.llPlugControl = llPlugControl;
        this.llPrivateMode = llPrivateMode;
        this.llRateUnit = llRateUnit;
        this.llRightFlag = llRightFlag;
        this.llStationInfo = llStationInfo;
        this.pbClarityLoading = pbClarityLoading;
        this.proBarVideo = proBarVideo;
        this.progressVideoBar = progressVideoBar;
        this.rlBabyInfo = rlBabyInfo;
        this.rlOrientationBg = rlOrientationBg;
        this.rlOrientationControl = rlOrientationControl;
        this.rlPrivateMode = rlPrivateMode;
        this.rlTime = rlTime;
        this.rlVideo = rlVideo;
        this.rvRuler = rvRuler;
        this.svSwitch = svSwitch;
        this.tvAlarm = tvAlarm;
        this.tvAlarmSub = tvAlarmSub;
        this.tvBabyAlert = tvBabyAlert;
        this.tvLoadVideo = tvLoadVideo;
        this.tvMovementAlert = tvMovementAlert;
        this.tvPrivateMode = tvPrivateMode;
        this.tvPrivateModeOff = tvPrivateModeOff;
        this.tvRateUnit = tvRateUnit;
        this.tvRealtimeRate = tvRealtimeRate;
        this.tvReplay = tvReplay;
        this.tvRolloverAlert = tvRolloverAlert;
        this.tvRoomHumi = tvRoomHumi;
        this.tvRoomTemp = tvRoomTemp;
        this.tvSelectTime = tvSelectTime;
        this.tvShared = tvShared;
        this.tvSignal = tvSignal;
        this.tvSwitch1 = tvSwitch1;
        this.tvSwitch2 = tvSwitch2;
        this.tvSwitchUsb = tvSwitchUsb;
        this.tvTempAlert = tvTempAlert;
        this.tvTime = tvTime;
        this.tvTotalSwitch = tvTotalSwitch;
        this.tvVideoMode = tvVideoMode;
        this.tvWirelessBatterDesc = tvWirelessBatterDesc;
        this.vBottom = vBottom;
        this.vLeft = vLeft;
        this.vRight = vRight;
        this.vTop = vTop;
    }

    /**
     * Satisfies the ViewBinding contract by exposing the top view of the inflated hierarchy, for
     * example to be added to a container or returned as a screen's content.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored root without any lookup, so repeated calls give the same instance.
        return rootView;
    }

    /**
     * Convenience overload for when no parent is known yet.
     */
    @NonNull
    public static FullScreenVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes have no parent LayoutParams to
        // be built from, and false means nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with an optional parent and attaches only if asked. Precondition: parent must be
     * non-null when attachToParent is true, because the attach step below calls parent.addView
     * directly and a null parent would throw a NullPointerException.
     */
    @NonNull
    public static FullScreenVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent; the parent is used only to build matching LayoutParams. Passing true
        // here would make root the parent and break the cast to RelativeLayout in bind.
        View root = inflater.inflate(R.layout.full_screen_video_fragment, parent, false);
        // Attaching is done by hand after inflation, so the returned binding always wraps the
        // layout's root whichever way the flag is set.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so an exception for a missing view leaves the root
        // already added to the parent.
        return bind(root);
    }

    /**
     * Resolves every required child under rootView and builds the binding; rootView must be a
     * RelativeLayout containing all of the looked-up ids. It can also be called on a view inflated
     * elsewhere from the same layout.
     */
    @NonNull
    public static FullScreenVideoFragmentBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // The labelled block works as a forward jump: each failed lookup breaks to the throw that
        // follows, and id still holds the id that failed, because it is assigned just before each
        // lookup.
        missingId: {
            // The order of these lookups decides which id is reported when several are missing:
            // only the first is. For example, if both iv_back and tv_time are absent, the message
            // names iv_back and tv_time is never checked.
            id = R.id.fl_camera;
            // findChildViewById searches the children of rootView rather than the root itself, and
            // its generic return is cast to the declared type on assignment, so a view with this
            // id but of another class fails with a ClassCastException instead of returning null.
            FrameLayout flCamera = ViewBindings.findChildViewById(rootView, id);
            if (flCamera == null) {
                break missingId;
            }

            id = R.id.img_load_status;
            ImageView imgLoadStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgLoadStatus == null) {
                break missingId;
            }

            id = R.id.iv_baby_alarm;
            ImageView ivBabyAlarm = ViewBindings.findChildViewById(rootView, id);
            if (ivBabyAlarm == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close_temp_humi;
            ImageView ivCloseTempHumi = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseTempHumi == null) {
                break missingId;
            }

            id = R.id.iv_control_bg;
            ImageView ivControlBg = ViewBindings.findChildViewById(rootView, id);
            if (ivControlBg == null) {
                break missingId;
            }

            id = R.id.iv_select_time_left;
            ImageView ivSelectTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectTimeLeft == null) {
                break missingId;
            }

            id = R.id.iv_select_time_right;
            ImageView ivSelectTimeRight = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectTimeRight == null) {
                break missingId;
            }

            id = R.id.iv_wireless_battery;
            ImageView ivWirelessBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivWirelessBattery == null) {
                break missingId;
            }

            id = R.id.ll_baby_alarm;
            LinearLayout llBabyAlarm = ViewBindings.findChildViewById(rootView, id);
            if (llBabyAlarm == null) {
                break missingId;
            }

            id = R.id.ll_baby_control;
            LinearLayout llBabyControl = ViewBindings.findChildViewById(rootView, id);
            if (llBabyControl == null) {
                break missingId;
            }

            id = R.id.ll_clarity;
            // The lookup asks for a ConstraintLayout; the layout must declare ll_clarity as one.
            ConstraintLayout llClarity = ViewBindings.findChildViewById(rootView, id);
            if (llClarity == null) {
                break missingId;
            }

            id = R.id.ll_clarity_info;
            LinearLayout llClarityInfo = ViewBindings.findChildViewById(rootView, id);
            if (llClarityInfo == null) {
                break missingId;
            }

            id = R.id.ll_plug_control;
            LinearLayout llPlugControl = ViewBindings.findChildViewById(rootView, id);
            if (llPlugControl == null) {
                break missingId;
            }

            id = R.id.ll_private_mode;
            LinearLayout llPrivateMode = ViewBindings.findChildViewById(rootView, id);
            if (llPrivateMode == null) {
                break missingId;
            }

            id = R.id.ll_rate_unit;
            LinearLayout llRateUnit = ViewBindings.findChildViewById(rootView, id);
            if (llRateUnit == null) {
                break missingId;
            }

            id = R.id.ll_right_flag;
            LinearLayout llRightFlag = ViewBindings.findChildViewById(rootView, id);
            if (llRightFlag == null) {
                break missingId;
            }

            id = R.id.ll_station_info;
            LinearLayout llStationInfo = ViewBindings.findChildViewById(rootView, id);
            if (llStationInfo == null) {
                break missingId;
            }

            id = R.id.pb_clarity_loading;
            ProgressBar pbClarityLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbClarityLoading == null) {
                break missingId;
            }

            id = R.id.pro_bar_video;
            ProgressBar proBarVideo = ViewBindings.findChildViewById(rootView, id);
            if (proBarVideo == null) {
                break missingId;
            }

            // This id is spelled in camelCase in the layout, unlike most others; the lookup
            // depends on the exact id name, so renaming it in the XML needs a matching change
            // here.
            id = R.id.progressVideoBar;
            LinearLayout progressVideoBar = ViewBindings.findChildViewById(rootView, id);
            if (progressVideoBar == null) {
                break missingId;
            }

            id = R.id.rl_baby_info;
            // Requested as a FrameLayout, matching the field type rather than the rl prefix.
            FrameLayout rlBabyInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlBabyInfo == null) {
                break missingId;
            }

            id = R.id.rl_orientation_bg;
            RelativeLayout rlOrientationBg = ViewBindings.findChildViewById(rootView, id);
            if (rlOrientationBg == null) {
                break missingId;
            }

            id = R.id.rl_orientation_control;
            RelativeLayout rlOrientationControl = ViewBindings.findChildViewById(rootView, id);
            if (rlOrientationControl == null) {
                break missingId;
            }

            id = R.id.rl_private_mode;
            RelativeLayout rlPrivateMode = ViewBindings.findChildViewById(rootView, id);
            if (rlPrivateMode == null) {
                break missingId;
            }

            id = R.id.rl_time;
            RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
            if (rlTime == null) {
                break missingId;
            }

            // The root cannot be found by a child search, so it is cast directly with no null
            // check. If rootView is not a RelativeLayout, this cast throws a ClassCastException,
            // but only after every earlier lookup has succeeded; a missing earlier child is
            // reported first as a NullPointerException.
            RelativeLayout rlVideo = (RelativeLayout) rootView;

            id = R.id.rv_ruler;
            // First lookup after the root cast; from here the checks resume in field order.
            VideoRecordRulerView rvRuler = ViewBindings.findChildViewById(rootView, id);
            if (rvRuler == null) {
                break missingId;
            }

            id = R.id.sv_switch;
            ScrollView svSwitch = ViewBindings.findChildViewById(rootView, id);
            if (svSwitch == null) {
                break missingId;
            }

            id = R.id.tv_alarm;
            TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarm == null) {
                break missingId;
            }

            id = R.id.tv_alarm_sub;
            TextView tvAlarmSub = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmSub == null) {
                break missingId;
            }

            id = R.id.tv_baby_alert;
            // CenterDrawableTextView fields are looked up like the plain TextViews; only the cast
            // target differs.
            CenterDrawableTextView tvBabyAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyAlert == null) {
                break missingId;
            }

            // Another camelCase id; the field name follows it directly.
            id = R.id.tvLoadVideo;
            TextView tvLoadVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadVideo == null) {
                break missingId;
            }

            id = R.id.tv_movement_alert;
            CenterDrawableTextView tvMovementAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvMovementAlert == null) {
                break missingId;
            }

            id = R.id.tv_private_mode;
            TextView tvPrivateMode = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateMode == null) {
                break missingId;
            }

            id = R.id.tv_private_mode_off;
            TextView tvPrivateModeOff = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateModeOff == null) {
                break missingId;
            }

            id = R.id.tv_rate_unit;
            TextView tvRateUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvRateUnit == null) {
                break missingId;
            }

            id = R.id.tv_realtime_rate;
            TextView tvRealtimeRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRealtimeRate == null) {
                break missingId;
            }

            id = R.id.tv_replay;
            TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
            if (tvReplay == null) {
                break missingId;
            }

            id = R.id.tv_rollover_alert;
            CenterDrawableTextView tvRolloverAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvRolloverAlert == null) {
                break missingId;
            }

            id = R.id.tv_room_humi;
            TextView tvRoomHumi = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomHumi == null) {
                break missingId;
            }

            id = R.id.tv_room_temp;
            TextView tvRoomTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomTemp == null) {
                break missingId;
            }

            id = R.id.tv_select_time;
            TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTime == null) {
                break missingId;
            }

            id = R.id.tv_shared;
            TextView tvShared = ViewBindings.findChildViewById(rootView, id);
            if (tvShared == null) {
                break missingId;
            }

            id = R.id.tv_signal;
            TextView tvSignal = ViewBindings.findChildViewById(rootView, id);
            if (tvSignal == null) {
                break missingId;
            }

            // tv_switch_1, tv_switch_2 and tv_switch_usb are each required separately, so a layout
            // variant that drops any one of them fails binding as a whole.
            id = R.id.tv_switch_1;
            CenterDrawableTextView tvSwitch1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch1 == null) {
                break missingId;
            }

            id = R.id.tv_switch_2;
            CenterDrawableTextView tvSwitch2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch2 == null) {
                break missingId;
            }

            id = R.id.tv_switch_usb;
            CenterDrawableTextView tvSwitchUsb = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchUsb == null) {
                break missingId;
            }

            id = R.id.tv_temp_alert;
            CenterDrawableTextView tvTempAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvTempAlert == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_total_switch;
            CenterDrawableTextView tvTotalSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalSwitch == null) {
                break missingId;
            }

            id = R.id.tv_video_mode;
            TextView tvVideoMode = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoMode == null) {
                break missingId;
            }

            id = R.id.tv_wireless_batter_desc;
            TextView tvWirelessBatterDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvWirelessBatterDesc == null) {
                break missingId;
            }

            id = R.id.v_bottom;
            ImageView vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            id = R.id.v_left;
            ImageView vLeft = ViewBindings.findChildViewById(rootView, id);
            if (vLeft == null) {
                break missingId;
            }

            id = R.id.v_right;
            ImageView vRight = ViewBindings.findChildViewById(rootView, id);
            if (vRight == null) {
                break missingId;
            }

            id = R.id.v_top;
            // Last lookup; once it passes, every local is non-null and the constructor call below
            // cannot receive a null view.
            ImageView vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter; it cannot fail here because the
            // same cast already succeeded for rlVideo. Argument order must mirror the
            // constructor's parameter list exactly.
            return new FullScreenVideoFragmentBinding((RelativeLayout) rootView, flCamera,
                    imgLoadStatus, ivBabyAlarm, ivBack, ivCloseTempHumi, ivControlBg,
                    ivSelectTimeLeft, ivSelectTimeRight, ivWirelessBattery, llBabyAlarm,
                    llBabyControl, llClarity, llClarityInfo, llPlugControl, llPrivateMode,
                    llRateUnit, llRightFlag, llStationInfo, pbClarityLoading, proBarVideo,
                    progressVideoBar, rlBabyInfo, rlOrientationBg, rlOrientationControl,
                    rlPrivateMode, rlTime, rlVideo, rvRuler, svSwitch, tvAlarm, tvAlarmSub,
                    tvBabyAlert, tvLoadVideo, tvMovementAlert, tvPrivateMode, tvPrivateModeOff,
                    tvRateUnit, tvRealtimeRate, tvReplay, tvRolloverAlert, tvRoomHumi, tvRoomTemp,
                    tvSelectTime, tvShared, tvSignal, tvSwitch1, tvSwitch2, tvSwitchUsb,
                    tvTempAlert, tvTime, tvTotalSwitch, tvVideoMode, tvWirelessBatterDesc, vBottom,
                    vLeft, vRight, vTop);
        }
        // Reached only through a break, so id is the first missing view's id. getResourceName
        // gives the full package:type/entry form, for example a name ending in :id/v_top when
        // v_top is the one missing, which shows the layout and the binding have diverged.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException is thrown instead of returning null, so callers of
        // inflate or bind never see a binding with absent views; the exception passes straight
        // through inflate to its caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
