/*
 * Holds typed references to the views of the activity_main2 layout so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, which looks
 * up each required child by id in a fixed order, stops at the first one absent, and otherwise
 * passes them all to the private constructor. The ConstraintLayout root is stored both as the
 * value of getRoot and as the public container field, so the two always refer to the same object.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dravafen.baby.layout.R;

import eightbitlab.com.blurview.BlurView;

/**
 * To instantiate this class use
 * <code>ActivityMain2Binding.inflate(LayoutInflater)</code> or
 * <code>ActivityMain2Binding.inflate(LayoutInflater, ViewGroup, boolean)</code>.
 */
public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blur;

  @NonNull
  public final ConstraintLayout clViewMultiVideo;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final TextView tvDeleteNotice;

  @NonNull
  public final TextView tvNumSelect;

  @NonNull
  public final View viewAccount;

  @NonNull
  public final View viewMultiVideo;

  @NonNull
  public final ViewPager2 vpContainer;

  /**
   * Private so that bind, which has already null-checked every view, is the only way to create an
   * instance.
   */
  private ActivityMain2Binding(@NonNull ConstraintLayout rootView, @NonNull BlurView blur,
      @NonNull ConstraintLayout clViewMultiVideo, @NonNull ConstraintLayout container,
      @NonNull BottomNavigationView navView, @NonNull RelativeLayout rlDelete,
      @NonNull TextView tvDeleteNotice, @NonNull TextView tvNumSelect, @NonNull View viewAccount,
      @NonNull View viewMultiVideo, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.blur = blur;
    this.clViewMultiVideo = clViewMultiVideo;
    this.container = container;
    this.navView = navView;
    this.rlDelete = rlDelete;
    this.tvDeleteNotice = tvDeleteNotice;
    this.tvNumSelect = tvNumSelect;
    this.viewAccount = viewAccount;
    this.viewMultiVideo = viewMultiVideo;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root receives no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // the parent. The parent, when given, only supplies layout params. Attaching is left to
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a view is absent and the block is left
    // early, id still names exactly that view. With several views absent, only the first in this
    // order is reported.
    missingId: {
      id = R.id.blur;
      BlurView blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.cl_view_multi_video;
      ConstraintLayout clViewMultiVideo = ViewBindings.findChildViewById(rootView, id);
      if (clViewMultiVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, before
      // the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_notice;
      TextView tvDeleteNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteNotice == null) {
        break missingId;
      }

      id = R.id.tv_num_select;
      TextView tvNumSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvNumSelect == null) {
        break missingId;
      }

      id = R.id.view_account;
      View viewAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewAccount == null) {
        break missingId;
      }

      id = R.id.view_multi_video;
      View viewMultiVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewMultiVideo == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      return new ActivityMain2Binding((ConstraintLayout) rootView, blur, clViewMultiVideo, container,
          navView, rlDelete, tvDeleteNotice, tvNumSelect, viewAccount, viewMultiVideo, vpContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing nav_view is reported by that name rather than by a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
