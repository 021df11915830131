/*
 * Binds the wearing setting layout, whose root is a LinearLayout containing an indicator image,
 * two row containers, a title include, two text views and an AwesomeSwitch. inflate builds the
 * tree from R.layout.activity_wearing_setting and hands its root to bind. bind looks up the seven
 * children and builds the object only when all are found; otherwise it throws a
 * NullPointerException naming the first one missing. Unlike the other screens here, the include is
 * held in a field named title, while tvTitle is a separate MediumBoldTextView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.AwesomeSwitch;
import com.dravafen.baby.widget.MediumBoldTextView;

public final class ActivityWearingSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWearIndicator;

  @NonNull
  public final LinearLayout llBaby;

  @NonNull
  public final LinearLayout llFever;

  /**
   * Nested binding for the include with ID title; binding.title is not itself a View, and the
   * include's views are reached through its fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvDes;

  /**
   * A MediumBoldTextView found by tv_title, separate from the title include above.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final AwesomeSwitch wearingAlert;

  private ActivityWearingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWearIndicator, @NonNull LinearLayout llBaby,
      @NonNull LinearLayout llFever, @NonNull LayoutCommonTitleBinding title,
      @NonNull TextView tvDes, @NonNull MediumBoldTextView tvTitle,
      @NonNull AwesomeSwitch wearingAlert) {
    this.rootView = rootView;
    this.ivWearIndicator = ivWearIndicator;
    this.llBaby = llBaby;
    this.llFever = llFever;
    this.title = title;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
    this.wearingAlert = wearingAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than parent; attaching happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wearing_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearingSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order, so the include is checked fourth: if both ll_fever and title are
    // missing, ll_fever is the one named.
    missingId: {
      id = R.id.iv_wear_indicator;
      ImageView ivWearIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivWearIndicator == null) {
        break missingId;
      }

      id = R.id.ll_baby;
      LinearLayout llBaby = ViewBindings.findChildViewById(rootView, id);
      if (llBaby == null) {
        break missingId;
      }

      id = R.id.ll_fever;
      LinearLayout llFever = ViewBindings.findChildViewById(rootView, id);
      if (llFever == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, before tv_des and the later views are looked up.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wearing_alert;
      AwesomeSwitch wearingAlert = ViewBindings.findChildViewById(rootView, id);
      if (wearingAlert == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new ActivityWearingSettingBinding((LinearLayout) rootView, ivWearIndicator, llBaby,
          llFever, binding_title, tvDes, tvTitle, wearingAlert);
    }
    // id still holds the lookup that broke out, for example R.id.title when the include is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
