/*
 * Wraps one row's view tree from R.layout.recycler_item_forehead_history and exposes its children
 * as public final fields. Both inflate overloads end in bind, which looks up ten ids in a fixed
 * order, breaks out at the first missing one, and throws a NullPointerException with that id's
 * resource name. The private constructor runs only after all ten are found. The RelativeLayout
 * root is not looked up and is reachable only through getRoot.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.LeftSlideView;
import com.dravafen.baby.widget.RoundFrameLayout;

/**
 * No public field aliases the root, and the root's type is checked only at the final constructor
 * call.
 */
public final class RecyclerItemForeheadHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final LeftSlideView lsView;

  @NonNull
  public final TextView operateDelete;

  @NonNull
  public final RoundFrameLayout roundLayout;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private RecyclerItemForeheadHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivCheck, @NonNull ImageView ivMode,
      @NonNull LeftSlideView lsView, @NonNull TextView operateDelete,
      @NonNull RoundFrameLayout roundLayout, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCheck = ivCheck;
    this.ivMode = ivMode;
    this.lsView = lsView;
    this.operateDelete = operateDelete;
    this.roundLayout = roundLayout;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemForeheadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a container as parent with attachToParent false gives the root layout params generated
   * by that container without adding it. Passing true adds it through addView and needs a non-null
   * parent.
   */
  @NonNull
  public static RecyclerItemForeheadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_forehead_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemForeheadHistoryBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so after any break the throw below names the exact view that
    // was absent.
    int id;
    missingId: {
      id = R.id.cl_content;
      // Each lookup is cast to the declared field type on assignment. A view with a matching id
      // but a different class therefore throws ClassCastException instead of breaking out.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ls_view;
      LeftSlideView lsView = ViewBindings.findChildViewById(rootView, id);
      if (lsView == null) {
        break missingId;
      }

      id = R.id.operate_delete;
      TextView operateDelete = ViewBindings.findChildViewById(rootView, id);
      if (operateDelete == null) {
        break missingId;
      }

      id = R.id.round_layout;
      RoundFrameLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than a missing-view error.
      return new RecyclerItemForeheadHistoryBinding((RelativeLayout) rootView, clContent, ivCheck,
          ivMode, lsView, operateDelete, roundLayout, tvStatus, tvTime, tvUnit, tvValue);
    }
    // Example: with tv_unit absent, the first eight lookups succeed, id is left at R.id.tv_unit,
    // and the message ends with its package:id/tv_unit name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
