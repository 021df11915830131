/*
 * Binds the layout_notification_collapse_normal layout to typed fields: a LinearLayout root and 23
 * required child views. These are three images, three nested LinearLayouts, a ProgressBar and
 * TextViews, including seven numbered child-name slots. inflate builds the tree from the resource
 * and passes its root to bind. bind looks up each child by id in declaration order and builds the
 * binding only once every lookup has succeeded. A missing view makes bind throw a
 * NullPointerException naming the first id not found, so callers never get a binding with empty
 * fields.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class LayoutNotificationCollapseNormalBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field below, set once in the constructor from a lookup that bind has already
   * checked for null, which is what makes the NonNull marking hold.
   */
  @NonNull
  public final TextView goodRatio;

  @NonNull
  public final ImageView ivCollapseOrExpend;

  @NonNull
  public final ImageView ivPlugSwitch;

  @NonNull
  public final ImageView ivTempTrendNotify;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final LinearLayout llPbLayout;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvBelow;

  @NonNull
  public final TextView tvBreath;

  @NonNull
  public final TextView tvBreathTitle;

  /**
   * One of seven numbered slots, tv_child_name_1 through tv_child_name_7, each bound to its own
   * field. All seven must be present for bind to succeed, so a layout with fewer slots cannot be
   * bound by this class.
   */
  @NonNull
  public final TextView tvChildName1;

  @NonNull
  public final TextView tvChildName2;

  @NonNull
  public final TextView tvChildName3;

  @NonNull
  public final TextView tvChildName4;

  @NonNull
  public final TextView tvChildName5;

  @NonNull
  public final TextView tvChildName6;

  @NonNull
  public final TextView tvChildName7;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvType;

  /**
   * tvValue and tvValue1 come from separate ids, tv_value and tv_value1, and are distinct views.
   */
  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView upNumber;

  /**
   * Private; callers get instances through bind, which fills all 24 parameters with non-null
   * views.
   */
  private LayoutNotificationCollapseNormalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodRatio, @NonNull ImageView ivCollapseOrExpend,
      @NonNull ImageView ivPlugSwitch, @NonNull ImageView ivTempTrendNotify,
      @NonNull LinearLayout llChild, @NonNull LinearLayout llPbLayout,
      @NonNull LinearLayout llPosition, @NonNull ProgressBar pbLoading, @NonNull TextView tvBelow,
      @NonNull TextView tvBreath, @NonNull TextView tvBreathTitle, @NonNull TextView tvChildName1,
      @NonNull TextView tvChildName2, @NonNull TextView tvChildName3, @NonNull TextView tvChildName4,
      @NonNull TextView tvChildName5, @NonNull TextView tvChildName6, @NonNull TextView tvChildName7,
      @NonNull TextView tvPosition, @NonNull TextView tvType, @NonNull TextView tvValue,
      @NonNull TextView tvValue1, @NonNull TextView upNumber) {
    this.rootView = rootView;
    this.goodRatio = goodRatio;
    this.ivCollapseOrExpend = ivCollapseOrExpend;
    this.ivPlugSwitch = ivPlugSwitch;
    this.ivTempTrendNotify = ivTempTrendNotify;
    this.llChild = llChild;
    this.llPbLayout = llPbLayout;
    this.llPosition = llPosition;
    this.pbLoading = pbLoading;
    this.tvBelow = tvBelow;
    this.tvBreath = tvBreath;
    this.tvBreathTitle = tvBreathTitle;
    this.tvChildName1 = tvChildName1;
    this.tvChildName2 = tvChildName2;
    this.tvChildName3 = tvChildName3;
    this.tvChildName4 = tvChildName4;
    this.tvChildName5 = tvChildName5;
    this.tvChildName6 = tvChildName6;
    this.tvChildName7 = tvChildName7;
    this.tvPosition = tvPosition;
    this.tvType = tvType;
    this.tvValue = tvValue;
    this.tvValue1 = tvValue1;
    this.upNumber = upNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationCollapseNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root has no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationCollapseNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the parent only supplies layout params. When
    // attachment is asked for, the root is added afterward, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_collapse_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationCollapseNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup below breaks out of this block on null; the return at its end is reached only
    // when all 23 succeed.
    missingId: {
      id = R.id.good_ratio;
      // findChildViewById returns the view typed as the variable, so if the view under good_ratio
      // were not a TextView, this assignment would fail with a ClassCastException rather than
      // yield null.
      TextView goodRatio = ViewBindings.findChildViewById(rootView, id);
      if (goodRatio == null) {
        break missingId;
      }

      id = R.id.iv_collapse_or_expend;
      ImageView ivCollapseOrExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapseOrExpend == null) {
        break missingId;
      }

      id = R.id.iv_plug_switch;
      ImageView ivPlugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPlugSwitch == null) {
        break missingId;
      }

      id = R.id.iv_temp_trend_notify;
      ImageView ivTempTrendNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivTempTrendNotify == null) {
        break missingId;
      }

      id = R.id.ll_child;
      LinearLayout llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      id = R.id.ll_pb_layout;
      LinearLayout llPbLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPbLayout == null) {
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_below;
      TextView tvBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvBelow == null) {
        break missingId;
      }

      id = R.id.tv_breath;
      TextView tvBreath = ViewBindings.findChildViewById(rootView, id);
      if (tvBreath == null) {
        break missingId;
      }

      id = R.id.tv_breath_title;
      TextView tvBreathTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathTitle == null) {
        break missingId;
      }

      // The seven child-name lookups run in number order, so if several are missing the error
      // names the lowest-numbered one; with slots 3 and 6 absent, the message cites
      // tv_child_name_3.
      id = R.id.tv_child_name_1;
      TextView tvChildName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName1 == null) {
        break missingId;
      }

      id = R.id.tv_child_name_2;
      TextView tvChildName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName2 == null) {
        break missingId;
      }

      id = R.id.tv_child_name_3;
      TextView tvChildName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName3 == null) {
        break missingId;
      }

      id = R.id.tv_child_name_4;
      TextView tvChildName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName4 == null) {
        break missingId;
      }

      id = R.id.tv_child_name_5;
      TextView tvChildName5 = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName5 == null) {
        break missingId;
      }

      id = R.id.tv_child_name_6;
      TextView tvChildName6 = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName6 == null) {
        break missingId;
      }

      id = R.id.tv_child_name_7;
      TextView tvChildName7 = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName7 == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.up_number;
      TextView upNumber = ViewBindings.findChildViewById(rootView, id);
      if (upNumber == null) {
        break missingId;
      }

      // Reached only after all 23 lookups; the LinearLayout cast is the only check on the root's
      // own type.
      return new LayoutNotificationCollapseNormalBinding((LinearLayout) rootView, goodRatio,
          ivCollapseOrExpend, ivPlugSwitch, ivTempTrendNotify, llChild, llPbLayout, llPosition,
          pbLoading, tvBelow, tvBreath, tvBreathTitle, tvChildName1, tvChildName2, tvChildName3,
          tvChildName4, tvChildName5, tvChildName6, tvChildName7, tvPosition, tvType, tvValue,
          tvValue1, upNumber);
    }
    // id still holds the id assigned just before the failed lookup, so the message gives its full
    // resource name. For example, if every view through tv_breath_title exists but tv_child_name_1
    // does not, the exception names tv_child_name_1 even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
