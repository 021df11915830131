/*
 * Inflates the fragment_scenes_guide_img layout and binds it. The root is a ConstraintLayout with
 * one ImageView and one TextView. bind requires both children and throws, naming the first missing
 * ID, if either is absent.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class FragmentScenesGuideImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvOptionRemind01;

  /**
   * The constructor is private, so only bind creates instances.
   */
  private FragmentScenesGuideImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull TextView tvOptionRemind01) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvOptionRemind01 = tvOptionRemind01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenesGuideImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScenesGuideImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than the parent. Attaching,
    // when requested, is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scenes_guide_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenesGuideImgBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // With two lookups there are two ways to fail. If iv_guide is absent, tv_option_remind_01 is
    // never searched. If only the TextView is absent, the ImageView found first is discarded.
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_option_remind_01;
      TextView tvOptionRemind01 = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionRemind01 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise it throws a ClassCastException.
      return new FragmentScenesGuideImgBinding((ConstraintLayout) rootView, ivGuide,
          tvOptionRemind01);
    }
    // The stored int id becomes its full resource name, such as "<package>:id/iv_guide", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
