/*
 * Wraps the inflated video setting screen in an object whose final fields hold each named child
 * view, so callers reach them without repeated lookups. Callers either use one of the two inflate
 * methods, which build the tree from R.layout.activity_video_setting_new and hand its root to
 * bind, or call bind directly on a root they already have. bind finds every required child by ID
 * and wraps the included title view in its own LayoutCommonTitleBinding. It calls the private
 * constructor only when every child is present. A missing child ends the process with a
 * NullPointerException that names that ID, and once built the object only holds view references
 * that are never reassigned.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.SettingLoadingView;

/**
 * Instances exist only through bind, so each public field refers to a view that was found in the
 * tree.
 */
public final class ActivityVideoSettingNewBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot so the ViewBinding contract
   * returns it with its concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds a nested binding for the included title layout rather than the raw view, so the title's
   * own children are reached through commonTitle's fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final ImageView ivCameraLogo;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final RoundLinearLayout llAssignTo;

  /**
   * Unlike most row containers in this class, this one is a LinearLayoutCompat and llHistory is a
   * plain LinearLayout, so code that handles the rows as RoundLinearLayout must leave these two
   * out.
   */
  @NonNull
  public final LinearLayoutCompat llCameraControl;

  @NonNull
  public final RoundLinearLayout llCameraSwitch;

  @NonNull
  public final RoundLinearLayout llChangeWifi;

  @NonNull
  public final RoundLinearLayout llDeviceName;

  @NonNull
  public final RoundLinearLayout llFirmware;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RoundLinearLayout llHistoryPurchase;

  @NonNull
  public final RoundLinearLayout llMotionDetection;

  @NonNull
  public final RoundLinearLayout llMotionTracking;

  @NonNull
  public final RoundLinearLayout llNightVision;

  @NonNull
  public final RoundLinearLayout llOtherBasicSetting;

  @NonNull
  public final RoundLinearLayout llSchedule;

  @NonNull
  public final RoundLinearLayout llSdCard;

  @NonNull
  public final RoundLinearLayout llSdLocalRecord;

  @NonNull
  public final RoundLinearLayout llSdRecordMode;

  @NonNull
  public final RoundLinearLayout llSoundDetection;

  /**
   * The three AwesomeSwitch fields start in whatever state the layout gives them; this class sets
   * no listeners or checked state on them.
   */
  @NonNull
  public final AwesomeSwitch sbCameraSwitch;

  @NonNull
  public final AwesomeSwitch sbLocalRecord;

  @NonNull
  public final AwesomeSwitch sbMotionTracking;

  /**
   * Both status fields are SettingLoadingView rather than TextView, so code updating them has to
   * use that type's methods instead of TextView's.
   */
  @NonNull
  public final SettingLoadingView slvNightVisionStatus;

  @NonNull
  public final SettingLoadingView slvRecordMode;

  @NonNull
  public final TextView titleDetectionSetting;

  @NonNull
  public final TextView titleSdcardSetting;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMotionDetection;

  @NonNull
  public final TextView tvScheduleStatus;

  @NonNull
  public final TextView tvSdCardStatus;

  @NonNull
  public final TextView tvSoundDetection;

  @NonNull
  public final TextView tvVideoStatus;

  /**
   * Private so that bind is the only way to build an instance; it stores each argument as given
   * and does no checks of its own, relying on bind having already rejected any missing view.
   */
  private ActivityVideoSettingNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull ImageView ivCameraLogo,
      @NonNull ImageView ivDot, @NonNull RoundLinearLayout llAssignTo,
      @NonNull LinearLayoutCompat llCameraControl, @NonNull RoundLinearLayout llCameraSwitch,
      @NonNull RoundLinearLayout llChangeWifi, @NonNull RoundLinearLayout llDeviceName,
      @NonNull RoundLinearLayout llFirmware, @NonNull LinearLayout llHistory,
      @NonNull RoundLinearLayout llHistoryPurchase, @NonNull RoundLinearLayout llMotionDetection,
      @NonNull RoundLinearLayout llMotionTracking, @NonNull RoundLinearLayout llNightVision,
      @NonNull RoundLinearLayout llOtherBasicSetting, @NonNull RoundLinearLayout llSchedule,
      @NonNull RoundLinearLayout llSdCard, @NonNull RoundLinearLayout llSdLocalRecord,
      @NonNull RoundLinearLayout llSdRecordMode, @NonNull RoundLinearLayout llSoundDetection,
      @NonNull AwesomeSwitch sbCameraSwitch, @NonNull AwesomeSwitch sbLocalRecord,
      @NonNull AwesomeSwitch sbMotionTracking, @NonNull SettingLoadingView slvNightVisionStatus,
      @NonNull SettingLoadingView slvRecordMode, @NonNull TextView titleDetectionSetting,
      @NonNull TextView titleSdcardSetting, @NonNull TextView tvChildName,
      @NonNull TextView tvDelete, @NonNull TextView tvDeviceName,
      @NonNull TextView tvMotionDetection, @NonNull TextView tvScheduleStatus,
      @NonNull TextView tvSdCardStatus, @NonNull TextView tvSoundDetection,
      @NonNull TextView tvVideoStatus) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ivCameraLogo = ivCameraLogo;
    this.ivDot = ivDot;
    this.llAssignTo = llAssignTo;
    this.llCameraControl = llCameraControl;
    this.llCameraSwitch = llCameraSwitch;
    this.llChangeWifi = llChangeWifi;
    this.llDeviceName = llDeviceName;
    this.llFirmware = llFirmware;
    this.llHistory = llHistory;
    this.llHistoryPurchase = llHistoryPurchase;
    this.llMotionDetection = llMotionDetection;
    this.llMotionTracking = llMotionTracking;
    this.llNightVision = llNightVision;
    this.llOtherBasicSetting = llOtherBasicSetting;
    this.llSchedule = llSchedule;
    this.llSdCard = llSdCard;
    this.llSdLocalRecord = llSdLocalRecord;
    this.llSdRecordMode = llSdRecordMode;
    this.llSoundDetection = llSoundDetection;
    this.sbCameraSwitch = sbCameraSwitch;
    this.sbLocalRecord = sbLocalRecord;
    this.sbMotionTracking = sbMotionTracking;
    this.slvNightVisionStatus = slvNightVisionStatus;
    this.slvRecordMode = slvRecordMode;
    this.titleDetectionSetting = titleDetectionSetting;
    this.titleSdcardSetting = titleSdcardSetting;
    this.tvChildName = tvChildName;
    this.tvDelete = tvDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvMotionDetection = tvMotionDetection;
    this.tvScheduleStatus = tvScheduleStatus;
    this.tvSdCardStatus = tvSdCardStatus;
    this.tvSoundDetection = tvSoundDetection;
    this.tvVideoStatus = tvVideoStatus;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the same LinearLayoutCompat passed to
   * bind, so it can be used wherever a View or LinearLayoutCompat is needed without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root is inflated detached, and because there is no parent its layout_
   * attributes are not turned into LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static ActivityVideoSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityVideoSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because inflate would otherwise
    // return parent instead of the new root, and bind needs the layout's own root; parent still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_video_setting_new, parent, false);
    // Attaching by hand after inflation keeps the returned binding and the tree added to parent on
    // the same root view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; that root must be this layout's LinearLayoutCompat,
   * or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityVideoSettingNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the missing view's ID, so
    // the code after the block knows which one to name. Lookups follow alphabetical field order,
    // so if ll_firmware and tv_delete are both absent, only ll_firmware is reported.
    missingId: {
      // The include is first found as a plain View and checked for null, then wrapped in its own
      // binding before any of the later lookups run.
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.iv_camera_logo;
      ImageView ivCameraLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraLogo == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ll_assign_to;
      RoundLinearLayout llAssignTo = ViewBindings.findChildViewById(rootView, id);
      if (llAssignTo == null) {
        break missingId;
      }

      id = R.id.ll_camera_control;
      LinearLayoutCompat llCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (llCameraControl == null) {
        break missingId;
      }

      id = R.id.ll_camera_switch;
      RoundLinearLayout llCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSwitch == null) {
        break missingId;
      }

      id = R.id.ll_change_wifi;
      RoundLinearLayout llChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (llChangeWifi == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      RoundLinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.ll_firmware;
      RoundLinearLayout llFirmware = ViewBindings.findChildViewById(rootView, id);
      if (llFirmware == null) {
        break missingId;
      }

      // Typed as a plain LinearLayout, since findChildViewById's generic result is cast on
      // assignment; if the layout declared some other view type under this ID, this line would
      // throw ClassCastException.
      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_history_purchase;
      RoundLinearLayout llHistoryPurchase = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryPurchase == null) {
        break missingId;
      }

      id = R.id.ll_motion_detection;
      RoundLinearLayout llMotionDetection = ViewBindings.findChildViewById(rootView, id);
      if (llMotionDetection == null) {
        break missingId;
      }

      id = R.id.ll_motion_tracking;
      RoundLinearLayout llMotionTracking = ViewBindings.findChildViewById(rootView, id);
      if (llMotionTracking == null) {
        break missingId;
      }

      id = R.id.ll_night_vision;
      RoundLinearLayout llNightVision = ViewBindings.findChildViewById(rootView, id);
      if (llNightVision == null) {
        break missingId;
      }

      id = R.id.ll_other_basic_setting;
      RoundLinearLayout llOtherBasicSetting = ViewBindings.findChildViewById(rootView, id);
      if (llOtherBasicSetting == null) {
        break missingId;
      }

      id = R.id.ll_schedule;
      RoundLinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.ll_sd_card;
      RoundLinearLayout llSdCard = ViewBindings.findChildViewById(rootView, id);
      if (llSdCard == null) {
        break missingId;
      }

      id = R.id.ll_sd_local_record;
      RoundLinearLayout llSdLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (llSdLocalRecord == null) {
        break missingId;
      }

      id = R.id.ll_sd_record_mode;
      RoundLinearLayout llSdRecordMode = ViewBindings.findChildViewById(rootView, id);
      if (llSdRecordMode == null) {
        break missingId;
      }

      id = R.id.ll_sound_detection;
      RoundLinearLayout llSoundDetection = ViewBindings.findChildViewById(rootView, id);
      if (llSoundDetection == null) {
        break missingId;
      }

      // The switches are as required as the containers; no lookup in this block is optional, so a
      // layout variant without any one of them cannot be bound.
      id = R.id.sb_camera_switch;
      AwesomeSwitch sbCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbCameraSwitch == null) {
        break missingId;
      }

      id = R.id.sb_local_record;
      AwesomeSwitch sbLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (sbLocalRecord == null) {
        break missingId;
      }

      id = R.id.sb_motion_tracking;
      AwesomeSwitch sbMotionTracking = ViewBindings.findChildViewById(rootView, id);
      if (sbMotionTracking == null) {
        break missingId;
      }

      id = R.id.slv_night_vision_status;
      SettingLoadingView slvNightVisionStatus = ViewBindings.findChildViewById(rootView, id);
      if (slvNightVisionStatus == null) {
        break missingId;
      }

      id = R.id.slv_record_mode;
      SettingLoadingView slvRecordMode = ViewBindings.findChildViewById(rootView, id);
      if (slvRecordMode == null) {
        break missingId;
      }

      id = R.id.title_detection_setting;
      TextView titleDetectionSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleDetectionSetting == null) {
        break missingId;
      }

      id = R.id.title_sdcard_setting;
      TextView titleSdcardSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleSdcardSetting == null) {
        break missingId;
      }

      id = R.id.tv_child_name;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_motion_detection;
      TextView tvMotionDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionDetection == null) {
        break missingId;
      }

      id = R.id.tv_schedule_status;
      TextView tvScheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStatus == null) {
        break missingId;
      }

      id = R.id.tv_sd_card_status;
      TextView tvSdCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSdCardStatus == null) {
        break missingId;
      }

      id = R.id.tv_sound_detection;
      TextView tvSoundDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundDetection == null) {
        break missingId;
      }

      id = R.id.tv_video_status;
      TextView tvVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast assumes the layout's top element is a
      // LinearLayoutCompat and throws ClassCastException for any other root type.
      return new ActivityVideoSettingNewBinding((LinearLayoutCompat) rootView, binding_commonTitle,
          ivCameraLogo, ivDot, llAssignTo, llCameraControl, llCameraSwitch, llChangeWifi,
          llDeviceName, llFirmware, llHistory, llHistoryPurchase, llMotionDetection,
          llMotionTracking, llNightVision, llOtherBasicSetting, llSchedule, llSdCard,
          llSdLocalRecord, llSdRecordMode, llSoundDetection, sbCameraSwitch, sbLocalRecord,
          sbMotionTracking, slvNightVisionStatus, slvRecordMode, titleDetectionSetting,
          titleSdcardSetting, tvChildName, tvDelete, tvDeviceName, tvMotionDetection,
          tvScheduleStatus, tvSdCardStatus, tvSoundDetection, tvVideoStatus);
    }
    // Runs only after a break. id holds the failing resource ID, and getResourceName turns it into
    // the full package:type/entry name, for example one ending in id/ll_firmware.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never built in this case, so callers get either a fully populated object or
    // this exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
