/*
 * Binds the views of the view_home_baby4_breathing layout, whose root is a LinearLayout, to ten
 * typed fields. The inflate overloads create the tree and delegate to bind. bind looks up each
 * child by id in a fixed order, stops at the first one that is absent, and otherwise passes all of
 * them to the private constructor. Callers then read the public final fields, or take the root
 * from getRoot to place it in a hierarchy.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.widget.MediumBoldTextView;
import com.nordarel.baby.R;

public final class ViewHomeBaby4BreathingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBreathIcon;

  @NonNull
  public final ImageView ivBreathStatus;

  @NonNull
  public final ImageView ivWearCheck;

  /**
   * The two ConstraintLayout fields are container views inside the layout. The root itself is only
   * reachable through getRoot.
   */
  @NonNull
  public final ConstraintLayout llBabyData;

  @NonNull
  public final ConstraintLayout llBreathing;

  @NonNull
  public final ProgressBar pbBreath;

  @NonNull
  public final TextView tvBelow;

  /**
   * Declared as MediumBoldTextView, so bind needs the view with id tv_breath_count1 to be of that
   * class or a subclass of it. Otherwise the assignment in bind throws ClassCastException, not the
   * missing-view exception.
   */
  @NonNull
  public final MediumBoldTextView tvBreathCount1;

  @NonNull
  public final TextView tvBreathTitle;

  @NonNull
  public final TextView tvBreathUnit;

  /**
   * Only bind calls this, and only after all ten lookups returned non-null, so the NonNull
   * annotations hold for every field.
   */
  private ViewHomeBaby4BreathingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBreathIcon, @NonNull ImageView ivBreathStatus,
      @NonNull ImageView ivWearCheck, @NonNull ConstraintLayout llBabyData,
      @NonNull ConstraintLayout llBreathing, @NonNull ProgressBar pbBreath,
      @NonNull TextView tvBelow, @NonNull MediumBoldTextView tvBreathCount1,
      @NonNull TextView tvBreathTitle, @NonNull TextView tvBreathUnit) {
    this.rootView = rootView;
    this.ivBreathIcon = ivBreathIcon;
    this.ivBreathStatus = ivBreathStatus;
    this.ivWearCheck = ivWearCheck;
    this.llBabyData = llBabyData;
    this.llBreathing = llBreathing;
    this.pbBreath = pbBreath;
    this.tvBelow = tvBelow;
    this.tvBreathCount1 = tvBreathCount1;
    this.tvBreathTitle = tvBreathTitle;
    this.tvBreathUnit = tvBreathUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBaby4BreathingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBaby4BreathingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself and not
    // the parent. That is the view bind needs to receive.
    View root = inflater.inflate(R.layout.view_home_baby4_breathing, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBaby4BreathingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_breath_icon;
      // findChildViewById searches below rootView, so the same ids used in other layouts do not
      // clash as long as each binding is given its own root.
      ImageView ivBreathIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBreathIcon == null) {
        break missingId;
      }

      id = R.id.iv_breath_status;
      ImageView ivBreathStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBreathStatus == null) {
        break missingId;
      }

      id = R.id.iv_wear_check;
      ImageView ivWearCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWearCheck == null) {
        break missingId;
      }

      id = R.id.ll_baby_data;
      ConstraintLayout llBabyData = ViewBindings.findChildViewById(rootView, id);
      if (llBabyData == null) {
        break missingId;
      }

      id = R.id.ll_breathing;
      ConstraintLayout llBreathing = ViewBindings.findChildViewById(rootView, id);
      if (llBreathing == null) {
        break missingId;
      }

      id = R.id.pb_breath;
      ProgressBar pbBreath = ViewBindings.findChildViewById(rootView, id);
      if (pbBreath == null) {
        break missingId;
      }

      id = R.id.tv_below;
      TextView tvBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvBelow == null) {
        break missingId;
      }

      id = R.id.tv_breath_count1;
      MediumBoldTextView tvBreathCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathCount1 == null) {
        break missingId;
      }

      id = R.id.tv_breath_title;
      TextView tvBreathTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathTitle == null) {
        break missingId;
      }

      id = R.id.tv_breath_unit;
      TextView tvBreathUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // lookup has already succeeded.
      return new ViewHomeBaby4BreathingBinding((LinearLayout) rootView, ivBreathIcon, ivBreathStatus,
          ivWearCheck, llBabyData, llBreathing, pbBreath, tvBelow, tvBreathCount1, tvBreathTitle,
          tvBreathUnit);
    }
    // getResourceName turns the int id into its full resource name, so the message can name the
    // view that is missing. Only the first absent view in lookup order is reported, even when
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
