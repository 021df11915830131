/*
 * Binds the activity_two_step_code_enter layout, whose root is a LinearLayoutCompat rather than a
 * ConstraintLayout, so getRoot and the cast in bind use that type. inflate inflates the layout and
 * passes the root to bind. bind resolves twelve ids in a fixed order, wraps the included title in
 * its own binding, and either returns one instance or throws, naming the first missing id. All
 * twelve views are required, including the four EditText ids and the VerificationCodeInputView.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.VerificationCodeInputView;

public final class ActivityTwoStepCodeEnterBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat to match the layout's root, and getRoot returns it with that narrower
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  /**
   * The first of four separate EditText fields, each found under its own id. bind requires all
   * four and checks them in order from 01 to 04.
   */
  @NonNull
  public final EditText etText01;

  @NonNull
  public final EditText etText02;

  @NonNull
  public final EditText etText03;

  @NonNull
  public final EditText etText04;

  @NonNull
  public final ImageView ivResendCode;

  /**
   * A LinearLayoutCompat child, separate from the LinearLayoutCompat root. It is found by id under
   * the root, not by being the root.
   */
  @NonNull
  public final LinearLayoutCompat llResendCode;

  @NonNull
  public final TextView tvCodeCountdown;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNotReceiveCode;

  @NonNull
  public final TextView tvReceiveRemind;

  /**
   * This custom view is resolved last, so a layout that lacks it fails only after all eleven
   * earlier ids were found.
   */
  @NonNull
  public final VerificationCodeInputView vcCode;

  /**
   * Private, so instances exist only after bind has confirmed all twelve views. The title arrives
   * already wrapped as a binding.
   */
  private ActivityTwoStepCodeEnterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull EditText etText01,
      @NonNull EditText etText02, @NonNull EditText etText03, @NonNull EditText etText04,
      @NonNull ImageView ivResendCode, @NonNull LinearLayoutCompat llResendCode,
      @NonNull TextView tvCodeCountdown, @NonNull TextView tvConfirm,
      @NonNull TextView tvNotReceiveCode, @NonNull TextView tvReceiveRemind,
      @NonNull VerificationCodeInputView vcCode) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.etText01 = etText01;
    this.etText02 = etText02;
    this.etText03 = etText03;
    this.etText04 = etText04;
    this.ivResendCode = ivResendCode;
    this.llResendCode = llResendCode;
    this.tvCodeCountdown = tvCodeCountdown;
    this.tvConfirm = tvConfirm;
    this.tvNotReceiveCode = tvNotReceiveCode;
    this.tvReceiveRemind = tvReceiveRemind;
    this.vcCode = vcCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoStepCodeEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params during inflation and is attached through addView only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityTwoStepCodeEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_two_step_code_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoStepCodeEnterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The included title is wrapped in its own binding as soon as it is found, before any of the
      // text fields are looked up.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      // Checked in numeric order. If et_text_02 is missing, id is R.id.et_text_02 at the throw,
      // even when later edits are missing too.
      id = R.id.et_text_01;
      EditText etText01 = ViewBindings.findChildViewById(rootView, id);
      if (etText01 == null) {
        break missingId;
      }

      id = R.id.et_text_02;
      EditText etText02 = ViewBindings.findChildViewById(rootView, id);
      if (etText02 == null) {
        break missingId;
      }

      id = R.id.et_text_03;
      EditText etText03 = ViewBindings.findChildViewById(rootView, id);
      if (etText03 == null) {
        break missingId;
      }

      id = R.id.et_text_04;
      EditText etText04 = ViewBindings.findChildViewById(rootView, id);
      if (etText04 == null) {
        break missingId;
      }

      id = R.id.iv_resend_code;
      ImageView ivResendCode = ViewBindings.findChildViewById(rootView, id);
      if (ivResendCode == null) {
        break missingId;
      }

      id = R.id.ll_resend_code;
      LinearLayoutCompat llResendCode = ViewBindings.findChildViewById(rootView, id);
      if (llResendCode == null) {
        break missingId;
      }

      id = R.id.tv_code_countdown;
      TextView tvCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeCountdown == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_not_receive_code;
      TextView tvNotReceiveCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNotReceiveCode == null) {
        break missingId;
      }

      id = R.id.tv_receive_remind;
      TextView tvReceiveRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveRemind == null) {
        break missingId;
      }

      id = R.id.vc_code;
      VerificationCodeInputView vcCode = ViewBindings.findChildViewById(rootView, id);
      if (vcCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat here. A root of another type ends in
      // ClassCastException rather than in the missing-view error.
      return new ActivityTwoStepCodeEnterBinding((LinearLayoutCompat) rootView, binding_commonTitle,
          etText01, etText02, etText03, etText04, ivResendCode, llResendCode, tvCodeCountdown,
          tvConfirm, tvNotReceiveCode, tvReceiveRemind, vcCode);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
