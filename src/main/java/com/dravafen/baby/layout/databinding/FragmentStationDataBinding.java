/*
 * Binds the fragment_station_data layout, whose root is a RoundLinearLayoutByPath, to thirteen
 * typed fields. Both inflate overloads inflate the tree and then hand it to bind. bind looks up
 * each child id in the same order as the fields and constructs the binding only if all of them are
 * present. Otherwise it throws a NullPointerException that names the first id it could not find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayoutByPath;
import com.dravafen.baby.widget.SwitchButton;

public final class FragmentStationDataBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayoutByPath rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A ConstraintLayout Group is a helper that references other views by id. Changing its
   * visibility applies to those views rather than to a visible view of its own.
   */
  @NonNull
  public final Group groupStationInfo;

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
  public final ProgressBar pbStationSwitchLoading;

  @NonNull
  public final SwitchButton sbSwitchStation;

  @NonNull
  public final TextView tvOfflineStation;

  @NonNull
  public final TextView tvRoomHumi;

  @NonNull
  public final TextView tvRoomTemp;

  @NonNull
  public final TextView tvStationName;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentStationDataBinding(@NonNull RoundLinearLayoutByPath rootView,
      @NonNull ConstraintLayout clContent, @NonNull Group groupStationInfo,
      @NonNull ImageView ivQuestionStation, @NonNull ImageView ivRoomHumi,
      @NonNull ImageView ivRoomTemp, @NonNull ImageView ivSettingStation,
      @NonNull ImageView ivStation, @NonNull ProgressBar pbStationSwitchLoading,
      @NonNull SwitchButton sbSwitchStation, @NonNull TextView tvOfflineStation,
      @NonNull TextView tvRoomHumi, @NonNull TextView tvRoomTemp, @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.groupStationInfo = groupStationInfo;
    this.ivQuestionStation = ivQuestionStation;
    this.ivRoomHumi = ivRoomHumi;
    this.ivRoomTemp = ivRoomTemp;
    this.ivSettingStation = ivSettingStation;
    this.ivStation = ivStation;
    this.pbStationSwitchLoading = pbStationSwitchLoading;
    this.sbSwitchStation = sbSwitchStation;
    this.tvOfflineStation = tvOfflineStation;
    this.tvRoomHumi = tvRoomHumi;
    this.tvRoomTemp = tvRoomTemp;
    this.tvStationName = tvStationName;
  }

  /**
   * Returns the root with its concrete RoundLinearLayoutByPath type, narrower than the View
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public RoundLinearLayoutByPath getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller must add the
   * returned root itself.
   */
  @NonNull
  public static FragmentStationDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value while still
    // using parent, when given, for layout params.
    View root = inflater.inflate(R.layout.fragment_station_data, parent, false);
    // If attachToParent is true with a null parent, addView fails with NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RoundLinearLayoutByPath, because the cast in the return throws
   * ClassCastException for any other root class.
   */
  @NonNull
  public static FragmentStationDataBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.group_station_info;
      // Group extends View, so it is found by id like any other child even though it does not draw
      // anything.
      Group groupStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupStationInfo == null) {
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
      TextView tvRoomHumi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHumi == null) {
        break missingId;
      }

      id = R.id.tv_room_temp;
      TextView tvRoomTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTemp == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      // Runs only when none of the thirteen lookups broke out.
      return new FragmentStationDataBinding((RoundLinearLayoutByPath) rootView, clContent,
          groupStationInfo, ivQuestionStation, ivRoomHumi, ivRoomTemp, ivSettingStation, ivStation,
          pbStationSwitchLoading, sbSwitchStation, tvOfflineStation, tvRoomHumi, tvRoomTemp,
          tvStationName);
    }
    // Example: if both tv_room_humi and tv_station_name are missing, tv_room_humi is looked up
    // first. The break leaves id at R.id.tv_room_humi, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
