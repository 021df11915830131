/*
 * Wraps the view tree inflated from R.layout.dravafen_forgot_pwd and exposes each required child
 * as a public final field of its widget type. Both inflate overloads end in bind. bind looks up
 * every child by id in a fixed order and only then calls the private constructor, so no binding is
 * built with an unset field. The first id that cannot be found stops the lookups, and bind throws
 * a NullPointerException carrying that id's resource name. The root view appears twice: as the
 * private rootView returned by getRoot, and as the public scrollview field.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.EditTextWithDel;
import com.dravafen.baby.widget.DravafenControlEditTextView;

/**
 * Binds the views of dravafen_forgot_pwd. Every listed view is required, and the root itself must be
 * a LinearLayout.
 */
public final class DravafenForgotPwdBinding implements ViewBinding {
  /**
   * Same object as scrollview. It is held privately, so callers reach it through getRoot, whose
   * return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btRegister;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView registerAgreeCondition;

  @NonNull
  public final EditTextWithDel registerName;

  @NonNull
  public final DravafenControlEditTextView registerNameError;

  @NonNull
  public final EditTextWithDel registerPassword;

  @NonNull
  public final DravafenControlEditTextView registerPasswordError;

  @NonNull
  public final EditTextWithDel registerRePassword;

  @NonNull
  public final DravafenControlEditTextView registerRePasswordError;

  @NonNull
  public final EditTextWithDel registerVerification;

  @NonNull
  public final DravafenControlEditTextView registerVerificationError;

  /**
   * Not looked up by id: bind assigns the root view itself here, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout scrollview;

  @NonNull
  public final ImageView signIconAgree;

  @NonNull
  public final AppCompatButton signIconSendCn;

  @NonNull
  public final TextView tvSkipRegister;

  /**
   * Private, so instances are only built by bind after every lookup has succeeded. It stores the
   * references as given and does no checks of its own.
   */
  private DravafenForgotPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView btRegister,
      @NonNull LinearLayout llAgree, @NonNull TextView registerAgreeCondition,
      @NonNull EditTextWithDel registerName, @NonNull DravafenControlEditTextView registerNameError,
      @NonNull EditTextWithDel registerPassword,
      @NonNull DravafenControlEditTextView registerPasswordError,
      @NonNull EditTextWithDel registerRePassword,
      @NonNull DravafenControlEditTextView registerRePasswordError,
      @NonNull EditTextWithDel registerVerification,
      @NonNull DravafenControlEditTextView registerVerificationError,
      @NonNull LinearLayout scrollview, @NonNull ImageView signIconAgree,
      @NonNull AppCompatButton signIconSendCn, @NonNull TextView tvSkipRegister) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.llAgree = llAgree;
    this.registerAgreeCondition = registerAgreeCondition;
    this.registerName = registerName;
    this.registerNameError = registerNameError;
    this.registerPassword = registerPassword;
    this.registerPasswordError = registerPasswordError;
    this.registerRePassword = registerRePassword;
    this.registerRePasswordError = registerRePasswordError;
    this.registerVerification = registerVerification;
    this.registerVerificationError = registerVerificationError;
    this.scrollview = scrollview;
    this.signIconAgree = signIconAgree;
    this.signIconSendCn = signIconSendCn;
    this.tvSkipRegister = tvSkipRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DravafenForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DravafenForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate layout params for the root;
    // attachToRoot is always false here. Attaching, when asked for, is done by the explicit
    // addView below, so a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dravafen_forgot_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static DravafenForgotPwdBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a check breaks out of the labelled block, it
    // still names the missing view, which the code after the block turns into the error message.
    int id;
    // Each break jumps past the constructor call to the throw below, so reaching the return means
    // every lookup in the block succeeded.
    missingId: {
      id = R.id.bt_register;
      TextView btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.register_agree_condition;
      TextView registerAgreeCondition = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreeCondition == null) {
        break missingId;
      }

      id = R.id.register_name;
      EditTextWithDel registerName = ViewBindings.findChildViewById(rootView, id);
      if (registerName == null) {
        break missingId;
      }

      id = R.id.register_name_error;
      DravafenControlEditTextView registerNameError = ViewBindings.findChildViewById(rootView, id);
      if (registerNameError == null) {
        break missingId;
      }

      id = R.id.register_password;
      EditTextWithDel registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_password_error;
      DravafenControlEditTextView registerPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordError == null) {
        break missingId;
      }

      id = R.id.register_re_password;
      EditTextWithDel registerRePassword = ViewBindings.findChildViewById(rootView, id);
      if (registerRePassword == null) {
        break missingId;
      }

      id = R.id.register_re_password_error;
      DravafenControlEditTextView registerRePasswordError = ViewBindings.findChildViewById(rootView, id);
      if (registerRePasswordError == null) {
        break missingId;
      }

      id = R.id.register_verification;
      EditTextWithDel registerVerification = ViewBindings.findChildViewById(rootView, id);
      if (registerVerification == null) {
        break missingId;
      }

      id = R.id.register_verification_error;
      DravafenControlEditTextView registerVerificationError = ViewBindings.findChildViewById(rootView, id);
      if (registerVerificationError == null) {
        break missingId;
      }

      // The root is cast, not searched for, so id is left unchanged here. If the root is not a
      // LinearLayout, this throws ClassCastException before sign_icon_agree and the later views
      // are looked up.
      LinearLayout scrollview = (LinearLayout) rootView;

      id = R.id.sign_icon_agree;
      ImageView signIconAgree = ViewBindings.findChildViewById(rootView, id);
      if (signIconAgree == null) {
        break missingId;
      }

      id = R.id.sign_icon_send_cn;
      AppCompatButton signIconSendCn = ViewBindings.findChildViewById(rootView, id);
      if (signIconSendCn == null) {
        break missingId;
      }

      id = R.id.tv_skip_register;
      TextView tvSkipRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipRegister == null) {
        break missingId;
      }

      return new DravafenForgotPwdBinding((LinearLayout) rootView, btRegister, llAgree,
          registerAgreeCondition, registerName, registerNameError, registerPassword,
          registerPasswordError, registerRePassword, registerRePasswordError, registerVerification,
          registerVerificationError, scrollview, signIconAgree, signIconSendCn,
          tvSkipRegister);
    }
    // Example: if register_name is absent, id still holds R.id.register_name, and the message ends
    // with its full name in package:id/register_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
