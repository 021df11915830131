/*
 * Holds typed references to the twelve required views of the nursery device choose layout, whose
 * root is a plain LinearLayout. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up each child in a fixed order and builds the object only if every one is
 * present; otherwise it throws with the resource name of the first id it could not find. Unlike
 * the bindings with a title include, this one holds no nested binding, so each field is a direct
 * view reference set once in the private constructor.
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
import com.dravafen.baby.widget.RoundConstraintLayout;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.RoundRelativeLayout;

public final class ActivityNurseryDeviceChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundRelativeLayout llBabyScale;

  @NonNull
  public final LinearLayout llPowerStrip;

  @NonNull
  public final LinearLayout llPowerStripTitle;

  @NonNull
  public final LinearLayout llSenseSmoke;

  @NonNull
  public final LinearLayout llSenseWindow;

  @NonNull
  public final RoundConstraintLayout rclSmoke;

  @NonNull
  public final RoundConstraintLayout rclWindow;

  @NonNull
  public final RoundLinearLayout rllPowerStrip;

  @NonNull
  public final TextView tvBabyScaleLearnMore;

  @NonNull
  public final TextView tvPowerStripLearnMore;

  @NonNull
  public final TextView tvSmokeLearnMore;

  @NonNull
  public final TextView tvWindowLearnMore;

  private ActivityNurseryDeviceChooseBinding(@NonNull LinearLayout rootView,
      @NonNull RoundRelativeLayout llBabyScale, @NonNull LinearLayout llPowerStrip,
      @NonNull LinearLayout llPowerStripTitle, @NonNull LinearLayout llSenseSmoke,
      @NonNull LinearLayout llSenseWindow, @NonNull RoundConstraintLayout rclSmoke,
      @NonNull RoundConstraintLayout rclWindow, @NonNull RoundLinearLayout rllPowerStrip,
      @NonNull TextView tvBabyScaleLearnMore, @NonNull TextView tvPowerStripLearnMore,
      @NonNull TextView tvSmokeLearnMore, @NonNull TextView tvWindowLearnMore) {
    this.rootView = rootView;
    this.llBabyScale = llBabyScale;
    this.llPowerStrip = llPowerStrip;
    this.llPowerStripTitle = llPowerStripTitle;
    this.llSenseSmoke = llSenseSmoke;
    this.llSenseWindow = llSenseWindow;
    this.rclSmoke = rclSmoke;
    this.rclWindow = rclWindow;
    this.rllPowerStrip = rllPowerStrip;
    this.tvBabyScaleLearnMore = tvBabyScaleLearnMore;
    this.tvPowerStripLearnMore = tvPowerStripLearnMore;
    this.tvSmokeLearnMore = tvSmokeLearnMore;
    this.tvWindowLearnMore = tvWindowLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNurseryDeviceChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout params and the caller must place
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNurseryDeviceChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; addView attaches it
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nursery_device_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNurseryDeviceChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out of this
    // block, id still names that view. Example: if the first five children are found but rcl_smoke
    // is not, id holds R.id.rcl_smoke and the remaining six lookups never run.
    missingId: {
      id = R.id.ll_baby_scale;
      // The generic lookup takes its type from this variable, so a view with this id of another
      // class throws ClassCastException at assignment instead of yielding null.
      RoundRelativeLayout llBabyScale = ViewBindings.findChildViewById(rootView, id);
      if (llBabyScale == null) {
        break missingId;
      }

      id = R.id.ll_power_strip;
      LinearLayout llPowerStrip = ViewBindings.findChildViewById(rootView, id);
      if (llPowerStrip == null) {
        break missingId;
      }

      id = R.id.ll_power_strip_title;
      LinearLayout llPowerStripTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPowerStripTitle == null) {
        break missingId;
      }

      id = R.id.ll_sense_smoke;
      LinearLayout llSenseSmoke = ViewBindings.findChildViewById(rootView, id);
      if (llSenseSmoke == null) {
        break missingId;
      }

      id = R.id.ll_sense_window;
      LinearLayout llSenseWindow = ViewBindings.findChildViewById(rootView, id);
      if (llSenseWindow == null) {
        break missingId;
      }

      id = R.id.rcl_smoke;
      RoundConstraintLayout rclSmoke = ViewBindings.findChildViewById(rootView, id);
      if (rclSmoke == null) {
        break missingId;
      }

      id = R.id.rcl_window;
      RoundConstraintLayout rclWindow = ViewBindings.findChildViewById(rootView, id);
      if (rclWindow == null) {
        break missingId;
      }

      // This id uses a different spelling style from the others; it is looked up exactly as
      // written, so a change to the id must be made here as well.
      id = R.id.rllPowerStrip;
      RoundLinearLayout rllPowerStrip = ViewBindings.findChildViewById(rootView, id);
      if (rllPowerStrip == null) {
        break missingId;
      }

      id = R.id.tv_baby_scale_learn_more;
      TextView tvBabyScaleLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyScaleLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_power_strip_learn_more;
      TextView tvPowerStripLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerStripLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_smoke_learn_more;
      TextView tvSmokeLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_window_learn_more;
      TextView tvWindowLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowLearnMore == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; arguments follow the constructor's
      // parameter order.
      return new ActivityNurseryDeviceChooseBinding((LinearLayout) rootView, llBabyScale,
          llPowerStrip, llPowerStripTitle, llSenseSmoke, llSenseWindow, rclSmoke, rclWindow,
          rllPowerStrip, tvBabyScaleLearnMore, tvPowerStripLearnMore, tvSmokeLearnMore,
          tvWindowLearnMore);
    }
    // getResourceName turns the recorded id into a readable name for the exception message and
    // itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
