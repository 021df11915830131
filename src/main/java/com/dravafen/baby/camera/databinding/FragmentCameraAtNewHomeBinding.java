/*
 * Holds typed references to the views of one inflated fragment_camera_at_new_home layout, so
 * callers reach them as fields instead of looking each one up by id. Control enters through one of
 * the inflate overloads, which inflate the layout and pass its root to bind. It can also enter
 * through bind directly, for a view tree that was inflated elsewhere. bind looks up each required
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name; otherwise it passes every result to the private constructor. Field names follow the usual
 * view-binding rule of camel-casing the id, so cl_camera_round becomes clCameraRound. Every field
 * is final and set once, so a binding either has all of its views or is never created.
 */
package com.dravafen.baby.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.camera.R;
import com.dravafen.baby.widget.MyRecyclerView;
import com.dravafen.baby.widget.RoundConstraintLayoutByPath;
import com.dravafen.baby.widget.RoundLinearLayoutByPath;
import com.dravafen.baby.widget.SwitchButton;
import com.dravafen.baby.widget.SwitchButtonNew;
import com.dravafen.baby.widget.VideoActivityZoneView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

/**
 * Implements ViewBinding so code written against that interface can call getRoot. Instances come
 * only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentCameraAtNewHomeBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view. It is kept private and exposed through getRoot, and bind
   * also publishes the same instance as rllRoot.
   */
  @NonNull
  private final RoundLinearLayoutByPath rootView;

  /**
   * A ConstraintLayout Barrier helper. It sits in the view tree like any other child, so bind
   * finds it by id and requires it to be present.
   */
  @NonNull
  public final Barrier barrierSide;

  /**
   * Its type comes from the camera middleware widget package, while the other custom view types
   * here come from the app's own widget package.
   */
  @NonNull
  public final ThingCameraView cameraPreview;

  @NonNull
  public final RoundConstraintLayoutByPath clCameraRound;

  @NonNull
  public final ConstraintLayout clCameraTitle;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final ImageView imgLoadStatus;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivControlBg;

  @NonNull
  public final ImageView ivEmptyCloud;

  @NonNull
  public final ImageView ivEmptySdcard;

  @NonNull
  public final ImageView ivExitFull;

  @NonNull
  public final ImageView ivNoActivity;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSetFullscreen;

  @NonNull
  public final ImageView ivSetFullscreenSide;

  @NonNull
  public final ImageView ivSetMotion;

  @NonNull
  public final ImageView ivSetMotionSide;

  @NonNull
  public final ImageView ivSetRecord;

  @NonNull
  public final ImageView ivSetRecordSide;

  @NonNull
  public final ImageView ivSetSnapshot;

  @NonNull
  public final ImageView ivSetSnapshotSide;

  @NonNull
  public final ImageView ivSetTalk;

  @NonNull
  public final ImageView ivSetTalkSide;

  @NonNull
  public final ImageView ivSetVoice;

  @NonNull
  public final ImageView ivSetVoiceSide;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSideRecord;

  @NonNull
  public final ImageView ivSideSnapshot;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVideoPlayback;

  @NonNull
  public final ImageView ivVoiceSetSide;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final LinearLayout llCameraSet;

  @NonNull
  public final LinearLayout llCameraSetSide;

  /**
   * Declared as ConstraintLayout, not LinearLayout, so code that adds children to it or reads its
   * children's params must use ConstraintLayout types.
   */
  @NonNull
  public final ConstraintLayout llClarity;

  @NonNull
  public final LinearLayout llClarityInfo;

  @NonNull
  public final LinearLayout llController;

  /**
   * The only AppCompat container in the set. A cast to plain LinearLayout would still work,
   * because LinearLayoutCompat is a separate class, but the field exposes the AppCompat type.
   */
  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final LinearLayout llLoadStatus;

  @NonNull
  public final LinearLayout llMoreSide;

  @NonNull
  public final LinearLayout llMotionBottom;

  @NonNull
  public final LinearLayout llRateUnit;

  @NonNull
  public final LinearLayout llRealTimeRecord;

  @NonNull
  public final LinearLayout llRecrodTime;

  @NonNull
  public final ProgressBar pbClarityLoading;

  @NonNull
  public final ProgressBar pbSwitchLoading;

  @NonNull
  public final ProgressBar proBarVideo;

  /**
   * Typed LinearLayout, while the other rl-prefixed fields are RelativeLayout. The declared type,
   * not the prefix, decides which layout params apply to its children.
   */
  @NonNull
  public final LinearLayout rlAdjust;

  @NonNull
  public final RelativeLayout rlEmptyCloud;

  @NonNull
  public final RelativeLayout rlEmptyMotion;

  @NonNull
  public final RelativeLayout rlEmptySdcard;

  @NonNull
  public final RelativeLayout rlPrivateMode;

  /**
   * Not a separate child view. bind sets it to rootView cast to RoundLinearLayoutByPath, so it is
   * the same object that getRoot returns.
   */
  @NonNull
  public final RoundLinearLayoutByPath rllRoot;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final SwitchButton sbMotionAlert;

  /**
   * Typed SwitchButtonNew, while sbMotionAlert and sbSwitch are SwitchButton. Code handling the
   * three switches must use the matching class for each.
   */
  @NonNull
  public final SwitchButtonNew sbMotionTracking;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvClarity;

  @NonNull
  public final TextView tvEmptyCloud;

  @NonNull
  public final TextView tvEmptyRemind;

  @NonNull
  public final TextView tvEmptySdcard;

  @NonNull
  public final TextView tvLoadStatus;

  @NonNull
  public final TextView tvMotionAlert;

  @NonNull
  public final TextView tvMotionTracking;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final TextView tvPrivateMode;

  @NonNull
  public final TextView tvRateUnit;

  @NonNull
  public final TextView tvRealtimeRate;

  @NonNull
  public final TextView tvRealtimeRateInPicMode;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTimeRecord;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvWifiSignal;

  /**
   * vBottom, vLeft, vRight and vTop are all ImageView, each found through its own id.
   */
  @NonNull
  public final ImageView vBottom;

  @NonNull
  public final ImageView vLeft;

  @NonNull
  public final ImageView vRight;

  @NonNull
  public final ImageView vTop;

  @NonNull
  public final VideoActivityZoneView vazvZoomView;

  /**
   * viewHide and viewSide are held only as plain View. bind therefore accepts any view class
   * carrying those ids, and only View-level methods are available without a cast.
   */
  @NonNull
  public final View viewHide;

  @NonNull
  public final View viewSide;

  private FragmentCameraAtNewHomeBinding(@NonNull RoundLinearLayoutByPath rootView,
      @NonNull Barrier barrierSide, @NonNull ThingCameraView cameraPreview,
      @NonNull RoundConstraintLayoutByPath clCameraRound, @NonNull ConstraintLayout clCameraTitle,
      @NonNull FrameLayout flPreview, @NonNull ImageView imgLoadStatus, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivControlBg, @NonNull ImageView ivEmptyCloud,
      @NonNull ImageView ivEmptySdcard, @NonNull ImageView ivExitFull,
      @NonNull ImageView ivNoActivity, @NonNull ImageView ivPower, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivSetFullscreen, @NonNull ImageView ivSetFullscreenSide,
      @NonNull ImageView ivSetMotion, @NonNull ImageView ivSetMotionSide,
      @NonNull ImageView ivSetRecord, @NonNull ImageView ivSetRecordSide,
      @NonNull ImageView ivSetSnapshot, @NonNull ImageView ivSetSnapshotSide,
      @NonNull ImageView ivSetTalk, @NonNull ImageView ivSetTalkSide, @NonNull ImageView ivSetVoice,
      @NonNull ImageView ivSetVoiceSide, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSideRecord, @NonNull ImageView ivSideSnapshot, @NonNull ImageView ivVideo,
      @NonNull ImageView ivVideoPlayback, @NonNull ImageView ivVoiceSetSide,
      @NonNull ImageView ivWifiSignal, @NonNull LinearLayout llCameraSet,
      @NonNull LinearLayout llCameraSetSide, @NonNull ConstraintLayout llClarity,
      @NonNull LinearLayout llClarityInfo, @NonNull LinearLayout llController,
      @NonNull LinearLayoutCompat llEmpty, @NonNull LinearLayout llLoadStatus,
      @NonNull LinearLayout llMoreSide, @NonNull LinearLayout llMotionBottom,
      @NonNull LinearLayout llRateUnit, @NonNull LinearLayout llRealTimeRecord,
      @NonNull LinearLayout llRecrodTime, @NonNull ProgressBar pbClarityLoading,
      @NonNull ProgressBar pbSwitchLoading, @NonNull ProgressBar proBarVideo,
      @NonNull LinearLayout rlAdjust, @NonNull RelativeLayout rlEmptyCloud,
      @NonNull RelativeLayout rlEmptyMotion, @NonNull RelativeLayout rlEmptySdcard,
      @NonNull RelativeLayout rlPrivateMode, @NonNull RoundLinearLayoutByPath rllRoot,
      @NonNull MyRecyclerView rvList, @NonNull SwitchButton sbMotionAlert,
      @NonNull SwitchButtonNew sbMotionTracking, @NonNull SwitchButton sbSwitch,
      @NonNull TextView tvClarity, @NonNull TextView tvEmptyCloud, @NonNull TextView tvEmptyRemind,
      @NonNull TextView tvEmptySdcard, @NonNull TextView tvLoadStatus,
      @NonNull TextView tvMotionAlert, @NonNull TextView tvMotionTracking,
      @NonNull TextView tvOffline, @NonNull TextView tvPowerValue, @NonNull TextView tvPrivateMode,
      @NonNull TextView tvRateUnit, @NonNull TextView tvRealtimeRate,
      @NonNull TextView tvRealtimeRateInPicMode, @NonNull TextView tvShare,
      @NonNull TextView tvTimeRecord, @NonNull TextView tvVideoName, @NonNull TextView tvWifiSignal,
      @NonNull ImageView vBottom, @NonNull ImageView vLeft, @NonNull ImageView vRight,
      @NonNull ImageView vTop, @NonNull VideoActivityZoneView vazvZoomView, @NonNull View viewHide,
      @NonNull View viewSide) {
    this.rootView = rootView;
    this.barrierSide = barrierSide;
    this.cameraPreview = cameraPreview;
    this.clCameraRound = clCameraRound;
    this.clCameraTitle = clCameraTitle;
    this.flPreview = flPreview;
    this.imgLoadStatus = imgLoadStatus;
    this.ivAlbum = ivAlbum;
    this.ivControlBg = ivControlBg;
    this.ivEmptyCloud = ivEmptyCloud;
    this.ivEmptySdcard = ivEmptySdcard;
    this.ivExitFull = ivExitFull;
    this.ivNoActivity = ivNoActivity;
    this.ivPower = ivPower;
    this.ivQuestion = ivQuestion;
    this.ivSetFullscreen = ivSetFullscreen;
    this.ivSetFullscreenSide = ivSetFullscreenSide;
    this.ivSetMotion = ivSetMotion;
    this.ivSetMotionSide = ivSetMotionSide;
    this.ivSetRecord = ivSetRecord;
    this.ivSetRecordSide = ivSetRecordSide;
    this.ivSetSnapshot = ivSetSnapshot;
    this.ivSetSnapshotSide = ivSetSnapshotSide;
    this.ivSetTalk = ivSetTalk;
    this.ivSetTalkSide = ivSetTalkSide;
    this.ivSetVoice = ivSetVoice;
    this.ivSetVoiceSide = ivSetVoiceSide;
    this.ivSetting = ivSetting;
    this.ivSideRecord = ivSideRecord;
    this.ivSideSnapshot = ivSideSnapshot;
    this.ivVideo = ivVideo;
    this.ivVideoPlayback = ivVideoPlayback;
    this.ivVoiceSetSide = ivVoiceSetSide;
    this.ivWifiSignal = ivWifiSignal;
    this.llCameraSet = llCameraSet;
    this.llCameraSetSide = llCameraSetSide;
    this.llClarity = llClarity;
    this.llClarityInfo = llClarityInfo;
    this.llController = llController;
    this.llEmpty = llEmpty;
    this.llLoadStatus = llLoadStatus;
    this.llMoreSide = llMoreSide;
    this.llMotionBottom = llMotionBottom;
    this.llRateUnit = llRateUnit;
    this.llRealTimeRecord = llRealTimeRecord;
    this.llRecrodTime = llRecrodTime;
    this.pbClarityLoading = pbClarityLoading;
    this.pbSwitchLoading = pbSwitchLoading;
    this.proBarVideo = proBarVideo;
    this.rlAdjust = rlAdjust;
    this.rlEmptyCloud = rlEmptyCloud;
    this.rlEmptyMotion = rlEmptyMotion;
    this.rlEmptySdcard = rlEmptySdcard;
    this.rlPrivateMode = rlPrivateMode;
    this.rllRoot = rllRoot;
    this.rvList = rvList;
    this.sbMotionAlert = sbMotionAlert;
    this.sbMotionTracking = sbMotionTracking;
    this.sbSwitch = sbSwitch;
    this.tvClarity = tvClarity;
    this.tvEmptyCloud = tvEmptyCloud;
    this.tvEmptyRemind = tvEmptyRemind;
    this.tvEmptySdcard = tvEmptySdcard;
    this.tvLoadStatus = tvLoadStatus;
    this.tvMotionAlert = tvMotionAlert;
    this.tvMotionTracking = tvMotionTracking;
    this.tvOffline = tvOffline;
    this.tvPowerValue = tvPowerValue;
    this.tvPrivateMode = tvPrivateMode;
    this.tvRateUnit = tvRateUnit;
    this.tvRealtimeRate = tvRealtimeRate;
    this.tvRealtimeRateInPicMode = tvRealtimeRateInPicMode;
    this.tvShare = tvShare;
    this.tvTimeRecord = tvTimeRecord;
    this.tvVideoName = tvVideoName;
    this.tvWifiSignal = tvWifiSignal;
    this.vBottom = vBottom;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vTop = vTop;
    this.vazvZoomView = vazvZoomView;
    this.viewHide = viewHide;
    this.viewSide = viewSide;
  }

  /**
   * Returns the root typed as RoundLinearLayoutByPath rather than View, so callers can use that
   * class's methods without a cast. It is the same instance as rllRoot.
   */
  @Override
  @NonNull
  public RoundLinearLayoutByPath getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater builds no LayoutParams
   * for the root, so its layout_* attributes are not applied until the caller adds the root to a
   * container.
   */
  @NonNull
  public static FragmentCameraAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it directly. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static FragmentCameraAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's own attach flag, so the returned View is the layout's
    // root; the inflater would return parent instead if told to attach. A non-null parent is still
    // used to generate the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_camera_at_new_home, parent, false);
    // The manual addView runs before bind. If bind then throws for a missing id, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is given the inflated root, not parent, so every lookup is confined to this layout's
    // own subtree.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. rootView must be a RoundLinearLayoutByPath with
   * every listed id below it; otherwise this method throws.
   */
  @NonNull
  public static FragmentCameraAtNewHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, where the error path below can read it.
    int id;
    // Each failed check does break missingId, which jumps past the return to the error code. The
    // block ends in a return, so the code after it runs only after a break.
    missingId: {
      // Each view follows the same steps: assign id, look the view up, break on null. Setting id
      // before the lookup is what makes the error name the right view; in the opposite order the
      // message would report the previous view's id.
      id = R.id.barrier_side;
      // findChildViewById searches below the root's direct children, not the root itself, and
      // returns the first match or null. The generic result is cast to this local's type at
      // assignment, so a view with this id but an incompatible class throws ClassCastException
      // here instead of being reported as missing.
      Barrier barrierSide = ViewBindings.findChildViewById(rootView, id);
      if (barrierSide == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      // Lookups run in alphabetical order of id name, and only the first absent one is reported.
      // For example, if camera_preview and fl_preview are both missing, the message names
      // camera_preview, and only after that is restored does a later run name fl_preview.
      ThingCameraView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cl_camera_round;
      RoundConstraintLayoutByPath clCameraRound = ViewBindings.findChildViewById(rootView, id);
      if (clCameraRound == null) {
        break missingId;
      }

      id = R.id.cl_camera_title;
      ConstraintLayout clCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCameraTitle == null) {
        break missingId;
      }

      id = R.id.fl_preview;
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.img_load_status;
      ImageView imgLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgLoadStatus == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_control_bg;
      ImageView ivControlBg = ViewBindings.findChildViewById(rootView, id);
      if (ivControlBg == null) {
        break missingId;
      }

      id = R.id.iv_empty_cloud;
      ImageView ivEmptyCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyCloud == null) {
        break missingId;
      }

      id = R.id.iv_empty_sdcard;
      ImageView ivEmptySdcard = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySdcard == null) {
        break missingId;
      }

      id = R.id.iv_exit_full;
      ImageView ivExitFull = ViewBindings.findChildViewById(rootView, id);
      if (ivExitFull == null) {
        break missingId;
      }

      id = R.id.iv_no_activity;
      ImageView ivNoActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivNoActivity == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_set_fullscreen;
      ImageView ivSetFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivSetFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_set_fullscreen_side;
      ImageView ivSetFullscreenSide = ViewBindings.findChildViewById(rootView, id);
      if (ivSetFullscreenSide == null) {
        break missingId;
      }

      id = R.id.iv_set_motion;
      ImageView ivSetMotion = ViewBindings.findChildViewById(rootView, id);
      if (ivSetMotion == null) {
        break missingId;
      }

      id = R.id.iv_set_motion_side;
      ImageView ivSetMotionSide = ViewBindings.findChildViewById(rootView, id);
      if (ivSetMotionSide == null) {
        break missingId;
      }

      id = R.id.iv_set_record;
      ImageView ivSetRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivSetRecord == null) {
        break missingId;
      }

      id = R.id.iv_set_record_side;
      ImageView ivSetRecordSide = ViewBindings.findChildViewById(rootView, id);
      if (ivSetRecordSide == null) {
        break missingId;
      }

      id = R.id.iv_set_snapshot;
      ImageView ivSetSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSetSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_set_snapshot_side;
      ImageView ivSetSnapshotSide = ViewBindings.findChildViewById(rootView, id);
      if (ivSetSnapshotSide == null) {
        break missingId;
      }

      id = R.id.iv_set_talk;
      ImageView ivSetTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivSetTalk == null) {
        break missingId;
      }

      id = R.id.iv_set_talk_side;
      ImageView ivSetTalkSide = ViewBindings.findChildViewById(rootView, id);
      if (ivSetTalkSide == null) {
        break missingId;
      }

      id = R.id.iv_set_voice;
      ImageView ivSetVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSetVoice == null) {
        break missingId;
      }

      id = R.id.iv_set_voice_side;
      ImageView ivSetVoiceSide = ViewBindings.findChildViewById(rootView, id);
      if (ivSetVoiceSide == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_side_record;
      ImageView ivSideRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivSideRecord == null) {
        break missingId;
      }

      id = R.id.iv_side_snapshot;
      ImageView ivSideSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSideSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_playback;
      ImageView ivVideoPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayback == null) {
        break missingId;
      }

      id = R.id.iv_voice_set_side;
      ImageView ivVoiceSetSide = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSetSide == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.ll_camera_set;
      LinearLayout llCameraSet = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSet == null) {
        break missingId;
      }

      id = R.id.ll_camera_set_side;
      LinearLayout llCameraSetSide = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSetSide == null) {
        break missingId;
      }

      // The type here must agree with the field's type. Changing the layout element's class
      // without changing both would make this assignment throw ClassCastException.
      id = R.id.ll_clarity;
      ConstraintLayout llClarity = ViewBindings.findChildViewById(rootView, id);
      if (llClarity == null) {
        break missingId;
      }

      id = R.id.ll_clarity_info;
      LinearLayout llClarityInfo = ViewBindings.findChildViewById(rootView, id);
      if (llClarityInfo == null) {
        break missingId;
      }

      id = R.id.ll_controller;
      LinearLayout llController = ViewBindings.findChildViewById(rootView, id);
      if (llController == null) {
        break missingId;
      }

      // Same rule for LinearLayoutCompat: the element carrying this id must be that class or a
      // subclass of it.
      id = R.id.ll_empty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_load_status;
      LinearLayout llLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLoadStatus == null) {
        break missingId;
      }

      id = R.id.ll_more_side;
      LinearLayout llMoreSide = ViewBindings.findChildViewById(rootView, id);
      if (llMoreSide == null) {
        break missingId;
      }

      id = R.id.ll_motion_bottom;
      LinearLayout llMotionBottom = ViewBindings.findChildViewById(rootView, id);
      if (llMotionBottom == null) {
        break missingId;
      }

      id = R.id.ll_rate_unit;
      LinearLayout llRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (llRateUnit == null) {
        break missingId;
      }

      id = R.id.ll_real_time_record;
      LinearLayout llRealTimeRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRealTimeRecord == null) {
        break missingId;
      }

      // Matched by the exact id spelling ll_recrod_time. Renaming the id in the layout would
      // change the generated field name llRecrodTime along with it.
      id = R.id.ll_recrod_time;
      LinearLayout llRecrodTime = ViewBindings.findChildViewById(rootView, id);
      if (llRecrodTime == null) {
        break missingId;
      }

      id = R.id.pb_clarity_loading;
      ProgressBar pbClarityLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbClarityLoading == null) {
        break missingId;
      }

      id = R.id.pb_switch_loading;
      ProgressBar pbSwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSwitchLoading == null) {
        break missingId;
      }

      id = R.id.pro_bar_video;
      ProgressBar proBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (proBarVideo == null) {
        break missingId;
      }

      // Cast to LinearLayout even though its siblings in the rl_ group are cast to RelativeLayout.
      id = R.id.rl_adjust;
      LinearLayout rlAdjust = ViewBindings.findChildViewById(rootView, id);
      if (rlAdjust == null) {
        break missingId;
      }

      id = R.id.rl_empty_cloud;
      RelativeLayout rlEmptyCloud = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyCloud == null) {
        break missingId;
      }

      id = R.id.rl_empty_motion;
      RelativeLayout rlEmptyMotion = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyMotion == null) {
        break missingId;
      }

      id = R.id.rl_empty_sdcard;
      RelativeLayout rlEmptySdcard = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptySdcard == null) {
        break missingId;
      }

      id = R.id.rl_private_mode;
      RelativeLayout rlPrivateMode = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivateMode == null) {
        break missingId;
      }

      // The child search never examines the root, so this view is taken from rootView itself. If
      // rootView is not a RoundLinearLayoutByPath, a ClassCastException is thrown here: after the
      // lookups above, but before rv_list and the later ids are checked.
      RoundLinearLayoutByPath rllRoot = (RoundLinearLayoutByPath) rootView;

      id = R.id.rv_list;
      // The list is typed as the app's MyRecyclerView, so the layout element with this id must be
      // that class or a subclass of it.
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sb_motion_alert;
      SwitchButton sbMotionAlert = ViewBindings.findChildViewById(rootView, id);
      if (sbMotionAlert == null) {
        break missingId;
      }

      id = R.id.sb_motion_tracking;
      // The only lookup cast to SwitchButtonNew. A SwitchButton placed under this id in the layout
      // would fail the cast here.
      SwitchButtonNew sbMotionTracking = ViewBindings.findChildViewById(rootView, id);
      if (sbMotionTracking == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_clarity;
      TextView tvClarity = ViewBindings.findChildViewById(rootView, id);
      if (tvClarity == null) {
        break missingId;
      }

      id = R.id.tv_empty_cloud;
      TextView tvEmptyCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCloud == null) {
        break missingId;
      }

      id = R.id.tv_empty_remind;
      TextView tvEmptyRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRemind == null) {
        break missingId;
      }

      id = R.id.tv_empty_sdcard;
      TextView tvEmptySdcard = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySdcard == null) {
        break missingId;
      }

      id = R.id.tv_load_status;
      TextView tvLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadStatus == null) {
        break missingId;
      }

      id = R.id.tv_motion_alert;
      TextView tvMotionAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionAlert == null) {
        break missingId;
      }

      id = R.id.tv_motion_tracking;
      TextView tvMotionTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionTracking == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_private_mode;
      TextView tvPrivateMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateMode == null) {
        break missingId;
      }

      id = R.id.tv_rate_unit;
      TextView tvRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUnit == null) {
        break missingId;
      }

      id = R.id.tv_realtime_rate;
      TextView tvRealtimeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimeRate == null) {
        break missingId;
      }

      id = R.id.tv_realtime_rate_in_pic_mode;
      TextView tvRealtimeRateInPicMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimeRateInPicMode == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time_record;
      TextView tvTimeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRecord == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal;
      TextView tvWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignal == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      ImageView vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_left;
      ImageView vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      ImageView vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      id = R.id.v_top;
      ImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.vazv_zoom_view;
      // The zoom view must be a VideoActivityZoneView or a subclass of it. As with every lookup, a
      // null result breaks out before any later id is tried.
      VideoActivityZoneView vazvZoomView = ViewBindings.findChildViewById(rootView, id);
      if (vazvZoomView == null) {
        break missingId;
      }

      id = R.id.view_hide;
      // Cast only to View, so any view class with this id passes. Its only failure is absence.
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      id = R.id.view_side;
      // The last required lookup. Control reaches the constructor call only when all lookups and
      // the root cast above have succeeded.
      View viewSide = ViewBindings.findChildViewById(rootView, id);
      if (viewSide == null) {
        break missingId;
      }

      // The root is cast again here, and this cannot fail, because the same cast already succeeded
      // for rllRoot. Arguments must stay in the constructor's parameter order. Many share a type
      // (dozens are ImageView or TextView), so a swap would still compile and bind the wrong view
      // to a field.
      return new FragmentCameraAtNewHomeBinding((RoundLinearLayoutByPath) rootView, barrierSide,
          cameraPreview, clCameraRound, clCameraTitle, flPreview, imgLoadStatus, ivAlbum,
          ivControlBg, ivEmptyCloud, ivEmptySdcard, ivExitFull, ivNoActivity, ivPower, ivQuestion,
          ivSetFullscreen, ivSetFullscreenSide, ivSetMotion, ivSetMotionSide, ivSetRecord,
          ivSetRecordSide, ivSetSnapshot, ivSetSnapshotSide, ivSetTalk, ivSetTalkSide, ivSetVoice,
          ivSetVoiceSide, ivSetting, ivSideRecord, ivSideSnapshot, ivVideo, ivVideoPlayback,
          ivVoiceSetSide, ivWifiSignal, llCameraSet, llCameraSetSide, llClarity, llClarityInfo,
          llController, llEmpty, llLoadStatus, llMoreSide, llMotionBottom, llRateUnit,
          llRealTimeRecord, llRecrodTime, pbClarityLoading, pbSwitchLoading, proBarVideo, rlAdjust,
          rlEmptyCloud, rlEmptyMotion, rlEmptySdcard, rlPrivateMode, rllRoot, rvList, sbMotionAlert,
          sbMotionTracking, sbSwitch, tvClarity, tvEmptyCloud, tvEmptyRemind, tvEmptySdcard,
          tvLoadStatus, tvMotionAlert, tvMotionTracking, tvOffline, tvPowerValue, tvPrivateMode,
          tvRateUnit, tvRealtimeRate, tvRealtimeRateInPicMode, tvShare, tvTimeRecord, tvVideoName,
          tvWifiSignal, vBottom, vLeft, vRight, vTop, vazvZoomView, viewHide, viewSide);
    }
    // Reached only through a break. getResourceName turns the failing id into its full name in
    // package:type/entry form, so a missing camera_preview ends in ":id/camera_preview". An id
    // unknown to these resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers catching only other exception
    // types will not intercept it. concat appends the resource name to the fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
