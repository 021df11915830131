/*
 * Wraps a tree inflated from R.layout.activity_sock_blood_setting and keeps a final, non-null
 * reference to eighteen parts of it, one of which is a nested LayoutCommonTitleBinding rather than
 * a plain view. Callers get an instance either from inflate, which builds the tree and passes it
 * to bind, or from bind on a tree inflated elsewhere. bind looks up every id in a fixed order and
 * calls the private constructor only after all of them are found, so an instance never holds a
 * missing view. The first absent id stops the lookups with a NullPointerException that names that
 * resource.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.WrapperSeekBar;

public final class ActivitySockBloodSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the tree it receives to LinearLayout, so only a root of that
   * type can end up here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AwesomeSwitch asBloodOxygenAlert;

  @NonNull
  public final ConstraintLayout llBloodOxygenRange;

  @NonNull
  public final RoundLinearLayout llMinSpo2;

  @NonNull
  public final WrapperSeekBar sbMinSpo2;

  /**
   * Holds the LayoutCommonTitleBinding that bind builds from the view found under R.id.title, not
   * that view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final MediumBoldTextView tvBloodOxygenDesTitle;

  @NonNull
  public final TextView tvBloodOxygenSettingDes;

  @NonNull
  public final TextView tvBloodOxygenSettingHigh;

  @NonNull
  public final TextView tvBloodOxygenSettingLow;

  @NonNull
  public final MediumBoldTextView tvBloodOxygenTitle;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final View viewHigh;

  @NonNull
  public final View viewLow;

  @NonNull
  public final View viewNormal;

  @NonNull
  public final View viewSplitLeft;

  @NonNull
  public final View viewSplitRight;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor does nothing but store them.
   */
  private ActivitySockBloodSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AwesomeSwitch asBloodOxygenAlert, @NonNull ConstraintLayout llBloodOxygenRange,
      @NonNull RoundLinearLayout llMinSpo2, @NonNull WrapperSeekBar sbMinSpo2,
      @NonNull LayoutCommonTitleBinding title, @NonNull MediumBoldTextView tvBloodOxygenDesTitle,
      @NonNull TextView tvBloodOxygenSettingDes, @NonNull TextView tvBloodOxygenSettingHigh,
      @NonNull TextView tvBloodOxygenSettingLow, @NonNull MediumBoldTextView tvBloodOxygenTitle,
      @NonNull TextView tvHigh, @NonNull TextView tvLow, @NonNull TextView tvNormal,
      @NonNull View viewHigh, @NonNull View viewLow, @NonNull View viewNormal,
      @NonNull View viewSplitLeft, @NonNull View viewSplitRight) {
    this.rootView = rootView;
    this.asBloodOxygenAlert = asBloodOxygenAlert;
    this.llBloodOxygenRange = llBloodOxygenRange;
    this.llMinSpo2 = llMinSpo2;
    this.sbMinSpo2 = sbMinSpo2;
    this.title = title;
    this.tvBloodOxygenDesTitle = tvBloodOxygenDesTitle;
    this.tvBloodOxygenSettingDes = tvBloodOxygenSettingDes;
    this.tvBloodOxygenSettingHigh = tvBloodOxygenSettingHigh;
    this.tvBloodOxygenSettingLow = tvBloodOxygenSettingLow;
    this.tvBloodOxygenTitle = tvBloodOxygenTitle;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvNormal = tvNormal;
    this.viewHigh = viewHigh;
    this.viewLow = viewLow;
    this.viewNormal = viewNormal;
    this.viewSplitLeft = viewSplitLeft;
    this.viewSplitRight = viewSplitRight;
  }

  /**
   * Hands back the same object bind received, typed as LinearLayout to match the cast made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no layout params for the root, so its layout_
   * attributes take effect only once the view is added to a container.
   */
  @NonNull
  public static ActivitySockBloodSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySockBloodSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build the root's layout params from it.
    // attachToRoot is always false, so the call returns the new root rather than parent, and
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_sock_blood_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id is reported only after the root has already
    // joined parent.
    return bind(root);
  }

  /**
   * Fails fast: the first absent id in the order below ends the search, and the views found before
   * it are dropped. For example, if both tv_low and view_split_right are absent, id last holds
   * R.id.tv_low and the error names that resource.
   */
  @NonNull
  public static ActivitySockBloodSettingBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    // Every break jumps past the block's return to the error code after it; the block itself
    // cannot finish normally, because it ends in a return.
    missingId: {
      id = R.id.as_blood_oxygen_alert;
      AwesomeSwitch asBloodOxygenAlert = ViewBindings.findChildViewById(rootView, id);
      if (asBloodOxygenAlert == null) {
        break missingId;
      }

      id = R.id.ll_blood_oxygen_range;
      ConstraintLayout llBloodOxygenRange = ViewBindings.findChildViewById(rootView, id);
      if (llBloodOxygenRange == null) {
        break missingId;
      }

      id = R.id.ll_min_spo2;
      RoundLinearLayout llMinSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (llMinSpo2 == null) {
        break missingId;
      }

      id = R.id.sb_min_spo2;
      WrapperSeekBar sbMinSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (sbMinSpo2 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before any of the later ids are
      // checked.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_blood_oxygen_des_title;
      MediumBoldTextView tvBloodOxygenDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenDesTitle == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_setting_des;
      TextView tvBloodOxygenSettingDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenSettingDes == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_setting_high;
      TextView tvBloodOxygenSettingHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenSettingHigh == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_setting_low;
      TextView tvBloodOxygenSettingLow = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenSettingLow == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_title;
      MediumBoldTextView tvBloodOxygenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenTitle == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.view_high;
      View viewHigh = ViewBindings.findChildViewById(rootView, id);
      if (viewHigh == null) {
        break missingId;
      }

      id = R.id.view_low;
      View viewLow = ViewBindings.findChildViewById(rootView, id);
      if (viewLow == null) {
        break missingId;
      }

      id = R.id.view_normal;
      View viewNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewNormal == null) {
        break missingId;
      }

      id = R.id.view_split_left;
      View viewSplitLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLeft == null) {
        break missingId;
      }

      // This is the last lookup; getting past its check means all eighteen parts were found.
      id = R.id.view_split_right;
      View viewSplitRight = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitRight == null) {
        break missingId;
      }

      // The cast holds only when rootView is a LinearLayout; any other root fails here with
      // ClassCastException even though every id was found.
      return new ActivitySockBloodSettingBinding((LinearLayout) rootView, asBloodOxygenAlert,
          llBloodOxygenRange, llMinSpo2, sbMinSpo2, binding_title, tvBloodOxygenDesTitle,
          tvBloodOxygenSettingDes, tvBloodOxygenSettingHigh, tvBloodOxygenSettingLow,
          tvBloodOxygenTitle, tvHigh, tvLow, tvNormal, viewHigh, viewLow, viewNormal, viewSplitLeft,
          viewSplitRight);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/name form, for example a name ending in id/tv_low.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to handle it; its message carries the
    // resource name for diagnosis.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
