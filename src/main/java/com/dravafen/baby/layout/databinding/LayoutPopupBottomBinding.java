/*
 * Binds the layout_popup_bottom layout to nine typed child views plus its LinearLayout root.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up each
 * child by id in field order and calls the private constructor only when all nine are found;
 * otherwise it throws naming the first missing id. All fields are final and set once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class LayoutPopupBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so bind throws ClassCastException if fl_content is declared on another
   * view type.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivIconTip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWearTips;

  /**
   * Typed as TextView, so the layout must declare v_bottom on a TextView or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final TextView vBottom;

  private LayoutPopupBottomBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivIconTip, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvNo, @NonNull TextView tvOk, @NonNull TextView tvTime,
      @NonNull TextView tvWearTips, @NonNull TextView vBottom) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivIconTip = ivIconTip;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvOk = tvOk;
    this.tvTime = tvTime;
    this.tvWearTips = tvWearTips;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root, not the parent.
    // Attachment is done afterwards by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_popup_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. For example, if tv_no is absent, tv_ok and the later ids are never looked up and the
    // message names tv_no.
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wear_tips;
      TextView tvWearTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWearTips == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      TextView vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LayoutPopupBottomBinding((LinearLayout) rootView, flContent, ivIconTip, tvDesc,
          tvName, tvNo, tvOk, tvTime, tvWearTips, vBottom);
    }
    // Resolves the int id to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
