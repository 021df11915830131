/*
 * Inflates the fragment_scale_history_chart layout and binds it, then holds typed references to
 * eighteen of its child views. The layout root is a LinearLayoutCompat. The children are three
 * ScaleUnitSwitchView, three ScaleHistoryDataView and twelve TextView, named in hc, height and
 * weight sets. The inflate overloads build the view tree and pass its root to bind. bind finds
 * each required child by ID and either builds the binding or throws, naming the first ID it could
 * not find. Every reference is final, so a binding stays tied to the one view tree it was built
 * from.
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
import com.dravafen.baby.widget.ScaleHistoryDataView;
import com.dravafen.baby.widget.ScaleUnitSwitchView;

/**
 * The constructor is private, so instances come only from bind. Callers reach the views through
 * the public fields and getRoot.
 */
public final class FragmentScaleHistoryChartBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to LinearLayoutCompat, and getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * These are the unit switches for the hc, height and weight sets. Like every field here, each is
   * non-null once built, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ScaleUnitSwitchView susvHcUnit;

  @NonNull
  public final ScaleUnitSwitchView susvHeightUnit;

  @NonNull
  public final ScaleUnitSwitchView susvWeightUnit;

  @NonNull
  public final ScaleHistoryDataView svHc;

  @NonNull
  public final ScaleHistoryDataView svHeight;

  @NonNull
  public final ScaleHistoryDataView svWeight;

  @NonNull
  public final TextView tvHcRate;

  @NonNull
  public final TextView tvHcRecordTime;

  @NonNull
  public final TextView tvHcSelect;

  @NonNull
  public final TextView tvHcUnit;

  @NonNull
  public final TextView tvHeightRate;

  @NonNull
  public final TextView tvHeightRecordTime;

  @NonNull
  public final TextView tvHeightSelect;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvWeightRate;

  @NonNull
  public final TextView tvWeightRecordTime;

  @NonNull
  public final TextView tvWeightSelect;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * The constructor only stores its arguments. The non-null guarantee comes from the checks in
   * bind, not from here.
   */
  private FragmentScaleHistoryChartBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ScaleUnitSwitchView susvHcUnit, @NonNull ScaleUnitSwitchView susvHeightUnit,
      @NonNull ScaleUnitSwitchView susvWeightUnit, @NonNull ScaleHistoryDataView svHc,
      @NonNull ScaleHistoryDataView svHeight, @NonNull ScaleHistoryDataView svWeight,
      @NonNull TextView tvHcRate, @NonNull TextView tvHcRecordTime, @NonNull TextView tvHcSelect,
      @NonNull TextView tvHcUnit, @NonNull TextView tvHeightRate,
      @NonNull TextView tvHeightRecordTime, @NonNull TextView tvHeightSelect,
      @NonNull TextView tvHeightUnit, @NonNull TextView tvWeightRate,
      @NonNull TextView tvWeightRecordTime, @NonNull TextView tvWeightSelect,
      @NonNull TextView tvWeightUnit) {
    this.rootView = rootView;
    this.susvHcUnit = susvHcUnit;
    this.susvHeightUnit = susvHeightUnit;
    this.susvWeightUnit = susvWeightUnit;
    this.svHc = svHc;
    this.svHeight = svHeight;
    this.svWeight = svWeight;
    this.tvHcRate = tvHcRate;
    this.tvHcRecordTime = tvHcRecordTime;
    this.tvHcSelect = tvHcSelect;
    this.tvHcUnit = tvHcUnit;
    this.tvHeightRate = tvHeightRate;
    this.tvHeightRecordTime = tvHeightRecordTime;
    this.tvHeightSelect = tvHeightSelect;
    this.tvHeightUnit = tvHeightUnit;
    this.tvWeightRate = tvWeightRate;
    this.tvWeightRecordTime = tvWeightRecordTime;
    this.tvWeightSelect = tvWeightSelect;
    this.tvWeightUnit = tvWeightUnit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * This behaves the same as inflate(inflater, null, false). With no parent, the root's layout
   * attributes are not resolved against any parent and the root stays detached.
   */
  @NonNull
  public static FragmentScaleHistoryChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScaleHistoryChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of the
    // parent. The parent is still passed so that the root gets layout params generated from it.
    View root = inflater.inflate(R.layout.fragment_scale_history_chart, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws for a missing view, the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentScaleHistoryChartBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, and leaves id
    // holding the ID that was not found. Lookups run in alphabetical ID order, which only decides
    // which ID is reported when several are missing.
    missingId: {
      id = R.id.susv_hc_unit;
      ScaleUnitSwitchView susvHcUnit = ViewBindings.findChildViewById(rootView, id);
      if (susvHcUnit == null) {
        break missingId;
      }

      id = R.id.susv_height_unit;
      ScaleUnitSwitchView susvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (susvHeightUnit == null) {
        break missingId;
      }

      id = R.id.susv_weight_unit;
      ScaleUnitSwitchView susvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (susvWeightUnit == null) {
        break missingId;
      }

      id = R.id.sv_hc;
      ScaleHistoryDataView svHc = ViewBindings.findChildViewById(rootView, id);
      if (svHc == null) {
        break missingId;
      }

      id = R.id.sv_height;
      ScaleHistoryDataView svHeight = ViewBindings.findChildViewById(rootView, id);
      if (svHeight == null) {
        break missingId;
      }

      id = R.id.sv_weight;
      ScaleHistoryDataView svWeight = ViewBindings.findChildViewById(rootView, id);
      if (svWeight == null) {
        break missingId;
      }

      id = R.id.tv_hc_rate;
      TextView tvHcRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHcRate == null) {
        break missingId;
      }

      id = R.id.tv_hc_record_time;
      TextView tvHcRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHcRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_hc_select;
      TextView tvHcSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvHcSelect == null) {
        break missingId;
      }

      id = R.id.tv_hc_unit;
      TextView tvHcUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHcUnit == null) {
        break missingId;
      }

      id = R.id.tv_height_rate;
      TextView tvHeightRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightRate == null) {
        break missingId;
      }

      id = R.id.tv_height_record_time;
      TextView tvHeightRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_height_select;
      TextView tvHeightSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightSelect == null) {
        break missingId;
      }

      id = R.id.tv_height_unit;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight_rate;
      TextView tvWeightRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightRate == null) {
        break missingId;
      }

      id = R.id.tv_weight_record_time;
      TextView tvWeightRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_weight_select;
      TextView tvWeightSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSelect == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. A different root type fails
      // here with a ClassCastException, even after all eighteen lookups have succeeded.
      return new FragmentScaleHistoryChartBinding((LinearLayoutCompat) rootView, susvHcUnit,
          susvHeightUnit, susvWeightUnit, svHc, svHeight, svWeight, tvHcRate, tvHcRecordTime,
          tvHcSelect, tvHcUnit, tvHeightRate, tvHeightRecordTime, tvHeightSelect, tvHeightUnit,
          tvWeightRate, tvWeightRecordTime, tvWeightSelect, tvWeightUnit);
    }
    // This line is reached only after a break. For example, if tv_hc_select is absent after the
    // first eight views were found, id equals R.id.tv_hc_select. getResourceName then gives its
    // full name, so the message ends with "<package>:id/tv_hc_select".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
