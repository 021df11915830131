/*
 * Wraps one option row that has an icon, an option label and a description, and gives typed access
 * to its views. Both inflate overloads build the item_video_setting_select_option_with_desc layout
 * and pass it to bind. bind looks up each required child by id and throws a NullPointerException
 * that names the first id it cannot find. The root view is exposed twice, through getRoot() and as
 * llLow.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ItemVideoSettingSelectOptionWithDescBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final RoundLinearLayout llLow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOption;

  private ItemVideoSettingSelectOptionWithDescBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivOption, @NonNull RoundLinearLayout llLow, @NonNull TextView tvDesc,
      @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.llLow = llLow;
    this.tvDesc = tvDesc;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSettingSelectOptionWithDescBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSettingSelectOptionWithDescBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params. The addView below
    // does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_setting_select_option_with_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSettingSelectOptionWithDescBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, so the constructor runs only when every
    // child is present.
    missingId: {
      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      // llLow is the root itself cast, not a child lookup, so the root must be a RoundLinearLayout
      // or a ClassCastException follows.
      RoundLinearLayout llLow = (RoundLinearLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      return new ItemVideoSettingSelectOptionWithDescBinding((RoundLinearLayout) rootView, ivOption,
          llLow, tvDesc, tvOption);
    }
    // This is reached only by a break, and id still holds the lookup that failed. For example, if
    // iv_option is found but tv_desc is absent, the message names tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
