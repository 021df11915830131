/*
 * Holds typed references to the views of the item_video_setting_select_option layout: a
 * RoundLinearLayout root, an ImageView and a MediumBoldTextView. The inflate overloads build the
 * tree and delegate to bind. bind finds the two children by ID and treats the root itself as
 * llLow.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ItemVideoSettingSelectOptionBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivOption;

  /**
   * The same object as rootView: bind fills it by casting the root, not by finding a child.
   */
  @NonNull
  public final RoundLinearLayout llLow;

  @NonNull
  public final MediumBoldTextView tvOption;

  private ItemVideoSettingSelectOptionBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivOption, @NonNull RoundLinearLayout llLow,
      @NonNull MediumBoldTextView tvOption) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.llLow = llLow;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSettingSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSettingSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. addView does any attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_setting_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSettingSelectOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      // Set between the two lookups. A root that is not a RoundLinearLayout throws
      // ClassCastException only after iv_option is found; if iv_option is missing, the
      // NullPointerException below comes first.
      RoundLinearLayout llLow = (RoundLinearLayout) rootView;

      id = R.id.tv_option;
      MediumBoldTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      return new ItemVideoSettingSelectOptionBinding((RoundLinearLayout) rootView, ivOption, llLow,
          tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the missing view's full resource name instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
