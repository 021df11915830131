/*
 * Binds the dialog_status_bar_option_remind layout, which has a ConstraintLayout root, to an
 * ImageView and a ViewPager2. inflate builds the tree and passes it to bind. bind looks up
 * iv_indicator and then vp_img and returns a new instance only when both are found; otherwise it
 * throws with the missing id's resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;

public final class DialogStatusBarOptionRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ViewPager2 vpImg;

  /**
   * Private, so every instance comes from bind with both child views already checked.
   */
  private DialogStatusBarOptionRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull ViewPager2 vpImg) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.vpImg = vpImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatusBarOptionRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatusBarOptionRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching waits for the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_status_bar_option_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatusBarOptionRemindBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up. If iv_indicator is present but vp_img is not, the break leaves
    // id at R.id.vp_img, and that is the id reported.
    int id;
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.vp_img;
      ViewPager2 vpImg = ViewBindings.findChildViewById(rootView, id);
      if (vpImg == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new DialogStatusBarOptionRemindBinding((ConstraintLayout) rootView, ivIndicator,
          vpImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
