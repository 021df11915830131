/*
 * Gives typed access to the view_baby_setting_item_main layout: a SwitchButton and two text views
 * under a ConstraintLayout root. inflate builds the hierarchy and passes its root to bind, and
 * bind requires all three children, throwing with the first missing ID otherwise.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.widget.SwitchButton;
import com.nordarel.baby.R;

public final class ViewBabySettingItemMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The SwitchButton widget class. The view found under sb_switch must be an instance of it, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvSettingDes;

  @NonNull
  public final TextView tvSettingName;

  private ViewBabySettingItemMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton sbSwitch, @NonNull TextView tvSettingDes,
      @NonNull TextView tvSettingName) {
    this.rootView = rootView;
    this.sbSwitch = sbSwitch;
    this.tvSettingDes = tvSettingDes;
    this.tvSettingName = tvSettingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBabySettingItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBabySettingItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the item's own root. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_baby_setting_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBabySettingItemMainBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID kept for the error message.
    int id;
    // Lookups stop at the first miss, so if sb_switch is absent the message names it even when the
    // text views are missing too.
    missingId: {
      id = R.id.sb_switch;
      SwitchButton sbSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_setting_des;
      TextView tvSettingDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDes == null) {
        break missingId;
      }

      id = R.id.tv_setting_name;
      TextView tvSettingName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children were found, so a wrong root
      // type shows up as ClassCastException here.
      return new ViewBabySettingItemMainBinding((ConstraintLayout) rootView, sbSwitch, tvSettingDes,
          tvSettingName);
    }
    // The message carries the package:type/entry name, for example one ending in
    // id/tv_setting_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
