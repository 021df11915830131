/*
 * Wraps a tree inflated from R.layout.activity_sock_rate_setting and keeps a final, non-null
 * reference to twenty parts of it, one of which is a nested LayoutCommonTitleBinding. Instances
 * come from inflate, which inflates the tree and then calls bind, or from bind on a tree built
 * elsewhere. bind checks every id in a fixed order and calls the private constructor only after
 * all twenty are found. The first missing id stops the search with a NullPointerException carrying
 * that resource's name, so an instance never holds a missing part.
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

public final class ActivitySockRateSettingBinding implements ViewBinding {
  /**
   * bind casts the tree it receives to LinearLayout, so this root, the one getRoot returns, is
   * always of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AwesomeSwitch asHeartRateAlert;

  @NonNull
  public final ConstraintLayout llHeartRateRange;

  /**
   * llMaxBpm and llMinBpm are separate lookups with their own ids, as are sbMaxBpm and sbMinBpm;
   * none is reached through another.
   */
  @NonNull
  public final RoundLinearLayout llMaxBpm;

  @NonNull
  public final RoundLinearLayout llMinBpm;

  @NonNull
  public final WrapperSeekBar sbMaxBpm;

  @NonNull
  public final WrapperSeekBar sbMinBpm;

  /**
   * Holds the LayoutCommonTitleBinding that bind builds from the view under R.id.title, not that
   * view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final MediumBoldTextView tvHeartRateDesTitle;

  @NonNull
  public final TextView tvHeartRateSettingDes;

  @NonNull
  public final TextView tvHeartRateSettingHigh;

  @NonNull
  public final TextView tvHeartRateSettingLow;

  @NonNull
  public final MediumBoldTextView tvHeartRateTitle;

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
   * Private, so instances come only from bind after every argument has passed its null check; the
   * constructor only stores them.
   */
  private ActivitySockRateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AwesomeSwitch asHeartRateAlert, @NonNull ConstraintLayout llHeartRateRange,
      @NonNull RoundLinearLayout llMaxBpm, @NonNull RoundLinearLayout llMinBpm,
      @NonNull WrapperSeekBar sbMaxBpm, @NonNull WrapperSeekBar sbMinBpm,
      @NonNull LayoutCommonTitleBinding title, @NonNull MediumBoldTextView tvHeartRateDesTitle,
      @NonNull TextView tvHeartRateSettingDes, @NonNull TextView tvHeartRateSettingHigh,
      @NonNull TextView tvHeartRateSettingLow, @NonNull MediumBoldTextView tvHeartRateTitle,
      @NonNull TextView tvHigh, @NonNull TextView tvLow, @NonNull TextView tvNormal,
      @NonNull View viewHigh, @NonNull View viewLow, @NonNull View viewNormal,
      @NonNull View viewSplitLeft, @NonNull View viewSplitRight) {
    this.rootView = rootView;
    this.asHeartRateAlert = asHeartRateAlert;
    this.llHeartRateRange = llHeartRateRange;
    this.llMaxBpm = llMaxBpm;
    this.llMinBpm = llMinBpm;
    this.sbMaxBpm = sbMaxBpm;
    this.sbMinBpm = sbMinBpm;
    this.title = title;
    this.tvHeartRateDesTitle = tvHeartRateDesTitle;
    this.tvHeartRateSettingDes = tvHeartRateSettingDes;
    this.tvHeartRateSettingHigh = tvHeartRateSettingHigh;
    this.tvHeartRateSettingLow = tvHeartRateSettingLow;
    this.tvHeartRateTitle = tvHeartRateTitle;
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
   * Returns the same object bind received, typed to match the LinearLayout cast made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are built for the root until it is added to a container.
   */
  @NonNull
  public static ActivitySockRateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySockRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params for the root. attachToRoot
    // is kept false so that this returns the root itself, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_sock_rate_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Fails fast in the order of the lookups below. For example, if sb_min_bpm and tv_normal are
   * both absent, id last holds R.id.sb_min_bpm, because that lookup comes first, and the message
   * names it; tv_normal is never checked.
   */
  @NonNull
  public static ActivitySockRateSettingBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    // Each break leaves the block and skips its return; the block cannot finish normally, because
    // it ends in a return.
    missingId: {
      id = R.id.as_heart_rate_alert;
      AwesomeSwitch asHeartRateAlert = ViewBindings.findChildViewById(rootView, id);
      if (asHeartRateAlert == null) {
        break missingId;
      }

      id = R.id.ll_heart_rate_range;
      ConstraintLayout llHeartRateRange = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRateRange == null) {
        break missingId;
      }

      id = R.id.ll_max_bpm;
      RoundLinearLayout llMaxBpm = ViewBindings.findChildViewById(rootView, id);
      if (llMaxBpm == null) {
        break missingId;
      }

      id = R.id.ll_min_bpm;
      RoundLinearLayout llMinBpm = ViewBindings.findChildViewById(rootView, id);
      if (llMinBpm == null) {
        break missingId;
      }

      id = R.id.sb_max_bpm;
      WrapperSeekBar sbMaxBpm = ViewBindings.findChildViewById(rootView, id);
      if (sbMaxBpm == null) {
        break missingId;
      }

      id = R.id.sb_min_bpm;
      WrapperSeekBar sbMinBpm = ViewBindings.findChildViewById(rootView, id);
      if (sbMinBpm == null) {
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

      id = R.id.tv_heart_rate_des_title;
      MediumBoldTextView tvHeartRateDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateDesTitle == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_setting_des;
      TextView tvHeartRateSettingDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateSettingDes == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_setting_high;
      TextView tvHeartRateSettingHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateSettingHigh == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_setting_low;
      TextView tvHeartRateSettingLow = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateSettingLow == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_title;
      MediumBoldTextView tvHeartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateTitle == null) {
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

      // This is the last lookup; getting past its check means all twenty parts were found.
      id = R.id.view_split_right;
      View viewSplitRight = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitRight == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout, even though
      // every id was found.
      return new ActivitySockRateSettingBinding((LinearLayout) rootView, asHeartRateAlert,
          llHeartRateRange, llMaxBpm, llMinBpm, sbMaxBpm, sbMinBpm, binding_title,
          tvHeartRateDesTitle, tvHeartRateSettingDes, tvHeartRateSettingHigh,
          tvHeartRateSettingLow, tvHeartRateTitle, tvHigh, tvLow, tvNormal, viewHigh, viewLow,
          viewNormal, viewSplitLeft, viewSplitRight);
    }
    // Reached only through a break. getResourceName gives the package:type/name form of the
    // failing id, for example a name ending in id/sb_min_bpm.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it; its message carries the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
