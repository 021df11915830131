/*
 * Holds direct references to the views of the main thermometer layout: a title area, device and
 * status icons and texts, a NavigationTabBar2 and a ViewPager2. inflate builds
 * R.layout.fragment_thermomoter and passes the root to bind. bind resolves all 16 children by id
 * before calling the private constructor, so an instance exists only when every view was found.
 * When one is missing, a NullPointerException names the first absent id in lookup order.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;

import devlight.io.library.ntb.NavigationTabBar2;

public final class FragmentThermomoterBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot. bind casts the given view to ConstraintLayout, so
   * a root of another type fails before any instance is made.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested ConstraintLayout inside the layout, separate from the root, even though both
   * have the same type. It is also the first view bind looks up.
   */
  @NonNull
  public final ConstraintLayout clInfraredTitle;

  @NonNull
  public final ImageView ivBleSignal;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivSetting;

  /**
   * The field is typed as NavigationTabBar2 so callers can use the tab bar's own methods directly.
   */
  @NonNull
  public final NavigationTabBar2 ntb;

  @NonNull
  public final TextView tvBleSignal;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final TextView tvTempBodyDes;

  @NonNull
  public final View viewArr;

  @NonNull
  public final View viewRoundBg;

  /**
   * A ViewPager2 gets its pages from an adapter that the caller must set; this class only holds
   * the reference.
   */
  @NonNull
  public final ViewPager2 vpContent;

  private FragmentThermomoterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfraredTitle, @NonNull ImageView ivBleSignal,
      @NonNull ImageView ivDevice, @NonNull ImageView ivHistory, @NonNull ImageView ivPower,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivSetting, @NonNull NavigationTabBar2 ntb,
      @NonNull TextView tvBleSignal, @NonNull TextView tvDeviceName, @NonNull TextView tvOffline,
      @NonNull TextView tvPowerValue, @NonNull TextView tvTempBodyDes, @NonNull View viewArr,
      @NonNull View viewRoundBg, @NonNull ViewPager2 vpContent) {
    // The constructor copies its arguments into final fields without checks, since bind is its
    // only caller and has already verified every view.
    this.rootView = rootView;
    this.clInfraredTitle = clInfraredTitle;
    this.ivBleSignal = ivBleSignal;
    this.ivDevice = ivDevice;
    this.ivHistory = ivHistory;
    this.ivPower = ivPower;
    this.ivQuestion = ivQuestion;
    this.ivSetting = ivSetting;
    this.ntb = ntb;
    this.tvBleSignal = tvBleSignal;
    this.tvDeviceName = tvDeviceName;
    this.tvOffline = tvOffline;
    this.tvPowerValue = tvPowerValue;
    this.tvTempBodyDes = tvTempBodyDes;
    this.viewArr = viewArr;
    this.viewRoundBg = viewRoundBg;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object bind received. If it was inflated with attachToParent false, adding it to
    // a parent is left to the caller.
    return rootView;
  }

  @NonNull
  public static FragmentThermomoterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not turned into layout params
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThermomoterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false gives the inflater a parent to derive layout
    // params from, while attachment is decided separately below.
    View root = inflater.inflate(R.layout.fragment_thermomoter, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment. A missing child therefore throws after the root may already have
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentThermomoterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this labeled block with id set to the failing id. Only a
    // complete set of lookups reaches the return inside the block.
    missingId: {
      id = R.id.cl_infrared_title;
      ConstraintLayout clInfraredTitle = ViewBindings.findChildViewById(rootView, id);
      if (clInfraredTitle == null) {
        break missingId;
      }

      id = R.id.iv_ble_signal;
      ImageView ivBleSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSignal == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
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

      id = R.id.ntb;
      // The lookup's generic cast to NavigationTabBar2 is checked at this assignment. A view of
      // another type under R.id.ntb throws ClassCastException, not the missing-view message.
      NavigationTabBar2 ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.tv_ble_signal;
      TextView tvBleSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvBleSignal == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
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

      id = R.id.tv_temp_body_des;
      TextView tvTempBodyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTempBodyDes == null) {
        break missingId;
      }

      id = R.id.view_arr;
      View viewArr = ViewBindings.findChildViewById(rootView, id);
      if (viewArr == null) {
        break missingId;
      }

      id = R.id.view_round_bg;
      View viewRoundBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRoundBg == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // vp_content is the last lookup, so it is reported only when every earlier view exists.
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new FragmentThermomoterBinding((ConstraintLayout) rootView, clInfraredTitle,
          ivBleSignal, ivDevice, ivHistory, ivPower, ivQuestion, ivSetting, ntb, tvBleSignal,
          tvDeviceName, tvOffline, tvPowerValue, tvTempBodyDes, viewArr, viewRoundBg, vpContent);
    }
    // The code here runs only after a break. getResourceName expands the failed id into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
