/*
 * Holds typed references to the root RoundConstraintLayout of the
 * item_two_step_veri_login_activities layout and its six children: two ImageViews, three TextViews
 * and a MediumBoldTextView. The inflate overloads create the tree and delegate to bind. bind finds
 * the children by ID in a fixed order and constructs the instance only after all six are found.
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

public final class ItemTwoStepVeriLoginActivitiesBinding implements ViewBinding {
  /**
   * Set by casting the view given to bind, so that view must be a RoundConstraintLayout. getRoot()
   * returns this narrower type rather than View.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoneType;

  @NonNull
  public final ImageView ivToSet;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvLoginArea;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final MediumBoldTextView tvPhoneName;

  private ItemTwoStepVeriLoginActivitiesBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivPhoneType, @NonNull ImageView ivToSet, @NonNull TextView tvFlag,
      @NonNull TextView tvLoginArea, @NonNull TextView tvLoginTime,
      @NonNull MediumBoldTextView tvPhoneName) {
    this.rootView = rootView;
    this.ivPhoneType = ivPhoneType;
    this.ivToSet = ivToSet;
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
  public static ItemTwoStepVeriLoginActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout parameters for the root, so its layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoStepVeriLoginActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView below, never by the inflater. A true attachToParent with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_two_step_veri_login_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwoStepVeriLoginActivitiesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If tv_login_area is the first absent view, id is R.id.tv_login_area when the block exits,
    // and tv_login_time and tv_phone_name are never searched.
    missingId: {
      id = R.id.iv_phone_type;
      ImageView ivPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneType == null) {
        break missingId;
      }

      id = R.id.iv_to_set;
      ImageView ivToSet = ViewBindings.findChildViewById(rootView, id);
      if (ivToSet == null) {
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

      // The root cast runs only after all six lookups succeed. A root of the wrong type therefore
      // surfaces as ClassCastException only when every child exists.
      return new ItemTwoStepVeriLoginActivitiesBinding((RoundConstraintLayout) rootView, ivPhoneType,
          ivToSet, tvFlag, tvLoginArea, tvLoginTime, tvPhoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer ID into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
