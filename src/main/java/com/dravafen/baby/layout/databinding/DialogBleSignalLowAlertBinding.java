/*
 * Binds the dialog_ble_signal_low_alert layout: an OK button, three images, six texts and a
 * divider, held in final fields next to a ConstraintLayout root. inflate creates the tree and bind
 * resolves each of the eleven ids in a fixed order. Only if all are found does it call the private
 * constructor, so every returned binding has every field set. A single missing view makes bind
 * throw and names that view.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class DialogBleSignalLowAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivTo;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvLocationRemind;

  @NonNull
  public final TextView tvPressSnoonze;

  @NonNull
  public final TextView tvSameRoomRemind;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiSignel;

  @NonNull
  public final View viewSplit;

  private DialogBleSignalLowAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ImageView ivDevice, @NonNull ImageView ivTo,
      @NonNull ImageView ivWifi, @NonNull TextView tvLocationRemind,
      @NonNull TextView tvPressSnoonze, @NonNull TextView tvSameRoomRemind,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvWifiSignel,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivDevice = ivDevice;
    this.ivTo = ivTo;
    this.ivWifi = ivWifi;
    this.tvLocationRemind = tvLocationRemind;
    this.tvPressSnoonze = tvPressSnoonze;
    this.tvSameRoomRemind = tvSameRoomRemind;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWifiSignel = tvWifiSignel;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleSignalLowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleSignalLowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is done separately below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_ble_signal_low_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBleSignalLowAlertBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the error lines, with id holding the view that failed.
    // For example, if tv_press_snoonze and tv_wifi_signel are both absent, the first four lookups
    // and tv_location_remind succeed. The sixth lookup breaks, so the message names
    // tv_press_snoonze, and tv_wifi_signel is never looked up.
    missingId: {
      id = R.id.btn_ok;
      // The generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException rather than reaching the missing-view message.
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_to;
      ImageView ivTo = ViewBindings.findChildViewById(rootView, id);
      if (ivTo == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_location_remind;
      TextView tvLocationRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationRemind == null) {
        break missingId;
      }

      id = R.id.tv_press_snoonze;
      TextView tvPressSnoonze = ViewBindings.findChildViewById(rootView, id);
      if (tvPressSnoonze == null) {
        break missingId;
      }

      id = R.id.tv_same_room_remind;
      TextView tvSameRoomRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvSameRoomRemind == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signel;
      TextView tvWifiSignel = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignel == null) {
        break missingId;
      }

      id = R.id.view_split;
      // view_split is typed as a plain View, so any view class carrying that id is accepted.
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only when all eleven views exist. The cast also requires the layout's root to be a
      // ConstraintLayout.
      return new DialogBleSignalLowAlertBinding((ConstraintLayout) rootView, btnOk, ivDevice, ivTo,
          ivWifi, tvLocationRemind, tvPressSnoonze, tvSameRoomRemind, tvTime, tvTitle,
          tvWifiSignel, viewSplit);
    }
    // getResourceName resolves the numeric id to a package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
