/*
 * Binds the views of R.layout.fragment_sock_at_new_home to typed final fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each child ID in a fixed order, stops at the first one not found and
 * throws an exception naming that ID. Only when every lookup succeeds does it call the private
 * constructor, which stores the root and each child. The instance holds no other state, and
 * getRoot returns the same root that was passed to bind.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.SwitchButton;
import com.dravafen.baby.widget.datachart.SockActivityView;
import com.dravafen.baby.widget.datachart.SockRealtimeBezierLineChartView;

/**
 * Every public field is final and set once by the constructor. The NonNull marks hold because bind
 * builds an instance only after each lookup has returned a view.
 */
public final class FragmentSockAtNewHomeBinding implements ViewBinding {
  /**
   * Held as RoundConstraintLayout, the type the root is cast to in bind, so getRoot can return
   * that type without a further cast.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views and draws nothing itself.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout clSockTitle;

  @NonNull
  public final ConstraintLayout clUnableConnect;

  @NonNull
  public final ConstraintLayout clViewStatusCharge;

  @NonNull
  public final ConstraintLayout clViewStatusWear;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation applies to each view it
   * references in the layout, not only to itself.
   */
  @NonNull
  public final Group groupSignal;

  /**
   * Typed as plain View, so any view class carrying group_signal_guide satisfies bind, and only
   * View methods are available on it.
   */
  @NonNull
  public final View groupSignalGuide;

  @NonNull
  public final ImageView ivAcitivty;

  @NonNull
  public final ImageView ivBleSignalSock;

  @NonNull
  public final ImageView ivBloodOxygen;

  @NonNull
  public final ImageView ivHeartRate;

  @NonNull
  public final ImageView ivPowerSock;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestionSock;

  @NonNull
  public final ImageView ivSettingSock;

  @NonNull
  public final ImageView ivSock;

  @NonNull
  public final ImageView ivStatusChargeRemind;

  @NonNull
  public final ImageView ivStatusRemindWearQa;

  @NonNull
  public final ImageView ivStatusWearRemind;

  @NonNull
  public final ImageView ivUnableConnect;

  @NonNull
  public final ProgressBar pbSwitchLoading;

  @NonNull
  public final SwitchButton sbSwitchSock;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvBleSignalSock;

  @NonNull
  public final TextView tvBloodOxygen;

  @NonNull
  public final TextView tvBloodOxygenUnit;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateUnit;

  @NonNull
  public final TextView tvOfflineSock;

  @NonNull
  public final TextView tvPowerSock;

  @NonNull
  public final TextView tvSockName;

  @NonNull
  public final TextView tvStatusChargeRemind;

  @NonNull
  public final TextView tvStatusWearRemind;

  @NonNull
  public final TextView tvTitleActivity;

  @NonNull
  public final TextView tvTitleBloodOxygen;

  @NonNull
  public final TextView tvTitleHeartRate;

  @NonNull
  public final TextView tvUnableConnect;

  @NonNull
  public final SockActivityView viewActivity;

  @NonNull
  public final SockRealtimeBezierLineChartView viewBloodOxygen;

  @NonNull
  public final SockRealtimeBezierLineChartView viewHeartRate;

  @NonNull
  public final View viewSplit01;

  @NonNull
  public final View viewSplit02;

  @NonNull
  public final View viewSplit03;

  @NonNull
  public final View viewStatusChargeBg;

  @NonNull
  public final View viewStatusWearBg;

  /**
   * Private, so bind is the only way to get an instance. The arguments are positional and many
   * share a type, so adding or reordering a view means matching this list, the assignments and the
   * call in bind exactly. Swapping two ImageView arguments would still compile but bind the wrong
   * views.
   */
  private FragmentSockAtNewHomeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull ConstraintLayout clSockTitle,
      @NonNull ConstraintLayout clUnableConnect, @NonNull ConstraintLayout clViewStatusCharge,
      @NonNull ConstraintLayout clViewStatusWear, @NonNull Group groupSignal,
      @NonNull View groupSignalGuide, @NonNull ImageView ivAcitivty,
      @NonNull ImageView ivBleSignalSock, @NonNull ImageView ivBloodOxygen,
      @NonNull ImageView ivHeartRate, @NonNull ImageView ivPowerSock, @NonNull ImageView ivQa,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivQuestionSock,
      @NonNull ImageView ivSettingSock, @NonNull ImageView ivSock,
      @NonNull ImageView ivStatusChargeRemind, @NonNull ImageView ivStatusRemindWearQa,
      @NonNull ImageView ivStatusWearRemind, @NonNull ImageView ivUnableConnect,
      @NonNull ProgressBar pbSwitchLoading, @NonNull SwitchButton sbSwitchSock,
      @NonNull TextView tvActivity, @NonNull TextView tvBleSignalSock,
      @NonNull TextView tvBloodOxygen, @NonNull TextView tvBloodOxygenUnit,
      @NonNull TextView tvHeartRate, @NonNull TextView tvHeartRateUnit,
      @NonNull TextView tvOfflineSock, @NonNull TextView tvPowerSock, @NonNull TextView tvSockName,
      @NonNull TextView tvStatusChargeRemind, @NonNull TextView tvStatusWearRemind,
      @NonNull TextView tvTitleActivity, @NonNull TextView tvTitleBloodOxygen,
      @NonNull TextView tvTitleHeartRate, @NonNull TextView tvUnableConnect,
      @NonNull SockActivityView viewActivity,
      @NonNull SockRealtimeBezierLineChartView viewBloodOxygen,
      @NonNull SockRealtimeBezierLineChartView viewHeartRate, @NonNull View viewSplit01,
      @NonNull View viewSplit02, @NonNull View viewSplit03, @NonNull View viewStatusChargeBg,
      @NonNull View viewStatusWearBg) {
    // The assignments only store references; no view is measured or modified while the binding is
    // built.
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.clSockTitle = clSockTitle;
    this.clUnableConnect = clUnableConnect;
    this.clViewStatusCharge = clViewStatusCharge;
    this.clViewStatusWear = clViewStatusWear;
    this.groupSignal = groupSignal;
    this.groupSignalGuide = groupSignalGuide;
    this.ivAcitivty = ivAcitivty;
    this.ivBleSignalSock = ivBleSignalSock;
    this.ivBloodOxygen = ivBloodOxygen;
    this.ivHeartRate = ivHeartRate;
    this.ivPowerSock = ivPowerSock;
    this.ivQa = ivQa;
    this.ivQuestion = ivQuestion;
    this.ivQuestionSock = ivQuestionSock;
    this.ivSettingSock = ivSettingSock;
    this.ivSock = ivSock;
    this.ivStatusChargeRemind = ivStatusChargeRemind;
    this.ivStatusRemindWearQa = ivStatusRemindWearQa;
    this.ivStatusWearRemind = ivStatusWearRemind;
    this.ivUnableConnect = ivUnableConnect;
    this.pbSwitchLoading = pbSwitchLoading;
    this.sbSwitchSock = sbSwitchSock;
    this.tvActivity = tvActivity;
    this.tvBleSignalSock = tvBleSignalSock;
    this.tvBloodOxygen = tvBloodOxygen;
    this.tvBloodOxygenUnit = tvBloodOxygenUnit;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateUnit = tvHeartRateUnit;
    this.tvOfflineSock = tvOfflineSock;
    this.tvPowerSock = tvPowerSock;
    this.tvSockName = tvSockName;
    this.tvStatusChargeRemind = tvStatusChargeRemind;
    this.tvStatusWearRemind = tvStatusWearRemind;
    this.tvTitleActivity = tvTitleActivity;
    this.tvTitleBloodOxygen = tvTitleBloodOxygen;
    this.tvTitleHeartRate = tvTitleHeartRate;
    this.tvUnableConnect = tvUnableConnect;
    this.viewActivity = viewActivity;
    this.viewBloodOxygen = viewBloodOxygen;
    this.viewHeartRate = viewHeartRate;
    this.viewSplit01 = viewSplit01;
    this.viewSplit02 = viewSplit02;
    this.viewSplit03 = viewSplit03;
    this.viewStatusChargeBg = viewStatusChargeBg;
    this.viewStatusWearBg = viewStatusWearBg;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RoundConstraintLayout return type, which Java
   * allows for overriding methods.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent, so the caller adds getRoot to a container itself.
   */
  @NonNull
  public static FragmentSockAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   * With false it may be null.
   */
  @NonNull
  public static FragmentSockAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here: parent supplies layout params for the root, and the inflated
    // root itself is returned rather than the parent, which is the view bind needs to search.
    View root = inflater.inflate(R.layout.fragment_sock_at_new_home, parent, false);
    // Attaching after inflation has the same effect as inflating with attachToRoot true, while
    // keeping root pointing at the new view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an ID is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Has no explicit null check on rootView, unlike the other two bindings. Instead it requires
   * each listed child, so any instance it returns has all of them.
   */
  @NonNull
  public static FragmentSockAtNewHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can name the
    // missing view in the message below.
    int id;
    // Each lookup breaks out of this block on null, and only the return at its end leaves
    // normally. Reaching the code after the block therefore means some ID was not found.
    missingId: {
      // id is set before each lookup, so it holds the ID being searched. For example, if
      // barrier_end is found but cl_sock_title is not, id equals R.id.cl_sock_title when the break
      // happens.
      id = R.id.barrier_end;
      // findChildViewById is generic, so the Barrier type is inferred from this declaration. A
      // view of another class under this ID throws ClassCastException here instead of reaching the
      // missing-ID path.
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.cl_sock_title;
      ConstraintLayout clSockTitle = ViewBindings.findChildViewById(rootView, id);
      if (clSockTitle == null) {
        break missingId;
      }

      id = R.id.cl_unable_connect;
      ConstraintLayout clUnableConnect = ViewBindings.findChildViewById(rootView, id);
      if (clUnableConnect == null) {
        break missingId;
      }

      id = R.id.cl_view_status_charge;
      ConstraintLayout clViewStatusCharge = ViewBindings.findChildViewById(rootView, id);
      if (clViewStatusCharge == null) {
        break missingId;
      }

      id = R.id.cl_view_status_wear;
      ConstraintLayout clViewStatusWear = ViewBindings.findChildViewById(rootView, id);
      if (clViewStatusWear == null) {
        break missingId;
      }

      id = R.id.group_signal;
      Group groupSignal = ViewBindings.findChildViewById(rootView, id);
      if (groupSignal == null) {
        break missingId;
      }

      id = R.id.group_signal_guide;
      View groupSignalGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupSignalGuide == null) {
        break missingId;
      }

      id = R.id.iv_acitivty;
      ImageView ivAcitivty = ViewBindings.findChildViewById(rootView, id);
      if (ivAcitivty == null) {
        break missingId;
      }

      id = R.id.iv_ble_signal_sock;
      ImageView ivBleSignalSock = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSignalSock == null) {
        break missingId;
      }

      id = R.id.iv_blood_oxygen;
      ImageView ivBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (ivBloodOxygen == null) {
        break missingId;
      }

      id = R.id.iv_heart_rate;
      ImageView ivHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartRate == null) {
        break missingId;
      }

      id = R.id.iv_power_sock;
      ImageView ivPowerSock = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerSock == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_question_sock;
      ImageView ivQuestionSock = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionSock == null) {
        break missingId;
      }

      id = R.id.iv_setting_sock;
      ImageView ivSettingSock = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingSock == null) {
        break missingId;
      }

      id = R.id.iv_sock;
      ImageView ivSock = ViewBindings.findChildViewById(rootView, id);
      if (ivSock == null) {
        break missingId;
      }

      id = R.id.iv_status_charge_remind;
      ImageView ivStatusChargeRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusChargeRemind == null) {
        break missingId;
      }

      id = R.id.iv_status_remind_wear_qa;
      ImageView ivStatusRemindWearQa = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusRemindWearQa == null) {
        break missingId;
      }

      id = R.id.iv_status_wear_remind;
      ImageView ivStatusWearRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusWearRemind == null) {
        break missingId;
      }

      id = R.id.iv_unable_connect;
      ImageView ivUnableConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivUnableConnect == null) {
        break missingId;
      }

      id = R.id.pb_switch_loading;
      ProgressBar pbSwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSwitchLoading == null) {
        break missingId;
      }

      id = R.id.sb_switch_sock;
      SwitchButton sbSwitchSock = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitchSock == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_ble_signal_sock;
      TextView tvBleSignalSock = ViewBindings.findChildViewById(rootView, id);
      if (tvBleSignalSock == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen;
      TextView tvBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygen == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_unit;
      TextView tvBloodOxygenUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenUnit == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_unit;
      TextView tvHeartRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateUnit == null) {
        break missingId;
      }

      id = R.id.tv_offline_sock;
      TextView tvOfflineSock = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineSock == null) {
        break missingId;
      }

      id = R.id.tv_power_sock;
      TextView tvPowerSock = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerSock == null) {
        break missingId;
      }

      id = R.id.tv_sock_name;
      TextView tvSockName = ViewBindings.findChildViewById(rootView, id);
      if (tvSockName == null) {
        break missingId;
      }

      id = R.id.tv_status_charge_remind;
      TextView tvStatusChargeRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusChargeRemind == null) {
        break missingId;
      }

      id = R.id.tv_status_wear_remind;
      TextView tvStatusWearRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusWearRemind == null) {
        break missingId;
      }

      id = R.id.tv_title_activity;
      TextView tvTitleActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleActivity == null) {
        break missingId;
      }

      id = R.id.tv_title_blood_oxygen;
      TextView tvTitleBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBloodOxygen == null) {
        break missingId;
      }

      id = R.id.tv_title_heart_rate;
      TextView tvTitleHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_unable_connect;
      TextView tvUnableConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableConnect == null) {
        break missingId;
      }

      // The chart and divider lookups follow the same pattern. When several IDs are absent, the
      // order of these lookups, not the layout's order, decides which one is reported.
      id = R.id.view_activity;
      SockActivityView viewActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewActivity == null) {
        break missingId;
      }

      id = R.id.view_blood_oxygen;
      SockRealtimeBezierLineChartView viewBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (viewBloodOxygen == null) {
        break missingId;
      }

      id = R.id.view_heart_rate;
      SockRealtimeBezierLineChartView viewHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (viewHeartRate == null) {
        break missingId;
      }

      id = R.id.view_split_01;
      View viewSplit01 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit01 == null) {
        break missingId;
      }

      id = R.id.view_split_02;
      View viewSplit02 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit02 == null) {
        break missingId;
      }

      id = R.id.view_split_03;
      View viewSplit03 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit03 == null) {
        break missingId;
      }

      // This resource name has two underscores between status and charge, while the field is
      // viewStatusChargeBg. A rename in the layout must update this ID.
      id = R.id.view_status__charge_bg;
      View viewStatusChargeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusChargeBg == null) {
        break missingId;
      }

      id = R.id.view_status_wear_bg;
      View viewStatusWearBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusWearBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // root is not a RoundConstraintLayout, and the arguments must follow the constructor's
      // order.
      return new FragmentSockAtNewHomeBinding((RoundConstraintLayout) rootView, barrierEnd,
          clSockTitle, clUnableConnect, clViewStatusCharge, clViewStatusWear, groupSignal,
          groupSignalGuide, ivAcitivty, ivBleSignalSock, ivBloodOxygen, ivHeartRate, ivPowerSock,
          ivQa, ivQuestion, ivQuestionSock, ivSettingSock, ivSock, ivStatusChargeRemind,
          ivStatusRemindWearQa, ivStatusWearRemind, ivUnableConnect, pbSwitchLoading, sbSwitchSock,
          tvActivity, tvBleSignalSock, tvBloodOxygen, tvBloodOxygenUnit, tvHeartRate,
          tvHeartRateUnit, tvOfflineSock, tvPowerSock, tvSockName, tvStatusChargeRemind,
          tvStatusWearRemind, tvTitleActivity, tvTitleBloodOxygen, tvTitleHeartRate, tvUnableConnect,
          viewActivity, viewBloodOxygen, viewHeartRate, viewSplit01, viewSplit02, viewSplit03,
          viewStatusChargeBg, viewStatusWearBg);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/cl_sock_title" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate or bind need no throws clause. An
    // incomplete layout fails at the first bind rather than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
