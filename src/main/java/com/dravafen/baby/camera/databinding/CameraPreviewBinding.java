/*
 * Holds typed references to the views of the camera_preview layout so callers can reach each
 * control without doing their own lookups. The inflate overloads turn the layout resource into a
 * view tree and hand its root to bind. bind looks up every required child by ID in a fixed order
 * and throws an exception naming the first one it cannot find. Only bind calls the private
 * constructor, and only after all lookups succeed, so every public field of a returned instance is
 * non-null. The root must be a FrameLayout, because bind casts it and exposes it both through
 * getRoot and as flPreview.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.camera.R;
import com.dravafen.baby.widget.RoundConstraintLayoutByPath;
import com.dravafen.baby.widget.VideoActivityZoneView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

/**
 * Instances only hold references: every field is final and set once in the constructor, so a
 * binding never changes which view it points at even if the tree is later modified.
 */
public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierSide;

  @NonNull
  public final ThingCameraView cameraPreview;

  @NonNull
  public final RoundConstraintLayoutByPath clCameraRound;

  /**
   * This field is not looked up by ID. It is the root itself cast to FrameLayout, so flPreview and
   * getRoot() return the same object.
   */
  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final ImageView imgLoadStatus;

  @NonNull
  public final ImageView ivExitFull;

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
  public final ImageView ivSideRecord;

  @NonNull
  public final ImageView ivSideSnapshot;

  @NonNull
  public final ImageView ivVoiceSetSide;

  @NonNull
  public final LinearLayout llCameraSet;

  @NonNull
  public final LinearLayout llCameraSetSide;

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout fields beside it. bind assigns the lookup
   * result to this type, so a view of another type under ll_clarity would throw ClassCastException
   * there.
   */
  @NonNull
  public final ConstraintLayout llClarity;

  @NonNull
  public final LinearLayout llClarityInfo;

  @NonNull
  public final LinearLayout llController;

  @NonNull
  public final LinearLayout llLoadStatus;

  @NonNull
  public final LinearLayout llMoreSide;

  @NonNull
  public final LinearLayout llRateUnit;

  @NonNull
  public final LinearLayout llRealTimeRecord;

  @NonNull
  public final LinearLayout llRecrodTime;

  @NonNull
  public final ProgressBar pbClarityLoading;

  @NonNull
  public final ProgressBar proBarVideo;

  @NonNull
  public final RelativeLayout rlPrivateMode;

  @NonNull
  public final TextView tvClarity;

  @NonNull
  public final TextView tvLoadStatus;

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
  public final VideoActivityZoneView vazvZoomView;

  @NonNull
  public final View viewHide;

  @NonNull
  public final View viewSide;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument. Many parameters share a type, so swapping two of them here or at the call in bind
   * would still compile while binding the wrong views.
   */
  private CameraPreviewBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrierSide,
      @NonNull ThingCameraView cameraPreview, @NonNull RoundConstraintLayoutByPath clCameraRound,
      @NonNull FrameLayout flPreview, @NonNull ImageView imgLoadStatus,
      @NonNull ImageView ivExitFull, @NonNull ImageView ivSetFullscreen,
      @NonNull ImageView ivSetFullscreenSide, @NonNull ImageView ivSetMotion,
      @NonNull ImageView ivSetMotionSide, @NonNull ImageView ivSetRecord,
      @NonNull ImageView ivSetRecordSide, @NonNull ImageView ivSetSnapshot,
      @NonNull ImageView ivSetSnapshotSide, @NonNull ImageView ivSetTalk,
      @NonNull ImageView ivSetTalkSide, @NonNull ImageView ivSetVoice,
      @NonNull ImageView ivSetVoiceSide, @NonNull ImageView ivSideRecord,
      @NonNull ImageView ivSideSnapshot, @NonNull ImageView ivVoiceSetSide,
      @NonNull LinearLayout llCameraSet, @NonNull LinearLayout llCameraSetSide,
      @NonNull ConstraintLayout llClarity, @NonNull LinearLayout llClarityInfo,
      @NonNull LinearLayout llController, @NonNull LinearLayout llLoadStatus,
      @NonNull LinearLayout llMoreSide, @NonNull LinearLayout llRateUnit,
      @NonNull LinearLayout llRealTimeRecord, @NonNull LinearLayout llRecrodTime,
      @NonNull ProgressBar pbClarityLoading, @NonNull ProgressBar proBarVideo,
      @NonNull RelativeLayout rlPrivateMode, @NonNull TextView tvClarity,
      @NonNull TextView tvLoadStatus, @NonNull TextView tvPrivateMode, @NonNull TextView tvRateUnit,
      @NonNull TextView tvRealtimeRate, @NonNull TextView tvRealtimeRateInPicMode,
      @NonNull TextView tvShare, @NonNull TextView tvTimeRecord,
      @NonNull VideoActivityZoneView vazvZoomView, @NonNull View viewHide, @NonNull View viewSide) {
    this.rootView = rootView;
    this.barrierSide = barrierSide;
    this.cameraPreview = cameraPreview;
    this.clCameraRound = clCameraRound;
    this.flPreview = flPreview;
    this.imgLoadStatus = imgLoadStatus;
    this.ivExitFull = ivExitFull;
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
    this.ivSideRecord = ivSideRecord;
    this.ivSideSnapshot = ivSideSnapshot;
    this.ivVoiceSetSide = ivVoiceSetSide;
    this.llCameraSet = llCameraSet;
    this.llCameraSetSide = llCameraSetSide;
    this.llClarity = llClarity;
    this.llClarityInfo = llClarityInfo;
    this.llController = llController;
    this.llLoadStatus = llLoadStatus;
    this.llMoreSide = llMoreSide;
    this.llRateUnit = llRateUnit;
    this.llRealTimeRecord = llRealTimeRecord;
    this.llRecrodTime = llRecrodTime;
    this.pbClarityLoading = pbClarityLoading;
    this.proBarVideo = proBarVideo;
    this.rlPrivateMode = rlPrivateMode;
    this.tvClarity = tvClarity;
    this.tvLoadStatus = tvLoadStatus;
    this.tvPrivateMode = tvPrivateMode;
    this.tvRateUnit = tvRateUnit;
    this.tvRealtimeRate = tvRealtimeRate;
    this.tvRealtimeRateInPicMode = tvRealtimeRateInPicMode;
    this.tvShare = tvShare;
    this.tvTimeRecord = tvTimeRecord;
    this.vazvZoomView = vazvZoomView;
    this.viewHide = viewHide;
    this.viewSide = viewSide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true the inflater would
    // return the parent instead of the layout root that bind needs. parent is still passed so that
    // it can supply the root's LayoutParams.
    View root = inflater.inflate(R.layout.camera_preview, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    // Binding happens after the optional attach. If a view is missing, the exception is thrown
    // while root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching and breaks out on null. A full pass returns from inside
    // the block, so the code after it runs only on a miss. The search stops at the first absence:
    // if barrier_side exists but camera_preview does not, id is R.id.camera_preview at the break,
    // and no later ID is checked.
    missingId: {
      id = R.id.barrier_side;
      Barrier barrierSide = ViewBindings.findChildViewById(rootView, id);
      if (barrierSide == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      ThingCameraView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cl_camera_round;
      RoundConstraintLayoutByPath clCameraRound = ViewBindings.findChildViewById(rootView, id);
      if (clCameraRound == null) {
        break missingId;
      }

      // This line neither searches nor changes id, so it cannot reach the missing-view path. A
      // root that is not a FrameLayout throws ClassCastException here instead.
      FrameLayout flPreview = (FrameLayout) rootView;

      id = R.id.img_load_status;
      ImageView imgLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgLoadStatus == null) {
        break missingId;
      }

      id = R.id.iv_exit_full;
      ImageView ivExitFull = ViewBindings.findChildViewById(rootView, id);
      if (ivExitFull == null) {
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

      id = R.id.iv_voice_set_side;
      ImageView ivVoiceSetSide = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSetSide == null) {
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

      id = R.id.ll_clarity;
      // The generic lookup result is cast to the declared type on assignment, which is where a
      // mismatch between the layout and this binding shows up.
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

      id = R.id.pro_bar_video;
      ProgressBar proBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (proBarVideo == null) {
        break missingId;
      }

      id = R.id.rl_private_mode;
      RelativeLayout rlPrivateMode = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivateMode == null) {
        break missingId;
      }

      id = R.id.tv_clarity;
      TextView tvClarity = ViewBindings.findChildViewById(rootView, id);
      if (tvClarity == null) {
        break missingId;
      }

      id = R.id.tv_load_status;
      TextView tvLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadStatus == null) {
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

      id = R.id.vazv_zoom_view;
      VideoActivityZoneView vazvZoomView = ViewBindings.findChildViewById(rootView, id);
      if (vazvZoomView == null) {
        break missingId;
      }

      id = R.id.view_hide;
      // Declared as plain View, so any widget type under view_hide passes. Only its presence is
      // checked.
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      id = R.id.view_side;
      // The last lookup. Reaching the return below means all of the ID checks above found their
      // views.
      View viewSide = ViewBindings.findChildViewById(rootView, id);
      if (viewSide == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through flPreview, as a separate field, so both
      // refer to one object. The argument order must follow the constructor's parameter list
      // exactly.
      return new CameraPreviewBinding((FrameLayout) rootView, barrierSide, cameraPreview,
          clCameraRound, flPreview, imgLoadStatus, ivExitFull, ivSetFullscreen, ivSetFullscreenSide,
          ivSetMotion, ivSetMotionSide, ivSetRecord, ivSetRecordSide, ivSetSnapshot,
          ivSetSnapshotSide, ivSetTalk, ivSetTalkSide, ivSetVoice, ivSetVoiceSide, ivSideRecord,
          ivSideSnapshot, ivVoiceSetSide, llCameraSet, llCameraSetSide, llClarity, llClarityInfo,
          llController, llLoadStatus, llMoreSide, llRateUnit, llRealTimeRecord, llRecrodTime,
          pbClarityLoading, proBarVideo, rlPrivateMode, tvClarity, tvLoadStatus, tvPrivateMode,
          tvRateUnit, tvRealtimeRate, tvRealtimeRateInPicMode, tvShare, tvTimeRecord, vazvZoomView,
          viewHide, viewSide);
    }
    // getResourceName gives the full name in package:type/entry form. In the camera_preview
    // example above, the entry part is id/camera_preview, which makes the message identify the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and of both inflate overloads
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
