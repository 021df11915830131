/*
 * Holds typed references to every required view of the my-profile layout so callers can reach them
 * without repeated id lookups. An instance is made only through bind, either called directly on an
 * already inflated root or reached through one of the two inflate overloads. bind looks up eleven
 * children in a fixed order and wraps the title include in its own LayoutCommonTitleBinding. It
 * builds the object only when every lookup succeeds and otherwise throws, naming the first id it
 * could not find. The fields are final and set once in the private constructor.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.CircleImageView;
import com.dravafen.baby.widget.CustomKeyValueView;

public final class ActivityMyProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so a root of another
   * type fails with ClassCastException once all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomKeyValueView ckvDeleteAccount;

  @NonNull
  public final CustomKeyValueView ckvModifyPwd;

  @NonNull
  public final CustomKeyValueView ckvServerSelect;

  /**
   * Not a view but a binding for the included title layout; its inner views are reached through
   * that object's own fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final EditText etGender;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvUserName;

  private ActivityMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomKeyValueView ckvDeleteAccount, @NonNull CustomKeyValueView ckvModifyPwd,
      @NonNull CustomKeyValueView ckvServerSelect, @NonNull LayoutCommonTitleBinding ctvTitle,
      @NonNull EditText etBirthday, @NonNull EditText etGender, @NonNull EditText etName,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvEmail, @NonNull TextView tvLoginOut,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ckvDeleteAccount = ckvDeleteAccount;
    this.ckvModifyPwd = ckvModifyPwd;
    this.ckvServerSelect = ckvServerSelect;
    this.ctvTitle = ctvTitle;
    this.etBirthday = etBirthday;
    this.etGender = etGender;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.tvEmail = tvEmail;
    this.tvLoginOut = tvLoginOut;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and is left
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and addView below does the attaching; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so a null result that breaks out of this block leaves
    // id naming the absent view. Example: if ckv_delete_account and ckv_modify_pwd are found but
    // ckv_server_select is not, id holds R.id.ckv_server_select at the break and no later lookup
    // runs.
    missingId: {
      id = R.id.ckv_delete_account;
      CustomKeyValueView ckvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (ckvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ckv_modify_pwd;
      CustomKeyValueView ckvModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (ckvModifyPwd == null) {
        break missingId;
      }

      id = R.id.ckv_server_select;
      CustomKeyValueView ckvServerSelect = ViewBindings.findChildViewById(rootView, id);
      if (ckvServerSelect == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      // Looked up as a plain View because only its root is needed here; the nested bind resolves
      // the title's own children and may throw for ids missing inside it.
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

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

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityMyProfileBinding((ConstraintLayout) rootView, ckvDeleteAccount,
          ckvModifyPwd, ckvServerSelect, binding_ctvTitle, etBirthday, etGender, etName, ivAvatar,
          tvEmail, tvLoginOut, tvUserName);
    }
    // Turns the numeric id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
