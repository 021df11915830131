/*
 * Inflates the fragment_smoke_at_new_home layout and binds it, exposing twelve children of its
 * RoundLinearLayout root. The children are a ConstraintLayout Group, six ImageViews, a
 * LinearLayout and four TextViews. inflate creates the tree and passes its root to bind. bind
 * checks the IDs one by one. It either returns a binding with every field non-null or throws a
 * NullPointerException naming the first missing ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

/**
 * The constructor is private, so only bind creates instances, and each one is tied to one inflated
 * tree.
 */
public final class FragmentSmokeAtNewHomeBinding implements ViewBinding {
  /**
   * This is typed as RoundLinearLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * This is a ConstraintLayout Group, so setting its visibility changes the views it references,
   * as the layout defines them.
   */
  @NonNull
  public final Group groupOtherInfo;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivQuestionSmoke;

  @NonNull
  public final ImageView ivSettingSmoke;

  @NonNull
  public final ImageView ivSmoke;

  @NonNull
  public final ImageView ivSmokeStatus;

  @NonNull
  public final LinearLayout llPlugSmoke;

  @NonNull
  public final TextView tvOfflineSmoke;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final TextView tvSmokeName;

  @NonNull
  public final TextView tvSmokeStatus;

  /**
   * The constructor only stores its arguments; every non-null guarantee comes from the checks in
   * bind.
   */
  private FragmentSmokeAtNewHomeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull Group groupOtherInfo, @NonNull ImageView ivPower, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivQuestionSmoke, @NonNull ImageView ivSettingSmoke,
      @NonNull ImageView ivSmoke, @NonNull ImageView ivSmokeStatus,
      @NonNull LinearLayout llPlugSmoke, @NonNull TextView tvOfflineSmoke,
      @NonNull TextView tvPowerValue, @NonNull TextView tvSmokeName,
      @NonNull TextView tvSmokeStatus) {
    this.rootView = rootView;
    this.groupOtherInfo = groupOtherInfo;
    this.ivPower = ivPower;
    this.ivQuestion = ivQuestion;
    this.ivQuestionSmoke = ivQuestionSmoke;
    this.ivSettingSmoke = ivSettingSmoke;
    this.ivSmoke = ivSmoke;
    this.ivSmokeStatus = ivSmokeStatus;
    this.llPlugSmoke = llPlugSmoke;
    this.tvOfflineSmoke = tvOfflineSmoke;
    this.tvPowerValue = tvPowerValue;
    this.tvSmokeName = tvSmokeName;
    this.tvSmokeStatus = tvSmokeStatus;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmokeAtNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmokeAtNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_smoke_at_new_home, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    // Attaching happens before bind, so the root stays added even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmokeAtNewHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // A failed lookup breaks out of this labelled block with id left at the missing ID. For
    // example, if tv_offline_smoke is missing, the first eight lookups succeed and id becomes
    // R.id.tv_offline_smoke. The check then fails and control jumps to the exception, so the last
    // three IDs are never searched.
    missingId: {
      id = R.id.group_other_info;
      Group groupOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupOtherInfo == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_question_smoke;
      ImageView ivQuestionSmoke = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionSmoke == null) {
        break missingId;
      }

      id = R.id.iv_setting_smoke;
      ImageView ivSettingSmoke = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingSmoke == null) {
        break missingId;
      }

      id = R.id.iv_smoke;
      ImageView ivSmoke = ViewBindings.findChildViewById(rootView, id);
      if (ivSmoke == null) {
        break missingId;
      }

      id = R.id.iv_smoke_status;
      ImageView ivSmokeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSmokeStatus == null) {
        break missingId;
      }

      id = R.id.ll_plug_smoke;
      LinearLayout llPlugSmoke = ViewBindings.findChildViewById(rootView, id);
      if (llPlugSmoke == null) {
        break missingId;
      }

      id = R.id.tv_offline_smoke;
      TextView tvOfflineSmoke = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineSmoke == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_smoke_name;
      TextView tvSmokeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeName == null) {
        break missingId;
      }

      id = R.id.tv_smoke_status;
      TextView tvSmokeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeStatus == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RoundLinearLayout. Binding a view of another
      // type throws a ClassCastException here, after all twelve lookups.
      return new FragmentSmokeAtNewHomeBinding((RoundLinearLayout) rootView, groupOtherInfo,
          ivPower, ivQuestion, ivQuestionSmoke, ivSettingSmoke, ivSmoke, ivSmokeStatus, llPlugSmoke,
          tvOfflineSmoke, tvPowerValue, tvSmokeName, tvSmokeStatus);
    }
    // The message carries the resource name rather than the raw int, so the missing ID can be read
    // in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
