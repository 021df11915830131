/*
 * Binds item_alert_record, a LinearLayout root with an alert-type image, a detail LinearLayout and
 * three text views, to final typed fields. Unlike ItemAlertRecord3Binding, llAlertDetail here is a
 * separate child found by its ll_alert_detail id, not the root. Both inflate forms end in bind,
 * which checks all five ids in order and either returns the binding or throws naming the first id
 * that is absent.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ItemAlertRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlertType;

  @NonNull
  public final LinearLayout llAlertDetail;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvView;

  private ItemAlertRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlertType,
      @NonNull LinearLayout llAlertDetail, @NonNull TextView tvDesc, @NonNull TextView tvTime,
      @NonNull TextView tvView) {
    this.rootView = rootView;
    this.ivAlertType = ivAlertType;
    this.llAlertDetail = llAlertDetail;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the inflater attaching; the addView below attaches
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alert_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertRecordBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so breaking out leaves the failing id for the message. For
    // example, if tv_view is the only missing view, id is R.id.tv_view when the block exits.
    missingId: {
      id = R.id.iv_alert_type;
      ImageView ivAlertType = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertType == null) {
        break missingId;
      }

      id = R.id.ll_alert_detail;
      // This is a real child lookup, so a layout lacking ll_alert_detail fails here with the
      // missing-id exception.
      LinearLayout llAlertDetail = ViewBindings.findChildViewById(rootView, id);
      if (llAlertDetail == null) {
        break missingId;
      }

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

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ItemAlertRecordBinding((LinearLayout) rootView, ivAlertType, llAlertDetail, tvDesc,
          tvTime, tvView);
    }
    // getResourceName turns the failing numeric id into its resource name, so the exception
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
