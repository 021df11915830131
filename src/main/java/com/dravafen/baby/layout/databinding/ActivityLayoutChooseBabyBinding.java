/*
 * Gives typed access to the choose-baby layout: a LinearLayout root holding four
 * RoundRelativeLayout containers and five TextViews. Callers inflate through either overload,
 * which hands the tree to bind; bind may also be called on an existing view. bind checks the nine
 * ids one by one, and that order decides which missing id the exception reports. An instance is
 * only created once all nine are found, so every public field is non-null.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundRelativeLayout;

public final class ActivityLayoutChooseBabyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundRelativeLayout llSenseBabyLite;

  @NonNull
  public final RoundRelativeLayout llSock;

  @NonNull
  public final RoundRelativeLayout rlBaby;

  @NonNull
  public final RoundRelativeLayout rlBaby4;

  @NonNull
  public final TextView tvBaby4LearnMore;

  @NonNull
  public final TextView tvBabyLearnMore;

  @NonNull
  public final TextView tvBabyLite;

  @NonNull
  public final TextView tvBabyLiteLearnMore;

  @NonNull
  public final TextView tvSockLearnMore;

  /**
   * Private; bind is the only caller, so construction always follows the full set of null checks.
   */
  private ActivityLayoutChooseBabyBinding(@NonNull LinearLayout rootView,
      @NonNull RoundRelativeLayout llSenseBabyLite, @NonNull RoundRelativeLayout llSock,
      @NonNull RoundRelativeLayout rlBaby, @NonNull RoundRelativeLayout rlBaby4,
      @NonNull TextView tvBaby4LearnMore, @NonNull TextView tvBabyLearnMore,
      @NonNull TextView tvBabyLite, @NonNull TextView tvBabyLiteLearnMore,
      @NonNull TextView tvSockLearnMore) {
    this.rootView = rootView;
    this.llSenseBabyLite = llSenseBabyLite;
    this.llSock = llSock;
    this.rlBaby = rlBaby;
    this.rlBaby4 = rlBaby4;
    this.tvBaby4LearnMore = tvBaby4LearnMore;
    this.tvBabyLearnMore = tvBabyLearnMore;
    this.tvBabyLite = tvBabyLite;
    this.tvBabyLiteLearnMore = tvBabyLiteLearnMore;
    this.tvSockLearnMore = tvSockLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutChooseBabyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutChooseBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so bind receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_layout_choose_baby, parent, false);
    // Attaching is done manually, which requires parent to be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutChooseBabyBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so its last value survives a break and can be turned into
    // a resource name.
    int id;
    missingId: {
      id = R.id.ll_sense_baby_lite;
      // The generic lookup is cast to RoundRelativeLayout at this assignment; a view of another
      // class under this id throws ClassCastException here.
      RoundRelativeLayout llSenseBabyLite = ViewBindings.findChildViewById(rootView, id);
      if (llSenseBabyLite == null) {
        break missingId;
      }

      id = R.id.ll_sock;
      RoundRelativeLayout llSock = ViewBindings.findChildViewById(rootView, id);
      if (llSock == null) {
        break missingId;
      }

      id = R.id.rl_baby;
      RoundRelativeLayout rlBaby = ViewBindings.findChildViewById(rootView, id);
      if (rlBaby == null) {
        break missingId;
      }

      id = R.id.rl_baby4;
      RoundRelativeLayout rlBaby4 = ViewBindings.findChildViewById(rootView, id);
      if (rlBaby4 == null) {
        break missingId;
      }

      // tv_baby4_learn_more is checked before tv_baby_learn_more, so if both are missing only the
      // first is reported.
      id = R.id.tv_baby4_learn_more;
      TextView tvBaby4LearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBaby4LearnMore == null) {
        break missingId;
      }

      id = R.id.tv_baby_learn_more;
      TextView tvBabyLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_baby_lite;
      TextView tvBabyLite = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyLite == null) {
        break missingId;
      }

      id = R.id.tv_baby_lite_learn_more;
      TextView tvBabyLiteLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyLiteLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_sock_learn_more;
      TextView tvSockLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSockLearnMore == null) {
        break missingId;
      }

      // Needs the inflated root to be a LinearLayout for the cast to succeed.
      return new ActivityLayoutChooseBabyBinding((LinearLayout) rootView, llSenseBabyLite, llSock,
          rlBaby, rlBaby4, tvBaby4LearnMore, tvBabyLearnMore, tvBabyLite, tvBabyLiteLearnMore,
          tvSockLearnMore);
    }
    // Example: if rl_baby is absent, ll_sense_baby_lite and ll_sock pass, id is R.id.rl_baby, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
