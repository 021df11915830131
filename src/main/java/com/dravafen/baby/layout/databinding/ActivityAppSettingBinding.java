/*
 * Binds the activity_app_setting layout under a LinearLayout root: an included title bar, five
 * RoundLinearLayout rows and two labels, tvDarkMode and tvLanguage. bind looks up the title first,
 * wraps it in a LayoutCommonTitleBinding, then checks the remaining seven ids in order. Any miss
 * ends in a NullPointerException naming that id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ActivityAppSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  /**
   * The five row fields share the RoundLinearLayout type, so each matching id in the layout must
   * be that widget or a subclass.
   */
  @NonNull
  public final RoundLinearLayout llDarkMode;

  @NonNull
  public final RoundLinearLayout llLanguage;

  @NonNull
  public final RoundLinearLayout llPermission;

  @NonNull
  public final RoundLinearLayout llTermsPrivacy;

  @NonNull
  public final RoundLinearLayout llUpdate;

  @NonNull
  public final TextView tvDarkMode;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityAppSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull RoundLinearLayout llDarkMode,
      @NonNull RoundLinearLayout llLanguage, @NonNull RoundLinearLayout llPermission,
      @NonNull RoundLinearLayout llTermsPrivacy, @NonNull RoundLinearLayout llUpdate,
      @NonNull TextView tvDarkMode, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.llDarkMode = llDarkMode;
    this.llLanguage = llLanguage;
    this.llPermission = llPermission;
    this.llTermsPrivacy = llTermsPrivacy;
    this.llUpdate = llUpdate;
    this.tvDarkMode = tvDarkMode;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    // Attaching after inflation keeps the returned root as the layout's top view. On this path
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The included layout is bound as a whole, so its inner views are reached through
      // commonTitle rather than through separate fields here.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.ll_dark_mode;
      RoundLinearLayout llDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (llDarkMode == null) {
        break missingId;
      }

      id = R.id.ll_language;
      RoundLinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      RoundLinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ll_terms_privacy;
      RoundLinearLayout llTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_update;
      RoundLinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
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

      // Arguments follow the field order. Swapping two of the same type, such as two
      // RoundLinearLayout rows, would still compile but bind the wrong views.
      return new ActivityAppSettingBinding((LinearLayout) rootView, binding_commonTitle,
          llDarkMode, llLanguage, llPermission, llTermsPrivacy, llUpdate, tvDarkMode, tvLanguage);
    }
    // For example, if ll_terms_privacy is missing, the title and the first three rows pass. The
    // block is then left with id set to R.id.ll_terms_privacy, and that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
