/*
 * Binds dialog_background_audio_on, whose binding holds no child views and keeps only its
 * LinearLayout root. The inflate overloads create the tree and pass it to bind, which checks for
 * null and wraps the root.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.layout.R;

public final class DialogBackgroundAudioOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogBackgroundAudioOnBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackgroundAudioOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackgroundAudioOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null, because it is attached by hand
    // with addView.
    View root = inflater.inflate(R.layout.dialog_background_audio_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackgroundAudioOnBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is the step that rejects a null root before a
    // binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a LinearLayout, or this throws ClassCastException.
    return new DialogBackgroundAudioOnBinding((LinearLayout) rootView);
  }
}
