/*
 * Gives typed references to the views of the activity_rollover_setting layout, including an
 * AwesomeSwitch, a MediumBoldTextView and a nested title binding. Each inflate overload inflates
 * the layout and passes the root to bind. bind looks up every child ID in turn, wraps the title
 * subtree with LayoutCommonTitleBinding.bind, and passes the results to the private constructor. A
 * missing ID aborts bind with a NullPointerException carrying that ID's resource name.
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

public final class ActivityRolloverSettingBinding implements ViewBinding {
  /**
   * Must be a LinearLayout because bind casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeelingTemp;

  @NonNull
  public final ImageView ivSkinTemp;

  /**
   * Typed as AwesomeSwitch, so the view with the rollover_alert ID must be that class for the
   * lookup in bind to succeed.
   */
  @NonNull
  public final AwesomeSwitch rolloverAlert;

  /**
   * Nested binding over the title subtree rather than the raw view.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvFeelingTemp;

  /**
   * The three description text views map one to one to the des_01, des_02 and des_03 IDs in that
   * order.
   */
  @NonNull
  public final TextView tvFeelingTempDes01;

  @NonNull
  public final TextView tvFeelingTempDes02;

  @NonNull
  public final TextView tvFeelingTempDes03;

  @NonNull
  public final MediumBoldTextView tvFeelingTempTitle;

  @NonNull
  public final TextView tvSkinTemp;

  /**
   * Only bind calls this. Its positional arguments must line up with the fields, and the four
   * TextView description and text arguments are easy to transpose without a compile error.
   */
  private ActivityRolloverSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFeelingTemp, @NonNull ImageView ivSkinTemp,
      @NonNull AwesomeSwitch rolloverAlert, @NonNull LayoutCommonTitleBinding title,
      @NonNull TextView tvFeelingTemp, @NonNull TextView tvFeelingTempDes01,
      @NonNull TextView tvFeelingTempDes02, @NonNull TextView tvFeelingTempDes03,
      @NonNull MediumBoldTextView tvFeelingTempTitle, @NonNull TextView tvSkinTemp) {
    this.rootView = rootView;
    this.ivFeelingTemp = ivFeelingTemp;
    this.ivSkinTemp = ivSkinTemp;
    this.rolloverAlert = rolloverAlert;
    this.title = title;
    this.tvFeelingTemp = tvFeelingTemp;
    this.tvFeelingTempDes01 = tvFeelingTempDes01;
    this.tvFeelingTempDes02 = tvFeelingTempDes02;
    this.tvFeelingTempDes03 = tvFeelingTempDes03;
    this.tvFeelingTempTitle = tvFeelingTempTitle;
    this.tvSkinTemp = tvSkinTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRolloverSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRolloverSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_rollover_setting, parent, false);
    // With attachToParent true, parent has to be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRolloverSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its lookup, so when a lookup returns null the break leaves
    // id pointing at the view that was not found. Example: if iv_feeling_temp resolves but
    // iv_skin_temp does not, the error names iv_skin_temp and rollover_alert is never checked.
    missingId: {
      id = R.id.iv_feeling_temp;
      ImageView ivFeelingTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivFeelingTemp == null) {
        break missingId;
      }

      id = R.id.iv_skin_temp;
      ImageView ivSkinTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinTemp == null) {
        break missingId;
      }

      id = R.id.rollover_alert;
      AwesomeSwitch rolloverAlert = ViewBindings.findChildViewById(rootView, id);
      if (rolloverAlert == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Called only after the null check, so the nested binding always receives an existing view.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_feeling_temp;
      TextView tvFeelingTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelingTemp == null) {
        break missingId;
      }

      id = R.id.tv_feeling_temp_des_01;
      TextView tvFeelingTempDes01 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelingTempDes01 == null) {
        break missingId;
      }

      id = R.id.tv_feeling_temp_des_02;
      TextView tvFeelingTempDes02 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelingTempDes02 == null) {
        break missingId;
      }

      id = R.id.tv_feeling_temp_des_03;
      TextView tvFeelingTempDes03 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelingTempDes03 == null) {
        break missingId;
      }

      id = R.id.tv_feeling_temp_title;
      // A view under tv_feeling_temp_title that is not a MediumBoldTextView fails here with
      // ClassCastException, since the found view is assigned to that type.
      MediumBoldTextView tvFeelingTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelingTempTitle == null) {
        break missingId;
      }

      id = R.id.tv_skin_temp;
      TextView tvSkinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinTemp == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded.
      return new ActivityRolloverSettingBinding((LinearLayout) rootView, ivFeelingTemp, ivSkinTemp,
          rolloverAlert, binding_title, tvFeelingTemp, tvFeelingTempDes01, tvFeelingTempDes02,
          tvFeelingTempDes03, tvFeelingTempTitle, tvSkinTemp);
    }
    // Reached only via break. The numeric ID is turned into its resource name so the exception
    // text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
