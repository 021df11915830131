/*
 * Exposes the seven views of R.layout.activity_baby_calibration_position as typed, non-null
 * fields. inflate creates the layout and hands the root to bind. bind fetches each view by id in a
 * fixed order and wraps the included title in a LayoutCommonTitleBinding. It returns a binding
 * only when nothing is missing; otherwise it throws, naming the missing id.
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

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.BindDeviceStatusView;

public final class ActivityBabyCalibrationPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BindDeviceStatusView bsvBind;

  /**
   * Typed as TextView, not a button class. bind assigns whatever view has R.id.btnConfirm, so that
   * view must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final ImageView ivDecoration;

  /**
   * A nested binding built from the included view with R.id.title.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvCalibrating;

  @NonNull
  public final TextView tvDescription;

  private ActivityBabyCalibrationPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BindDeviceStatusView bsvBind, @NonNull TextView btnConfirm,
      @NonNull ImageView ivBaby, @NonNull ImageView ivDecoration,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvCalibrating,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.bsvBind = bsvBind;
    this.btnConfirm = btnConfirm;
    this.ivBaby = ivBaby;
    this.ivDecoration = ivDecoration;
    this.title = title;
    this.tvCalibrating = tvCalibrating;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyCalibrationPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyCalibrationPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. If attachToParent is true the next lines
    // add it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_baby_calibration_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyCalibrationPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks out here with id naming it; the lines after the block run only on that
    // failure path.
    missingId: {
      id = R.id.bsvBind;
      BindDeviceStatusView bsvBind = ViewBindings.findChildViewById(rootView, id);
      if (bsvBind == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivBaby;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.ivDecoration;
      ImageView ivDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ivDecoration == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The include is wrapped only after it is found, so a missing title is reported by its own
      // id before anything inside it is bound.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tvCalibrating;
      TextView tvCalibrating = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrating == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached once all seven lookups succeed. The cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ActivityBabyCalibrationPositionBinding((ConstraintLayout) rootView, bsvBind,
          btnConfirm, ivBaby, ivDecoration, binding_title, tvCalibrating, tvDescription);
    }
    // Resolves the id to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
