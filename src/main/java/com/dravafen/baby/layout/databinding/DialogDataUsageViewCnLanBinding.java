/*
 * Binds the dialog_data_usage_view_cn_lan layout, whose LinearLayout root holds the same six
 * required children as the other data-usage bindings: the cancel and kown TextViews, the img_close
 * ImageView, the llAgree LinearLayout, the registerAgreeCondition TextView and the signIconAgree
 * CheckBox. inflate creates the view tree and forwards the root to bind. bind resolves each child
 * in a fixed order and either returns the finished holder or throws a NullPointerException with
 * the missing ID's resource name.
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
 * Only bind creates instances, through the private constructor, so no field is ever null on a live
 * holder.
 */
public final class DialogDataUsageViewCnLanBinding implements ViewBinding {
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

  private DialogDataUsageViewCnLanBinding(@NonNull LinearLayout rootView,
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
  public static DialogDataUsageViewCnLanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataUsageViewCnLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching happens only through the addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_data_usage_view_cn_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataUsageViewCnLanBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so whichever search returns null leaves its own ID behind
    // for the error path after the block.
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
      // Found by ID among rootView's descendants; the root itself is not matched.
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

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogDataUsageViewCnLanBinding((LinearLayout) rootView, cancel, imgClose, kown,
          llAgree, registerAgreeCondition, signIconAgree);
    }
    // Reached only after a break: turns the numeric ID into its resource name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
