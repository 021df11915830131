/*
 * Holds typed references to the views of the fragment_station_at_new_hom layout, whose root is a
 * RoundLinearLayout. Callers either use one of the two inflate methods, both of which end in bind,
 * or pass an already inflated root straight to bind. bind looks up all twenty-three child ids in a
 * fixed order and builds the instance only when every one is found. The first absent id stops the
 * lookup and is reported by resource name in a NullPointerException. The fields are final and are
 * set once by the private constructor.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.SwitchButton;

public final class FragmentStationAtNewHomBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class so getRoot can return it without a cast; it
   * is the same object that bind received.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRoomHumidity;

  @NonNull
  public final ConstraintLayout clRoomTemp;

  @NonNull
  public final ConstraintLayout clStation;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestionStation;

  @NonNull
  public final ImageView ivRoomHumi;

  @NonNull
  public final ImageView ivRoomTemp;

  @NonNull
  public final ImageView ivSettingStation;

  @NonNull
  public final ImageView ivStation;

  @NonNull
  public final ImageView ivWifiSignalStation;

  @NonNull
  public final ConstraintLayout llStationInfo;

  @NonNull
  public final ProgressBar pbStationSwitchLoading;

  @NonNull
  public final SwitchButton sbSwitchStation;

  @NonNull
  public final TextView tvOfflineStation;

  /**
   * Typed as MediumBoldTextView, unlike tvRoomHumiTitle and tvRoomHumiUnit, so callers reach that
   * subclass's methods without casting.
   */
  @NonNull
  public final MediumBoldTextView tvRoomHumi;

  @NonNull
  public final TextView tvRoomHumiTitle;

  @NonNull
  public final TextView tvRoomHumiUnit;

  @NonNull
  public final MediumBoldTextView tvRoomTemp;

  @NonNull
  public final TextView tvRoomTempTitle;

  @NonNull
  public final TextView tvRoomTempUnit;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvWifiSignalStation;

  @NonNull
  public final View viewSpace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references.
   */
  private FragmentStationAtNewHomBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ConstraintLayout clRoomHumidity, @NonNull ConstraintLayout clRoomTemp,
      @NonNull ConstraintLayout clStation, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivQuestionStation, @NonNull ImageView ivRoomHumi,
      @NonNull ImageView ivRoomTemp, @NonNull ImageView ivSettingStation,
      @NonNull ImageView ivStation, @NonNull ImageView ivWifiSignalStation,
      @NonNull ConstraintLayout llStationInfo, @NonNull ProgressBar pbStationSwitchLoading,
      @NonNull SwitchButton sbSwitchStation, @NonNull TextView tvOfflineStation,
      @NonNull MediumBoldTextView tvRoomHumi, @NonNull TextView tvRoomHumiTitle,
      @NonNull TextView tvRoomHumiUnit, @NonNull MediumBoldTextView tvRoomTemp,
      @NonNull TextView tvRoomTempTitle, @NonNull TextView tvRoomTempUnit,
      @NonNull TextView tvStationName, @NonNull TextView tvWifiSignalStation,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.clRoomHumidity = clRoomHumidity;
    this.clRoomTemp = clRoomTemp;
    this.clStation = clStation;
    this.ivQuestion = ivQuestion;
    this.ivQuestionStation = ivQuestionStation;
    this.ivRoomHumi = ivRoomHumi;
    this.ivRoomTemp = ivRoomTemp;
    this.ivSettingStation = ivSettingStation;
    this.ivStation = ivStation;
    this.ivWifiSignalStation = ivWifiSignalStation;
    this.llStationInfo = llStationInfo;
    this.pbStationSwitchLoading = pbStationSwitchLoading;
    this.sbSwitchStation = sbSwitchStation;
    this.tvOfflineStation = tvOfflineStation;
    this.tvRoomHumi = tvRoomHumi;
    this.tvRoomHumiTitle = tvRoomHumiTitle;
    this.tvRoomHumiUnit = tvRoomHumiUnit;
    this.tvRoomTemp = tvRoomTemp;
    this.tvRoomTempTitle = tvRoomTempTitle;
    this.tvRoomTempUnit = tvRoomTempUnit;
    this.tvStationName = tvStationName;
    this.tvWifiSignalStation = tvWifiSignalStation;
    this.viewSpace = viewSpace;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RoundLinearLayout return type, which the
   * interface allows.
   */
  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no parent layout params are applied to the root, and the root is
   * returned detached for the caller to place.
   */
  @NonNull
  public static FragmentStationAtNewHomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentStationAtNewHomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent rather than the
    // inflated root when attaching. Passing parent still lets the inflater build layout params
    // from it. The result is that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_station_at_new_hom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated instance of this layout. The final step casts rootView to
   * RoundLinearLayout, so a root of another class throws ClassCastException.
   */
  @NonNull
  public static FragmentStationAtNewHomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Any null lookup breaks straight to the throw below the block. The block ends in a return, so
    // control reaches the throw only through a break.
    missingId: {
      id = R.id.cl_room_humidity;
      // findChildViewById is generic, so the declared local type is the cast target. A view with
      // this id but a different class throws ClassCastException here instead of breaking out.
      ConstraintLayout clRoomHumidity = ViewBindings.findChildViewById(rootView, id);
      if (clRoomHumidity == null) {
        break missingId;
      }

      id = R.id.cl_room_temp;
      ConstraintLayout clRoomTemp = ViewBindings.findChildViewById(rootView, id);
      if (clRoomTemp == null) {
        break missingId;
      }

      id = R.id.cl_station;
      ConstraintLayout clStation = ViewBindings.findChildViewById(rootView, id);
      if (clStation == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_question_station;
      ImageView ivQuestionStation = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionStation == null) {
        break missingId;
      }

      id = R.id.iv_room_humi;
      ImageView ivRoomHumi = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomHumi == null) {
        break missingId;
      }

      id = R.id.iv_room_temp;
      ImageView ivRoomTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTemp == null) {
        break missingId;
      }

      id = R.id.iv_setting_station;
      ImageView ivSettingStation = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingStation == null) {
        break missingId;
      }

      id = R.id.iv_station;
      ImageView ivStation = ViewBindings.findChildViewById(rootView, id);
      if (ivStation == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal_station;
      ImageView ivWifiSignalStation = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignalStation == null) {
        break missingId;
      }

      id = R.id.ll_station_info;
      ConstraintLayout llStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStationInfo == null) {
        break missingId;
      }

      id = R.id.pb_station_switch_loading;
      ProgressBar pbStationSwitchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbStationSwitchLoading == null) {
        break missingId;
      }

      id = R.id.sb_switch_station;
      SwitchButton sbSwitchStation = ViewBindings.findChildViewById(rootView, id);
      if (sbSwitchStation == null) {
        break missingId;
      }

      id = R.id.tv_offline_station;
      TextView tvOfflineStation = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineStation == null) {
        break missingId;
      }

      id = R.id.tv_room_humi;
      MediumBoldTextView tvRoomHumi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHumi == null) {
        break missingId;
      }

      id = R.id.tv_room_humi_title;
      TextView tvRoomHumiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHumiTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_humi_unit;
      TextView tvRoomHumiUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHumiUnit == null) {
        break missingId;
      }

      id = R.id.tv_room_temp;
      MediumBoldTextView tvRoomTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTemp == null) {
        break missingId;
      }

      id = R.id.tv_room_temp_title;
      TextView tvRoomTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTempTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_temp_unit;
      TextView tvRoomTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_signal_station;
      TextView tvWifiSignalStation = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignalStation == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null views.
      return new FragmentStationAtNewHomBinding((RoundLinearLayout) rootView, clRoomHumidity,
          clRoomTemp, clStation, ivQuestion, ivQuestionStation, ivRoomHumi, ivRoomTemp,
          ivSettingStation, ivStation, ivWifiSignalStation, llStationInfo, pbStationSwitchLoading,
          sbSwitchStation, tvOfflineStation, tvRoomHumi, tvRoomHumiTitle, tvRoomHumiUnit, tvRoomTemp,
          tvRoomTempTitle, tvRoomTempUnit, tvStationName, tvWifiSignalStation, viewSpace);
    }
    // Example: if cl_station is absent, the break happens with id equal to R.id.cl_station, and
    // getResourceName turns it into the full resource name ending in id/cl_station. Views after it
    // in the sequence are never checked, whether they are missing or not.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout without a required id, not a null argument. The
    // order of the checks above decides which of several missing ids is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
