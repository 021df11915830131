/*
 * Binds the views of the activity_thermometer layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up ten child ids in a fixed order and either returns one
 * instance holding them all or throws, naming the first id it could not find. The constructor is
 * private, so bind is the only way to get an instance, and each public field is set once and is
 * never null. Callers use getRoot as the content view and reach the child views through the public
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;

public final class ActivityThermometerBinding implements ViewBinding {
  /**
   * The root view cast in bind. It is private and exposed only through getRoot, so the ViewBinding
   * contract hands out the top-level ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgvBack;

  @NonNull
  public final ImageView imgvSetting;

  @NonNull
  public final ImageView ivCloseUnassignedRemind;

  @NonNull
  public final ImageView ivToAssign;

  @NonNull
  public final LinearLayoutCompat llAssignRemind;

  @NonNull
  public final LinearLayoutCompat llChild;

  @NonNull
  public final View myDivider;

  @NonNull
  public final RecyclerView rvChildList;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private, so bind is the only path that creates a binding, and every argument has already
   * passed its null check there.
   */
  private ActivityThermometerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView imgvBack,
      @NonNull ImageView imgvSetting, @NonNull ImageView ivCloseUnassignedRemind,
      @NonNull ImageView ivToAssign, @NonNull LinearLayoutCompat llAssignRemind,
      @NonNull LinearLayoutCompat llChild, @NonNull View myDivider,
      @NonNull RecyclerView rvChildList, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgvBack = imgvBack;
    this.imgvSetting = imgvSetting;
    this.ivCloseUnassignedRemind = ivCloseUnassignedRemind;
    this.ivToAssign = ivToAssign;
    this.llAssignRemind = llAssignRemind;
    this.llChild = llChild;
    this.myDivider = myDivider;
    this.rvChildList = rvChildList;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityThermometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it can supply layout params
   * while this method decides whether to attach. When attachToParent is true the parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityThermometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thermometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThermometerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // For example, if cl_title and imgvBack resolve but imgv_setting does not, id equals
    // R.id.imgv_setting when the throw below runs.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.imgvBack;
      ImageView imgvBack = ViewBindings.findChildViewById(rootView, id);
      if (imgvBack == null) {
        break missingId;
      }

      id = R.id.imgv_setting;
      ImageView imgvSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgvSetting == null) {
        break missingId;
      }

      id = R.id.iv_close_unassigned_remind;
      ImageView ivCloseUnassignedRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseUnassignedRemind == null) {
        break missingId;
      }

      id = R.id.iv_to_assign;
      ImageView ivToAssign = ViewBindings.findChildViewById(rootView, id);
      if (ivToAssign == null) {
        break missingId;
      }

      id = R.id.ll_assign_remind;
      LinearLayoutCompat llAssignRemind = ViewBindings.findChildViewById(rootView, id);
      if (llAssignRemind == null) {
        break missingId;
      }

      id = R.id.ll_child;
      LinearLayoutCompat llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      id = R.id.my_divider;
      View myDivider = ViewBindings.findChildViewById(rootView, id);
      if (myDivider == null) {
        break missingId;
      }

      id = R.id.rv_child_list;
      RecyclerView rvChildList = ViewBindings.findChildViewById(rootView, id);
      if (rvChildList == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. rootView is cast to ConstraintLayout, so a
      // root of any other type ends in ClassCastException here rather than in the missing-view
      // message.
      return new ActivityThermometerBinding((ConstraintLayout) rootView, clTitle, imgvBack,
          imgvSetting, ivCloseUnassignedRemind, ivToAssign, llAssignRemind, llChild, myDivider,
          rvChildList, vpContent);
    }
    // getResourceName turns the numeric id into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
