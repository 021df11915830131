/*
 * Binds the activity_two_step_verify_account layout, rooted in a LinearLayoutCompat, to a title
 * section, two EditTextWithDel inputs, a confirm text and a description text. inflate expands the
 * layout detached, optionally adds it to a parent, then hands the root to bind. bind looks up each
 * id in field order and throws a NullPointerException naming the first one missing.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.EditTextWithDel;

public final class ActivityTwoStepVerifyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutCommonTitleBinding commonTitle;

  @NonNull
  public final EditTextWithDel etwdName;

  @NonNull
  public final EditTextWithDel etwdPwd;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvVerifyPwdDes;

  private ActivityTwoStepVerifyAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutCommonTitleBinding commonTitle, @NonNull EditTextWithDel etwdName,
      @NonNull EditTextWithDel etwdPwd, @NonNull TextView tvConfirm,
      @NonNull TextView tvVerifyPwdDes) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.etwdName = etwdName;
    this.etwdPwd = etwdPwd;
    this.tvConfirm = tvConfirm;
    this.tvVerifyPwdDes = tvVerifyPwdDes;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoStepVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwoStepVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; with attachToRoot false, the returned view is the
    // layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_two_step_verify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoStepVerifyAccountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.common_title;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // The nested title bind sees only a non-null view, and any exception it throws propagates
      // before etwd_name is looked up.
      LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

      id = R.id.etwd_name;
      EditTextWithDel etwdName = ViewBindings.findChildViewById(rootView, id);
      if (etwdName == null) {
        break missingId;
      }

      id = R.id.etwd_pwd;
      EditTextWithDel etwdPwd = ViewBindings.findChildViewById(rootView, id);
      if (etwdPwd == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_verify_pwd_des;
      TextView tvVerifyPwdDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyPwdDes == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast depends on the root of activity_two_step_verify_account; a
      // root of another type throws ClassCastException even though every child was found.
      return new ActivityTwoStepVerifyAccountBinding((LinearLayoutCompat) rootView,
          binding_commonTitle, etwdName, etwdPwd, tvConfirm, tvVerifyPwdDes);
    }
    // If etwd_pwd is absent, id was last set to R.id.etwd_pwd, so the message ends in id/etwd_pwd
    // and tv_confirm and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
