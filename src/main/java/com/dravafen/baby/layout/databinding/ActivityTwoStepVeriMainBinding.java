/*
 * Binds the activity_two_step_veri_main layout to typed fields covering a title section, several
 * rounded rows, a switch, a page loading view and a set of text views. inflate expands the layout
 * with attachToRoot false, optionally adds the root to a parent, and passes it to bind. bind
 * resolves each id in the order the fields are declared and wraps the title view in a
 * LayoutCommonTitleBinding. It then either builds the object from all fourteen views or throws a
 * NullPointerException naming the first id that was absent. The object keeps only references into
 * the view tree it came from.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.SwitchButton;
import com.dravafen.baby.widget.loading.PageLoadingView;

public final class ActivityTwoStepVeriMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final RoundLinearLayout llEmailSet;

  @NonNull
  public final RoundLinearLayout llLoginActivity;

  @NonNull
  public final RoundLinearLayout llReceiveCodeDes;

  @NonNull
  public final RoundConstraintLayout llStatus;

  @NonNull
  public final RoundLinearLayout llTrustedDevices;

  @NonNull
  public final PageLoadingView plvLoadingView;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvChangeEmail;

  @NonNull
  public final MediumBoldTextView tvEmail;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvSettingDes;

  @NonNull
  public final MediumBoldTextView tvSettingTitle;

  @NonNull
  public final TextView tvTrustedDeviceNum;

  /**
   * Private, and the argument order mirrors the field order; bind is the only caller and passes
   * views it has already null-checked.
   */
  private ActivityTwoStepVeriMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull RoundLinearLayout llEmailSet,
      @NonNull RoundLinearLayout llLoginActivity, @NonNull RoundLinearLayout llReceiveCodeDes,
      @NonNull RoundConstraintLayout llStatus, @NonNull RoundLinearLayout llTrustedDevices,
      @NonNull PageLoadingView plvLoadingView, @NonNull SwitchButton sbSwitch,
      @NonNull TextView tvChangeEmail, @NonNull MediumBoldTextView tvEmail,
      @NonNull TextView tvManage, @NonNull TextView tvSettingDes,
      @NonNull MediumBoldTextView tvSettingTitle, @NonNull TextView tvTrustedDeviceNum) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.llEmailSet = llEmailSet;
    this.llLoginActivity = llLoginActivity;
    this.llReceiveCodeDes = llReceiveCodeDes;
    this.llStatus = llStatus;
    this.llTrustedDevices = llTrustedDevices;
    this.plvLoadingView = plvLoadingView;
    this.sbSwitch = sbSwitch;
    this.tvChangeEmail = tvChangeEmail;
    this.tvEmail = tvEmail;
    this.tvManage = tvManage;
    this.tvSettingDes = tvSettingDes;
    this.tvSettingTitle = tvSettingTitle;
    this.tvTrustedDeviceNum = tvTrustedDeviceNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoStepVeriMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwoStepVeriMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params be applied to the
    // root while still returning the layout's own root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_two_step_veri_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoStepVeriMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.common_title;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and yields null when none matches; the check below turns that null into the error path.
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The nested bind only ever receives a non-null view; any exception it throws propagates
      // before ll_email_set and the later ids are looked up.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.ll_email_set;
      RoundLinearLayout llEmailSet = ViewBindings.findChildViewById(rootView, id);
      if (llEmailSet == null) {
        break missingId;
      }

      id = R.id.ll_login_activity;
      RoundLinearLayout llLoginActivity = ViewBindings.findChildViewById(rootView, id);
      if (llLoginActivity == null) {
        break missingId;
      }

      id = R.id.ll_receive_code_des;
      RoundLinearLayout llReceiveCodeDes = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveCodeDes == null) {
        break missingId;
      }

      id = R.id.ll_status;
      // findChildViewById is generic, so this assignment casts the found view; an ll_status of an
      // unrelated class would throw ClassCastException here rather than take the missing-view
      // path.
      RoundConstraintLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_trusted_devices;
      RoundLinearLayout llTrustedDevices = ViewBindings.findChildViewById(rootView, id);
      if (llTrustedDevices == null) {
        break missingId;
      }

      id = R.id.plv_loading_view;
      PageLoadingView plvLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (plvLoadingView == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_change_email;
      TextView tvChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeEmail == null) {
        break missingId;
      }

      id = R.id.tv_email;
      MediumBoldTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_setting_des;
      TextView tvSettingDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDes == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      MediumBoldTextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_trusted_device_num;
      TextView tvTrustedDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTrustedDeviceNum == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the ConstraintLayout cast still depends
      // on the layout's root type.
      return new ActivityTwoStepVeriMainBinding((ConstraintLayout) rootView, binding_commonTitle,
          llEmailSet, llLoginActivity, llReceiveCodeDes, llStatus, llTrustedDevices,
          plvLoadingView, sbSwitch, tvChangeEmail, tvEmail, tvManage, tvSettingDes, tvSettingTitle,
          tvTrustedDeviceNum);
    }
    // id holds the value assigned just before the failing lookup. For example, with ll_email_set
    // through sb_switch present but tv_change_email missing, the message ends in
    // id/tv_change_email, and any later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
