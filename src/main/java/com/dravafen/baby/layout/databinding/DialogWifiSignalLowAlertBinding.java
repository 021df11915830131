/*
 * Binds the low Wi-Fi signal alert dialog layout, with a ConstraintLayout root, to one
 * AppCompatButton, two ImageViews, six TextViews and a divider View. Inflation and lookup are
 * split. The inflate overloads create the view tree and attach it only on request, while bind
 * resolves all ten ids in a fixed order and fails on the first absent one. A returned instance
 * always has every field set, because the only constructor is private and called solely after all
 * checks pass.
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

public final class DialogWifiSignalLowAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvLocationRemind;

  /**
   * Filled from the id tv_press_snoonze, spelled exactly so. Renaming the id in the layout without
   * changing the lookup makes bind throw.
   */
  @NonNull
  public final TextView tvPressSnoonze;

  @NonNull
  public final TextView tvSameRoomRemind;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Filled from the id tv_wifi_signel, which likewise has to match the layout's spelling.
   */
  @NonNull
  public final TextView tvWifiSignel;

  @NonNull
  public final View viewSplit;

  /**
   * Called once per bind, after each of the ten lookups has returned a non-null view.
   */
  private DialogWifiSignalLowAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ImageView ivDevice, @NonNull ImageView ivWifi,
      @NonNull TextView tvLocationRemind, @NonNull TextView tvPressSnoonze,
      @NonNull TextView tvSameRoomRemind, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvWifiSignel, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivDevice = ivDevice;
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
  public static DialogWifiSignalLowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiSignalLowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs the root's layout params here. attachToRoot false makes
    // inflate return the layout root itself.
    View root = inflater.inflate(R.layout.dialog_wifi_signal_low_alert, parent, false);
    if (attachToParent) {
      // This line runs only for a true flag, and a null parent then throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiSignalLowAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order below decides which id is reported. With both btn_ok and view_split absent, the
    // message names btn_ok.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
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
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException after
      // the children all passed.
      return new DialogWifiSignalLowAlertBinding((ConstraintLayout) rootView, btnOk, ivDevice,
          ivWifi, tvLocationRemind, tvPressSnoonze, tvSameRoomRemind, tvTime, tvTitle, tvWifiSignel,
          viewSplit);
    }
    // id holds whichever lookup last failed, and only one failure is ever reached, so the message
    // always names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
