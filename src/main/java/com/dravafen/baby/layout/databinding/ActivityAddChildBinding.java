/*
 * Gives typed access to the views of the add child layout. Either inflate overload builds the
 * layout and passes it to bind, which checks every required child by id and then calls the private
 * constructor. Unlike the other children, llContent is not looked up: it is the root itself. Any
 * missing child ends bind with a NullPointerException naming that id.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.CircleImageView;

public final class ActivityAddChildBinding implements ViewBinding {
  /**
   * Root view; bind casts it to LinearLayout, so the layout root must have that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btLogin;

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
   * Same object as rootView; bind assigns the root directly, so this field can never trigger the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvSkipLogin;

  /**
   * Private, so every instance comes through bind with all arguments already checked.
   */
  private ActivityAddChildBinding(@NonNull LinearLayout rootView, @NonNull TextView btLogin,
      @NonNull EditText etBirthday, @NonNull EditText etGender, @NonNull EditText etHeight,
      @NonNull EditText etName, @NonNull EditText etWeight, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout llContent, @NonNull TextView tvSkipLogin) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etBirthday = etBirthday;
    this.etGender = etGender;
    this.etHeight = etHeight;
    this.etName = etName;
    this.etWeight = etWeight;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.tvSkipLogin = tvSkipLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the root, not the parent, is returned; attaching is handled
    // below.
    View root = inflater.inflate(R.layout.activity_add_child, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break leaves id set to the first missing
    // child in this order.
    missingId: {
      id = R.id.bt_login;
      TextView btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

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

      // Reuses the root instead of searching for it, so llContent is checked by no lookup and has
      // no id to report.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_skip_login;
      TextView tvSkipLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipLogin == null) {
        break missingId;
      }

      // rootView and llContent are passed the same view here.
      return new ActivityAddChildBinding((LinearLayout) rootView, btLogin, etBirthday, etGender,
          etHeight, etName, etWeight, ivAvatar, llContent, tvSkipLogin);
    }
    // Builds the error from the failed id's resource name, for example "<package>:id/et_weight"
    // when the weight field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
