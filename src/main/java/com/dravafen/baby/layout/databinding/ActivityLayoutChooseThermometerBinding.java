/*
 * Gives typed access to the choose-thermometer layout: a LinearLayout root holding a plain
 * LinearLayout, two RoundRelativeLayout containers and two TextViews. inflate builds the tree and
 * calls bind. bind checks the five ids in a fixed order and either returns a binding whose fields
 * are all non-null or throws, naming the first id it could not find.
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

public final class ActivityLayoutChooseThermometerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSenseFever;

  @NonNull
  public final RoundRelativeLayout llThermometer;

  @NonNull
  public final RoundRelativeLayout rlFever;

  @NonNull
  public final TextView tvFeverLearnMore;

  @NonNull
  public final TextView tvThermometerLearnMore;

  /**
   * Private, so every instance comes from bind after each lookup has succeeded.
   */
  private ActivityLayoutChooseThermometerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSenseFever, @NonNull RoundRelativeLayout llThermometer,
      @NonNull RoundRelativeLayout rlFever, @NonNull TextView tvFeverLearnMore,
      @NonNull TextView tvThermometerLearnMore) {
    this.rootView = rootView;
    this.llSenseFever = llSenseFever;
    this.llThermometer = llThermometer;
    this.rlFever = rlFever;
    this.tvFeverLearnMore = tvFeverLearnMore;
    this.tvThermometerLearnMore = tvThermometerLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutChooseThermometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutChooseThermometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false gives back the layout root; the parent, if any, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_layout_choose_thermometer, parent, false);
    // Attaching by hand means attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutChooseThermometerBinding bind(@NonNull View rootView) {
    // id is set before every search so that after a break it identifies the failed lookup.
    int id;
    missingId: {
      id = R.id.ll_sense_fever;
      // Typed as a plain LinearLayout, unlike the two RoundRelativeLayout containers searched
      // next.
      LinearLayout llSenseFever = ViewBindings.findChildViewById(rootView, id);
      if (llSenseFever == null) {
        break missingId;
      }

      id = R.id.ll_thermometer;
      RoundRelativeLayout llThermometer = ViewBindings.findChildViewById(rootView, id);
      if (llThermometer == null) {
        break missingId;
      }

      id = R.id.rl_fever;
      RoundRelativeLayout rlFever = ViewBindings.findChildViewById(rootView, id);
      if (rlFever == null) {
        break missingId;
      }

      id = R.id.tv_fever_learn_more;
      TextView tvFeverLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFeverLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_thermometer_learn_more;
      TextView tvThermometerLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvThermometerLearnMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityLayoutChooseThermometerBinding((LinearLayout) rootView, llSenseFever,
          llThermometer, rlFever, tvFeverLearnMore, tvThermometerLearnMore);
    }
    // Example: if only tv_thermometer_learn_more is missing, the first four lookups pass and the
    // message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
