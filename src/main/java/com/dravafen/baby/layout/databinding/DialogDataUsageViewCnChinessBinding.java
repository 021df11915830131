/*
 * Binds the dialog_data_usage_view_cn_chiness layout to the same six typed children that
 * DialogDataUsageViewBinding exposes, under the same IDs and field names, with a LinearLayout
 * root. The inflate overloads create the views and pass the root to bind. bind looks up cancel,
 * img_close, kown, ll_agree, register_agree_condition and sign_icon_agree in that order. It builds
 * the holder only if all six exist, otherwise it throws naming the first gap.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * Because IDs and types match the other data-usage bindings, code that sets up one of these
 * dialogs can use the same field names on either holder.
 */
public final class DialogDataUsageViewCnChinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView kown;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView registerAgreeCondition;

  @NonNull
  public final CheckBox signIconAgree;

  private DialogDataUsageViewCnChinessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView imgClose, @NonNull TextView kown,
      @NonNull LinearLayout llAgree, @NonNull TextView registerAgreeCondition,
      @NonNull CheckBox signIconAgree) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.imgClose = imgClose;
    this.kown = kown;
    this.llAgree = llAgree;
    this.registerAgreeCondition = registerAgreeCondition;
    this.signIconAgree = signIconAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataUsageViewCnChinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataUsageViewCnChinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params; the manual addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_data_usage_view_cn_chiness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataUsageViewCnChinessBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which missing ID is reported: if both kown and ll_agree were absent,
    // the message names kown, since its search runs first.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.kown;
      TextView kown = ViewBindings.findChildViewById(rootView, id);
      if (kown == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.register_agree_condition;
      TextView registerAgreeCondition = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreeCondition == null) {
        break missingId;
      }

      id = R.id.sign_icon_agree;
      // The CheckBox type comes from the variable's declared type.
      CheckBox signIconAgree = ViewBindings.findChildViewById(rootView, id);
      if (signIconAgree == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout at the top of the layout; another type fails with
      // ClassCastException.
      return new DialogDataUsageViewCnChinessBinding((LinearLayout) rootView, cancel, imgClose,
          kown, llAgree, registerAgreeCondition, signIconAgree);
    }
    // Runs only after a break and reports the resource name of the ID stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
