/*
 * Binds a RelativeLayout holding two progress bars, a SwitchButton from a separate widget package,
 * and a plain View. Callers inflate through either overload or pass an existing root to bind. bind
 * is the only route to the constructor and checks the four ids in field order before building the
 * instance.
 */
package com.nordarel.baby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.widget.SwitchButton;
import com.nordarel.baby.R;

public final class ViewSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoadingLeft;

  @NonNull
  public final ProgressBar pbLoadingRight;

  @NonNull
  public final SwitchButton sbStatusIndicator;

  /**
   * Typed as plain View, so any view class with id v_switch satisfies the lookup. A caller needing
   * a subtype must cast it.
   */
  @NonNull
  public final View vSwitch;

  private ViewSwitchButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoadingLeft, @NonNull ProgressBar pbLoadingRight,
      @NonNull SwitchButton sbStatusIndicator, @NonNull View vSwitch) {
    this.rootView = rootView;
    this.pbLoadingLeft = pbLoadingLeft;
    this.pbLoadingRight = pbLoadingRight;
    this.sbStatusIndicator = sbStatusIndicator;
    this.vSwitch = vSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the switch detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the root is added to it separately below. This
    // means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwitchButtonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.pb_loading_left;
      ProgressBar pbLoadingLeft = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingLeft == null) {
        break missingId;
      }

      id = R.id.pb_loading_right;
      ProgressBar pbLoadingRight = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingRight == null) {
        break missingId;
      }

      id = R.id.sb_status_indicator;
      // The lookup is generic. If the view under sb_status_indicator is not a SwitchButton, this
      // assignment throws ClassCastException instead of taking the missing-view path.
      SwitchButton sbStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sbStatusIndicator == null) {
        break missingId;
      }

      id = R.id.v_switch;
      View vSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vSwitch == null) {
        break missingId;
      }

      return new ViewSwitchButtonBinding((RelativeLayout) rootView, pbLoadingLeft, pbLoadingRight,
          sbStatusIndicator, vSwitch);
    }
    // Only the first absent id in the order pb_loading_left, pb_loading_right,
    // sb_status_indicator, v_switch is named, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
