/*
 * Binds item_alert_record3, whose ConstraintLayout root holds an alert-type image and two text
 * views, to final typed fields. The llAlertDetail field is not a separate child but the root
 * itself, so only three ids are looked up. Both inflate forms end in bind, which checks those ids
 * in order and throws naming the first missing one.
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

public final class ItemAlertRecord3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlertType;

  /**
   * This holds the same object as rootView: bind assigns the cast root here, so llAlertDetail and
   * getRoot() are one view.
   */
  @NonNull
  public final ConstraintLayout llAlertDetail;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  private ItemAlertRecord3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlertType, @NonNull ConstraintLayout llAlertDetail,
      @NonNull TextView tvDesc, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAlertType = ivAlertType;
    this.llAlertDetail = llAlertDetail;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertRecord3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertRecord3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done explicitly below, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_alert_record3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertRecord3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_alert_type;
      ImageView ivAlertType = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertType == null) {
        break missingId;
      }

      // No lookup happens for this field, so no ll_alert_detail id is checked and id still holds
      // R.id.iv_alert_type at this point. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout llAlertDetail = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, giving two fields that reference one
      // object.
      return new ItemAlertRecord3Binding((ConstraintLayout) rootView, ivAlertType, llAlertDetail,
          tvDesc, tvTime);
    }
    // id holds whichever of iv_alert_type, tv_desc or tv_time was looked up last, which is the one
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
