/*
 * Inflates the activity_device_choose_wireless_video layout, whose root is a LinearLayout, and
 * gives typed access to five of its child views. Both inflate overloads lead into bind, which
 * finds each child by ID and throws a NullPointerException naming the first ID it cannot find; the
 * private constructor runs only when every ID was found. The object only holds references: callers
 * read the public final fields directly and use getRoot for the top-level view.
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

public final class ActivityDeviceChooseWirelessVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSenseVideo01;

  @NonNull
  public final RoundLinearLayout llSenseVideo02;

  @NonNull
  public final RoundRelativeLayout rlBaby;

  @NonNull
  public final TextView tvVideo01LearnMore;

  @NonNull
  public final TextView tvVideo02LearnMore;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityDeviceChooseWirelessVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSenseVideo01, @NonNull RoundLinearLayout llSenseVideo02,
      @NonNull RoundRelativeLayout rlBaby, @NonNull TextView tvVideo01LearnMore,
      @NonNull TextView tvVideo02LearnMore) {
    this.rootView = rootView;
    this.llSenseVideo01 = llSenseVideo01;
    this.llSenseVideo02 = llSenseVideo02;
    this.rlBaby = rlBaby;
    this.tvVideo01LearnMore = tvVideo01LearnMore;
    this.tvVideo02LearnMore = tvVideo02LearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceChooseWirelessVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceChooseWirelessVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps the
    // root detached so the add below happens only on request; with attachToParent true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_device_choose_wireless_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceChooseWirelessVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_sense_video_01;
      LinearLayout llSenseVideo01 = ViewBindings.findChildViewById(rootView, id);
      if (llSenseVideo01 == null) {
        break missingId;
      }

      // Example: if ll_sense_video_01 is found but ll_sense_video_02 is not, id holds
      // R.id.ll_sense_video_02 when the break below runs, and the message ends with that ID's
      // resource name.
      id = R.id.ll_sense_video_02;
      RoundLinearLayout llSenseVideo02 = ViewBindings.findChildViewById(rootView, id);
      if (llSenseVideo02 == null) {
        break missingId;
      }

      id = R.id.rl_baby;
      RoundRelativeLayout rlBaby = ViewBindings.findChildViewById(rootView, id);
      if (rlBaby == null) {
        break missingId;
      }

      id = R.id.tv_video_01_learn_more;
      TextView tvVideo01LearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo01LearnMore == null) {
        break missingId;
      }

      id = R.id.tv_video_02_learn_more;
      TextView tvVideo02LearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo02LearnMore == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all children exist.
      return new ActivityDeviceChooseWirelessVideoBinding((LinearLayout) rootView, llSenseVideo01,
          llSenseVideo02, rlBaby, tvVideo01LearnMore, tvVideo02LearnMore);
    }
    // Reached only through a break, so id holds the ID that was not found; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
