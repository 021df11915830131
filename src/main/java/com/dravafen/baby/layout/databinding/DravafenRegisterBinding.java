/*
 * Wraps an inflated registration form so callers reach its two buttons, the checkbox, four
 * EditTextWithDel inputs and four DravafenControlEditTextView views through final fields. Both
 * inflate overloads inflate R.layout.dravafen_register and pass the root to bind. bind can also be
 * called on a root inflated elsewhere. bind resolves ids in a fixed order and calls the
 * constructor only after the last one succeeds. Nothing is cached statically, and each call
 * returns a new binding over the given view tree.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Typed handles to the views of the dravafen_register layout, whose root must be a LinearLayout.
 * Instances come only from bind, which checks every view first, so every field is non-null on any
 * instance.
 */
public final class DravafenRegisterBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind passes the cast root both here and as scrollview, so the two
   * refer to one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btRegister;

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
   * Not found by id: bind fills it with the root itself, so it is always the same view as
   * getRoot().
   */
  @NonNull
  public final LinearLayout scrollview;

  @NonNull
  public final CheckBox signIconAgree;

  @NonNull
  public final AppCompatButton signIconSendCn;

  @NonNull
  public final TextView tvSkipRegister;

  /**
   * Argument order must match the bind call exactly. Several parameters share the type
   * EditTextWithDel or DravafenControlEditTextView, so a swap would still compile and bind the wrong
   * views.
   */
  private DravafenRegisterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btRegister,
      @NonNull LinearLayout llAgree, @NonNull TextView registerAgreeCondition,
      @NonNull EditTextWithDel registerName, @NonNull DravafenControlEditTextView registerNameError,
      @NonNull EditTextWithDel registerPassword,
      @NonNull DravafenControlEditTextView registerPasswordError,
      @NonNull EditTextWithDel registerRePassword,
      @NonNull DravafenControlEditTextView registerRePasswordError,
      @NonNull EditTextWithDel registerVerification,
      @NonNull DravafenControlEditTextView registerVerificationError,
      @NonNull LinearLayout scrollview, @NonNull CheckBox signIconAgree,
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

  /**
   * The covariant LinearLayout return type lets callers use LinearLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout params from, so the root's
   * layout_ attributes are ignored and the view is left unattached.
   */
  @NonNull
  public static DravafenRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DravafenRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the returned view is the
    // layout root rather than parent, which bind needs. A non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.dravafen_register, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView is called on null and
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DravafenRegisterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so after a break it names the view that was not found. A
    // successful pass leaves the block only through the return.
    missingId: {
      id = R.id.bt_register;
      // findChildViewById is generic, so the declared type decides the cast. If the view with this
      // id has another class, the assignment throws ClassCastException instead of yielding null.
      AppCompatButton btRegister = ViewBindings.findChildViewById(rootView, id);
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

      // This cast sits among the lookups. A root that is not a LinearLayout throws
      // ClassCastException here, before sign_icon_agree, sign_icon_send_cn and tv_skip_register
      // are checked, so a missing one of those goes unreported.
      LinearLayout scrollview = (LinearLayout) rootView;

      id = R.id.sign_icon_agree;
      CheckBox signIconAgree = ViewBindings.findChildViewById(rootView, id);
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

      // Arguments follow the constructor's parameter order exactly. The root is cast again for
      // rootView, giving the same object as scrollview.
      return new DravafenRegisterBinding((LinearLayout) rootView, btRegister, llAgree,
          registerAgreeCondition, registerName, registerNameError, registerPassword,
          registerPasswordError, registerRePassword, registerRePasswordError, registerVerification,
          registerVerificationError, scrollview, signIconAgree, signIconSendCn, tvSkipRegister);
    }
    // getResourceName gives the full package:type/entry name. A missing tv_skip_register, for
    // example, yields a message ending in id/tv_skip_register.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a layout-specific type, so code that handles a bad
    // layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
