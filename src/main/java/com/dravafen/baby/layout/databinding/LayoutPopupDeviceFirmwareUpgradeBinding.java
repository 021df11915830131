/*
 * Wraps one inflated popup layout, handing callers its ConstraintLayout root and ten child views
 * as final fields so no later lookups are needed. Both inflate overloads inflate the layout
 * resource and pass the root to bind. bind looks up each required child by id, stops at the first
 * one absent and reports it, and otherwise builds the object through the private constructor.
 * Fields are set once and never change, so each binding stays tied to the view tree it was built
 * from.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class LayoutPopupDeviceFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final LinearLayoutCompat clContent;

  @NonNull
  public final ConstraintLayout clUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUpdateTypeIcon;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvNewVersionContent;

  @NonNull
  public final TextView tvNewVersionTitle;

  @NonNull
  public final TextView tvUpdateNow;

  @NonNull
  public final View viewBgTop;

  private LayoutPopupDeviceFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull LinearLayoutCompat clContent,
      @NonNull ConstraintLayout clUpdate, @NonNull ImageView ivClose,
      @NonNull ImageView ivUpdateTypeIcon, @NonNull TextView tvNewVersion,
      @NonNull TextView tvNewVersionContent, @NonNull TextView tvNewVersionTitle,
      @NonNull TextView tvUpdateNow, @NonNull View viewBgTop) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clContent = clContent;
    this.clUpdate = clUpdate;
    this.ivClose = ivClose;
    this.ivUpdateTypeIcon = ivUpdateTypeIcon;
    this.tvNewVersion = tvNewVersion;
    this.tvNewVersionContent = tvNewVersionContent;
    this.tvNewVersionTitle = tvNewVersionTitle;
    this.tvUpdateNow = tvUpdateNow;
    this.viewBgTop = viewBgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupDeviceFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupDeviceFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always false so the call returns the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_popup_device_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupDeviceFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it holding the view that was not found.
    // Lookups run in field order: if both cl_bg and tv_update_now are missing, only cl_bg is
    // reported.
    missingId: {
      id = R.id.cl_bg;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when the id is absent.
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayoutCompat clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_update;
      ConstraintLayout clUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clUpdate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_update_type_icon;
      ImageView ivUpdateTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version_content;
      TextView tvNewVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionContent == null) {
        break missingId;
      }

      id = R.id.tv_new_version_title;
      TextView tvNewVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_now;
      TextView tvUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateNow == null) {
        break missingId;
      }

      id = R.id.view_bg_top;
      View viewBgTop = ViewBindings.findChildViewById(rootView, id);
      if (viewBgTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException unless the
      // layout root is a ConstraintLayout.
      return new LayoutPopupDeviceFirmwareUpgradeBinding((ConstraintLayout) rootView, clBg,
          clContent, clUpdate, ivClose, ivUpdateTypeIcon, tvNewVersion, tvNewVersionContent,
          tvNewVersionTitle, tvUpdateNow, viewBgTop);
    }
    // Maps the numeric id back to its resource name, so a missing iv_close yields a message ending
    // in id/iv_close rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
