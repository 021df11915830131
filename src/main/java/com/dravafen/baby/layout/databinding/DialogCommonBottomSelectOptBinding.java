/*
 * Binds the dialog_common_bottom_select_opt layout to typed references: a RoundLinearLayout root
 * holding two LinearLayoutCompat rows, a RecyclerView and two TextViews. Both inflate overloads
 * lead into bind, which looks up each required child by ID in a fixed order. It either builds the
 * immutable holder or throws, naming the first ID it could not find. Callers keep the returned
 * object and reach the views through its final fields and getRoot.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

/**
 * 底部弹出的选择
 */
public final class DialogCommonBottomSelectOptBinding implements ViewBinding {
  /**
   * Root taken from the view passed to bind and cast there; a layout whose top view is not a
   * RoundLinearLayout fails with a ClassCastException.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llDialogCancel;

  @NonNull
  public final LinearLayoutCompat llDialogTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogCommonBottomSelectOptBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayoutCompat llDialogCancel, @NonNull LinearLayoutCompat llDialogTitle,
      @NonNull RecyclerView rvList, @NonNull TextView tvCancel,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.llDialogCancel = llDialogCancel;
    this.llDialogTitle = llDialogTitle;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomSelectOptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBottomSelectOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_common_bottom_select_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBottomSelectOptBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a null result breaks out with id still naming
    // the missing view. When several views are missing, the first in this order is the one
    // reported.
    missingId: {
      id = R.id.ll_dialog_cancel;
      // findChildViewById searches rootView's descendants, not rootView itself.
      LinearLayoutCompat llDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (llDialogCancel == null) {
        break missingId;
      }

      id = R.id.ll_dialog_title;
      LinearLayoutCompat llDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogCommonBottomSelectOptBinding((RoundLinearLayout) rootView, llDialogCancel,
          llDialogTitle, rvList, tvCancel, tvDialogTitle);
    }
    // Reached only through a break: turns the numeric ID into its package:type/entry resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
