/*
 * Gives typed access to the views of the account security layout. The inflate overloads build the
 * layout and then call bind, and bind can also be called on a view that already exists. Bind looks
 * up the title include, four row containers, the biometric switch and the remind dot in a fixed
 * order, and it builds the object only when all of them are found.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included title as its own binding, made by LayoutCommonTitleBinding.bind.
   */
  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final RoundLinearLayout llBiometric;

  @NonNull
  public final RoundLinearLayout llChangePwd;

  @NonNull
  public final RoundLinearLayout llDeleteAccount;

  @NonNull
  public final RoundLinearLayout llTwoStepVerify;

  @NonNull
  public final AwesomeSwitch swBiometric;

  @NonNull
  public final View viewTwoStepVerifyRemindDot;

  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull RoundLinearLayout llBiometric,
      @NonNull RoundLinearLayout llChangePwd, @NonNull RoundLinearLayout llDeleteAccount,
      @NonNull RoundLinearLayout llTwoStepVerify, @NonNull AwesomeSwitch swBiometric,
      @NonNull View viewTwoStepVerifyRemindDot) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.llBiometric = llBiometric;
    this.llChangePwd = llChangePwd;
    this.llDeleteAccount = llDeleteAccount;
    this.llTwoStepVerify = llTwoStepVerify;
    this.swBiometric = swBiometric;
    this.viewTwoStepVerifyRemindDot = viewTwoStepVerifyRemindDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself; parent, if present, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before every lookup means a break carries the id of the first missing view out of
    // the block.
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // An exception from the nested bind is not caught here and escapes as thrown.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.ll_biometric;
      RoundLinearLayout llBiometric = ViewBindings.findChildViewById(rootView, id);
      if (llBiometric == null) {
        break missingId;
      }

      id = R.id.ll_change_pwd;
      RoundLinearLayout llChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (llChangePwd == null) {
        break missingId;
      }

      id = R.id.ll_delete_account;
      RoundLinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ll_two_step_verify;
      RoundLinearLayout llTwoStepVerify = ViewBindings.findChildViewById(rootView, id);
      if (llTwoStepVerify == null) {
        break missingId;
      }

      id = R.id.sw_biometric;
      AwesomeSwitch swBiometric = ViewBindings.findChildViewById(rootView, id);
      if (swBiometric == null) {
        break missingId;
      }

      id = R.id.view_two_step_verify_remind_dot;
      View viewTwoStepVerifyRemindDot = ViewBindings.findChildViewById(rootView, id);
      if (viewTwoStepVerifyRemindDot == null) {
        break missingId;
      }

      // Casting rootView needs a LinearLayout at the layout root, or a ClassCastException follows.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, binding_commonTitle,
          llBiometric, llChangePwd, llDeleteAccount, llTwoStepVerify, swBiometric,
          viewTwoStepVerifyRemindDot);
    }
    // Converts the failing id to its resource name for the error, for example
    // "<package>:id/sw_biometric" when the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
