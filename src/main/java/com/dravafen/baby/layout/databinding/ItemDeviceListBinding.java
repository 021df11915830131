/*
 * Binds the item_device_list layout, rooted in a LinearLayout, to typed fields for its containers,
 * learn-more text views and an included title bar. inflate passes the inflated root to bind, which
 * looks up thirteen child views in a fixed order and throws an exception naming the first one
 * absent. The title entry is handled differently from the rest. Its view is passed to
 * LayoutCommonTitleBinding.bind, and the resulting nested binding is stored instead of the view.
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

public final class ItemDeviceListBinding implements ViewBinding {
  /**
   * bind casts its root to LinearLayout only after all lookups succeed, so a root of another type
   * fails with a ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCamera360;

  @NonNull
  public final LinearLayout layoutWirelessCamera;

  @NonNull
  public final LinearLayout llSenseBaby;

  @NonNull
  public final LinearLayout llSenseFever;

  /**
   * llSenseNursery, rlBaby and rlFever are typed as the app's Round layout widgets, so the layout
   * must use those classes at these ids. Otherwise the generic lookup result fails its cast at the
   * assignment in bind.
   */
  @NonNull
  public final RoundLinearLayout llSenseNursery;

  @NonNull
  public final LinearLayout llSenseVideo;

  @NonNull
  public final RoundRelativeLayout rlBaby;

  @NonNull
  public final RoundRelativeLayout rlFever;

  /**
   * Holds the nested binding for the included title bar, not a view, and its own views are reached
   * through it. It is built during bind, so it exists whenever this binding does.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvBabyLearnMore;

  @NonNull
  public final TextView tvFeverLearnMore;

  @NonNull
  public final TextView tvNurseryLearnMore;

  @NonNull
  public final TextView tvVideoLearnMore;

  /**
   * Parameter order must match the argument list in bind's return. Several parameters share the
   * LinearLayout or TextView type, so a swap would compile but wire the wrong views.
   */
  private ItemDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCamera360, @NonNull LinearLayout layoutWirelessCamera,
      @NonNull LinearLayout llSenseBaby, @NonNull LinearLayout llSenseFever,
      @NonNull RoundLinearLayout llSenseNursery, @NonNull LinearLayout llSenseVideo,
      @NonNull RoundRelativeLayout rlBaby, @NonNull RoundRelativeLayout rlFever,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvBabyLearnMore,
      @NonNull TextView tvFeverLearnMore, @NonNull TextView tvNurseryLearnMore,
      @NonNull TextView tvVideoLearnMore) {
    this.rootView = rootView;
    this.layoutCamera360 = layoutCamera360;
    this.layoutWirelessCamera = layoutWirelessCamera;
    this.llSenseBaby = llSenseBaby;
    this.llSenseFever = llSenseFever;
    this.llSenseNursery = llSenseNursery;
    this.llSenseVideo = llSenseVideo;
    this.rlBaby = rlBaby;
    this.rlFever = rlFever;
    this.title = title;
    this.tvBabyLearnMore = tvBabyLearnMore;
    this.tvFeverLearnMore = tvFeverLearnMore;
    this.tvNurseryLearnMore = tvNurseryLearnMore;
    this.tvVideoLearnMore = tvVideoLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root rather than the parent, and a
    // non-null parent is used only to build its LayoutParams.
    View root = inflater.inflate(R.layout.item_device_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so after a break it holds the first missing id in the order
    // below.
    missingId: {
      id = R.id.layout_camera_360;
      LinearLayout layoutCamera360 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera360 == null) {
        break missingId;
      }

      id = R.id.layout_wireless_camera;
      LinearLayout layoutWirelessCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutWirelessCamera == null) {
        break missingId;
      }

      id = R.id.ll_sense_baby;
      LinearLayout llSenseBaby = ViewBindings.findChildViewById(rootView, id);
      if (llSenseBaby == null) {
        break missingId;
      }

      id = R.id.ll_sense_fever;
      LinearLayout llSenseFever = ViewBindings.findChildViewById(rootView, id);
      if (llSenseFever == null) {
        break missingId;
      }

      id = R.id.ll_sense_nursery;
      RoundLinearLayout llSenseNursery = ViewBindings.findChildViewById(rootView, id);
      if (llSenseNursery == null) {
        break missingId;
      }

      id = R.id.ll_sense_video;
      LinearLayout llSenseVideo = ViewBindings.findChildViewById(rootView, id);
      if (llSenseVideo == null) {
        break missingId;
      }

      id = R.id.rl_baby;
      RoundRelativeLayout rlBaby = ViewBindings.findChildViewById(rootView, id);
      if (rlBaby == null) {
        break missingId;
      }

      id = R.id.rl_fever;
      RoundRelativeLayout rlFever = ViewBindings.findChildViewById(rootView, id);
      if (rlFever == null) {
        break missingId;
      }

      // The title view is only checked for null here. Once found, it is handed to the nested
      // binding rather than stored directly.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Any exception thrown by LayoutCommonTitleBinding.bind propagates out of this bind before
      // the four learn-more text views are looked up.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_baby_learn_more;
      TextView tvBabyLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_fever_learn_more;
      TextView tvFeverLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFeverLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_nursery_learn_more;
      TextView tvNurseryLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNurseryLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_video_learn_more;
      TextView tvVideoLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLearnMore == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. binding_title, not the raw title view,
      // is what fills the title field.
      return new ItemDeviceListBinding((LinearLayout) rootView, layoutCamera360,
          layoutWirelessCamera, llSenseBaby, llSenseFever, llSenseNursery, llSenseVideo, rlBaby,
          rlFever, binding_title, tvBabyLearnMore, tvFeverLearnMore, tvNurseryLearnMore,
          tvVideoLearnMore);
    }
    // For example, if tv_nursery_learn_more alone is absent, id still equals that constant here,
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
