/*
 * Binds the activity_two_step_change_email layout to typed fields. inflate inflates the layout and
 * calls bind. bind checks five ids in a fixed order, wraps the included title under ctv_title in
 * its own binding, and either returns the instance or throws with the first id not found. Every
 * public field is final and non-null, because bind is the only caller of the private constructor.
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

public final class ActivityTwoStepChangeEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * The included title, held as its nested binding. bind builds it from the view under ctv_title,
   * the second id it checks.
   */
  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvName;

  /**
   * Assigns each checked view once; no setter exists, so the set of views is fixed for the
   * binding's lifetime.
   */
  private ActivityTwoStepChangeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull LayoutCommonTitleBinding ctvTitle,
      @NonNull EditText etEmail, @NonNull ImageView ivDelete, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ctvTitle = ctvTitle;
    this.etEmail = etEmail;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoStepChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params during inflation. The root joins the parent only through
   * addView when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityTwoStepChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_two_step_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoStepChangeEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_confirm is checked first, so if it and later views are all absent, the error names
      // btn_confirm.
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      // Arguments follow the constructor's order, with the nested title binding in place of the
      // raw view found for ctv_title. The root is cast to ConstraintLayout.
      return new ActivityTwoStepChangeEmailBinding((ConstraintLayout) rootView, btnConfirm,
          binding_ctvTitle, etEmail, ivDelete, tvName);
    }
    // Converts the failed id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
