/*
 * Binds dialog_beep_play_remind_on, whose binding exposes no child views and wraps only its
 * LinearLayout root. Both inflate overloads end in bind, which rejects null and casts the root.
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

public final class DialogBeepPlayRemindOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogBeepPlayRemindOnBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeepPlayRemindOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeepPlayRemindOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params. It is attached only when asked, and then it
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_beep_play_remind_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeepPlayRemindOnBinding bind(@NonNull View rootView) {
    // Without this check, null would pass the cast below and produce a binding with no root, so
    // the check fails early with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout's root is not a LinearLayout.
    return new DialogBeepPlayRemindOnBinding((LinearLayout) rootView);
  }
}
