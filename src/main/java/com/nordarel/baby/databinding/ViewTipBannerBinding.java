/*
 * Binds a LinearLayoutCompat banner holding a tip icon and a tip text. inflate builds the view
 * tree and hands the root to bind. bind looks up the two children and returns a holder exposing
 * them as final public fields, or throws a NullPointerException naming the first absent id.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarel.baby.R;

public final class ViewTipBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final TextView tvTipContent;

  private ViewTipBannerBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivTipIcon,
      @NonNull TextView tvTipContent) {
    this.rootView = rootView;
    this.ivTipIcon = ivTipIcon;
    this.tvTipContent = tvTipContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the banner detached. It is not shown until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the banner root rather than the parent. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipBannerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_tip_icon;
      ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast fails with ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ViewTipBannerBinding((LinearLayoutCompat) rootView, ivTipIcon, tvTipContent);
    }
    // If both children are absent, the message names iv_tip_icon, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
