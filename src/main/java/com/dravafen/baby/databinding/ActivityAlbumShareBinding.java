/*
 * Wraps the album share screen's layout so callers reach each child view through a typed field
 * instead of repeated id lookups. Either inflate overload builds the view tree and passes it to
 * bind. Bind resolves nine required children, wraps the nested title view in its own binding class
 * and passes everything to the private constructor. The class can only be built through these
 * static factories, and each field is set once in the constructor and never reassigned.
 */
package com.dravafen.baby.databinding;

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

import cn.jzvd.JzvdStd;

import com.dravafen.baby.R;
import com.dravafen.baby.layout.databinding.LayoutCommonTitleBinding;

public final class ActivityAlbumShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private ActivityAlbumShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull LayoutCommonTitleBinding ctvTitle,
      @NonNull ImageView ivDelete, @NonNull ImageView ivFullScreen, @NonNull ImageView ivShare,
      @NonNull ImageView ivVideo, @NonNull JzvdStd jzVideo, @NonNull TextView tvDate,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.ctvTitle = ctvTitle;
    this.ivDelete = ivDelete;
    this.ivFullScreen = ivFullScreen;
    this.ivShare = ivShare;
    this.ivVideo = ivVideo;
    this.jzVideo = jzVideo;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent only to build layout params; attaching is
    // done by hand below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.activity_album_share, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumShareBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the exception with id still set to the view that was not found.
    missingId: {
      id = R.id.cl_video;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      // The title is first looked up as a plain View so the missing-view check reports its id;
      // only after that check is it wrapped by LayoutCommonTitleBinding.bind.
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.jz_video;
      JzvdStd jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children have been found.
      return new ActivityAlbumShareBinding((ConstraintLayout) rootView, clVideo, binding_ctvTitle,
          ivDelete, ivFullScreen, ivShare, ivVideo, jzVideo, tvDate, tvTime);
    }
    // id still holds the lookup that failed, so the name is of the form package:id/entry, e.g.
    // "com.dravafen.baby:id/tv_time" when tv_time is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
