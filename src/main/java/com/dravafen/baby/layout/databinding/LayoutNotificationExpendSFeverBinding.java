/*
 * Binds the layout_notification_expend_s_fever layout to typed references for its LinearLayout
 * root and 28 child views, so callers reach each child without their own findViewById calls.
 * Either inflate overload inflates the layout and hands the root to bind, or a caller can pass an
 * already inflated root straight to bind. bind looks up every child by id in a fixed order and
 * calls the private constructor only when all of them are found. Otherwise it throws an exception
 * naming the first missing id. The object holds no mutable state: every field is final and set
 * once in the constructor.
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

/**
 * Instances come only from the static inflate and bind methods, since the constructor is private;
 * getRoot meets the ViewBinding contract by returning the bound LinearLayout.
 */
public final class LayoutNotificationExpendSFeverBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to LinearLayout, so it is the layout's own top-level view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the lookup of good_ratio. The generic lookup result is assigned to a TextView,
   * so a view of another type under that id makes bind throw ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final TextView goodRatio;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollapseOrExpend;

  @NonNull
  public final ImageView ivPlugSwitch;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final ImageView ivRoomHumi;

  @NonNull
  public final ImageView ivRoomTemp;

  @NonNull
  public final ImageView ivTempTrendNotify;

  /**
   * Typed as LinearLayout, so the layout must declare ll_child on a LinearLayout or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final LinearLayout llPosition;

  /**
   * The only ProgressBar in this binding, looked up under pb_loading.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvBelow;

  @NonNull
  public final TextView tvBreath;

  @NonNull
  public final TextView tvBreathTitle;

  /**
   * tvChildName1 to tvChildName7 are seven separate fields, one per id tv_child_name_1 to
   * tv_child_name_7, not an array; code that picks one by number must map the number to its field
   * itself.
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
  public final TextView tvRoomHumi;

  @NonNull
  public final TextView tvRoomTemp;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView upNumber;

  private LayoutNotificationExpendSFeverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodRatio, @NonNull ImageView ivClose, @NonNull ImageView ivCollapseOrExpend,
      @NonNull ImageView ivPlugSwitch, @NonNull ImageView ivPosition, @NonNull ImageView ivRoomHumi,
      @NonNull ImageView ivRoomTemp, @NonNull ImageView ivTempTrendNotify,
      @NonNull LinearLayout llChild, @NonNull LinearLayout llPosition, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvBelow, @NonNull TextView tvBreath, @NonNull TextView tvBreathTitle,
      @NonNull TextView tvChildName1, @NonNull TextView tvChildName2,
      @NonNull TextView tvChildName3, @NonNull TextView tvChildName4,
      @NonNull TextView tvChildName5, @NonNull TextView tvChildName6,
      @NonNull TextView tvChildName7, @NonNull TextView tvPosition, @NonNull TextView tvRoomHumi,
      @NonNull TextView tvRoomTemp, @NonNull TextView tvType, @NonNull TextView tvValue,
      @NonNull TextView tvValue1, @NonNull TextView upNumber) {
    this.rootView = rootView;
    this.goodRatio = goodRatio;
    this.ivClose = ivClose;
    this.ivCollapseOrExpend = ivCollapseOrExpend;
    this.ivPlugSwitch = ivPlugSwitch;
    this.ivPosition = ivPosition;
    this.ivRoomHumi = ivRoomHumi;
    this.ivRoomTemp = ivRoomTemp;
    this.ivTempTrendNotify = ivTempTrendNotify;
    this.llChild = llChild;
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
    this.tvRoomHumi = tvRoomHumi;
    this.tvRoomTemp = tvRoomTemp;
    this.tvType = tvType;
    this.tvValue = tvValue;
    this.tvValue1 = tvValue1;
    this.upNumber = upNumber;
  }

  /**
   * Returns the same LinearLayout on every call: the root inflated by inflate or supplied to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a parent
   * and the caller must add it to a hierarchy.
   */
  @NonNull
  public static LayoutNotificationExpendSFeverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationExpendSFeverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attachToRoot is
    // always false here. Attaching happens on the next lines so that the inflated root, not the
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.layout_notification_expend_s_fever, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child makes this method throw with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Returns a binding only if every child is found under rootView; rootView must be this layout's
   * LinearLayout root, because it is cast to LinearLayout when the result is built.
   */
  @NonNull
  public static LayoutNotificationExpendSFeverBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control falls
    // through to the exception code with id still set to the view that was not found; later ids
    // are never looked up.
    missingId: {
      id = R.id.good_ratio;
      TextView goodRatio = ViewBindings.findChildViewById(rootView, id);
      if (goodRatio == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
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

      // Lookups run in field order, so when several views are missing only the first is reported:
      // with both tv_below and tv_breath absent, the method stops here and the message names
      // tv_below.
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

      // Reached only after all 28 lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new LayoutNotificationExpendSFeverBinding((LinearLayout) rootView, goodRatio, ivClose,
          ivCollapseOrExpend, ivPlugSwitch, ivPosition, ivRoomHumi, ivRoomTemp, ivTempTrendNotify,
          llChild, llPosition, pbLoading, tvBelow, tvBreath, tvBreathTitle, tvChildName1,
          tvChildName2, tvChildName3, tvChildName4, tvChildName5, tvChildName6, tvChildName7,
          tvPosition, tvRoomHumi, tvRoomTemp, tvType, tvValue, tvValue1, upNumber);
    }
    // getResourceName turns the failing int id into its full package:type/entry name, so the
    // message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
