/*
 * Binds the layout_popup_center layout to fifteen typed child views plus its LinearLayout root,
 * among them a RecyclerView and a RoundConstraintLayoutByPath container. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up each child by id in field order
 * and calls the private constructor only when all fifteen are present; otherwise it throws naming
 * the first missing id. Because every child is required, a layout that leaves out any of these ids
 * cannot be bound by this class. All fields are final and set once.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundConstraintLayoutByPath;

public final class LayoutPopupCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivIconTip;

  @NonNull
  public final ImageView ivSnoozeTimeToSet;

  /**
   * Typed as LinearLayoutCompat, which does not extend LinearLayout, so a plain LinearLayout under
   * ll_pop_opt_new makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llPopOptNew;

  /**
   * ll_pop_opt_old and ll_pop_opt_new are both required lookups; neither is optional in bind.
   */
  @NonNull
  public final LinearLayoutCompat llPopOptOld;

  /**
   * bind requires rcl_pop to be a RoundConstraintLayoutByPath or a subclass; any other view type
   * under that id makes the assignment throw ClassCastException.
   */
  @NonNull
  public final RoundConstraintLayoutByPath rclPop;

  /**
   * Bound as found: this class sets no adapter or layout manager, so the caller must supply both
   * before the list shows items.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOkToSnoozeDefault;

  /**
   * Bound from R.id.tv_press_snoonze by that exact spelling, so changing the id's spelling in the
   * layout requires changing the lookup in bind as well.
   */
  @NonNull
  public final TextView tvPressSnoonze;

  @NonNull
  public final TextView tvSnoozeTimeShow;

  @NonNull
  public final TextView tvTime;

  private LayoutPopupCenterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivIconTip,
      @NonNull ImageView ivSnoozeTimeToSet, @NonNull LinearLayoutCompat llPopOptNew,
      @NonNull LinearLayoutCompat llPopOptOld, @NonNull RoundConstraintLayoutByPath rclPop,
      @NonNull RecyclerView rvList, @NonNull TextView tvDesc, @NonNull TextView tvDismiss,
      @NonNull TextView tvName, @NonNull TextView tvOk, @NonNull TextView tvOkToSnoozeDefault,
      @NonNull TextView tvPressSnoonze, @NonNull TextView tvSnoozeTimeShow,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivIconTip = ivIconTip;
    this.ivSnoozeTimeToSet = ivSnoozeTimeToSet;
    this.llPopOptNew = llPopOptNew;
    this.llPopOptOld = llPopOptOld;
    this.rclPop = rclPop;
    this.rvList = rvList;
    this.tvDesc = tvDesc;
    this.tvDismiss = tvDismiss;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvOkToSnoozeDefault = tvOkToSnoozeDefault;
    this.tvPressSnoonze = tvPressSnoonze;
    this.tvSnoozeTimeShow = tvSnoozeTimeShow;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_popup_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupCenterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id naming the missing view. For
    // example, if rv_list is absent, the method stops after rcl_pop and never looks up tv_desc or
    // any later id.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_icon_tip;
      ImageView ivIconTip = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTip == null) {
        break missingId;
      }

      id = R.id.iv_snooze_time_to_set;
      ImageView ivSnoozeTimeToSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSnoozeTimeToSet == null) {
        break missingId;
      }

      id = R.id.ll_pop_opt_new;
      LinearLayoutCompat llPopOptNew = ViewBindings.findChildViewById(rootView, id);
      if (llPopOptNew == null) {
        break missingId;
      }

      id = R.id.ll_pop_opt_old;
      LinearLayoutCompat llPopOptOld = ViewBindings.findChildViewById(rootView, id);
      if (llPopOptOld == null) {
        break missingId;
      }

      id = R.id.rcl_pop;
      RoundConstraintLayoutByPath rclPop = ViewBindings.findChildViewById(rootView, id);
      if (rclPop == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_ok_to_snooze_default;
      TextView tvOkToSnoozeDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvOkToSnoozeDefault == null) {
        break missingId;
      }

      id = R.id.tv_press_snoonze;
      TextView tvPressSnoonze = ViewBindings.findChildViewById(rootView, id);
      if (tvPressSnoonze == null) {
        break missingId;
      }

      id = R.id.tv_snooze_time_show;
      TextView tvSnoozeTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvSnoozeTimeShow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutPopupCenterBinding((LinearLayout) rootView, flContent, ivIconTip,
          ivSnoozeTimeToSet, llPopOptNew, llPopOptOld, rclPop, rvList, tvDesc, tvDismiss, tvName,
          tvOk, tvOkToSnoozeDefault, tvPressSnoonze, tvSnoozeTimeShow, tvTime);
    }
    // Resolves the failing int id to its resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
