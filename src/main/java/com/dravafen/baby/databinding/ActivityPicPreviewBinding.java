/*
 * Wraps the picture preview screen's layout so callers reach its title, zoom containers, share
 * button and image views through typed fields. Each inflate overload builds the tree and hands it
 * to bind. Bind requires seven children and throws on the first one missing, but it looks up two
 * more without any check and stores them even when they are null. Only the static factories create
 * instances, since the constructor is private, and every field is set once.
 */
package com.dravafen.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.R;
import com.dravafen.baby.layout.databinding.LayoutCommonTitleBinding;
import com.dravafen.baby.widget.zoom.ZoomLayout;
import com.calverex.drawee.view.DecryptImageView;

public final class ActivityPicPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  /**
   * May be null when the inflated layout has no iv_normal_pic, so callers must check it before
   * use.
   */
  @Nullable
  public final ImageView ivNormalPic;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final DecryptImageView ivVideoRecord;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final ImageView viewTip;

  @NonNull
  public final ZoomLayout zlZoom;

  /**
   * May be null when the inflated layout has no zl_zoom_normal; check before use.
   */
  @Nullable
  public final ZoomLayout zlZoomNormal;

  private ActivityPicPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @Nullable ImageView ivNormalPic,
      @NonNull ImageView ivShare, @NonNull DecryptImageView ivVideoRecord, @NonNull Space space1,
      @NonNull Space space2, @NonNull ImageView viewTip, @NonNull ZoomLayout zlZoom,
      @Nullable ZoomLayout zlZoomNormal) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ivNormalPic = ivNormalPic;
    this.ivShare = ivShare;
    this.ivVideoRecord = ivVideoRecord;
    this.space1 = space1;
    this.space2 = space2;
    this.viewTip = viewTip;
    this.zlZoom = zlZoom;
    this.zlZoomNormal = zlZoomNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_pic_preview, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicPreviewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    // ivNormalPic and zlZoomNormal are optional and may be null.
    int id;
    // A failed required lookup breaks out of this block, skipping the return and reaching the
    // exception below with id set to that view.
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      // The lookup passes the resource id directly instead of assigning id, and its result is
      // never checked, so a missing iv_normal_pic neither stops bind nor changes the reported id.
      ImageView ivNormalPic = ViewBindings.findChildViewById(rootView, R.id.iv_normal_pic);

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_video_record;
      DecryptImageView ivVideoRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRecord == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.view_tip;
      ImageView viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }

      id = R.id.zl_zoom;
      ZoomLayout zlZoom = ViewBindings.findChildViewById(rootView, id);
      if (zlZoom == null) {
        break missingId;
      }

      // Same as iv_normal_pic: a missing zl_zoom_normal leaves this null and bind goes on.
      ZoomLayout zlZoomNormal = ViewBindings.findChildViewById(rootView, R.id.zl_zoom_normal);

      // Reached only when all seven required views are found; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityPicPreviewBinding((ConstraintLayout) rootView, binding_commonTitle,
          ivNormalPic, ivShare, ivVideoRecord, space1, space2, viewTip, zlZoom, zlZoomNormal);
    }
    // id can only name a required view here, e.g. "com.dravafen.baby:id/zl_zoom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
