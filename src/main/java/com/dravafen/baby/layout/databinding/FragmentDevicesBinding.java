/*
 * Holds typed references to the views of the fragment_devices layout, so callers can use them
 * without repeated ID lookups. Callers get an instance either through inflate, which builds the
 * layout and then hands its root to bind, or by passing an already inflated root straight to bind.
 * bind looks up each required view by ID in a fixed order. It fails fast with a
 * NullPointerException naming the first ID it cannot find, so a returned binding has every field
 * set.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.TipBannerView;

/**
 * Instances do not change: every field is final and set once by the private constructor, which
 * only bind calls.
 */
public final class FragmentDevicesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddDevice;

  /**
   * Not looked up by ID: bind takes it from the root view itself, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgvSetting;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayoutCompat llChild;

  @NonNull
  public final RecyclerView rvChildList;

  @NonNull
  public final TipBannerView tbvTip;

  @NonNull
  public final View viewAddDevice;

  @NonNull
  public final View viewCircleInner;

  @NonNull
  public final View viewCircleOuter;

  @NonNull
  public final View viewHistoryDataRemindDot;

  @NonNull
  public final View viewRecInner;

  @NonNull
  public final View viewRecOuter;

  @NonNull
  public final View viewSettingGuide;

  @NonNull
  public final Space viewSpace;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Only reached from bind after every lookup has succeeded, so no argument here is null.
   */
  private FragmentDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddDevice, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView imgvSetting,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivLeft,
      @NonNull LinearLayoutCompat llChild, @NonNull RecyclerView rvChildList,
      @NonNull TipBannerView tbvTip, @NonNull View viewAddDevice, @NonNull View viewCircleInner,
      @NonNull View viewCircleOuter, @NonNull View viewHistoryDataRemindDot,
      @NonNull View viewRecInner, @NonNull View viewRecOuter, @NonNull View viewSettingGuide,
      @NonNull Space viewSpace, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.clAddDevice = clAddDevice;
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.imgvSetting = imgvSetting;
    this.ivFeedback = ivFeedback;
    this.ivLeft = ivLeft;
    this.llChild = llChild;
    this.rvChildList = rvChildList;
    this.tbvTip = tbvTip;
    this.viewAddDevice = viewAddDevice;
    this.viewCircleInner = viewCircleInner;
    this.viewCircleOuter = viewCircleOuter;
    this.viewHistoryDataRemindDot = viewHistoryDataRemindDot;
    this.viewRecInner = viewRecInner;
    this.viewRecOuter = viewRecOuter;
    this.viewSettingGuide = viewSettingGuide;
    this.viewSpace = viewSpace;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachment is
    // left to the next step so that this call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at the moment; after a failed lookup it still names the missing
    // view, which the error message below reports.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the exception.
    missingId: {
      id = R.id.cl_add_device;
      // Lookups run in this order, so when several views are absent only the first one in this
      // sequence is reported.
      ConstraintLayout clAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (clAddDevice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; clRoot and the
      // rootView field end up as the same object.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.imgv_setting;
      ImageView imgvSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgvSetting == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_child;
      LinearLayoutCompat llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      id = R.id.rv_child_list;
      RecyclerView rvChildList = ViewBindings.findChildViewById(rootView, id);
      if (rvChildList == null) {
        break missingId;
      }

      id = R.id.tbv_tip;
      TipBannerView tbvTip = ViewBindings.findChildViewById(rootView, id);
      if (tbvTip == null) {
        break missingId;
      }

      id = R.id.view_add_device;
      View viewAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewAddDevice == null) {
        break missingId;
      }

      id = R.id.view_circle_inner;
      View viewCircleInner = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleInner == null) {
        break missingId;
      }

      id = R.id.view_circle_outer;
      View viewCircleOuter = ViewBindings.findChildViewById(rootView, id);
      if (viewCircleOuter == null) {
        break missingId;
      }

      id = R.id.view_history_data_remind_dot;
      View viewHistoryDataRemindDot = ViewBindings.findChildViewById(rootView, id);
      if (viewHistoryDataRemindDot == null) {
        break missingId;
      }

      id = R.id.view_rec_inner;
      View viewRecInner = ViewBindings.findChildViewById(rootView, id);
      if (viewRecInner == null) {
        break missingId;
      }

      id = R.id.view_rec_outer;
      View viewRecOuter = ViewBindings.findChildViewById(rootView, id);
      if (viewRecOuter == null) {
        break missingId;
      }

      id = R.id.view_setting_guide;
      View viewSettingGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingGuide == null) {
        break missingId;
      }

      id = R.id.view_space;
      Space viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root is passed twice: once as the private rootView and once, through clRoot, as a
      // public field.
      return new FragmentDevicesBinding((ConstraintLayout) rootView, clAddDevice, clRoot, clTitle,
          imgvSetting, ivFeedback, ivLeft, llChild, rvChildList, tbvTip, viewAddDevice,
          viewCircleInner, viewCircleOuter, viewHistoryDataRemindDot, viewRecInner, viewRecOuter,
          viewSettingGuide, viewSpace, vpContent);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, in the form
    // package:id/entry, for example ending in id/cl_title when the title bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
