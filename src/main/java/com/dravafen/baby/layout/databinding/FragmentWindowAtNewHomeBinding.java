/*
 * Binds fragment_window_at_new_home, whose root is the app's RoundLinearLayout, to twelve child
 * views: a ConstraintLayout Group, six image views, a LinearLayout and four text views. Callers
 * get an instance through either inflate method or through bind directly. Every path ends in bind,
 * which checks all twelve ids in a fixed order and either returns a binding holding every view or
 * throws naming the first missing id. All fields are final and set once, so a binding stays tied
 * to the one view tree it was created from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class FragmentWindowAtNewHomeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Changing this Group's visibility changes the visibility of the views it references in the
   * layout. It is still found by id like the other children, so the layout must declare it.
   */
  @NonNull
  public final Group groupOtherInfo;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestionWindow;

  @NonNull
  public final ImageView ivSettingWindow;

  @NonNull
  public final ImageView ivWindow;

  @NonNull
  public final ImageView ivWindowStatus;

  @NonNull
  public final LinearLayout llPlugWindow;

  @NonNull
  public final TextView tvOfflineWindow;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final TextView tvWindowName;

  @NonNull
  public final TextView tvWindowStatus;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so none of the public
   * fields is ever null.
   */
  private FragmentWindowAtNewHomeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull Group groupOtherInfo, @NonNull ImageView ivPower, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivQuestionWindow, @NonNull ImageView ivSettingWindow,
      @NonNull ImageView ivWindow, @NonNull ImageView ivWindowStatus,
      @NonNull LinearLayout llPlugWindow, @NonNull TextView tvOfflineWindow,
      @NonNull TextView tvPowerValue, @NonNull TextView tvWindowName,
      @NonNull TextView tvWindowStatus) {
    this.rootView = rootView;
    this.groupOtherInfo = groupOtherInfo;
    this.ivPower = ivPower;
    this.ivQuestion = ivQuestion;
    this.ivQuestionWindow = ivQuestionWindow;
    this.ivSettingWindow = ivSettingWindow;
    this.ivWindow = ivWindow;
    this.ivWindowStatus = ivWindowStatus;
    this.llPlugWindow = llPlugWindow;
    this.tvOfflineWindow = tvOfflineWindow;
    this.tvPowerValue = tvPowerValue;
    this.tvWindowName = tvWindowName;
    this.tvWindowStatus = tvWindowStatus;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWindowAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form for a detached root; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWindowAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the parent's layout params on the root;
    // the addView below performs the attachment. A true attachToParent with a null parent fails at
    // that call.
    View root = inflater.inflate(R.layout.fragment_window_at_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWindowAtNewHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with one
    // break, skipping the constructor call.
    missingId: {
      id = R.id.group_other_info;
      // Lookups run in field order, so reordering them changes which id the exception reports when
      // several are missing. For example, with both iv_power and tv_window_name absent, the
      // message names iv_power.
      Group groupOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupOtherInfo == null) {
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

      id = R.id.iv_question_window;
      ImageView ivQuestionWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionWindow == null) {
        break missingId;
      }

      id = R.id.iv_setting_window;
      ImageView ivSettingWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingWindow == null) {
        break missingId;
      }

      id = R.id.iv_window;
      ImageView ivWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivWindow == null) {
        break missingId;
      }

      id = R.id.iv_window_status;
      ImageView ivWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowStatus == null) {
        break missingId;
      }

      id = R.id.ll_plug_window;
      LinearLayout llPlugWindow = ViewBindings.findChildViewById(rootView, id);
      if (llPlugWindow == null) {
        break missingId;
      }

      id = R.id.tv_offline_window;
      TextView tvOfflineWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineWindow == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_window_name;
      TextView tvWindowName = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowName == null) {
        break missingId;
      }

      id = R.id.tv_window_status;
      TextView tvWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RoundLinearLayout, matching the return type of
      // getRoot.
      return new FragmentWindowAtNewHomeBinding((RoundLinearLayout) rootView, groupOtherInfo,
          ivPower, ivQuestion, ivQuestionWindow, ivSettingWindow, ivWindow, ivWindowStatus,
          llPlugWindow, tvOfflineWindow, tvPowerValue, tvWindowName, tvWindowStatus);
    }
    // This is reached only through a break, so id still holds the last value assigned, the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, so callers never
    // need a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
