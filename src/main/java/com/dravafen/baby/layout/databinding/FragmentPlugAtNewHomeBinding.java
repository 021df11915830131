/*
 * Binds the views of the fragment_plug_at_new_home layout to typed, non-null fields so callers can
 * reach each widget without their own lookups. Control enters through either inflate overload,
 * which inflates the layout and hands its root to bind, or through bind directly with a root that
 * is already inflated. bind looks up every required child by ID in a fixed order, stops at the
 * first one it cannot find and throws, and otherwise passes all the views to the private
 * constructor. The resulting object holds only final view references and no other state.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.SwitchButton;

/**
 * Instances exist only through bind, so holding one means all thirty child lookups succeeded and
 * the root was a RoundLinearLayout.
 */
public final class FragmentPlugAtNewHomeBinding implements ViewBinding {
  /**
   * The exact view given to bind, kept under its concrete type; getRoot hands it back so the
   * caller can attach it or use it as the content view.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing of its own; changing its visibility applies to every
   * view it references in the layout.
   */
  @NonNull
  public final Group groupOtherInfo;

  @NonNull
  public final ImageView ivPlug;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestionPlug;

  @NonNull
  public final ImageView ivSchedule1;

  @NonNull
  public final ImageView ivSchedule2;

  @NonNull
  public final ImageView ivScheduleUsb;

  @NonNull
  public final ImageView ivSettingPlug;

  @NonNull
  public final ImageView ivSwitch1;

  @NonNull
  public final ImageView ivSwitch2;

  @NonNull
  public final ImageView ivSwitchUsb;

  @NonNull
  public final ImageView ivWifiSignalPlug;

  @NonNull
  public final LinearLayout llPlugInfo;

  @NonNull
  public final LinearLayout llSwitch1Timer;

  @NonNull
  public final LinearLayout llSwitch2Timer;

  @NonNull
  public final LinearLayout llSwitchUsbTimer;

  @NonNull
  public final ProgressBar pbLoadingSwitch1;

  @NonNull
  public final ProgressBar pbLoadingSwitch2;

  @NonNull
  public final ProgressBar pbLoadingSwitchUsb;

  @NonNull
  public final ProgressBar pbSwitchLoading;

  /**
   * Typed as the app's own SwitchButton; if the view with this ID is some other class, the
   * assignment in bind fails with a ClassCastException instead of reaching the null check.
   */
  @NonNull
  public final SwitchButton sbSwitchPlug;

  @NonNull
  public final TextView tvOfflinePlug;

  @NonNull
  public final TextView tvPlugName;

  @NonNull
  public final TextView tvSwitch1Name;

  @NonNull
  public final TextView tvSwitch1Timer;

  @NonNull
  public final TextView tvSwitch2Name;

  @NonNull
  public final TextView tvSwitch2Timer;

  @NonNull
  public final TextView tvSwitchUsbName;

  @NonNull
  public final TextView tvSwitchUsbTimer;

  @NonNull
  public final TextView tvWifiSignalPlug;

  private FragmentPlugAtNewHomeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull Group groupOtherInfo, @NonNull ImageView ivPlug, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivQuestionPlug, @NonNull ImageView ivSchedule1,
      @NonNull ImageView ivSchedule2, @NonNull ImageView ivScheduleUsb,
      @NonNull ImageView ivSettingPlug, @NonNull ImageView ivSwitch1, @NonNull ImageView ivSwitch2,
      @NonNull ImageView ivSwitchUsb, @NonNull ImageView ivWifiSignalPlug,
      @NonNull LinearLayout llPlugInfo, @NonNull LinearLayout llSwitch1Timer,
      @NonNull LinearLayout llSwitch2Timer, @NonNull LinearLayout llSwitchUsbTimer,
      @NonNull ProgressBar pbLoadingSwitch1, @NonNull ProgressBar pbLoadingSwitch2,
      @NonNull ProgressBar pbLoadingSwitchUsb, @NonNull ProgressBar pbSwitchLoading,
      @NonNull SwitchButton sbSwitchPlug, @NonNull TextView tvOfflinePlug,
      @NonNull TextView tvPlugName, @NonNull TextView tvSwitch1Name,
      @NonNull TextView tvSwitch1Timer, @NonNull TextView tvSwitch2Name,
      @NonNull TextView tvSwitch2Timer, @NonNull TextView tvSwitchUsbName,
      @NonNull TextView tvSwitchUsbTimer, @NonNull TextView tvWifiSignalPlug) {
    this.rootView = rootView;
    this.groupOtherInfo = groupOtherInfo;
    this.ivPlug = ivPlug;
    this.ivQuestion = ivQuestion;
    this.ivQuestionPlug = ivQuestionPlug;
    this.ivSchedule1 = ivSchedule1;
    this.ivSchedule2 = ivSchedule2;
    this.ivScheduleUsb = ivScheduleUsb;
    this.ivSettingPlug = ivSettingPlug;
    this.ivSwitch1 = ivSwitch1;
    this.ivSwitch2 = ivSwitch2;
    this.ivSwitchUsb = ivSwitchUsb;
    this.ivWifiSignalPlug = ivWifiSignalPlug;
    this.llPlugInfo = llPlugInfo;
    this.llSwitch1Timer = llSwitch1Timer;
    this.llSwitch2Timer = llSwitch2Timer;
    this.llSwitchUsbTimer = llSwitchUsbTimer;
    this.pbLoadingSwitch1 = pbLoadingSwitch1;
    this.pbLoadingSwitch2 = pbLoadingSwitch2;
    this.pbLoadingSwitchUsb = pbLoadingSwitchUsb;
    this.pbSwitchLoading = pbSwitchLoading;
    this.sbSwitchPlug = sbSwitchPlug;
    this.tvOfflinePlug = tvOfflinePlug;
    this.tvPlugName = tvPlugName;
    this.tvSwitch1Name = tvSwitch1Name;
    this.tvSwitch1Timer = tvSwitch1Timer;
    this.tvSwitch2Name = tvSwitch2Name;
    this.tvSwitch2Timer = tvSwitch2Timer;
    this.tvSwitchUsbName = tvSwitchUsbName;
    this.tvSwitchUsbTimer = tvSwitchUsbTimer;
    this.tvWifiSignalPlug = tvWifiSignalPlug;
  }

  /**
   * Returns the same root on each call: the view the inflate overloads produced or the one the
   * caller passed to bind.
   */
  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the caller must supply params when adding the view.
   */
  @NonNull
  public static FragmentPlugAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static FragmentPlugAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the right type from the
    // root tag; attachToRoot stays false so inflate returns the layout root itself rather than the
    // parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_plug_at_new_home, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the params built above, which gives the same result as
      // attaching during inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so a layout that lacks a required view still throws even though
    // its root is already in the parent.
    return bind(root);
  }

  /**
   * Resolves each child in the order the fields are declared and returns a binding only when all
   * of them are present; a missing view yields a NullPointerException naming the first absent ID,
   * and a root that is not a RoundLinearLayout yields a ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentPlugAtNewHomeBinding bind(@NonNull View rootView) {
    // Leaving this block means a required view was not found; id holds its ID.
    int id;
    missingId: {
      // Setting id before each lookup rather than after is what leaves it naming the view that
      // failed; for example, if iv_plug is absent, the break happens right after id became
      // R.id.iv_plug, so that name is reported.
      id = R.id.group_other_info;
      // findChildViewById searches the children of rootView, not rootView itself, and returns a
      // generically typed view, so the declared type of the variable sets the expected class.
      Group groupOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupOtherInfo == null) {
        break missingId;
      }

      id = R.id.iv_plug;
      ImageView ivPlug = ViewBindings.findChildViewById(rootView, id);
      if (ivPlug == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_question_plug;
      ImageView ivQuestionPlug = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionPlug == null) {
        break missingId;
      }

      id = R.id.iv_schedule_1;
      ImageView ivSchedule1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule1 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_2;
      ImageView ivSchedule2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule2 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_usb;
      ImageView ivScheduleUsb = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleUsb == null) {
        break missingId;
      }

      id = R.id.iv_setting_plug;
      ImageView ivSettingPlug = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingPlug == null) {
        break missingId;
      }

      id = R.id.iv_switch_1;
      ImageView ivSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch1 == null) {
        break missingId;
      }

      id = R.id.iv_switch_2;
      ImageView ivSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch2 == null) {
        break missingId;
      }

      id = R.id.iv_switch_usb;
      ImageView ivSwitchUsb = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchUsb == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal_plug;
      ImageView ivWifiSignalPlug = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignalPlug == null) {
        break missingId;
      }

      id = R.id.ll_plug_info;
      LinearLayout llPlugInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPlugInfo == null) {
        break missingId;
      }

      id = R.id.ll_switch_1_timer;
      LinearLayout llSwitch1Timer = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch1Timer == null) {
        break missingId;
      }

      id = R.id.ll_switch_2_timer;
      LinearLayout llSwitch2Timer = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch2Timer == null) {
        break missingId;
      }

      id = R.id.ll_switch_usb_timer;
      LinearLayout llSwitchUsbTimer = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchUsbTimer == null) {
        break missingId;
      }

      id = R.id.pb_loading_switch_1;
      ProgressBar pbLoadingSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingSwitch1 == null) {
        break missingId;
      }

      id = R.id.pb_loading_switch_2;
      ProgressBar pbLoadingSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingSwitch2 == null) {
        break missingId;
      }

      id = R.id.pb_loading_switch_usb;
      ProgressBar pbLoadingSwitchUsb = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingSwitchUsb == null) {
        break missingId;
      }

      id = R.id.pb_switch_loading;
      ProgressBar pbSwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSwitchLoading == null) {
        break missingId;
      }

      id = R.id.sb_switch_plug;
      SwitchButton sbSwitchPlug = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitchPlug == null) {
        break missingId;
      }

      id = R.id.tv_offline_plug;
      TextView tvOfflinePlug = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflinePlug == null) {
        break missingId;
      }

      id = R.id.tv_plug_name;
      TextView tvPlugName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlugName == null) {
        break missingId;
      }

      id = R.id.tv_switch1_name;
      TextView tvSwitch1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch1Name == null) {
        break missingId;
      }

      id = R.id.tv_switch1_timer;
      TextView tvSwitch1Timer = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch1Timer == null) {
        break missingId;
      }

      id = R.id.tv_switch2_name;
      TextView tvSwitch2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch2Name == null) {
        break missingId;
      }

      id = R.id.tv_switch2_timer;
      TextView tvSwitch2Timer = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch2Timer == null) {
        break missingId;
      }

      id = R.id.tv_switch_usb_name;
      TextView tvSwitchUsbName = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchUsbName == null) {
        break missingId;
      }

      id = R.id.tv_switch_usb_timer;
      TextView tvSwitchUsbTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchUsbTimer == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal_plug;
      TextView tvWifiSignalPlug = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignalPlug == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView is cast here because the
      // layout's root is expected to be a RoundLinearLayout.
      return new FragmentPlugAtNewHomeBinding((RoundLinearLayout) rootView, groupOtherInfo, ivPlug,
          ivQuestion, ivQuestionPlug, ivSchedule1, ivSchedule2, ivScheduleUsb, ivSettingPlug,
          ivSwitch1, ivSwitch2, ivSwitchUsb, ivWifiSignalPlug, llPlugInfo, llSwitch1Timer,
          llSwitch2Timer, llSwitchUsbTimer, pbLoadingSwitch1, pbLoadingSwitch2, pbLoadingSwitchUsb,
          pbSwitchLoading, sbSwitchPlug, tvOfflinePlug, tvPlugName, tvSwitch1Name, tvSwitch1Timer,
          tvSwitch2Name, tvSwitch2Timer, tvSwitchUsbName, tvSwitchUsbTimer, tvWifiSignalPlug);
    }
    // getResourceName returns the full package:type/entry form, so the message shows a readable ID
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with an unfilled
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
