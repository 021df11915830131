/*
 * Wraps the view tree of R.layout.dravafen_login_layout and exposes its required children as
 * public final fields. The included title is exposed as a nested LayoutCommonTitleBinding rather
 * than a bare View. Inflation ends in bind, which resolves each id in order, builds the nested
 * binding as soon as its root is found, and throws a NullPointerException naming the first missing
 * id. The root LinearLayout is both the private rootView returned by getRoot and the public
 * llContent field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.EditTextWithDel;
import com.dravafen.baby.widget.DravafenControlEditTextView;

/**
 * Binds the views of dravafen_login_layout, including a nested LayoutCommonTitleBinding for the
 * included title. The root must be a LinearLayout.
 */
public final class DravafenLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btLogin;

  /**
   * A binding over the included title's own views; its getRoot() reaches the include's root view.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llAgree;

  /**
   * Same object as getRoot(), because bind fills it with the cast root rather than an id lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final DravafenControlEditTextView loginError;

  @NonNull
  public final EditTextWithDel loginPassword;

  @NonNull
  public final EditTextWithDel loginUsername;

  @NonNull
  public final TextView lostPassword;

  @NonNull
  public final TextView registerAgreeCondition;

  @NonNull
  public final LinearLayout rlLoginBiometric;

  @NonNull
  public final CheckBox signIconAgree;

  @NonNull
  public final TextView tvLoginBiometric;

  @NonNull
  public final TextView tvSkipLogin;

  private DravafenLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btLogin,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llContent, @NonNull DravafenControlEditTextView loginError,
      @NonNull EditTextWithDel loginPassword, @NonNull EditTextWithDel loginUsername,
      @NonNull TextView lostPassword, @NonNull TextView registerAgreeCondition,
      @NonNull LinearLayout rlLoginBiometric, @NonNull CheckBox signIconAgree,
      @NonNull TextView tvLoginBiometric, @NonNull TextView tvSkipLogin) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.layoutTitle = layoutTitle;
    this.llAgree = llAgree;
    this.llContent = llContent;
    this.loginError = loginError;
    this.loginPassword = loginPassword;
    this.loginUsername = loginUsername;
    this.lostPassword = lostPassword;
    this.registerAgreeCondition = registerAgreeCondition;
    this.rlLoginBiometric = rlLoginBiometric;
    this.signIconAgree = signIconAgree;
    this.tvLoginBiometric = tvLoginBiometric;
    this.tvSkipLogin = tvSkipLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DravafenLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DravafenLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attachment, if requested, is the
    // separate addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dravafen_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DravafenLoginLayoutBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so after a break the throw below reports exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.bt_login;
      // findChildViewById is generic, and its result is cast to the declared type on assignment. A
      // view with the right id but a different class therefore throws ClassCastException rather
      // than reaching the null check.
      TextView btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View and passed on whole. If it is missing, the block breaks with id
      // set to layout_title before the nested bind runs.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before ll_agree and the later lookups, so any failure inside the nested bind surfaces
      // first. It receives the include's root rather than rootView.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      // Cast rather than searched, leaving id unchanged. A root that is not a LinearLayout throws
      // ClassCastException here, before login_error is looked up.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.login_error;
      DravafenControlEditTextView loginError = ViewBindings.findChildViewById(rootView, id);
      if (loginError == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditTextWithDel loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_username;
      EditTextWithDel loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.lost_password;
      TextView lostPassword = ViewBindings.findChildViewById(rootView, id);
      if (lostPassword == null) {
        break missingId;
      }

      id = R.id.register_agree_condition;
      TextView registerAgreeCondition = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreeCondition == null) {
        break missingId;
      }

      id = R.id.rl_login_biometric;
      LinearLayout rlLoginBiometric = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginBiometric == null) {
        break missingId;
      }

      id = R.id.sign_icon_agree;
      CheckBox signIconAgree = ViewBindings.findChildViewById(rootView, id);
      if (signIconAgree == null) {
        break missingId;
      }

      id = R.id.tv_login_biometric;
      TextView tvLoginBiometric = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBiometric == null) {
        break missingId;
      }

      id = R.id.tv_skip_login;
      TextView tvSkipLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipLogin == null) {
        break missingId;
      }

      return new DravafenLoginLayoutBinding((LinearLayout) rootView, btLogin, binding_layoutTitle,
          llAgree, llContent, loginError, loginPassword, loginUsername, lostPassword,
          registerAgreeCondition, rlLoginBiometric, signIconAgree, tvLoginBiometric, tvSkipLogin);
    }
    // Example: with lost_password absent, id holds R.id.lost_password and the message ends with
    // its package:id/lost_password name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
