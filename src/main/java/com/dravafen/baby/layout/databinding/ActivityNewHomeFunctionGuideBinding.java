/*
 * Binds the two required views of the new-home function guide layout, an image and a learn-more
 * text, under a ConstraintLayout root. The inflate overloads inflate the layout and hand its root
 * to bind. bind looks up both ids in order and throws with the name of the first one it cannot
 * find.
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

public final class ActivityNewHomeFunctionGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvLearnMore;

  private ActivityNewHomeFunctionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull TextView tvLearnMore) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvLearnMore = tvLearnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHomeFunctionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomeFunctionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; addView attaches it when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_home_function_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHomeFunctionGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so if iv_guide is found and tv_learn_more is not, id
    // holds R.id.tv_learn_more when the break leaves the block.
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      return new ActivityNewHomeFunctionGuideBinding((ConstraintLayout) rootView, ivGuide,
          tvLearnMore);
    }
    // Only reached through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
