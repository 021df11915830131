/*
 * Gives typed access to the views of the activity_add_edit_child layout under a LinearLayout root:
 * five EditText fields, an avatar, a weight row, a bottom bar and a delete label. inflate builds
 * the view tree and calls bind. bind looks up nine children in a fixed order and reports the first
 * one it cannot find. The root itself doubles as llContent.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.CircleImageView;

public final class ActivityAddEditChildBinding implements ViewBinding {
  /**
   * getRoot returns this. bind obtains it by casting the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final EditText etGender;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Not looked up by id: bind stores the root here, so llContent and getRoot() are the same view.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvDelete;

  /**
   * Every field is final and set only here, so a binding keeps referring to the views it was built
   * from for its whole life.
   */
  private ActivityAddEditChildBinding(@NonNull LinearLayout rootView, @NonNull EditText etBirthday,
      @NonNull EditText etGender, @NonNull EditText etHeight, @NonNull EditText etName,
      @NonNull EditText etWeight, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llWeight,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.etBirthday = etBirthday;
    this.etGender = etGender;
    this.etHeight = etHeight;
    this.etName = etName;
    this.etWeight = etWeight;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.llWeight = llWeight;
    this.rlBottom = rlBottom;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers that show the result as a whole screen. With no parent, the root gets no
    // container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_edit_child, parent, false);
    // This branch calls parent directly, so attachToParent true needs a non-null parent even
    // though the parameter is marked nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditChildBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each lookup searches the subtree below rootView, not only its direct children, and the
      // lookups run in the order the fields are declared.
      id = R.id.et_birthday;
      EditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_gender;
      EditText etGender = ViewBindings.findChildViewById(rootView, id);
      if (etGender == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This is a cast, not a lookup. If the layout root were not a LinearLayout, it would throw
      // ClassCastException rather than the missing-view error.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ActivityAddEditChildBinding((LinearLayout) rootView, etBirthday, etGender,
          etHeight, etName, etWeight, ivAvatar, llContent, llWeight, rlBottom, tvDelete);
    }
    // Reached only by a break, so id is the first required id not found. For example, it is
    // R.id.ll_weight if the five text fields and the avatar exist but the weight row does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
