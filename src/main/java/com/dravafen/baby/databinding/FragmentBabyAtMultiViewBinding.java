/*
 * Binds the children of the fragment_baby_at_multi_view layout to typed fields so callers reach
 * each view without repeated lookups. Control runs one way: either inflate overload inflates the
 * layout and hands its root to bind. bind looks up every child by ID and passes them all to the
 * private constructor, and it can also be called directly on a view that is already inflated. The
 * result holds only final references taken at bind time. If any child is absent, bind throws
 * instead of returning a partial binding.
 */
package com.dravafen.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.R;
import com.dravafen.baby.widget.SwitchButton;
import com.dravafen.baby.widget.baby.breath.MultiViewBabyBreathingView;
import com.dravafen.baby.widget.baby.temperature.MultiViewBabyTemperatureView;

/**
 * The only constructor is private, so bind, directly or through inflate, is the only way to get an
 * instance, and every field of an instance is non-null.
 */
public final class FragmentBabyAtMultiViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBabyInfo;

  @NonNull
  public final ConstraintLayout clBabyTitle;

  @NonNull
  public final MultiViewBabyBreathingView hbvBreathing;

  @NonNull
  public final MultiViewBabyTemperatureView hbvTemperature;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final ImageView ivBabySetting;

  @NonNull
  public final ImageView ivCloseTempHumi;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVideoPlayback;

  @NonNull
  public final ImageView ivWifiSignal;

  /**
   * Typed as ConstraintLayout, so the view found for R.id.ll_baby must be a ConstraintLayout or
   * the assignment in bind fails with ClassCastException. The same type check applies to every
   * typed field here.
   */
  @NonNull
  public final ConstraintLayout llBaby;

  @NonNull
  public final LinearLayout llBabySetting;

  @NonNull
  public final LinearLayout llBreathTemp;

  @NonNull
  public final ProgressBar pbSwitchLoading;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvPosStatus;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final TextView tvWifiSignal;

  /**
   * Declared as plain View, so any view type with R.id.view_camera satisfies the lookup.
   */
  @NonNull
  public final View viewCamera;

  /**
   * Only stores references; the argument order must match the call at the end of bind, since many
   * parameters share a type and a swap would still compile.
   */
  private FragmentBabyAtMultiViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBabyInfo, @NonNull ConstraintLayout clBabyTitle,
      @NonNull MultiViewBabyBreathingView hbvBreathing,
      @NonNull MultiViewBabyTemperatureView hbvTemperature, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivBaby, @NonNull ImageView ivBabySetting,
      @NonNull ImageView ivCloseTempHumi, @NonNull ImageView ivPower,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivSetting,
      @NonNull ImageView ivVideoPlayback, @NonNull ImageView ivWifiSignal,
      @NonNull ConstraintLayout llBaby, @NonNull LinearLayout llBabySetting,
      @NonNull LinearLayout llBreathTemp, @NonNull ProgressBar pbSwitchLoading,
      @NonNull SwitchButton sbSwitch, @NonNull TextView tvBabyName, @NonNull TextView tvOffline,
      @NonNull TextView tvPosStatus, @NonNull TextView tvPowerValue, @NonNull TextView tvWifiSignal,
      @NonNull View viewCamera) {
    this.rootView = rootView;
    this.clBabyInfo = clBabyInfo;
    this.clBabyTitle = clBabyTitle;
    this.hbvBreathing = hbvBreathing;
    this.hbvTemperature = hbvTemperature;
    this.ivAlbum = ivAlbum;
    this.ivBaby = ivBaby;
    this.ivBabySetting = ivBabySetting;
    this.ivCloseTempHumi = ivCloseTempHumi;
    this.ivPower = ivPower;
    this.ivQuestion = ivQuestion;
    this.ivSetting = ivSetting;
    this.ivVideoPlayback = ivVideoPlayback;
    this.ivWifiSignal = ivWifiSignal;
    this.llBaby = llBaby;
    this.llBabySetting = llBabySetting;
    this.llBreathTemp = llBreathTemp;
    this.pbSwitchLoading = pbSwitchLoading;
    this.sbSwitch = sbSwitch;
    this.tvBabyName = tvBabyName;
    this.tvOffline = tvOffline;
    this.tvPosStatus = tvPosStatus;
    this.tvPowerValue = tvPowerValue;
    this.tvWifiSignal = tvWifiSignal;
    this.viewCamera = viewCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBabyAtMultiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not generated from any parent, and the
    // result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyAtMultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attach set to false. With true, LayoutInflater.inflate
    // returns the parent instead of the layout root, and bind would then search and cast the wrong
    // view. Passing parent still lets it supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_baby_at_multi_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The same lookup path runs whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentBabyAtMultiViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed, and the
      // code after the block reports that ID. For example, if cl_baby_info and cl_baby_title are
      // found but hbv_breathing is not, id equals R.id.hbv_breathing at the break.
      id = R.id.cl_baby_info;
      // The lookup searches within rootView's hierarchy by ID and returns null when nothing
      // matches, which is the case each following check handles.
      ConstraintLayout clBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clBabyInfo == null) {
        break missingId;
      }

      id = R.id.cl_baby_title;
      ConstraintLayout clBabyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBabyTitle == null) {
        break missingId;
      }

      id = R.id.hbv_breathing;
      MultiViewBabyBreathingView hbvBreathing = ViewBindings.findChildViewById(rootView, id);
      if (hbvBreathing == null) {
        break missingId;
      }

      id = R.id.hbv_temperature;
      MultiViewBabyTemperatureView hbvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (hbvTemperature == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_baby;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.iv_baby_setting;
      ImageView ivBabySetting = ViewBindings.findChildViewById(rootView, id);
      if (ivBabySetting == null) {
        break missingId;
      }

      id = R.id.iv_close_temp_humi;
      ImageView ivCloseTempHumi = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTempHumi == null) {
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

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_video_playback;
      ImageView ivVideoPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayback == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.ll_baby;
      ConstraintLayout llBaby = ViewBindings.findChildViewById(rootView, id);
      if (llBaby == null) {
        break missingId;
      }

      id = R.id.ll_baby_setting;
      LinearLayout llBabySetting = ViewBindings.findChildViewById(rootView, id);
      if (llBabySetting == null) {
        break missingId;
      }

      id = R.id.ll_breath_temp;
      LinearLayout llBreathTemp = ViewBindings.findChildViewById(rootView, id);
      if (llBreathTemp == null) {
        break missingId;
      }

      id = R.id.pb_switch_loading;
      ProgressBar pbSwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSwitchLoading == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.tv_baby_name;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_pos_status;
      TextView tvPosStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPosStatus == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal;
      TextView tvWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignal == null) {
        break missingId;
      }

      id = R.id.view_camera;
      // This is the last of 24 lookups; reaching the return below means all of them succeeded.
      View viewCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewCamera == null) {
        break missingId;
      }

      // The cast applies to rootView itself, not a found child, so a root that is not a
      // LinearLayout fails here only after every child lookup has passed.
      return new FragmentBabyAtMultiViewBinding((LinearLayout) rootView, clBabyInfo, clBabyTitle,
          hbvBreathing, hbvTemperature, ivAlbum, ivBaby, ivBabySetting, ivCloseTempHumi, ivPower,
          ivQuestion, ivSetting, ivVideoPlayback, ivWifiSignal, llBaby, llBabySetting, llBreathTemp,
          pbSwitchLoading, sbSwitch, tvBabyName, tvOffline, tvPosStatus, tvPowerValue, tvWifiSignal,
          viewCamera);
    }
    // Reached only through a break. The local name missingId does not clash with the label,
    // because Java keeps labels in their own namespace. getResourceName turns the numeric ID into
    // its full resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException carrying the resource name, not as a null
    // field that would fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
