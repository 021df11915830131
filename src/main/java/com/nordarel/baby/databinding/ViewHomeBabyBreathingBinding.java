/*
 * Binds the nineteen required children of the view_home_baby_breathing layout under a LinearLayout
 * root. This is a larger set that covers every id used by ViewHomeBaby4BreathingBinding and adds
 * more views. The inflate overloads create the tree and delegate to bind. bind checks the ids in a
 * fixed order and breaks out at the first miss to throw with that resource name. Otherwise it
 * passes all the views to the private constructor, and the instance then exposes them as final
 * fields. Nothing is looked up again after bind, so each field refers to the view that existed
 * when the binding was made.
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

public final class ViewHomeBabyBreathingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name keeps the same spelling as the resource id iv_acitivty_enable. Renaming one
   * without the other breaks the generated lookup in bind.
   */
  @NonNull
  public final ImageView ivAcitivtyEnable;

  @NonNull
  public final ImageView ivBreathIcon;

  @NonNull
  public final ImageView ivBreathStatus;

  @NonNull
  public final ImageView ivWearCheck;

  /**
   * Four ConstraintLayout fields are looked up by id, and each must be of that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llActivity;

  @NonNull
  public final ConstraintLayout llBabyActivity;

  @NonNull
  public final ConstraintLayout llBabyData;

  @NonNull
  public final ConstraintLayout llBreathing;

  @NonNull
  public final ProgressBar pbBreath;

  /**
   * The two TextView fields ending in AlarmLastUpdateTime come from separate ids and are looked up
   * independently.
   */
  @NonNull
  public final TextView tvActivityAlarmLastUpdateTime;

  /**
   * Both MediumBoldTextView fields are assigned from generic lookups, so a view of a plain
   * TextView class at these ids fails with ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvActivityDesc;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvActivityUnit;

  @NonNull
  public final TextView tvBelow;

  @NonNull
  public final MediumBoldTextView tvBreathCount1;

  @NonNull
  public final TextView tvBreathTitle;

  @NonNull
  public final TextView tvBreathUnit;

  @NonNull
  public final TextView tvBreathingAlarmLastUpdateTime;

  /**
   * Called only from bind, after every one of the nineteen lookups returned a view. The argument
   * order must match the order of the parameters, not the order of the lookups. The two orders
   * happen to be the same here.
   */
  private ViewHomeBabyBreathingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAcitivtyEnable, @NonNull ImageView ivBreathIcon,
      @NonNull ImageView ivBreathStatus, @NonNull ImageView ivWearCheck,
      @NonNull ConstraintLayout llActivity, @NonNull ConstraintLayout llBabyActivity,
      @NonNull ConstraintLayout llBabyData, @NonNull ConstraintLayout llBreathing,
      @NonNull ProgressBar pbBreath, @NonNull TextView tvActivityAlarmLastUpdateTime,
      @NonNull MediumBoldTextView tvActivityDesc, @NonNull TextView tvActivityTitle,
      @NonNull TextView tvActivityUnit, @NonNull TextView tvBelow,
      @NonNull MediumBoldTextView tvBreathCount1, @NonNull TextView tvBreathTitle,
      @NonNull TextView tvBreathUnit, @NonNull TextView tvBreathingAlarmLastUpdateTime) {
    // Each assignment copies a reference to the live view, so changing a field's view changes the
    // displayed tree.
    this.rootView = rootView;
    this.ivAcitivtyEnable = ivAcitivtyEnable;
    this.ivBreathIcon = ivBreathIcon;
    this.ivBreathStatus = ivBreathStatus;
    this.ivWearCheck = ivWearCheck;
    this.llActivity = llActivity;
    this.llBabyActivity = llBabyActivity;
    this.llBabyData = llBabyData;
    this.llBreathing = llBreathing;
    this.pbBreath = pbBreath;
    this.tvActivityAlarmLastUpdateTime = tvActivityAlarmLastUpdateTime;
    this.tvActivityDesc = tvActivityDesc;
    this.tvActivityTitle = tvActivityTitle;
    this.tvActivityUnit = tvActivityUnit;
    this.tvBelow = tvBelow;
    this.tvBreathCount1 = tvBreathCount1;
    this.tvBreathTitle = tvBreathTitle;
    this.tvBreathUnit = tvBreathUnit;
    this.tvBreathingAlarmLastUpdateTime = tvBreathingAlarmLastUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBabyBreathingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller has to add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBabyBreathingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. bind depends on that,
    // because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.view_home_baby_breathing, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBabyBreathingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in the same order as the fields are declared, and that order decides which
      // id is reported when more than one is missing.
      id = R.id.iv_acitivty_enable;
      ImageView ivAcitivtyEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivAcitivtyEnable == null) {
        break missingId;
      }

      id = R.id.iv_breath_icon;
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

      // The activity-related containers come before ll_baby_data and ll_breathing in the search.
      // For example, a tree laid out for ViewHomeBaby4BreathingBinding would fail here at
      // ll_activity, having passed the earlier ids they share.
      id = R.id.ll_activity;
      ConstraintLayout llActivity = ViewBindings.findChildViewById(rootView, id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_baby_activity;
      ConstraintLayout llBabyActivity = ViewBindings.findChildViewById(rootView, id);
      if (llBabyActivity == null) {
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

      id = R.id.tv_activity_alarm_last_update_time;
      TextView tvActivityAlarmLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAlarmLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_activity_desc;
      MediumBoldTextView tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDesc == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_unit;
      TextView tvActivityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityUnit == null) {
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

      id = R.id.tv_breathing_alarm_last_update_time;
      TextView tvBreathingAlarmLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathingAlarmLastUpdateTime == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast requires the root element to be a
      // LinearLayout.
      return new ViewHomeBabyBreathingBinding((LinearLayout) rootView, ivAcitivtyEnable,
          ivBreathIcon, ivBreathStatus, ivWearCheck, llActivity, llBabyActivity, llBabyData,
          llBreathing, pbBreath, tvActivityAlarmLastUpdateTime, tvActivityDesc, tvActivityTitle,
          tvActivityUnit, tvBelow, tvBreathCount1, tvBreathTitle, tvBreathUnit,
          tvBreathingAlarmLastUpdateTime);
    }
    // id is the last value assigned before the break. For example, if only
    // tv_breathing_alarm_last_update_time is missing, all eighteen earlier lookups succeed, and
    // the message names that final id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
