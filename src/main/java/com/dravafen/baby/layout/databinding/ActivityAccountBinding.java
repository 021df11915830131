/*
 * Gives typed access to the views of the account screen layout. Callers either inflate the layout
 * through one of the inflate overloads or hand an existing view to bind; both paths end in bind,
 * which finds every required child by id, wraps the included title in its own
 * LayoutCommonTitleBinding, and only then calls the private constructor. The public view fields
 * are final and set once. A missing id stops binding with a NullPointerException that names the
 * id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogout;

  /**
   * Nested binding for the included title layout rather than a plain view; its own fields reach
   * the title's children.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final RoundLinearLayout llAccountSecurity;

  @NonNull
  public final LinearLayout llDarkMode;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final RoundLinearLayout llMyProfile;

  @NonNull
  public final RoundLinearLayout llProfile;

  @NonNull
  public final RoundLinearLayout llTempUnit;

  @NonNull
  public final TextView tvDarkMode;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final View viewChildSortRemindDot;

  @NonNull
  public final View viewTwoStepVerifyRemindDot;

  /**
   * Private so that instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogout,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull RoundLinearLayout llAccountSecurity,
      @NonNull LinearLayout llDarkMode, @NonNull LinearLayout llLanguage,
      @NonNull RoundLinearLayout llMyProfile, @NonNull RoundLinearLayout llProfile,
      @NonNull RoundLinearLayout llTempUnit, @NonNull TextView tvDarkMode,
      @NonNull TextView tvLanguage, @NonNull TextView tvProfile, @NonNull TextView tvTempUnit,
      @NonNull View viewChildSortRemindDot, @NonNull View viewTwoStepVerifyRemindDot) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.commonTitle = commonTitle;
    this.llAccountSecurity = llAccountSecurity;
    this.llDarkMode = llDarkMode;
    this.llLanguage = llLanguage;
    this.llMyProfile = llMyProfile;
    this.llProfile = llProfile;
    this.llTempUnit = llTempUnit;
    this.tvDarkMode = tvDarkMode;
    this.tvLanguage = tvLanguage;
    this.tvProfile = tvProfile;
    this.tvTempUnit = tvTempUnit;
    this.viewChildSortRemindDot = viewChildSortRemindDot;
    this.viewTwoStepVerifyRemindDot = viewTwoStepVerifyRemindDot;
  }

  /**
   * Returns the LinearLayout given to bind, typed more narrowly than ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, while parent
    // still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found; the order of lookups below decides which id gets reported.
    missingId: {
      id = R.id.btn_logout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates unchanged rather than reaching the
      // message below.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.ll_account_security;
      RoundLinearLayout llAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llAccountSecurity == null) {
        break missingId;
      }

      id = R.id.ll_dark_mode;
      LinearLayout llDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (llDarkMode == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_my_profile;
      RoundLinearLayout llMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (llMyProfile == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      RoundLinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.ll_temp_unit;
      RoundLinearLayout llTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (llTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_dark_mode;
      TextView tvDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.view_child_sort_remind_dot;
      View viewChildSortRemindDot = ViewBindings.findChildViewById(rootView, id);
      if (viewChildSortRemindDot == null) {
        break missingId;
      }

      id = R.id.view_two_step_verify_remind_dot;
      View viewTwoStepVerifyRemindDot = ViewBindings.findChildViewById(rootView, id);
      if (viewTwoStepVerifyRemindDot == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAccountBinding((LinearLayout) rootView, btnLogout, binding_commonTitle,
          llAccountSecurity, llDarkMode, llLanguage, llMyProfile, llProfile, llTempUnit,
          tvDarkMode, tvLanguage, tvProfile, tvTempUnit, viewChildSortRemindDot,
          viewTwoStepVerifyRemindDot);
    }
    // Reached only through break. getResourceName turns the failed id into a package:type/entry
    // name; for example, a missing tv_language gives "Missing required view with ID:
    // <package>:id/tv_language".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
