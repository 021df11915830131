/*
 * Gives typed access to the views of the fragment_camera_playback_by_cloud layout: a cloud
 * playback screen with a Monitor video surface, calendar, time ruler, range seek bar and many
 * control icons. The static inflate methods build the view tree with a LayoutInflater and pass its
 * root to bind. bind looks up every required child by resource id in a fixed order and hands all
 * of them to the private constructor. The resulting object holds only final references, so callers
 * read its public fields and getRoot and never look views up themselves. If any required id is
 * absent, bind throws before any binding object exists.
 */
package com.dravafen.baby.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.camera.R;
import com.dravafen.baby.camera.widget.VideoRangeSelectSeekBar;
import com.dravafen.baby.camera.widget.VideoRecordRulerView;
import com.dravafen.baby.widget.SlideCalendarView;
import com.dravafen.baby.widget.loading.PageLoadingView;
import com.calverex.smart.camera.ipccamerasdk.monitor.Monitor;

/**
 * Immutable holder for one inflated copy of the layout. Every field is assigned once in the
 * constructor, so a new view tree, such as one created in a new onCreateView, needs a new binding
 * from inflate or bind.
 */
public final class FragmentCameraPlaybackByCloudBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. Typed as ConstraintLayout because bind casts the
   * root view to that class before it calls the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Video surface class from the camera SDK, found under the camera_video_view id. The binding
   * only stores the reference and does not start, stop or configure it.
   */
  @NonNull
  public final Monitor cameraVideoView;

  @NonNull
  public final ConstraintLayout clCamera;

  /**
   * Custom calendar widget from the shared widget package. It sits alongside llCalendar,
   * ivCalendarOpen, ivCalendarClose and llWeek, but the binding does not link their visibility in
   * any way.
   */
  @NonNull
  public final SlideCalendarView cvCalendar;

  @NonNull
  public final ImageView ivBabyAlarm;

  @NonNull
  public final ImageView ivCalendarClose;

  @NonNull
  public final ImageView ivCalendarOpen;

  @NonNull
  public final ImageView ivPauseOrStart;

  @NonNull
  public final ImageView ivPlayAgain;

  @NonNull
  public final ImageView ivSelectTimeLeft;

  @NonNull
  public final ImageView ivSelectTimeRight;

  @NonNull
  public final ImageView ivSetDelete;

  @NonNull
  public final ImageView ivSetDownload;

  @NonNull
  public final ImageView ivSetFullscreen;

  /**
   * Each control with a Side suffix is a separate view with its own id (for example
   * iv_set_fullscreen_side versus iv_set_fullscreen). Code that changes one control's state has to
   * update its counterpart itself if both should match.
   */
  @NonNull
  public final ImageView ivSetFullscreenSide;

  @NonNull
  public final ImageView ivSetRecord;

  @NonNull
  public final ImageView ivSetRecordSide;

  @NonNull
  public final ImageView ivSetSnapshot;

  @NonNull
  public final ImageView ivSetSnapshotSide;

  @NonNull
  public final ImageView ivSetVoice;

  @NonNull
  public final ImageView ivSetVoiceSide;

  @NonNull
  public final LinearLayout llBabyAlarm;

  /**
   * Declared type is ConstraintLayout despite the ll prefix. The type comes from the layout, so
   * code that treats this field as a LinearLayout will not compile.
   */
  @NonNull
  public final ConstraintLayout llCalendar;

  @NonNull
  public final LinearLayoutCompat llCameraSet;

  @NonNull
  public final LinearLayoutCompat llCameraSetSide;

  @NonNull
  public final LinearLayoutCompat llDelete;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  /**
   * Also a ConstraintLayout, not a LinearLayout. The type here must match the view class in the
   * layout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llFullHide;

  @NonNull
  public final LinearLayout llLoadStatus;

  @NonNull
  public final LinearLayout llNoRecords;

  @NonNull
  public final LinearLayoutCompat llWeek;

  @NonNull
  public final PageLoadingView plvLoadingView;

  @NonNull
  public final ProgressBar proBarVideo;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RecyclerView rvAlertList;

  @NonNull
  public final VideoRecordRulerView rvRuler;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvAlarmSub;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmptyRemind;

  @NonNull
  public final TextView tvLoadStatus;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvNoNetwork;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvSetSpeed;

  @NonNull
  public final TextView tvSetSpeedSide;

  @NonNull
  public final TextView tvTimeRecord;

  /**
   * Plain View with no subclass. Only View methods such as visibility and click listeners are
   * available on it without a cast.
   */
  @NonNull
  public final View viewClose;

  /**
   * Custom range seek bar from the camera widget package. Like every other field, it is stored as
   * found and not configured here.
   */
  @NonNull
  public final VideoRangeSelectSeekBar vrssbValue;

  /**
   * Private, so bind is the only way to create an instance. The parameter list is long and
   * positional. The call in bind passes the views in the same order, and because most neighbours
   * share a type, swapping two of them would compile and silently bind the wrong views.
   */
  private FragmentCameraPlaybackByCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull Monitor cameraVideoView, @NonNull ConstraintLayout clCamera,
      @NonNull SlideCalendarView cvCalendar, @NonNull ImageView ivBabyAlarm,
      @NonNull ImageView ivCalendarClose, @NonNull ImageView ivCalendarOpen,
      @NonNull ImageView ivPauseOrStart, @NonNull ImageView ivPlayAgain,
      @NonNull ImageView ivSelectTimeLeft, @NonNull ImageView ivSelectTimeRight,
      @NonNull ImageView ivSetDelete, @NonNull ImageView ivSetDownload,
      @NonNull ImageView ivSetFullscreen, @NonNull ImageView ivSetFullscreenSide,
      @NonNull ImageView ivSetRecord, @NonNull ImageView ivSetRecordSide,
      @NonNull ImageView ivSetSnapshot, @NonNull ImageView ivSetSnapshotSide,
      @NonNull ImageView ivSetVoice, @NonNull ImageView ivSetVoiceSide,
      @NonNull LinearLayout llBabyAlarm, @NonNull ConstraintLayout llCalendar,
      @NonNull LinearLayoutCompat llCameraSet, @NonNull LinearLayoutCompat llCameraSetSide,
      @NonNull LinearLayoutCompat llDelete, @NonNull LinearLayoutCompat llEmpty,
      @NonNull ConstraintLayout llFullHide, @NonNull LinearLayout llLoadStatus,
      @NonNull LinearLayout llNoRecords, @NonNull LinearLayoutCompat llWeek,
      @NonNull PageLoadingView plvLoadingView, @NonNull ProgressBar proBarVideo,
      @NonNull RelativeLayout rlTime, @NonNull RecyclerView rvAlertList,
      @NonNull VideoRecordRulerView rvRuler, @NonNull TextView tvAlarm,
      @NonNull TextView tvAlarmSub, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDate, @NonNull TextView tvEmptyRemind, @NonNull TextView tvLoadStatus,
      @NonNull TextView tvLogo, @NonNull TextView tvNoNetwork, @NonNull TextView tvSelectTime,
      @NonNull TextView tvSetSpeed, @NonNull TextView tvSetSpeedSide,
      @NonNull TextView tvTimeRecord, @NonNull View viewClose,
      @NonNull VideoRangeSelectSeekBar vrssbValue) {
    // Plain field copies with no checks. Non-null values are guaranteed by bind, which breaks out
    // before this constructor whenever a lookup returns null.
    this.rootView = rootView;
    this.cameraVideoView = cameraVideoView;
    this.clCamera = clCamera;
    this.cvCalendar = cvCalendar;
    this.ivBabyAlarm = ivBabyAlarm;
    this.ivCalendarClose = ivCalendarClose;
    this.ivCalendarOpen = ivCalendarOpen;
    this.ivPauseOrStart = ivPauseOrStart;
    this.ivPlayAgain = ivPlayAgain;
    this.ivSelectTimeLeft = ivSelectTimeLeft;
    this.ivSelectTimeRight = ivSelectTimeRight;
    this.ivSetDelete = ivSetDelete;
    this.ivSetDownload = ivSetDownload;
    this.ivSetFullscreen = ivSetFullscreen;
    this.ivSetFullscreenSide = ivSetFullscreenSide;
    this.ivSetRecord = ivSetRecord;
    this.ivSetRecordSide = ivSetRecordSide;
    this.ivSetSnapshot = ivSetSnapshot;
    this.ivSetSnapshotSide = ivSetSnapshotSide;
    this.ivSetVoice = ivSetVoice;
    this.ivSetVoiceSide = ivSetVoiceSide;
    this.llBabyAlarm = llBabyAlarm;
    this.llCalendar = llCalendar;
    this.llCameraSet = llCameraSet;
    this.llCameraSetSide = llCameraSetSide;
    this.llDelete = llDelete;
    this.llEmpty = llEmpty;
    this.llFullHide = llFullHide;
    this.llLoadStatus = llLoadStatus;
    this.llNoRecords = llNoRecords;
    this.llWeek = llWeek;
    this.plvLoadingView = plvLoadingView;
    this.proBarVideo = proBarVideo;
    this.rlTime = rlTime;
    this.rvAlertList = rvAlertList;
    this.rvRuler = rvRuler;
    this.tvAlarm = tvAlarm;
    this.tvAlarmSub = tvAlarmSub;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDate = tvDate;
    this.tvEmptyRemind = tvEmptyRemind;
    this.tvLoadStatus = tvLoadStatus;
    this.tvLogo = tvLogo;
    this.tvNoNetwork = tvNoNetwork;
    this.tvSelectTime = tvSelectTime;
    this.tvSetSpeed = tvSetSpeed;
    this.tvSetSpeedSide = tvSetSpeedSide;
    this.tvTimeRecord = tvTimeRecord;
    this.viewClose = viewClose;
    this.vrssbValue = vrssbValue;
  }

  /**
   * Returns the same root instance on every call. It is the view a fragment would return from
   * onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. Layout parameters in the root element are then not resolved
   * against any container, and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentCameraPlaybackByCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Main inflation path. The parent, when given, supplies layout parameters for the root.
   * attachToParent decides only whether the root is also added to that parent.
   */
  @NonNull
  public static FragmentCameraPlaybackByCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. inflate then returns the layout's own root rather than
    // the parent, which bind needs. Attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.fragment_camera_playback_by_cloud, parent, false);
    // Precondition: parent must be non-null when attachToParent is true. Otherwise the addView
    // call on null throws NullPointerException after the view tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, binding runs on the freshly inflated root. Any missing view id in
    // the layout surfaces here as an exception from bind.
    return bind(root);
  }

  /**
   * Binds an existing view tree, for example one inflated elsewhere. rootView must be the layout's
   * root: the children are searched beneath it, and it is then cast to ConstraintLayout.
   */
  @NonNull
  public static FragmentCameraPlaybackByCloudBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which the error message after the block relies on.
    int id;
    // Labeled block used as an early exit. Any failed lookup breaks to the statements after the
    // block, skipping the constructor call and reaching the throw with id still set.
    missingId: {
      // Lookups run in this fixed order, and the first missing view stops the scan. A layout
      // missing several views therefore reports only the earliest one in this sequence.
      id = R.id.camera_video_view;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. The result is cast to the declared type, so
      // a view of another class with this id causes a ClassCastException here rather than a null.
      Monitor cameraVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoView == null) {
        break missingId;
      }

      id = R.id.cl_camera;
      ConstraintLayout clCamera = ViewBindings.findChildViewById(rootView, id);
      if (clCamera == null) {
        break missingId;
      }

      id = R.id.cv_calendar;
      SlideCalendarView cvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cvCalendar == null) {
        break missingId;
      }

      id = R.id.iv_baby_alarm;
      ImageView ivBabyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyAlarm == null) {
        break missingId;
      }

      id = R.id.iv_calendar_close;
      ImageView ivCalendarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarClose == null) {
        break missingId;
      }

      id = R.id.iv_calendar_open;
      ImageView ivCalendarOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarOpen == null) {
        break missingId;
      }

      id = R.id.iv_pause_or_start;
      ImageView ivPauseOrStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseOrStart == null) {
        break missingId;
      }

      id = R.id.iv_play_again;
      ImageView ivPlayAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAgain == null) {
        break missingId;
      }

      id = R.id.iv_select_time_left;
      ImageView ivSelectTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTimeLeft == null) {
        break missingId;
      }

      id = R.id.iv_select_time_right;
      ImageView ivSelectTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTimeRight == null) {
        break missingId;
      }

      id = R.id.iv_set_delete;
      ImageView ivSetDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSetDelete == null) {
        break missingId;
      }

      id = R.id.iv_set_download;
      ImageView ivSetDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivSetDownload == null) {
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

      // Same pattern for each remaining view: set id, look it up, and break on null. Adding a view
      // to the layout and binding means adding a block like this, a field, a constructor parameter
      // and an argument in the final call.
      id = R.id.ll_baby_alarm;
      LinearLayout llBabyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llBabyAlarm == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      ConstraintLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_camera_set;
      LinearLayoutCompat llCameraSet = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSet == null) {
        break missingId;
      }

      id = R.id.ll_camera_set_side;
      LinearLayoutCompat llCameraSetSide = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSetSide == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayoutCompat llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_full_hide;
      ConstraintLayout llFullHide = ViewBindings.findChildViewById(rootView, id);
      if (llFullHide == null) {
        break missingId;
      }

      id = R.id.ll_load_status;
      LinearLayout llLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLoadStatus == null) {
        break missingId;
      }

      id = R.id.ll_no_records;
      LinearLayout llNoRecords = ViewBindings.findChildViewById(rootView, id);
      if (llNoRecords == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayoutCompat llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      // Custom loading view from the shared widget package. It is required like the rest, so a
      // layout variant without plv_loading_view cannot be bound by this class.
      id = R.id.plv_loading_view;
      PageLoadingView plvLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (plvLoadingView == null) {
        break missingId;
      }

      id = R.id.pro_bar_video;
      ProgressBar proBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (proBarVideo == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.rv_alert_list;
      RecyclerView rvAlertList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlertList == null) {
        break missingId;
      }

      // rv_ruler resolves to VideoRecordRulerView, while rv_alert_list above resolves to
      // RecyclerView. The shared prefix says nothing about type; the declared class of each local
      // decides the cast.
      id = R.id.rv_ruler;
      VideoRecordRulerView rvRuler = ViewBindings.findChildViewById(rootView, id);
      if (rvRuler == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_alarm_sub;
      TextView tvAlarmSub = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSub == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_empty_remind;
      TextView tvEmptyRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRemind == null) {
        break missingId;
      }

      id = R.id.tv_load_status;
      TextView tvLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadStatus == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_no_network;
      TextView tvNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetwork == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_set_speed;
      TextView tvSetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSpeed == null) {
        break missingId;
      }

      id = R.id.tv_set_speed_side;
      TextView tvSetSpeedSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSetSpeedSide == null) {
        break missingId;
      }

      id = R.id.tv_time_record;
      TextView tvTimeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRecord == null) {
        break missingId;
      }

      // The view_close lookup uses the base View type, so any view class carrying this id in the
      // layout is accepted without a cast failure.
      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required view was found, so every
      // constructor argument is non-null.
      id = R.id.vrssb_value;
      VideoRangeSelectSeekBar vrssbValue = ViewBindings.findChildViewById(rootView, id);
      if (vrssbValue == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new FragmentCameraPlaybackByCloudBinding((ConstraintLayout) rootView, cameraVideoView,
          clCamera, cvCalendar, ivBabyAlarm, ivCalendarClose, ivCalendarOpen, ivPauseOrStart,
          ivPlayAgain, ivSelectTimeLeft, ivSelectTimeRight, ivSetDelete, ivSetDownload,
          ivSetFullscreen, ivSetFullscreenSide, ivSetRecord, ivSetRecordSide, ivSetSnapshot,
          ivSetSnapshotSide, ivSetVoice, ivSetVoiceSide, llBabyAlarm, llCalendar, llCameraSet,
          llCameraSetSide, llDelete, llEmpty, llFullHide, llLoadStatus, llNoRecords, llWeek,
          plvLoadingView, proBarVideo, rlTime, rvAlertList, rvRuler, tvAlarm, tvAlarmSub, tvCancel,
          tvConfirm, tvDate, tvEmptyRemind, tvLoadStatus, tvLogo, tvNoNetwork, tvSelectTime,
          tvSetSpeed, tvSetSpeedSide, tvTimeRecord, viewClose, vrssbValue);
    }
    // Reached only by a break, so id names the missing view. getResourceName returns a
    // package:type/entry string, for example ending in id/tv_logo when tv_logo is absent. It
    // throws Resources.NotFoundException if the id itself is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is what callers see for a missing view. The message carries the
    // resource name, so a log points straight at the id absent from the inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
