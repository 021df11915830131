/*
 * Gives typed access to the local playback layout: a LinearLayoutCompat root holding a shared
 * title, stored as a nested LayoutCommonTitleBinding, and a FrameLayout content area. bind checks
 * cl_title and then fl_content, and throws a NullPointerException naming whichever is found
 * missing first.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityLocalPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutCommonTitleBinding clTitle;

  @NonNull
  public final FrameLayout flContent;

  private ActivityLocalPlaybackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutCommonTitleBinding clTitle, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_local_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalPlaybackBinding bind(@NonNull View rootView) {
    // id keeps the last attempted lookup so the error path can name it.
    int id;
    missingId: {
      id = R.id.cl_title;
      View clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }
      // Built only after the null check; the nested binding replaces the raw view in the
      // constructor call.
      LayoutCommonTitleBinding binding_clTitle = LayoutCommonTitleBinding.bind(clTitle);

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ActivityLocalPlaybackBinding((LinearLayoutCompat) rootView, binding_clTitle,
          flContent);
    }
    // If cl_title is missing, fl_content is never searched and the message names cl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
