/*
 * Gives typed access to the views of the activity setting layout. Inflating goes through bind,
 * which finds the alert switch, the indicator image, the title include, and two text views, and
 * then builds the binding. A lookup that finds nothing ends bind with a NullPointerException
 * naming the missing id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.MediumBoldTextView;

public final class ActivityActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AwesomeSwitch activityAlert;

  @NonNull
  public final ImageView ivWearIndicator;

  /**
   * Binding for the included layout with id title, separate from the tvTitle text view.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private ActivityActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AwesomeSwitch activityAlert, @NonNull ImageView ivWearIndicator,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvDes,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.activityAlert = activityAlert;
    this.ivWearIndicator = ivWearIndicator;
    this.title = title;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the root; the optional attach happens in
    // the next step.
    View root = inflater.inflate(R.layout.activity_activity_setting, parent, false);
    // Calling addView needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in this order, and id keeps the most recent one, so a break reports the
    // first view that is absent.
    missingId: {
      id = R.id.activity_alert;
      AwesomeSwitch activityAlert = ViewBindings.findChildViewById(rootView, id);
      if (activityAlert == null) {
        break missingId;
      }

      id = R.id.iv_wear_indicator;
      ImageView ivWearIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivWearIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wraps the found title view; exceptions from this nested bind propagate directly.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityActivitySettingBinding((LinearLayout) rootView, activityAlert,
          ivWearIndicator, binding_title, tvDes, tvTitle);
    }
    // Example: if tv_des is absent, the message ends in "<package>:id/tv_des".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
