/*
 * Wraps the change-password screen so callers reach its title bar, three password inputs and three
 * text views through typed final fields instead of looking up IDs themselves. Both inflate
 * overloads build the view tree and pass it to bind. bind finds every required child, wraps the
 * included title in its own binding and then calls the private constructor; it can also be called
 * directly on a tree inflated elsewhere. An instance exists only after all seven children were
 * found, so no field is ever null, and getRoot returns the ConstraintLayout to display.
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
import com.dravafen.baby.widget.EditTextWithDel;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding ctvTitle;

  @NonNull
  public final EditTextWithDel etwPwdNew;

  @NonNull
  public final EditTextWithDel etwPwdOld;

  @NonNull
  public final EditTextWithDel etwPwdReNew;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNewPwd;

  @NonNull
  public final TextView tvOldPwd;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding ctvTitle, @NonNull EditTextWithDel etwPwdNew,
      @NonNull EditTextWithDel etwPwdOld, @NonNull EditTextWithDel etwPwdReNew,
      @NonNull TextView tvConfirm, @NonNull TextView tvNewPwd, @NonNull TextView tvOldPwd) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.etwPwdNew = etwPwdNew;
    this.etwPwdOld = etwPwdOld;
    this.etwPwdReNew = etwPwdReNew;
    this.tvConfirm = tvConfirm;
    this.tvNewPwd = tvNewPwd;
    this.tvOldPwd = tvOldPwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so root is always the inflated layout.
    // Inflating with attach set to true would return the parent, and bind would then search the
    // wrong view. Passing the parent still lets the root's layout_ attributes become layout
    // params. A true flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before leaving the labelled block on a miss, so the code
    // after the block reports the first view that is absent and skips the later lookups.
    missingId: {
      id = R.id.ctv_title;
      View ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

      id = R.id.etw_pwd_new;
      EditTextWithDel etwPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (etwPwdNew == null) {
        break missingId;
      }

      id = R.id.etw_pwd_old;
      EditTextWithDel etwPwdOld = ViewBindings.findChildViewById(rootView, id);
      if (etwPwdOld == null) {
        break missingId;
      }

      id = R.id.etw_pwd_re_new;
      EditTextWithDel etwPwdReNew = ViewBindings.findChildViewById(rootView, id);
      if (etwPwdReNew == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_new_pwd;
      TextView tvNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwd == null) {
        break missingId;
      }

      id = R.id.tv_old_pwd;
      TextView tvOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPwd == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, binding_ctvTitle,
          etwPwdNew, etwPwdOld, etwPwdReNew, tvConfirm, tvNewPwd, tvOldPwd);
    }
    // A missing tv_confirm, for example, yields "Missing required view with ID:
    // <package>:id/tv_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
