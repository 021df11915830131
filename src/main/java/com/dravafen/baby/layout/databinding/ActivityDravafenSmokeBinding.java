/*
 * Wraps the activity_dravafen_smoke layout so callers reach its thirteen child views through typed
 * fields instead of repeated lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind finds every required child by id, in a fixed order, and either returns a fully
 * filled binding or throws, naming the first id it could not find. The constructor is private, so
 * bind is the only way to get an instance, and getRoot hands back the same root view bind
 * received, cast to LinearLayout.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.SwitchButtonNew;

/**
 * Holds the views of R.layout.activity_dravafen_smoke. Every field is non-null once bind returns,
 * because bind throws instead of building the object when any view is missing.
 */
public final class ActivityDravafenSmokeBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private so only getRoot exposes it and typed as the layout's
   * outer LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivWindowStatus;

  @NonNull
  public final LinearLayout llMovementDetected;

  @NonNull
  public final LinearLayout llSig;

  @NonNull
  public final ListView lvChild;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final SwitchButtonNew sbBatteryLevelAlert;

  @NonNull
  public final SwitchButtonNew sbDisassambledAlert;

  @NonNull
  public final SwitchButtonNew sbSmokeAlert;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMovement;

  @NonNull
  public final TextView tvSignal;

  @NonNull
  public final TextView tvWindowStatus;

  /**
   * Only assigns and never checks for null; it relies on bind having already stopped on any
   * missing view before calling it.
   */
  private ActivityDravafenSmokeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSignal,
      @NonNull ImageView ivWindowStatus, @NonNull LinearLayout llMovementDetected,
      @NonNull LinearLayout llSig, @NonNull ListView lvChild, @NonNull RelativeLayout rlBottom,
      @NonNull SwitchButtonNew sbBatteryLevelAlert, @NonNull SwitchButtonNew sbDisassambledAlert,
      @NonNull SwitchButtonNew sbSmokeAlert, @NonNull TextView tvDelete,
      @NonNull TextView tvMovement, @NonNull TextView tvSignal, @NonNull TextView tvWindowStatus) {
    this.rootView = rootView;
    this.ivSignal = ivSignal;
    this.ivWindowStatus = ivWindowStatus;
    this.llMovementDetected = llMovementDetected;
    this.llSig = llSig;
    this.lvChild = lvChild;
    this.rlBottom = rlBottom;
    this.sbBatteryLevelAlert = sbBatteryLevelAlert;
    this.sbDisassambledAlert = sbDisassambledAlert;
    this.sbSmokeAlert = sbSmokeAlert;
    this.tvDelete = tvDelete;
    this.tvMovement = tvMovement;
    this.tvSignal = tvSignal;
    this.tvWindowStatus = tvWindowStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must place getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityDravafenSmokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDravafenSmokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, which keeps bind searching from the right view; a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_dravafen_smoke, parent, false);
    // Attaching is done by hand after inflation, so attachToParent set to true needs a non-null
    // parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view that already holds this layout, such as one inflated elsewhere. Each
   * findChildViewById result is cast to its local variable's type, so a view of another class
   * under a matching id fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityDravafenSmokeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so a break out of this labelled block leaves it
    // holding the id that came back null. Because lookups run in this order, if both iv_signal and
    // tv_signal are absent, only iv_signal is reported.
    missingId: {
      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.iv_window_status;
      ImageView ivWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowStatus == null) {
        break missingId;
      }

      id = R.id.ll_movement_detected;
      LinearLayout llMovementDetected = ViewBindings.findChildViewById(rootView, id);
      if (llMovementDetected == null) {
        break missingId;
      }

      id = R.id.ll_sig;
      LinearLayout llSig = ViewBindings.findChildViewById(rootView, id);
      if (llSig == null) {
        break missingId;
      }

      id = R.id.lv_child;
      ListView lvChild = ViewBindings.findChildViewById(rootView, id);
      if (lvChild == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.sb_battery_level_alert;
      SwitchButtonNew sbBatteryLevelAlert = ViewBindings.findChildViewById(rootView, id);
      if (sbBatteryLevelAlert == null) {
        break missingId;
      }

      id = R.id.sb_disassambled_alert;
      SwitchButtonNew sbDisassambledAlert = ViewBindings.findChildViewById(rootView, id);
      if (sbDisassambledAlert == null) {
        break missingId;
      }

      id = R.id.sb_smoke_alert;
      SwitchButtonNew sbSmokeAlert = ViewBindings.findChildViewById(rootView, id);
      if (sbSmokeAlert == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_movement;
      TextView tvMovement = ViewBindings.findChildViewById(rootView, id);
      if (tvMovement == null) {
        break missingId;
      }

      id = R.id.tv_signal;
      TextView tvSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvSignal == null) {
        break missingId;
      }

      id = R.id.tv_window_status;
      TextView tvWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException for any other root class.
      return new ActivityDravafenSmokeBinding((LinearLayout) rootView, ivSignal, ivWindowStatus,
          llMovementDetected, llSig, lvChild, rlBottom, sbBatteryLevelAlert, sbDisassambledAlert,
          sbSmokeAlert, tvDelete, tvMovement, tvSignal, tvWindowStatus);
    }
    // Turns the integer id into its package:type/entry resource name, so the message ends in
    // id/lv_child, for example, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws here, no partly filled binding ever reaches a caller, and code catching
    // NullPointerException also catches a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
