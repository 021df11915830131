/*
 * Gives typed access to the history diagram layout. Its RelativeLayout root holds a title bar made
 * of a ConstraintLayout with back and settings images, a LinearLayoutCompat area, a RecyclerView
 * child list and a ViewPager2 for diagrams. Unlike the shared-title screens, the title area here
 * is a plain ConstraintLayout field, not a nested binding. bind searches the six ids in a fixed
 * order; the first one missing ends the search and raises a NullPointerException naming it.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;

public final class ActivityHistoryDiagramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgvBack;

  @NonNull
  public final ImageView imgvSetting;

  @NonNull
  public final LinearLayoutCompat llChild;

  @NonNull
  public final RecyclerView rvChildList;

  @NonNull
  public final ViewPager2 vpChildDiagram;

  /**
   * Private; only bind creates instances, after all six views were found.
   */
  private ActivityHistoryDiagramBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView imgvBack,
      @NonNull ImageView imgvSetting, @NonNull LinearLayoutCompat llChild,
      @NonNull RecyclerView rvChildList, @NonNull ViewPager2 vpChildDiagram) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgvBack = imgvBack;
    this.imgvSetting = imgvSetting;
    this.llChild = llChild;
    this.rvChildList = rvChildList;
    this.vpChildDiagram = vpChildDiagram;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_history_diagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryDiagramBinding bind(@NonNull View rootView) {
    // id carries the last attempted lookup out of the labelled block for the error message.
    int id;
    missingId: {
      id = R.id.cl_title;
      // The generic lookup result is cast to ConstraintLayout here, so a view of another class
      // under this id fails at this line, not later.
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

      id = R.id.vp_child_diagram;
      // The last check; passing it means every field of the new binding is non-null.
      ViewPager2 vpChildDiagram = ViewBindings.findChildViewById(rootView, id);
      if (vpChildDiagram == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityHistoryDiagramBinding((RelativeLayout) rootView, clTitle, imgvBack,
          imgvSetting, llChild, rvChildList, vpChildDiagram);
    }
    // Example: with only vp_child_diagram absent, the five earlier lookups succeed, id ends as
    // R.id.vp_child_diagram, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
