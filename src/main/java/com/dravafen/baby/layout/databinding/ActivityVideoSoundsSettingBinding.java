/*
 * Binds the sounds setting layout, whose root is a ConstraintLayout holding a title include and a
 * WrapperSeekBar. inflate builds the tree from R.layout.activity_video_sounds_setting and passes
 * the root to bind. bind finds both children, wraps the title in LayoutCommonTitleBinding, and
 * only then constructs the object; a missing child raises a NullPointerException naming its ID.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.WrapperSeekBar;

public final class ActivityVideoSoundsSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named ctvTitle rather than commonTitle as on the other screens, because the field name matches
   * the include's ID ctv_title.
   */
  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final WrapperSeekBar volumeSeekBar;

  private ActivityVideoSoundsSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull WrapperSeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSoundsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSoundsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_sounds_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSoundsSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // If ctv_title is missing, the seek bar is never looked up and the message names ctv_title,
    // even when the seek bar is missing too.
    missingId: {
      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.volume_seek_bar;
      WrapperSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new ActivityVideoSoundsSettingBinding((ConstraintLayout) rootView, binding_ctvTitle,
          volumeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
