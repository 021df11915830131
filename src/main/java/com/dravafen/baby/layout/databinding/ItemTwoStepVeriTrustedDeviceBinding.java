/*
 * Holds typed references to the root RoundConstraintLayout of the
 * item_two_step_veri_trusted_device layout and its seven children: two ImageViews, two
 * MediumBoldTextViews and three TextViews. Either inflate overload builds the tree and passes it
 * to bind. bind looks up each child by ID in declaration order and builds the instance once all
 * are present. A missing child becomes a NullPointerException that names its resource.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;
import com.dravafen.baby.widget.RoundConstraintLayout;

public final class ItemTwoStepVeriTrustedDeviceBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPhoneType;

  /**
   * Bound to the view whose ID is tv_, which is the third lookup in bind.
   */
  @NonNull
  public final MediumBoldTextView tv;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvLoginArea;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final MediumBoldTextView tvPhoneName;

  private ItemTwoStepVeriTrustedDeviceBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivPhoneType,
      @NonNull MediumBoldTextView tv, @NonNull TextView tvFlag, @NonNull TextView tvLoginArea,
      @NonNull TextView tvLoginTime, @NonNull MediumBoldTextView tvPhoneName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPhoneType = ivPhoneType;
    this.tv = tv;
    this.tvFlag = tvFlag;
    this.tvLoginArea = tvLoginArea;
    this.tvLoginTime = tvLoginTime;
    this.tvPhoneName = tvPhoneName;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwoStepVeriTrustedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater without a parent to derive layout parameters from, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoStepVeriTrustedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching happens through
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_two_step_veri_trusted_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwoStepVeriTrustedDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup overwrites id before searching. For example, a missing iv_phone_type exits with
    // id equal to R.id.iv_phone_type, and the five later children are never searched.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_phone_type;
      ImageView ivPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneType == null) {
        break missingId;
      }

      // The ID constant is R.id.tv_, so tv_ is the name an error message would show if this view
      // were missing.
      id = R.id.tv_;
      MediumBoldTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_login_area;
      TextView tvLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginArea == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      MediumBoldTextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      // Reached only after all seven children are found. The root cast throws ClassCastException
      // if the view is not a RoundConstraintLayout.
      return new ItemTwoStepVeriTrustedDeviceBinding((RoundConstraintLayout) rootView, ivDelete,
          ivPhoneType, tv, tvFlag, tvLoginArea, tvLoginTime, tvPhoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never receive a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
