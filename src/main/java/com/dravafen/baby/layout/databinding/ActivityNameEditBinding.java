/*
 * Holds typed references to the required views of the name-edit layout, which has a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds six children in a fixed order, wraps the title include in a LayoutCommonTitleBinding, and
 * builds the object only when all are present. Otherwise it throws with the resource name of the
 * first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundConstraintLayout;

public final class ActivityNameEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  /**
   * A nested binding for the included title layout, not a view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final EditText etVideoName;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundConstraintLayout rcl;

  @NonNull
  public final TextView tvName;

  private ActivityNameEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull EditText etVideoName,
      @NonNull ImageView ivDelete, @NonNull RoundConstraintLayout rcl, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ctvTitle = ctvTitle;
    this.etVideoName = etVideoName;
    this.ivDelete = ivDelete;
    this.rcl = rcl;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that only layout params come from the parent; a true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNameEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. Example: with
    // btn_save found but ctv_title absent, id is R.id.ctv_title and LayoutCommonTitleBinding.bind
    // never runs.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      // Resolves the title's own children; this may throw with an id from inside the included
      // layout.
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.et_video_name;
      EditText etVideoName = ViewBindings.findChildViewById(rootView, id);
      if (etVideoName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rcl;
      RoundConstraintLayout rcl = ViewBindings.findChildViewById(rootView, id);
      if (rcl == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityNameEditBinding((ConstraintLayout) rootView, btnSave, binding_ctvTitle,
          etVideoName, ivDelete, rcl, tvName);
    }
    // Converts the recorded id to its resource name so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
