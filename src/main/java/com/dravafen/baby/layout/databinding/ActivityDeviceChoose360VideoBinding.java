/*
 * Binds the 360-video device choice layout, whose root is a LinearLayout, to typed fields: two
 * option containers, a baby row and two learn-more texts. Unlike the screens with a title bar, it
 * has no nested binding. inflate builds the tree and calls bind. bind checks each child, stops at
 * the first missing one and otherwise calls the private constructor, so every field is non-null.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.RoundRelativeLayout;

public final class ActivityDeviceChoose360VideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSenseVideoTilt;

  @NonNull
  public final RoundLinearLayout llSenseVideoTilt2;

  @NonNull
  public final RoundRelativeLayout rlBaby;

  @NonNull
  public final TextView tvVideoTilt2LearnMore;

  @NonNull
  public final TextView tvVideoTiltLearnMore;

  private ActivityDeviceChoose360VideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSenseVideoTilt, @NonNull RoundLinearLayout llSenseVideoTilt2,
      @NonNull RoundRelativeLayout rlBaby, @NonNull TextView tvVideoTilt2LearnMore,
      @NonNull TextView tvVideoTiltLearnMore) {
    this.rootView = rootView;
    this.llSenseVideoTilt = llSenseVideoTilt;
    this.llSenseVideoTilt2 = llSenseVideoTilt2;
    this.rlBaby = rlBaby;
    this.tvVideoTilt2LearnMore = tvVideoTilt2LearnMore;
    this.tvVideoTiltLearnMore = tvVideoTiltLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceChoose360VideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller decides where the root goes and supplies its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceChoose360VideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the layout root. With attach
    // true the inflater would return the parent, and bind would search the parent's children
    // instead.
    View root = inflater.inflate(R.layout.activity_device_choose_360_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceChoose360VideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its lookup is tested, so a break leaves the first missing
    // view's ID for the error message.
    missingId: {
      id = R.id.ll_sense_video_tilt;
      LinearLayout llSenseVideoTilt = ViewBindings.findChildViewById(rootView, id);
      if (llSenseVideoTilt == null) {
        break missingId;
      }

      id = R.id.ll_sense_video_tilt2;
      RoundLinearLayout llSenseVideoTilt2 = ViewBindings.findChildViewById(rootView, id);
      if (llSenseVideoTilt2 == null) {
        break missingId;
      }

      id = R.id.rl_baby;
      // The search covers only rootView's descendants, so the same rl_baby ID used in other
      // layouts does not clash. A view of another type under this ID throws ClassCastException.
      RoundRelativeLayout rlBaby = ViewBindings.findChildViewById(rootView, id);
      if (rlBaby == null) {
        break missingId;
      }

      id = R.id.tv_video_tilt2_learn_more;
      TextView tvVideoTilt2LearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTilt2LearnMore == null) {
        break missingId;
      }

      id = R.id.tv_video_tilt_learn_more;
      TextView tvVideoTiltLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTiltLearnMore == null) {
        break missingId;
      }

      return new ActivityDeviceChoose360VideoBinding((LinearLayout) rootView, llSenseVideoTilt,
          llSenseVideoTilt2, rlBaby, tvVideoTilt2LearnMore, tvVideoTiltLearnMore);
    }
    // A missing tv_video_tilt_learn_more, for example, gives "Missing required view with ID:
    // <package>:id/tv_video_tilt_learn_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
