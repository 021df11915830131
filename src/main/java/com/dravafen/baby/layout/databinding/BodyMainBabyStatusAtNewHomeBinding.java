/*
 * Holds typed references to the twenty-five views under the body_main_baby_status_at_new_home
 * layout, whose root is a LinearLayout. Both inflate overloads inflate the layout and hand the
 * root to bind, and callers holding an already inflated view can call bind directly. bind looks up
 * every child by resource id in a fixed order and calls the private constructor only after all of
 * them are found. Every field is final and set once, so fresh views need a new inflate or bind. If
 * any child is absent, bind throws instead of returning a partly filled object.
 */
package com.dravafen.baby.layout.databinding;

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

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;

public final class BodyMainBabyStatusAtNewHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to LinearLayout, so a layout
   * with any other top element fails with ClassCastException after every child lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null once construction finishes, because bind refuses to build the
   * object when any lookup returns null.
   */
  @NonNull
  public final ImageView ivAcitivtyEnable;

  @NonNull
  public final ImageView ivBreathIcon;

  @NonNull
  public final ImageView ivBreathStatus;

  @NonNull
  public final ImageView ivTempIcon;

  @NonNull
  public final ImageView ivTempTrend;

  @NonNull
  public final ImageView ivWearCheck;

  @NonNull
  public final ConstraintLayout llActivity;

  @NonNull
  public final ConstraintLayout llBabyData;

  @NonNull
  public final ConstraintLayout llBefore4;

  @NonNull
  public final ConstraintLayout llClick;

  @NonNull
  public final ConstraintLayout llTempData;

  @NonNull
  public final ProgressBar pbBreath;

  @NonNull
  public final ProgressBar pbTempTrend;

  @NonNull
  public final TextView tvActivityAlarmLastUpdateTime;

  @NonNull
  public final MediumBoldTextView tvActivityDesc;

  @NonNull
  public final TextView tvActivityTitle;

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

  @NonNull
  public final TextView tvHumUnit;

  @NonNull
  public final MediumBoldTextView tvTemBaby;

  @NonNull
  public final TextView tvTemType;

  @NonNull
  public final TextView tvTempAlarmLastUpdateTime;

  /**
   * Private so that instances come only from bind, which has already checked every argument; it
   * stores references and does no lookup of its own.
   */
  private BodyMainBabyStatusAtNewHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAcitivtyEnable, @NonNull ImageView ivBreathIcon,
      @NonNull ImageView ivBreathStatus, @NonNull ImageView ivTempIcon,
      @NonNull ImageView ivTempTrend, @NonNull ImageView ivWearCheck,
      @NonNull ConstraintLayout llActivity, @NonNull ConstraintLayout llBabyData,
      @NonNull ConstraintLayout llBefore4, @NonNull ConstraintLayout llClick,
      @NonNull ConstraintLayout llTempData, @NonNull ProgressBar pbBreath,
      @NonNull ProgressBar pbTempTrend, @NonNull TextView tvActivityAlarmLastUpdateTime,
      @NonNull MediumBoldTextView tvActivityDesc, @NonNull TextView tvActivityTitle,
      @NonNull TextView tvBelow, @NonNull MediumBoldTextView tvBreathCount1,
      @NonNull TextView tvBreathTitle, @NonNull TextView tvBreathUnit,
      @NonNull TextView tvBreathingAlarmLastUpdateTime, @NonNull TextView tvHumUnit,
      @NonNull MediumBoldTextView tvTemBaby, @NonNull TextView tvTemType,
      @NonNull TextView tvTempAlarmLastUpdateTime) {
    this.rootView = rootView;
    this.ivAcitivtyEnable = ivAcitivtyEnable;
    this.ivBreathIcon = ivBreathIcon;
    this.ivBreathStatus = ivBreathStatus;
    this.ivTempIcon = ivTempIcon;
    this.ivTempTrend = ivTempTrend;
    this.ivWearCheck = ivWearCheck;
    this.llActivity = llActivity;
    this.llBabyData = llBabyData;
    this.llBefore4 = llBefore4;
    this.llClick = llClick;
    this.llTempData = llTempData;
    this.pbBreath = pbBreath;
    this.pbTempTrend = pbTempTrend;
    this.tvActivityAlarmLastUpdateTime = tvActivityAlarmLastUpdateTime;
    this.tvActivityDesc = tvActivityDesc;
    this.tvActivityTitle = tvActivityTitle;
    this.tvBelow = tvBelow;
    this.tvBreathCount1 = tvBreathCount1;
    this.tvBreathTitle = tvBreathTitle;
    this.tvBreathUnit = tvBreathUnit;
    this.tvBreathingAlarmLastUpdateTime = tvBreathingAlarmLastUpdateTime;
    this.tvHumUnit = tvHumUnit;
    this.tvTemBaby = tvTemBaby;
    this.tvTemType = tvTemType;
    this.tvTempAlarmLastUpdateTime = tvTempAlarmLastUpdateTime;
  }

  /**
   * Returns the same object passed to bind, typed as LinearLayout so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams,
   * and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static BodyMainBabyStatusAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyMainBabyStatusAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies matching LayoutParams and
    // the returned view stays the inflated root. With true, LayoutInflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.body_main_baby_status_at_new_home, parent, false);
    // When attachToParent is true, parent must be non-null, because the addView call below
    // dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind puts inflated views and views supplied by the caller through the same
    // checks.
    return bind(root);
  }

  /**
   * Searches the views beneath rootView with ViewBindings.findChildViewById, in field declaration
   * order, and updates id before each lookup. Example: if iv_acitivty_enable and iv_breath_icon
   * are found but iv_breath_status is not, id is left at R.id.iv_breath_status and the exception
   * names that resource.
   */
  @NonNull
  public static BodyMainBabyStatusAtNewHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The success path returns from inside this labeled block, so the code after it runs only
    // after a break.
    missingId: {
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

      id = R.id.iv_temp_icon;
      ImageView ivTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTempIcon == null) {
        break missingId;
      }

      id = R.id.iv_temp_trend;
      ImageView ivTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTempTrend == null) {
        break missingId;
      }

      id = R.id.iv_wear_check;
      ImageView ivWearCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWearCheck == null) {
        break missingId;
      }

      id = R.id.ll_activity;
      ConstraintLayout llActivity = ViewBindings.findChildViewById(rootView, id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_baby_data;
      ConstraintLayout llBabyData = ViewBindings.findChildViewById(rootView, id);
      if (llBabyData == null) {
        break missingId;
      }

      id = R.id.ll_before_4;
      ConstraintLayout llBefore4 = ViewBindings.findChildViewById(rootView, id);
      if (llBefore4 == null) {
        break missingId;
      }

      id = R.id.ll_click;
      ConstraintLayout llClick = ViewBindings.findChildViewById(rootView, id);
      if (llClick == null) {
        break missingId;
      }

      id = R.id.ll_temp_data;
      ConstraintLayout llTempData = ViewBindings.findChildViewById(rootView, id);
      if (llTempData == null) {
        break missingId;
      }

      id = R.id.pb_breath;
      ProgressBar pbBreath = ViewBindings.findChildViewById(rootView, id);
      if (pbBreath == null) {
        break missingId;
      }

      id = R.id.pb_temp_trend;
      ProgressBar pbTempTrend = ViewBindings.findChildViewById(rootView, id);
      if (pbTempTrend == null) {
        break missingId;
      }

      id = R.id.tv_activity_alarm_last_update_time;
      TextView tvActivityAlarmLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAlarmLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_activity_desc;
      // The generic lookup is cast when it is assigned here, so a view under tv_activity_desc that
      // is not a MediumBoldTextView throws ClassCastException rather than reaching the null check.
      MediumBoldTextView tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDesc == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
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

      id = R.id.tv_hum_unit;
      TextView tvHumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHumUnit == null) {
        break missingId;
      }

      id = R.id.tv_tem_baby;
      MediumBoldTextView tvTemBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvTemBaby == null) {
        break missingId;
      }

      id = R.id.tv_tem_type;
      TextView tvTemType = ViewBindings.findChildViewById(rootView, id);
      if (tvTemType == null) {
        break missingId;
      }

      id = R.id.tv_temp_alarm_last_update_time;
      TextView tvTempAlarmLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAlarmLastUpdateTime == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null; the root cast is the last
      // step that can still fail.
      return new BodyMainBabyStatusAtNewHomeBinding((LinearLayout) rootView, ivAcitivtyEnable,
          ivBreathIcon, ivBreathStatus, ivTempIcon, ivTempTrend, ivWearCheck, llActivity, llBabyData,
          llBefore4, llClick, llTempData, pbBreath, pbTempTrend, tvActivityAlarmLastUpdateTime,
          tvActivityDesc, tvActivityTitle, tvBelow, tvBreathCount1, tvBreathTitle, tvBreathUnit,
          tvBreathingAlarmLastUpdateTime, tvHumUnit, tvTemBaby, tvTemType, tvTempAlarmLastUpdateTime);
    }
    // getResourceName gives the package:type/name form of the id for the message, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no caller ever holds a binding whose fields are partly null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
