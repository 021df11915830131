/*
 * Gives typed access to the ten views of the layout_board_view layout, whose contents are inflated
 * directly into a caller-supplied parent. Because of that, the parent itself becomes the binding
 * root, and inflate both requires it and returns a binding wrapped around it. bind can also be
 * called on a parent that already holds the inflated views. It resolves every child by id in a
 * fixed order and throws on the first one absent.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.widget.MediumBoldTextView;
import com.nordarel.baby.R;

public final class LayoutBoardViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSockFeature;

  @NonNull
  public final ConstraintLayout sbvAverage;

  @NonNull
  public final ConstraintLayout sbvRange;

  @NonNull
  public final MediumBoldTextView tvAverageValue;

  @NonNull
  public final TextView tvLeftBottomTitle;

  @NonNull
  public final MediumBoldTextView tvRangeValue;

  @NonNull
  public final TextView tvRightBottomTitle;

  @NonNull
  public final TextView tvTitleFeature;

  @NonNull
  public final View vDivider;

  private LayoutBoardViewBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivSockFeature, @NonNull ConstraintLayout sbvAverage,
      @NonNull ConstraintLayout sbvRange, @NonNull MediumBoldTextView tvAverageValue,
      @NonNull TextView tvLeftBottomTitle, @NonNull MediumBoldTextView tvRangeValue,
      @NonNull TextView tvRightBottomTitle, @NonNull TextView tvTitleFeature, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSockFeature = ivSockFeature;
    this.sbvAverage = sbvAverage;
    this.sbvRange = sbvRange;
    this.tvAverageValue = tvAverageValue;
    this.tvLeftBottomTitle = tvLeftBottomTitle;
    this.tvRangeValue = tvRangeValue;
    this.tvRightBottomTitle = tvRightBottomTitle;
    this.tvTitleFeature = tvTitleFeature;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflation, because the layout's
    // views have nowhere else to go and bind would have no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because parent is already known.
    inflater.inflate(R.layout.layout_board_view, parent);
    // bind searches all of parent's children, so a view already in parent with one of these ids
    // can be matched in place of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static LayoutBoardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten lookups sets id before searching. When a search fails and breaks out, id
    // therefore names that exact view for the error message.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_sock_feature;
      ImageView ivSockFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivSockFeature == null) {
        break missingId;
      }

      id = R.id.sbv_average;
      ConstraintLayout sbvAverage = ViewBindings.findChildViewById(rootView, id);
      if (sbvAverage == null) {
        break missingId;
      }

      id = R.id.sbv_range;
      ConstraintLayout sbvRange = ViewBindings.findChildViewById(rootView, id);
      if (sbvRange == null) {
        break missingId;
      }

      id = R.id.tv_average_value;
      MediumBoldTextView tvAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageValue == null) {
        break missingId;
      }

      id = R.id.tv_left_bottom_title;
      TextView tvLeftBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_range_value;
      MediumBoldTextView tvRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeValue == null) {
        break missingId;
      }

      id = R.id.tv_right_bottom_title;
      TextView tvRightBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_feature;
      TextView tvTitleFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFeature == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // rootView is passed without a cast because the root is typed as a plain View.
      return new LayoutBoardViewBinding(rootView, ivArrow, ivSockFeature, sbvAverage, sbvRange,
          tvAverageValue, tvLeftBottomTitle, tvRangeValue, tvRightBottomTitle, tvTitleFeature,
          vDivider);
    }
    // getResourceName turns the numeric id back into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
