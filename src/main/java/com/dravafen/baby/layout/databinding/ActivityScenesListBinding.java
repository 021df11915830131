/*
 * Wraps a layout whose root is a FrameLayout and exposes that root both through getRoot and as
 * flContent. bind makes no child lookups, so it never throws for a missing id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.layout.R;

public final class ActivityScenesListBinding implements ViewBinding {
     @NonNull
     private final FrameLayout rootView;

     @NonNull
     public final FrameLayout flContent;

     private ActivityScenesListBinding(@NonNull FrameLayout rootView,
             @NonNull FrameLayout flContent) {
          this.rootView = rootView;
          this.flContent = flContent;
     }

     @Override
     @NonNull
     public FrameLayout getRoot() {
          return rootView;
     }

     @NonNull
     public static ActivityScenesListBinding inflate(@NonNull LayoutInflater inflater) {
          return inflate(inflater, null, false);
     }

     @NonNull
     public static ActivityScenesListBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
          // Attach is false in the inflater call; attaching happens below only when asked and then
          // needs a non-null parent.
          View root = inflater.inflate(R.layout.activity_scenes_list, parent, false);
          if (attachToParent) {
               parent.addView(root);
          }
          return bind(root);
     }

     @NonNull
     public static ActivityScenesListBinding bind(@NonNull View rootView) {
          // A null root throws NullPointerException with message rootView; no lookup by id can
          // fail here.
          if (rootView == null) {
               throw new NullPointerException("rootView");
          }

          // flContent is the root itself, so it and rootView are the same object; the cast throws
          // ClassCastException if the root is not a FrameLayout.
          FrameLayout flContent = (FrameLayout) rootView;

          return new ActivityScenesListBinding((FrameLayout) rootView, flContent);
     }
}
