/*
 * Binds the view_baby_sport_bottom layout, whose root is a RelativeLayout, to six typed child
 * fields. inflate creates the root unattached, adds it to parent if asked, then calls bind. bind
 * looks up each child by id and builds the binding only when all six exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ViewBabySportBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBetween;

  @NonNull
  public final LinearLayout llBottomLeft;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvStatu;

  @NonNull
  public final TextView tvWater;

  private ViewBabySportBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBetween, @NonNull LinearLayout llBottomLeft,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlLoading, @NonNull TextView tvStatu,
      @NonNull TextView tvWater) {
    this.rootView = rootView;
    this.imgBetween = imgBetween;
    this.llBottomLeft = llBottomLeft;
    this.pbLoading = pbLoading;
    this.rlLoading = rlLoading;
    this.tvStatu = tvStatu;
    this.tvWater = tvWater;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBabySportBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBabySportBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's own root, the view bind requires;
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.view_baby_sport_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBabySportBottomBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Order fixes which id is reported: if img_between is missing, none of the later ids are
      // checked.
      id = R.id.img_between;
      ImageView imgBetween = ViewBindings.findChildViewById(rootView, id);
      if (imgBetween == null) {
        break missingId;
      }

      id = R.id.ll_bottom_left;
      LinearLayout llBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLeft == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_statu;
      TextView tvStatu = ViewBindings.findChildViewById(rootView, id);
      if (tvStatu == null) {
        break missingId;
      }

      id = R.id.tvWater;
      TextView tvWater = ViewBindings.findChildViewById(rootView, id);
      if (tvWater == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ViewBabySportBottomBinding((RelativeLayout) rootView, imgBetween, llBottomLeft,
          pbLoading, rlLoading, tvStatu, tvWater);
    }
    // With img_between through rl_loading found and tv_statu absent, id is R.id.tv_statu and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
