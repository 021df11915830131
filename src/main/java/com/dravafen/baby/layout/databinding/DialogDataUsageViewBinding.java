/*
 * Binds the dialog_data_usage_view layout: a LinearLayout root whose descendants include the
 * TextViews cancel and kown, a close ImageView, the llAgree row, a registerAgreeCondition TextView
 * and a CheckBox. inflate builds the tree and calls bind. bind resolves all six children in a
 * fixed order and either returns the holder or throws with the resource name of the first missing
 * ID. The holder keeps no other state, and each bind call creates a new one.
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
 * Fields are final and set only by the private constructor, which bind calls only after every
 * lookup has succeeded.
 */
public final class DialogDataUsageViewBinding implements ViewBinding {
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

  private DialogDataUsageViewBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView imgClose, @NonNull TextView kown, @NonNull LinearLayout llAgree,
      @NonNull TextView registerAgreeCondition, @NonNull CheckBox signIconAgree) {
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
  public static DialogDataUsageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataUsageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by hand, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_data_usage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataUsageViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a null result breaks out with id pointing at
    // the missing view. For example, if only img_close is absent, cancel is found first and the
    // message then names img_close.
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
      CheckBox signIconAgree = ViewBindings.findChildViewById(rootView, id);
      if (signIconAgree == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogDataUsageViewBinding((LinearLayout) rootView, cancel, imgClose, kown,
          llAgree, registerAgreeCondition, signIconAgree);
    }
    // Only reached through a break; converts the stored ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
