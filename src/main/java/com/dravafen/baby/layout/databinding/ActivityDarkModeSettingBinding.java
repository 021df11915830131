/*
 * Maps the dark-mode setting layout onto typed fields: the shared title bar, and three selectable
 * rows with their icons, one each for light, dark and automatic. An inflate overload builds the
 * tree and passes it to bind. bind finds each child in turn, stops at the first one missing and
 * otherwise calls the private constructor. Every field is therefore non-null, and getRoot gives
 * the ConstraintLayout to show.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ActivityDarkModeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivDark;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final RoundLinearLayout llAuto;

  @NonNull
  public final RoundLinearLayout llDark;

  @NonNull
  public final RoundLinearLayout llLight;

  private ActivityDarkModeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull ImageView ivAuto,
      @NonNull ImageView ivDark, @NonNull ImageView ivLight, @NonNull RoundLinearLayout llAuto,
      @NonNull RoundLinearLayout llDark, @NonNull RoundLinearLayout llLight) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.ivAuto = ivAuto;
    this.ivDark = ivDark;
    this.ivLight = ivLight;
    this.llAuto = llAuto;
    this.llDark = llDark;
    this.llLight = llLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDarkModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which suits an activity that hands getRoot to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDarkModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view equal to the layout root that bind must search.
    // Attaching is done afterwards by addView, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.activity_dark_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDarkModeSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Storing each ID in id before testing its lookup lets a break report exactly the first absent
    // view.
    missingId: {
      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      // The title binding is created as soon as its view is found, before the remaining six
      // lookups.
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.iv_auto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_dark;
      ImageView ivDark = ViewBindings.findChildViewById(rootView, id);
      if (ivDark == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ll_auto;
      // If ll_auto resolves to a view that is not a RoundLinearLayout, this assignment throws
      // ClassCastException rather than returning null.
      RoundLinearLayout llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.ll_dark;
      RoundLinearLayout llDark = ViewBindings.findChildViewById(rootView, id);
      if (llDark == null) {
        break missingId;
      }

      id = R.id.ll_light;
      RoundLinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      return new ActivityDarkModeSettingBinding((ConstraintLayout) rootView, binding_ctvTitle,
          ivAuto, ivDark, ivLight, llAuto, llDark, llLight);
    }
    // For a missing iv_dark, the message reads "Missing required view with ID:
    // <package>:id/iv_dark".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
