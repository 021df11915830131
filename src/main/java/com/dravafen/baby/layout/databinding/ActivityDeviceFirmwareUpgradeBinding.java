/*
 * Inflates the activity_device_firmware_upgrade layout, whose root is a LinearLayoutCompat, and
 * exposes 20 of its descendants through public final fields. One of them, the common title, is
 * held as its own LayoutCommonTitleBinding rather than as a raw view. Both inflate overloads end
 * in bind, which looks up every ID in declaration order. It either builds the object or throws a
 * NullPointerException naming the first missing ID. Callers read the fields directly; the private
 * root is reachable only through getRoot.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.CustomProgressView;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.SwitchButton;

public final class ActivityDeviceFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clAutoUpdate;

  @NonNull
  public final LinearLayoutCompat clCheckingForUpdate;

  @NonNull
  public final LinearLayoutCompat clNoUpdate;

  @NonNull
  public final ConstraintLayout clUpdateInfo;

  /**
   * Holds a nested binding built from the common_title view, not the view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final CustomProgressView cpvProgress;

  @NonNull
  public final RelativeLayout flProgress;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvAutoUpdateTips;

  @NonNull
  public final MediumBoldTextView tvAutoUpdateTitle;

  @NonNull
  public final MediumBoldTextView tvChecking;

  @NonNull
  public final TextView tvDownProgress;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final MediumBoldTextView tvNewVersionTitle;

  @NonNull
  public final TextView tvStartUpdate;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSplit;

  /**
   * Private; instances come only from bind, so each view argument has already been found and
   * commonTitle has already been wrapped.
   */
  private ActivityDeviceFirmwareUpgradeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clAutoUpdate, @NonNull LinearLayoutCompat clCheckingForUpdate,
      @NonNull LinearLayoutCompat clNoUpdate, @NonNull ConstraintLayout clUpdateInfo,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull CustomProgressView cpvProgress,
      @NonNull RelativeLayout flProgress, @NonNull ProgressBar pbLoading,
      @NonNull SwitchButton sbSwitch, @NonNull TextView tvAutoUpdateTips,
      @NonNull MediumBoldTextView tvAutoUpdateTitle, @NonNull MediumBoldTextView tvChecking,
      @NonNull TextView tvDownProgress, @NonNull TextView tvLatestVersion,
      @NonNull TextView tvNewVersion, @NonNull MediumBoldTextView tvNewVersionTitle,
      @NonNull TextView tvStartUpdate, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvUpdateTitle, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.clAutoUpdate = clAutoUpdate;
    this.clCheckingForUpdate = clCheckingForUpdate;
    this.clNoUpdate = clNoUpdate;
    this.clUpdateInfo = clUpdateInfo;
    this.commonTitle = commonTitle;
    this.cpvProgress = cpvProgress;
    this.flProgress = flProgress;
    this.pbLoading = pbLoading;
    this.sbSwitch = sbSwitch;
    this.tvAutoUpdateTips = tvAutoUpdateTips;
    this.tvAutoUpdateTitle = tvAutoUpdateTitle;
    this.tvChecking = tvChecking;
    this.tvDownProgress = tvDownProgress;
    this.tvLatestVersion = tvLatestVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvNewVersionTitle = tvNewVersionTitle;
    this.tvStartUpdate = tvStartUpdate;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTitle = tvUpdateTitle;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same LinearLayoutCompat that bind cast, so no second lookup happens.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the returned root has no layout
    // parameters from a container, and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters but not attached there. Attaching
    // happens below only when attachToParent is true, which then needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree whether or not it was attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow the field order, so if several IDs are missing, only the earliest one in
      // this sequence appears in the exception.
      id = R.id.cl_auto_update;
      ConstraintLayout clAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clAutoUpdate == null) {
        break missingId;
      }

      id = R.id.cl_checking_for_update;
      LinearLayoutCompat clCheckingForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clCheckingForUpdate == null) {
        break missingId;
      }

      id = R.id.cl_no_update;
      LinearLayoutCompat clNoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clNoUpdate == null) {
        break missingId;
      }

      id = R.id.cl_update_info;
      ConstraintLayout clUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateInfo == null) {
        break missingId;
      }

      id = R.id.common_title;
      // Looked up as a plain View because it is handed to LayoutCommonTitleBinding.bind rather
      // than stored directly.
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // Runs before cpv_progress and the later IDs are checked; if this nested bind throws, that
      // exception leaves this method and none of the remaining IDs are looked up.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.cpv_progress;
      CustomProgressView cpvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpvProgress == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      RelativeLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_auto_update_tips;
      TextView tvAutoUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoUpdateTips == null) {
        break missingId;
      }

      id = R.id.tv_auto_update_title;
      MediumBoldTextView tvAutoUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_checking;
      MediumBoldTextView tvChecking = ViewBindings.findChildViewById(rootView, id);
      if (tvChecking == null) {
        break missingId;
      }

      id = R.id.tv_down_progress;
      TextView tvDownProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownProgress == null) {
        break missingId;
      }

      id = R.id.tv_latest_version;
      TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version_title;
      MediumBoldTextView tvNewVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_update;
      TextView tvStartUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.view_split;
      // A missing view_split fails the whole bind just like any other ID, even though it is held
      // only as a plain View.
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ActivityDeviceFirmwareUpgradeBinding((LinearLayoutCompat) rootView, clAutoUpdate,
          clCheckingForUpdate, clNoUpdate, clUpdateInfo, binding_commonTitle, cpvProgress,
          flProgress, pbLoading, sbSwitch, tvAutoUpdateTips, tvAutoUpdateTitle, tvChecking,
          tvDownProgress, tvLatestVersion, tvNewVersion, tvNewVersionTitle, tvStartUpdate,
          tvUpdateContent, tvUpdateTitle, viewSplit);
    }
    // Example: if every ID up to tv_new_version is found but tv_new_version_title is absent, id
    // still holds R.id.tv_new_version_title here, and the message ends with that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
