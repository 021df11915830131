/*
 * Typed holder for the views of the activity_video_activity_zoom_setting layout, so callers reach
 * each child through a final field instead of looking it up by id. Both inflate overloads end in
 * bind, which looks up all twelve child ids under the root and calls the private constructor only
 * when every lookup succeeds. A missing child stops construction with a NullPointerException that
 * names that id's resource, so no instance ever holds a null field.
 */
package com.dravafen.baby.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.camera.R;
import com.dravafen.baby.widget.VideoActivityZoneView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

public final class ActivityVideoActivityZoomSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup in bind and is never null
   * afterwards.
   */
  @NonNull
  public final ThingCameraView cameraPreview;

  @NonNull
  public final ImageView imgLoadStatus;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ConstraintLayout llGuide;

  @NonNull
  public final LinearLayout llLoadStatus;

  @NonNull
  public final LinearLayoutCompat llOption;

  @NonNull
  public final ProgressBar proBarVideo;

  @NonNull
  public final TextView tvLoadStatus;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final VideoActivityZoneView vazvZoomView;

  private ActivityVideoActivityZoomSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ThingCameraView cameraPreview, @NonNull ImageView imgLoadStatus,
      @NonNull ImageView ivCancel, @NonNull ImageView ivOk, @NonNull ImageView ivPhoto,
      @NonNull ConstraintLayout llGuide, @NonNull LinearLayout llLoadStatus,
      @NonNull LinearLayoutCompat llOption, @NonNull ProgressBar proBarVideo,
      @NonNull TextView tvLoadStatus, @NonNull TextView tvOk,
      @NonNull VideoActivityZoneView vazvZoomView) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.imgLoadStatus = imgLoadStatus;
    this.ivCancel = ivCancel;
    this.ivOk = ivOk;
    this.ivPhoto = ivPhoto;
    this.llGuide = llGuide;
    this.llLoadStatus = llLoadStatus;
    this.llOption = llOption;
    this.proBarVideo = proBarVideo;
    this.tvLoadStatus = tvLoadStatus;
    this.tvOk = tvOk;
    this.vazvZoomView = vazvZoomView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is fine here because the three-argument form touches parent only when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityVideoActivityZoomSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoActivityZoomSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so parent only supplies layout parameters; attaching
    // happens separately below, which is why parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_video_activity_zoom_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root that has already been inflated elsewhere; it performs no inflation
   * itself.
   */
  @NonNull
  public static ActivityVideoActivityZoomSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labelled block lets any failed lookup jump past the return with id still holding the
    // failing id; leaving the block normally is impossible, since its last statement returns.
    missingId: {
      id = R.id.camera_preview;
      ThingCameraView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.img_load_status;
      ImageView imgLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgLoadStatus == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      ConstraintLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.ll_load_status;
      LinearLayout llLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLoadStatus == null) {
        break missingId;
      }

      id = R.id.ll_option;
      LinearLayoutCompat llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.pro_bar_video;
      ProgressBar proBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (proBarVideo == null) {
        break missingId;
      }

      id = R.id.tv_load_status;
      TextView tvLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadStatus == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.vazv_zoom_view;
      VideoActivityZoneView vazvZoomView = ViewBindings.findChildViewById(rootView, id);
      if (vazvZoomView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned views.
      return new ActivityVideoActivityZoomSettingBinding((RelativeLayout) rootView, cameraPreview,
          imgLoadStatus, ivCancel, ivOk, ivPhoto, llGuide, llLoadStatus, llOption, proBarVideo,
          tvLoadStatus, tvOk, vazvZoomView);
    }
    // getResourceName gives a readable name in the form package:id/entry, for example ending in
    // id/tv_ok, instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, surfaces a layout mismatch when the binding is
    // created and not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
