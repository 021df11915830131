/*
 * Inflates a fragment layout and gathers its named child views into one object so callers can
 * reach each view through a typed field. The path runs inflate, then bind, then the private
 * constructor: the one-argument inflate delegates to the three-argument form, which inflates the
 * layout resource, may attach it to a parent and then hands the root to bind. bind looks up every
 * child id in a fixed order under the root and builds the binding only if all are found. If any
 * lookup fails, it throws a NullPointerException naming that id, so a binding never holds a null
 * field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.camera.R;
import com.dravafen.baby.widget.SwitchButton;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

/**
 * Instances come only from bind, because the constructor is private, so each object represents one
 * complete tree in which every listed id was found. The class keeps no other state and adds no
 * behaviour beyond holding these references.
 */
public final class FragmentCameraAtMultiLandscapeBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, returned by getRoot. bind casts the view it
   * receives to LinearLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and is assigned once in the constructor, so the references
   * stay fixed for the binding's lifetime. They point into the tree bind was given and do not
   * follow views that are later added or replaced.
   */
  @NonNull
  public final ThingCameraView cameraPreview;

  @NonNull
  public final ConstraintLayout clCameraTitle;

  @NonNull
  public final ConstraintLayout groupSwitch;

  @NonNull
  public final ImageView imgLoadStatus;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSetFullscreen;

  @NonNull
  public final ImageView ivSetMotion;

  @NonNull
  public final ImageView ivSetRecord;

  @NonNull
  public final ImageView ivSetSnapshot;

  @NonNull
  public final ImageView ivSetTalk;

  @NonNull
  public final ImageView ivSetVoice;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final LinearLayout llCameraSet;

  @NonNull
  public final LinearLayout llDeleteCameraFromOtherApp;

  @NonNull
  public final LinearLayout llLoadStatus;

  @NonNull
  public final ProgressBar pbSwitchLoading;

  @NonNull
  public final ProgressBar proBarVideo;

  @NonNull
  public final RelativeLayout rlPrivateMode;

  /**
   * The view under sb_switch must be this project widget type. findChildViewById is generic, so a
   * different view class under that id fails at this assignment in bind with a ClassCastException
   * rather than returning null.
   */
  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvLoadStatus;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final TextView tvPrivateMode;

  @NonNull
  public final TextView tvRealtimeRate;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVideoDeleteRemind;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvWifiSignal;

  /**
   * Typed as plain View, so any kind of view under view_select satisfies bind.
   */
  @NonNull
  public final View viewSelect;

  /**
   * The parameters follow the same order as the fields and as bind's lookups. bind calls this
   * constructor only after every lookup has returned non-null, which is what makes the NonNull
   * annotations hold.
   */
  private FragmentCameraAtMultiLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull ThingCameraView cameraPreview, @NonNull ConstraintLayout clCameraTitle,
      @NonNull ConstraintLayout groupSwitch, @NonNull ImageView imgLoadStatus,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivPower, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivSetFullscreen, @NonNull ImageView ivSetMotion,
      @NonNull ImageView ivSetRecord, @NonNull ImageView ivSetSnapshot,
      @NonNull ImageView ivSetTalk, @NonNull ImageView ivSetVoice, @NonNull ImageView ivSetting,
      @NonNull ImageView ivVideo, @NonNull ImageView ivWifiSignal,
      @NonNull LinearLayout llCameraSet, @NonNull LinearLayout llDeleteCameraFromOtherApp,
      @NonNull LinearLayout llLoadStatus, @NonNull ProgressBar pbSwitchLoading,
      @NonNull ProgressBar proBarVideo, @NonNull RelativeLayout rlPrivateMode,
      @NonNull SwitchButton sbSwitch, @NonNull TextView tvLoadStatus, @NonNull TextView tvOffline,
      @NonNull TextView tvPowerValue, @NonNull TextView tvPrivateMode,
      @NonNull TextView tvRealtimeRate, @NonNull TextView tvShare,
      @NonNull TextView tvVideoDeleteRemind, @NonNull TextView tvVideoName,
      @NonNull TextView tvWifiSignal, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.clCameraTitle = clCameraTitle;
    this.groupSwitch = groupSwitch;
    this.imgLoadStatus = imgLoadStatus;
    this.ivAlbum = ivAlbum;
    this.ivPower = ivPower;
    this.ivQuestion = ivQuestion;
    this.ivSetFullscreen = ivSetFullscreen;
    this.ivSetMotion = ivSetMotion;
    this.ivSetRecord = ivSetRecord;
    this.ivSetSnapshot = ivSetSnapshot;
    this.ivSetTalk = ivSetTalk;
    this.ivSetVoice = ivSetVoice;
    this.ivSetting = ivSetting;
    this.ivVideo = ivVideo;
    this.ivWifiSignal = ivWifiSignal;
    this.llCameraSet = llCameraSet;
    this.llDeleteCameraFromOtherApp = llDeleteCameraFromOtherApp;
    this.llLoadStatus = llLoadStatus;
    this.pbSwitchLoading = pbSwitchLoading;
    this.proBarVideo = proBarVideo;
    this.rlPrivateMode = rlPrivateMode;
    this.sbSwitch = sbSwitch;
    this.tvLoadStatus = tvLoadStatus;
    this.tvOffline = tvOffline;
    this.tvPowerValue = tvPowerValue;
    this.tvPrivateMode = tvPrivateMode;
    this.tvRealtimeRate = tvRealtimeRate;
    this.tvShare = tvShare;
    this.tvVideoDeleteRemind = tvVideoDeleteRemind;
    this.tvVideoName = tvVideoName;
    this.tvWifiSignal = tvWifiSignal;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, not a copy, for callers to use as the
    // fragment's view.
    return rootView;
  }

  @NonNull
  public static FragmentCameraAtMultiLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root's
    // own layout_ attributes from the XML are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraAtMultiLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the root's layout params are generated for that parent
    // type, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_camera_at_multi_landscape, parent, false);
    // attachToParent true needs a non-null parent. With a null parent, addView throws a
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Searches below rootView for each id in the order of the fields, stopping at the first one that
   * is absent. It returns a new binding on each call, so calling it twice on one tree gives two
   * objects that share the same view references.
   */
  @NonNull
  public static FragmentCameraAtMultiLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failure reports the view that was missing.
    int id;
    // Any break leaves this labelled block and skips the return, falling through to the throw with
    // id still holding the id that failed. For example, if camera_preview is found but
    // cl_camera_title is not, id equals R.id.cl_camera_title when control reaches the throw.
    missingId: {
      id = R.id.camera_preview;
      ThingCameraView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cl_camera_title;
      ConstraintLayout clCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCameraTitle == null) {
        break missingId;
      }

      id = R.id.group_switch;
      ConstraintLayout groupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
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

      id = R.id.iv_set_motion;
      ImageView ivSetMotion = ViewBindings.findChildViewById(rootView, id);
      if (ivSetMotion == null) {
        break missingId;
      }

      id = R.id.iv_set_record;
      ImageView ivSetRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivSetRecord == null) {
        break missingId;
      }

      id = R.id.iv_set_snapshot;
      ImageView ivSetSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSetSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_set_talk;
      ImageView ivSetTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivSetTalk == null) {
        break missingId;
      }

      id = R.id.iv_set_voice;
      ImageView ivSetVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSetVoice == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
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

      id = R.id.ll_delete_camera_from_other_app;
      LinearLayout llDeleteCameraFromOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteCameraFromOtherApp == null) {
        break missingId;
      }

      id = R.id.ll_load_status;
      LinearLayout llLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLoadStatus == null) {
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

      id = R.id.rl_private_mode;
      RelativeLayout rlPrivateMode = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivateMode == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_load_status;
      TextView tvLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadStatus == null) {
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

      id = R.id.tv_realtime_rate;
      TextView tvRealtimeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimeRate == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_video_delete_remind;
      TextView tvVideoDeleteRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDeleteRemind == null) {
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

      // Last lookup. Reaching the return therefore means all the ids above were found.
      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after every lookup succeeds. A missing
      // view is therefore reported before a wrong root type would be.
      return new FragmentCameraAtMultiLandscapeBinding((LinearLayout) rootView, cameraPreview,
          clCameraTitle, groupSwitch, imgLoadStatus, ivAlbum, ivPower, ivQuestion, ivSetFullscreen,
          ivSetMotion, ivSetRecord, ivSetSnapshot, ivSetTalk, ivSetVoice, ivSetting, ivVideo,
          ivWifiSignal, llCameraSet, llDeleteCameraFromOtherApp, llLoadStatus, pbSwitchLoading,
          proBarVideo, rlPrivateMode, sbSwitch, tvLoadStatus, tvOffline, tvPowerValue, tvPrivateMode,
          tvRealtimeRate, tvShare, tvVideoDeleteRemind, tvVideoName, tvWifiSignal, viewSelect);
    }
    // Converts the integer id into its resource name in package:type/entry form, so the message
    // names the missing view rather than giving a bare number. Only a failed lookup reaches this
    // line, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this exception at bind time instead of receiving a binding with a null field
    // that would fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
