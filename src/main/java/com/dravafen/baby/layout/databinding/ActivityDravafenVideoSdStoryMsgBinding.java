/*
 * Wraps the activity_dravafen_video_sd_story_msg layout: a RelativeLayout root with an image, four
 * text views, three LoadingView widgets and an included title. inflate inflates the layout and
 * defers to bind. bind looks up each child in order, and for the included title it builds a nested
 * LayoutCommonTitleBinding from the found view. bind returns a complete binding or throws with the
 * resource name of the first id it could not find.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.LoadingView;

/**
 * Holds the views of R.layout.activity_dravafen_video_sd_story_msg, including the nested binding for
 * the included title. Fields are non-null once bind returns.
 */
public final class ActivityDravafenVideoSdStoryMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQa;

  /**
   * Holds the nested binding for the included title, not the title view itself, so the title's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final LoadingView noUsedLoading;

  @NonNull
  public final LoadingView totalLoading;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvNoUsedVolume;

  @NonNull
  public final TextView tvTotalVolume;

  @NonNull
  public final TextView tvUsedVolume;

  @NonNull
  public final LoadingView usedLoading;

  /**
   * Plain assignment with no checks; bind calls this only after every lookup, including the nested
   * title binding, has succeeded.
   */
  private ActivityDravafenVideoSdStoryMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQa, @NonNull LayoutCommonTitleBinding layoutTitle,
      @NonNull LoadingView noUsedLoading, @NonNull LoadingView totalLoading,
      @NonNull TextView tvFormat, @NonNull TextView tvNoUsedVolume,
      @NonNull TextView tvTotalVolume, @NonNull TextView tvUsedVolume,
      @NonNull LoadingView usedLoading) {
    this.rootView = rootView;
    this.ivQa = ivQa;
    this.layoutTitle = layoutTitle;
    this.noUsedLoading = noUsedLoading;
    this.totalLoading = totalLoading;
    this.tvFormat = tvFormat;
    this.tvNoUsedVolume = tvNoUsedVolume;
    this.tvTotalVolume = tvTotalVolume;
    this.tvUsedVolume = tvUsedVolume;
    this.usedLoading = usedLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDravafenVideoSdStoryMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller decides where
    // getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDravafenVideoSdStoryMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root instead of parent, which bind needs;
    // attaching happens below only when asked, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dravafen_video_sd_story_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every required view is searched under rootView in a fixed order, and the first null stops the
   * search. Result types come from the casts on assignment, so a view of the wrong class under an
   * expected id throws ClassCastException here.
   */
  @NonNull
  public static ActivityDravafenVideoSdStoryMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed check jump straight to the error path with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.iv_qa;
      ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because the nested binding's bind takes a View; the null check
      // must come first so that bind is never given null.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // id is not changed by this call, so any exception raised inside
      // LayoutCommonTitleBinding.bind comes from that call itself, not from the missingId path
      // below.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.no_used_loading;
      LoadingView noUsedLoading = ViewBindings.findChildViewById(rootView, id);
      if (noUsedLoading == null) {
        break missingId;
      }

      id = R.id.total_loading;
      LoadingView totalLoading = ViewBindings.findChildViewById(rootView, id);
      if (totalLoading == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvNoUsedVolume;
      TextView tvNoUsedVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUsedVolume == null) {
        break missingId;
      }

      id = R.id.tvTotalVolume;
      TextView tvTotalVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVolume == null) {
        break missingId;
      }

      id = R.id.tvUsedVolume;
      TextView tvUsedVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedVolume == null) {
        break missingId;
      }

      id = R.id.used_loading;
      LoadingView usedLoading = ViewBindings.findChildViewById(rootView, id);
      if (usedLoading == null) {
        break missingId;
      }

      // Only reached once all nine lookups succeed; the cast assumes the layout root is a
      // RelativeLayout.
      return new ActivityDravafenVideoSdStoryMsgBinding((RelativeLayout) rootView, ivQa,
          binding_layoutTitle, noUsedLoading, totalLoading, tvFormat, tvNoUsedVolume,
          tvTotalVolume, tvUsedVolume, usedLoading);
    }
    // Resolves the failing id to its package:type/entry name, for example one ending in
    // id/used_loading, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
