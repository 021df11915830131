/*
 * Gives typed access to the views in the activity_power_strip_option layout, whose root is a
 * ConstraintLayout. The two inflate overloads inflate that layout and pass its root to bind. bind
 * looks up 27 child views in a fixed order, wraps the included title in a nested
 * LayoutCommonTitleBinding, and hands them all to the private constructor. The views mostly come
 * in parallel groups under the suffixes 1, 2 and Usb: an edit image, a switch image, a name text,
 * schedule and timer containers, and a progress bar. There are also stand-alone views and a Total
 * switch and progress bar.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityPowerStripOptionBinding implements ViewBinding {
  /**
   * This field is kept private and returned by getRoot, which narrows the ViewBinding return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Edit-name images exist for the 1, 2 and Usb groups only. No field pairs an edit image with the
   * Total switch.
   */
  @NonNull
  public final ImageView ivEditName1;

  @NonNull
  public final ImageView ivEditName2;

  @NonNull
  public final ImageView ivEditNameUsb;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSwitch1;

  @NonNull
  public final ImageView ivSwitch2;

  /**
   * ivSwitchTotal and progressBarTotal are the only Total fields. Unlike the suffixed groups, they
   * have no name text, edit image, schedule or timer field.
   */
  @NonNull
  public final ImageView ivSwitchTotal;

  @NonNull
  public final ImageView ivSwitchUsb;

  @NonNull
  public final ImageView ivWifi;

  /**
   * These containers are typed as AppCompat's LinearLayoutCompat. A view in the layout of a
   * different class makes bind throw ClassCastException rather than fail the null check.
   */
  @NonNull
  public final LinearLayoutCompat llOption;

  @NonNull
  public final LinearLayoutCompat llSchedule1;

  @NonNull
  public final LinearLayoutCompat llSchedule2;

  @NonNull
  public final LinearLayoutCompat llScheduleUsb;

  @NonNull
  public final LinearLayoutCompat llSetting;

  /**
   * llTimer has no suffix and sits alongside llTimer1, llTimer2 and llTimerUsb as a separate view
   * with its own id.
   */
  @NonNull
  public final LinearLayoutCompat llTimer;

  @NonNull
  public final LinearLayoutCompat llTimer1;

  @NonNull
  public final LinearLayoutCompat llTimer2;

  @NonNull
  public final LinearLayoutCompat llTimerUsb;

  /**
   * Despite the ll prefix, this field is a nested LayoutCommonTitleBinding built from an included
   * view, not a LinearLayoutCompat.
   */
  @NonNull
  public final LayoutCommonTitleBinding llTitle;

  /**
   * The binding only holds these progress bars; it sets no progress or visibility on them.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBarTotal;

  @NonNull
  public final ProgressBar progressBarUsb;

  @NonNull
  public final TextView tvSwitch1Name;

  @NonNull
  public final TextView tvSwitch2Name;

  @NonNull
  public final TextView tvSwitchUsbName;

  /**
   * Only bind calls this, once every lookup has succeeded. The parameter order must match the
   * argument order in bind's return statement.
   */
  private ActivityPowerStripOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditName1, @NonNull ImageView ivEditName2,
      @NonNull ImageView ivEditNameUsb, @NonNull ImageView ivHelp, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSwitch1, @NonNull ImageView ivSwitch2, @NonNull ImageView ivSwitchTotal,
      @NonNull ImageView ivSwitchUsb, @NonNull ImageView ivWifi,
      @NonNull LinearLayoutCompat llOption, @NonNull LinearLayoutCompat llSchedule1,
      @NonNull LinearLayoutCompat llSchedule2, @NonNull LinearLayoutCompat llScheduleUsb,
      @NonNull LinearLayoutCompat llSetting, @NonNull LinearLayoutCompat llTimer,
      @NonNull LinearLayoutCompat llTimer1, @NonNull LinearLayoutCompat llTimer2,
      @NonNull LinearLayoutCompat llTimerUsb, @NonNull LayoutCommonTitleBinding llTitle,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBarTotal, @NonNull ProgressBar progressBarUsb,
      @NonNull TextView tvSwitch1Name, @NonNull TextView tvSwitch2Name,
      @NonNull TextView tvSwitchUsbName) {
    this.rootView = rootView;
    this.ivEditName1 = ivEditName1;
    this.ivEditName2 = ivEditName2;
    this.ivEditNameUsb = ivEditNameUsb;
    this.ivHelp = ivHelp;
    this.ivSetting = ivSetting;
    this.ivSwitch1 = ivSwitch1;
    this.ivSwitch2 = ivSwitch2;
    this.ivSwitchTotal = ivSwitchTotal;
    this.ivSwitchUsb = ivSwitchUsb;
    this.ivWifi = ivWifi;
    this.llOption = llOption;
    this.llSchedule1 = llSchedule1;
    this.llSchedule2 = llSchedule2;
    this.llScheduleUsb = llScheduleUsb;
    this.llSetting = llSetting;
    this.llTimer = llTimer;
    this.llTimer1 = llTimer1;
    this.llTimer2 = llTimer2;
    this.llTimerUsb = llTimerUsb;
    this.llTitle = llTitle;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBarTotal = progressBarTotal;
    this.progressBarUsb = progressBarUsb;
    this.tvSwitch1Name = tvSwitch1Name;
    this.tvSwitch2Name = tvSwitch2Name;
    this.tvSwitchUsbName = tvSwitchUsbName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerStripOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout parameters
    // against, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerStripOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the parent only shapes the root's layout
    // parameters, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_power_strip_option, parent, false);
    // When attaching is requested, the root is appended as the parent's last child before the
    // views are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all 27 required views in the order below. The first absent id stops the search, so one
   * error reports only that id even if later ones are also missing.
   */
  @NonNull
  public static ActivityPowerStripOptionBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_edit_name_1;
      // Assigning the generic result to ImageView inserts a cast, so a view with this id but of
      // another type throws ClassCastException instead of breaking out of the block.
      ImageView ivEditName1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName1 == null) {
        break missingId;
      }

      id = R.id.iv_edit_name_2;
      ImageView ivEditName2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName2 == null) {
        break missingId;
      }

      id = R.id.iv_edit_name_usb;
      ImageView ivEditNameUsb = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNameUsb == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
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

      id = R.id.iv_switch_total;
      ImageView ivSwitchTotal = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchTotal == null) {
        break missingId;
      }

      id = R.id.iv_switch_usb;
      ImageView ivSwitchUsb = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchUsb == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ll_option;
      LinearLayoutCompat llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.ll_schedule_1;
      LinearLayoutCompat llSchedule1 = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule1 == null) {
        break missingId;
      }

      id = R.id.ll_schedule_2;
      LinearLayoutCompat llSchedule2 = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule2 == null) {
        break missingId;
      }

      id = R.id.ll_schedule_usb;
      LinearLayoutCompat llScheduleUsb = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleUsb == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayoutCompat llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayoutCompat llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.ll_timer_1;
      LinearLayoutCompat llTimer1 = ViewBindings.findChildViewById(rootView, id);
      if (llTimer1 == null) {
        break missingId;
      }

      id = R.id.ll_timer_2;
      LinearLayoutCompat llTimer2 = ViewBindings.findChildViewById(rootView, id);
      if (llTimer2 == null) {
        break missingId;
      }

      id = R.id.ll_timer_usb;
      LinearLayoutCompat llTimerUsb = ViewBindings.findChildViewById(rootView, id);
      if (llTimerUsb == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // The title is looked up as a plain View because it becomes a nested binding, not a typed
      // widget.
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      // It is wrapped right away, before the progress bar lookups continue.
      LayoutCommonTitleBinding binding_llTitle = LayoutCommonTitleBinding.bind(llTitle);

      id = R.id.progress_bar_1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progress_bar_2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progress_bar_total;
      ProgressBar progressBarTotal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTotal == null) {
        break missingId;
      }

      id = R.id.progress_bar_usb;
      ProgressBar progressBarUsb = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUsb == null) {
        break missingId;
      }

      id = R.id.tv_switch1_name;
      TextView tvSwitch1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch1Name == null) {
        break missingId;
      }

      id = R.id.tv_switch2_name;
      TextView tvSwitch2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch2Name == null) {
        break missingId;
      }

      id = R.id.tv_switch_usb_name;
      TextView tvSwitchUsbName = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchUsbName == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all lookups pass.
      return new ActivityPowerStripOptionBinding((ConstraintLayout) rootView, ivEditName1,
          ivEditName2, ivEditNameUsb, ivHelp, ivSetting, ivSwitch1, ivSwitch2, ivSwitchTotal,
          ivSwitchUsb, ivWifi, llOption, llSchedule1, llSchedule2, llScheduleUsb, llSetting,
          llTimer, llTimer1, llTimer2, llTimerUsb, binding_llTitle, progressBar1, progressBar2,
          progressBarTotal, progressBarUsb, tvSwitch1Name, tvSwitch2Name, tvSwitchUsbName);
    }
    // id still names the first view not found. For example, if every view up to and including
    // ll_title is present but progress_bar_1 is not, id equals R.id.progress_bar_1, and its full
    // resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any of the 27 views fails at bind time instead of
    // leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
