/*
 * Binds the views of the fragment_camera_local_playback layout to typed final fields, so callers
 * reach each view without repeated lookups. An instance comes either from inflate, which inflates
 * the layout and can attach it to a parent, or from bind, given a tree already inflated from that
 * layout; both paths end in bind. bind looks up 52 child views by resource id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding has
 * every field set. The layout's root must be a ConstraintLayout, because bind casts the root to
 * that type.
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
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

/**
 * Holds one reference per looked-up view plus the root; instances are built only through bind,
 * because the constructor is private, and every field is final, so the references never change
 * after construction.
 */
public final class FragmentCameraLocalPlaybackBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, exposed through getRoot rather than as a public field;
   * bind stores its argument here after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields below are non-null once construction finishes, because bind never builds an
   * instance while any lookup result is null; each field's declared type is the class the lookup
   * is assigned to in bind.
   */
  @NonNull
  public final ThingCameraView cameraVideoView;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final SlideCalendarView cvCalendar;

  @NonNull
  public final ImageView ivBabyAlarm;

  @NonNull
  public final ImageView ivCalendarClose;

  @NonNull
  public final ImageView ivCalendarOpen;

  /**
   * Declared as DecryptImageView, so the view carrying this id in the layout must be that class or
   * a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DecryptImageView ivNorecordPlaceholder;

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
   * A separate view from ivSetFullscreen with its own id; the binding links none of the plain and
   * Side pairs, so state set on one view of a pair does not reach the other.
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
   * Typed as ConstraintLayout because that is the class bind assigns the ll_calendar lookup to;
   * the field name gives no guarantee about the view's class.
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

  @NonNull
  public final ConstraintLayout llFullHide;

  @NonNull
  public final LinearLayout llLoadStatus;

  @NonNull
  public final ConstraintLayout llNoRecords;

  @NonNull
  public final LinearLayoutCompat llWeek;

  @NonNull
  public final ProgressBar proBarVideo;

  @NonNull
  public final RelativeLayout rlPrivateMode;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RecyclerView rvAlertList;

  /**
   * Holds a VideoRecordRulerView even though its prefix matches rvAlertList, which is a
   * RecyclerView; go by the declared type, not the prefix.
   */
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
  public final TextView tvNoRecordsContent;

  @NonNull
  public final TextView tvNoRecordsTitle;

  @NonNull
  public final TextView tvPrivateMode;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvTimeRecord;

  /**
   * Declared as plain View, so any view class carrying the view_close id satisfies the lookup.
   */
  @NonNull
  public final View viewClose;

  @NonNull
  public final VideoRangeSelectSeekBar vrssbValue;

  /**
   * Only bind calls this. Parameters run in the same order as the fields, and many share a type
   * (for example the long runs of ImageView and TextView), so swapping two same-typed arguments at
   * the call site still compiles but binds the wrong views.
   */
  private FragmentCameraLocalPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThingCameraView cameraVideoView, @NonNull ConstraintLayout clCamera,
      @NonNull SlideCalendarView cvCalendar, @NonNull ImageView ivBabyAlarm,
      @NonNull ImageView ivCalendarClose, @NonNull ImageView ivCalendarOpen,
      @NonNull DecryptImageView ivNorecordPlaceholder, @NonNull ImageView ivPauseOrStart,
      @NonNull ImageView ivPlayAgain, @NonNull ImageView ivSelectTimeLeft,
      @NonNull ImageView ivSelectTimeRight, @NonNull ImageView ivSetDelete,
      @NonNull ImageView ivSetDownload, @NonNull ImageView ivSetFullscreen,
      @NonNull ImageView ivSetFullscreenSide, @NonNull ImageView ivSetRecord,
      @NonNull ImageView ivSetRecordSide, @NonNull ImageView ivSetSnapshot,
      @NonNull ImageView ivSetSnapshotSide, @NonNull ImageView ivSetVoice,
      @NonNull ImageView ivSetVoiceSide, @NonNull LinearLayout llBabyAlarm,
      @NonNull ConstraintLayout llCalendar, @NonNull LinearLayoutCompat llCameraSet,
      @NonNull LinearLayoutCompat llCameraSetSide, @NonNull LinearLayoutCompat llDelete,
      @NonNull LinearLayoutCompat llEmpty, @NonNull ConstraintLayout llFullHide,
      @NonNull LinearLayout llLoadStatus, @NonNull ConstraintLayout llNoRecords,
      @NonNull LinearLayoutCompat llWeek, @NonNull ProgressBar proBarVideo,
      @NonNull RelativeLayout rlPrivateMode, @NonNull RelativeLayout rlTime,
      @NonNull RecyclerView rvAlertList, @NonNull VideoRecordRulerView rvRuler,
      @NonNull TextView tvAlarm, @NonNull TextView tvAlarmSub, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDate, @NonNull TextView tvEmptyRemind,
      @NonNull TextView tvLoadStatus, @NonNull TextView tvLogo, @NonNull TextView tvNoNetwork,
      @NonNull TextView tvNoRecordsContent, @NonNull TextView tvNoRecordsTitle,
      @NonNull TextView tvPrivateMode, @NonNull TextView tvSelectTime,
      @NonNull TextView tvTimeRecord, @NonNull View viewClose,
      @NonNull VideoRangeSelectSeekBar vrssbValue) {
    // Each assignment copies the reference bind found; nothing is re-looked-up later, so replacing
    // a view in the tree after binding leaves the field pointing at the old view.
    this.rootView = rootView;
    this.cameraVideoView = cameraVideoView;
    this.clCamera = clCamera;
    this.cvCalendar = cvCalendar;
    this.ivBabyAlarm = ivBabyAlarm;
    this.ivCalendarClose = ivCalendarClose;
    this.ivCalendarOpen = ivCalendarOpen;
    this.ivNorecordPlaceholder = ivNorecordPlaceholder;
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
    this.proBarVideo = proBarVideo;
    this.rlPrivateMode = rlPrivateMode;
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
    this.tvNoRecordsContent = tvNoRecordsContent;
    this.tvNoRecordsTitle = tvNoRecordsTitle;
    this.tvPrivateMode = tvPrivateMode;
    this.tvSelectTime = tvSelectTime;
    this.tvTimeRecord = tvTimeRecord;
    this.viewClose = viewClose;
    this.vrssbValue = vrssbValue;
  }

  /**
   * Returns the ConstraintLayout passed to bind; for the inflate overloads this is the layout's
   * own root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent: the layout is inflated with no parent, so the
   * root gets no layout params from one, and it is not attached anywhere.
   */
  @NonNull
  public static FragmentCameraLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraLocalPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so LayoutInflater returns the layout's own
    // root rather than the parent; the parent, when given, only supplies LayoutParams here.
    // Passing true would return the parent, and bind would then search and cast the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_camera_local_playback, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException; attaching happens by hand after inflation because of the false passed
    // above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so if a required view is missing, the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCameraLocalPlaybackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is declared outside the labeled block so that
    // after a break it still names the view that was not found.
    int id;
    // Any break leaves this block and falls through to the error path below; the only normal exit
    // is the return at its end, so reaching the code after the block always means a lookup failed.
    missingId: {
      id = R.id.camera_video_view;
      // findChildViewById searches below rootView for the id; the generic result is cast to the
      // local's type at this assignment, so a view of another class under this id fails here with
      // ClassCastException rather than with the missing-view error.
      ThingCameraView cameraVideoView = ViewBindings.findChildViewById(rootView, id);
      // Each lookup is checked right away, so the first absent id wins: if both camera_video_view
      // and tv_logo were missing, the message would name camera_video_view.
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

      // Lookups use the R.id constants by their exact names; renaming an id in the layout means
      // renaming the constant here, or this class no longer compiles.
      id = R.id.ivNorecordPlaceholder;
      DecryptImageView ivNorecordPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivNorecordPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivPauseOrStart;
      ImageView ivPauseOrStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseOrStart == null) {
        break missingId;
      }

      id = R.id.ivPlayAgain;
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

      id = R.id.ll_baby_alarm;
      LinearLayout llBabyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llBabyAlarm == null) {
        break missingId;
      }

      // Order of lookups follows the field order, not the order of the views in the layout, so the
      // order changes only which missing id is reported, never the result on success.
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

      // Same pattern as every other lookup: set id first, then search, so the catch path reports
      // this id if llLoadStatus is absent.
      id = R.id.llLoadStatus;
      LinearLayout llLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLoadStatus == null) {
        break missingId;
      }

      id = R.id.ll_no_records;
      ConstraintLayout llNoRecords = ViewBindings.findChildViewById(rootView, id);
      if (llNoRecords == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayoutCompat llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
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

      id = R.id.rv_ruler;
      // The local's type decides the cast, so the view with id rv_ruler must be a
      // VideoRecordRulerView even though rv_alert_list above resolves to a RecyclerView.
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

      id = R.id.tvNoNetwork;
      TextView tvNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetwork == null) {
        break missingId;
      }

      id = R.id.tv_no_records_content;
      TextView tvNoRecordsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordsContent == null) {
        break missingId;
      }

      id = R.id.tv_no_records_title;
      TextView tvNoRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordsTitle == null) {
        break missingId;
      }

      id = R.id.tv_private_mode;
      TextView tvPrivateMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateMode == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_time_record;
      TextView tvTimeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRecord == null) {
        break missingId;
      }

      id = R.id.view_close;
      // Because the local is plain View, this lookup can fail only by absence, never by class
      // mismatch.
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.vrssb_value;
      // Last lookup; once it succeeds, all 52 locals are non-null and construction can proceed.
      VideoRangeSelectSeekBar vrssbValue = ViewBindings.findChildViewById(rootView, id);
      if (vrssbValue == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a layout whose root is not a
      // ConstraintLayout throws ClassCastException here rather than a missing-view error. Argument
      // order must match the constructor's parameter order exactly.
      return new FragmentCameraLocalPlaybackBinding((ConstraintLayout) rootView, cameraVideoView,
          clCamera, cvCalendar, ivBabyAlarm, ivCalendarClose, ivCalendarOpen, ivNorecordPlaceholder,
          ivPauseOrStart, ivPlayAgain, ivSelectTimeLeft, ivSelectTimeRight, ivSetDelete,
          ivSetDownload, ivSetFullscreen, ivSetFullscreenSide, ivSetRecord, ivSetRecordSide,
          ivSetSnapshot, ivSetSnapshotSide, ivSetVoice, ivSetVoiceSide, llBabyAlarm, llCalendar,
          llCameraSet, llCameraSetSide, llDelete, llEmpty, llFullHide, llLoadStatus, llNoRecords,
          llWeek, proBarVideo, rlPrivateMode, rlTime, rvAlertList, rvRuler, tvAlarm, tvAlarmSub,
          tvCancel, tvConfirm, tvDate, tvEmptyRemind, tvLoadStatus, tvLogo, tvNoNetwork,
          tvNoRecordsContent, tvNoRecordsTitle, tvPrivateMode, tvSelectTime, tvTimeRecord, viewClose,
          vrssbValue);
    }
    // Reached only through a break. getResourceName turns the failing id into its full name in
    // package:type/entry form; for example a missing tv_logo yields a message ending in
    // id/tv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from ever returning a partly filled binding; callers that inflate
    // other layouts into this binding see the failure at bind time rather than later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
