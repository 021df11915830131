/*
 * Holds typed references to the views of the activity_baby_scale_name_edit layout: a save button,
 * an included title bar, a name text field, a delete icon and a name label. Callers use inflate,
 * which builds the view tree and hands its root to bind, or call bind directly on a tree they
 * already have. bind looks up each required id in a fixed order. It either returns a fully
 * populated instance or throws naming the first id it could not find, so no returned object is
 * missing any of these views.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityBabyScaleNameEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Holds a nested binding built in bind from the included view, not the raw view itself, so the
   * title bar's own children are reached through this object.
   */
  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final EditText etScaleName;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvName;

  private ActivityBabyScaleNameEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull LayoutCommonTitleBinding ctvTitle,
      @NonNull EditText etScaleName, @NonNull ImageView ivDelete, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ctvTitle = ctvTitle;
    this.etScaleName = etScaleName;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyScaleNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyScaleNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still asking not to attach lets the inflater give the root the parent's
    // layout params. Attaching is done separately below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_baby_scale_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyScaleNameEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.et_scale_name;
      EditText etScaleName = ViewBindings.findChildViewById(rootView, id);
      if (etScaleName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityBabyScaleNameEditBinding((ConstraintLayout) rootView, btnSave,
          binding_ctvTitle, etScaleName, ivDelete, tvName);
    }
    // Only a break reaches this line, so id still holds the id that failed. For example, if
    // btn_save is found but ctv_title is not, the message ends with that id's resource name in
    // package:id/ctv_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
