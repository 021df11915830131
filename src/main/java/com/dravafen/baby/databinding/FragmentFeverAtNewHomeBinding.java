/*
 * Binds the inflated fragment_fever_at_new_home layout to typed view references. The inflate
 * methods build the view tree and hand its root to bind, which looks up each required child by id
 * in a fixed order and stops at the first one that is absent. When every lookup succeeds, the
 * private constructor stores the views in public final fields, and getRoot returns the outermost
 * RoundConstraintLayout. A missing id ends in a NullPointerException naming that id's resource, so
 * a layout edit that drops or renames a view fails at bind time rather than later, when the field
 * is used.
 */
package com.dravafen.baby.databinding;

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

import com.dravafen.baby.R;
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.SwitchButton;
import com.dravafen.baby.widget.baby.breath.HomeFeverBreathingView;
import com.dravafen.baby.widget.baby.temperature.HomeFeverTemperatureView;

/**
 * Instances are created only through bind, which checks every reference before calling the
 * constructor, so each field is non-null once a caller holds a binding.
 */
public final class FragmentFeverAtNewHomeBinding implements ViewBinding {
  /**
   * Same object as llRoot; it is kept private and exposed through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout clBabyTitle;

  @NonNull
  public final ConstraintLayout clUnableConnect;

  @NonNull
  public final Group groupSignal;

  /**
   * Held as a plain View, so any view type carrying the group_temp id satisfies the lookup.
   */
  @NonNull
  public final View groupTemp;

  @NonNull
  public final HomeFeverBreathingView hbvBreathing;

  @NonNull
  public final HomeFeverTemperatureView htvTemp;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final ImageView ivBabyHistory;

  @NonNull
  public final ImageView ivBleSignalBaby;

  @NonNull
  public final ImageView ivPowerBaby;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final ImageView ivSettingBaby;

  @NonNull
  public final ImageView ivUnableConnect;

  /**
   * Not found by id: bind sets it to the root view passed in, cast to RoundConstraintLayout, so it
   * is the same instance getRoot returns.
   */
  @NonNull
  public final RoundConstraintLayout llRoot;

  @NonNull
  public final ProgressBar pbSwitchLoading;

  @NonNull
  public final SwitchButton sbSwitchBaby;

  @NonNull
  public final TextView tvBabyDataLastUpdateTime;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvBleSignalBaby;

  @NonNull
  public final TextView tvOfflineBaby;

  @NonNull
  public final TextView tvPowerBaby;

  @NonNull
  public final TextView tvUnableConnect;

  @NonNull
  public final View viewSplit;

  /**
   * Only bind calls this, after each argument has been checked for null; it just stores the
   * references.
   */
  private FragmentFeverAtNewHomeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull ConstraintLayout clBabyTitle,
      @NonNull ConstraintLayout clUnableConnect, @NonNull Group groupSignal, @NonNull View groupTemp,
      @NonNull HomeFeverBreathingView hbvBreathing, @NonNull HomeFeverTemperatureView htvTemp,
      @NonNull ImageView ivBaby, @NonNull ImageView ivBabyHistory, @NonNull ImageView ivBleSignalBaby,
      @NonNull ImageView ivPowerBaby, @NonNull ImageView ivQa, @NonNull ImageView ivSettingBaby,
      @NonNull ImageView ivUnableConnect, @NonNull RoundConstraintLayout llRoot,
      @NonNull ProgressBar pbSwitchLoading, @NonNull SwitchButton sbSwitchBaby,
      @NonNull TextView tvBabyDataLastUpdateTime, @NonNull TextView tvBabyName,
      @NonNull TextView tvBleSignalBaby, @NonNull TextView tvOfflineBaby,
      @NonNull TextView tvPowerBaby, @NonNull TextView tvUnableConnect, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.clBabyTitle = clBabyTitle;
    this.clUnableConnect = clUnableConnect;
    this.groupSignal = groupSignal;
    this.groupTemp = groupTemp;
    this.hbvBreathing = hbvBreathing;
    this.htvTemp = htvTemp;
    this.ivBaby = ivBaby;
    this.ivBabyHistory = ivBabyHistory;
    this.ivBleSignalBaby = ivBleSignalBaby;
    this.ivPowerBaby = ivPowerBaby;
    this.ivQa = ivQa;
    this.ivSettingBaby = ivSettingBaby;
    this.ivUnableConnect = ivUnableConnect;
    this.llRoot = llRoot;
    this.pbSwitchLoading = pbSwitchLoading;
    this.sbSwitchBaby = sbSwitchBaby;
    this.tvBabyDataLastUpdateTime = tvBabyDataLastUpdateTime;
    this.tvBabyName = tvBabyName;
    this.tvBleSignalBaby = tvBleSignalBaby;
    this.tvOfflineBaby = tvOfflineBaby;
    this.tvPowerBaby = tvPowerBaby;
    this.tvUnableConnect = tvUnableConnect;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeverAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout params for the root; use the three-argument
    // form when the view will be placed in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeverAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from the parent's type while still returning the layout root rather than parent; attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_fever_at_new_home, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeverAtNewHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id first and then looks it up, so a break leaves id naming the view
    // that failed. For example, if cl_baby_title is absent, id equals R.id.cl_baby_title, every
    // later lookup is skipped, and control jumps past the block to the throw.
    missingId: {
      id = R.id.barrier_end;
      // findChildViewById searches the views under rootView, and its generic return type lets the
      // result be assigned to Barrier without an explicit cast.
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.cl_baby_title;
      ConstraintLayout clBabyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBabyTitle == null) {
        break missingId;
      }

      id = R.id.cl_unable_connect;
      ConstraintLayout clUnableConnect = ViewBindings.findChildViewById(rootView, id);
      if (clUnableConnect == null) {
        break missingId;
      }

      id = R.id.group_signal;
      Group groupSignal = ViewBindings.findChildViewById(rootView, id);
      if (groupSignal == null) {
        break missingId;
      }

      id = R.id.group_temp;
      View groupTemp = ViewBindings.findChildViewById(rootView, id);
      if (groupTemp == null) {
        break missingId;
      }

      id = R.id.hbv_breathing;
      HomeFeverBreathingView hbvBreathing = ViewBindings.findChildViewById(rootView, id);
      if (hbvBreathing == null) {
        break missingId;
      }

      id = R.id.htv_temp;
      HomeFeverTemperatureView htvTemp = ViewBindings.findChildViewById(rootView, id);
      if (htvTemp == null) {
        break missingId;
      }

      id = R.id.iv_baby;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.iv_baby_history;
      ImageView ivBabyHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyHistory == null) {
        break missingId;
      }

      id = R.id.iv_ble_signal_baby;
      ImageView ivBleSignalBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSignalBaby == null) {
        break missingId;
      }

      id = R.id.iv_power_baby;
      ImageView ivPowerBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerBaby == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.iv_setting_baby;
      ImageView ivSettingBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBaby == null) {
        break missingId;
      }

      id = R.id.iv_unable_connect;
      ImageView ivUnableConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivUnableConnect == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root of another type throws
      // ClassCastException here, but only after all the lookups above have succeeded.
      RoundConstraintLayout llRoot = (RoundConstraintLayout) rootView;

      id = R.id.pb_switch_loading;
      ProgressBar pbSwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSwitchLoading == null) {
        break missingId;
      }

      id = R.id.sb_switch_baby;
      SwitchButton sbSwitchBaby = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitchBaby == null) {
        break missingId;
      }

      id = R.id.tv_baby_data_last_update_time;
      TextView tvBabyDataLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyDataLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_baby_name;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tv_ble_signal_baby;
      TextView tvBleSignalBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvBleSignalBaby == null) {
        break missingId;
      }

      id = R.id.tv_offline_baby;
      TextView tvOfflineBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBaby == null) {
        break missingId;
      }

      id = R.id.tv_power_baby;
      TextView tvPowerBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerBaby == null) {
        break missingId;
      }

      id = R.id.tv_unable_connect;
      TextView tvUnableConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvUnableConnect == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and llRoot hand back the
      // same instance.
      return new FragmentFeverAtNewHomeBinding((RoundConstraintLayout) rootView, barrierEnd,
          clBabyTitle, clUnableConnect, groupSignal, groupTemp, hbvBreathing, htvTemp, ivBaby,
          ivBabyHistory, ivBleSignalBaby, ivPowerBaby, ivQa, ivSettingBaby, ivUnableConnect, llRoot,
          pbSwitchLoading, sbSwitchBaby, tvBabyDataLastUpdateTime, tvBabyName, tvBleSignalBaby,
          tvOfflineBaby, tvPowerBaby, tvUnableConnect, viewSplit);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows which
    // view the layout lacks instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
