/*
 * Exposes the views of the activity_camera_playback layout as typed fields on an object rooted at
 * a LinearLayoutCompat. The inflate methods create the tree and pass it to bind. bind finds seven
 * children by ID in order, wraps the included title in a nested binding, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dravafen.baby.layout.R;

public final class ActivityCameraPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivToChildHome;

  /**
   * Typed only as View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TabLayout tlTitle;

  @NonNull
  public final ViewPager2 vpFragment;

  private ActivityCameraPlaybackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clTitle, @NonNull LayoutCommonTitleBinding ctvTitle,
      @NonNull ImageView ivOrder, @NonNull ImageView ivToChildHome, @NonNull View statusBarView,
      @NonNull TabLayout tlTitle, @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ctvTitle = ctvTitle;
    this.ivOrder = ivOrder;
    this.ivToChildHome = ivToChildHome;
    this.statusBarView = statusBarView;
    this.tlTitle = tlTitle;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view handed to bind is always the inflated root, because attaching is left to addView. A
   * true attachToParent with a null parent fails at that call.
   */
  @NonNull
  public static ActivityCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search so that, after a break, it names the missing view. If the third
   * lookup fails, for instance, iv_order is reported even when later IDs are also absent.
   */
  @NonNull
  public static ActivityCameraPlaybackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      // ctv_title is an included layout, so it is found as a plain View and then wrapped by
      // LayoutCommonTitleBinding.bind before the search continues.
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.iv_order;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.iv_to_child_home;
      ImageView ivToChildHome = ViewBindings.findChildViewById(rootView, id);
      if (ivToChildHome == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tl_title;
      TabLayout tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager2 vpFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpFragment == null) {
        break missingId;
      }

      // Runs only once all seven lookups succeed. The cast requires a LinearLayoutCompat root and
      // otherwise throws ClassCastException.
      return new ActivityCameraPlaybackBinding((LinearLayoutCompat) rootView, clTitle,
          binding_ctvTitle, ivOrder, ivToChildHome, statusBarView, tlTitle, vpFragment);
    }
    // The full resource name, such as one ending in id/tl_title, makes the message point at the
    // exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
