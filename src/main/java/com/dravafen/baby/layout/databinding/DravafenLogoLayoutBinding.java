/*
 * Wraps the view tree of R.layout.dravafen_logo_layout: bind looks up iv_logo and v_star by id,
 * uses the FrameLayout root itself as mainBg, and throws a NullPointerException naming the first
 * id not found. Both inflate overloads end in bind.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.StarStarView;

/**
 * Binds the views of dravafen_logo_layout. The root must be a FrameLayout, and iv_logo and v_star
 * are required.
 */
public final class DravafenLogoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The root itself, so always the same object as getRoot().
   */
  @NonNull
  public final FrameLayout mainBg;

  @NonNull
  public final StarStarView vStar;

  private DravafenLogoLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLogo,
      @NonNull FrameLayout mainBg, @NonNull StarStarView vStar) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.mainBg = mainBg;
    this.vStar = vStar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DravafenLogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DravafenLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dravafen_logo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DravafenLogoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Cast before v_star is checked, so a root that is not a FrameLayout fails with
      // ClassCastException even when v_star is also missing.
      FrameLayout mainBg = (FrameLayout) rootView;

      id = R.id.v_star;
      StarStarView vStar = ViewBindings.findChildViewById(rootView, id);
      if (vStar == null) {
        break missingId;
      }

      return new DravafenLogoLayoutBinding((FrameLayout) rootView, ivLogo, mainBg, vStar);
    }
    // id still holds whichever of iv_logo or v_star was checked last, so the message names that
    // one. If both are missing, it names iv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
