/*
 * Gives typed references to the views of the activity_register_add_type layout, whose root is a
 * LinearLayout. inflate builds the tree and hands the root to bind, which resolves the
 * common_title subtree into a nested LayoutCommonTitleBinding and the remaining children by ID. A
 * NullPointerException naming the first ID not found is thrown instead of returning a binding with
 * gaps.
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

public final class ActivityRegisterAddTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  /**
   * Declared as RoundLinearLayout, so the view under iv_add_child must be that class even though
   * the name suggests an image.
   */
  @NonNull
  public final RoundLinearLayout ivAddChild;

  @NonNull
  public final RoundLinearLayout ivAddCustom;

  @NonNull
  public final TextView tvCustomTitle;

  @NonNull
  public final TextView tvTitleRemind;

  /**
   * The field name keeps the lowercase "child" from the tvchild_title resource ID.
   */
  @NonNull
  public final TextView tvchildTitle;

  private ActivityRegisterAddTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull RoundLinearLayout ivAddChild,
      @NonNull RoundLinearLayout ivAddCustom, @NonNull TextView tvCustomTitle,
      @NonNull TextView tvTitleRemind, @NonNull TextView tvchildTitle) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ivAddChild = ivAddChild;
    this.ivAddCustom = ivAddCustom;
    this.tvCustomTitle = tvCustomTitle;
    this.tvTitleRemind = tvTitleRemind;
    this.tvchildTitle = tvchildTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterAddTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view itself is returned, and attaching is done
    // below. This requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_add_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterAddTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // common_title is checked first, so when several IDs are absent the error names it before any
    // others.
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.iv_add_child;
      RoundLinearLayout ivAddChild = ViewBindings.findChildViewById(rootView, id);
      if (ivAddChild == null) {
        break missingId;
      }

      id = R.id.iv_add_custom;
      RoundLinearLayout ivAddCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCustom == null) {
        break missingId;
      }

      id = R.id.tv_custom_title;
      TextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_remind;
      TextView tvTitleRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRemind == null) {
        break missingId;
      }

      id = R.id.tvchild_title;
      TextView tvchildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvchildTitle == null) {
        break missingId;
      }

      // The cast means the root given to bind must be a LinearLayout.
      return new ActivityRegisterAddTypeBinding((LinearLayout) rootView, binding_commonTitle,
          ivAddChild, ivAddCustom, tvCustomTitle, tvTitleRemind, tvchildTitle);
    }
    // Reached only when a lookup returned null. id still holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
