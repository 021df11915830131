/*
 * Gives typed access to the three views of the layout_bind_device_status layout: a plain View, a
 * CircleProgressBar and a WaveView. inflate creates the tree, adds the root to parent only when
 * asked, and hands it to bind. bind resolves each child by id and casts the root to FrameLayout.
 * If any child is absent, no binding is made and a NullPointerException names the missing
 * resource.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.widget.CircleProgressBar;
import com.dravafen.baby.widget.WaveView;
import com.nordarel.baby.R;

public final class LayoutBindDeviceStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vStep2Animation;

  @NonNull
  public final CircleProgressBar vStep3Progress;

  @NonNull
  public final WaveView wvStep1Animation;

  private LayoutBindDeviceStatusBinding(@NonNull FrameLayout rootView,
      @NonNull View vStep2Animation, @NonNull CircleProgressBar vStep3Progress,
      @NonNull WaveView wvStep1Animation) {
    this.rootView = rootView;
    this.vStep2Animation = vStep2Animation;
    this.vStep3Progress = vStep3Progress;
    this.wvStep1Animation = wvStep1Animation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root. The false argument
    // keeps the inflater from adding the root itself, so only the attachToParent branch does that.
    View root = inflater.inflate(R.layout.layout_bind_device_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindDeviceStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first gap. If both v_step_3_progress and
    // wv_step_1_animation are absent, id still holds the progress id when the block is left, so
    // only that one is reported.
    missingId: {
      id = R.id.v_step_2_animation;
      View vStep2Animation = ViewBindings.findChildViewById(rootView, id);
      if (vStep2Animation == null) {
        break missingId;
      }

      id = R.id.v_step_3_progress;
      CircleProgressBar vStep3Progress = ViewBindings.findChildViewById(rootView, id);
      if (vStep3Progress == null) {
        break missingId;
      }

      id = R.id.wv_step_1_animation;
      WaveView wvStep1Animation = ViewBindings.findChildViewById(rootView, id);
      if (wvStep1Animation == null) {
        break missingId;
      }

      return new LayoutBindDeviceStatusBinding((FrameLayout) rootView, vStep2Animation,
          vStep3Progress, wvStep1Animation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
