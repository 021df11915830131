/*
 * Binds the allow-location tip screen: a ConstraintLayout root holding a settings button text, an
 * included title layout and three text views. inflate loads the layout and defers to bind, which
 * resolves the five ids in a fixed order. For the included title it hands the found view to
 * LayoutCommonTitleBinding.bind, so the field exposes a nested binding rather than a raw view. Any
 * absent id stops bind with a NullPointerException naming that id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class LayoutTipAllowLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btGotoSetting;

  /**
   * Nested binding for the included title, so its children are reached as layoutTitle's own
   * fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescDetail;

  private LayoutTipAllowLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btGotoSetting, @NonNull LayoutCommonTitleBinding layoutTitle,
      @NonNull TextView tvBottom, @NonNull TextView tvDesc, @NonNull TextView tvDescDetail) {
    this.rootView = rootView;
    this.btGotoSetting = btGotoSetting;
    this.layoutTitle = layoutTitle;
    this.tvBottom = tvBottom;
    this.tvDesc = tvDesc;
    this.tvDescDetail = tvDescDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipAllowLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipAllowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; attaching is done below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_tip_allow_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipAllowLocationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.bt_goto_setting;
      TextView btGotoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btGotoSetting == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before tv_bottom, tv_desc and tv_desc_detail are checked, so any
      // failure it raises comes ahead of theirs.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_detail;
      TextView tvDescDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDetail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, throwing ClassCastException for any other root type.
      return new LayoutTipAllowLocationBinding((ConstraintLayout) rootView, btGotoSetting,
          binding_layoutTitle, tvBottom, tvDesc, tvDescDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
