/*
 * Gives typed access to the views of the item_device layout. Both inflate overloads inflate that
 * layout and hand its root to bind. bind looks up the 37 required child views by id in a fixed
 * order. It then either returns a binding holding all of them or throws an exception naming the
 * first id it could not find. The binding keeps no state beyond the final view references taken at
 * bind time, and getRoot exposes the inflated LinearLayout.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads also
 * end in bind.
 */
public final class ItemDeviceBinding implements ViewBinding {
  /**
   * The layout root is exposed through getRoot. bind casts whatever view it is given to
   * LinearLayout, so a root of any other type fails with a ClassCastException at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and assigned once, from a lookup in bind that has already
   * been checked for null. Callers can therefore use any of them without a null test.
   */
  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final ImageView ivFever;

  @NonNull
  public final ImageView ivPlug;

  @NonNull
  public final ImageView ivPowerStrip;

  @NonNull
  public final ImageView ivSmoke;

  @NonNull
  public final ImageView ivSock;

  @NonNull
  public final ImageView ivThermometer;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWindow;

  /**
   * findChildViewById is generic, so the cast to the declared field type happens at each
   * assignment in bind. A view at one of these ids whose real class is not a RelativeLayout fails
   * there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlFever;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final RelativeLayout rlPlug;

  @NonNull
  public final RelativeLayout rlPowerStrip;

  @NonNull
  public final RelativeLayout rlSmoke;

  @NonNull
  public final RelativeLayout rlSock;

  @NonNull
  public final RelativeLayout rlThermometer;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RelativeLayout rlWindow;

  /**
   * Fields typed MediumBoldTextView need that exact widget, or a subclass of it, at their id in
   * the layout. The plain TextView fields accept any TextView subclass.
   */
  @NonNull
  public final MediumBoldTextView tvDeviceStation;

  @NonNull
  public final TextView tvFeverStatus;

  @NonNull
  public final MediumBoldTextView tvFeverTitle;

  @NonNull
  public final TextView tvPlugStatus;

  @NonNull
  public final TextView tvPlugTitle;

  @NonNull
  public final TextView tvPowerStripStatus;

  @NonNull
  public final MediumBoldTextView tvPowerStripTitle;

  @NonNull
  public final TextView tvSmokeStatus;

  @NonNull
  public final TextView tvSmokeTitle;

  @NonNull
  public final MediumBoldTextView tvSockName;

  @NonNull
  public final TextView tvSockStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvThermometerStatus;

  @NonNull
  public final MediumBoldTextView tvThermometerTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoStatus;

  @NonNull
  public final MediumBoldTextView tvVideoTitle;

  @NonNull
  public final TextView tvWindowStatus;

  @NonNull
  public final TextView tvWindowTitle;

  /**
   * The parameter order must match the argument order in bind's final return exactly. Most
   * parameters share a type, so swapping two ImageView or TextView arguments would still compile
   * but would wire the wrong views to the fields.
   */
  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDevice,
      @NonNull ImageView ivFever, @NonNull ImageView ivPlug, @NonNull ImageView ivPowerStrip,
      @NonNull ImageView ivSmoke, @NonNull ImageView ivSock, @NonNull ImageView ivThermometer,
      @NonNull ImageView ivVideo, @NonNull ImageView ivWindow, @NonNull RelativeLayout rlFever,
      @NonNull RelativeLayout rlItem, @NonNull RelativeLayout rlPlug,
      @NonNull RelativeLayout rlPowerStrip, @NonNull RelativeLayout rlSmoke,
      @NonNull RelativeLayout rlSock, @NonNull RelativeLayout rlThermometer,
      @NonNull RelativeLayout rlVideo, @NonNull RelativeLayout rlWindow,
      @NonNull MediumBoldTextView tvDeviceStation, @NonNull TextView tvFeverStatus,
      @NonNull MediumBoldTextView tvFeverTitle, @NonNull TextView tvPlugStatus,
      @NonNull TextView tvPlugTitle, @NonNull TextView tvPowerStripStatus,
      @NonNull MediumBoldTextView tvPowerStripTitle, @NonNull TextView tvSmokeStatus,
      @NonNull TextView tvSmokeTitle, @NonNull MediumBoldTextView tvSockName,
      @NonNull TextView tvSockStatus, @NonNull TextView tvStatus,
      @NonNull TextView tvThermometerStatus, @NonNull MediumBoldTextView tvThermometerTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoStatus,
      @NonNull MediumBoldTextView tvVideoTitle, @NonNull TextView tvWindowStatus,
      @NonNull TextView tvWindowTitle) {
    this.rootView = rootView;
    this.imgDevice = imgDevice;
    this.ivFever = ivFever;
    this.ivPlug = ivPlug;
    this.ivPowerStrip = ivPowerStrip;
    this.ivSmoke = ivSmoke;
    this.ivSock = ivSock;
    this.ivThermometer = ivThermometer;
    this.ivVideo = ivVideo;
    this.ivWindow = ivWindow;
    this.rlFever = rlFever;
    this.rlItem = rlItem;
    this.rlPlug = rlPlug;
    this.rlPowerStrip = rlPowerStrip;
    this.rlSmoke = rlSmoke;
    this.rlSock = rlSock;
    this.rlThermometer = rlThermometer;
    this.rlVideo = rlVideo;
    this.rlWindow = rlWindow;
    this.tvDeviceStation = tvDeviceStation;
    this.tvFeverStatus = tvFeverStatus;
    this.tvFeverTitle = tvFeverTitle;
    this.tvPlugStatus = tvPlugStatus;
    this.tvPlugTitle = tvPlugTitle;
    this.tvPowerStripStatus = tvPowerStripStatus;
    this.tvPowerStripTitle = tvPowerStripTitle;
    this.tvSmokeStatus = tvSmokeStatus;
    this.tvSmokeTitle = tvSmokeTitle;
    this.tvSockName = tvSockName;
    this.tvSockStatus = tvSockStatus;
    this.tvStatus = tvStatus;
    this.tvThermometerStatus = tvThermometerStatus;
    this.tvThermometerTitle = tvThermometerTitle;
    this.tvTitle = tvTitle;
    this.tvVideoStatus = tvVideoStatus;
    this.tvVideoTitle = tvVideoTitle;
    this.tvWindowStatus = tvWindowStatus;
    this.tvWindowTitle = tvWindowTitle;
  }

  /**
   * Returns the same LinearLayout reference that bind received, so changes made through it show in
   * the displayed view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is not attached anywhere. Root-level layout attributes
   * that need a parent to build LayoutParams are not applied.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent build LayoutParams for the root,
    // while leaving the actual add to the explicit addView below. It also means the view returned
    // here is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids, including one inflated elsewhere, as long as its
   * root is a LinearLayout. A missing id ends in a NullPointerException rather than a null return.
   */
  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so on a break id names the view that failed.
      // Lookups run in the fixed order below, so when several views are missing only the first in
      // this order is reported. For example, with imgDevice present and iv_fever absent, the break
      // at the second check leaves id equal to R.id.iv_fever.
      id = R.id.imgDevice;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.iv_fever;
      ImageView ivFever = ViewBindings.findChildViewById(rootView, id);
      if (ivFever == null) {
        break missingId;
      }

      id = R.id.ivPlug;
      ImageView ivPlug = ViewBindings.findChildViewById(rootView, id);
      if (ivPlug == null) {
        break missingId;
      }

      id = R.id.ivPowerStrip;
      ImageView ivPowerStrip = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerStrip == null) {
        break missingId;
      }

      id = R.id.ivSmoke;
      ImageView ivSmoke = ViewBindings.findChildViewById(rootView, id);
      if (ivSmoke == null) {
        break missingId;
      }

      id = R.id.iv_sock;
      ImageView ivSock = ViewBindings.findChildViewById(rootView, id);
      if (ivSock == null) {
        break missingId;
      }

      id = R.id.ivThermometer;
      ImageView ivThermometer = ViewBindings.findChildViewById(rootView, id);
      if (ivThermometer == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivWindow;
      ImageView ivWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivWindow == null) {
        break missingId;
      }

      // The remaining lookups cover the RelativeLayout containers. rl_fever is searched for only
      // under this binding's rootView, so a view with the same id elsewhere in the window is never
      // picked up.
      id = R.id.rl_fever;
      RelativeLayout rlFever = ViewBindings.findChildViewById(rootView, id);
      if (rlFever == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.rl_plug;
      RelativeLayout rlPlug = ViewBindings.findChildViewById(rootView, id);
      if (rlPlug == null) {
        break missingId;
      }

      id = R.id.rl_power_strip;
      RelativeLayout rlPowerStrip = ViewBindings.findChildViewById(rootView, id);
      if (rlPowerStrip == null) {
        break missingId;
      }

      id = R.id.rl_smoke;
      RelativeLayout rlSmoke = ViewBindings.findChildViewById(rootView, id);
      if (rlSmoke == null) {
        break missingId;
      }

      id = R.id.rl_sock;
      RelativeLayout rlSock = ViewBindings.findChildViewById(rootView, id);
      if (rlSock == null) {
        break missingId;
      }

      id = R.id.rl_thermometer;
      RelativeLayout rlThermometer = ViewBindings.findChildViewById(rootView, id);
      if (rlThermometer == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rl_window;
      RelativeLayout rlWindow = ViewBindings.findChildViewById(rootView, id);
      if (rlWindow == null) {
        break missingId;
      }

      // From here the text views are found. A MediumBoldTextView id that holds a plain TextView in
      // the layout passes the null check but fails its cast at this kind of assignment.
      id = R.id.tvDeviceStation;
      MediumBoldTextView tvDeviceStation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStation == null) {
        break missingId;
      }

      id = R.id.tv_fever_status;
      TextView tvFeverStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFeverStatus == null) {
        break missingId;
      }

      id = R.id.tv_fever_title;
      MediumBoldTextView tvFeverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeverTitle == null) {
        break missingId;
      }

      id = R.id.tvPlugStatus;
      TextView tvPlugStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlugStatus == null) {
        break missingId;
      }

      id = R.id.tvPlugTitle;
      TextView tvPlugTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlugTitle == null) {
        break missingId;
      }

      id = R.id.tvPowerStripStatus;
      TextView tvPowerStripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerStripStatus == null) {
        break missingId;
      }

      id = R.id.tvPowerStripTitle;
      MediumBoldTextView tvPowerStripTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerStripTitle == null) {
        break missingId;
      }

      id = R.id.tvSmokeStatus;
      TextView tvSmokeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeStatus == null) {
        break missingId;
      }

      id = R.id.tvSmokeTitle;
      TextView tvSmokeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sock_name;
      MediumBoldTextView tvSockName = ViewBindings.findChildViewById(rootView, id);
      if (tvSockName == null) {
        break missingId;
      }

      id = R.id.tvSockStatus;
      TextView tvSockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSockStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvThermometerStatus;
      TextView tvThermometerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvThermometerStatus == null) {
        break missingId;
      }

      id = R.id.tvThermometerTitle;
      MediumBoldTextView tvThermometerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThermometerTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoStatus;
      TextView tvVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      MediumBoldTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvWindowStatus;
      TextView tvWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowStatus == null) {
        break missingId;
      }

      id = R.id.tvWindowTitle;
      TextView tvWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowTitle == null) {
        break missingId;
      }

      // Reached only if all 37 lookups succeeded. The argument list mirrors the constructor's
      // parameter order, and the cast to LinearLayout is where a root of another type would fail.
      return new ItemDeviceBinding((LinearLayout) rootView, imgDevice, ivFever, ivPlug, ivPowerStrip,
          ivSmoke, ivSock, ivThermometer, ivVideo, ivWindow, rlFever, rlItem, rlPlug, rlPowerStrip,
          rlSmoke, rlSock, rlThermometer, rlVideo, rlWindow, tvDeviceStation, tvFeverStatus,
          tvFeverTitle, tvPlugStatus, tvPlugTitle, tvPowerStripStatus, tvPowerStripTitle,
          tvSmokeStatus, tvSmokeTitle, tvSockName, tvSockStatus, tvStatus, tvThermometerStatus,
          tvThermometerTitle, tvTitle, tvVideoStatus, tvVideoTitle, tvWindowStatus, tvWindowTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // In the iv_fever case above, the name ends in id/iv_fever.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means no binding ever exists with a missing view. Callers
    // see only the first missing id, even when more views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
