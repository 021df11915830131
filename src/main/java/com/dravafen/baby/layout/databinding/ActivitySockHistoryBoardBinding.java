/*
 * Wraps a tree inflated from R.layout.activity_sock_history_board and keeps a final, non-null
 * reference to its RelativeLayout root and to six views inside it. inflate builds the tree and
 * passes it to bind, while bind can also be called on a tree inflated elsewhere. bind looks up
 * each id in a fixed order and creates the instance only after all six are found; otherwise it
 * throws.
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

public final class ActivitySockHistoryBoardBinding implements ViewBinding {
  /**
   * bind casts the tree it receives to RelativeLayout, so only a root of that type can be stored
   * here and returned by getRoot.
   */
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

  private ActivitySockHistoryBoardBinding(@NonNull RelativeLayout rootView,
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
  public static ActivitySockHistoryBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySockHistoryBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; with attachToRoot false the new root is returned. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_sock_history_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id that is not found ends the search; for example, if rv_child_list is absent, the
   * lookup of vp_child_diagram never runs.
   */
  @NonNull
  public static ActivitySockHistoryBoardBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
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
      ViewPager2 vpChildDiagram = ViewBindings.findChildViewById(rootView, id);
      if (vpChildDiagram == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a RelativeLayout, even though
      // all six views were found.
      return new ActivitySockHistoryBoardBinding((RelativeLayout) rootView, clTitle, imgvBack,
          imgvSetting, llChild, rvChildList, vpChildDiagram);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
