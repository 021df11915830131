/*
 * Binds the dialog_baby_wear_check_dialog layout: a close icon, three images, three texts and a
 * divider view, under a ConstraintLayout root. inflate creates the tree and bind pulls each child
 * out by id, storing them in final fields through the private constructor. Because bind throws on
 * the first id it cannot find, a returned binding always holds all eight views.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class DialogBabyWearCheckDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPowerBaby;

  @NonNull
  public final ImageView ivWear;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPowerBaby;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSplit;

  private DialogBabyWearCheckDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivPowerBaby, @NonNull ImageView ivWear,
      @NonNull ImageView ivWifi, @NonNull TextView tvContent, @NonNull TextView tvPowerBaby,
      @NonNull TextView tvTitle, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPowerBaby = ivPowerBaby;
    this.ivWear = ivWear;
    this.ivWifi = ivWifi;
    this.tvContent = tvContent;
    this.tvPowerBaby = tvPowerBaby;
    this.tvTitle = tvTitle;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBabyWearCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBabyWearCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root during inflation, but it is attached only
    // when attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.dialog_baby_wear_check_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBabyWearCheckDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both iv_wifi and view_split are
    // absent, id is left at iv_wifi and only that view is reported.
    missingId: {
      id = R.id.iv_close;
      // The result is cast to the declared type at the assignment, so a view of the wrong class
      // under a matching id throws ClassCastException instead of breaking out.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_power_baby;
      ImageView ivPowerBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerBaby == null) {
        break missingId;
      }

      id = R.id.iv_wear;
      ImageView ivWear = ViewBindings.findChildViewById(rootView, id);
      if (ivWear == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_power_baby;
      TextView tvPowerBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerBaby == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_split;
      // Declared as a plain View, so any view class under view_split satisfies this lookup.
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Runs only after every lookup above succeeded. A root that is not a ConstraintLayout fails
      // the cast.
      return new DialogBabyWearCheckDialogBinding((ConstraintLayout) rootView, ivClose, ivPowerBaby,
          ivWear, ivWifi, tvContent, tvPowerBaby, tvTitle, viewSplit);
    }
    // id still holds the failed lookup, and this turns it into a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
