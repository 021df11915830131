/*
 * Gives typed access to the views of the fragment_child_diagram layout. inflate builds the tree
 * and hands its root to bind. bind finds six child views by id and throws on the first one absent,
 * naming it by its resource name. On success, every public field refers to a found view and
 * getRoot returns the RelativeLayout root.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.loading.PageLoadingView;

import devlight.io.library.ntb.NavigationTabBar2;

public final class FragmentChildDiagramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ConstraintLayout llController;

  @NonNull
  public final NavigationTabBar2 ntb;

  @NonNull
  public final PageLoadingView plvLoadingView;

  @NonNull
  public final ViewPager2 vpDiagram;

  /**
   * Called only from bind, after all six lookups have returned non-null. The argument order has to
   * match the field order, because clNoData and llController share the type ConstraintLayout.
   */
  private FragmentChildDiagramBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView ivEmpty,
      @NonNull ConstraintLayout llController, @NonNull NavigationTabBar2 ntb,
      @NonNull PageLoadingView plvLoadingView, @NonNull ViewPager2 vpDiagram) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.ivEmpty = ivEmpty;
    this.llController = llController;
    this.ntb = ntb;
    this.plvLoadingView = plvLoadingView;
    this.vpDiagram = vpDiagram;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, which is what
    // bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_child_diagram, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildDiagramBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.cl_no_data;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_controller;
      ConstraintLayout llController = ViewBindings.findChildViewById(rootView, id);
      if (llController == null) {
        break missingId;
      }

      id = R.id.ntb;
      NavigationTabBar2 ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.plv_loading_view;
      PageLoadingView plvLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (plvLoadingView == null) {
        break missingId;
      }

      id = R.id.vp_diagram;
      ViewPager2 vpDiagram = ViewBindings.findChildViewById(rootView, id);
      if (vpDiagram == null) {
        break missingId;
      }

      return new FragmentChildDiagramBinding((RelativeLayout) rootView, clNoData, ivEmpty,
          llController, ntb, plvLoadingView, vpDiagram);
    }
    // id is the first missing id in lookup order. For example, if ntb and vp_diagram are both
    // absent, only ntb is reported, with a name ending in ":id/ntb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
